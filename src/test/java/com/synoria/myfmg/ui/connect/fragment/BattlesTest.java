package com.synoria.myfmg.ui.connect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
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
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Battles (T6) and rankings (T7) of the training app, played by the users of stubs/server/data/battles.json. */
@RunWith(RobolectricTestRunner.class)
public class BattlesTest {

    private ActivityController<MainActivity> host;

    /** Stops the screens' polling timers. */
    @After
    public void pause() {
        if (host != null) host.pause();
    }

    @Test
    public void aDuelIsPlayedAnsweredAndWonByTheBetterScore() throws Exception {
        // Bruno registers first, as the app does
        int duel = new JSONObject(post("battle_inscription", "id=1402&btl_id=141")).getInt("duel");

        MainActivity main = openBattle("battle.alice", "duel-alice");
        // Alice is registered into Bruno's duel and sees it among the battle's duels
        await(() -> ownDuelRow(main) != null && text(main, R.id.battle_consultation_rival_text).equals("Vous jouez contre Bruno Petit"));
        assertEquals(1401, duelRow(duel).getInt("USR_2_ID"));
        // among the battle's other duels (two played before)
        assertTrue(((RecyclerView) main.findViewById(R.id.battle_consultation_list)).getAdapter().getItemCount() >= 3);

        main.findViewById(R.id.battle_consultation_start_btn).performClick();
        answer(main, "Combien de faces a un cube ?", "Six");
        await(() -> visible(main.findViewById(R.id.buttons_area)));
        TextView correction = main.findViewById(R.id.battle_quiz_correction_text);
        assertTrue(correction.getText().toString().startsWith("Bravo !"));
        assertEquals(color(main, R.color.greenProgress), correction.getCurrentTextColor());
        main.findViewById(R.id.battle_quiz_next_btn).performClick();
        answer(main, "Quelles couleurs sont des couleurs primaires ?", "Vert");
        await(() -> visible(main.findViewById(R.id.buttons_area)));
        assertTrue(correction.getText().toString().startsWith("Oups ce n'est pas juste"));
        assertEquals(color(main, R.color.redProgress), correction.getCurrentTextColor());
        main.findViewById(R.id.battle_quiz_next_btn).performClick();
        answer(main, "En quelle année a eu lieu la Révolution française ?", "1789");
        await(() -> visible(main.findViewById(R.id.battle_quiz_finish_btn)));
        assertEquals("[1, 0, 1]", scores(duel, 1401).toString());

        // Bruno answers everything right: the server makes him the winner, and Alice's duel shows it
        String all = "[{\"QUQ_ID\":\"14101\",\"REPONSE\":[{\"QUA_ID\":\"141012\",\"QUA_CHECKED\":\"1\"}]},"
                + "{\"QUQ_ID\":\"14102\",\"REPONSE\":[{\"QUA_ID\":\"141021\",\"QUA_CHECKED\":\"1\"},{\"QUA_ID\":\"141023\",\"QUA_CHECKED\":\"1\"}]},"
                + "{\"QUQ_ID\":\"14103\",\"REPONSE\":[{\"QUA_ID\":\"141031\",\"QUA_CHECKED\":\"1\"}]}]";
        post("battle_reponse", "id=1402&btl_id=141&qiz_id=1410&usb_id=" + duel + "&reponse="
                + URLEncoder.encode(Base64.getEncoder().encodeToString(all.getBytes(StandardCharsets.UTF_8)), "UTF-8"));
        assertEquals(1402, duelRow(duel).getInt("USB_VAINQUEUR_ID"));
        main.findViewById(R.id.battle_quiz_finish_btn).performClick();
        await(() -> ownDuelRow(main) != null && visible(ownDuelRow(main).findViewById(R.id.battle_item_winner_1_layout)));
        assertEquals(View.INVISIBLE, ownDuelRow(main).findViewById(R.id.battle_item_winner_2_layout).getVisibility());
    }

    @Test
    public void withoutARivalThePlayerWaitsUntilTheLatestStartThenSeesTheRivalWhoRegisters() throws Exception {
        MainActivity main = openBattle("battle.denis", "duel-denis");
        await(() -> ownDuelRow(main) != null && visible(main.findViewById(R.id.battle_consultation_wait_rival_text)));
        assertEquals(View.GONE, main.findViewById(R.id.battle_consultation_start_btn).getVisibility());

        post("battle_inscription", "id=1407&btl_id=141");
        // the battle screen's next poll brings Elsa
        await(() -> ownDuelRow(main) != null && text(main, R.id.battle_consultation_rival_text).equals("Vous jouez contre Elsa Girard"));
        assertTrue(visible(main.findViewById(R.id.battle_consultation_start_btn)));
        assertEquals(View.GONE, main.findViewById(R.id.battle_consultation_wait_rival_text).getVisibility());
    }

