package com.synoria.myfmg.ui.helper;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * L'aperçu de la caméra de CameraActivity. L'aperçu démarre quand la surface est créée; quand elle est
 * détruite (activité masquée), la caméra est libérée et getCamera() rend null, pour que CameraActivity
 * en ouvre une nouvelle au retour.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    private Camera mCamera;

    public CameraPreview(Context context, Camera camera) {
        this(context, camera, true);
    }

    /**
     * drawing : la vue dessine elle-même (onDraw) ou non.
     */
    public CameraPreview(Context context, Camera camera, boolean drawing) {
        super(context);
        mCamera = camera;
        setWillNotDraw(!drawing);
        getHolder().addCallback(this);
    }

    /**
     * La caméra de l'aperçu, ou null une fois qu'elle a été libérée.
     */
    public Camera getCamera() {
        return mCamera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // La surface existe : on y affiche l'aperçu
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "Erreur d'affichage de l'aperçu", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // L'orientation est fixée par CameraActivity : l'aperçu continue tel quel
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // La surface disparaît : on rend la caméra aux autres applications
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
