/*
 * Robolectric tests that drive the modules, quiz and formation screens with real clicks after a
 * real login. They check the views, the app's Room database and the test server's JSON data.
 * signIn stores the started MainActivity in main, which every helper reads, so each test calls it
 * first. tap clicks and then calls idle, which advances the main looper in small steps with short
 * real sleeps, so database and network results can post back before anything is read. Views are
 * found by id, by exact text through a walk of the decor view, or by climbing to an ancestor with
 * a given id.
 */
package com.synoria.myfmg.ui.connect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.InvalidationTracker;

import com.synoria.myfmg.R;
import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.connect.activity.LoginActivity;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.FormationsGalleryAdapter;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.helper.DataSync;
import com.synoria.myfmg.ui.connect.model.Formation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Modules (detail, video, quiz, recap) and formations, run as a signed-in user would. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    /**
     * Set by signIn and read by every helper. It stays null until a test signs in.
     */
    private MainActivity main;

    @Test
    public void modulesTabListsCategoriesAndModulesThatSearchAndFiltersNarrowAndLikesReachTheServer() throws Exception {
        signIn("mod_liste", "modules1301");
        tap(main.findViewById(R.id.action_modules));
        // The modules action shows categories first. A category is opened by clicking its
        // enclosing item layout, found by climbing from its label.
        assertTrue(current() instanceof ModuleCategoriesFragment);
        tap(parentWithId(text("Smartphones"), R.id.produit_categories_item_layout));

        assertTrue(current() instanceof ModulesFragment);
        // titles reads the list's attached children, so only cards that are laid out are counted.
        assertEquals(Arrays.asList("Galaxy S20 : les nouveautés", "Argumentaire iPhone 12", "Découvrir le Galaxy S20"), titles());
        // a module that starts later: greyed out, its date instead of likes
        assertEquals("Indisponible", stateOf("Galaxy S20 : les nouveautés"));

        ((SearchView) main.findViewById(R.id.modules_search_view)).setQuery("iphone", false);
        // The search ignores case: the query "iphone" matches "Argumentaire iPhone 12".
        assertEquals(Arrays.asList("Argumentaire iPhone 12"), titles());
        ((SearchView) main.findViewById(R.id.modules_search_view)).setQuery("", false);
        // a card that showed another module before: its greyed image opens nothing
        idle();
        // The card is looked up after the cleared query has rebound the list, so it is the view
        // that now shows this title.
        tap(cardOf("Galaxy S20 : les nouveautés").findViewById(R.id.module_image_item));
        assertTrue(current() instanceof ModulesFragment);

        // Opens the filter panel. Ticking the archived box leaves only the archived module, and
        // ticking it again brings the normal list back.
        tap(main.findViewById(R.id.filtres_layout));
        tap(main.findViewById(R.id.modules_archived_checkbox));
        assertEquals(Arrays.asList("Le P20 en magasin"), titles());
        tap(main.findViewById(R.id.modules_archived_checkbox));

        // liking: the heart and count change at once, the server stores the like
        View card = cardOf("Découvrir le Galaxy S20");
        TextView likes = card.findViewById(R.id.module_likes_text_item);
        assertEquals("2", likes.getText().toString());
        ImageView heart = card.findViewById(R.id.module_likes_image_item);
        assertEquals(R.drawable.ic_like_o_black, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // The heart drawable and the count (2 to 3) change right away. The wait below polls the
        // server's MODULE_LIKES until it has a row for user 1301 and module 1301.
        tap(heart);
        assertEquals(R.drawable.ic_like_black, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("3", likes.getText().toString());
        TestApp.waitFor(() -> find(TestApp.SERVER.data.optJSONArray("MODULE_LIKES"), 1301, 1301) >= 0);

        // With the liked box ticked, only the module just liked remains.
        tap(main.findViewById(R.id.modules_liked_checkbox));
        assertEquals(Arrays.asList("Découvrir le Galaxy S20"), titles());

        // the next sync brings the server's count and the user's like
        AtomicBoolean synced = new AtomicBoolean();
        // The callback gets the sync's success flag. The test waits for it to be true before
        // reading the database.
        DataSync.run(main, 1301, "mod_liste", ok -> synced.set(ok));
        TestApp.waitFor(synced::get);
        // The expression joins nb_likes and usm_like with a space, so "3 y" means the server's
        // count of 3 with the user's like flag set.
        assertEquals("3 y", moduleRow(1301, "nb_likes || ' ' || usm_like"));
    }

    @Test
    public void filtersKeepTheModulesOfTheirStateDownloadAndStars() {
        // this user has done "Argumentaire iPhone 12" (2 stars); only that module is downloaded
        signIn("mod_filtres", "modules1304");
        tap(main.findViewById(R.id.action_modules));
        tap(parentWithId(text("Smartphones"), R.id.produit_categories_item_layout));
        // This account has completed this module, which the filter expectations below rely on.
        assertEquals("Complété", stateOf("Argumentaire iPhone 12"));
        tap(main.findViewById(R.id.filtres_layout));

        List<String> all = Arrays.asList("Galaxy S20 : les nouveautés", "Argumentaire iPhone 12", "Découvrir le Galaxy S20");
        List<String> done = Arrays.asList("Argumentaire iPhone 12");
        List<String> toDo = Arrays.asList("Galaxy S20 : les nouveautés", "Découvrir le Galaxy S20");
        // titlesWith ticks the boxes, reads the list and unticks them again, so each assertion
        // starts with no filter ticked.
        assertEquals(done, titlesWith(R.id.modules_downloaded_checkbox));
        assertEquals(done, titlesWith(R.id.modules_completed_checkbox));
        assertEquals(toDo, titlesWith(R.id.modules_todo_checkbox));
        // Ticking two state boxes gives the union of both: all three modules.
        assertEquals(all, titlesWith(R.id.modules_completed_checkbox, R.id.modules_todo_checkbox));
        assertEquals(done, titlesWith(R.id.modules_star_2_checkbox));
        assertEquals(toDo, titlesWith(R.id.modules_star_0_checkbox));
        assertEquals(all, titlesWith(R.id.modules_star_0_checkbox, R.id.modules_star_2_checkbox));
        // No module has four stars, so the list is hidden and titles returns an empty list.
        assertEquals(new ArrayList<String>(), titlesWith(R.id.modules_star_4_checkbox));
        assertEquals("Aucun module", textOf(R.id.modules_nothing_text));
    }

    @Test
    public void finishingAQuizOfflineAsksForAConnectionAndSendsNothing() {
        signIn("mod_filtres", "modules1304");
        tap(main.findViewById(R.id.action_modules));
        tap(parentWithId(text("Accessoires"), R.id.produit_categories_item_layout));
        tap(cardOf("Bien vendre les écouteurs").findViewById(R.id.module_image_item));
        tap(main.findViewById(R.id.module_detail_quiz_btn));
        TestApp.waitFor(() -> text("Les bruits ambiants") != null);
        // With -1, parentWithId goes up one level, from the answer label to its row, to reach that
        // row's checkbox.
        tap(parentWithId(text("Les bruits ambiants"), -1).findViewById(R.id.quiz_reponses_checkbox_item));
        tap(main.findViewById(R.id.module_quiz_validate_btn));

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the shadow's active network makes the app see no connection just before Finish
        // is tapped.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(main.findViewById(R.id.module_quiz_finish_btn));

        assertEquals("Vous devez être connecté à internet pour pouvoir valider votre module.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The quiz screen stays shown, the local row still has usm_done "n", and the server has no
        // result for user 1304 and module 1305.
        assertTrue(current() instanceof ModuleQuizFragment);
        assertEquals("n", moduleRow(1305, "usm_done"));
        assertEquals(-1, find(TestApp.SERVER.data.optJSONArray("MODULE_RESULTS"), 1304, 1305));
    }

    @Test
    public void moduleOpensItsDetailVideoAndQuizWhoseRecapShowsTheServersScore() throws Exception {
        signIn("mod_quiz", "modules1302");
        tap(main.findViewById(R.id.action_modules));
        tap(parentWithId(text("Smartphones"), R.id.produit_categories_item_layout));
        tap(cardOf("Découvrir le Galaxy S20").findViewById(R.id.module_image_item));

        assertTrue(current() instanceof ModuleDetailFragment);
        assertEquals("A faire", ((TextView) main.findViewById(R.id.module_detail_state_text)).getText().toString());

        tap(main.findViewById(R.id.module_detail_media_btn));
        assertTrue(current() instanceof ModuleMediaFragment);
        VideoView video = main.findViewById(R.id.module_media_video);
        // The expected video path is built from the test server's base url.
        assertEquals(TestApp.SERVER.url() + "/media/galaxy_s20.mp4", shadowOf(video).getVideoPath());
        // Back returns to the detail screen, which takeQuiz starts from.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();

        // all right: the server's score
        takeQuiz(Arrays.asList("6,2 pouces"), Arrays.asList("La vidéo 8K", "La recharge sans fil"), Arrays.asList("Trois"));
        assertTrue(current() instanceof ModuleQuizRecapFragment);
        assertEquals("100%", textOf(R.id.module_taux_text));
        assertEquals("+ 25 points", textOf(R.id.module_total_text));
        // the recap stores the note once, then leaves the module row alone
        AtomicInteger writes = new AtomicInteger();
        // Counts invalidations of the Module table. The first idle lets the recap's write land,
        // the counter is reset, and the second idle must cause no further write.
        AppDatabase.getDatabase(main).getInvalidationTracker().addObserver(new InvalidationTracker.Observer("Module") {
            @Override
            public void onInvalidated(Set<String> tables) {
                writes.incrementAndGet();
            }
        });
        idle();
        writes.set(0);
        idle();
        assertEquals(0, writes.get());

        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(current() instanceof ModuleDetailFragment);
        TestApp.waitFor(() -> "Complété".equals(textOf(R.id.module_detail_state_text)));

        // again with one answer missing on the two-answer question: another score
        takeQuiz(Arrays.asList("6,2 pouces"), Arrays.asList("La vidéo 8K"), Arrays.asList("Trois"));
        // The same quiz with one answer left off the two-answer question gives a lower rate and
        // fewer points.
        assertEquals("67%", textOf(R.id.module_taux_text));
        assertEquals("+ 20 points", textOf(R.id.module_total_text));
        // After the second run the row holds usm_done "y" and usm_note 3.
        TestApp.waitFor(() -> moduleRow(1301, "usm_done || ' ' || usm_note").equals("y 3"));
    }

    @Test
    public void formationOpensFromTheGalleryWithItsDocumentsAndQuiz() throws Exception {
        signIn("mod_formation", "modules1303");
        ArrayList<Formation> formations = new ArrayList<>();
        // The Formation is built by hand and bound through the gallery adapter, with the content
        // container as parent, so clicking its image navigates the same way the app does.
        formations.add(new Formation("P30", 45, "", 1, true, 32, 15, 3));
        FormationsGalleryAdapter adapter = new FormationsGalleryAdapter(main, formations);
        ViewGroup parent = main.findViewById(R.id.connect_content_fragment);
        FormationsGalleryAdapter.FormationsGalleryViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);

        tap(holder.imgView);
        assertTrue(current() instanceof FormationDetailFragment);
        assertEquals("P30", textOf(R.id.formation_title_text));
        assertNotNull(text("Document 3"));

        tap(main.findViewById(R.id.go_to_quiz_btn));
        assertTrue(current() instanceof FormationQuizFragment);
        assertEquals("Question 1", textOf(R.id.formation_quiz_question_text));
        // Four validate taps step the quiz from its first question to the end text.
        for (int i = 0; i < 4; i++) tap(main.findViewById(R.id.formation_quiz_validate_btn));
        assertEquals("Quiz terminé", textOf(R.id.formation_quiz_question_text));
    }

    // ---------------------------------------------------------------------------------------------------------------

    /** From the detail screen: opens the quiz, ticks the given answers of each question, validates, finishes. */
    private void takeQuiz(List<String>... ticked) {
        // Each varargs element is one question. The answers in it are ticked before validating.
        tap(main.findViewById(R.id.module_detail_quiz_btn));
        assertTrue(current() instanceof ModuleQuizFragment);
        for (int q = 0; q < ticked.length; q++) {
            // The first answer is copied into a final local for the lambda. Waiting for it to
            // appear means that question's answers are on screen.
            final String first = ticked[q].get(0);
            TestApp.waitFor(() -> text(first) != null);
            // the correction waits for the answer
            assertFalse(main.findViewById(R.id.module_quiz_correction_text).isShown());
            for (String answer : ticked[q]) tap(parentWithId(text(answer), -1).findViewById(R.id.quiz_reponses_checkbox_item));
            tap(main.findViewById(R.id.module_quiz_validate_btn));
            assertTrue(main.findViewById(R.id.module_quiz_correction_text).isShown());
            // Every question but the last goes on with Next. The last one uses Finish, which leads
            // to the recap.
            tap(main.findViewById(q + 1 < ticked.length ? R.id.module_quiz_next_btn : R.id.module_quiz_finish_btn));
        }
        // The recap shows "-" as its total until the score arrives, so the wait covers both the
        // screen change and the result.
        TestApp.waitFor(() -> current() instanceof ModuleQuizRecapFragment && !"-".equals(textOf(R.id.module_total_text)));
    }

    private void signIn(String login, String password) {
        // LoginActivity goes through its full lifecycle before the credentials are typed and the
        // button is clicked.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.login_login_edit)).setText(login);
        ((TextView) activity.findViewById(R.id.login_password_edit)).setText(password);
        tap(activity.findViewById(R.id.login_button));
        // Login finishes asynchronously, so this polls until an activity start is recorded.
        // MainActivity is then built from that same intent so it receives its extras.
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestApp.waitFor(() -> current() != null);
    }

    /** A value of the module's row in the app's database. */
    private String moduleRow(int modId, String expression) {
        // Raw SQL on Room's open helper. The expression is pasted in as text so it can be a
        // concatenation such as "usm_done || ' ' || usm_note", while mod_id is bound. It returns
        // null when no row matches, and try-with-resources closes the cursor.
        try (Cursor c = AppDatabase.getDatabase(main).getOpenHelper().getReadableDatabase()
                .query("SELECT " + expression + " FROM Module WHERE mod_id = ?", new Object[]{modId})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Index of the server's row of this user and module, or -1. */
    private static int find(JSONArray rows, int userId, int modId) {
        // Returns the index of the first match. optInt gives 0 for a missing key, so a row without
        // ids never matches a nonzero id.
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row.optInt("USR_ID") == userId && row.optInt("MOD_ID") == modId) return i;
        }
        return -1;
    }

    private Fragment current() {
        // The fragment in the content container, or null before one is attached.
        return main.getSupportFragmentManager().findFragmentById(R.id.connect_content_fragment);
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    /** Lets the database, Volley and the layout pass run. */
    private void idle() {
        // Twenty rounds of 20 ms of looper time plus a 10 ms real sleep: about 400 ms simulated
        // and at least 200 ms of wall clock. The sleeps give background threads time to post, and
        // the looper then runs what they posted.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private String textOf(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The module titles the list shows, in order. */
    private List<String> titles() {
        // Idles first so filter and search changes are bound. A hidden list counts as empty, which
        // is how the empty state shows up.
        idle();
        List<String> titles = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.modules_list_view);
        if (list.getVisibility() != View.VISIBLE) return titles;
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.module_title_item)).getText().toString());
        }
        return titles;
    }

    /** The titles listed with these filter boxes ticked (they are unticked again after). */
    private List<String> titlesWith(int... boxes) {
        // Each box is a toggle, so clicking it a second time restores the panel.
        for (int box : boxes) tap(main.findViewById(box));
        List<String> titles = titles();
        for (int box : boxes) tap(main.findViewById(box));
        return titles;
    }

    /**
     * Searches only attached children. It throws an AssertionError naming the title when there is
     * no match, so the test fails with a readable message.
     */
    private View cardOf(String title) {
        RecyclerView list = main.findViewById(R.id.modules_list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (title.equals(((TextView) card.findViewById(R.id.module_title_item)).getText().toString())) return card;
        }
        throw new AssertionError("no card " + title);
    }

    private String stateOf(String title) {
        return ((TextView) cardOf(title).findViewById(R.id.module_state_text_item)).getText().toString();
    }

    /** The shown TextView with this text, or null. */
    private TextView text(String text) {
        return find(main.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // Depth-first search in child order that returns the first TextView whose text equals the
        // given string exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The nearest ancestor with this id (-1: the direct parent). */
    private static View parentWithId(View view, int id) {
        View v = (View) view.getParent();
        while (id != -1 && v.getId() != id) v = (View) v.getParent();
        return v;
    }
}
