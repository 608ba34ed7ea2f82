/*
 * Shows one image full screen and lets a pinch gesture resize it. The image arrives in the
 * launching intent as a base64 string under "img_encoded", and onCreate decodes it into a bitmap
 * once. onTouchEvent feeds every touch to a ScaleGestureDetector, whose listener multiplies a
 * running scale factor and applies it to the image view.
 */
package com.synoria.myfmg.ui.connect.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.synoria.myfmg.R;

public class ImageFullScreenActivity extends AppCompatActivity {

    private ImageView mImgView;
    private Context mContext;
    private String b64Str = "";

    private ScaleGestureDetector scaleGestureDetector;
    private float mScaleFactor = 1.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if(extras != null)
            b64Str = extras.getString("img_encoded");

        setContentView(R.layout.connect_activity_image_full_screen);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mContext = this;

        mImgView = findViewById(R.id.activity_img_view);

        scaleGestureDetector = new ScaleGestureDetector( this, new ScaleListener() );

        // An empty string leaves the layout's own image in place.
        if(!b64Str.equals("")) {

            // The regex strips an optional data URI header such as "data:image/png;base64," so
            // that only the base64 payload is decoded.
            byte[] decodedString = Base64.decode(b64Str.replaceAll("^data:image/[^;]*;base64,?",""), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            mImgView.setImageBitmap(decodedByte);

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        scaleGestureDetector.onTouchEvent(motionEvent);
        // Returning true consumes every touch, so the detector receives whole gesture sequences.
        return true;

    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            mScaleFactor *= scaleGestureDetector.getScaleFactor();
            // The factor is clamped to the range 0.1 to 10. For example, a stored factor of 8
            // times a gesture step of 1.5 gives 12, which is stored as 10.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            mImgView.setScaleX(mScaleFactor);
            mImgView.setScaleY(mScaleFactor);
            return true;
        }
    }


}