    @Test
    public void anAnswerTheServerRefusesShowsTheErrorAndIsNotCounted() throws Exception {
        post("battle_inscription", "id=1409&btl_id=141");
        MainActivity main = openBattle("battle.fanny", "duel-fanny");
        await(() -> ownDuelRow(main) != null && visible(main.findViewById(R.id.battle_consultation_start_btn)));
        main.findViewById(R.id.battle_consultation_start_btn).performClick();

        // the battle closes on the server before Fanny's first answer
        String end = endBattle("2024-06-30 20:00:00");
        try {
            answer(main, "Combien de faces a un cube ?", "Six");
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            endBattle(end);
        }
        assertEquals("Une erreur est survenue, veuillez réessayer.",
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(visible(main.findViewById(R.id.buttons_area)));
        assertTrue(visible(main.findViewById(R.id.battle_quiz_validate_btn)));
        JSONArray answers = TestApp.SERVER.data.getJSONArray("BATTLE_ANSWERS");
        for (int i = 0; i < answers.length(); i++) assertTrue(answers.getJSONObject(i).getInt("USR_ID") != 1408);
    }

    @Test
    public void theBattleRankingAndTheRankingsByTypeListTheDataSetsEntries() throws Exception {
        // once the battle is over, the home screen's battle card opens its winners
        String end = endBattle("2024-06-30 20:00:00");
        MainActivity main;
        try {
            main = openBattle("battle.chloe", "duel-chloe");
        } finally {
            endBattle(end);
        }
        await(() -> texts(main.findViewById(R.id.battle_ranking_list_view), R.id.battle_ranking_item_title)
                .equals(List.of("EMMA MOREAU", "CHLOÉ DURAND")));

        // the rankings by type: the first tab of the profile's Hall of Fame
        main.findViewById(R.id.action_profil).performClick();
        await(() -> visible(main.findViewById(R.id.profil_hof_layout)));
        main.findViewById(R.id.profil_hof_layout).performClick();
        await(() -> texts(main.findViewById(R.id.classement_list_view), R.id.classement_name_item)
                .equals(List.of("Emma Moreau", "Chloé Durand", "David Leroy")));
        RecyclerView rankings = main.findViewById(R.id.classement_list_view);
        assertEquals(List.of("1", "2", "3"), texts(rankings, R.id.classement_rang_item));
        assertEquals(List.of("320", "275", "190"), texts(rankings, R.id.classement_points_item));
        ((RecyclerView) main.findViewById(R.id.classement_type_list_view)).getChildAt(1).performClick();
        await(() -> texts(rankings, R.id.classement_name_item).equals(List.of("David Leroy", "Chloé Durand")));
        assertEquals(List.of("60", "40"), texts(rankings, R.id.classement_points_item));
    }

    /** Signs in, then opens the battle of the home screen's battle card. */
    private MainActivity openBattle(String login, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_login_edit)).setText(login);
        ((EditText) activity.findViewById(R.id.login_password_edit)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        host = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = host.get();
        await(() -> visible(main.findViewById(R.id.battle_started_layout)));
        main.findViewById(R.id.see_battle_text).performClick();
        return main;
    }

    /** Ticks the choice of the question shown and validates. */
    private static void answer(MainActivity main, String question, String choice) {
        await(() -> text(main, R.id.battle_quiz_question_text).equals(question) && choice(main, choice) != null);
        choice(main, choice).findViewById(R.id.quiz_reponses_checkbox_item).performClick();
        main.findViewById(R.id.battle_quiz_validate_btn).performClick();
    }

    private static View choice(MainActivity main, String text) {
        RecyclerView list = main.findViewById(R.id.battle_quiz_reponses_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.quiz_reponses_text_item)).getText().toString().equals(text)) return row;
        }
        return null;
    }

    /** The row the battle screen marks as the user's own duel, the list scrolled to its newest duel: the user's here. */
    private static View ownDuelRow(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.battle_consultation_list);
        if (list != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View layout = list.getChildAt(i).findViewById(R.id.battle_item_layout);
            if (((ColorDrawable) layout.getBackground()).getColor() == color(main, R.color.colorPrimaryTransparent)) return layout;
        }
        return null;
    }

    /** The texts of the view id in each row of the list, in order. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Sets the end of the battle on the server; its previous end. */
    private static String endBattle(String end) throws Exception {
        synchronized (TestApp.SERVER) {
            JSONArray battles = TestApp.SERVER.data.getJSONArray("BATTLE");
            for (int i = 0; i < battles.length(); i++) {
                JSONObject battle = battles.getJSONObject(i);
                if (battle.getInt("BTL_ID") == 141) {
                    String was = battle.getString("BTL_FIN");
                    battle.put("BTL_FIN", end);
                    return was;
                }
            }
        }
        throw new AssertionError("no battle 141");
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
    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.SERVER.url() + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String text(MainActivity main, int id) {
        TextView view = main.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static boolean visible(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return view != null;
    }

    private static int color(MainActivity main, int id) {
        return ContextCompat.getColor(main, id);
    }

    /** Runs the main looper, its clock going on (layout passes, delayed posts), until the condition holds. */
    private static void await(BooleanSupplier condition) {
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
