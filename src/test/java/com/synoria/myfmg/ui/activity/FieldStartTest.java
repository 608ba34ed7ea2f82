/*
 * Drives the field app's MainActivity under Robolectric, starting it with the package's launch
 * intent and draining the main looper so fragment transactions and dialogs have settled before
 * anything is asserted. The static helpers launch, shown and dialogMessage are what every test
 * builds on, and profil() reads back the preferences a profile save writes. A saved code gets its
 * answer from a server off the main thread, so those tests wait with TestApp.waitFor or pump the
 * looper before reading results.
 */
package com.synoria.myfmg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.synoria.myfmg.R;
import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.fragment.AccueilFragment;
import com.synoria.myfmg.ui.fragment.ProfilFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Field app start, first-run profile and left menu, through MainActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class FieldStartTest {

    /**
     * The application Robolectric creates for each test; profil() reads its preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds MainActivity with the intent the package manager returns for the package's launcher
     * entry, so the activity gets what a launcher start gives it; setup() runs create, start and
     * resume, and the idle pass then runs what those steps posted.
     */
    static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles first so a pending commit has landed, then returns the fragment in the content
     * container, or null if none has been added.
     */
    static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    /**
     * Reads the message text of the latest dialog, cast to the androidx AlertDialog; it needs some
     * dialog to have been shown, as getLatestDialog is otherwise null.
     */
    static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The preferences file the profile screen saves into.
     */
    private SharedPreferences profil() {
        return app.getSharedPreferences("profil_data", Context.MODE_PRIVATE);
    }

    /**
     * With empty preferences, the first start lands on the profile screen with its welcome dialog,
     * and the menu button stays invisible until a code is saved.
     */
    @Test
    public void firstRunShowsTheProfileAndTheWelcomeDialog() {
        MainActivity activity = launch();

        assertTrue(shown(activity) instanceof ProfilFragment);
        assertEquals("Mon profil", MainActivity.getTitre());
        assertTrue(dialogMessage().startsWith("Bienvenue sur MyFMG !"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.action_bar_profil_menu).getVisibility());
    }

    /**
     * DEMO1 is a code the test server knows; saving it stores the code, the location choice, the
     * platform entries by index and the labels that later title the home buttons.
     */
    @Test
    public void aKnownCodeSavesItsPlatformsAndLabelsAndTheNextStartShowsHome() {
        MainActivity activity = launch();
        ((EditText) activity.findViewById(R.id.profil_code)).setText("DEMO1");
        ((Switch) activity.findViewById(R.id.profil_geoloc)).setChecked(false);
        activity.findViewById(R.id.profil_save).performClick();
        // The save depends on the server's reply, so the test waits for home to replace the
        // profile instead of checking at once.
        TestApp.waitFor(() -> shown(activity) instanceof AccueilFragment);

        SharedPreferences p = profil();
        assertEquals("DEMO1", p.getString("code", ""));
        // The switch was turned off just before saving, and that choice is stored as "n".
        assertEquals("n", p.getString("geoloc", ""));
        assertEquals(2, p.getInt("nb_plateformes", 0));
        assertEquals("nord;Nord", p.getString("fdv_plateforme0", ""));
        assertEquals("sud;Sud", p.getString("fdv_plateforme1", ""));
        // vad_plateformes counts two entries; only the one at index 1 is checked.
        assertEquals(2, p.getInt("vad_plateformes", 0));
        assertEquals("vadnord", p.getString("vad_plateforme1", ""));
        assertEquals("Animations magasins", p.getString("ANIMATION_LIBELLE", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.action_bar_profil_menu).getVisibility());

        // A second launch in the same test reads the saved preferences, so it skips the profile
        // and its home buttons carry the stored labels.
        MainActivity next = launch();
        assertTrue(shown(next) instanceof AccueilFragment);
        assertEquals("Animations magasins", ((Button) next.findViewById(R.id.btn_animation)).getText().toString());
        assertEquals("PLV et affichage", ((Button) next.findViewById(R.id.btn_plv)).getText().toString());
        assertEquals("Vente à distance", ((Button) next.findViewById(R.id.btn_vad)).getText().toString());
        assertEquals("Force de vente", ((Button) next.findViewById(R.id.btn_fdv)).getText().toString());
    }

    /**
     * An empty code is refused at once with no wait, while an unknown code needs the server's
     * answer; neither stores a code nor leaves the profile screen.
     */
    @Test
    public void anEmptyOrUnknownCodeIsRefusedWithAMessage() {
        MainActivity activity = launch();
        activity.findViewById(R.id.profil_save).performClick();
        assertEquals("Veuillez saisir votre code.", dialogMessage());

        ((EditText) activity.findViewById(R.id.profil_code)).setText("INCONNU");
        activity.findViewById(R.id.profil_save).performClick();
        // The empty-code dialog stays the latest until the reply arrives, so the message is
        // re-read until it changes.
        TestApp.waitFor(() -> dialogMessage().equals("Code inconnu."));
        assertEquals("", profil().getString("code", ""));
        assertTrue(shown(activity) instanceof ProfilFragment);
    }

    /**
     * Removes the profile fragment while the server's reply is queued for the main thread, then
     * lets the looper run it; the reply must store nothing.
     */
    @Test
    public void aReplyThatComesAfterTheProfileScreenHasGoneIsDropped() throws Exception {
        MainActivity activity = launch();
        Fragment profile = shown(activity);
        ((EditText) activity.findViewById(R.id.profil_code)).setText("DEMO1");
        activity.findViewById(R.id.profil_save).performClick();
        Thread.sleep(300);  // the server has answered; the reply waits for the main thread
        // commitNow removes the fragment synchronously, before the queued reply gets a chance to
        // run.
        activity.getSupportFragmentManager().beginTransaction().remove(profile).commitNow();
        // Twenty idle passes 10 ms apart give a reply still in transit about 200 ms to arrive and
        // be handled.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("", profil().getString("code", ""));
    }

    @Test
    public void theLeftMenuOpensClosesAndReachesItsEntries() {
        // A seeded code makes the start go straight to home, where the menu button is visible and
        // clickable.
        profil().edit().putString("code", "DEMO2").putString("geoloc", "n").commit();
        MainActivity activity = launch();
        View menuButton = activity.findViewById(R.id.action_bar_profil_menu);
        View menuFrame = activity.findViewById(R.id.menu_frame);

        // The one button toggles both the menu frame and the blur overlay: a first click shows
        // both, a second hides both with GONE rather than INVISIBLE.
        menuButton.performClick();
        assertEquals(View.VISIBLE, menuFrame.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blur).getVisibility());
        menuButton.performClick();
        assertEquals(View.GONE, menuFrame.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.blur).getVisibility());

        String[] expected = {"ProfilFragment", "AccueilFragment", "NotificationFragment", "InfoFragment"};
        // Rows are clicked out of order, 1, 0, 2, 3, and each must open the fragment at the same
        // index of expected: row 1 opens ProfilFragment, row 0 AccueilFragment.
        int[] rows = {1, 0, 2, 3};
        for (int i = 0; i < rows.length; i++) {
            menuButton.performClick();
            // Idles so the opened menu's list is populated before an item is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            ListView menu = activity.findViewById(R.id.menu);
            // performItemClick reports whether a click listener handled the row, so this also
            // proves each row exists.
            assertTrue(shadowOf(menu).performItemClick(rows[i]));
            assertEquals(expected[i], shown(activity).getClass().getSimpleName());
            // Choosing an entry closes the menu, so the next round opens it again.
            assertEquals(View.GONE, menuFrame.getVisibility());
        }
        // The static menu flag agrees with the frame being closed.
        assertFalse(MainActivity.isMenuShowed());
    }
}
