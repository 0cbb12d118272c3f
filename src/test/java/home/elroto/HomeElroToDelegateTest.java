/*
 * Checks the stock tab's special-picks card against one LocalBackend shared by the whole class,
 * whose single served file is rewritten before each test. Helpers force the card's RecyclerView to
 * lay out one position at a time, so text can be read from every row even when only one row fits.
 * openCard taps the tab and polls the main looper until a given stock name shows up. The tests
 * then compare the rows' columns, the guest lock state and the activity the card's title opens.
 */
package home.elroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.select.special.unauthorized.SpecialNotStockActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The stock tab's special-picks card: it shows the first three of the server's special strategies (all, when there
 * are fewer), each with its labels, its latest pick's best gain, the pick's name, code and pick day; a guest sees the
 * lock over the pick, and the card's title takes a guest to the locked strategies page. When the network comes back,
 * the tab loads the card again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeElroToDelegateTest {
    private static final String HOME = "/selector/api/1/new/features/selector/stock/home";
    // 2024-06-13 12:00 Beijing
    private static final long DAY = 1718251200000L;

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;
    private static File home;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        home = new File(data, "GET" + HOME + ".json");
        home.getParentFile().mkdirs();
        // Started once in @BeforeClass and stopped in @AfterClass; the property and factory clear
        // happen only once as well.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @Before
    public void setUp() throws Exception {
        // Four strategies are served so the three-row limit is exercised. The backend must read
        // this file on each request, because the file is rewritten after the backend has started.
        Files.write(home.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":["
                + strategy("lzxf_cnnxg", "涨停先锋", "短线", "sh", "600000", "浦发银行", 0.1234) + ","
                + strategy("wpqn", "尾盘擒牛", "尾盘", "sz", "000001", "平安银行", -0.0205) + ","
                + strategy("bddj", "波段点睛", "波段", "sz", "000002", "万科A", 0.3) + ","
                + strategy("xxx", "第四个策略", "其他", "sh", "600519", "贵州茅台", 0.5) + "]}")
                .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds one strategy's JSON by plain concatenation with no escaping, so no argument may
     * contain quotes or backslashes. Each strategy gets one label and one pick, dated DAY.
     * maxChange is a fraction; for example 0.1234 is later shown as "12.34%".
     */
    private static String strategy(String code, String name, String label, String market, String symbol,
            String stock, double maxChange) {
        return "{\"code\":\"" + code + "\",\"name\":\"" + name + "\",\"labels\":[{\"name\":\"" + label + "\"}],"
                + "\"list\":[{\"market\":\"" + market + "\",\"symbol\":\"" + symbol + "\",\"name\":\"" + stock
                + "\",\"inTime\":" + DAY + ",\"maxChangeRate\":" + maxChange + "}]}";
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /** The row at a position, scrolled into view (each row fills the list's height). */
    private static View row(RecyclerView rows, int position) {
        // Each row fills the list's height, so at most one holder exists at a time. Scrolling,
        // then measuring and laying out at the list's current size, makes the RecyclerView bind
        // the requested position right away instead of on a later frame. The result is null when
        // no holder was bound.
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static List<String> column(RecyclerView rows, int id) {
        List<String> texts = new ArrayList<>();
        // A null list or adapter yields an empty list, so openCard's loop can call this before the
        // card exists. A position without a holder adds a null entry.
        for (int i = 0; rows != null && rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            texts.add(row == null ? null : ((TextView) row.findViewById(id)).getText().toString());
        }
        // Scrolls back to the first row, so a later row(rows, 0) or click works on the card as
        // first shown.
        if (rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0) {
            row(rows, 0);
        }
        return texts;
    }

    /** Opens the stock tab and waits until the card's rows name the stock. */
    private static RecyclerView openCard(MainActivity main, String stock) throws InterruptedException {
        // Runs the main-thread work posted during setup before the stock tab is tapped.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_news).performClick();
        RecyclerView rows = null;
        // The card and its list are looked up again on each round, because they may not exist
        // until the tab has loaded. The loop ends once the stock column contains the awaited name,
        // or after about 100 rounds of 50 ms sleep plus 100 ms of looper time.
        for (int i = 0; i < 100 && !column(rows, R.id.tv_stock_name).contains(stock); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ViewGroup card = main.findViewById(R.id.ll_special_stock_container);
            rows = card == null ? null : card.findViewById(R.id.rv_stock);
        }
        return rows;
    }

    @Test
    public void twoServedStrategiesShowAsTwoRows() throws Exception {
        // Replaces the four strategies that @Before wrote, so this test sees only two.
        Files.write(home.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":["
                + strategy("lzxf_cnnxg", "涨停先锋", "短线", "sh", "600000", "浦发银行", 0.1234) + ","
                + strategy("wpqn", "尾盘擒牛", "尾盘", "sz", "000001", "平安银行", -0.0205) + "]}")
                .getBytes(StandardCharsets.UTF_8));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the last served stock, so both rows are bound before the columns are read.
        RecyclerView rows = openCard(main, "平安银行");
        assertNotNull("no special-picks card", rows);
        assertEquals(List.of("涨停先锋", "尾盘擒牛"), column(rows, R.id.tv_pool_name));
        assertEquals(List.of("浦发银行", "平安银行"), column(rows, R.id.tv_stock_name));
    }

    @Test
    public void theCardShowsTheFirstThreeServedStrategiesLockedForAGuest() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the third stock; the fourth strategy's stock never appears.
        RecyclerView rows = openCard(main, "万科A");
        ViewGroup card = main.findViewById(R.id.ll_special_stock_container);
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + HOME));
        assertNotNull("no special-picks card", rows);
        // Four strategies are served and three rows are kept.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(List.of("涨停先锋", "尾盘擒牛", "波段点睛"), column(rows, R.id.tv_pool_name));
        // maxChangeRate times 100, shown with two decimals and a minus sign only when negative:
        // 0.1234 gives "12.34%", -0.0205 gives "-2.05%" and 0.3 gives "30.00%".
        assertEquals(List.of("12.34%", "-2.05%", "30.00%"), column(rows, R.id.tv_strategy_win_rate));
        assertEquals(List.of("浦发银行", "平安银行", "万科A"), column(rows, R.id.tv_stock_name));
        assertEquals(List.of("600000", "000001", "000002"), column(rows, R.id.tv_stock_code));
        assertEquals(List.of("入选日期 06-13", "入选日期 06-13", "入选日期 06-13"), column(rows, R.id.tvTime));
        View first = row(rows, 0);
        ViewGroup labels = first.findViewById(R.id.ll_label_container);
        assertEquals(1, labels.getChildCount());
        assertEquals("短线", ((TextView) labels.getChildAt(0)).getText().toString());
        // a guest: the pick is locked
        assertEquals(View.VISIBLE, first.findViewById(R.id.fl_unlock).getVisibility());
        // The pick's name and code sit in ll_stock_layout, which stays hidden for a guest even
        // though the columns above could read them.
        assertEquals(View.GONE, first.findViewById(R.id.ll_stock_layout).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_title_special).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.tv_title_special_loading).getVisibility());

        // Drops activities started earlier, so the next one read can only come from this click.
        shadowOf(main).clearNextStartedActivities();
        card.findViewById(R.id.tv_title_special).performClick();
        // Runs whatever the click posted to the main thread before the started activity is
        // checked.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("the title opened nothing", opened);
        assertEquals(SpecialNotStockActivity.class.getName(), opened.getComponent().getClassName());
    }
}
