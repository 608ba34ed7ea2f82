/*
 * Robolectric tests of MainActivity's home sections with a saved profile on wifi. Each home button
 * loads its server page into WebViewFragment. The left menu's offline switch makes the merch, PLV
 * and planning pages come from copies saved in the com.synoria.myfmg.cache preferences, while the
 * other sections show a connection dialog. Menu rows open the notifications and about pages.
 * Helpers shared with FieldStartTest launch the activity and read the shown fragment and the
 * latest dialog message, and TestApp.waitFor waits for background downloads to fill the cache.
 */
package com.synoria.myfmg.ui.activity;

import static com.synoria.myfmg.ui.activity.FieldStartTest.dialogMessage;
import static com.synoria.myfmg.ui.activity.FieldStartTest.launch;
import static com.synoria.myfmg.ui.activity.FieldStartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.synoria.myfmg.R;
import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.fragment.AccueilFragment;
import com.synoria.myfmg.ui.fragment.DataOfflineFragment;
import com.synoria.myfmg.ui.fragment.WebViewFragment;
import com.synoria.myfmg.ui.helper.Constants;
import com.synoria.myfmg.ui.helper.HttpUtils;

import objects.Planning;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

/** Home sections, offline copies, notifications and à propos with a saved profile. */
@RunWith(RobolectricTestRunner.class)
public class FieldPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    /** Robolectric's default network is a 2G mobile one, which the app treats as weak: a wifi network here. */
    static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Before
    public void savedProfile() {
        // The profile fixes several things: the code DEMO1, used in cache keys and URLs; geoloc
        // off, so no location is needed; two VAD platforms, so VAD asks for a choice; and the
        // label that becomes the RH page title.
        wifi();
        app.getSharedPreferences("profil_data", Context.MODE_PRIVATE).edit().putString("code", "DEMO1").putString("geoloc", "n")
                .putInt("vad_plateformes", 2).putString("vad_plateforme0", "totalvad").putString("vad_plateforme1", "vadnord")
                .putString("RH_LIBELLE", "Ressources humaines").commit();
        activity = launch();
    }

    /** Taps a home button and lets its fade end. */
    private void tap(int button) {
        activity.findViewById(button).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // A last idle runs whatever the end of the fade posted, so the new fragment is in place.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowWebView page() {
        // Fails unless a WebViewFragment is shown, then returns its WebView's shadow for the
        // loaded URL or data.
        assertTrue(shown(activity) instanceof WebViewFragment);
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    private void back() {
        // Back from a section must land on the home fragment, so the next tap starts from home.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof AccueilFragment);
    }

    /** The left menu's offline switch, the menu opened and closed around it. */
    private void switchOffline() {
        activity.findViewById(R.id.action_bar_profil_menu).performClick();
        activity.findViewById(R.id.offline_switch).performClick();
        activity.findViewById(R.id.action_bar_profil_menu).performClick();
    }

    private void openMenuEntry(int row) {
        activity.findViewById(R.id.action_bar_profil_menu).performClick();
        // Idling after opening the menu finishes pending main-looper work before the row at the
        // given index is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((ListView) activity.findViewById(R.id.menu)).performItemClick(row);
    }

    @Test
    public void eachHomeButtonOpensItsServerPage() throws Exception {
        int[] buttons = {R.id.btn_animation, R.id.btn_merch, R.id.btn_plv, R.id.btn_rh};
        String[] urls = {Constants.url_animations_districom, Constants.url_merch_districom, Constants.url_plv_districom, Constants.url_rh_districom};
        String[] texts = {"Animations du mois", "Implantation printemps", "stop-rayons", "Notes de frais"};
        String[] titles = {"Animations", "Merchandising", "PLV", "Ressources humaines"};
        // The four arrays are read at the same index. For example, index 3 taps btn_rh and expects
        // url_rh_districom, a server page containing Notes de frais, and the title Ressources
        // humaines taken from the profile's RH_LIBELLE.
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            assertEquals(urls[i], page().getLastLoadedUrl());
            assertTrue(HttpUtils.getContents(page().getLastLoadedUrl()).contains(texts[i]));
            assertEquals(titles[i], MainActivity.getTitre());
            back();
        }

        // VAD with two platforms asks which one first
        activity.findViewById(R.id.btn_vad).performClick();
        // Row 0 is totalvad: it opens url_vad_total_districom with the title TOTALVAD, the saved
        // name in upper case.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choice.getListView().getCount());
        shadowOf(choice.getListView()).performItemClick(0);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(Constants.url_vad_total_districom, page().getLastLoadedUrl());
        assertEquals("TOTALVAD", MainActivity.getTitre());
        assertTrue(HttpUtils.getContents(page().getLastLoadedUrl()).contains("Chiffre d'affaires VAD"));
    }

    @Test
    public void withTheOfflineSwitchOnMerchAndPlvShowTheirCachedCopyAndTheOthersTheOfflineMessage() {
        // a page seen online keeps the offline copies up to date
        tap(R.id.btn_animation);
        SharedPreferences cache = app.getSharedPreferences("com.synoria.myfmg.cache", Context.MODE_PRIVATE);
        // The general copy is saved under cache_content and the merch copy under a key built from
        // the code, here MERCH_DEMO1_cache_content. Both must be written before going offline.
        TestApp.waitFor(() -> cache.contains("cache_content") && cache.contains("MERCH_DEMO1_cache_content"));
        back();

        switchOffline();
        assertTrue(app.getSharedPreferences("profil_data", Context.MODE_PRIVATE).getBoolean("offline", false));

        tap(R.id.btn_plv);
        // Offline, PLV is shown with loadDataWithBaseURL rather than by loading a URL. A base tag
        // pointing at the server root is added so relative links still resolve.
        ShadowWebView.LoadDataWithBaseURL plv = page().getLastLoadDataWithBaseURL();
        assertNull(page().getLastLoadedUrl());
        assertTrue(plv.data.contains("<base href=\"" + TestApp.SERVER.url() + "/\">"));
        assertTrue(plv.data.contains("stop-rayons"));
        back();

        tap(R.id.btn_merch);
        assertTrue(page().getLastLoadDataWithBaseURL().data.contains("Implantation printemps"));
        back();

        tap(R.id.btn_animation);
        // Animations have no offline copy, so a connection dialog shows, and its positive button
        // returns to home.
        assertEquals("Veuillez vérifier votre connexion internet.", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(shown(activity) instanceof AccueilFragment);

        activity.findViewById(R.id.btn_rh).performClick();
        assertEquals("Veuillez vérifier votre connexion internet.", dialogMessage());

        // the data part of the global cache (the code's notifications)
        activity.displayFragment(DataOfflineFragment.newInstance(), "Hors-ligne");
        shown(activity);
        assertTrue(((TextView) activity.findViewById(R.id.empty)).getText().toString().contains("Tournée modifiée"));
    }

    @Test
    public void aCopyLeftUnshownForWantOfLocationIsNotShownByTheNextSection() {
        tap(R.id.btn_animation);
        SharedPreferences cache = app.getSharedPreferences("com.synoria.myfmg.cache", Context.MODE_PRIVATE);
        TestApp.waitFor(() -> cache.contains("MERCH_DEMO1_cache_content"));
        // the profile shares the location, which the device does not grant
        app.getSharedPreferences("profil_data", Context.MODE_PRIVATE).edit().putString("geoloc", "y").commit();
        back();

        switchOffline();
        tap(R.id.btn_merch);
        // The merch copy exists, yet offline it is refused for want of location, and the dialog's
        // button returns home.
        assertEquals("Veuillez autoriser la géolocalisation pour accéder à cette page.", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(shown(activity) instanceof AccueilFragment);
        switchOffline();

        // Back online, RH must load its own URL rather than show the merch copy left unshown.
        tap(R.id.btn_rh);
        assertEquals(Constants.url_rh_districom, page().getLastLoadedUrl());
    }

    @Test
    public void notificationsAndAboutPagesComeFromTheServer() throws Exception {
        openMenuEntry(2);
        String url = page().getLastLoadedUrl();
        // Row 2 of the menu is notifications, requested with the profile's code as a query
        // parameter.
        assertEquals(Constants.url_portal + "myfmg/notifications.php?code=DEMO1", url);
        String notifications = HttpUtils.getContents(url);
        // The server page lists Tournée modifiée before Nouvelle campagne PLV and leaves out
        // Réunion d'équipe.
        assertTrue(notifications.indexOf("Tournée modifiée") < notifications.indexOf("Nouvelle campagne PLV"));
        assertTrue(!notifications.contains("Réunion d'équipe"));

        openMenuEntry(3);
        // Row 3 is the about page, a static HTML file on the portal.
        assertEquals(Constants.url_portal + "myfmg/apropos.html", page().getLastLoadedUrl());
        assertTrue(HttpUtils.getContents(page().getLastLoadedUrl()).contains("l'application des équipes terrain"));
    }

    @Test
    public void aPlanningPageSeenThroughTheCacheOfflineIsReadFromIt() throws Exception {
        // A different code, FDV-DEMO, is saved before opening the planning detail page.
        app.getSharedPreferences("profil_data", Context.MODE_PRIVATE).edit().putString("code", "FDV-DEMO").commit();
        // Only the reference shapes the URL, as the query ?reference=PL-35021. The other fields
        // are required by the Planning constructor.
        Planning planning = new Planning(new JSONObject().put("reference", "PL-35021").put("magasin", "M").put("adresse", "A")
                .put("cp", "0").put("ville", "V").put("latitude", "0").put("longitude", "0").put("etat", "4")
                .put("dateprev", "2035-02-05 09:00:00").put("heuredeb", "09:00").put("heurefin", "11:00"));

        WebViewFragment.displayPlanningDetail(activity, planning);
        String url = page().getLastLoadedUrl();
        assertEquals(Constants.url_fdv_planning_districom + "?reference=PL-35021", url);
        SharedPreferences cache = app.getSharedPreferences("com.synoria.myfmg.cache", Context.MODE_PRIVATE);
        // Waits until the downloaded planning page, recognised by its reference, is saved in
        // cache_content.
        TestApp.waitFor(() -> cache.getString("cache_content", "").contains("PL-35021"));

        // The offline flag is written straight into the profile instead of going through the menu
        // switch.
        app.getSharedPreferences("profil_data", Context.MODE_PRIVATE).edit().putBoolean("offline", true).commit();
        WebViewFragment.displayPlanningDetail(activity, planning);
        // The offline copy equals the server page with the base tag inserted right after <head>,
        // and nothing else in the page changes.
        assertEquals(HttpUtils.getContents(url).replace("<head>", "<head><base href=\"" + TestApp.SERVER.url() + "/\">"),
                page().getLastLoadDataWithBaseURL().data);
    }
}
