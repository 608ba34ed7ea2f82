/*
 * Encodes a 7 by 5 PNG, passes it to ImageFullScreenActivity as a base64 data URI in the
 * "img_encoded" extra, and checks that the image view shows a bitmap of the same size. The
 * activity must therefore decode the part after the data URI prefix itself.
 */
package com.synoria.myfmg.ui.connect.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;


import com.synoria.myfmg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageFullScreenActivityTest {

    @Test
    public void showsTheImageOfItsDataUriExtra() {
        Bitmap image = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so decoding gives back 7 by 5; the quality argument has no effect on
        // PNG.
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageFullScreenActivity.class)
                .putExtra("img_encoded", "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));

        ImageFullScreenActivity activity = Robolectric.buildActivity(ImageFullScreenActivity.class, intent).setup().get();

        ImageView view = activity.findViewById(R.id.activity_img_view);
        // The cast expects the activity to set a BitmapDrawable on the view.
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(7, shown.getWidth());
        assertEquals(5, shown.getHeight());
    }
}
