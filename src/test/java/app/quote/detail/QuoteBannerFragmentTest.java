/*
 * Opens the index detail page against a local backend answering from the c/banner resources and
 * checks its ad strip. The test polls until two banner titles are found anywhere in the window and
 * asserts the banner request carried position=quote.ad. It then clicks the flipper and reads the
 * started intent's web data. Started activities are cleared before the click and looked up on the
 * application first, then on the activity, since either record may hold the launch.
 */
package app.quote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.stock.format.StockFormatter;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.webview.data.IWebData;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Shanghai index page (QuotationDetailActivity.buildAIndexIntent, as the quote tab's alarm block opens it): its ad
 * strip (IndexFragment.initAdView → ScrollListenerBinder.showMarketPopup → QuoteBannerFragment) shows the titles of
 * the banners served for position quote.ad (QuoteBannerLoader, GET rjhy-ad api/1/android/ad/query/list), and a tap on
 * the strip opens the shown banner's link. Data: src/test/resources/c/banner.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteBannerFragmentTest {
    /**
     * Checked with startsWith plus a question mark, so the request must carry a query string; the
     * position parameter is checked separately.
     */
    private static final String BANNERS = "/rjhy-ad/api/1/android/ad/query/list";

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend(new File(QuoteBannerFragmentTest.class.getResource("/c/banner").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theIndexPageAdStripShowsTheServedQuoteBannersAndOpensTheTappedOne() throws Exception {
        Intent intent = QuotationDetailActivity.buildAIndexIntent(RuntimeEnvironment.getApplication(),
                StockFormatter.INSTANCE.createStock(), "market_hushen_dpyd");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        List<String> shown = new ArrayList<>();
        // Stops once two titles are collected or after 150 rounds; the list is rebuilt each round
        // so no title is counted twice.
        for (int i = 0; i < 150 && shown.size() < 2; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            shown = new ArrayList<>();
            // adTexts checks no visibility, so a banner flipped out of view still counts, and the
            // order is the depth-first order of the views.
            adTexts(detail.getWindow().getDecorView(), shown);
        }
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET " + BANNERS + "?") && r.contains("position=quote.ad")));
        assertEquals("[大盘解读直播中, 今日盘前必读]", shown.toString());

        View flipper = detail.findViewById(R.id.view_flipper);
        // The flipper's parent must be visible, or the strip would stay hidden even with titles
        // loaded.
        assertEquals(View.VISIBLE, ((View) flipper.getParent()).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        flipper.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(detail).getNextStartedActivity();
        }
        assertNotNull("a tapped banner opens its link", next);
        IWebData web = next.getParcelableExtra("web_data");
        // A null web_data extra fails through the short-circuit with the extras as the message;
        // otherwise the url must contain the path served as the banner's link.
        assertTrue(String.valueOf(next.getExtras()), web != null && web.getUrl().contains("127.0.0.1/b1"));
    }

    /**
     * Collects every TextView carrying the ad content id, depth first and without a visibility
     * check.
     */
    private static void adTexts(View view, List<String> out) {
        if (view instanceof TextView && view.getId() == R.id.tv_quote_ad_content) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                adTexts(group.getChildAt(i), out);
            }
        }
    }
}
