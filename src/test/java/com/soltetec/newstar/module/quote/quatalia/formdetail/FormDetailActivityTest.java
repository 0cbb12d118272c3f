/*
 * A Robolectric test for the chart-pattern detail screen. A class-wide LocalBackend serves a fixed
 * GET watch-pool response, written once before the backend starts. The test starts
 * FormDetailActivity through Companion.start with a pattern name, the code S1 and a source tag,
 * and sets a tall screen qualifier before building the activity. It then polls until the watch
 * pool shows both stocks. It checks the outgoing query, the stock names and the signed change
 * rates, and that the pattern name is shown somewhere in the window. findList locates the pool by
 * its adapter class, and texts reads the shown TextViews depth-first, so values come out in row
 * order.
 */
package com.soltetec.newstar.module.quote.quatalia.formdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.quatalia.formdetail.adapter.FormObservePoolAdapter;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A chart pattern tapped in the signal pool opens its detail: titled with the pattern, its watch pool lists the stocks the service sent. */
@RunWith(RobolectricTestRunner.class)
public class FormDetailActivityTest {
    /**
     * This path names the response file and is also matched against the backend's request log.
     */
    private static final String OBSERVE = "/shape/api/1/radar/detail/observe/list";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        File observe = new File(data, "GET" + OBSERVE + ".json");
        observe.getParentFile().mkdirs();
        // The change rates are fractions: 0.0231 is expected to show as "+2.31%" and -0.0105 as
        // "-1.05%", that is, times 100 with two decimals and an explicit sign.
        Files.write(observe.toPath(), ("{\"code\":1,\"data\":{\"orderSide\":\"long\",\"tradeDay\":1700000000,\"list\":["
                + "{\"name\":\"贵州茅台\",\"symbol\":\"600519\",\"market\":\"sh\",\"signalTime\":1700000000,\"price\":1650.0,\"lastPx\":1688.5,\"pxChangeRate\":0.0231},"
                + "{\"name\":\"平安银行\",\"symbol\":\"000001\",\"market\":\"sz\",\"signalTime\":1700000600,\"price\":11.0,\"lastPx\":11.2,\"pxChangeRate\":-0.0105}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // The backend starts only after the file is in place, so the first request already finds
        // the response.
        backend = new LocalBackend(data, 0).start();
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

    private static void texts(View view, int id, List<String> out) {
        // View.NO_ID acts as a wildcard here: every shown TextView is collected, whatever its id.
        if ((id == View.NO_ID || view.getId() == id) && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), id, out);
            }
        }
    }

    /**
     * Depth-first; returns the first RecyclerView whose adapter is an instance of adapterType, or
     * null. Matching on the adapter class tells the watch pool apart from other RecyclerViews in
     * the window.
     */
    private static RecyclerView findList(View view, Class<?> adapterType) {
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theWatchPoolListsTheServedStocksOfThePattern() throws Exception {
        Activity pool = Robolectric.buildActivity(Activity.class).setup().get();
        // The pattern name, code and source tag become the intent's extras; the activity is built
        // from that recorded intent below.
        FormDetailActivity.Companion.start(pool, "Rising wedge", "S1", "leida_signal_pool_gcc");
        Intent started = shadowOf(pool).getNextStartedActivity();

        // The pattern's header (about 310dp) stays fixed above the pools; a 470dp screen leaves the
        // watch pool room for one row under its column heads, a taller one for both.
        RuntimeEnvironment.setQualifiers("h900dp");
        // setQualifiers must run before buildActivity, or the activity would be inflated at the
        // default screen height.
        FormDetailActivity detail = Robolectric.buildActivity(FormDetailActivity.class, started).setup().get();
        // The search starts at the decor view, so it covers the whole window rather than only the
        // content layout.
        View root = detail.getWindow().getDecorView();
        List<String> names = new ArrayList<>();
        RecyclerView watchPool = null;
        for (int i = 0; i < 100 && names.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            names.clear();
            // The list is looked up again on every pass, because it may not exist or be filled
            // until the response has arrived; names is cleared first so only the latest pass
            // counts.
            watchPool = findList(root, FormObservePoolAdapter.class);
            if (watchPool != null) {
                texts(watchPool, R.id.tvStockName, names);
            }
        }
        // The query must begin with code=S1 followed by at least one more parameter, and the code
        // is the one passed to start.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET " + OBSERVE + "?code=S1&")));
        assertEquals(Arrays.asList("贵州茅台", "平安银行"), names);
        List<String> changes = new ArrayList<>();
        texts(watchPool, R.id.tvChangeRate, changes);
        assertEquals(Arrays.asList("+2.31%", "-1.05%"), changes);
        List<String> shown = new ArrayList<>();
        // Collects every shown text in the window, so the title passed to start is found wherever
        // the layout places it.
        texts(root, View.NO_ID, shown);
        assertTrue(shown.toString(), shown.contains("Rising wedge"));
    }
}
