/*
 * Tests three screens of the risk watch against one local HTTP backend shared by the class: the
 * watch's hot-search list, a stock's detail with its categories and entries, and a category's
 * entry list. startServer writes three JSON responses into a temporary folder, each file named
 * after its request method and path, and starts the backend. setUp sets the server property and
 * logs in a user before each test, and stopServer shuts the backend down. Each test builds its
 * activity from the intent the app itself creates and polls until an adapter holds the expected
 * count. It then forces a layout so rows exist, reads row text, and checks the request log and the
 * next started intent.
 */
package com.soltetec.newstar.module.nordebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult;
import com.soltetec.newstar.module.nordebex.detail.NordeBexDetailActivity;
import com.soltetec.newstar.module.nordebex.detail.category.NordeBexCategoryActivity;
import com.soltetec.newstar.module.nordebex.main.NordeBexActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The risk watch, opened from the home feed's entry: it lists the server's hot-searched stocks, a tap opens the
 * stock's risk detail, which shows the stock, its risk categories and risk entries from the server; a category opens
 * the list of that category's risks.
 */
@RunWith(RobolectricTestRunner.class)
public class NordeBexRiskWatchTest {
    /**
     * Request paths, used both to name the response files and to find requests in the backend's
     * log.
     */
    private static final String HOME = "/svc-stock-diagnosis/api/1/blacklist/android/front/all";
    private static final String DETAIL = "/svc-stock-diagnosis/api/1/blacklist/android/detail/stock";
    private static final String CATEGORY = "/svc-stock-diagnosis/api/1/blacklist/android/category/stock";

    /** One server for the class: the app's API clients keep the first server address they were built with. */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startServer() throws Exception {
        File data = folder.newFolder("data");
        // Two hot stocks; the second one's code and market are what the first test expects in the
        // intent extra after tapping it.
        write(data, "GET" + HOME, "{\"code\":1,\"msg\":\"ok\",\"result\":{\"optionalCount\":0,"
                + "\"permission\":{\"permission\":true,\"endTime\":1893427200000},\"stockHot\":["
                + "{\"ei\":\"1001\",\"exchange\":\"SHA\",\"market\":\"sh\",\"code\":\"600123\",\"name\":\"兰花科创\"},"
                + "{\"ei\":\"1002\",\"exchange\":\"SZA\",\"market\":\"sz\",\"code\":\"000725\",\"name\":\"京东方A\"}]}}");
        // Served for POST, matching the POST entry the detail test looks for. It has two
        // categories, one with riskCount 2 and one with 0, and a single blacklist entry.
        write(data, "POST" + DETAIL, "{\"code\":1,\"result\":{"
                + "\"permission\":{\"permission\":true,\"endTime\":1893427200000},"
                + "\"category\":[{\"name\":\"经营风险\",\"code\":\"jyfx\",\"riskCount\":2,\"image\":\"\"},"
                + "{\"name\":\"司法风险\",\"code\":\"sffx\",\"riskCount\":0,\"image\":\"\"}],"
                + "\"blacklist\":[{\"categoryCode\":\"jyfx\",\"listTitle\":\"大股东减持\",\"content\":\"拟减持不超过2%\","
                + "\"updateTime\":\"1700000000000\"}]}}");
        // Two entries of category jyfx, the category the detail test opens.
        write(data, "GET" + CATEGORY, "{\"code\":1,\"result\":["
                + "{\"categoryCode\":\"jyfx\",\"listTitle\":\"大股东减持\",\"content\":\"拟减持不超过2%\",\"updateTime\":\"1700000000000\"},"
                + "{\"categoryCode\":\"jyfx\",\"listTitle\":\"质押比例过高\",\"content\":\"质押比例45%\",\"updateTime\":\"1700000000000\"}]}");
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
    }

    @Before
    public void setUp() {
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
    }

