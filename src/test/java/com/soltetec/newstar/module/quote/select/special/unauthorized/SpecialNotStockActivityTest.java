/*
 * Opens SpecialNotStockActivity from its companion intent under Robolectric. A LocalBackend serves
 * one home answer of two strategies, each with one listed stock. The test polls until exactly two
 * description texts are shown, then checks the page title, the descriptions in served order and
 * the best-gain texts. The served answer holds no descriptions, so the two expected description
 * texts come from the app itself.
 */
package com.soltetec.newstar.module.quote.select.special.unauthorized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.nortevio.silver.R;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * Without the special-picks permission the home card opens the locked page: it lists the service's strategies with
 * their built-in descriptions and each strategy's latest best gain.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialNotStockActivityTest {
    private static final String HOME = "/selector/api/1/new/features/selector/stock/home";

    /**
     * Class-level: the answer file is written once before any test and stays for the whole class.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        File home = new File(data, "GET" + HOME + ".json");
        home.getParentFile().mkdirs();
        // Small-cap bulls is served first, and the expected lists follow that order. maxChangeRate
        // 0.1234 and 0.2 are expected as 12.34 and 20.00, that is times 100 with two decimals.
        Files.write(home.toPath(), ("{\"code\":1,\"data\":["
                + "{\"code\":\"wpqn_aijzcm\",\"name\":\"Small-cap bulls\",\"labels\":[{\"name\":\"Chips\"}],"
                + "\"list\":[{\"name\":\"比亚迪\",\"symbol\":\"002594\",\"market\":\"sz\",\"inTime\":1700000000000,\"maxChangeRate\":0.1234}]},"
                + "{\"code\":\"lzxf_cnnxg\",\"name\":\"Limit-up pioneer\",\"labels\":[{\"name\":\"Momentum\"}],"
                + "\"list\":[{\"name\":\"贵州茅台\",\"symbol\":\"600519\",\"market\":\"sh\",\"inTime\":1700000000000,\"maxChangeRate\":0.2}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Set before the activity is built so its home request reaches the local backend.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    /**
     * Depth-first collection of the shown TextViews whose id equals id; rows share ids, so one
     * call gathers that field across all rows.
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
    public void theLockedPageListsTheServedStrategiesWithTheirBestGain() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialNotStockActivity locked = Robolectric.buildActivity(SpecialNotStockActivity.class,
                SpecialNotStockActivity.Companion.createIntent(home, SpecialStrategy.ZTXF.getCode(), false)).setup().get();
        View list = locked.findViewById(R.id.rv_stock);
        List<String> titles = new ArrayList<>();
        // Re-reads the descriptions from scratch each round and stops at exactly two; on timeout
        // it ends quietly and the assertions report it.
        for (int i = 0; i < 100 && titles.size() != 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            titles.clear();
            texts(list, R.id.tv_desc1, titles);
        }
        assertTrue(backend.requests().contains("GET " + HOME));
        assertEquals("特色选股", locked.titleBar.tvTitle.getText().toString());
        assertEquals(Arrays.asList("AI选股-决战筹码模型筛选", "CNNC智能分析系统筛选"), titles);
        List<String> gains = new ArrayList<>();
        // Read once after the loop without waiting again, so the gains must be shown by the time
        // both descriptions are.
        texts(list, R.id.tv_strategy_win_rate, gains);
        assertEquals(Arrays.asList("12.34", "20.00"), gains);
    }
}
