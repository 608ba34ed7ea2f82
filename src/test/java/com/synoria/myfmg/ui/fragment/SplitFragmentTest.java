/*
 * Robolectric tests of the FDV split screen opened from the home screen: the map's planning and
 * shop pins, the sorted list, the slide button, the dashboard WebView, the offline cache, state
 * filters, and access refusal. setUp grants location and storage permissions and fixes a
 * last-known GPS position; start() destroys any previous activity and builds a fresh one, so a
 * test can reopen the app while app-wide shared preferences persist. profile saves a code, then
 * openFdv taps the FDV button and picks a platform, polling the static GeoFragment.mGoogleMap
 * until its markers appear. Expected content is fetched straight from the server by server() with
 * the same form fields the app sends.
 */
package com.synoria.myfmg.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.synoria.myfmg.R;
import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.activity.MainActivity;
import com.synoria.myfmg.ui.helper.Constants;

import fragment.GeoFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The FDV split screen, used as a new user would: the field app's MainActivity, the profile saved with a code,
 * home's FDV button and the platform choice, against the stand-in server. The device stands in Lille.
 */
@RunWith(RobolectricTestRunner.class)
public class SplitFragmentTest {

    /**
     * Marker hue expected for each planning "etat" value; the tests compare it with each marker
     * icon's hue.
     */
    private static final Map<String, Float> HUES = Map.of("1", BitmapDescriptorFactory.HUE_BLUE,
            "2", BitmapDescriptorFactory.HUE_RED, "3", BitmapDescriptorFactory.HUE_YELLOW, "4", BitmapDescriptorFactory.HUE_GREEN);

