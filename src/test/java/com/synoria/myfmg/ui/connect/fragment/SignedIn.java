package com.synoria.myfmg.ui.connect.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synoria.myfmg.R;
import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.connect.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.Predicate;

/**
 * For the training app's screen tests: a user signed in through LoginActivity (started as its launcher entry starts
 * it), the host MainActivity it opens, and taps on the views the user sees, found by their text.
 */
final class SignedIn {

    final MainActivity main;

    private SignedIn(MainActivity main) {
        this.main = main;
    }

    static SignedIn as(String login, String password) {
        return new SignedIn(SignIn.as(login, password));
    }

    /** The screen shown in the host. */
    Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.connect_content_fragment);
    }

    /** Runs the main looper, frames included, until the condition holds. */
    void waitFor(java.util.function.BooleanSupplier condition) {
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    void tab(int itemId) {
        MainActivity.bottomNavigationView.setSelectedItemId(itemId);
        waitFor(() -> screen() != null && screen().getView() != null);
    }

    /** The shown view of the current screen whose text is text (waits for it). */
    TextView text(String text) {
        TextView[] found = new TextView[1];
        waitFor(() -> screen() != null && screen().getView() != null
                && (found[0] = (TextView) find(screen().getView(), v -> v instanceof TextView
                && v.isShown() && text.equals(((TextView) v).getText().toString()))) != null);
        return found[0];
    }

    /** Taps the view holding this text (the nearest one that listens to taps). */
    void tap(String text) {
        View v = text(text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> true);
    }

    /** Waits for the screen of this class to be shown. */
    <T extends Fragment> T shown(Class<T> type) {
        waitFor(() -> type.isInstance(screen()) && screen().getView() != null);
        return type.cast(screen());
    }

    void offline() {
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static View find(View root, Predicate<View> match) {
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The server's address of one of its paths, as the data set sends it. */
    static String url(String path) {
        return TestApp.SERVER.url() + "/" + path;
    }

    /** What the server answers at this address: content type, then the body's first bytes as text. */
    static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return c.getContentType() + " " + new String(in.readNBytes(12), "ISO-8859-1");
        }
    }

    /** The server's row of this table whose key is id. */
    static JSONObject row(String table, String key, int id) {
        try {
            JSONArray rows = TestApp.SERVER.data.getJSONArray(table);
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).getInt(key) == id) return rows.getJSONObject(i);
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError(table + " " + id);
    }
}
