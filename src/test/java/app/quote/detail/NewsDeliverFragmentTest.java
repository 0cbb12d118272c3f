/*
 * Opens a fixed stock's detail page against a local backend fed from the c/deliver test resources,
 * then checks the news strip and the dialog its tap opens. The backend starts once per class, and
 * the app reaches it through silver.server, which is cleared afterwards. The test polls the looper
 * until the strip's reason label shows the expected title and asserts the deliver request was made
 * for the stock's code. It then clicks the label and searches the latest dialog's window for the
 * news body.
 */
package app.quote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.dialog2.NewsDeliverDialog;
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

/**
 * A stock's page (QuotationDetailActivity.buildIntent, as search opens it; IndividualFragment's setupDeliverNews →
 * ScrollListenerBinder.showFentaLia → NewsDeliverFragment): the 快讯 strip shows the title of the news served for the
 * stock (GET api/1/stock/news/deliver?stockCode=), and a tap on it opens the list of that news (NewsDeliverDialog).
 * Data: src/test/resources/c/deliver.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDeliverFragmentTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The resource folder is turned into a File through its URI, which needs the test
        // resources to be a directory on disk rather than inside an archive.
        backend = new LocalBackend(new File(NewsDeliverFragmentTest.class.getResource("/c/deliver").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theStockPageStripShowsTheServedNewsAndATapListsIt() throws Exception {
        Stock stock = new Stock();
        stock.name = "浦发银行";
        stock.symbol = "600000";
        stock.market = "sh";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        String title = "浦发银行获准发行500亿元金融债";
        TextView reason = null;
        // Up to 150 rounds of 100 ms looper time plus a 10 ms real sleep, about 15 s simulated,
        // for the page, its strip and the network reply to arrive.
        for (int i = 0; i < 150 && reason == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            View strip = detail.findViewById(R.id.ll_deliver_news);
            TextView shown = strip == null ? null : strip.findViewById(R.id.tv_deliver_reason);
            if (shown != null && title.contentEquals(shown.getText())) {
                reason = shown;
            }
        }
        assertTrue(backend.requests().toString(),
                backend.requests().stream().anyMatch(r -> r.endsWith("/api/1/stock/news/deliver?stockCode=600000")));
        assertNotNull("the strip shows the served news title", reason);
        assertTrue(reason.isShown());

        // Clearing recorded dialogs first makes getLatestDialog return the one the tap opens, not
        // any earlier one.
        ShadowDialog.reset();
        reason.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof NewsDeliverDialog);
        assertTrue(dialog.isShowing());
        TextView content = findText(dialog.getWindow().getDecorView(),
                "浦发银行公告，获准在全国银行间债券市场发行不超过500亿元金融债券。");
        assertNotNull("the dialog lists the news content", content);
        assertEquals(R.id.tv_content, content.getId());
    }

    /**
     * Depth-first search for the first TextView whose text equals the string; returns null when
     * none does.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
