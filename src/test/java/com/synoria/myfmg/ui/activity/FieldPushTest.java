/*
 * Robolectric tests of the push path and app start. They cover token registration with the server
 * at most once per seven days, a new token saved and broadcast, and a push message turned into a
 * notification whose tap opens its URL from a cold start or a running app. They also cover the
 * update check and mydistricom links. Back-stack counts check that each page is opened once and
 * not replayed after a background round trip.
 */
package com.synoria.myfmg.ui.activity;

import static com.synoria.myfmg.ui.activity.FieldStartTest.launch;
import static com.synoria.myfmg.ui.activity.FieldStartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.synoria.myfmg.R;
import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.fragment.AccueilFragment;
import com.synoria.myfmg.ui.fragment.WebViewFragment;
import com.synoria.myfmg.ui.helper.Constants;
import com.synoria.myfmg.ui.manager.SharedPrefManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import service.PushMessagingService;

/** Push token and messages, update check, deep links. */
@RunWith(RobolectricTestRunner.class)
public class FieldPushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences profil() {
        return app.getSharedPreferences("profil_data", Context.MODE_PRIVATE);
    }

    @Before
    public void savedProfile() {
        // Only wifi is set here; each test writes its own profile before launching.
        FieldPagesTest.wifi();
    }

    private static String loaded(MainActivity activity) {
        // Requires a WebViewFragment on screen and returns the URL its WebView last loaded.
        assertTrue(shown(activity) instanceof WebViewFragment);
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void theTokenIsStoredAndRegisteredForTheCodeAndNotAgainWithinSevenDays() throws Exception {
        profil().edit().putString("code", "JETON1").putString("geoloc", "n").commit();
        launch();
        // The test reads the server right after token_time appears, so its appearance marks the
        // end of the first registration.
        TestApp.waitFor(() -> profil().getLong("token_time", -1) != -1);
        String token = SharedPrefManager.getInstance(app).getDeviceToken();
        assertNotNull(token);
        // The server keeps registrations under FIELD_TOKENS, one object per code (here JETON1),
        // with the token in TOKEN.
        JSONObject registered = TestApp.SERVER.data.getJSONObject("FIELD_TOKENS").getJSONObject("JETON1");
        assertEquals(token, registered.getString("TOKEN"));

        // within 7 days: not posted again
        registered.put("TOKEN", "vu");
        launch();
        // A fixed wait plus an idle gives any repeated post time to reach the server. TOKEN still
        // reading vu proves none was sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("vu", TestApp.SERVER.data.getJSONObject("FIELD_TOKENS").getJSONObject("JETON1").getString("TOKEN"));

        // 8 days later: posted again
        profil().edit().putLong("token_time", System.currentTimeMillis() - 8L * 24 * 3600 * 1000).commit();
        // 8 × 24 × 3600 × 1000 = 691,200,000 ms before now is past the seven-day window, so this
        // start posts again and TOKEN returns to the device token.
        launch();
        TestApp.waitFor(() -> token.equals(TestApp.SERVER.data.optJSONObject("FIELD_TOKENS").optJSONObject("JETON1").optString("TOKEN")));
    }

    @Test
    public void aNewTokenIsKeptAndAnnouncedForTheTrainingApp() {
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        // An ACTION_NEW_TOKEN intent passed through onStartCommand reaches onNewToken, so
        // TokenManager saves the token and broadcasts it within the app's package.
        service.onStartCommand(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "jeton-neuf"), 0, 1);

        assertEquals("jeton-neuf", SharedPrefManager.getInstance(app).getDeviceToken());
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("ON_NEW_TOKEN", broadcast.getAction());
        assertEquals("jeton-neuf", broadcast.getStringExtra("token"));
        assertEquals("android", broadcast.getStringExtra("device"));

        // the next start keeps it: the push service now answers that token
        launch();
        assertEquals("jeton-neuf", SharedPrefManager.getInstance(app).getDeviceToken());
    }

    @Test
    public void aPushMessageWithAUrlOpensThatPageWhenTapped() {
        profil().edit().putString("code", "DEMO2").putString("geoloc", "n").commit();
        String url = Constants.url_portal + "myfmg/apropos.html";
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        // An intent with extras and no action is handled as a data message, and its title, message
        // and url extras become the message data.
        service.onStartCommand(new Intent().putExtra("title", "Nouveauté").putExtra("message", "A lire").putExtra("url", url), 0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Nouveauté", shadowOf(notification).getContentTitle().toString());
        // The notification's PendingIntent targets MainActivity, and copies of its intent drive
        // both launch cases below.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // the app was closed: it starts on the page, once
        ActivityController<MainActivity> cold = Robolectric.buildActivity(MainActivity.class, new Intent(tap)).setup();
        // On a cold start from the tap intent, the page loads with one back-stack entry and the
        // menu still opens. A background round trip leaves a single entry, so the URL is not
        // opened again.
        assertEquals(url, loaded(cold.get()));
        assertEquals(1, cold.get().getSupportFragmentManager().getBackStackEntryCount());
        cold.get().findViewById(R.id.action_bar_profil_menu).performClick();
        assertEquals(android.view.View.VISIBLE, cold.get().findViewById(R.id.menu_frame).getVisibility());
        cold.get().findViewById(R.id.action_bar_profil_menu).performClick();
        cold.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cold.get().getSupportFragmentManager().getBackStackEntryCount());

        // the app was running (single task): the tap comes back to it and opens the page
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        assertTrue(shown(running.get()) instanceof AccueilFragment);
        // The app launched from the launcher shows home. The tap arrives through newIntent while
        // the activity is stopped, and on resume it opens the page once.
        running.pause().stop().newIntent(new Intent(tap)).restart().start().resume();
        assertEquals(url, loaded(running.get()));
        assertEquals(1, running.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void theUpdateCheckFindsNoUpdateAndTheAppGoesOn() {
        profil().edit().putString("code", "DEMO2").putString("geoloc", "n").commit();
        MainActivity activity = launch();
        // The update check logs No Update available under the MainActivity tag, and home stays
        // shown.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals("No Update available")));
        assertTrue(shown(activity) instanceof AccueilFragment);
    }

    @Test
    public void aLinkCarryingAUrlOpensThatPage() {
        profil().edit().putString("code", "DEMO2").putString("geoloc", "n").commit();
        String url = Constants.url_rh_districom;
        // The url query is encoded so its own characters survive. A non-null resolveActivity shows
        // the manifest accepts this mydistricom link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mydistricom://open?url=" + Uri.encode(url)));
        assertNotNull(link.resolveActivity(app.getPackageManager()));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link.setPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, loaded(controller.get()));
        // back from the background, the link is not opened again
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getBackStackEntryCount());
    }
}
