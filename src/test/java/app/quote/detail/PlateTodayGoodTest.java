/*
 * Checks the good-news strip and its dialog on a plate's detail page, with a local backend
 * answering from the c/todaygood resources. openPlate builds a plate Stock in the AHZSECTOR market
 * and starts a fresh detail activity. awaitStrip polls the looper until the strip reads the
 * expected news. The first test dismisses whatever popped up on load, then taps the strip and
 * checks the reopened dialog. The second checks the load-time popup itself and that its button
 * closes it.
 */
package app.quote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import java.io.File;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import plate.TodayGoodDialog;

/**
 * A concept plate's page (QuotationDetailActivity with an AHZSECTOR plate, as the quote tab's plate block opens it;
 * PlateQuotationFragment.initAdView → ScrollListenerBinder.showStockDialog → DeliverNewsFragment): the 今日利好 strip
 * shows the good news served for the plate (GET sector api/1/wind/plate/positive), a first load pops it up in a
 * TodayGoodDialog, and a tap on the strip opens it again. Each test uses its own plate, since the app remembers per
 * plate which news it already popped up. Data: src/test/resources/c/todaygood.
 */
@RunWith(RobolectricTestRunner.class)
public class PlateTodayGoodTest {
    /**
     * Prefix of the recorded request line; each test appends its own plate symbol, so the check
     * proves the request was made for that plate.
     */
    private static final String POSITIVE = "GET /sector/api/1/wind/plate/positive?symbol=";

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend(new File(PlateTodayGoodTest.class.getResource("/c/todaygood").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Symbol and name are the only per-test inputs; the source tag is the one the plate block
     * uses.
     */
    private static QuotationDetailActivity openPlate(String symbol, String name) {
        Stock plate = new Stock();
        plate.symbol = symbol;
        plate.name = name;
        plate.market = "AHZSECTOR";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), plate, "quote_bk");
        return Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
    }

    /** The 今日利好 strip's text once it shows one, else null. */
    private static TextView awaitStrip(QuotationDetailActivity detail, String text) throws InterruptedException {
        // At most 150 rounds of 100 ms looper time with a 10 ms real sleep each so the reply can
        // land; returning null on timeout lets the caller's assertNotNull report it.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            View strip = detail.findViewById(R.id.ll_deliver_news);
            TextView reason = strip == null ? null : strip.findViewById(R.id.tv_deliver_reason);
            if (reason != null && text.contentEquals(reason.getText())) {
                return reason;
            }
        }
        return null;
    }

    @Test
    public void thePlateStripShowsTheServedGoodNewsAndATapOpensIt() throws Exception {
        QuotationDetailActivity detail = openPlate("BK0896", "白酒");
        String news = "白酒板块获政策利好：消费券扩容至全国";
        TextView reason = awaitStrip(detail, news);

        assertTrue(backend.requests().toString(), backend.requests().contains(POSITIVE + "BK0896"));
        assertNotNull("the strip shows the served good news", reason);
        assertTrue(reason.isShown());

        // The load may already have popped a dialog; it is dismissed first, and its absence is
        // tolerated, so the dialog read after the tap can only be the tapped one.
        Dialog popped = ShadowDialog.getLatestDialog();
        if (popped != null) {
            popped.dismiss();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Clears the recorded dialogs so getLatestDialog after the tap ignores the dismissed
        // popup.
        ShadowDialog.reset();
        reason.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Dialog opened = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(opened), opened instanceof TodayGoodDialog);
        assertTrue(opened.isShowing());
        assertEquals(news, ((TextView) opened.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void aFirstLoadPopsTheGoodNewsUpAndItsButtonClosesIt() throws Exception {
        QuotationDetailActivity detail = openPlate("BK0917", "半导体");
        String news = "半导体设备国产化再提速，多家龙头订单饱满";
        assertNotNull("the strip shows the served good news", awaitStrip(detail, news));

        // No reset here, because the dialog expected is the one the first load showed, so the
        // latest recorded dialog is read directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof TodayGoodDialog);
        assertTrue(dialog.isShowing());
        assertEquals("今日利好", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(news, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        TextView ok = dialog.findViewById(R.id.right);
        assertEquals("我知道了", ok.getText().toString());

        ok.performClick();
        // Gives the dismissal triggered by the button time to run before isShowing is checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }
}
