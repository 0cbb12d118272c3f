/*
 * Opens the Shanghai Composite detail page, selects the third tab and checks the two served alarms
 * in order. The alarm request must carry today's start as tradingDay, and each row must show its
 * time and title. Class setup builds both alarm times for today in the default zone and writes
 * them into the served JSON. The test polls, and each round lays out the RecyclerView by hand and
 * reads each row's time and name. The expected request is rebuilt from the same zoned times.
 */
package com.soltetec.newstar.module.quote.detail.hkus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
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
 * The Shanghai Composite's detail page (IndexFragment) has the 异动 tab (AbnormalPlateFragment): shown, it asks for the
 * day's quote alarms (QuoteAlarmPresenter → QuoteAlarmRepository → QuoteBkNewApi.getQuoteAlarms, GET
 * /sector/api/1/anomaly/signal/list/current with the start of today as tradingDay) and lists each alarm with its time
 * and title (AbnormalAdapter).
 */
@RunWith(RobolectricTestRunner.class)
public class AbnormalPlateFragmentTest {
    /**
     * Shared by the served file's path and the expected request line, so the two stay in step.
     */
    private static final String ALARMS = "/sector/api/1/anomaly/signal/list/current";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static ZonedDateTime first;
    private static ZonedDateTime second;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Both times are built for today in the JVM default zone, because tradingDay and the
        // displayed HH:mm depend on the current day and the zone.
        ZoneId zone = ZoneId.systemDefault();
        first = LocalDate.now(zone).atTime(9, 41).atZone(zone);
        second = LocalDate.now(zone).atTime(10, 5).atZone(zone);
        File data = folder.newFolder("data");
        File alarms = new File(data, "GET" + ALARMS + ".json");
        alarms.getParentFile().mkdirs();
        // AlarmTime is epoch milliseconds. The two items also differ in up and in which stock list
        // they carry, but only time and prodName are asserted.
        Files.write(alarms.toPath(), ("{\"code\":1,\"data\":["
                + "{\"AlarmTime\":" + first.toInstant().toEpochMilli() + ",\"prodName\":\"白酒板块快速拉升\",\"up\":\"1\",\"display\":true,"
                + "\"popularityStocks\":[{\"Exchange\":\"SHA\",\"Market\":\"sh\",\"Symbol\":\"600519\",\"Name\":\"贵州茅台\",\"PriceLimit\":0.031}]},"
                + "{\"AlarmTime\":" + second.toInstant().toEpochMilli() + ",\"prodName\":\"银行板块快速下跌\",\"up\":\"0\",\"display\":true,"
                + "\"marketStocks\":[{\"Exchange\":\"SHA\",\"Market\":\"sh\",\"Symbol\":\"600000\",\"Name\":\"浦发银行\",\"PriceLimit\":-0.012}]}"
                + "]}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theAbnormalMovesTabListsTheDaysAlarms() throws Exception {
        Stock stock = new Stock();
        stock.name = "上证指数";
        stock.symbol = "000001";
        stock.market = "sh";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        // Half a second of looper time lets the tabs and pages be built before titles are read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        SlidingTabLayout tabs = detail.findViewById(R.id.tab_layout);
        assertEquals("异动", tabs.getTitleView(2).getText().toString());
        ((View) tabs.getTitleView(2).getParent()).performClick();

        List<String> shown = new ArrayList<>();
        // Stops once four texts are gathered: a time and a name for each of the two rows.
        for (int i = 0; i < 100 && shown.size() < 4; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            AbnormalPlateFragment page = find(detail.getSupportFragmentManager(), AbnormalPlateFragment.class);
            // Cleared every round so a partial read from an earlier round never mixes with this
            // one.
            shown.clear();
            if (page != null && page.getView() != null) {
                RecyclerView rows = page.getView().findViewById(R.id.recycler_view);
                // Measuring and laying out at 1080 x 1920 by hand makes the RecyclerView create
                // and bind its rows, which nothing else does in this test.
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rows.layout(0, 0, 1080, 1920);
                for (int r = 0; r < rows.getChildCount(); r++) {
                    TextView time = rows.getChildAt(r).findViewById(R.id.tv_alarm_time);
                    TextView name = rows.getChildAt(r).findViewById(R.id.tv_alarm_name);
                    shown.add(time.getText().toString());
                    shown.add(name.getText().toString());
                }
            }
        }

        // Midnight of today in the same zone, in milliseconds, is the tradingDay value the request
        // must carry.
        long startOfDay = first.toLocalDate().atStartOfDay(first.getZone()).toInstant().toEpochMilli();
        String asked = "GET " + ALARMS + "?tradingDay=" + startOfDay + "&page=1&pageSize=-1";
        // contains on the request list needs the whole line to match, including page=1 and
        // pageSize=-1 in this order.
        assertTrue(backend.requests().toString(), backend.requests().contains(asked));
        // Rows must keep served order, and each time is formatted as HH:mm in the default zone, so
        // 9:41 shows as 09:41.
        assertEquals("[09:41, 白酒板块快速拉升, 10:05, 银行板块快速下跌]", shown.toString());
    }

    /**
     * Same recursive search as in the other page tests, entering child managers only of added
     * fragments.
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
