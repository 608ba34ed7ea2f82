/*
 * Drives the training part of the app: LoginActivity signs a user in against TestApp.SERVER,
 * copies that user's rows into the local AppDatabase, registers the push token and starts the
 * connect MainActivity that hosts the tabs. Tests reach the host through signIn, which fills the
 * form and returns the intent the login started, and host(), which builds MainActivity from that
 * intent. Helpers read back server state (row, registered) and local state (the "profil"
 * preferences, count over the database); the swipe test edits the server's JSON in place and
 * restores it in a finally block.
 */
package com.synoria.myfmg.ui.connect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.synoria.myfmg.R;
import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.fragment.AccueilFragment;
import com.synoria.myfmg.ui.connect.fragment.AlertesFragment;
import com.synoria.myfmg.ui.connect.fragment.MenuFragment;
import com.synoria.myfmg.ui.connect.fragment.ModuleCategoriesFragment;
import com.synoria.myfmg.ui.connect.fragment.ModulesFragment;
import com.synoria.myfmg.ui.connect.fragment.ProfilFragment;
import com.synoria.myfmg.ui.connect.model.User;
import com.synoria.myfmg.ui.manager.SharedPrefManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import service.PushMessagingService;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Sign-in stores user_id and login in these preferences, and a test may seed token and device
     * here before signing in.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("profil", Context.MODE_PRIVATE);

    /** The training app's launcher entry, started as the launcher does. */
    private LoginActivity launch() {
        // Scans every MAIN/LAUNCHER activity of the package and keeps the one whose class is
        // LoginActivity, so the intent carries the launcher's action and category; if none
        // matches, intent stays null.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Intent intent = null;
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.equals(LoginActivity.class.getName())) {
                intent = new Intent(main).setClassName(app, info.activityInfo.name);
            }
        }
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_login_edit)).setText(user);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
    }

    /** Waits for a dialog after the one given and returns its message. */
    private static String nextMessage(AlertDialog before) {
        // Compares by identity with the dialog passed in, so null waits for any dialog and an
        // earlier dialog waits for a newer one, even one with the same text.
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Signs in through the form and returns the activity it opens. */
    private Intent signIn(String user, String password) {
        // Each call launches a fresh LoginActivity and waits until it has queued a start;
        // peekNextStartedActivity leaves the intent in place so getNextStartedActivity can still
        // return it.
        LoginActivity login = launch();
        type(login, user, password);
        login.findViewById(R.id.login_button).performClick();
        TestApp.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(login.isFinishing());
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Linear search of one server table for the first row whose integer column key equals id, or
     * null. The object returned is the one the array holds, so putting values into it changes what
     * the server serves.
     */
    private static JSONObject row(String table, String key, int id) throws Exception {
        JSONArray rows = TestApp.SERVER.data.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getInt(key) == id) return rows.getJSONObject(i);
        }
        return null;
    }

    @Test
    public void emptyFieldOrWrongPasswordIsRefusedWithAMessage() {
        // The empty password is refused before any server answer, the wrong one only once the
        // reply arrives; each message is awaited after the previous dialog so the two cannot be
        // confused.
        LoginActivity login = launch();

        type(login, "jmartin", "");
        login.findViewById(R.id.login_button).performClick();
        assertEquals(login.getString(R.string.connect_login_empty), nextMessage(null));

        AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
        type(login, "jmartin", "formation2");
        login.findViewById(R.id.login_button).performClick();
        assertEquals(login.getString(R.string.connect_login_wrong), nextMessage(empty));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, prefs.getInt("user_id", 0));
    }

    @Test
    public void rightPasswordSyncsTheUsersDataRegistersTheDeviceAndOpensTheHost() throws Exception {
        // Seeding a token and device before sign-in means the registration must send that token:
        // the server should end up with a DEVICES row for user 1001 holding it.
        prefs.edit().putString("token", "token-1001").putString("device", "android-1001").apply();

        Intent next = signIn("jmartin", "formation1");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, prefs.getInt("user_id", 0));
        assertEquals("jmartin", prefs.getString("login", ""));
        AppDatabase db = AppDatabase.getDatabase(app);
        User user = db.userDao().getUserById(1001).get(0);
        assertEquals("Julie", user.usr_fname);
        // A banner the server has no value for is stored as an empty string.
        assertEquals("", user.cli_banner);
        // Registration can finish after the host has been started, hence the wait.
        TestApp.waitFor(() -> registered(1001, "token-1001"));
    }

    @Test
    public void theTokenTheFieldAppGotAtItsStartIsRegisteredAtTrainingSignIn() {
        // Starting the field app's MainActivity obtains a device token that SharedPrefManager
        // keeps; a later training sign-in must register that same token for user 1001.
        Robolectric.buildActivity(com.synoria.myfmg.ui.activity.MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        TestApp.waitFor(() -> SharedPrefManager.getInstance(app).getDeviceToken() != null);
        // Started intents are recorded app-wide, so the permission request from the field start
        // would otherwise be what signIn's wait and getNextStartedActivity see first.
        shadowOf(app).clearNextStartedActivities();   // its permission request

        signIn("jmartin", "formation1");
        TestApp.waitFor(() -> registered(1001, SharedPrefManager.getInstance(app).getDeviceToken()));
    }

    @Test
    public void aNewPushTokenRegistersTheSignedInUsersDevice() {
        // the push service announces the new token to GlobalReceiver (manifest)
        signIn("sdurand", "formation2");
        // Delivering ACTION_NEW_TOKEN with a "token" extra through onStartCommand feeds the
        // service as the messaging library would; the signed-in user 1002 must then be paired with
        // the new token on the server.
        Robolectric.setupService(PushMessagingService.class)
                .onStartCommand(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-neuf-1002"), 0, 1);

        TestApp.waitFor(() -> registered(1002, "token-neuf-1002"));
    }

    /**
     * True when any DEVICES row pairs userId with token; a missing table or malformed row counts
     * as not registered, so a waitFor keeps waiting instead of failing early.
     */
    private static boolean registered(int userId, String token) {
        try {
            JSONArray devices = TestApp.SERVER.data.getJSONArray("DEVICES");
            for (int i = 0; i < devices.length(); i++) {
                JSONObject d = devices.getJSONObject(i);
                if (d.getInt("USR_ID") == userId && d.getString("TOKEN").equals(token)) return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void syncKeepsOnlyTheUsersRowsWithNonNullStrings() throws Exception {
        // Signing in as user 1002 must keep only that user's ProfilPoints, all four Habilitation
        // rows and two Reponse rows for quq_id 1001, with missing server columns stored as empty
        // strings.
        signIn("sdurand", "formation2");

        AppDatabase db = AppDatabase.getDatabase(app);
        User user = db.userDao().getUserById(1002).get(0);
        // the server's row has no image, client or banner columns
        assertEquals("", user.usr_image);
        assertEquals("", user.cli_image);
        assertEquals("", user.rdp_banner);
        // No points of user 1001 are copied, and exactly one of user 1002's is.
        assertEquals(0, count(db, "SELECT COUNT(*) FROM ProfilPoints WHERE usr_id = ?", 1001));
        assertEquals(1, count(db, "SELECT COUNT(*) FROM ProfilPoints WHERE usr_id = ?", 1002));
        assertEquals(4, count(db, "SELECT COUNT(*) FROM Habilitation"));
        // rows without USR_ID go to everyone
        assertEquals(2, count(db, "SELECT COUNT(*) FROM Reponse WHERE quq_id = ?", 1001));
    }

    @Test
    public void forgottenPasswordMailsANewOneForAKnownLoginOnly() throws Exception {
        // Three presses of the forgotten-password link: with no login, an unknown login, then a
        // known one; only the last sends a mail.
        LoginActivity login = launch();

        login.findViewById(R.id.login_forgot_text).performClick();
        assertEquals(login.getString(R.string.connect_forgot_empty), nextMessage(null));

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        type(login, "inconnu", "");
        login.findViewById(R.id.login_forgot_text).performClick();
        assertEquals(login.getString(R.string.connect_forgot_unknown), nextMessage(before));

        before = ShadowAlertDialog.getLatestAlertDialog();
        type(login, "demo_login", "");
        login.findViewById(R.id.login_forgot_text).performClick();
        assertEquals(login.getString(R.string.connect_forgot_sent), nextMessage(before));
        JSONArray mails = TestApp.SERVER.data.getJSONArray("MAILS");
        // The newest mail is the last one in the array.
        JSONObject mail = mails.getJSONObject(mails.length() - 1);
        assertEquals("demo@example.com", mail.getString("TO"));
        // The password is read from the server's ACCOUNTS row for user 52 after the request, so
        // the mail must carry the value the server now holds.
        assertEquals("Votre nouveau mot de passe : " + row("ACCOUNTS", "USR_ID", 52).getString("PASSWORD"), mail.getString("TEXT"));
    }

    @Test
    public void fieldAppExtrasOpenTheSessionWithoutPasswordAndLogoutShowsTheForm() {
        // Extras id and login open a training session with no password only when the login belongs
        // to the account with that id: 52 with another login gets the generic error, 52 with its
        // own login signs in.
        Intent fromFieldApp = new Intent(app, LoginActivity.class).putExtra("id", 52).putExtra("login", "other_login");
        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class, fromFieldApp).setup().get();
        // The refusal comes from the activity's start alone, with no click.
        assertEquals(refused.getString(R.string.connect_error), nextMessage(null));
        assertEquals(0, prefs.getInt("user_id", 0));

        fromFieldApp.putExtra("login", "demo_login");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, fromFieldApp).setup().get();
        TestApp.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(52, prefs.getInt("user_id", 0));
        assertEquals("Compte", AppDatabase.getDatabase(app).userDao().getUserById(52).get(0).usr_fname);

        // signed in: the launcher goes straight to the host, but not after a logout
        assertEquals(MainActivity.class.getName(), shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
        // A user_id of 0 and an empty login are the signed-out state that LoginActivity reads;
        // with the LOGOUT extra it must start nothing and stay open.
        prefs.edit().putInt("user_id", 0).putString("login", "").apply();
        Intent logout = new Intent(app, LoginActivity.class).putExtra("LOGOUT", "SUCCEEDED");
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, logout).setup().get();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    /** Opens the host that signing in started, as the system would. */
    private static MainActivity host(Intent next) {
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static Fragment shown(MainActivity host) {
        // The connect host's content container, distinct from the field app's content_fragment.
        return host.getSupportFragmentManager().findFragmentById(R.id.connect_content_fragment);
    }

    /**
     * Returns an empty string until home is shown and has a view, so waitFor can poll it while
     * fragments are still changing without a null dereference.
     */
    private static String homeName(MainActivity host) {
        Fragment home = shown(host);
        if (!(home instanceof AccueilFragment) || home.getView() == null) return "";
        return ((TextView) home.getView().findViewById(R.id.user_complete_name)).getText().toString();
    }

    @Test
    public void hostOpensOnHomeWithTheUsersNameAndEachTabOpensItsScreen() {
        // Signs in, waits for the home header to show the full name, checks that the SONDAGE right
        // is granted and an unknown one refused, then clicks every bottom tab in turn.
        MainActivity host = host(signIn("jmartin", "formation1"));

        TestApp.waitFor(() -> homeName(host).equals("Julie MARTIN"));
        assertEquals("Accueil", host.getTitle().toString());
        assertTrue(host.canAccess("SONDAGE"));
        assertFalse(host.canAccess("INCONNU"));
        // one unread alert, read once the alerts tab has shown it
        TestApp.waitFor(() -> MainActivity.bottomNavigationView.getBadge(R.id.action_alertes) != null);
        // bottomNavigationView is a static field, read through the class rather than this host.
        assertEquals(1, MainActivity.bottomNavigationView.getBadge(R.id.action_alertes).getNumber());

        // Each row holds the tab's menu id, the fragment class it must show and the title it must
        // set; home comes last so the back check below starts from it.
        Object[][] tabs = {{R.id.action_modules, ModuleCategoriesFragment.class, "Modules"},
                {R.id.action_menu, MenuFragment.class, "Menu"}, {R.id.action_profil, ProfilFragment.class, "Profil"},
                {R.id.action_alertes, AlertesFragment.class, "Alertes"}, {R.id.action_accueil, AccueilFragment.class, "Accueil"}};
        for (Object[] tab : tabs) {
            MainActivity.bottomNavigationView.findViewById((int) tab[0]).performClick();
            // The class comes from the row at run time, so isInstance replaces instanceof.
            TestApp.waitFor(() -> ((Class<?>) tab[1]).isInstance(shown(host)));
            assertEquals(tab[2], host.getTitle().toString());
            // The clicked tab becomes the selected item.
            assertEquals((int) tab[0], MainActivity.bottomNavigationView.getSelectedItemId());
        }
        // Showing the alerts tab marked the alert read, so its badge is removed.
        TestApp.waitFor(() -> MainActivity.bottomNavigationView.getBadge(R.id.action_alertes) == null);

        // a screen opened from a tab goes back to it
        host.displayFragment(ModulesFragment.newInstance(0), "Modules à faire");
        // Idle so the transaction commits before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Modules à faire", host.getTitle().toString());
        host.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(host) instanceof AccueilFragment);
        assertEquals("Accueil", host.getTitle().toString());
    }

    @Test
    public void swipeToRefreshShowsTheServersChanges() throws Exception {
        // Renames user 1002 and deletes point 1003 on the server, pulls the layout down and waits
        // for home to show the new name with the point gone locally. The finally block restores
        // both, because SERVER is a static field that later tests read.
        MainActivity host = host(signIn("sdurand", "formation2"));
        TestApp.waitFor(() -> homeName(host).equals("Simon DURAND"));
        AppDatabase db = AppDatabase.getDatabase(app);
        assertEquals(1, count(db, "SELECT COUNT(*) FROM ProfilPoints WHERE ppt_id = ?", 1003));

        JSONObject user = row("USER", "USR_ID", 1002);
        JSONObject points = row("PROFILPOINTS", "PPT_ID", 1003);
        JSONArray allPoints = TestApp.SERVER.data.getJSONArray("PROFILPOINTS");
        try {
            user.put("USR_FNAME", "Simone");
            for (int i = 0; i < allPoints.length(); i++) {
                // Identity comparison finds the very object row() returned.
                if (allPoints.getJSONObject(i) == points) allPoints.remove(i);
            }

            SwipeRefreshLayout swipe = host.findViewById(R.id.connect_swipe_refresh);
            pullDown(swipe);
            // The pull has started a refresh that has not finished yet.
            assertTrue(swipe.isRefreshing());
            TestApp.waitFor(() -> homeName(host).equals("Simone DURAND") && !swipe.isRefreshing());
            assertEquals(0, count(db, "SELECT COUNT(*) FROM ProfilPoints WHERE ppt_id = ?", 1003));

            // no pull while a screen turns it off
            host.disableSwipeRefresh();
            pullDown(swipe);
            assertFalse(swipe.isRefreshing());
        } finally {
            user.put("USR_FNAME", "Simon");
            // put appends, so the restored point sits at the end of the array, not at its old
            // index.
            allPoints.put(points);
        }
    }

    /**
     * A finger drawn down the screen, then the spinner's animation played to its end as the frames the display draws
     * would (Robolectric draws none): its last frame ends it on its view.
     */
    private static void pullDown(ViewGroup view) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The finger starts at y 20 in the horizontal middle and moves 50 px per step for ten
        // steps, reaching y 520 at 100 ms, then lifts there at 110 ms: a 500 px drag.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, 20 + 50 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 520, 0));
        // The refresh spinner is the child with a running Animation; children without one are
        // skipped.
        for (int i = 0; i < view.getChildCount(); i++) {
            Animation spinner = view.getChildAt(i).getAnimation();
            if (spinner != null) {
                long now = AnimationUtils.currentAnimationTimeMillis();
                // The first getTransformation call starts the animation at now; the second lands
                // past its duration, so the animation counts as ended.
                spinner.getTransformation(now, new Transformation());
                spinner.getTransformation(now + spinner.getDuration() + 1, new Transformation());
                // View.onAnimationEnd is protected, so reflection calls it on the child, as the
                // display's last frame would.
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(view.getChildAt(i));
            }
        }
    }

    @Test
    public void logoutFromTheProfileReturnsToTheLoginScreen() {
        // From home, the profile tab's logout row opens a confirmation dialog; accepting it clears
        // user_id and starts LoginActivity, which must stay on its form and show the logged-out
        // toast.
        MainActivity host = host(signIn("jmartin", "formation1"));
        TestApp.waitFor(() -> shown(host) instanceof AccueilFragment);

        MainActivity.bottomNavigationView.findViewById(R.id.action_profil).performClick();
        TestApp.waitFor(() -> shown(host) instanceof ProfilFragment);
        shown(host).getView().findViewById(R.id.profil_logout_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A default of -1 tells a stored 0 apart from a missing key.
        assertEquals(0, prefs.getInt("user_id", -1));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(login.getString(R.string.connect_logged_out), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs a scalar query with its bound arguments and returns the first column of the first row;
     * try-with-resources closes the cursor, and a query that returns no row would fail in getInt.
     */
    private static int count(AppDatabase db, String sql, Object... args) {
        try (Cursor c = db.query(sql, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
