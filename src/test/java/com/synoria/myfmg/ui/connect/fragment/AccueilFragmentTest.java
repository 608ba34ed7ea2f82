/*
 * Robolectric tests of the home screen, signed in as users of the test server's data set through
 * the `SignIn` helper. The first test waits for the user card, the poll, the spot pager and the
 * other cards to fill in, checks their values against that data set, then taps the cards one by
 * one, going back to the home screen between taps. The second test votes in the poll and checks
 * both the percentages the screen shows and the vote row the server recorded.
 */
package com.synoria.myfmg.ui.connect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synoria.myfmg.R;
import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.connect.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccueilFragmentTest {

    @Test
    public void homeShowsTheUserAndTheCardsOfTheDataSet() {
        MainActivity main = SignIn.as("home_camille", "accueil1101");
        View home = SignIn.waitShown(main, AccueilFragment.class).requireView();
        // The name, the poll answers and the spots fill in separately, so all three are awaited
        // before any assertion reads them.
        TestApp.waitFor(() -> text(home, R.id.user_complete_name).length() > 0
                && ((RecyclerView) home.findViewById(R.id.sondage_reponses_list)).getAdapter().getItemCount() > 0
                && ((ViewPager) home.findViewById(R.id.spot_pager)).getAdapter().getCount() > 0);

        // user card: 6 of 9 modules done
        assertEquals("Camille MARTIN", text(home, R.id.user_complete_name));
        assertEquals("Vendeurs TV", text(home, R.id.user_role));
        assertEquals("Électro Centre", text(home, R.id.client_name));
        // 6 × 100 / 9 = 66.6…, shown as "66%": the figure is cut, not rounded.
        assertEquals("66%", text(home, R.id.trainings_done_text));
        // 9 modules less the 6 done leaves 3 to do.
        assertEquals("3", text(home, R.id.trainings_to_do_text));
        assertEquals("3", text(home, R.id.trainings_to_gold_text));
        // cards: the poll not yet answered, the running temps fort, the spots, "le saviez-vous", the press review
        assertEquals("Quel format de formation préférez-vous ?", text(home, R.id.sondage_question));
        // The thank-you text is hidden while the user hasn't voted.
        assertEquals(View.GONE, home.findViewById(R.id.sondage_thank_text).getVisibility());
        // Before a vote, each answer row shows its position ("1.") where the scores appear after
        // voting.
        assertEquals("1.", text(SignIn.row(home.findViewById(R.id.sondage_reponses_list), 0), R.id.text_position_sondage_reponse_item));
        assertEquals("Semaine des tablettes", text(home, R.id.temps_fort_title));
        assertEquals("Se termine dans :", text(home, R.id.temps_fort_state));
        // The pager holds one page per entry of the server's SPOT array.
        assertEquals(TestApp.SERVER.data.optJSONArray("SPOT").length(),
                ((ViewPager) home.findViewById(R.id.spot_pager)).getAdapter().getCount());
        for (int id : new int[]{R.id.sondage_layout, R.id.temps_fort_layout, R.id.spot_layout, R.id.le_saviez_vous_layout, R.id.rdp_layout}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }

        // each card opens its page
        ViewPager spots = home.findViewById(R.id.spot_pager);
        // Taps the spot page currently shown and waits for `SpotFragment`.
        SignIn.open(main, spots.getChildAt(spots.getCurrentItem()), SpotFragment.class);
        main.getSupportFragmentManager().popBackStackImmediate();
        // The home view is looked up again after each pop instead of reusing `home`, as the
        // fragment shown after going back is waited for anew.
        SignIn.open(main, SignIn.waitShown(main, AccueilFragment.class).requireView().findViewById(R.id.le_saviez_vous_layout), LSVFragment.class);
        main.getSupportFragmentManager().popBackStackImmediate();
        SignIn.open(main, SignIn.waitShown(main, AccueilFragment.class).requireView().findViewById(R.id.rdp_layout), RDPFragment.class);
    }

    @Test
    public void votingInThePollShowsTheScoresTheServerComputed() throws Exception {
        // Julien, user 1102, has not voted yet in poll 1001, which has two answers.
        MainActivity main = SignIn.as("home_julien", "accueil1102");
        View home = SignIn.waitShown(main, AccueilFragment.class).requireView();
        RecyclerView answers = home.findViewById(R.id.sondage_reponses_list);
        TestApp.waitFor(() -> answers.getAdapter().getItemCount() == 2);

        // "Les quiz": 2 of the 5 votes so far, 3 of 6 with this one
        SignIn.row(answers, 1).performClick();
        TestApp.waitFor(() -> home.findViewById(R.id.sondage_thank_text).getVisibility() == View.VISIBLE
                && "50%".equals(text(SignIn.row(answers, 1), R.id.text_position_sondage_reponse_item)));

        // The other answer holds the remaining 3 of 6 votes, also 50%.
        assertEquals("50%", text(SignIn.row(answers, 0), R.id.text_position_sondage_reponse_item));
        assertEquals("Les quiz", text(SignIn.row(answers, 1), R.id.text_sondage_reponse_item));
        JSONArray votes = TestApp.SERVER.data.getJSONArray("SONDAGE_VOTES");
        boolean recorded = false;
        for (int i = 0; i < votes.length(); i++) {
            JSONObject v = votes.getJSONObject(i);
            // The vote must be stored for user 1102, poll 1001 and answer 1002, the answer tapped
            // in row 1.
            recorded |= v.getInt("USR_ID") == 1102 && v.getInt("SON_ID") == 1001 && v.getInt("SOA_ID") == 1002;
        }
        assertTrue(recorded);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
