package com.synoria.myfmg.ui.connect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.connect.activity.LoginActivity;
import com.synoria.myfmg.ui.connect.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Battles (T6) and rankings (T7) of the training app, as users of stubs/server/data/battles.json play them. */
@RunWith(RobolectricTestRunner.class)
public class BattlesTest {

    @Test
    public void aDuelIsPlayedAnsweredAndWonByTheBetterScore() throws Exception {
        // Bruno (1402) registers first, as the app does
        JSONObject bruno = new JSONObject(post("battle_inscription", "id=1402&btl_id=141"));
        int duel = bruno.getInt("duel");

        MainActivity main = signIn("battle.alice", "duel-alice");
        await(() -> visible(main.findViewById(R.id.battle_started_layout)));
        main.findViewById(R.id.see_battle_text).performClick();

        // Alice is registered into Bruno's duel and sees it among the battle's duels
        await(() -> main.findViewById(R.id.battle_consultation_rival_text) != null
                && ((TextView) main.findViewById(R.id.battle_consultation_rival_text)).getText().toString().equals("Vous jouez contre Bruno Petit"));
        assertEquals(1401, duelRow(duel).getInt("USR_2_ID"));
        RecyclerView duels = main.findViewById(R.id.battle_consultation_list);
        await(() -> duels.getChildCount() == 2);

        main.findViewById(R.id.battle_consultation_start_btn).performClick();
        // right, wrong, right
        answer(main, "Combien de faces a un cube ?", "Six");
        TextView correction = main.findViewById(R.id.battle_quiz_correction_text);
        assertTrue(correction.getText().toString().startsWith("Bravo !"));
        assertEquals(color(main, R.color.greenProgress), correction.getCurrentTextColor());
        main.findViewById(R.id.battle_quiz_next_btn).performClick();
        answer(main, "Quelles couleurs sont des couleurs primaires ?", "Vert");
        assertTrue(correction.getText().toString().startsWith("Oups ce n'est pas juste"));
        assertEquals(color(main, R.color.redProgress), correction.getCurrentTextColor());
        main.findViewById(R.id.battle_quiz_next_btn).performClick();
        answer(main, "En quelle année a eu lieu la Révolution française ?", "1789");
        assertTrue(visible(main.findViewById(R.id.battle_quiz_finish_btn)));
        assertEquals("[1, 0, 1]", scores(duel, 1401).toString());

        // Bruno answers everything right: the server makes him the winner, and Alice's duel shows it
        String all = "[{\"QUQ_ID\":\"14101\",\"REPONSE\":[{\"QUA_ID\":\"141012\",\"QUA_CHECKED\":\"1\"}]},"
                + "{\"QUQ_ID\":\"14102\",\"REPONSE\":[{\"QUA_ID\":\"141021\",\"QUA_CHECKED\":\"1\"},{\"QUA_ID\":\"141023\",\"QUA_CHECKED\":\"1\"}]},"
                + "{\"QUQ_ID\":\"14103\",\"REPONSE\":[{\"QUA_ID\":\"141031\",\"QUA_CHECKED\":\"1\"}]}]";
        post("battle_reponse", "id=1402&btl_id=141&qiz_id=1410&usb_id=" + duel + "&reponse="
                + java.net.URLEncoder.encode(Base64.getEncoder().encodeToString(all.getBytes(StandardCharsets.UTF_8)), "UTF-8"));
        assertEquals(1402, duelRow(duel).getInt("USB_VAINQUEUR_ID"));
        main.findViewById(R.id.battle_quiz_finish_btn).performClick();
        await(() -> {
            View row = ownDuelRow(main);
            return row != null && visible(row.findViewById(R.id.battle_item_winner_1_layout));
        });
        assertEquals(View.INVISIBLE, ownDuelRow(main).findViewById(R.id.battle_item_winner_2_layout).getVisibility());
    }

