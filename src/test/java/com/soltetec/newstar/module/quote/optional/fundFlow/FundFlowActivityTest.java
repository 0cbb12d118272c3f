package com.soltetec.newstar.module.quote.optional.fundFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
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

/** The sector page's fund-flow card opens the main-funds screen on the concept tab, which lists the concept plates' fund flows the service sent. */
@RunWith(RobolectricTestRunner.class)
public class FundFlowActivityTest {
    /**
     * Fund flows are fetched by POST, so the fixture file sits under the POST folder.
     */
    private static final String CAPITAL = "/sector/api/1/plate/block/capital";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        File capital = new File(data, "POST" + CAPITAL + ".json");
        capital.getParentFile().mkdirs();
        // Only the concept plates are expected in the rows; the single industry and region entries
        // are there so a wrong tab would show different names.
        Files.write(capital.toPath(), ("{\"code\":1,\"data\":{"
                + "\"industryPlate\":[{\"SecurityName\":\"银行\",\"SecurityCode\":\"BK0475\",\"PlateRate\":0.01,\"NetMainIn\":100000000}],"
                + "\"conceptPlate\":[{\"SecurityName\":\"人工智能\",\"SecurityCode\":\"BK0800\",\"PlateRate\":0.0234,\"MainIn\":500000000,\"MainOut\":200000000,\"NetMainIn\":300000000,\"NetMaxOrd\":120000000},"
                + "{\"SecurityName\":\"锂电池\",\"SecurityCode\":\"BK0574\",\"PlateRate\":-0.0105,\"MainIn\":100000000,\"MainOut\":250000000,\"NetMainIn\":-150000000,\"NetMaxOrd\":-90000000}],"
                + "\"regionPlate\":[{\"SecurityName\":\"浙江板块\",\"SecurityCode\":\"BK0169\",\"PlateRate\":0.002,\"NetMainIn\":2000000}]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * The property is set per test because tearDown clears it, while the backend runs for the
     * whole class.
     */
    @Before
    public void setUp() {
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    /**
     * Collects texts with the given id depth-first in child order, hidden views included.
     */
    private static void texts(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) {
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
    public void theConceptTabListsTheServedConceptPlatesFundFlows() throws Exception {
        Activity sectors = Robolectric.buildActivity(Activity.class).setup().get();
        // Code 1 opens the concept tab, which is why the current pager item is expected to be 1.
        FundFlowActivity.FundFlowLauncher.launch(sectors, FundFlowType.FundFlowTypeLookup.fromCode(1), false);
        Intent started = shadowOf(sectors).getNextStartedActivity();

        FundFlowActivity funds = Robolectric.buildActivity(FundFlowActivity.class, started).setup().get();
        ViewPager pager = funds.findViewById(R.id.view_pager_optional_fund_flow);
        List<String> names = new ArrayList<>();
        View rows = null;
        for (int i = 0; i < 100 && names.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The tag follows the android:switcher:pagerId:position form under which a
            // FragmentPagerAdapter adds its pages, so the current page's fragment is found by id
            // and position.
            Fragment page = funds.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
            names.clear();
            if (page != null && page.getView() != null) {
                rows = page.getView().findViewById(R.id.recycler_view_optional_news);
                texts(rows, R.id.stock_name_tv, names);
            }
        }
        assertTrue(backend.requests().contains("POST " + CAPITAL));
        assertEquals("主力资金", ((TextView) funds.findViewById(R.id.tv_title)).getText().toString());
        // The screen opened directly on the second tab.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("人工智能", "锂电池"), names);
        List<String> changes = new ArrayList<>();
        texts(rows, R.id.stock_up_down_percentage_tv, changes);
        // PlateRate times 100 with a sign and two decimals: 0.0234 gives +2.34% and -0.0105 gives
        // -1.05%.
        assertEquals(Arrays.asList("+2.34%", "-1.05%"), changes);
        List<String> netInflows = new ArrayList<>();
        texts(rows, R.id.stock_main_net_inflow_tv, netInflows);
        // NetMainIn in units of 亿 (100,000,000) to two decimals: 300000000 gives 3.00亿 and
        // -150000000 gives -1.50亿.
        assertEquals(Arrays.asList("3.00亿", "-1.50亿"), netInflows);
    }
}
