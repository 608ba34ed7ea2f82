/*
 * Checks the signature flow end to end: PictureUtils.signAndSave starts SignatureActivity for a
 * result from a fragment, and the test builds the activity from that very intent, draws a stroke
 * on the pad with touch events and presses confirm. It then checks the activity finished with
 * RESULT_OK, that the file at the path signAndSave returned is a PNG the size of the pad, and that
 * the pad draws a path through the three touched points.
 */
package com.synoria.myfmg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.helper.PictureUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {

    @Test
    public void savesWhatWasDrawnAsPngAndReturnsOk() throws Exception {
        // signAndSave needs a fragment attached to a host so it can start an activity for a
        // result; an empty Fragment added by tag is enough.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "sign").commitNow();
        // The returned path is where the signature is to be written; the file is read only after
        // confirming.
        File png = new File(PictureUtils.signAndSave(fragment, "signature_test", "docs").getPath());
        // The started intent carries whatever signAndSave put in it, so SignatureActivity is built
        // from it rather than from a new intent.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class, started).setup().get();

        View pad = activity.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        // Down at (10,20), move to (60,40), up at (90,80), all sharing one downTime; the expected
        // path is MOVE_TO then two LINE_TO at those same points, so the up event adds a segment
        // too.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 80, 0));
        activity.findViewById(R.id.signature_valider).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        byte[] bytes = Files.readAllBytes(png.toPath());
        // The first four bytes must be the PNG signature.
        assertTrue(Arrays.equals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(bytes, 4)));
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The bitmap takes the pad view's width and height.
        assertEquals(pad.getWidth(), saved.getWidth());
        assertEquals(pad.getHeight(), saved.getHeight());

        // Robolectric's default (legacy) graphics keep no pixels of a path: the pad's drawing holds the stroke
        Canvas canvas = new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888));
        pad.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // getDrawnPath(0) is the first path drawn on this canvas, and its recorded points are what
        // the pad kept from the touches.
        List<ShadowPath.Point> points = ((ShadowPath) Shadow.extract(drawn.getDrawnPath(0))).getPoints();
        assertEquals("[Point(10.0,20.0,MOVE_TO), Point(60.0,40.0,LINE_TO), Point(90.0,80.0,LINE_TO)]", points.toString());
    }
}