    @Test
    public void theBattleRankingAndTheRankingsByTypeListTheDataSetsEntries() {
        MainActivity main = signIn("battle.chloe", "duel-chloe");
        await(() -> visible(main.findViewById(R.id.battle_started_layout)));
        main.findViewById(R.id.see_battle_text).performClick();

        await(() -> texts(main.findViewById(R.id.battle_ranking_list_view), R.id.battle_ranking_item_title)
                .equals(List.of("DAVID LEROY", "CHLOÉ DURAND", "EMMA MOREAU")));

        // the rankings by type: first tab of the profile's Hall of Fame
        main.findViewById(R.id.action_profil).performClick();
        await(() -> visible(main.findViewById(R.id.profil_hof_layout)));
        main.findViewById(R.id.profil_hof_layout).performClick();
        await(() -> texts(main.findViewById(R.id.classement_list_view), R.id.classement_name_item)
                .equals(List.of("Emma Moreau", "Chloé Durand", "David Leroy")));
        RecyclerView rankings = main.findViewById(R.id.classement_list_view);
        assertEquals(List.of("1", "2", "3"), texts(rankings, R.id.classement_rang_item));
        assertEquals(List.of("320", "275", "190"), texts(rankings, R.id.classement_points_item));
        RecyclerView types = main.findViewById(R.id.classement_type_list_view);
        types.getChildAt(1).performClick();
        await(() -> texts(rankings, R.id.classement_name_item).equals(List.of("David Leroy", "Chloé Durand")));
        assertEquals(List.of("60", "40"), texts(rankings, R.id.classement_points_item));
    }

    /** The texts of the view id in each row of the list, in order. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Ticks the choice labelled choice of the question shown, validates, and waits for the server's OK. */
    private static void answer(MainActivity main, String question, String choice) {
        await(() -> main.findViewById(R.id.battle_quiz_question_text) != null
                && ((TextView) main.findViewById(R.id.battle_quiz_question_text)).getText().toString().equals(question)
                && row(main.findViewById(R.id.battle_quiz_reponses_list), choice) != null);
        ((CheckBox) row(main.findViewById(R.id.battle_quiz_reponses_list), choice).findViewById(R.id.quiz_reponses_checkbox_item)).performClick();
        main.findViewById(R.id.battle_quiz_validate_btn).performClick();
        await(() -> visible(main.findViewById(R.id.buttons_area)));
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.quiz_reponses_text_item)).getText().toString().equals(text)) return row;
        }
        return null;
    }

    /** The row the consultation marks as the user's own duel. */
    private static View ownDuelRow(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.battle_consultation_list);
        if (list == null) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View layout = list.getChildAt(i).findViewById(R.id.battle_item_layout);
            if (((android.graphics.drawable.ColorDrawable) layout.getBackground()).getColor() == color(main, R.color.colorPrimaryTransparent)) {
                return layout;
            }
        }
        return null;
    }

    static MainActivity signIn(String login, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_login_edit)).setText(login);
        ((EditText) activity.findViewById(R.id.login_password_edit)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static JSONObject duelRow(int duel) throws Exception {
        JSONArray duels = TestApp.SERVER.data.getJSONArray("BATTLE_DUELS");
        for (int i = 0; i < duels.length(); i++) {
            if (duels.getJSONObject(i).getInt("USB_ID") == duel) return duels.getJSONObject(i);
        }
        throw new AssertionError("no duel " + duel);
    }

    /** The scores the server holds for this player's answers in the duel, in answer order. */
    private static List<Integer> scores(int duel, int user) throws Exception {
        List<Integer> scores = new ArrayList<>();
        JSONArray answers = TestApp.SERVER.data.getJSONArray("BATTLE_ANSWERS");
        for (int i = 0; i < answers.length(); i++) {
            JSONObject a = answers.getJSONObject(i);
            if (a.getInt("USB_ID") == duel && a.getInt("USR_ID") == user) scores.add(a.getInt("QUA_CORRECT"));
        }
        return scores;
    }

    /** A form POST to the stand-in server, as the app sends it. */
    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.SERVER.url() + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static boolean visible(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return view != null;
    }

    private static int color(MainActivity main, int id) {
        return ContextCompat.getColor(main, id);
    }

    /** Runs the main looper, its clock going on (layout passes, delayed posts), until the condition holds. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
