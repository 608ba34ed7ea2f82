/*
 * Robolectric tests that sign a user in, open the profile detail screen from the profile tab, save
 * edits, and check both the screen and the server's USER table in TestApp.SERVER.data. Each test
 * goes through SignIn.as and openDetail, edits fields, taps save, and reads the resulting dialog
 * through message(). user(id) returns the server's own JSONObject, so reading it shows what a save
 * stored, and a put() on it before sign-in changes what the app receives. The last test writes a
 * rotated JPEG and returns it as a gallery pick to check the bitmap the screen displays.
 */
package com.synoria.myfmg.ui.connect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.robolectric.RuntimeEnvironment;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.connect.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfilDetailFragmentTest {

    @Test
    public void savesANewNameAndAvatarThatTheServerThenHolds() throws Exception {
        MainActivity main = SignIn.as("home_lea", "accueil1109");
        View detail = openDetail(main);

        // pick the second avatar, edit the names, save
        detail.findViewById(R.id.profil_detail_edit_image).performClick();
        RecyclerView avatars = detail.findViewById(R.id.profil_detail_edit_image_list_view);
        // The avatar list fills asynchronously; the test waits for its three entries before
        // tapping position 1, the second avatar.
        TestApp.waitFor(() -> avatars.getAdapter().getItemCount() == 3);
        SignIn.row(avatars, 1).performClick();
        ImageView photo = detail.findViewById(R.id.profil_user_image);
        // The chosen avatar decodes 8 pixels wide, so this width shows the new image has replaced
        // the previous one before the names are edited.
        TestApp.waitFor(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 8);
        ((EditText) detail.findViewById(R.id.profil_edit_nom)).setText("Garnier-Roche");
        ((EditText) detail.findViewById(R.id.profil_edit_prenom)).setText("Léa");
        detail.findViewById(R.id.profil_edit_save_btn).performClick();
        // Saving is asynchronous; the result dialog appears only once the server has answered, so
        // the test polls until message() is no longer null.
        TestApp.waitFor(() -> message() != null);

        assertEquals("Profil mis à jour avec succès.", message());
        JSONObject held = user(1109);
        assertEquals("Garnier-Roche", held.getString("USR_LNAME"));
        // The server row must now carry the id of the picked avatar alongside the new last name.
        assertEquals(1002, held.getInt("AVA_ID"));
        // USR_IMAGE holds base64-encoded image bytes; decoding them and finding width 8 shows the
        // avatar's own bitmap was uploaded.
        byte[] png = Base64.decode(held.getString("USR_IMAGE"), Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(8, image.getWidth());
        // the local User row shows it too: the profile tab's name
        View profil = SignIn.tab(main, R.id.action_profil, ProfilFragment.class).requireView();
        // The profile tab reads the local copy of the user, so seeing first name then last name
        // there proves the save updated it, not only the server.
        TestApp.waitFor(() -> "Léa Garnier-Roche".equals(((TextView) profil.findViewById(R.id.profil_user_name)).getText().toString()));
    }

    @Test
    public void savingWithoutAPhotoLeavesThePlaceholderOut() throws Exception {
        // Emptying the photo before sign-in means the app syncs a user with no image; after the
        // save it must still be empty, so whatever the screen draws in place of a photo is not
        // sent.
        user(1109).put("USR_IMAGE", "");
        MainActivity main = SignIn.as("home_lea", "accueil1109");
        View detail = openDetail(main);

        ((EditText) detail.findViewById(R.id.profil_edit_nom)).setText("Garnier-Roche");
        detail.findViewById(R.id.profil_edit_save_btn).performClick();
        TestApp.waitFor(() -> message() != null);

        assertEquals("Profil mis à jour avec succès.", message());
        assertEquals("", user(1109).getString("USR_IMAGE"));
    }

    @Test
    public void anEmptyFieldOrNoNetworkGivesTheCodesMessageAndChangesNothing() throws Exception {
        MainActivity main = SignIn.as("home_lea", "accueil1109");
        View detail = openDetail(main);
        // A text snapshot of the server row, compared at the end to show neither failed save
        // changed any field.
        String before = user(1109).toString();

        ((EditText) detail.findViewById(R.id.profil_edit_prenom)).setText("");
        detail.findViewById(R.id.profil_edit_save_btn).performClick();
        TestApp.waitFor(() -> message() != null);
        // An empty first name is refused with the generic error message.
        assertEquals("Une erreur est survenue, veuillez réessayer.", message());

        // Clears the recorded dialogs so message() reads the next dialog instead of the error
        // above.
        ShadowAlertDialog.reset();
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) detail.findViewById(R.id.profil_edit_prenom)).setText("Léa");
        detail.findViewById(R.id.profil_edit_save_btn).performClick();
        // No wait here: the connectivity message is already shown when performClick returns, so
        // the check happens synchronously within the click.
        assertEquals("Vous devez être connecté à internet pour pouvoir modifier votre profil.", message());
        assertEquals(before, user(1109).toString());
    }

    @Test
    public void aPhotoFromTheGalleryIsTurnedUprightByItsExifOrientation() throws Exception {
        // a 40 x 20 JPEG whose EXIF says "turn 90° clockwise to show"
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A blank 40 x 20 RGB image written as JPEG through the desktop ImageIO library, to which
        // the EXIF tag is added next.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Grants the camera and storage permissions so the photo flow's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = SignIn.as("home_lea", "accueil1109");
        View detail = openDetail(main);

        detail.findViewById(R.id.profil_detail_edit_image).performClick();
        detail.findViewById(R.id.profil_detail_edit_image_photo_btn).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the chooser is the gallery choice, as the ACTION_PICK assertion below
        // confirms.
        shadowOf(chooser).clickOnItem(1);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the file's URI back to the activity as if the gallery had returned it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        // Runs the main looper so the result is handled and the photo decoded before the ImageView
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap shown = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.profil_user_image)).getDrawable()).getBitmap();
        // Rotating 40 x 20 by 90 degrees gives 20 wide by 40 tall; unrotated it would stay 40
        // wide.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    /**
     * Goes to the profile tab, taps its data card, and waits until the last-name field is filled,
     * which shows the user's data has loaded; the email must be filled too.
     */
    private static View openDetail(MainActivity main) {
        View profil = SignIn.tab(main, R.id.action_profil, ProfilFragment.class).requireView();
        View detail = SignIn.open(main, profil.findViewById(R.id.profil_data_layout), ProfilDetailFragment.class).requireView();
        TestApp.waitFor(() -> ((EditText) detail.findViewById(R.id.profil_edit_nom)).getText().length() > 0);
        assertNotEquals("", ((EditText) detail.findViewById(R.id.profil_edit_email)).getText().toString());
        return detail;
    }

    /**
     * Returns null while no dialog has appeared yet, which lets callers poll it inside waitFor.
     */
    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /**
     * Linear search of the server's USER array by USR_ID; a missing id fails the test with an
     * AssertionError.
     */
    private static JSONObject user(int id) throws Exception {
        JSONArray users = TestApp.SERVER.data.getJSONArray("USER");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getInt("USR_ID") == id) return users.getJSONObject(i);
        }
        throw new AssertionError("no user " + id);
    }
}
