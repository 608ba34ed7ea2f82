/*
 * Robolectric tests of the menu tab's tile list. They sign in through the SignIn helper and read
 * each tile's label off the menu's RecyclerView. They then check which tiles an account sees and
 * which fragment each tile opens. The first test walks the tiles by index, so its screens list
 * must stay in the same order as its expected titles.
 */
package com.synoria.myfmg.ui.connect.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.happitraining.fragment.ParoleExpertFragment;
import com.synoria.myfmg.R;
import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.connect.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    @Test
    public void eachTileTheUserMayAccessOpensItsScreen() {
        MainActivity main = SignIn.as("home_camille", "accueil1101");
        // The tab helper selects the menu action and returns the MenuFragment it shows. The
        // fragment's menu_list_view holds one row per tile.
        RecyclerView tiles = SignIn.tab(main, R.id.action_menu, MenuFragment.class).requireView().findViewById(R.id.menu_list_view);
        // one brand opens its argumentaires at once, several open the brand list
        Class<? extends Fragment> argumentaire = TestApp.SERVER.data.optJSONArray("PRODUITMARQUE").length() == 1
                ? ProduitArgumentaireFragment.class : ProduitArgumentaireMarqueFragment.class;
        // Entry i pairs with title i in the assertion below. Two tiles, "Site client" and
        // "Bibliothèque", both lead to WebViewFragment.
        List<Class<? extends Fragment>> screens = Arrays.asList(ParoleExpertFragment.class, argumentaire,
                CommunicationFragment.class, SocialsFragment.class, WebViewFragment.class, ContactFragment.class,
                FAQFragment.class, MessagerieFragment.class, WebViewFragment.class);
        assertEquals(Arrays.asList("Paroles d'experts", "Argumentaire", "Statements officiels", "Réseaux sociaux",
                "Site client", "Contacts", "FAQ", "Assistance", "Bibliothèque"), titles(tiles));

        for (int i = 0; i < screens.size(); i++) {
            // popBackStack only enqueues the pop, so this waits for an empty back stack before
            // looking for the menu again. On the first pass the stack is already empty.
            TestApp.waitFor(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 0);
            // The menu view is looked up again each round instead of reusing tiles, because coming
            // back from a screen can give the fragment a new view.
            RecyclerView menu = SignIn.waitShown(main, MenuFragment.class).requireView().findViewById(R.id.menu_list_view);
            SignIn.open(main, SignIn.row(menu, i), screens.get(i));
            main.getSupportFragmentManager().popBackStack();
        }
    }

    @Test
    public void aUserSeesOnlyTheTilesOfTheirHabilitations() {
        MainActivity main = SignIn.as("home_lucas", "accueil1104");
        RecyclerView tiles = SignIn.tab(main, R.id.action_menu, MenuFragment.class).requireView().findViewById(R.id.menu_list_view);

        // This account gets four of the nine tiles, in the same relative order as the full menu.
        assertEquals(Arrays.asList("Paroles d'experts", "Contacts", "FAQ", "Bibliothèque"), titles(tiles));
    }

    /**
     * Collects the label of every adapter position in order, taking each row view from SignIn.row.
     */
    private static List<String> titles(RecyclerView tiles) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View tile = SignIn.row(tiles, i);
            titles.add(((TextView) tile.findViewById(R.id.text_menu_item)).getText().toString());
        }
        return titles;
    }
}
