/*
 * Opens the Shanghai Composite detail page, selects its second tab and checks what
 * FundDetailFragment does there. It must request the day's level-2 flow for sh000001 and show
 * main-force inflow, outflow and net in 亿. Class setup serves one canned flow file and sets
 * silver.server. The test then uses waitFor to poll for the tab bar, the fragment and a loaded
 * inflow value, and find to reach fragments nested in child managers.
 */
package com.soltetec.newstar.module.quote.detail.funddetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * An index's detail page (IndexFragment, opened by QuotationDetailActivity.buildIntent as search does) has a 资金
 * tab: FundDetailFragment asks the level-2 server for the day's gathered flow (XltgStockApi.getRecentFundGatherInfo)
 * and shows the main force (very large + large orders) in, out and net, in 亿 for an index.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexFundDetailTest {
    /**
     * Class-level, so one folder and backend serve the test and are torn down once.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The level-2 flow in yuan, under the server's keys (FundDetailInfo: r0 = very large, r1 = large, r2 medium,
        // r3 small orders).
        File file = new File(data, "GET/fetch/sina/getLv2AdayMin.json");
        file.getParentFile().mkdirs();
        // With 1 亿 = 100000000 yuan, r0 gives 3 in and 1 out, and r1 gives 2 in and 1.5 out. r2
        // and r3 are non-zero so that including them would change the shown numbers.
        Files.write(file.toPath(), ("{\"code\":0,\"data\":{\"r0_in\":300000000,\"r0_out\":100000000,"
                + "\"r1_in\":200000000,\"r1_out\":150000000,\"r2_in\":90000000,\"r2_out\":80000000,"
                + "\"r3_in\":10000000,\"r3_out\":20000000,\"Trad\":\"2026-12-15\"}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theIndexFundTabShowsTheDaysMainForceFlowIn100Millions() throws Exception {
        Stock stock = new Stock();
        stock.name = "上证指数";
        stock.symbol = "000001";
        stock.market = "sh";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        // The tab layout is polled for because it may not exist straight after setup.
        SlidingTabLayout tabs = waitFor(() -> detail.findViewById(R.id.tab_layout));
        assertNotNull(tabs);
        assertEquals("资金", tabs.getTitleView(1).getText().toString());
        ((View) tabs.getTitleView(1).getParent()).performClick();

        FundDetailFragment page = waitFor(() -> find(detail.getSupportFragmentManager(), FundDetailFragment.class));
        assertNotNull(page);
        TextView in = waitFor(() -> {
            // The page shows 0.00 until the served flow arrives.
            TextView text = page.getView().findViewById(R.id.tv_main_input);
            // Returning null keeps waitFor polling; empty text and the 0.00 placeholder both count
            // as not yet loaded.
            return text.getText().length() > 0 && !"0.00".contentEquals(text.getText()) ? text : null;
        });

        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /fetch/sina/getLv2AdayMin?symbol=sh000001"));
        assertNotNull("main-force inflow never shown", in);
        // in = (3 + 2) 亿, out = (1 + 1.5) 亿, net = 2.5 亿; medium and small orders are not main force.
        assertEquals("5.00", in.getText().toString());
        assertEquals("2.50", ((TextView) page.getView().findViewById(R.id.tv_main_output)).getText().toString());
        assertEquals("2.50", ((TextView) page.getView().findViewById(R.id.tv_main_input_pure)).getText().toString());
    }

    /**
     * Runs up to 100 rounds, each advancing the main looper 100 ms and sleeping 20 ms. It returns
     * the first non-null probe result, or null when the rounds run out, leaving callers to assert.
     */
    private static <T> T waitFor(Supplier<T> probe) throws InterruptedException {
        T found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            found = probe.get();
        }
        return found;
    }

    /**
     * Same recursive search as in the other page tests: own fragments first, then the child
     * managers of added fragments.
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
