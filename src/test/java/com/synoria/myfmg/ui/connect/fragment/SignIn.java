package com.synoria.myfmg.ui.connect.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.connect.activity.LoginActivity;
import com.synoria.myfmg.ui.connect.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The training app as a user meets it: sign in through LoginActivity, then the tabs of MainActivity. */
final class SignIn {

    private SignIn() {
    }

    /** Signs in with the login form of LoginActivity started as its launcher entry; the data set is synced, then MainActivity opens on its home tab. */
    static MainActivity as(String login, String password) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        ((EditText) loginActivity.findViewById(R.id.login_login_edit)).setText(login);
        ((EditText) loginActivity.findViewById(R.id.login_password_edit)).setText(password);
        loginActivity.findViewById(R.id.login_button).performClick();
        TestApp.waitFor(() -> shadowOf(loginActivity).peekNextStartedActivity() != null);
        Intent next = shadowOf(loginActivity).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestApp.waitFor(() -> shown(main) != null);
        return main;
    }

    /** The screen in the content area. */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.connect_content_fragment);
    }

    /** Opens a tab of the bottom navigation and waits for its screen. */
    static <T extends Fragment> T tab(MainActivity main, int itemId, Class<T> screen) {
        MainActivity.bottomNavigationView.setSelectedItemId(itemId);
        // the tab's screen replaces the back stack's, which popping it brought back for a moment
        shadowOf(Looper.getMainLooper()).idle();
        return waitShown(main, screen);
    }

    /** Taps a view, then waits for the screen it opens. */
    static <T extends Fragment> T open(MainActivity main, View view, Class<T> screen) {
        // a card gets its tap once its row has arrived
        TestApp.waitFor(view::hasOnClickListeners);
        view.performClick();
        return waitShown(main, screen);
    }

    static <T extends Fragment> T waitShown(MainActivity main, Class<T> screen) {
        TestApp.waitFor(() -> screen.isInstance(shown(main)) && shown(main).getView() != null);
        return screen.cast(shown(main));
    }

    /** Lays a list out (the test has no screen to draw it) and gives its row at position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
