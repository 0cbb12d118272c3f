/*
 * Checks the strategy page and its history board under Robolectric with a LocalBackend. The
 * backend serves three JSON answers written once into a class-level temporary folder: the
 * strategy, its picked stocks and its history rows. openDetail launches StrategyDetailActivity
 * through its Launcher from a plain activity and waits for its list to fill. The first test reads
 * the header texts and the rows. The second taps view more and builds the history activity from
 * the recorded intent. Texts are gathered by a recursive walk over shown TextViews, and off-screen
 * rows are reached by scrolling to each position.
 */
package com.soltetec.newstar.module.quote.select.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A stock-picking strategy's page shows the strategy the service describes and the stocks it picked; "view more" opens
 * the strategy's history board, which lists the served history rows.
 */
@RunWith(RobolectricTestRunner.class)
public class StrategyDetailActivityTest {
    /**
     * Common prefix of the three selector paths; answer files are named without the query strings
     * that the recorded requests carry.
     */
    private static final String SELECTOR = "/selector/api/1/new/";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        write(data, "GET" + SELECTOR + "features/selector/stock/detail.json", "{\"code\":1,\"data\":{\"code\":\"lzxf_cnnxg\","
                + "\"name\":\"Limit-up pioneer\",\"strategyDesc\":\"Picks stocks with strong pre-market momentum.\","
                + "\"labels\":[{\"name\":\"Momentum\"},{\"name\":\"Short term\"}]}}");
        // Two picked stocks; lastPx 1688.5 is expected on screen as 1688.50, with two decimals.
        write(data, "GET" + SELECTOR + "strategy/selector/stock/detail/list.json", "{\"code\":1,\"data\":{\"count\":1,\"list\":["
                + "{\"name\":\"贵州茅台\",\"symbol\":\"600519\",\"market\":\"sh\",\"lastPx\":1688.5,\"pxChangRate\":0.0514,\"maxChangeRate\":0.12,\"hyPlateName\":\"白酒\",\"tradeDay\":1700000000000},"
                + "{\"name\":\"平安银行\",\"symbol\":\"000001\",\"market\":\"sz\",\"lastPx\":11.2,\"pxChangRate\":-0.01,\"maxChangeRate\":0.03,\"hyPlateName\":\"银行\",\"tradeDay\":1700000000000}]}}");
        // Here tradeDay is a string while the list answer serves a number. maxChangeRate 0.2512 in
        // the first row is expected on screen as +25.12%.
        write(data, "GET" + SELECTOR + "strategy/selector/stock/detail/history.json", "{\"code\":1,\"data\":["
                + "{\"name\":\"宁德时代\",\"symbol\":\"300750\",\"market\":\"sz\",\"inPrice\":180.5,\"lastPx\":200.0,\"maxChangeRate\":0.2512,\"pxChangRate\":0.0108,\"hyPlateName\":\"电池\",\"tradeDay\":\"1700000000000\"},"
                + "{\"name\":\"比亚迪\",\"symbol\":\"002594\",\"market\":\"sz\",\"inPrice\":250.0,\"lastPx\":240.0,\"maxChangeRate\":0.05,\"pxChangRate\":-0.02,\"hyPlateName\":\"汽车\",\"tradeDay\":\"1700000000000\"}]}");
        backend = new LocalBackend(data, 0).start();
    }

    /**
     * Creates missing parent folders, since each path holds several directory levels.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    /**
     * Depth-first walk that appends each shown TextView's text in view-tree order; isShown also
     * skips views under a hidden parent.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    /** The texts of every row, scrolling the list to each row in turn (the screen shows one row or two at a time). */
    private static List<String> scrolledTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (int c = 0; c < list.getChildCount(); c++) {
                for (String text : texts(list.getChildAt(c))) {
                    // A row that stays on screen across scroll steps would add its texts again, so
                    // each text is kept once. Equal texts from different rows collapse too, so
                    // only contains checks hold.
                    if (!out.contains(text)) {
                        out.add(text);
                    }
                }
            }
        }
        return out;
    }

    /**
     * Polls up to 100 rounds of a 20 ms sleep and 100 ms of main-looper time. It returns quietly
     * on timeout and leaves the failure to the assertions that follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static StrategyDetailActivity openDetail() throws InterruptedException {
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        // Code lzxf_cnnxg matches the served strategy and the request paths asserted below.
        StrategyDetailActivity.Launcher.start(picker, "lzxf_cnnxg", "xuangu");
        Intent started = shadowOf(picker).getNextStartedActivity();
        StrategyDetailActivity detail = Robolectric.buildActivity(StrategyDetailActivity.class, started).setup().get();
        View list = detail.findViewById(R.id.rv_list);
        // The wait needs more than two adapter items, not merely the two served stocks.
        await(() -> ((RecyclerView) list).getAdapter().getItemCount() > 2);
        return detail;
    }

    @Test
    public void theStrategyPageShowsTheServedStrategyAndItsPickedStocks() throws Exception {
        StrategyDetailActivity detail = openDetail();

        // The detail request carries the launcher's code as its query.
        assertTrue(backend.requests().contains("GET " + SELECTOR + "features/selector/stock/detail?code=lzxf_cnnxg"));
        assertEquals("Limit-up pioneer", ((TextView) detail.findViewById(R.id.tv_strategy_name)).getText().toString());
        assertEquals("Picks stocks with strong pre-market momentum.", ((TextView) detail.findViewById(com.hyphenate.im.R.id.tv_desc)).getText().toString());
        // Label texts in served order, joined by List.toString.
        assertEquals("[Momentum, Short term]", texts(detail.findViewById(R.id.ll_label_container)).toString());
        List<String> rows = scrolledTexts(detail.findViewById(R.id.rv_list));
        // The rows must show the served stock names, a sector name and the formatted price; the
        // collected texts form the failure message.
        assertTrue(rows.toString(), rows.contains("贵州茅台") && rows.contains("平安银行") && rows.contains("白酒") && rows.contains("1688.50"));
    }

    @Test
    public void viewMoreOpensTheHistoryBoardWithTheServedRows() throws Exception {
        StrategyDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_board_list).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(StrategyHistoryListActivity.class.getName(), started.getComponent().getClassName());

        StrategyHistoryListActivity history = Robolectric.buildActivity(StrategyHistoryListActivity.class, started).setup().get();
        RecyclerView list = history.findViewById(com.hyphenate.im.R.id.recyclerView);
        // The history rows load after setup, so the wait lasts until the second served row's name
        // is on screen.
        await(() -> scrolledTexts(list).contains("比亚迪"));
        // The history request asks for 30 rows of the same code, sorted by maxChangeRate downward.
        assertTrue(backend.requests().contains("GET " + SELECTOR + "strategy/selector/stock/detail/history?code=lzxf_cnnxg&limit=30&field=maxChangeRate&direction=down"));
        List<String> rows = scrolledTexts(list);
        assertTrue(rows.toString(), rows.contains("宁德时代") && rows.contains("比亚迪") && rows.contains("电池") && rows.contains("+25.12%"));
        // Searched across the whole window: the title joins the served strategy name to a fixed
        // suffix with a hyphen.
        assertTrue(texts(history.getWindow().getDecorView()).contains("Limit-up pioneer-历史榜单"));
    }
}
