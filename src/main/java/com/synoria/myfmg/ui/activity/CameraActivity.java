/*
 * Runs a full-screen camera screen that takes one photo, shows it for review and, on validation,
 * writes the JPEG to the File passed in the intent's "photoFile" extra before finishing with
 * RESULT_OK. onCreate opens and configures the camera, adds the preview view and wires the five
 * buttons. Capture swaps the capture, cancel and flash buttons for validate and retake, and retake
 * swaps them back and restarts the preview. The inner OrientationListener turns the buttons with
 * the device and records a coarse orientation that the picture callback uses to rotate the image.
 * onPause and onStop disable it and onResume enables it, reopening the camera if the preview holds
 * none.
 */
package com.synoria.myfmg.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.helper.CameraPreview;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Une activité d'appareil photo personnalisé
 */
public class CameraActivity extends AppCompatActivity
{
    /**
     * Opened in onCreate, and replaced in onResume when the preview reports no camera; every
     * button handler acts on whichever instance this field holds at the time.
     */
    private Camera mCamera;
    private CameraPreview mPreview;
    private Button mFlashBtn;
    private Button mCancelBtn;
    private Button mCaptureBtn;
    private Button mValiderBtn;
    private Button mReprendreBtn;


    private ImageView mPhoto;

    private float validerBtnX;
    private float reprendreBtnX;

    /**
     * Requested flash state, starting off; it toggles on every tap, even on devices without a
     * flash unit.
     */
    private Boolean flash_enabled = false;