    /**
     * Held so tearDown and configurationChange reach the running activity.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The same Location is checked later as the camera target and as the origin of the list's
     * distances.
     */
    private final Location here = new Location(LocationManager.GPS_PROVIDER);

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider must be enabled for the last-known position below to be available.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        here.setLatitude(50.6292);
        here.setLongitude(3.0573);
        here.setAccuracy(10);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void tearDown() {
        // Null before the first start; otherwise the activity is taken through pause, stop and
        // destroy in lifecycle order.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts the app (closing the previous run), as a user opening it again. */
    private MainActivity start() {
        // Closes any previous run first so only one MainActivity is alive at a time.
        tearDown();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** First run: the profile screen, saved with this code. */
    private MainActivity profile(String code) {
        MainActivity a = start();
        ((EditText) a.findViewById(R.id.profil_code)).setText(code);
        a.findViewById(R.id.profil_save).performClick();
        // Home's FDV button appears only once the profile is saved and home is shown.
        TestApp.waitFor(() -> a.findViewById(R.id.btn_fdv) != null);
        return a;
    }

    /** Home's FDV button, the platform at this place in the choice dialog, then the screen's map ready with its pins. */
    private GoogleMap openFdv(MainActivity a, int platform) {
        a.findViewById(R.id.btn_fdv).performClick();
        // The platform choice is the latest dialog, an androidx AlertDialog whose ListView holds
        // the platforms.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the item at that position, passing the same index as both position and id.
        list.performItemClick(list.getAdapter().getView(platform, null, list), platform, platform);
        // Advances the clock 600 ms so steps scheduled for later during the platform choice can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // mGoogleMap is static, so the test polls it until the map exists and holds pins.
        TestApp.waitFor(() -> GeoFragment.mGoogleMap != null && !GeoFragment.mGoogleMap.getMarkers().isEmpty());
        return GeoFragment.mGoogleMap;
    }

    /** The pins switch, then the screen's new map ready with its pins. */
    private static GoogleMap switchPins(MainActivity a, GoogleMap before) {
        a.findViewById(R.id.switch_pins).performClick();
        // Switching builds a new map; requiring a different instance stops the old map, which
        // still has pins, from satisfying the wait.
        TestApp.waitFor(() -> GeoFragment.mGoogleMap != null && GeoFragment.mGoogleMap != before && !GeoFragment.mGoogleMap.getMarkers().isEmpty());
        return GeoFragment.mGoogleMap;
    }

    /** What the server answers the app for this code and platform (form UTI_LOGIN, CLIENT). */
    private static JSONArray server(String url, String code, String platform) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("UTI_LOGIN=" + code + "&CLIENT=" + platform).getBytes(StandardCharsets.UTF_8));
        return new JSONArray(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Set<String> references(JSONArray plannings) throws Exception {
        Set<String> refs = new HashSet<>();
        for (int i = 0; i < plannings.length(); i++) refs.add(plannings.getJSONObject(i).getString("reference"));
        return refs;
    }

    private static Set<String> markedReferences(GoogleMap map) throws Exception {
        Set<String> refs = new HashSet<>();
        // Each marker's snippet is a JSON object carrying the planning's reference.
        for (Marker m : map.getMarkers()) refs.add(new JSONObject(m.getSnippet()).getString("reference"));
        return refs;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void fdvShowsOneMarkerPerPlanningColouredByStateAndThePinsSwitchShowsShops() throws Exception {
        MainActivity a = profile("FDV-DEMO");
        GoogleMap map = openFdv(a, 0);

        assertEquals("FDV - NORD", text(a.findViewById(R.id.custombar), R.id.actionbar_title));
        assertEquals("Voir magasins", text(a.findViewById(R.id.split_container), R.id.switch_pins));
        // Platform 0 of the choice dialog corresponds to "nord" here, so the expected plannings
        // are fetched for that client.
        JSONArray plannings = server(Constants.url_fdv_json_districom, "FDV-DEMO", "nord");
        assertEquals(plannings.length(), map.getMarkers().size());
        assertEquals(references(plannings), markedReferences(map));
        for (Marker m : map.getMarkers()) {
            // Each pin's hue must match its state, with no tolerance.
            assertEquals(HUES.get(new JSONObject(m.getSnippet()).getString("etat")), m.getIcon().getHue(), 0);
        }
        // centred on the device
        assertEquals(here.getLatitude(), map.getCameraPosition().target.latitude, 1e-9);
        // The map opens at zoom 10 on the device's position.
        assertEquals(10, map.getCameraPosition().zoom, 0);

        // a pin's bubble is the planning's
        Marker marker = map.getMarkers().get(0);
        JSONObject planning = new JSONObject(marker.getSnippet());
        marker.showInfoWindow();
        // The info window shows the start and end hours joined by " - ".
        assertEquals(planning.getString("heuredeb") + " - " + planning.getString("heurefin"), text(map.getShownInfoWindow(), R.id.hours));
        assertEquals(planning.getString("reference"), text(map.getShownInfoWindow(), R.id.ref));

        switchPins(a, map);
        JSONArray shops = server(Constants.url_fdv_magasins_districom, "FDV-DEMO", "nord");
        assertEquals(shops.length(), GeoFragment.mGoogleMap.getMarkers().size());
        // Every shop pin uses the azure hue.
        for (Marker m : GeoFragment.mGoogleMap.getMarkers()) assertEquals(BitmapDescriptorFactory.HUE_AZURE, m.getIcon().getHue(), 0);
        assertEquals("Voir plannings", text(a.findViewById(R.id.split_container), R.id.switch_pins));
        // a shop's bubble, and a tap on it leads the way there
        Marker shop = GeoFragment.mGoogleMap.getMarkers().get(0);
        JSONObject magasin = new JSONObject(shop.getSnippet());
        shop.showInfoWindow();
        assertEquals(magasin.getString("sec_libelle"), text(GeoFragment.mGoogleMap.getShownInfoWindow(), R.id.secteur));
        GeoFragment.mGoogleMap.getShownInfoWindow().performClick();
        // Tapping the shop's info window starts an activity whose data is a geo: URI beginning
        // with the shop's latitude.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("geo:" + magasin.getString("mag_latitude") + ","));
    }

    @Test
    public void listShowsPlanningsByDateWithDistanceScrolledToTheNextOneAndAClickShowsItOnTheMap() throws Exception {
        JSONArray all = TestApp.SERVER.data.getJSONArray("FDV_PLANNINGS");
        for (int i = 0; i < all.length(); i++) {          // the next planning has no start hour
            // The planning marked above has its start hour cleared; it must still be listed and
            // counted.
            if (all.getJSONObject(i).getString("reference").equals("PL-35021")) all.getJSONObject(i).put("heuredeb", "");
        }
        MainActivity a = profile("FDV-DEMO");
        GoogleMap map = openFdv(a, 0);
        RecyclerView list = a.findViewById(R.id.mag_list);
        shadowOf(Looper.getMainLooper()).idle();

        JSONArray plannings = server(Constants.url_fdv_json_districom, "FDV-DEMO", "nord");
        assertEquals(plannings.length(), list.getAdapter().getItemCount());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Date> dates = new ArrayList<>();
        for (int i = 0; i < plannings.length(); i++) {
            // The adapter's items are JSON strings; each one's "dateprev" is parsed for the order
            // check.
            dates.add(format.parse(new JSONObject(((adapter.MagListAdapter) list.getAdapter()).getItem(i)).getString("dateprev")));
        }
        // Defaults to the last index when no planning lies in the future.
        int next = dates.size() - 1;
        // Walking backwards checks the dates never decrease and leaves next at the lowest index
        // dated after now; for dates past, past, future, future it ends at 2.
        for (int i = dates.size() - 1; i >= 0; i--) {
            if (i > 0) assertFalse(dates.get(i - 1).after(dates.get(i)));
            if (dates.get(i).after(new Date())) next = i;
        }
        // The list must be scrolled so the next planning is the first visible row.
        assertEquals(next, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        View row = list.getLayoutManager().findViewByPosition(next);
        JSONObject planning = new JSONObject(((adapter.MagListAdapter) list.getAdapter()).getItem(next));
        assertEquals(planning.getString("magasin") + " " + planning.getString("ville"), text(row, R.id.title));
        Location shop = new Location("");
        shop.setLatitude(planning.getDouble("latitude"));
        shop.setLongitude(planning.getDouble("longitude"));
        // The distance is metres divided by 1000 and rounded: 12480 m gives 12.48, shown as "12
        // km".
        assertEquals(Math.round(here.distanceTo(shop) / 1000) + " km", text(row, R.id.distance));

        row.performClick();
        assertEquals(planning.getDouble("latitude"), map.getCameraPosition().target.latitude, 1e-9);
        // Tapping a row centres the map on that planning at zoom 12.
        assertEquals(12, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void aShopWithoutAPositionGetsNoMarkerNorDoesItsPlanning() throws Exception {
        JSONArray all = TestApp.SERVER.data.getJSONArray("FDV_MAGASINS");
        JSONObject shop = null;
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getInt("mag_id") == 3) shop = all.getJSONObject(i);
        // Copy of the shop row, used in the finally block to restore its position so later tests
        // see the server data unchanged.
        JSONObject position = new JSONObject(shop.toString());
        // Null coordinates remove the shop's position on the server.
        shop.put("mag_latitude", JSONObject.NULL).put("mag_longitude", JSONObject.NULL);
        try {
            MainActivity a = profile("FDV-DEMO");
            GoogleMap map = openFdv(a, 0);
            // the shop has one of the code's plannings
            assertEquals(server(Constants.url_fdv_json_districom, "FDV-DEMO", "nord").length() - 1, map.getMarkers().size());

            // The shop list also loses one pin, the shop without a position.
            assertEquals(server(Constants.url_fdv_magasins_districom, "FDV-DEMO", "nord").length() - 1, switchPins(a, map).getMarkers().size());
        } finally {
            shop.put("mag_latitude", position.get("mag_latitude")).put("mag_longitude", position.get("mag_longitude"));
        }
    }

    /** A tap on the slide button, then its 100 ms delay and the 750 ms slide played out. */
    private static void slide(MainActivity a) {
        a.findViewById(R.id.slide_btn).performClick();
        // 1000 ms covers the 100 ms delay plus the 750 ms slide with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void theSlideButtonGivesTheDataPaneTheWholeScreenThenBringsTheSplitBackInPortraitAndLandscape() {
        MainActivity a = profile("FDV-DEMO");
        openFdv(a, 0);
        View map = a.findViewById(R.id.map_content);
        View pane = a.findViewById(R.id.data_content);
        int mapHeight = map.getHeight();
        assertTrue(mapHeight > 0);
        // In portrait the pane starts on the Y axis where the map ends.
        assertEquals(mapHeight, pane.getY(), 0);

        slide(a);                                 // the pane, its slide bar on top, covers the whole content area
        assertEquals(0, pane.getY(), 0);
        assertEquals(a.findViewById(R.id.split_container).getHeight(), pane.getHeight());

        slide(a);                                 // back to the split
        assertEquals(mapHeight, map.getHeight());
        assertEquals(mapHeight, pane.getY(), 0);

        RuntimeEnvironment.setQualifiers("+land"); // turned: the same along X
        // Applies the new landscape qualifier to the running activity.
        controller.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        int mapWidth = map.getWidth();
        // In landscape the pane starts on the X axis where the map ends.
        assertEquals(mapWidth, pane.getX(), 0);
        slide(a);
        assertEquals(0, pane.getX(), 0);
        assertEquals(a.findViewById(R.id.split_container).getWidth(), pane.getWidth());
        slide(a);
        assertEquals(mapWidth, map.getWidth());
        assertEquals(mapWidth, pane.getX(), 0);
    }

    @Test
    public void dashboardShowsTheServersPage() throws Exception {
        MainActivity a = profile("FDV-DEMO");
        openFdv(a, 0);

        WebView dashboard = a.findViewById(R.id.web_content).findViewById(R.id.webview);
        // The dashboard WebView loads the server's dashboard address directly.
        assertEquals(Constants.url_fdv_dashboard_districom, shadowOf(dashboard).getLastLoadedUrl());
        // The same address is fetched outside the app to check the server serves the dashboard
        // page.
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.url_fdv_dashboard_districom).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Tableau de bord FDV"));
    }

    @Test
    public void offlineTheSameScreenComesFromThatPlatformsCache() throws Exception {
        MainActivity a = profile("FDV-DEMO");
        Set<String> nord = markedReferences(openFdv(a, 0));
        // Opening platform 1 afterwards means the later offline check must return platform 0's
        // pins, not the last ones loaded.
        openFdv(start(), 1);                      // then the other platform, online
        a = start();
        // The offline switch makes the next opening read from the cache.
        a.findViewById(R.id.offline_switch).performClick();

        GoogleMap map = openFdv(a, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Attention, vous êtes hors-ligne. Les informations affichées ne sont peut-être pas à jour.",
                text(dialog.getWindow().getDecorView(), android.R.id.message));
        // Offline, the pins equal the reference set seen online for the same platform.
        assertEquals(nord, markedReferences(map));
        // The list holds one row per cached planning, the same count as the online set of
        // references.
        assertEquals(nord.size(), ((RecyclerView) a.findViewById(R.id.mag_list)).getAdapter().getItemCount());

        // OK: the platform's dashboard comes from its cache
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, a.findViewById(R.id.data_content).getY(), 0);   // and the pane is left full screen
        WebView dashboard = a.findViewById(R.id.web_content).findViewById(R.id.webview);
        // Offline the page is given as data through loadDataWithBaseURL, not loaded from its URL.
        assertTrue(shadowOf(dashboard).getLastLoadDataWithBaseURL().data.contains("Tableau de bord FDV"));

        // the shops too
        switchPins(a, map);
        Set<String> shops = new HashSet<>();
        for (Marker m : GeoFragment.mGoogleMap.getMarkers()) shops.add(m.getSnippet());
        JSONArray nordShops = server(Constants.url_fdv_magasins_districom, "FDV-DEMO", "nord");
        assertEquals(nordShops.length(), shops.size());
        for (int i = 0; i < nordShops.length(); i++) {
            // Each server shop must appear as a marker whose snippet equals that shop's Magasin
            // string.
            assertTrue(shops.contains(new objects.Magasin(nordShops.getJSONObject(i)).toString()));
        }
    }

    @Test
    public void aCodeWithNoPlatformGetsTheNoAccessMessage() {
        // A code with no platform gets the no-access message and no split screen is added.
        MainActivity a = profile("FDV-SANS");
        a.findViewById(R.id.btn_fdv).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Vous n'avez pas accès à cette plateforme.", text(dialog.getWindow().getDecorView(), android.R.id.message));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("SplitFragment"));
    }

    @Test
    public void stateFiltersHideAndShowPlanningsInTheListAndOnTheMap() throws Exception {
        MainActivity a = profile("FDV-DEMO");
        GoogleMap map = openFdv(a, 0);
        RecyclerView list = a.findViewById(R.id.mag_list);
        int all = list.getAdapter().getItemCount();
        List<Marker> blue = new ArrayList<>();
        for (Marker m : map.getMarkers()) if (new JSONObject(m.getSnippet()).getString("etat").equals("1")) blue.add(m);
        // At least one state-1 pin must exist, or the filter checks below would prove nothing.
        assertFalse(blue.isEmpty());

        // The filter hides state-1 plannings from both the list and the map.
        a.findViewById(R.id.filter_theorique).performClick();
        assertEquals(all - blue.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertFalse(new JSONObject(((adapter.MagListAdapter) list.getAdapter()).getItem(i)).getString("etat").equals("1"));
        }
        // Hidden markers stay on the map with visibility off, so the marker list itself is
        // unchanged.
        for (Marker m : map.getMarkers()) assertEquals(!blue.contains(m), m.isVisible());

        // A second tap on the filter restores every row and makes every marker visible.
        a.findViewById(R.id.filter_theorique).performClick();
        assertEquals(all, list.getAdapter().getItemCount());
        for (Marker m : map.getMarkers()) assertTrue(m.isVisible());
    }

    @Test
    public void planningsWhosePagesAreCachedStayMarkedPreloadedThroughTheCache() throws Exception {
        MainActivity first = profile("FDV-DEMO");
        openFdv(first, 0);                        // the dashboard's page stores the global offline cache
        Context app = RuntimeEnvironment.getApplication();
        // Waits until the dashboard has stored the cache text in the app's shared preferences.
        TestApp.waitFor(() -> app.getSharedPreferences("com.synoria.myfmg.cache", Context.MODE_PRIVATE).contains("cache_content"));

        MainActivity a = start();
        openFdv(a, 0);
        RecyclerView list = a.findViewById(R.id.mag_list);
        shadowOf(Looper.getMainLooper()).idle();
        // The cache text that rows are checked against; empty if the key is missing.
        String cache = app.getSharedPreferences("com.synoria.myfmg.cache", Context.MODE_PRIVATE).getString("cache_content", "");
        int preloaded = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            // Rows not laid out on screen have no view and are skipped.
            if (row == null) continue;
            String reference = new JSONObject(((adapter.MagListAdapter) list.getAdapter()).getItem(i)).getString("reference");
            boolean cached = cache.contains("reference=" + reference);
            // A card whose background is not a plain ColorDrawable marks a preloaded planning; it
            // must be so exactly when the cache contains "reference=" plus its reference.
            assertEquals(reference, cached, !(row.findViewById(R.id.card).getBackground() instanceof ColorDrawable));
            if (cached) preloaded++;
        }
        // At least one visible planning must be cached, so the check above is not vacuous.
        assertTrue(preloaded > 0);
    }
}
