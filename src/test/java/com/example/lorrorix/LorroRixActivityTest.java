/*
 * Runs two flows of LorroRixActivity against one LocalBackend for the class, fed from JSON files
 * in a temporary folder: the buy page from holdings to a posted order, and the cancel-order tab
 * from listing to cancelling. setUp serves holdings, an accepted order, a two-order list and a
 * successful cancel. It also keeps the data folder so a test can rewrite a response while it runs,
 * and points the app at the server through silver.server. openTrading logs in, starts the activity
 * with the intent a position row's buy uses and sets requestsBefore, so requested reads only that
 * screen's part of the shared log. Every wait goes through await, which lets both the backend and
 * the main looper run, and each wait is followed by an assertion.
 */
package com.example.lorrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.user.UserHelper;
import com.example.lorrorix.buysell.BuyAndSellFragment;
import com.example.lorrorix.cancelorder.CancelOrderFragment;
import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Simulated trading, opened on its buy page from a position row of "my simulated trading": the page shows how many
 * shares the user holds and how many the served cash buys at the typed price; confirming a buy of 200 posts the order
 * and, when the server accepts it, tells the user the order went in and clears the form. The hold list's title counts
 * the positions. The cancel-order tab lists the open orders the server answers with (code 1, as the first commit's
 * callers of that service read it), and cancelling one asks the server, says so and drops it from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LorroRixActivityTest {
    /**
     * Path prefix of the trade service, used both to name the served files and to match the logged
     * requests.
     */
    private static final String TRADE = "rjhy-promotion-gateway/popularize/api/1/trade/android/";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;
    /**
     * Kept so the cancel test can replace delegating.json while its screen is open.
     */
    private static File dataFolder;

    /** Two open orders as the server lists them. */
    private static final String ORDER_17 = "{\"id\":\"o-17\",\"market\":\"sh\",\"stockCode\":\"600000\",\"stockName\":\"浦发银行\","
            + "\"planTradeNum\":200,\"planTradePrice\":10.5,\"createTime\":1765848600000,\"tradeStatus\":0,\"tradeWay\":0,"
            + "\"updateTime\":1765848600000}";
    /**
     * The order left after o-17 is cancelled; the cancel test serves it alone once the cancel is
     * confirmed.
     */
    private static final String ORDER_18 = "{\"id\":\"o-18\",\"market\":\"sz\",\"stockCode\":\"000001\",\"stockName\":\"平安银行\","
            + "\"planTradeNum\":100,\"planTradePrice\":12.3,\"createTime\":1765848700000,\"tradeStatus\":0,\"tradeWay\":1,"
            + "\"updateTime\":1765848700000}";

    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        write(data, "GET/" + TRADE + "holdPosition.json", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"availAssert\":\"86520.50\","
                + "\"frozenAssert\":\"0\",\"initAssert\":\"100000\",\"allPosition\":[{\"market\":\"sh\",\"stockCode\":\"600000\","
                + "\"stockName\":\"浦发银行\",\"holdNum\":\"300\",\"availableNum\":\"200\",\"basePrice\":\"10.00\","
                + "\"dealAssertTotal\":\"3000\"}]}}");
        // Code 1 is the answer the app treats as an accepted order, which leads to the toast and
        // the cleared form.
        write(data, "POST/" + TRADE + "sellOrBuy.json", "{\"code\":1,\"msg\":\"ok\"}");
        write(data, "GET/" + TRADE + "delegating.json", "{\"code\":1,\"msg\":\"ok\",\"data\":[" + ORDER_17 + "," + ORDER_18 + "]}");
        // The cancel answers code 1 with data true, which the app shows as a successful cancel.
        write(data, "GET/" + TRADE + "cancel.json", "{\"code\":1,\"msg\":\"ok\",\"data\":true}");
        dataFolder = data;
        backend = new LocalBackend(data, 0).start();
        // Set before any activity builds its clients; tearDown clears it again.
        System.setProperty("silver.server", backend.url());
    }

    /** Opens simulated trading as HoldPositionFragment's "buy" on a position row does, for a logged-in player. */
    private static LorroRixActivity openTrading() {
        // Marks where this screen's requests begin in the class-wide log, so requested ignores
        // those of earlier tests.
        requestsBefore = backend.requests().size();
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        UserHelper.getInstance().login(user, false);
        Stock stock = new Stock();
        stock.symbol = "600000";
        stock.name = "浦发银行";
        stock.market = "SH";
        stock.exchange = "SHA";
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        LorroRixActivity.Companion.startWithDetails(mine, 0, stock, "mySimulate", "type_simulate_trade", "", -1);
        // Page 0 opens on the buy tab; the activity is built from the intent startWithDetails
        // started, read back from the launcher's shadow.
        return Robolectric.buildActivity(LorroRixActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Returns the cancel tab's list once a CancelOrderFragment has a view, and null before that,
     * so callers can poll it.
     */
    private static RecyclerView orders(LorroRixActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CancelOrderFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls up to 100 times: each round sleeps 50 ms so the backend's thread can answer, then runs
     * main-looper tasks due within 100 ms of simulated time. It never fails by itself.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Where the requests of the screen opened last begin. */
    private static int requestsBefore;

    /**
     * Matches by prefix within the entries logged since requestsBefore, so a GET can be checked
     * without its query string.
     */
    private static boolean requested(String prefix) {
        List<String> all = backend.requests();
        return all.subList(requestsBefore, all.size()).stream().anyMatch(r -> r.startsWith(prefix));
    }

    @Test
    public void buyingTwoHundredSharesPostsTheOrderAndConfirmsIt() throws InterruptedException {
        LorroRixActivity screen = openTrading();

        View page = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Keeps the BuyAndSellFragment whose "type" argument is 0, the buy page.
            if (fragment instanceof BuyAndSellFragment && fragment.requireArguments().getInt("type") == 0) {
                page = fragment.requireView();
            }
        }
        assertNotNull("no buy page", page);
        TextView held = page.findViewById(R.id.tv_hold_stock);
        // Waits for the holdings request to be logged and for its 300 held shares to reach the
        // page.
        await(() -> requested("GET /" + TRADE + "holdPosition?") && held.getText().toString().contains("300"));
        // The holdings query carries the logged-in user's token.
        assertTrue(backend.requests().toString(), requested("GET /" + TRADE + "holdPosition?token=token-1"));
        assertEquals("浦发银行", ((TextView) page.findViewById(R.id.tv_search_stock_name)).getText().toString());
        // The held count is holdNum 300, not availableNum 200.
        assertEquals(screen.getString(R.string.current_hold_stock, "300"), held.getText().toString());
        // the hold list's title counts the one position
        TextView holdTitle = page.findViewById(R.id.ll_hold_header).findViewById(R.id.simulate_my_hold_text);
        // Waits for the title to be filled before comparing; the single entry in allPosition gives
        // the count 1.
        await(() -> holdTitle.getText().length() > 0);
        assertEquals("持仓(1)", holdTitle.getText().toString());

        // 86520.50 cash at 10.00 a share buys 8600 shares in whole hundreds.
        EditText price = page.findViewById(R.id.tv_sim_delegation_price);
        EditText amount = page.findViewById(R.id.tv_sim_delegation_num);
        TextView canBuy = page.findViewById(R.id.tv_can_buy);
        price.setText("10.00");
        // 86520.50 / 10.00 = 8652.05 shares, and rounding down to whole hundreds gives 8600.
        await(() -> canBuy.getText().toString().contains("8600"));
        assertEquals(screen.getString(R.string.can_buy_stock, "8600"), canBuy.getText().toString());

        amount.setText("200");
        page.findViewById(R.id.btn_buy_sell).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation", confirm);
        assertEquals("600000 浦发银行", ((TextView) confirm.findViewById(R.id.tvOperation)).getText().toString());
        // tvPrice shows the order's total with two decimals: 200 × 10.00 = 2000.00.
        assertEquals("2000.00", ((TextView) confirm.findViewById(R.id.tvPrice)).getText().toString());
        // Both counts are taken before confirming, so only the order's own requests and toast are
        // looked at.
        int before = backend.requests().size();
        int toasts = ShadowToast.shownToastCount();
        confirm.findViewById(R.id.right).performClick();
        // The new toast marks that the server's answer has been handled.
        await(() -> ShadowToast.shownToastCount() > toasts);

        List<String> after = backend.requests().subList(before, backend.requests().size());
        assertTrue(after.toString(), after.contains("POST /" + TRADE + "sellOrBuy"));
        // the app's toast shows its text in its own view
        assertEquals(screen.getString(R.string.delegate_have_commit),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // An accepted order clears both the price and the amount fields.
        assertEquals("", price.getText().toString());
        assertEquals("", amount.getText().toString());
    }

    @Test
    public void cancellingAPendingOrderAsksTheServerAndSaysSo() throws Exception {
        LorroRixActivity screen = openTrading();
        // the user taps the cancel-order tab
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        // One-element holder, because the polling lambda cannot assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            list[0] = orders(screen);
            // Waits until the tab exists, has laid out rows and its adapter holds both served
            // orders.
            return list[0] != null && list[0].getChildCount() > 0 && list[0].getAdapter().getItemCount() == 2;
        });
        // The open orders come from GET delegating.
        assertTrue(backend.requests().toString(), requested("GET /" + TRADE + "delegating?"));
        assertNotNull("no pending order shown", list[0]);
        View row = list[0].getChildAt(0);
        assertEquals("浦发银行", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The first row is o-17; its price of 10.5 is shown with three decimals.
        assertEquals("10.500", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("200", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(2, list[0].getAdapter().getItemCount());

        // Asks to cancel the first row, o-17.
        row.findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no cancel confirmation", confirm);
        // The cancel confirmation names the order's stock code and name.
        assertEquals("600000 浦发银行", ((TextView) confirm.findViewById(R.id.tvName)).getText().toString());
        // once cancelled, the server lists only the other order
        write(dataFolder, "GET/" + TRADE + "delegating.json", "{\"code\":1,\"msg\":\"ok\",\"data\":[" + ORDER_18 + "]}");
        // Counts are taken after the rewrite and before confirming, so after holds only the cancel
        // and the reload that follows it.
        int before = backend.requests().size();
        int toasts = ShadowToast.shownToastCount();
        confirm.findViewById(R.id.right).performClick();
        // Waits for both the toast and the one-order list, so neither check below runs early.
        await(() -> ShadowToast.shownToastCount() > toasts && list[0].getAdapter().getItemCount() == 1);

        List<String> after = backend.requests().subList(before, backend.requests().size());
        // The cancel is a GET whose query names the order by id.
        assertTrue(after.toString(), after.stream().anyMatch(r -> r.startsWith("GET /" + TRADE + "cancel?") && r.contains("orderId=o-17")));
        assertEquals("撤单成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // the list is asked for again and drops the cancelled order
        assertTrue(after.toString(), after.stream().anyMatch(r -> r.startsWith("GET /" + TRADE + "delegating?")));
        assertEquals(1, list[0].getAdapter().getItemCount());
        // The remaining row is o-18.
        assertEquals("平安银行", ((TextView) list[0].getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
