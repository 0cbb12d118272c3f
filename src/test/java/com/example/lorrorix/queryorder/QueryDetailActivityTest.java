/*
 * Drives simulated trading the way a position's buy button would, taps the query page's deals
 * entry, and checks that the deal record screen lists the deals a local backend serves. setUp
 * writes one canned deals response into a temporary folder, starts the backend on it, points the
 * silver.server property at it and logs a user in. tearDown clears the property and stops the
 * backend. The test builds each started activity itself from the captured Intent, then polls with
 * await until both rows are laid out before reading their text views.
 */
package com.example.lorrorix.queryorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.example.lorrorix.LorroRixActivity;
import com.example.lorrorix.R;
import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Simulated trading → query page → "deals": the deal record screen lists today's deals that the server sent for the
 * user's simulated account, each with its stock, price (three decimals), amount and buy/sell badge.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryDetailActivityTest {
    /**
     * Request path of the deals call, with no leading slash; both the response file path and the
     * request check below append it.
     */
    private static final String DEALS = "rjhy-promotion-gateway/popularize/api/1/trade/android/delegate/success";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The file sits under the method directory and the request path plus ".json", which is the
        // same method and path the requests() check looks for as "POST /" plus DEALS.
        File deals = new File(data, "POST/" + DEALS + ".json");
        // Creates the nested POST/... directories first, because Files.write does not create
        // parent directories.
        deals.getParentFile().mkdirs();
        // Two deals, in the order the list should show them: a buy (tradeWay 0) of 200 at 10.5 and
        // a sell (tradeWay 1) of 100 at 12.25.
        Files.write(deals.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"dealNum\":200,\"dealPrice\":10.5,\"dealTime\":1765848600000,\"market\":\"sh\",\"stockCode\":\"600000\","
                + "\"stockName\":\"浦发银行\",\"totalMoney\":2100.0,\"tradeWay\":0},"
                + "{\"dealNum\":100,\"dealPrice\":12.25,\"dealTime\":1765852200000,\"market\":\"sz\",\"stockCode\":\"000001\","
                + "\"stockName\":\"平安银行\",\"totalMoney\":1225.0,\"tradeWay\":1}]}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // Set only after the backend is up, since the app is pointed at url(); tearDown clears it
        // so no later test reaches a stopped server.
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        // Logs in a user with a token so the screens below run as a signed-in account.
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls up to 100 times, each round sleeping 50 ms and then running 100 ms of main-looper
     * work, so replies posted to the main thread get handled. It gives up silently after about
     * five seconds of sleeping and leaves the failure to the assertions that follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Throws rather than returning empty text when the id is missing from the row or is not a
     * TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theDealsEntryListsTheServedDeals() throws InterruptedException {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        Stock stock = new Stock();
        stock.symbol = "600000";
        stock.name = "浦发银行";
        stock.market = "SH";
        // Robolectric does not really launch activities: the shadow of mine only records the
        // Intent, and the next statement builds LorroRixActivity from it.
        LorroRixActivity.Companion.startWithDetails(mine, 0, stock, "mySimulate", "type_simulate_trade", "", -1);
        LorroRixActivity trading = Robolectric.buildActivity(LorroRixActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        View query = null;
        // Keeps the root view of the last QueryOperationFragment attached; query stays null if
        // there is none, which the assertion reports.
        for (Fragment fragment : trading.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QueryOperationFragment) {
                query = fragment.requireView();
            }
        }
        assertNotNull("no query page", query);
        query.findViewById(R.id.layout_deal).performClick();
        Intent started = shadowOf(trading).getNextStartedActivity();
        assertNotNull("the deals entry opened nothing", started);
        assertEquals(QueryDetailActivity.class.getName(), started.getComponent().getClassName());

        QueryDetailActivity screen = Robolectric.buildActivity(QueryDetailActivity.class, started).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits for two laid-out rows, one per served deal.
        await(() -> list.getChildCount() == 2);

        // The request log is the assertion message, so a failure shows what the app actually asked
        // for.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /" + DEALS));
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("浦发银行", text(first, R.id.tv_name));
        assertEquals("600000", text(first, R.id.tv_code));
        // 10.5 is shown with three decimals as 10.500; 12.25 likewise becomes 12.250 in the second
        // row.
        assertEquals("10.500", text(first, R.id.tv_price));
        assertEquals("200", text(first, R.id.tv_count));
        // tradeWay 0 in the served data shows 买, and tradeWay 1 in the second row shows 卖.
        assertEquals("买", text(first, R.id.tv_trade_way));
        View second = list.getChildAt(1);
        assertEquals("平安银行", text(second, R.id.tv_name));
        assertEquals("12.250", text(second, R.id.tv_price));
        assertEquals("卖", text(second, R.id.tv_trade_way));
    }
}
