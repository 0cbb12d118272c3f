/*
 * Drives the main activity under Robolectric against a LocalBackend that serves one saved radar
 * pool response from a temporary folder, with a logged-in reader granted the AI radar permission.
 * setUp writes the pool JSON, starts the backend, points the silver.server property at it, then
 * installs the user and the permission. tearDown undoes these in reverse order so no later test
 * inherits the login, the grant or the server address. The test opens the quote tab and polls
 * until the observe pool's list shows the served rows. It then checks the request log, taps the
 * second row's pattern area and inspects the intent that was launched.
 */
package com.soltetec.newstar.module.quote.quatalia.hsquote.permissioned;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import app.user.permission.StockCategory;
import app.user.permission.UserPermissionManager;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.httpprovider.data.user.UserPermissionBean;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.quatalia.formdetail.FormDetailActivity;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's quote tab, 沪深 page, AI radar block for a reader holding the radar permission
 * (HsQuataLiaFragment shows HsRadarPermissionFragment): it asks the radar's pools (POST rjhy-promotion-gateway
 * …/radar/ai/signal/pool, observe and signal) and, the market trading, lists the observe pool's signals with stock
 * and pattern; tapping a signal's pattern opens that pattern's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class HsRadarPermissionFragmentTest {
    /**
     * The request path; the test checks the backend's log for "POST " + POOL, and the served
     * file's name is built from the same string.
     */
    private static final String POOL = "/rjhy-promotion-gateway/silver/api/silver/1/radar/ai/signal/pool";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The file is named by method, then path, then .json, which mirrors the log entry; mkdirs
        // creates the nested folders that the path implies.
        File pool = new File(data, "POST" + POOL + ".json");
        pool.getParentFile().mkdirs();
        // Two signals, both with signalType observe; each one's prodName and shapeName, in served
        // order, are the four texts the test expects in the list.
        Files.write(pool.toPath(), ("{\"code\":1,\"data\":{\"countUp\":2,\"countDown\":0,\"isTradingDay\":true,"
                + "\"tradingDay\":1700000000,\"tradingStatus\":\"TRADING\",\"signals\":["
                + "{\"prodName\":\"贵州茅台\",\"market\":\"sh\",\"symbol\":\"600519\",\"shapeCode\":\"S1\",\"shapeName\":\"上升楔形\","
                + "\"signalTime\":1700000000,\"price\":1688.5,\"closePrice\":1600,\"status\":1,\"signalType\":\"observe\"},"
                + "{\"prodName\":\"平安银行\",\"market\":\"sz\",\"symbol\":\"000001\",\"shapeCode\":\"S2\",\"shapeName\":\"双底\","
                + "\"signalTime\":1700000100,\"price\":11.2,\"closePrice\":11,\"status\":1,\"signalType\":\"observe\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // Started before the property is set, because url() supplies the address.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // Login comes first and the single permission entry, radar category with permission 1, is
        // saved after it.
        UserHelper.getInstance().login(user, false);
        UserPermissionBean radar = new UserPermissionBean();
        radar.func = StockCategory.AI_RADAR_STOCK.getCode();
        radar.permission = 1;
        UserPermissionManager.getInstance().savePermissions(Collections.singletonList(radar));
    }

    @After
    public void tearDown() {
        // Saving an empty list withdraws the grant before logout, and the property is cleared
        // before the backend stops.
        UserPermissionManager.getInstance().savePermissions(Collections.emptyList());
        UserHelper.getInstance().logout();
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aPermittedReaderSeesTheObservePoolsSignalsAndOpensAPattern() throws Exception {
        // setup() runs the create, start and resume steps; the half second of idle lets the main
        // screen settle before the quote tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();

        RecyclerView list = null;
        List<String> shown = new ArrayList<>();
        // At most 100 rounds of 100 ms main-looper time plus 10 ms of real sleep, which gives the
        // backend thread time to answer; the loop stops at four texts, two for each of the two
        // served rows.
        for (int i = 0; i < 100 && shown.size() < 4; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            // Everything is looked up again each round because fragments and views can be replaced
            // between rounds; the radar fragment is nested in child managers, hence the recursive
            // find.
            HsRadarPermissionFragment radar = find(main.getSupportFragmentManager(), HsRadarPermissionFragment.class);
            View pool = radar == null || radar.getView() == null ? null : radar.getView().findViewById(R.id.radar_permission_observe_pool);
            list = pool == null ? null : pool.findViewById(R.id.list_view);
            shown = new ArrayList<>();
            // Rows are read only while the pool container is visible; the list is measured 1080
            // wide and at most 1920 high, then laid out by hand so it has child views to read,
            // otherwise getChildCount stays 0.
            if (list != null && pool.getVisibility() == View.VISIBLE) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, list.getMeasuredHeight());
                for (int row = 0; row < list.getChildCount(); row++) {
                    shown.add(text(list.getChildAt(row), R.id.tv_stock_name));
                    shown.add(text(list.getChildAt(row), R.id.tv_signal_name));
                }
            }
        }
        // list is non-null only if the last round found the fragment's view and the pool
        // container.
        assertNotNull("no radar block for the permitted reader", list);
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + POOL));
        // Order matters: stock name then pattern name for each row, rows in served order.
        assertEquals("[贵州茅台, 上升楔形, 平安银行, 双底]", shown.toString());

        // Row 1 is the second signal, so the intent must carry S2 and 双底; a tap on row 0 could not
        // show that the tapped row's own data is used.
        list.getChildAt(1).findViewById(R.id.cl_status_container).performClick();
        // Returns the intent the activity asked to start, or null if nothing was started.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("tapping the pattern opened nothing", next);
        assertEquals(FormDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S2", next.getStringExtra("form_detail_code"));
        assertEquals("双底", next.getStringExtra("form_detail_name"));
    }

    /**
     * A row without the id yields null, which shows up as "null" in the compared list instead of
     * throwing.
     */
    private static String text(View item, int id) {
        TextView view = item.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Depth-first: a fragment of the type wins before its children, the first match is returned,
     * and null means none. Child managers are entered only for added fragments, since
     * getChildFragmentManager throws for a fragment not attached to a host.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
