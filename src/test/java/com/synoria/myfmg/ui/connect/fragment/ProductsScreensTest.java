/*
 * Robolectric tests that follow one signed-in account through the argumentaire, spot, press
 * review, socials and expert talk screens. The SignedIn field offers tab selection, tapping by
 * visible text, screen and text checks, waits and an offline switch. Its static url, row and fetch
 * helpers take expected values from the test server's data and check what the server actually
 * sends. Activities started by the app are read back from the shadow of the main activity.
 */
package com.synoria.myfmg.ui.connect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synoria.happitraining.fragment.ParoleExpertFragment;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.ImageFullScreenActivity;
import com.synoria.myfmg.ui.connect.activity.VideoFullScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Argumentaires, spots, press review, socials and expert talks, as user prod_lea (1201) sees them. */
@RunWith(RobolectricTestRunner.class)
public class ProductsScreensTest {

    /**
     * A field initializer, so each test method signs in again on the new instance that JUnit 4
     * creates for it.
     */
    private final SignedIn lea = SignedIn.as("prod_lea", "argus1201");

    @Test
    public void brandsOpenProductsWhoseArgumentairesOpenAPdfInTheWebViewAndAnImageFullScreen() throws Exception {
        lea.tab(R.id.action_menu);
        lea.tap("Argumentaire");
        lea.shown(ProduitArgumentaireMarqueFragment.class);
        lea.tap("Alto");
        lea.shown(ProduitArgumentaireFragment.class);
        lea.text("Alto Max");
        lea.tap("Alto One");
        lea.shown(ProduitArgumentaireDetailFragment.class);

        lea.text("Fiche face à Alto One");
        lea.text("Visuel face à Alto One");
        // Row 1 is an image argumentaire. Its click starts ImageFullScreenActivity with the image
        // as an extra, compared with PAR_FICHE_ARGU of server row PAR_ID 1222.
        RecyclerView list = lea.main.findViewById(R.id.produit_argumentaires_list_view);
        list.getChildAt(1).findViewById(R.id.produit_argumentaire_image_item).performClick();
        Intent image = shadowOf(lea.main).getNextStartedActivity();
        assertEquals(ImageFullScreenActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(SignedIn.row("PRODUITARGUMENTAIRE", "PAR_ID", 1222).getString("PAR_FICHE_ARGU"), image.getStringExtra("img_encoded"));

        list.getChildAt(0).findViewById(R.id.produit_argumentaire_image_item).performClick();
        // Row 0 opens a PDF: the WebView loads an online document viewer with the file's url
        // appended.
        WebViewFragment web = lea.shown(WebViewFragment.class);
        String pdf = SignedIn.url("argumentaires/alto_one.pdf");
        assertEquals("https://docs.google.com/viewer?url=" + pdf, shadowOf((WebView) web.getView()).getLastLoadedUrl());
        // fetch's result starts with the content type, then a space, then the body, so this checks
        // both the type and the PDF header.
        assertTrue(SignedIn.fetch(pdf).startsWith("application/pdf %PDF-"));
    }

    @Test
    public void aSpotOfHomesCarouselOpensItsDetail() {
        lea.shown(AccueilFragment.class);
        ViewPager pager = lea.main.findViewById(R.id.spot_pager);
        // The carousel's pages arrive asynchronously, so the click waits until at least one page
        // is attached.
        lea.waitFor(() -> pager.getChildCount() > 0);
        // the carousel's first page: the newest spot
        pager.getChildAt(0).performClick();
        lea.shown(SpotFragment.class);
        lea.text("Spot Alto One");
        lea.text("Le spot télé de l'Alto One.");
    }

    @Test
    public void pressReviewFromHomeListsTheArticlesAndOpensOne() throws Exception {
        lea.shown(AccueilFragment.class);
        lea.main.findViewById(R.id.rdp_layout).performClick();
        lea.shown(RDPFragment.class);
        lea.text("La Gazette");
        lea.tap("Les nouveautés du salon de la maison.");
        WebViewFragment web = lea.shown(WebViewFragment.class);
        // The article url loads straight into the WebView, with no viewer prefix, and the server
        // serves it as HTML.
        assertEquals(SignedIn.url("rdp/salon.html"), shadowOf((WebView) web.getView()).getLastLoadedUrl());
        assertTrue(SignedIn.fetch(SignedIn.url("rdp/salon.html")).startsWith("text/html"));
    }

    @Test
    public void socialsListTheLinksEachOpeningItsAddress() {
        lea.tab(R.id.action_menu);
        lea.tap("Réseaux sociaux");
        lea.shown(SocialsFragment.class);
        lea.tap("https://social.example/districom");
        // A social link is opened through an ACTION_VIEW intent that carries the address as its
        // data.
        Intent link = shadowOf(lea.main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://social.example/districom", link.getDataString());
    }

    @Test
    public void expertTalksOpenTheVideoOnlineAndTellOfflineThatThereIsNoConnection() throws Exception {
        lea.tab(R.id.action_menu);
        lea.tap("Paroles d'experts");
        lea.shown(ParoleExpertFragment.class);
        // a row takes the list's width and its own height, so several talks show at once
        RecyclerView list = lea.screen().getView().findViewById(R.id.paroles_expert_list_view);
        lea.waitFor(() -> list.getChildCount() > 0 && !list.isLayoutRequested());   // the talks come through LiveData
        View row = list.getChildAt(0);
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) row.getLayoutParams();
        // The row's width plus its side margins equals the list's width, and its height is under
        // half the list's height, so at least two rows fit.
        assertEquals(list.getWidth(), row.getWidth() + margins.leftMargin + margins.rightMargin);
        assertTrue(row.getHeight() < list.getHeight() / 2);
        lea.tap("Bien présenter la gamme Alto");
        // The player is started asynchronously, so the test waits until a start is recorded.
        lea.waitFor(() -> shadowOf(lea.main).peekNextStartedActivity() != null);
        Intent video = shadowOf(lea.main).getNextStartedActivity();
        assertEquals(VideoFullScreenActivity.class.getName(), video.getComponent().getClassName());
        String media = SignedIn.url("media/expert.mp4");
        assertEquals(media, video.getStringExtra("url"));
        String served = SignedIn.fetch(media);
        // The served string is the failure message, so a failing run shows what the server
        // returned for the video url.
        assertTrue(served, served.startsWith("video/mp4 ") && served.endsWith("ftypisom"));
        // Building the player from the same intent checks that it passes the url on to its
        // VideoView.
        VideoFullScreenActivity player = Robolectric.buildActivity(VideoFullScreenActivity.class, video).setup().get();
        assertEquals(media, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());

        lea.offline();
        lea.tap("Bien présenter la gamme Alto");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals("Vous n'êtes pas connecté à internet. Veuillez vous connecter.", shadowOf(alert).getMessage().toString());
        // The earlier start was taken by getNextStartedActivity, so null here means the offline
        // tap started nothing.
        assertNull(shadowOf(lea.main).getNextStartedActivity());
    }
}
