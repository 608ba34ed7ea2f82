/*
 * Robolectric tests of CameraActivity started the way PictureUtils.pickFromCamera starts it. The
 * setup lets a host fragment request a photo, replays the captured intent into CameraActivity, and
 * keeps the photo file the picker named. The tests then call the preview's surface callbacks by
 * hand and check the result code, the finishing state and the written file.
 */
package com.synoria.myfmg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.helper.CameraPreview;
import com.synoria.myfmg.ui.helper.PictureUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    private File photoFile;
    private ActivityController<CameraActivity> controller;

    @Before
    public void startCameraAsPictureUtilsDoes() {
        // The device gets the camera feature before the picker runs. The intent the picker started
        // for a result is the one CameraActivity is built with, so the output path travels exactly
        // as it does in the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "photo").commitNow();

        photoFile = new File(PictureUtils.pickFromCamera(fragment, "photo_test").getPath());
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(CameraActivity.class, started).setup();
    }

    /**
     * CameraActivity places its CameraPreview as the first child of the camera_preview layout.
     */
    private CameraPreview preview() {
        LinearLayout layout = controller.get().findViewById(R.id.camera_preview);
        return (CameraPreview) layout.getChildAt(0);
    }

    @Test
    public void showsThePreviewCapturesAndWritesTheJpegOnValidate() throws Exception {
        CameraPreview preview = preview();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake holder does not fire its callbacks, so surfaceCreated is called on each
        // registered one. The camera must then preview into that very holder.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        ShadowCamera camera = shadowOf(preview.getCamera());
        assertSame(holder, camera.getPreviewDisplay());
        assertTrue(camera.isPreviewing());

        controller.get().findViewById(R.id.captureBtn).performClick();
        // One second of main-looper time lets the capture's callbacks run before validating.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.get().findViewById(R.id.validerBtn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertTrue(controller.get().isFinishing());
        byte[] jpeg = Files.readAllBytes(photoFile.toPath());
        // FF D8 is the JPEG start-of-image marker, showing the captured bytes reached the picker's
        // file.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void cancelReturnsCanceledWithoutWriting() {
        controller.get().findViewById(R.id.cancelBtn).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
        assertTrue(controller.get().isFinishing());
        assertFalse(photoFile.exists());
    }

    @Test
    public void theCameraReleasedWithTheSurfaceIsReopenedOnResume() {
        CameraPreview first = preview();
        ShadowCamera firstCamera = shadowOf(first.getCamera());
        controller.pause().stop();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(first).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceDestroyed(holder);
        // The camera is checked only after both the stop and the surfaceDestroyed calls, which
        // together release it and leave getCamera() null.
        assertTrue(firstCamera.isReleased());
        assertNull(first.getCamera());

        // Restarting and resuming must build a different CameraPreview, holding a camera that is
        // not released.
        controller.restart().resume();

        CameraPreview second = preview();
        assertNotSame(first, second);
        assertFalse(shadowOf(second.getCamera()).isReleased());
    }
}
