/*
 * Robolectric tests of the alerts tab and of the menu's assistance, FAQ, contacts, communication
 * and "did you know" screens. Each test signs in through the `SignedIn` helper, taps by visible
 * text and waits for the expected fragment. The helper also reads the test server's rows, so the
 * tests check the screens and, where the app writes, the server data. The alerts test follows the
 * badge from its unread count to its removal once the tab marks its rows read.
 */
package com.synoria.myfmg.ui.connect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.synoria.myfmg.R;
import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.model.MessagerieTheme;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The alerts tab (user msg_alice, 1501), messaging (msg_bruno, 1502, reads; msg_chloe, 1503, writes), FAQ,
 * contacts, communication and LSV (msg_bruno).
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsMessagingScreensTest {

    /**
     * Reads the NOT_LU flag ("y" or "n") of the server's notification row with this NOT_ID;
     * `optString` gives "" when the field is missing.
     */
    private static String notLu(int notId) {
        return SignedIn.row("NOTIFICATION", "NOT_ID", notId).optString("NOT_LU");
    }

    @Test
    public void alertsTabListsTheUsersNotificationsMarksThemReadOnTheServerAndClearsTheBadge() {
        SignedIn alice = SignedIn.as("msg_alice", "alertes1501");
        // The badge appears only once the notifications have loaded after sign-in, so it is
        // awaited before its count is read.
        alice.waitFor(() -> MainActivity.bottomNavigationView.getBadge(R.id.action_alertes) != null);
        assertEquals(2, MainActivity.bottomNavigationView.getBadge(R.id.action_alertes).getNumber());

        alice.tab(R.id.action_alertes);
        alice.shown(AlertesFragment.class);
        alice.text("Un nouveau module est disponible");
        alice.text("Découvrez la page de la semaine");
        // "Bienvenue" must not be listed on Alice's alerts tab.
        assertNull(SignedIn.find(alice.screen().getView(), v -> v instanceof android.widget.TextView
                && "Bienvenue".equals(((android.widget.TextView) v).getText().toString())));
        // Showing the tab marks the two listed notifications read on the server.
        alice.waitFor(() -> "y".equals(notLu(1501)) && "y".equals(notLu(1502)));
        // Notification 1503 keeps its unread flag.
        assertEquals("n", notLu(1503));
        // the rows marked read locally clear the badge
        alice.waitFor(() -> MainActivity.bottomNavigationView.getBadge(R.id.action_alertes) == null);

        // an alert with a url opens it
        alice.tap("Découvrez la page de la semaine");
        // Tapping an alert that carries a url opens `WebViewFragment` on that url of the server.
        WebViewFragment web = alice.shown(WebViewFragment.class);
        assertEquals(SignedIn.url("page_semaine.html"), shadowOf((WebView) web.getView()).getLastLoadedUrl());
        // The badge stays cleared after leaving the tab.
        assertNull(MainActivity.bottomNavigationView.getBadge(R.id.action_alertes));
    }

    @Test
    public void openingAnAnsweredMessageMarksItReadOnceOnTheServer() throws Exception {
        SignedIn bruno = SignedIn.as("msg_bruno", "assist1502");
        bruno.tab(R.id.action_menu);
        bruno.tap("Assistance");
        bruno.shown(MessagerieFragment.class);
        bruno.text("Comment changer mon avatar ?");
        bruno.text("En attente");
        bruno.tap("Quelle est l'autonomie du modèle X ?");
        bruno.shown(MessagerieDetailFragment.class);
        bruno.text("Deux jours en usage normal.");

        // Message 1501 is Bruno's answered question; its row on the server records the read mark
        // and the count of reads.
        JSONObject message = SignedIn.row("MESSAGERIE", "MSG_ID", 1501);
        bruno.waitFor(() -> message.optInt("MSG_REPONSE_LU") == 1);
        // the screen stays open a while: the read mark, stored on the phone, must not post again
        long until = System.currentTimeMillis() + 1500;
        bruno.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(1, message.getInt("NB_LECTURES"));
    }

    @Test
    public void aNewMessageWithItsThemeIsStoredOnTheServerAndListedOrRefusedOffline() throws Exception {
        SignedIn chloe = SignedIn.as("msg_chloe", "assist1503");
        chloe.tab(R.id.action_menu);
        chloe.tap("Assistance");
        chloe.shown(MessagerieFragment.class);
        chloe.text("Comment lancer un quiz ?");
        chloe.tap(chloe.main.getString(R.string.connect_messagerie_new));
        chloe.shown(MessagerieNewFragment.class);
        Spinner themes = chloe.main.findViewById(R.id.theme_spinner);
        // The themes load after the screen opens; at least two must be present before one is
        // picked.
        chloe.waitFor(() -> themes.getCount() >= 2);
        // The theme is chosen by its id 1502, not by position, so the spinner's order doesn't
        // matter; `false` sets the selection without animation.
        for (int i = 0; i < themes.getCount(); i++) {
            if (((MessagerieTheme) themes.getItemAtPosition(i)).mst_id == 1502) themes.setSelection(i, false);
        }
        ((EditText) chloe.main.findViewById(R.id.question_edit)).setText("Quand arrive la gamme Brio ?");
        chloe.main.findViewById(R.id.messagerie_envoi_btn).performClick();

        // After sending, the app goes back to the message list, which shows the new question.
        chloe.shown(MessagerieFragment.class);
        chloe.text("Quand arrive la gamme Brio ?");
        assertEquals("Nouveau message envoyé à l'assistance", ShadowToast.getTextOfLatestToast());
        JSONArray rows = TestApp.SERVER.data.getJSONArray("MESSAGERIE");
        // The new message is the last row the server appended to MESSAGERIE.
        JSONObject sent = rows.getJSONObject(rows.length() - 1);
        assertEquals(1503, sent.getInt("USR_ID"));
        // Theme 1502 carries the label "Produits" on the server.
        assertEquals("Produits", sent.getString("MST_LIBELLE"));
        assertEquals("Quand arrive la gamme Brio ?", sent.getString("MSG_QUESTION"));

        chloe.tap(chloe.main.getString(R.string.connect_messagerie_new));
        chloe.shown(MessagerieNewFragment.class);
        chloe.waitFor(() -> ((Spinner) chloe.main.findViewById(R.id.theme_spinner)).getCount() >= 2);
        ((EditText) chloe.main.findViewById(R.id.question_edit)).setText("Et la gamme Alto ?");
        // Offline, the send is refused with a toast and nothing reaches the server.
        chloe.offline();
        chloe.main.findViewById(R.id.messagerie_envoi_btn).performClick();
        assertEquals("Vous n'êtes pas connecté à internet", ShadowToast.getTextOfLatestToast());
        assertEquals(rows.length(), TestApp.SERVER.data.getJSONArray("MESSAGERIE").length());
    }

    @Test
    public void faqCategoriesOpenTheirQuestionsWhoseAnswerShowsOnATap() {
        SignedIn bruno = SignedIn.as("msg_bruno", "assist1502");
        bruno.tab(R.id.action_menu);
        bruno.tap("FAQ");
        bruno.shown(FAQFragment.class);
        bruno.text("Compte");
        bruno.tap("Modules");
        bruno.shown(FAQDetailFragment.class);
        bruno.tap("Comment gagner des points ?");
        bruno.text("En répondant aux quiz des modules.");
        // A question from another category ("Compte") must not be listed under "Modules".
        assertNull(SignedIn.find(bruno.screen().getView(), v -> v instanceof android.widget.TextView
                && "Comment changer mon mot de passe ?".equals(((android.widget.TextView) v).getText().toString())));
    }

    @Test
    public void contactsOpenTheirDetail() {
        SignedIn bruno = SignedIn.as("msg_bruno", "assist1502");
        bruno.tab(R.id.action_menu);
        bruno.tap("Contacts");
        bruno.shown(ContactFragment.class);
        bruno.tap("Marie Durand");
        bruno.shown(ContactDetailFragment.class);
        bruno.text("1 rue de la Gare, Lyon");
        bruno.text("0400000001");
        // The contact detail shows the contact's url on the server as text.
        bruno.text(SignedIn.url("contact_durand.html"));
    }

    @Test
    public void communicationOpensADocumentInTheWebView() throws Exception {
        SignedIn bruno = SignedIn.as("msg_bruno", "assist1502");
        bruno.tab(R.id.action_menu);
        bruno.tap("Statements officiels");
        bruno.shown(CommunicationFragment.class);
        bruno.tap("Le guide du lancement de la gamme");
        WebViewFragment web = bruno.shown(WebViewFragment.class);
        String pdf = SignedIn.url("documents/guide_lancement.pdf");
        // The PDF is not loaded directly: the web view gets the Google Docs viewer url with the
        // document url appended.
        assertEquals("https://docs.google.com/viewer?url=" + pdf, shadowOf((WebView) web.getView()).getLastLoadedUrl());
        // The document's url on the server answers with a PDF.
        assertTrue(SignedIn.fetch(pdf).startsWith("application/pdf %PDF-"));
    }

    @Test
    public void homesDidYouKnowCardShowsItsEntry() throws Exception {
        SignedIn bruno = SignedIn.as("msg_bruno", "assist1502");
        bruno.shown(AccueilFragment.class);
        android.view.View card = bruno.main.findViewById(R.id.le_saviez_vous_layout);
        // The card gets its click listener only once its entry has loaded, so tapping earlier
        // would do nothing.
        bruno.waitFor(card::hasOnClickListeners);
        card.performClick();
        bruno.shown(LSVFragment.class);
        // the card opens the first entry
        JSONArray lsv = TestApp.SERVER.data.getJSONArray("LSV");
        JSONObject first = lsv.getJSONObject(0);
        for (int i = 0; i < lsv.length(); i++) {
            if (lsv.getJSONObject(i).getInt("LSV_ID") < first.getInt("LSV_ID")) first = lsv.getJSONObject(i);
        }
        bruno.text(first.getString("LSV_DESCRIPTION"));
    }
}
