/*
 * Covers the query page's two other entries, the orders list and the reset history, against one
 * local backend shared by the whole class. setUp writes a POST response for the orders log and a
 * GET response for the reset log, starts the backend and sets silver.server; tearDown reverses
 * this after the last test. Each test calls openEntry with the id of an entry view. openEntry logs
 * in, walks from a plain activity into simulated trading, clicks that entry and builds the
 * QueryDetailActivity it starts. The test then polls with await until the list holds both rows,
 * and checks the request log and each row's text.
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The query page of simulated trading, its other two entries: "委托" lists the orders the server logged for the
 * account today (price, amount, state, side) and "重置记录" lists the account's resets, numbered, with their reasons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class QueryRecordsTest {
    /**
     * Common prefix of both trade calls, with delegate/log or reset/log appended. It has no
     * leading slash, so it also serves as part of a file path.
     */
    private static final String TRADE = "rjhy-promotion-gateway/popularize/api/1/trade/android/";

    /**
     * ClassRule rather than Rule: the folder must outlive every test, because the backend serving
     * from it is started only once.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;

    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Order o-1 is fully dealt: 200 of 200 at 10.48 against a planned 10.5, with tradeStatus
        // 1. Order o-2 has no dealNum or dealPrice and has tradeStatus 2, so the test expects it
        // to appear as not dealt.
        write(data, "POST/" + TRADE + "delegate/log.json", "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"id\":\"o-1\",\"market\":\"sh\",\"stockCode\":\"600000\",\"stockName\":\"浦发银行\",\"planTradeNum\":200,"
                + "\"planTradePrice\":10.5,\"dealNum\":200,\"dealPrice\":10.48,\"createTime\":1765848600000,"
                + "\"tradeStatus\":1,\"tradeWay\":0,\"updateTime\":1765848600000},"
                + "{\"id\":\"o-2\",\"market\":\"sz\",\"stockCode\":\"000001\",\"stockName\":\"平安银行\",\"planTradeNum\":100,"
                + "\"planTradePrice\":12.25,\"createTime\":1765852200000,\"tradeStatus\":2,\"tradeWay\":1,"
                + "\"updateTime\":1765852200000}]}");
        // Unlike the orders log, the reset log is answered for GET; its two reasons come back in
        // this order and are numbered 1 and 2 on screen.
        write(data, "GET/" + TRADE + "reset/log.json", "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"reason\":\"使用重置卡\",\"createTime\":1765848600000},"
                + "{\"reason\":\"赛季结束\",\"createTime\":1763000000000}]}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Creates any missing parent directories before writing, since the paths nest several levels
     * under data.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Bounded polling: at most 100 rounds of a 50 ms sleep plus 100 ms of main-looper time, after
     * which the caller's assertions decide.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Throws rather than returning empty text when the id is missing or is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens simulated trading as a position row's buy does, taps the query page's entry and opens what it starts. */
    private static QueryDetailActivity openEntry(int entry) {
        // Logs in on every call, so each test runs as a user with token token-1, the value the
        // reset request is checked for.
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        UserHelper.getInstance().login(user, false);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        Stock stock = new Stock();
        stock.symbol = "600000";
        stock.name = "浦发银行";
        stock.market = "SH";
        // The shadow only records this Intent; the next statement turns it into a built
        // LorroRixActivity.
        LorroRixActivity.Companion.startWithDetails(mine, 0, stock, "mySimulate", "type_simulate_trade", "", -1);
        LorroRixActivity trading = Robolectric.buildActivity(LorroRixActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        View query = null;
        // The last QueryOperationFragment found wins; if none is attached, query stays null and
        // the assertion below fails.
        for (Fragment fragment : trading.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QueryOperationFragment) {
                query = fragment.requireView();
            }
        }
        assertNotNull("no query page", query);
        // performClick also works on a hidden view, so the visibility check makes sure the tapped
        // entry is one a user can actually see.
        assertEquals(View.VISIBLE, query.findViewById(entry).getVisibility());
        query.findViewById(entry).performClick();
        Intent started = shadowOf(trading).getNextStartedActivity();
        assertNotNull("the entry opened nothing", started);
        assertEquals(QueryDetailActivity.class.getName(), started.getComponent().getClassName());
        // Built from the captured Intent, so the detail screen receives whatever extras the entry
        // set to choose its list.
        return Robolectric.buildActivity(QueryDetailActivity.class, started).setup().get();
    }

    @Test
    public void theOrdersEntryListsTheDaysOrdersWithTheirState() throws InterruptedException {
        QueryDetailActivity screen = openEntry(R.id.layout_delegate);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // With the 2000dp-tall screen from Config, both rows fit and are laid out, so the child
        // count can equal the number of rows served.
        await(() -> list.getChildCount() == 2);

        List<String> asked = backend.requests();
        // Orders are requested with POST, matching where setUp put their response.
        assertTrue(asked.toString(), asked.contains("POST /" + TRADE + "delegate/log"));
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("浦发银行", text(first, R.id.tv_name));
        assertEquals("10.500", text(first, R.id.tv_delegate_price));
        // The deal price 10.48 shows as 10.480, next to the planned 10.500.
        assertEquals("10.480", text(first, R.id.tv_deal_price));
        assertEquals("200", text(first, R.id.tv_delegate_count));
        assertEquals("已成交", text(first, R.id.tv_state));
        assertEquals("买", text(first, R.id.tv_trade_way));
        View second = list.getChildAt(1);
        assertEquals("平安银行", text(second, R.id.tv_name));
        // not dealt: no deal price or amount
        assertEquals("- -", text(second, R.id.tv_deal_price));
        // tradeStatus 2 in the served order appears as 主动撤销, while status 1 in the first row
        // appeared as 已成交.
        assertEquals("主动撤销", text(second, R.id.tv_state));
        assertEquals("卖", text(second, R.id.tv_trade_way));
    }

    @Test
    public void theResetEntryListsTheAccountsResetsNumbered() throws InterruptedException {
        QueryDetailActivity screen = openEntry(R.id.layout_reset_record);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 2);

        List<String> asked = backend.requests();
        // The reset request is a GET whose query must carry the logged-in token and ask for page 1
        // of size 20. Parameter order is not fixed, so each parameter is checked with contains.
        assertTrue(asked.toString(), asked.stream().anyMatch(r -> r.startsWith("GET /" + TRADE + "reset/log?")
                && r.contains("token=token-1") && r.contains("pageNo=1") && r.contains("pageSize=20")));
        assertEquals(2, list.getChildCount());
        // The served reset entries have no number field, so 1 and 2 come from each row's position,
        // counted from 1.
        assertEquals("1", text(list.getChildAt(0), R.id.tv_number));
        assertEquals("使用重置卡", text(list.getChildAt(0), R.id.tv_desc));
        assertEquals("2", text(list.getChildAt(1), R.id.tv_number));
        assertEquals("赛季结束", text(list.getChildAt(1), R.id.tv_desc));
    }
}
