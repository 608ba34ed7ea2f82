/*
 * Captures a finger-drawn signature and saves it to a file chosen by the caller. SignatureView
 * collects every stroke from touch events into one Path and draws it. The clear button empties
 * that Path. The validate button renders the view into a bitmap, writes it as PNG to the File
 * passed in the intent and closes the activity, which tells the caller whether the save worked
 * only through the result code.
 */
package com.synoria.myfmg.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.synoria.myfmg.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Une activité de signature : l'utilisateur signe du doigt, Valider enregistre le dessin en PNG dans le
 * fichier "photoFile" (préparé par PictureUtils.signAndSave) et rend RESULT_OK.
 */
public class SignatureActivity extends AppCompatActivity {

    private static final String TAG = "SignatureActivity";

    /**
     * Looked up by id, so the layout must declare this nested SignatureView as signature_pad;
     * inflation goes through its (Context, AttributeSet) constructor.
     */
    private SignatureView mSignature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signature);

        mSignature = findViewById(R.id.signature_pad);

        findViewById(R.id.signature_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignature.clear();
            }
        });

        findViewById(R.id.signature_valider).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent must carry a File under "photoFile"; FileOutputStream
                // overwrites its previous content.
                File photoFile = (File) getIntent().getExtras().get("photoFile");

                // Le dessin tel qu'il est affiché, fond compris
                Bitmap bitmap = Bitmap.createBitmap(mSignature.getWidth(), mSignature.getHeight(), Bitmap.Config.ARGB_8888);
                // createBitmap rejects a zero width or height, so this step relies on the pad
                // already having been laid out.
                mSignature.draw(new Canvas(bitmap));

                // try-with-resources closes the stream on both paths; RESULT_OK is set only after
                // compress returns, so an IOException leaves the default RESULT_CANCELED.
                try (FileOutputStream fos = new FileOutputStream(photoFile)) {
                    // PNG is lossless, so the quality argument of 100 has no effect here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    setResult(RESULT_OK);
                } catch (IOException e) {
                    Log.e(TAG, "Impossible d'enregistrer la signature", e);
                }
                // Reached after a success or a failure alike; the result code is the only
                // difference the caller sees.
                finish();
            }
        });
    }

    /**
     * La zone où l'on signe : chaque trait suit le doigt.
     */
    public static class SignatureView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Holds every stroke since the last clear(); each ACTION_DOWN starts a new subpath with
         * moveTo, so separate strokes are not joined.
         */
        private final Path mPath = new Path();

        public SignatureView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // 4 dp converted to pixels: on a screen with density 2.0, the line is 8 px wide.
            mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mPath.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A MOVE event batches the samples taken since the previous event; adding them
                    // keeps fast strokes smooth. With 3 historical samples, 4 segments are added.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        mPath.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    mPath.lineTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    mPath.lineTo(event.getX(), event.getY());
                    break;
                default:
                    // Other actions, such as ACTION_CANCEL, are not consumed and cause no redraw.
                    return false;
            }
            invalidate();
            // Returning true for ACTION_DOWN is what makes the view receive the MOVE and UP events
            // of the same gesture.
            return true;
        }

        public void clear() {
            mPath.reset();
            invalidate();
        }
    }
}
