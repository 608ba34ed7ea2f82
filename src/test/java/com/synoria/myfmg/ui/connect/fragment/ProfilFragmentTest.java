/*
 * Robolectric tests of the profile tab: what it shows a user with and without habilitations, the
 * path into the points, hall of fame and shop screens and back, and logout. Screens are opened
 * through SignIn helpers that tap a card and wait until the content area holds the expected
 * fragment; going back uses popBackStackImmediate followed by waitShown. hallOfFame looks up the
 * ranking fragment inside the shown screen's child fragments, and column scans a RecyclerView for
 * the row whose name text matches, reading another of its TextViews.
 */
package com.synoria.myfmg.ui.connect.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synoria.myfmg.R;
import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.connect.activity.LoginActivity;
import com.synoria.myfmg.ui.connect.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfilFragmentTest {

    @Test
    public void pointsAndHallOfFameListTheUsersEntries() {
        MainActivity main = SignIn.as("home_sophie", "accueil1103");
        View profil = SignIn.tab(main, R.id.action_profil, ProfilFragment.class).requireView();
        // Waiting for the training percentage shows the profile data has arrived before the name
        // is read.
        TestApp.waitFor(() -> text(profil, R.id.trainings_done_text).equals("70%"));
        assertEquals("Sophie Petit", text(profil, R.id.profil_user_name));

        // her 3 entries only: the server holds other users' points too
        View points = SignIn.open(main, profil.findViewById(R.id.profil_points_layout), ProfilPointsFragment.class).requireView();
        RecyclerView list = points.findViewById(R.id.profil_detail_points_list_view);
        // The adapter is attached and filled asynchronously; only once it has rows is the exact
        // count of 3 meaningful.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Bonus temps fort", text(SignIn.row(list, 0), R.id.profil_points_motif_item));
        assertEquals("50", text(SignIn.row(list, 0), R.id.profil_points_points_item));

        // Pops the points screen so the profile screen comes back and its next card can be tapped.
        main.getSupportFragmentManager().popBackStackImmediate();
        View back = SignIn.waitShown(main, ProfilFragment.class).requireView();
        View hof = SignIn.open(main, back.findViewById(R.id.profil_hof_layout), HallOfFameNewFragment.class).requireView();
        // Both cards become visible only after their rankings load, so their descriptions are read
        // after this wait.
        TestApp.waitFor(() -> hof.findViewById(R.id.concours_national_layout).getVisibility() == View.VISIBLE
                && hof.findViewById(R.id.temps_fort_layout).getVisibility() == View.VISIBLE);
        assertEquals("Vous êtes 2 avec 640 pts.\nLe 1er au classement a gagné 980 pts.", text(hof, R.id.concours_national_description));
        assertEquals("Vous êtes 1er avec 150 pts", text(hof, R.id.temps_fort_description));
        // its "Hall of Fame" tab: her rank in the national contest, her temps-fort points, her perfect quizzes
        ((ViewPager) hof.findViewById(R.id.hof_pager)).setCurrentItem(1);
        // The pager builds its page fragment lazily, so the test waits for both the fragment and
        // its view.
        TestApp.waitFor(() -> hallOfFame(main) != null && hallOfFame(main).getView() != null);
        View lists = hallOfFame(main).requireView();
        assertEquals("2", column(lists, R.id.hof_concours_national_list_view, R.id.concours_national_name_item, "Sophie Petit", R.id.concours_national_rang_item));
        // Each type button switches which ranking list is shown; column waits for the chosen list
        // to be visible and filled.
        lists.findViewById(R.id.hof_type_temps_fort).performClick();
        assertEquals("150", column(lists, R.id.hof_temps_fort_list_view, R.id.classement_temps_fort_name_item, "Sophie Petit", R.id.classement_temps_fort_rang_item));
        lists.findViewById(R.id.hof_type_sans_faute).performClick();
        assertEquals("9", column(lists, R.id.hof_sans_faute_list_view, R.id.classement_sans_faute_name_item, "Sophie Petit", R.id.classement_sans_faute_rang_item));

        // and the gift shop, the server's page
        main.getSupportFragmentManager().popBackStackImmediate();
        View again = SignIn.waitShown(main, ProfilFragment.class).requireView();
        // Only checks that the shop card opens a WebViewFragment.
        SignIn.open(main, again.findViewById(R.id.profil_boutique_layout), WebViewFragment.class);
    }

    @Test
    public void aUserWithoutTheHabilitationsSeesNeitherPointsNorHallOfFameNorShop() {
        MainActivity main = SignIn.as("home_lucas", "accueil1104");
        View profil = SignIn.tab(main, R.id.action_profil, ProfilFragment.class).requireView();

        for (int id : new int[]{R.id.profil_points_layout, R.id.profil_hof_layout, R.id.profil_boutique_layout, R.id.profil_politique_layout}) {
            assertEquals(View.GONE, profil.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, profil.findViewById(R.id.profil_data_layout).getVisibility());
    }

    @Test
    public void logoutAsksThenSignsOutToTheLoginScreen() {
        MainActivity main = SignIn.as("home_lucas", "accueil1104");
        View profil = SignIn.tab(main, R.id.action_profil, ProfilFragment.class).requireView();

        profil.findViewById(R.id.profil_logout_layout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the logout in the dialog.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the logout work and the start of the login screen complete.
        shadowOf(Looper.getMainLooper()).idle();

        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("SUCCEEDED", login.getStringExtra("LOGOUT"));
        // The stored user_id becomes 0; the default -1 would only be returned if the key were
        // absent, so 0 shows it was written.
        assertEquals(0, main.getSharedPreferences("profil", Context.MODE_PRIVATE).getInt("user_id", -1));
    }

    /**
     * Returns null until the pager has created the ranking fragment, which is what callers poll
     * for.
     */
    private static HallOfFameFragment hallOfFame(MainActivity main) {
        for (Fragment f : SignIn.shown(main).getChildFragmentManager().getFragments()) {
            if (f instanceof HallOfFameFragment) return (HallOfFameFragment) f;
        }
        return null;
    }

    /** The text in column of the list's row whose name item reads name. */
    private static String column(View root, int listId, int nameId, String name, int column) {
        RecyclerView list = root.findViewById(listId);
        // Lists for other types may be hidden or empty right after a switch, so this waits for the
        // list to be visible and filled.
        TestApp.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = SignIn.row(list, i);
            // Row texts bind after layout, so each row's name is waited for before it is compared.
            TestApp.waitFor(() -> text(row, nameId).length() > 0);
            if (name.equals(text(row, nameId))) return text(row, column);
        }
        // Fails the test when no row carries the name.
        throw new AssertionError(name + " not listed");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
