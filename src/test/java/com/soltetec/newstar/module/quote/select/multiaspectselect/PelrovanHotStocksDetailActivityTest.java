/*
 * Follows the bull-bear stock flow from the locked screen to the hot stocks list, with a local
 * backend serving two list endpoints from JSON files. setUp writes the unfiltered list (DK_PATH)
 * and the hot stock list (HOT_PATH), starts the backend and points silver.server at it. The test
 * logs in with no permissions and builds the locked screen, then saves the bull-bear permission
 * and takes the activity that screen starts. It waits for the unfiltered row, checks a filter,
 * waits for the hot stocks and checks their rows; waitFor and text let it poll views that may not
 * exist yet.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import app.user.permission.StockCategory;
import app.user.permission.UserPermissionManager;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.httpprovider.data.user.UserPermissionBean;
import com.soltetec.newstar.module.quote.select.multiaspectselect.unauthorized.PelrovanStockActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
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
 * The bull-bear hot stocks list: the locked bull-bear screen opens it once the user's permission arrives; there a
 * checked filter asks the server's hot stock list for the stocks that pass it, and the list then shows those stocks
 * (code in the left column, inflow and inflow share in the content column) in place of the unfiltered ones.
 */
@RunWith(RobolectricTestRunner.class)
public class PelrovanHotStocksDetailActivityTest {
    /**
     * Answers the list before any filter is checked; its one stock shows as 600000.
     */
    private static final String DK_PATH = "/svc-gmg-quote/api/1/dkstock/list";
    /**
     * Answers once a filter is checked; the test expects the filter, page and page size in the
     * query.
     */
    private static final String HOT_PATH = "/svc-gmg-quote/api/1/hotstock/list";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // marketCode carries a market prefix that the left column drops, so sh600000 shows as
        // 600000.
        write(new File(data, "GET" + DK_PATH + ".json"), "{\"code\":0,\"data\":["
                + "{\"marketCode\":\"sh600000\",\"je\":\"1000000\",\"jzb\":\"0.01\"}]}");
        // je is shown scaled with two decimals and jzb as a percent: 123456789 reads 1.23亿, 0.125
        // reads 12.50%, -5000000 reads -500万 and 0.05 reads 5.00%.
        write(new File(data, "GET" + HOT_PATH + ".json"), "{\"code\":0,\"data\":["
                + "{\"marketCode\":\"sz000858\",\"je\":\"123456789\",\"jzb\":\"0.125\"},"
                + "{\"marketCode\":\"sz300750\",\"je\":\"-5000000\",\"jzb\":\"0.05\"}]}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aCheckedFilterListsTheServersHotStocks() throws Exception {
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        // Starting with no permissions means the screen is built locked.
        UserPermissionManager.getInstance().savePermissions(Collections.emptyList());
        PelrovanStockActivity locked = Robolectric.buildActivity(PelrovanStockActivity.class,
                PelrovanStockActivity.buildIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();

        // the permission arrives: the locked screen opens the hot stocks list
        UserPermissionBean permission = new UserPermissionBean();
        permission.func = StockCategory.BULL_BEAR_STOCK.getCode();
        permission.permission = 1;
        // Saving the permission while the locked screen is alive is what makes it start the hot
        // stocks list; the intent is then read from that screen's shadow.
        UserPermissionManager.getInstance().savePermissions(Collections.singletonList(permission));
        Intent intent = shadowOf(locked).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(PelrovanHotStocksDetailActivity.class.getName(), intent.getComponent().getClassName());
        PelrovanHotStocksDetailActivity activity =
                Robolectric.buildActivity(PelrovanHotStocksDetailActivity.class, intent).setup().visible().get();
        RecyclerView left = activity.orientationsRecyclerView.leftTitleRecyclerView;
        RecyclerView content = activity.orientationsRecyclerView.contentRecyclerView;
        // The unfiltered row shows first, which confirms the page loaded before the filter changes
        // it.
        waitFor(() -> code(left, 0).equals("600000"));

        // Checking this filter sends filter1=1 with the first page of 15 rows.
        activity.redCheckBoxHeavyVolume.checkBox.performClick();
        waitFor(() -> code(left, 0).equals("000858"));

        // The request log is the failure message.
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET " + HOT_PATH + "?filter1=1&page=1&pageSize=15"));
        // two stock rows and the footer
        assertEquals(3, left.getAdapter().getItemCount());
        assertEquals("000858", code(left, 0));
        assertEquals("300750", code(left, 1));
        assertEquals("1.23亿", text(content, 0, R.id.tv_inflow));
        assertEquals("12.50%", text(content, 0, R.id.tv_inflow_proportion));
        assertEquals("-500万", text(content, 1, R.id.tv_inflow));
        assertEquals("5.00%", text(content, 1, R.id.tv_inflow_proportion));
    }

    /**
     * Returns the stock code of a laid-out row in the left column.
     */
    private static String code(RecyclerView list, int row) {
        return text(list, row, R.id.tv_stock_id);
    }

    /**
     * Reads a text view inside the laid-out child at that index. It returns an empty string when
     * the child or the view is missing, so a polling condition stays false instead of throwing.
     */
    private static String text(RecyclerView list, int row, int id) {
        View child = list.getChildAt(row);
        TextView view = child == null ? null : child.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Checks the condition before each round and stops as soon as it holds. After 100 rounds of a
     * 50 ms sleep plus 100 ms of looper time it returns without failing, leaving the assertions
     * that follow to report it.
     */
    private static void waitFor(java.util.function.BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Fixture paths nest, so the parent folders are created first.
     */
    private static void write(File file, String json) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
