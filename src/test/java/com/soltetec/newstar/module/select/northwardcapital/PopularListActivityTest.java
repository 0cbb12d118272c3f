/*
 * Checks the full active-shares list screen against a local backend serving one canned two-stock
 * rank response. Setup writes that response under the data folder and points the app at the
 * backend through silver.server; teardown undoes both. The test starts the screen with the
 * arguments the embedded list's "more" uses, polls until two rows are laid out, and then checks
 * the recorded request and the name, code and signed net buy of the rows.
 */
package com.soltetec.newstar.module.select.northwardcapital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Northbound capital → individual stock flows → "more": the full list opens on the net-buy tab of the Shanghai
 * connect and lists the served active shares with their turnover and signed net buy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PopularListActivityTest {
    /**
     * Rank path without a leading slash; it builds both the seeded file path and the expected
     * request prefix.
     */
    private static final String RANK = "capital/api/1/north/active/shares/rank";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File rank = new File(data, "GET/" + RANK + ".json");
        rank.getParentFile().mkdirs();
        // Net buys of opposite sign, one positive and one negative, so both the plus and minus
        // renderings get checked.
        Files.write(rank.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"count\":2,\"latestTradingDay\":1765814400000,\"info\":["
                + "{\"market\":\"sh\",\"secuCode\":\"600519\",\"secuAbbr\":\"贵州茅台\",\"tradingDay\":1765814400000,"
                + "\"bTradeValue\":2500000000,\"netTradeValue\":123450000,\"sTradeValue\":2376550000,\"tTradeValue\":4876550000,"
                + "\"realPxChangeRate\":0.0123},"
                + "{\"market\":\"sh\",\"secuCode\":\"601318\",\"secuAbbr\":\"中国平安\",\"tradingDay\":1765814400000,"
                + "\"bTradeValue\":800000000,\"netTradeValue\":-56000000,\"sTradeValue\":856000000,\"tTradeValue\":1656000000,"
                + "\"realPxChangeRate\":-0.005}]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // Set after start because the url is only known once the backend runs.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Up to 100 rounds of a 50 ms real sleep followed by main-looper tasks due within 100 ms,
     * ending early once done; on timeout it returns quietly and the asserts report.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Throws if the row has no view with that id or the view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theNetBuyTabListsTheServedActiveShares() throws InterruptedException {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // As the embedded stock-flow list's "more" opens it: Shanghai connect, net-buy tab.
        PopularListActivity.PopularListLauncher.start(1, 0L, 1765814400000L, 1, home, "other");
        PopularListActivity screen = Robolectric.buildActivity(PopularListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Two laid-out children means both served rows are bound before the rows are read.
        await(() -> list.getChildCount() >= 2);

        // Each part is checked on its own, so their order in the query does not matter; limit=20
        // here, where the embedded list asks for 10.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("GET /" + RANK + "?")
                && r.contains("sortField=tTradeValue") && r.contains("page=1") && r.contains("limit=20") && r.contains("hsgtType=1")));
        View first = list.getChildAt(0);
        assertEquals("贵州茅台", text(first, R.id.stockNametText));
        assertEquals("600519", text(first, R.id.stockCodeText));
        // 123450000 over 10^8 is 1.2345, two decimals give 1.23, and the positive value carries a
        // plus sign.
        assertEquals("+1.23亿", text(first, R.id.tv_value_4));
        View second = list.getChildAt(1);
        assertEquals("中国平安", text(second, R.id.stockNametText));
        // -56000000 over 10^4 is -5600.00, so the smaller value is expected in the smaller unit.
        assertEquals("-5600.00万", text(second, R.id.tv_value_4));
    }
}
