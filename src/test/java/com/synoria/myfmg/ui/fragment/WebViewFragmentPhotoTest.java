/*
 * Drives MainActivity's WebView file chooser under Robolectric: each test makes the page's
 * WebChromeClient ask for a file, answers the chooser dialog, then plays back the result the
 * started activity would return. Setup stores preferences, grants the camera permission and
 * feature, builds MainActivity with a url extra and idles the main looper before looking up the
 * WebView. Every answer the page would get is appended to one list, so entry n answers the nth
 * request of a test. The tests check that a camera capture yields one JPEG file Uri, a cancel
 * yields null, a gallery pick yields the picked Uri, and a denied permission leaves the page
 * unanswered.
 */
package com.synoria.myfmg.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.activity.CameraActivity;
import com.synoria.myfmg.ui.activity.MainActivity;
import com.synoria.myfmg.ui.helper.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentPhotoTest {

    private MainActivity main;
    private WebView page;
    /**
     * Each call of the chooser callback adds its array here in order; a null entry means the page
     * was answered with null.
     */
    private final List<Uri[]> received = new ArrayList<>();

    @Before
    public void openAPageInTheWebView() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the values are stored before MainActivity is built.
        app.getSharedPreferences("profil_data", Context.MODE_PRIVATE).edit().putString("code", "PHOTO1").putString("geoloc", "n").commit();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("url", Constants.url_rh_districom)).setup().get();
        // Runs main-thread work queued during setup so the WebView is in place when it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        page = main.findViewById(R.id.webview);
    }

    /** The page's file input asks; the user picks an item of the dialog. */
    private void pageAsksForAPhotoAndUserPicks(int item) {
        // true means the client keeps the callback to answer later; the dialog it opens is then
        // the latest dialog.
        assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, received::add, null));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 starts the camera and item 1 the gallery, as the tests below rely on.
        dialog.getListView().performItemClick(null, item, item);
    }

    @Test
    public void aPagesPhotoRequestGetsTheCapturedFile() throws Exception {
        pageAsksForAPhotoAndUserPicks(0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), started.intent.getComponent().getClassName());

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
        camera.findViewById(R.id.captureBtn).performClick();
        // Advancing the main looper one second lets the work queued by the capture click run
        // before the validate button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera.findViewById(R.id.validerBtn).performClick();
        // Passing CameraActivity's result back to MainActivity is what makes it answer the page's
        // callback.
        shadowOf(main).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        assertEquals(1, received.get(0).length);
        byte[] jpeg = Files.readAllBytes(new File(received.get(0)[0].getPath()).toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file holds an encoded image.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void aCanceledCameraOrAPickedImageIsWhatThePageGets() {
        pageAsksForAPhotoAndUserPicks(0);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(received.get(0));

        // A second request in the same test, so its answer is received.get(1).
        pageAsksForAPhotoAndUserPicks(1);
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, received.get(1)[0]);
    }

    @Test
    public void withoutTheCameraPermissionItIsAskedForAndThePageIsNotAnswered() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);

        // false here: the client does not keep the callback and asks for the permission instead.
        assertFalse(shadowOf(page).getWebChromeClient().onShowFileChooser(page, received::add, null));

        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(MainActivity.REQUEST_CAMERA_FROM_WEBVIEW, asked.requestCode);
        // MainActivity reads two results for this request
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // After the denial the callback was never called, so not even a null answer was added.
        assertTrue(received.isEmpty());
    }
}
