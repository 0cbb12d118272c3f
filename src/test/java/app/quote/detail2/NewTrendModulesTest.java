/*
 * Opens a fixed stock's detail page against a local backend answering from the c/newtrend
 * resources and checks two blocks of its new-trend tab. openStockPage starts a fresh activity for
 * each test, and await polls the looper until a label with the given text appears anywhere in the
 * window. The first test finds the topic card by its title, checks the card's labels and the web
 * page it starts. The second waits for the related-stock adapter to hold two items, lays the list
 * out by hand so its rows exist, and taps the first row.
 */
package app.quote.detail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.webview.data.IWebData;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * A stock's page (QuotationDetailActivity.buildIntent, as search opens it) shows its 新动向 tab (NewTrendFragment):
 * the 追风 strip (ChaseWindDelegate, POST rjhy-promotion-gateway .../follow/wind) shows a card per served topic, and a
 * tapped card opens that topic's page; the 关注 block (FollowStockFragment, POST .../follow/common) lists the stocks
 * the server relates to this one, and a tapped row opens that stock's page. Data: src/test/resources/c/newtrend.
 */
@RunWith(RobolectricTestRunner.class)
public class NewTrendModulesTest {
    /**
     * Shared prefix of both gateway endpoints; the tests append wind and common and expect a POST
     * for each.
     */
    private static final String API = "/rjhy-promotion-gateway/silver/api/1/android/follow/";

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend(new File(NewTrendModulesTest.class.getResource("/c/newtrend").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static QuotationDetailActivity openStockPage() {
        Stock stock = new Stock();
        stock.name = "浦发银行";
        stock.symbol = "600000";
        stock.market = "sh";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        return Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
    }

    /**
     * 150 rounds of 100 ms looper time and a 10 ms sleep; returns null on timeout so the caller's
     * assertion carries the message.
     */
    private static TextView await(QuotationDetailActivity detail, String text) throws InterruptedException {
        TextView found = null;
        for (int i = 0; i < 150 && found == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            found = findText(detail.getWindow().getDecorView(), text);
        }
        return found;
    }

    @Test
    public void theChaseWindStripShowsTheServedTopicAndOpensItsPage() throws Exception {
        QuotationDetailActivity detail = openStockPage();
        TextView title = await(detail, "算力基建专题追踪");

        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + API + "wind"));
        assertNotNull("the served topic's card is shown", title);
        assertEquals(R.id.tv_title, title.getId());
        // The card is taken as the title's direct parent, so the name label and the clickable
        // layout are searched within that same card.
        View card = (View) title.getParent();
        assertEquals("热门专题", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(title.isShown());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        card.findViewById(R.id.ll_main_layout).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a tapped topic card opens the topic page", next);
        IWebData web = next.getParcelableExtra("web_data");
        // The topic page is identified by the topic id in its url and by the web data's title.
        assertTrue(web.getUrl(), web.getUrl().contains("ZT20261215"));
        assertEquals("专题", web.getTitle());
    }

    /**
     * The block's grid sits below the 追风 strip inside the page's height-capped pager, so it is laid out here at a
     * phone's size to read its rows.
     */
    @Test
    public void theFollowBlockListsTheRelatedStocksAndOpensTheTappedOne() throws Exception {
        QuotationDetailActivity detail = openStockPage();
        RecyclerView list = null;
        // Waits on the adapter's item count rather than on rows, since rows only appear after
        // layout, which the test forces below.
        for (int i = 0; i < 150 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            list = detail.findViewById(R.id.rv_stock);
        }
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + API + "common"));
        assertNotNull("the stock page has no related-stock block", list);
        // The list's parent must be visible, or the block would be hidden even with data.
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
        // Measures at exactly 1080 px wide and at most 1920 px high, then lays out at the measured
        // height, so the RecyclerView binds its rows and they get a nonzero height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        TextView first = findText(list, "招商银行");
        TextView second = findText(list, "平安银行");
        assertNotNull("the first related stock is listed; " + describe(list), first);
        assertNotNull("the second related stock is listed", second);
        assertEquals(R.id.tv_name, first.getId());
        // A positive height shows the row was really laid out, not just created.
        assertTrue(first.getHeight() > 0);

        // Clears earlier launches, then taps the clickable container found through the name
        // label's parent, so the recorded launch is the first related stock's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((View) first.getParent()).findViewById(R.id.rl_container).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(detail).getNextStartedActivity();
        }
        assertNotNull("a tapped related stock opens its page", next);
        assertEquals(QuotationDetailActivity.class.getName(), next.getComponent().getClassName());
        Stock opened = next.getParcelableExtra("stock_key");
        assertEquals("600036", opened.symbol);
        assertEquals("招商银行", opened.name);
    }

    /** The related-stock list's state, for a failure message. */
    private static String describe(View list) {
        StringBuilder out = new StringBuilder();
        // Climbs from the list toward the root, listing each view's class, size and a hidden
        // marker, and stops before the root, whose parent is not a View.
        for (View v = list; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            out.append(v.getClass().getSimpleName()).append(' ').append(v.getWidth()).append('x').append(v.getHeight())
                    .append(v.getVisibility() == View.VISIBLE ? "" : " hidden").append(" < ");
        }
        if (list instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
            // Reports -1 when no adapter is set, which tells that case apart from an empty
            // adapter.
            out.append(" items=").append(rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount())
                    .append(" children=").append(rv.getChildCount()).append(" lm=").append(rv.getLayoutManager());
        }
        return out.toString();
    }

    /**
     * Depth-first search for the first TextView with exactly this text, or null.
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
