/*
 * Checks PictureUtils.pickFromCamera against Robolectric's package manager, with a camera app
 * registered for ACTION_IMAGE_CAPTURE so the capture intent has an activity to resolve to. The
 * returned content Uri must use the app's FileProvider authority, be the EXTRA_OUTPUT of the
 * started intent, and map to a file in PictureUtils.getImagePath named by the Uri's last segment.
 * Writing three bytes there and querying the Uri must report that file's name and a size of 3.
 */
package com.synoria.myfmg.ui.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PictureUtilsTest {

    @Test
    public void theSystemCameraWritesThroughTheAppsFileProvider() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ShadowPackageManager pm = shadowOf(host.getPackageManager());
        ComponentName cameraApp = new ComponentName("com.example.camera", "com.example.camera.Capture");
        pm.addActivityIfNotPresent(cameraApp);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit intents match only filters with CATEGORY_DEFAULT, so without it the capture
        // intent would find no activity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(cameraApp, filter);
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so it can start an activity for result on the
        // next call.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "photo").commitNow();

        Uri uri = PictureUtils.pickFromCamera(fragment);

        assertEquals("com.synoria.mydistricom.provider", uri.getAuthority());
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(uri, started.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The provider maps the Uri onto the app's picture file (the camera app writes there)
        File file = new File(PictureUtils.getImagePath(host), uri.getLastPathSegment());
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The query goes through the provider, so the name and size it reports come from the file
        // the Uri maps to.
        try (Cursor row = host.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(file.getName(), row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