    private LinearLayout previewLayout;
    private AnimatorSet set;
    /**
     * JPEG bytes of the last capture, filled by the picture callback and written to the target
     * file by the validate button.
     */
    private byte [] photoData;
    /**
     * Created at the end of onCreate and enabled in onResume, so it exists before any capture can
     * start.
     */
    private OrientationListener orientationListener;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Creation de l'instance de la caméra
        if (checkCameraHardware(this))
        {
            // Camera.open() without an id opens the first back-facing camera; getCameraInstance
            // turns any failure into null so the activity can close here instead of crashing.
            mCamera = getCameraInstance();
            if (mCamera == null) {
                Log.e("Camera", "Camera unavailable");
                finish();
                return;
            }
            // Shows the preview upright in a portrait layout; this does not rotate the captured
            // JPEG, which is why the picture callback rotates the bitmap itself.
            this.mCamera.setDisplayOrientation(90);

            Camera.Parameters parameters = mCamera.getParameters();
            int zm = parameters.getMaxZoom();
            parameters.set("zoom-speed", 1);

            // Continuous picture focus is set only when the device lists it; otherwise the camera
            // keeps its default focus mode.
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                // set the focus mode
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            // The parameters object is a copy, so the zoom speed and focus changes take effect
            // only once written back here.
            mCamera.setParameters(parameters);


            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setContentView(R.layout.activity_camera);

            // Only a "drawing" extra equal to "n" passes false as the third CameraPreview
            // argument; a missing intent, missing extras, a missing key or any other value passes
            // true.
            if (getIntent() != null)
            {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {

                        if (extras.getString("drawing") != null) {
                            if (extras.getString("drawing").equals("n"))
                                mPreview = new CameraPreview(this, mCamera, false);
                            else
                                mPreview = new CameraPreview(this, mCamera, true);
                        } else
                            mPreview = new CameraPreview(this, mCamera, true);
                    }
                else
                    mPreview = new CameraPreview(this, mCamera, true);
            }
            else
                mPreview = new CameraPreview(this, mCamera, true);





        previewLayout =  findViewById(R.id.camera_preview);
        this.previewLayout.addView(mPreview);
        set = new AnimatorSet();

        mFlashBtn = findViewById(R.id.flashBtn);
        mFlashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fresh parameters are read on each tap so a flash change keeps the focus and zoom
                // settings made in onCreate.
                Camera.Parameters cam_params = mCamera.getParameters();
                if( flash_enabled) {

                    mFlashBtn.setBackgroundResource(R.drawable.ic_flash_off);
                    // The icon changes before the feature check, so on a device without a flash
                    // the button still toggles visually while the camera parameters stay
                    // unchanged.
                    if(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                        cam_params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        mCamera.setParameters(cam_params);
                    }

                }
                else {
                    mFlashBtn.setBackgroundResource(R.drawable.ic_flash_on );
                    if(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                        cam_params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                        mCamera.setParameters(cam_params);
                    }
                }



                flash_enabled = !flash_enabled;
            }
        });

        mCancelBtn = findViewById(R.id.cancelBtn);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCaptureBtn = findViewById(R.id.captureBtn);
        mCaptureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All three buttons are disabled before takePicture so a second tap cannot start
                // another capture or change the flash mid-shot; only the retake button enables
                // them again.
                mCancelBtn.setEnabled(false);
                mFlashBtn.setEnabled(false);
                mCaptureBtn.setEnabled(false);

                ObjectAnimator animHide = ObjectAnimator.ofFloat(mCaptureBtn , "alpha",1f,0f);
                ObjectAnimator animValiderShow = ObjectAnimator.ofFloat(mValiderBtn , "alpha",0f,1f);
                ObjectAnimator animReprendreShow = ObjectAnimator.ofFloat(mReprendreBtn , "alpha",0f,1f);
                ObjectAnimator animCancelHide = ObjectAnimator.ofFloat(mCancelBtn , "alpha",1f,0f);
                ObjectAnimator animFlashHide = ObjectAnimator.ofFloat(mFlashBtn , "alpha",1f,0f);

                final AnimatorSet ShowSet = new AnimatorSet();
                AnimatorSet HideSet = new AnimatorSet();
                HideSet.playTogether(animHide , animCancelHide, animFlashHide);
                ShowSet.playTogether(animValiderShow , animReprendreShow);
                HideSet.setDuration(400);
                ShowSet.setDuration(400);
                HideSet.start();

                // The shutter callback freezes the orientation reading, no raw-data callback is
                // passed, and the JPEG callback builds the review image.
                mCamera.takePicture(
                        new Camera.ShutterCallback() {
                            @Override
                            public void onShutter() {
                                Log.d("Camera", "onShutter");
                                orientationListener.disable();
                            }
                        },
                        null,
                        new Camera.PictureCallback() {
                            @Override
                            public void onPictureTaken(final byte[] data, Camera camera) {
                                ShowSet.start();
                                // Validate and retake stay disabled until this 400 ms fade-in
                                // ends.
                                ShowSet.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        mReprendreBtn.setEnabled(true);
                                        mValiderBtn.setEnabled(true);
                                    }
                                });
                                // Stopping the preview leaves the live frame frozen behind the
                                // review image until retake or onResume restarts it.
                                mCamera.stopPreview();

                                Log.d("Camera", "onPictureTaken - jpeg");
                                Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                                // A mutable ARGB_8888 copy of the decoded image is what the resize
                                // and rotation steps below work on.
                                bm = bm.copy(Bitmap.Config.ARGB_8888, true);

                                // Limit the picture to 4096 pixels on its longest side
                                if (bm.getHeight() > 4096 || bm.getWidth() > 4096) {

                                    try {
                                        // A 6000x4000 capture becomes 4096x2730 with its aspect
                                        // ratio kept; on failure the error is only logged and the
                                        // full-size bitmap goes on.
                                        bm = getResizedBitmap(bm, 4096);
                                    }
                                    catch (Exception e)
                                    {

                                        Log.e("Bitmap error" ,e.getMessage());
                                    }

                                }

                                int width = bm.getWidth();
                                int height = bm.getHeight();


                                Matrix matrix = new Matrix();
                                // The listener was disabled in onShutter, so this is the
                                // orientation at the moment of capture. The field starts at 0,
                                // which matches no constant, so the default applies until the
                                // first orientation event.
                                switch (orientationListener.rotation) {
                                    // Each recorded orientation maps to a fixed clockwise turn of
                                    // the image: ROTATION_O gives 90 degrees, ROTATION_270 gives
                                    // 180, ROTATION_180 gives 270 and ROTATION_90 leaves the
                                    // pixels as captured.
                                    case ROTATION_90:
                                        matrix.postRotate(0);
                                        break;
                                    case ROTATION_O:
                                        matrix.postRotate(90);
                                        break;
                                    case ROTATION_270:
                                        matrix.postRotate(180);
                                        break;
                                    case ROTATION_180:
                                        matrix.postRotate(270);
                                        break;

                                    default:
                                        matrix.postRotate(90);
                                        break;
                                }



                                // A 90 or 270 degree turn swaps width and height, so a 4096x2730
                                // bitmap comes out 2730x4096.
                                Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                                try {
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    // Compress the bitmap to JPEG and throw them into the photoData array
                                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                    // Re-encoding at quality 100 means the saved file holds the
                                    // resized and rotated pixels rather than the camera's own
                                    // JPEG.
                                    photoData = baos.toByteArray();
                                    baos.close();
                                } catch (Exception e) {
                                    Log.e("Camera", "Failed to build jpeg bytes", e);
                                    // Fallback to the raw bytes from the camera if something is messed up
                                    photoData = data;
                                }


                                // onResume restarts the preview only while this image is hidden,
                                // so making it visible keeps the capture frozen across a pause.
                                mPhoto.setImageBitmap(resizedBitmap);
                                mPhoto.setVisibility(View.VISIBLE);



                            }
                        });

            }
        });


        mValiderBtn = findViewById(R.id.validerBtn);
        // Validate and retake start invisible and disabled and are revealed only by a capture.
        mValiderBtn.setAlpha(0);
        mValiderBtn.setEnabled(false);
        mValiderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the intent has no extras, no file is written and RESULT_OK is still
                // returned.
                if (getIntent() != null)
                {
                    Bundle extras = getIntent().getExtras();
                    if (extras != null)
                    {
                        // The caller supplies the target File; an existing file is deleted first
                        // so the new bytes fully replace it.
                        File photoFile = (File) extras.get("photoFile");
                        if (photoFile.exists()) {
                            photoFile.delete();
                        }
                        // With no photo bytes the handler returns without setting a result or
                        // finishing, so the review screen stays open.
                        if (photoData == null || photoData.length == 0)
                        {
                            Log.e("Camera", "photoData empty, cannot save");
                            return;
                        }
                        // On a write error the caller gets RESULT_CANCELED.
                        try (FileOutputStream fos = new FileOutputStream(photoFile)) {
                            fos.write(photoData);
                            fos.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                            setResult(RESULT_CANCELED);
                            finish();
                            return;
                        }

                    }
                }

                // Make result ok
                setResult(RESULT_OK);
                // Finish activity
                finish();


            }
        });

        mReprendreBtn = findViewById(R.id.reprendreBtn);
        mReprendreBtn.setEnabled(false);
        mReprendreBtn.setAlpha(0);
        mReprendreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retake clears the review image and re-enables the orientation listener that
                // onShutter disabled, so the next capture uses a current reading.
                mPhoto.setImageBitmap(null);
                mPhoto.setVisibility(View.GONE);
                mReprendreBtn.setEnabled(false);
                mValiderBtn.setEnabled(false);
                orientationListener.enable();

                ObjectAnimator animshow = ObjectAnimator.ofFloat(mCaptureBtn , "alpha",0f,1f);
                ObjectAnimator animHideValiderBtn = ObjectAnimator.ofFloat(mValiderBtn , "alpha",1f,0f);
                ObjectAnimator animHideReprendreBtn = ObjectAnimator.ofFloat(mReprendreBtn , "alpha",1f,0f);
                ObjectAnimator animCancelShow = ObjectAnimator.ofFloat(mCancelBtn , "alpha",0f,1f);
                ObjectAnimator animFlashShow = ObjectAnimator.ofFloat(mFlashBtn , "alpha",0f,1f);
                AnimatorSet AnimSet = new AnimatorSet();
                AnimSet.playTogether(animshow , animHideValiderBtn , animHideReprendreBtn ,animCancelShow , animFlashShow);
                AnimSet.setDuration(400);
                AnimSet.start();
                // Capture, cancel and flash become clickable only after the fade-in ends,
                // mirroring the capture handler.
                AnimSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mCaptureBtn.setEnabled(true);
                        mCancelBtn.setEnabled(true);
                        mFlashBtn.setEnabled(true);

                    }
                });

                mCamera.startPreview();


            }
        });


        mPhoto = findViewById(R.id.captured_img);
        mPhoto.setVisibility(View.GONE);


        // The listener is only created here; onResume, which runs after onCreate, enables it.
        orientationListener = new OrientationListener(this);

        }
        else
            finish();

    }

    /**
     * Checks only for FEATURE_CAMERA, the back-facing camera; without it onCreate finishes at
     * once.
     */
    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }


    /**
     * Obtenez une instance d'appareil photo
     **/

    public static Camera getCameraInstance() {
        Camera camera = null;
        try {
            camera = Camera.open(); // tentative d'accès à la caméra
        } catch (Exception e) {
            // Nous devons attraper l'exception au cas où la caméra ne serait pas disponible
            e.printStackTrace();
        }
        return camera; // retourne l'objet caméra ou null
    }

    /**
     * Scales so the longer side equals the given size with the aspect ratio kept: newHeight ends
     * up holding the output width and newWidth the output height. For 3000x5000 the ratio is 0.6,
     * giving 2457x4096; a square gives 4096x4096.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight) {
        float ratio = (float)bm.getWidth() / bm.getHeight();
        int newWidth = newHeight;
        if (ratio > 1) {
            newWidth = (int) (newHeight / ratio);
        } else {
            newHeight = (int) (newHeight * ratio);
        }
        return Bitmap.createScaledBitmap(bm, newHeight, newWidth, true);
    }





    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onNewIntent(Intent intent)
    {
        // Storing the new intent makes the validate button read its extras, including photoFile,
        // when the activity is reused.
        setIntent(intent);
    }

    @Override
    protected void onPause() {


        // Orientation events stop while paused; onResume turns them back on.
        orientationListener.disable();
        super.onPause();
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // When the preview holds no camera, a new camera is opened and configured and a new
        // two-argument CameraPreview replaces the old view; this path sets no focus mode and
        // passes no drawing flag.
        if(mPreview.getCamera()==null) { // camera is not set
                previewLayout.removeView(mPreview);

                mCamera = getCameraInstance();
                if (mCamera == null) {
                    Log.e("Camera", "Camera unavailable");
                    finish();
                    return;
                }

                mCamera.setDisplayOrientation(90);
                Camera.Parameters parameters = mCamera.getParameters();
                int zm = parameters.getMaxZoom();
                parameters.set("zoom-speed", 1);



                mCamera.setParameters(parameters);

                mPreview = new CameraPreview(this, mCamera);
                previewLayout.addView(mPreview);
        }
        else {

            // With a camera present, the live preview restarts only when no captured photo is on
            // screen, so a photo under review stays frozen after returning.
            if (mPhoto.getVisibility() == View.GONE) {

                mCamera.startPreview();
            }


        }
        // Runs on every resume, including while a photo is under review.
        orientationListener.enable();

    }


    @Override
    protected void onStop(){

        super.onStop();

        orientationListener.disable();
    }




    @Override
    public void onBackPressed() {

        finish();

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    /**
     * Codes for the four device orientations; onOrientationChanged turns the buttons 0, 90, 180
     * and 270 degrees for ROTATION_O, ROTATION_90, ROTATION_180 and ROTATION_270.
     */
    final int ROTATION_O = 1;
    final int ROTATION_90 = 2;
    final int ROTATION_180 = 3;
    final int ROTATION_270 = 4;

    public class OrientationListener extends OrientationEventListener {

        /**
         * Last band reached, read by the picture callback in the enclosing activity.
         */
        private int rotation = 0;

        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {

            // Each band spans 70 degrees around 0, 180, 90 or 270, with 20-degree gaps where the
            // previous value holds, so a reading of 40 changes nothing and 60 selects
            // ROTATION_270. The rotation checks keep repeated events from restarting the same
            // animation. A -1 reading, which OrientationEventListener gives when the device lies
            // flat, is below 35 and selects ROTATION_O.
            if(( orientation < 35 || orientation > 325 ) && rotation != ROTATION_O){ //round to next 90 step
                rotation = ROTATION_O;
                mCancelBtn.animate().rotation(0);
                mFlashBtn.animate().rotation(0);
                mValiderBtn.animate().rotation(0);
                mReprendreBtn.animate().rotation(0);

            }
            else if( orientation > 145 && orientation < 215 && rotation != ROTATION_180){
                rotation = ROTATION_180;
                mCancelBtn.animate().rotation(180);
                mFlashBtn.animate().rotation(180);
                mValiderBtn.animate().rotation(180);
                mReprendreBtn.animate().rotation(180);

            }
            else if( orientation > 55 && orientation < 125 && rotation != ROTATION_270){
                rotation = ROTATION_270;
                mCancelBtn.animate().rotation(270);
                mFlashBtn.animate().rotation(270);
                mValiderBtn.animate().rotation(270);
                mReprendreBtn.animate().rotation(270);

            }
            else if( orientation > 235 && orientation < 305 && rotation != ROTATION_90){
                rotation = ROTATION_90;
                mCancelBtn.animate().rotation(90);
                mFlashBtn.animate().rotation(90);
                mValiderBtn.animate().rotation(90);
                mReprendreBtn.animate().rotation(90);

            }


        }

    }
}