    /**
     * Appends .json to the path and creates the parent folders first, since the path has several
     * segments.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sleeps before the first check, then tries up to 100 times with 50 ms of sleep and 100 ms of
     * looper time each, returning silently when the tries run out.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Lays the list out with room for every row (rows of the list's own height would show one at a time). */
    private static void layout(View view) {
        // Width is exactly 1080 px and height is unspecified, so the grid measures as tall as all
        // its cells; layout then uses that measured height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The row at the given position, scrolled to the start of a phone-sized list. */
    private static View rowAt(RecyclerView list, int position) {
        // scrollToPosition only requests the scroll; the 1080 by 1920 px measure and layout that
        // follow apply it and bind the holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Null when the position still has no bound holder after that layout.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeEntryListsTheHotSearchedStocksAndATapOpensTheStocksRiskDetail() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(NordeBexActivity.createIntent(host));
        Intent intent = shadowOf(host).getNextStartedActivity();
        NordeBexActivity watch = Robolectric.buildActivity(NordeBexActivity.class, intent).setup().visible().get();

        RecyclerView hot = watch.findViewById(R.id.rv_hot_search);
        // Two items, one for each hot stock served.
        await(() -> hot.getAdapter().getItemCount() == 2);
        // Exact match: this request must carry only the token and serverId parameters, in this
        // order.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + HOME + "?token=token-1&serverId=100"));
        assertEquals(2, hot.getAdapter().getItemCount());
        // Each row is fetched with its own scroll and layout, and the second row's view is kept
        // for the click below.
        assertEquals("兰花科创", text(rowAt(hot, 0), R.id.tv_text));
        View second = rowAt(hot, 1);
        assertEquals("京东方A", text(second, R.id.tv_text));

        second.findViewById(R.id.tv_text).performClick();
        Intent detail = shadowOf(watch).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(NordeBexDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped stock travels as the parcelable extra "data", and its code and market must
        // survive the round trip.
        NordeBexHomeResult.StockHot stock = detail.getParcelableExtra("data");
        assertEquals("000725", stock.code);
        assertEquals("sz", stock.market);
    }

    @Test
    public void theRiskDetailShowsTheStocksCategoriesAndRisksAndACategoryListsItsRisks() throws Exception {
        // Built here and passed through createIntent, so the detail screen is opened directly,
        // without going through the watch screen.
        NordeBexHomeResult.StockHot stock = new NordeBexHomeResult.StockHot();
        stock.ei = "1001";
        stock.exchange = "SHA";
        stock.market = "sh";
        stock.code = "600123";
        stock.name = "兰花科创";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(NordeBexDetailActivity.createIntent(host, stock));
        Intent intent = shadowOf(host).getNextStartedActivity();
        NordeBexDetailActivity detail = Robolectric.buildActivity(NordeBexDetailActivity.class, intent).setup().visible().get();

        // One row in the risk list shows the detail response has been applied; the categories are
        // read after it.
        await(() -> {
            RecyclerView shown = detail.findViewById(R.id.rv_risk_detail);
            return shown != null && shown.getAdapter().getItemCount() == 1;
        });
        GridView categories = detail.findViewById(R.id.gv_risk_type);
        RecyclerView risks = detail.findViewById(R.id.rv_risk_detail);
        // The logged line has no query string, so whatever the request carries in its body is not
        // checked here.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + DETAIL));
        assertEquals(detail.getString(R.string.nordebex_risk_compony, "兰花科创", "600123"),
                ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // The adapter count is read before layout, because the grid's child views exist only after
        // layout() below.
        assertEquals(2, categories.getAdapter().getCount());
        layout(categories);
        // Child 0 is the first category served, the one with riskCount 2.
        View operating = categories.getChildAt(0);
        assertEquals("经营风险", text(operating, R.id.tv_text));
        // The count text is the format string filled with the integer 2.
        assertEquals(detail.getString(R.string.nordebex_risk_num, 2), text(operating, R.id.tv_risk_num));
        View risk = rowAt(risks, 0);
        assertEquals("大股东减持", text(risk, R.id.tv_title));
        assertEquals("拟减持不超过2%", text(risk, R.id.tv_risk_content));

        // a category with risks opens its list
        operating.performClick();
        // Recorded on the detail activity by Robolectric, not launched.
        Intent categoryIntent = shadowOf(detail).getNextStartedActivity();
        assertNotNull(categoryIntent);
        assertEquals(NordeBexCategoryActivity.class.getName(), categoryIntent.getComponent().getClassName());
        NordeBexCategoryActivity category =
                Robolectric.buildActivity(NordeBexCategoryActivity.class, categoryIntent).setup().visible().get();
        // The category screen uses the same id, rv_risk_detail, for its list.
        RecyclerView list = category.findViewById(R.id.rv_risk_detail);
        await(() -> list.getAdapter().getItemCount() == 2);
        // The query carries the tapped category's code and then the stock's market and code, in
        // that order.
        assertTrue(backend.requests().toString(), backend.requests().contains(
                "GET " + CATEGORY + "?token=token-1&categoryCode=jyfx&market=sh&code=600123"));
        // the screen's title, not a row's tv_title (the rows lie ahead of it in the view tree)
        assertEquals(detail.getString(R.string.nordebex_risk_compony, "兰花科创", "经营风险"),
                category.titleView.getText().toString());
        assertEquals(View.VISIBLE, category.titleView.getVisibility());
        // Position 1 holds the second entry served; rowAt scrolls to it before the text is read.
        assertEquals("质押比例过高", text(rowAt(list, 1), R.id.tv_title));
    }
}
