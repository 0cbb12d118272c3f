/*
 * Robolectric tests for the radar signal pool. They serve its POST response from a JSON file in a
 * class-wide LocalBackend's data folder. Before each test, setUp rewrites that file with two
 * observe signals, points the app at the backend, logs in a user and saves a permission for
 * StockCategory.AI_RADAR_STOCK. Each test starts the pool the way a stock page does, through
 * Companion.start, and builds the activity from the recorded intent. Because the response arrives
 * asynchronously, each test then polls the main looper until rows appear. The rows are read
 * through texts, which walks views depth-first, so the order of names matches the order of the
 * rows.
 */
package com.soltetec.newstar.module.quote.quatalia;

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
import app.user.UserHelper;
import app.user.permission.StockCategory;
import app.user.permission.UserPermissionManager;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.httpprovider.data.user.UserPermissionBean;
import com.soltetec.newstar.module.quote.quatalia.formdetail.FormDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import app.optional2.OptionalStockGroupManager;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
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
import org.robolectric.shadows.ShadowToast;

/** The radar's signal pool, opened from a stock page: a permitted user sees the served signals; tapping a signal's pattern opens that pattern's detail. */
@RunWith(RobolectricTestRunner.class)
public class QuataLiaSignalPoolActivityTest {
    /**
     * The request path is used twice: to name the response file under the data folder, and to find
     * the POST in the backend's request log.
     */
    private static final String POOL = "/rjhy-promotion-gateway/silver/api/silver/1/radar/ai/signal/pool";

    // One backend for the class: the app keeps its Retrofit services for the whole run.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    /**
     * The file is kept as a field so that setUp and the second test can rewrite the response
     * between tests.
     */
    private static File pool;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The response lives at data/POST followed by the request path plus ".json", and mkdirs
        // creates the nested directories that path needs.
        pool = new File(data, "POST" + POOL + ".json");
        pool.getParentFile().mkdirs();
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        // The file is written before every test because the second test replaces it with a
        // one-signal body; without this rewrite, the first test's expectations would depend on the
        // order the tests run in.
        Files.write(pool.toPath(), ("{\"code\":1,\"data\":{\"countUp\":1,\"countDown\":1,\"isTradingDay\":true,"
                + "\"tradingDay\":1700000000000,\"tradingStatus\":\"TRADING\",\"signals\":["
                + "{\"prodName\":\"贵州茅台\",\"market\":\"sh\",\"symbol\":\"600519\",\"shapeCode\":\"S1\",\"shapeName\":\"上升楔形\","
                + "\"signalTime\":1700000000,\"price\":1688.5,\"closePrice\":1600,\"status\":1,\"signalType\":\"observe\"},"
                + "{\"prodName\":\"平安银行\",\"market\":\"sz\",\"symbol\":\"000001\",\"shapeCode\":\"S2\",\"shapeName\":\"双底\","
                + "\"signalTime\":1700000100,\"price\":11.2,\"closePrice\":11,\"status\":1,\"signalType\":\"observe\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("silver.server", backend.url());

        // The login and the saved permission are both made before the activity is built, so the
        // screen starts as a logged-in user who holds the AI_RADAR_STOCK function.
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        UserPermissionBean permission = new UserPermissionBean();
        permission.func = StockCategory.AI_RADAR_STOCK.getCode();
        permission.permission = 1;
        UserPermissionManager.getInstance().savePermissions(Collections.singletonList(permission));
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    /**
     * Collects the text of TextViews that have the id and are shown; isShown() drops views that
     * are hidden or not attached to a visible window.
     */
    private static void texts(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void theServedSignalsShowAndAPatternTapOpensItsDetail() throws Exception {
        Activity stockPage = Robolectric.buildActivity(Activity.class).setup().get();
        // The "stockpage" source is passed the way a stock page would pass it, and the test builds
        // the activity from the intent that this call recorded.
        QuataLiaSignalPoolActivity.Companion.start(stockPage, "stockpage");
        Intent started = shadowOf(stockPage).getNextStartedActivity();
        // visible() attaches the activity's window, and without it isShown() would be false for
        // every row, so texts would collect nothing.
        QuataLiaSignalPoolActivity activity =
                Robolectric.buildActivity(QuataLiaSignalPoolActivity.class, started).setup().visible().get();

        RecyclerView observeList = activity.findViewById(R.id.rv_observe_list);
        List<String> stocks = new ArrayList<>();
        List<String> shapes = new ArrayList<>();
        // Each pass sleeps 20 ms of real time so the backend's reply can arrive, runs the looper's
        // due tasks and rereads both columns from scratch. The loop ends at two names or after 100
        // passes, which is about two seconds of real waiting.
        for (int i = 0; i < 100 && stocks.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            stocks.clear();
            shapes.clear();
            texts(observeList, R.id.tv_stock_name, stocks);
            texts(observeList, R.id.tv_signal_name, shapes);
        }
        // The request log is the failure message, so a missing POST shows what the app asked for
        // instead.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("POST " + POOL)));
        assertEquals(Arrays.asList("贵州茅台", "平安银行"), stocks);
        assertEquals(Arrays.asList("上升楔形", "双底"), shapes);

        // Row 1 is the second served signal, so its pattern is 双底 with code S2. Those values and
        // the source tag must come back as the detail intent's extras.
        observeList.getChildAt(1).findViewById(R.id.cl_status_container).performClick();
        // With no duration, this runs only the tasks already due, which is enough for the click's
        // startActivity call.
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(FormDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("双底", detail.getStringExtra("form_detail_name"));
        assertEquals("S2", detail.getStringExtra("form_detail_code"));
        assertEquals("leida_signal_pool_gcc", detail.getStringExtra("form_detail_source"));
    }

    @Test
    public void aSignalWithoutAStockNameIsAddedToTheWatchList() throws Exception {
        // the watch list's groups, as the app keeps them for a logged-in user
        OptionalStockGroupManager.Companion.saveGroupStockNames(OptionalManager.createDefaultGroups());
        // The test replaces the pool with a single signal whose prodName is null and sets
        // countDown to 0; the next setUp restores the two-signal body.
        Files.write(pool.toPath(), ("{\"code\":1,\"data\":{\"countUp\":1,"
                + "\"countDown\":0,\"isTradingDay\":true,\"tradingDay\":1700000000000,\"tradingStatus\":\"TRADING\",\"signals\":["
                + "{\"prodName\":null,\"market\":\"sz\",\"symbol\":\"000002\",\"shapeCode\":\"S1\",\"shapeName\":\"上升楔形\","
                + "\"signalTime\":1700000000,\"price\":9.5,\"closePrice\":9,\"status\":1,\"signalType\":\"observe\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        Activity stockPage = Robolectric.buildActivity(Activity.class).setup().get();
        QuataLiaSignalPoolActivity.Companion.start(stockPage, "stockpage");
        QuataLiaSignalPoolActivity activity = Robolectric.buildActivity(QuataLiaSignalPoolActivity.class,
                shadowOf(stockPage).getNextStartedActivity()).setup().visible().get();
        RecyclerView observeList = activity.findViewById(R.id.rv_observe_list);
        // Polls until the single row exists, which is at most 100 passes of a 20 ms sleep plus a
        // looper idle.
        for (int i = 0; i < 100 && observeList.getChildCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        // The confirmation is read from the latest toast, whose view is expected to be a TextView
        // holding the text_added string.
        observeList.getChildAt(0).findViewById(R.id.iv_add_optional).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.text_added),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
