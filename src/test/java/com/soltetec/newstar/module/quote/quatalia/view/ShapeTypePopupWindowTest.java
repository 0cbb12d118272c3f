/*
 * Sets up a logged-in reader with the AI radar permission and a LocalBackend that serves a
 * one-signal pool plus a pattern list of two long patterns and one short pattern. The test
 * launches the pool activity from a bare activity through the companion start helper and waits for
 * the first pool request. It then opens the filter, reads pattern names from both lists of the
 * newest popup, picks the second long pattern and presses complete. Finally it waits until the
 * popup has closed and a further pool request has arrived, then checks the filter caption. setUp
 * and tearDown grant, then withdraw, the permission, the login and the server property in mirrored
 * order.
 */
package com.soltetec.newstar.module.quote.quatalia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import app.user.permission.StockCategory;
import app.user.permission.UserPermissionManager;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.httpprovider.data.user.UserPermissionBean;
import com.soltetec.newstar.module.quote.quatalia.QuataLiaSignalPoolActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The radar's signal pool (QuataLiaSignalPoolActivity, opened from a stock page) for a permitted reader: the 筛选
 * filter opens the pattern filter (ShapeTypePopupWindow) with the served long and short patterns (GET shape
 * api/1/radar/ai/list/shape); choosing one and completing closes it, labels the filter "筛选(1)" and asks the pool
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapeTypePopupWindowTest {
    private static final String POOL = "/rjhy-promotion-gateway/silver/api/silver/1/radar/ai/signal/pool";
    /**
     * Served as longShape and shortShape lists, which the popup shows in rv_duo_list and
     * rv_kong_list respectively.
     */
    private static final String SHAPES = "/shape/api/1/radar/ai/list/shape";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        write(new File(data, "POST" + POOL + ".json"), "{\"code\":1,\"data\":{\"countUp\":1,\"countDown\":0,\"isTradingDay\":true,"
                + "\"tradingDay\":1700000000000,\"tradingStatus\":\"TRADING\",\"signals\":["
                + "{\"prodName\":\"贵州茅台\",\"market\":\"sh\",\"symbol\":\"600519\",\"shapeCode\":\"S1\",\"shapeName\":\"上升楔形\","
                + "\"signalTime\":1700000000,\"price\":1688.5,\"closePrice\":1600,\"status\":1,\"signalType\":\"observe\"}]}}");
        write(new File(data, "GET" + SHAPES + ".json"), "{\"code\":1,\"data\":{"
                + "\"longShape\":[{\"code\":\"S1\",\"name\":\"上升楔形\"},{\"code\":\"S2\",\"name\":\"双底\"}],"
                + "\"shortShape\":[{\"code\":\"S3\",\"name\":\"双顶\"}]}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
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
        UserPermissionManager.getInstance().savePermissions(Collections.emptyList());
        UserHelper.getInstance().logout();
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Parent folders come first because the file path includes the nested request path.
     */
    private static void write(File file, String json) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void choosingAPatternFiltersThePool() throws Exception {
        Activity stockPage = Robolectric.buildActivity(Activity.class).setup().get();
        // start only asks the bare activity to launch; the intent is taken back from its shadow
        // and used to build the pool activity, so the activity receives the extras the helper set.
        QuataLiaSignalPoolActivity.Companion.start(stockPage, "stockpage");
        Intent started = shadowOf(stockPage).getNextStartedActivity();
        QuataLiaSignalPoolActivity activity =
                Robolectric.buildActivity(QuataLiaSignalPoolActivity.class, started).setup().visible().get();
        // Up to 100 idle rounds waiting for the first pool request; the extra 300 ms lets its
        // answer be applied before the filter is clicked.
        for (int i = 0; i < 100 && !backend.requests().contains("POST " + POOL); i++) {
            idle(100);
        }
        idle(300);
        activity.findViewById(R.id.ll_filter).performClick();
        PopupWindow popup = null;
        RecyclerView duo = null;
        List<String> longShapes = new ArrayList<>();
        // getLatestPopupWindow gives the most recently shown popup of the application; popup and
        // list are read again each round until the long list shows both served names.
        for (int i = 0; i < 100 && longShapes.size() < 2; i++) {
            idle(100);
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            duo = popup == null ? null : popup.getContentView().findViewById(R.id.rv_duo_list);
            longShapes = names(duo);
        }
        assertNotNull("the filter opened nothing", popup);
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + SHAPES));
        assertEquals("[上升楔形, 双底]", longShapes.toString());
        assertEquals("[双顶]", names(popup.getContentView().findViewById(R.id.rv_kong_list)).toString());

        // Pool requests so far; the wait and the last assertion need a count above this, so a
        // request made before filtering cannot satisfy them.
        long asked = backend.requests().stream().filter(r -> r.equals("POST " + POOL)).count();
        // Child 1 of the long list is the second long pattern; selecting one pattern and
        // completing yields the caption 筛选(1).
        duo.getChildAt(1).findViewById(R.id.tv_shape_name).performClick();
        idle(100);
        popup.getContentView().findViewById(R.id.tv_complete).performClick();
        // Keeps idling while the popup still shows or no new pool request has come, for at most 50
        // rounds; the two conditions are then asserted separately so a timeout names the one that
        // failed.
        for (int i = 0; i < 50 && (popup.isShowing()
                || backend.requests().stream().filter(r -> r.equals("POST " + POOL)).count() <= asked); i++) {
            idle(100);
        }
        assertFalse("completing left the filter open", popup.isShowing());
        assertEquals("筛选(1)", ((TextView) activity.findViewById(R.id.tv_filter)).getText().toString());
        assertTrue("the pool was not asked again", backend.requests().stream().filter(r -> r.equals("POST " + POOL)).count() > asked);
    }

    /**
     * A null list gives an empty result, so the polling loop can call this before the popup
     * exists; rows with no tv_shape_name are skipped.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        if (list == null) return out;
        // Measured and laid out by hand so the RecyclerView has child rows to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_shape_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /**
     * Advances the main looper by ms, running the tasks that fall due, then sleeps 20 ms of real
     * time so the backend thread's answers can arrive before the next round.
     */
    private static void idle(long ms) throws InterruptedException {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }
}
