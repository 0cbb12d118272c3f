/*
 * Opens three trade pages in DynamicActivity, the way TradeFragment opens them, and checks what
 * each page draws against a local backend that serves canned JSON. The backend is started once for
 * the class with all of its answers already written. Its address is published through the
 * silver.server property before any page opens. Before each test a trade account is logged in with
 * a token. The helpers build the hosting page, poll the main looper until a condition holds, and
 * walk the view tree for a drawn text or for the tab labels.
 */
package com.lorneza.trade.fragment.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.activity.DynamicActivity;
import com.sina.ggt.httpprovider.data.TradeUser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The trade home's order pages, each opened as TradeFragment opens it (a dynamic page hosting the fragment): the
 * cancel-order page with its two tabs, whose pending list opens the cancel dialog for a tapped order; the
 * order-history page with its two tabs; and the currency-exchange page, which shows the server's currencies and rate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TradeOrderPagesTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // Each answer file is named by method and request path. This one holds a single pending
        // order whose row draws as "Harbour Bank 00011" and whose outstand_qty of 400 the cancel
        // dialog must show.
        write(data, "POST/trade/index/todayOrder.json", "{\"status\":0,\"info\":\"\",\"data\":{\"list\":["
                + "{\"name\":\"Harbour Bank\",\"disPlayCode\":\"00011\",\"market\":\"hk\",\"symbol\":\"00011\","
                + "\"bs_flag\":\"B\",\"price\":\"12.50\",\"qty\":400,\"outstand_qty\":\"400\",\"contract_unit\":\"1\","
                + "\"order_no\":\"A-1\",\"order_type\":\"1\",\"order_type_desc\":\"限价单\",\"order_status_desc\":\"待成交\"}]}}");
        // One exchange section, from HKD to USD; the exchange test reads back their names, 港币 and
        // 美元.
        write(data, "POST/trade/ib/ccy_exchanges.json", "{\"status\":0,\"info\":\"\",\"data\":{\"is_summer_time\":0,"
                + "\"base_ccy\":\"HKD\",\"cash\":[{\"ccy\":\"HKD\",\"ccy_name\":\"港币\",\"cash\":\"8000.00\"}],"
                + "\"sections\":[{\"currency\":\"HKD\",\"name\":\"港币\",\"options\":[{\"ccy\":\"USD\",\"ccy_name\":\"美元\"}]}]}}");
        write(data, "POST/trade/ib/ccy_rate.json", "{\"status\":0,\"info\":\"\",\"data\":{\"rate\":\"0.1282\"}}");
        backend = new LocalBackend(data, 0).start();
        // The pages reach the backend through this property, so it is set only after the backend
        // is started and before any test opens a page.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared so that test classes run later do not read the address of a backend that is
        // about to stop.
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Before
    public void logIn() {
        // Account type "3" with trade account 800123 and token T1, set again before every test.
        AccountManager account = AccountManager.init(RuntimeEnvironment.getApplication());
        TradeUser user = new TradeUser();
        user.setAccount_type("3");
        user.setTrade_account("800123");
        account.setUser(user);
        account.setTradeToken("T1");
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * At most 100 rounds, each a real 50 ms sleep (so backend threads can answer) plus 100 ms of
     * main looper time: about 5 s of real waiting. On a timeout it returns silently, and the
     * caller's assertion reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Empty args; setup().visible() attaches and lays out the window, so views get the sizes that
     * shown relies on.
     */
    private static DynamicActivity open(Class<? extends Fragment> page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)
                .putExtra(DynamicActivity.EXTRA_CLASS, page.getName())
                .putExtra(DynamicActivity.EXTRA_ARGS, new Bundle());
        return Robolectric.buildActivity(DynamicActivity.class, intent).setup().visible().get();
    }

    /** The text view showing that text on the page, if the page draws it (shown, with a size). */
    private static View shown(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search does not descend into
        // it.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A height above 0 leaves out views that exist but were never laid out.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.getHeight() > 0) {
            return view;
        }
        // The instanceof test in the condition ends the loop at once for a leaf. The search is
        // depth-first and returns the first match in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The tab labels in the page's tab row. */
    private static List<String> tabLabels(DynamicActivity page) throws InterruptedException {
        List<String> labels = new ArrayList<>();
        // Each poll counts labels into a fresh list, so polling never fills the returned list.
        // Once exactly 2 labels show, they are collected a single time; after a timeout the list
        // holds whatever is there.
        await(() -> page.findViewById(android.R.id.tabhost) != null && labels(page.findViewById(android.R.id.tabhost), new ArrayList<>()).size() == 2);
        return labels(page.findViewById(android.R.id.tabhost), labels);
    }

    private static List<String> labels(View view, List<String> out) {
        // A text1 TextView counts as one tab label, and its children are not searched further.
        if (view.getId() == android.R.id.text1 && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                labels(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void thePendingOrderTabOpensTheCancelDialogForATappedOrder() throws InterruptedException {
        DynamicActivity page = open(CancelOrderTabFragment.class);
        // The expected order is the pending tab first, then the already-cancelled tab.
        assertEquals(List.of(page.getString(R.string.trade_cancel_tab), page.getString(R.string.trade_cancel_tab_already)),
                tabLabels(page));
        // the order's row as the page draws it, then a finger's tap on it
        View[] name = new View[1];
        // The one-element array carries the match out of the lambda, which cannot assign a local.
        await(() -> (name[0] = shown(page.getWindow().getDecorView(), "Harbour Bank 00011")) != null);
        assertNotNull("the pending tab draws no order", name[0]);
        // The row is taken as the label's parent and the list as the row's parent; another layout
        // makes these casts throw.
        View row = (View) name[0].getParent();
        ListView list = (ListView) row.getParent();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The list's bottom in the window must equal the height of the decor view, so the list
        // reaches the bottom of the page.
        assertEquals("the list leaves the page's room under it unused", page.getWindow().getDecorView().getHeight(),
                at[1] + list.getHeight());
        // The coordinates are in the list's frame, because getTop is relative to the list; for
        // example, a row at top 0 with height 60 gets y = 30.
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up are 200 ms apart with the looper run in between. The 500 ms after the up
        // lets the list's posted tap handling and the dialog's showing run before the dialog is
        // read.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a tap on the order opened no dialog", dialog);
        assertTrue(dialog.isShowing());
        // 400 is outstand_qty of order A-1 from the todayOrder answer.
        assertEquals("400", ((TextView) dialog.findViewById(R.id.text_content_cancel_qty)).getText().toString());
    }

    @Test
    public void theOrderHistoryPageShowsItsTwoTabs() throws InterruptedException {
        DynamicActivity page = open(OrderHistoryTabFragment.class);
        assertEquals(List.of(page.getString(R.string.trade_order_history_tab), page.getString(R.string.trade_order_history_tab_deal)),
                tabLabels(page));
    }

    @Test
    public void theExchangePageShowsTheServersCurrenciesAndRate() throws InterruptedException {
        DynamicActivity page = open(TradeExchangeFragment.class);
        TextView rate = page.findViewById(R.id.text_exchange_rate);
        // The rate view is looked up once, before waiting. The wait ends when the rate request is
        // logged and the view has turned visible.
        await(() -> backend.requests().toString().contains("/trade/ib/ccy_rate") && rate.getVisibility() == View.VISIBLE);
        // Requests are logged as "METHOD path" strings; the failure message prints all of them.
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("POST /trade/ib/ccy_exchanges"));
        assertEquals("港币", ((TextView) page.findViewById(R.id.text_exchange_from)).getText().toString());
        assertEquals("美元", ((TextView) page.findViewById(R.id.text_exchange_to)).getText().toString());
        // With the answer's is_summer_time of 0, the tips text must contain 6:00.
        assertTrue(((TextView) page.findViewById(R.id.text_tips)).getText().toString().contains("6:00"));
        assertEquals(View.VISIBLE, rate.getVisibility());
    }

    @Test
    public void theOrderHistoryPageIsShownAgainWhenThePageIsRecreated() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)
                .putExtra(DynamicActivity.EXTRA_CLASS, OrderHistoryTabFragment.class.getName())
                .putExtra(DynamicActivity.EXTRA_ARGS, new Bundle());
        // recreate() destroys the activity and builds a new one from its saved state. get() then
        // returns the new instance, so the checks below see the restored fragment.
        DynamicActivity page = Robolectric.buildActivity(DynamicActivity.class, intent).setup().visible().recreate().get();
        assertNotNull("the recreated page shows no order history", page.findViewById(android.R.id.tabhost));
        assertEquals(List.of(page.getString(R.string.trade_order_history_tab), page.getString(R.string.trade_order_history_tab_deal)),
                tabLabels(page));
    }
}
