/*
 * A Robolectric test of the AI radar block on the main screen's quote tab. The backend and the
 * "silver.server" property are set up once for the class, with a response of four long and three
 * short signals. The test clicks the quote tab and then polls the main looper. On each pass it
 * searches the fragment tree recursively for HsRadarNoPermissionFragment and reads name, pattern
 * and change from each row of its list, until the last short signal appears. It then checks the
 * request, the exact rows in order, and the intent recorded by tapping row 1.
 */
package com.soltetec.newstar.module.quote.quatalia.hsquote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.quatalia.hsquote.nopermission.HsRadarNoPermissionFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's quote tab opens on its 沪深 page, whose AI radar block (HsQuataLiaFragment in ll_ai_radar_container)
 * shows, for a user without the radar permission, HsRadarNoPermissionFragment: the top three long and top three short
 * signals the radar serves (QuataLiaSignalApi.fetchQuataLiaRankingData, GET shape/api/1/radar/ai/change/top
 * ?count=3) with name, pattern and signed change; tapping a signal opens that stock's quote page.
 */
@RunWith(RobolectricTestRunner.class)
public class HsQuataLiaFragmentTest {
    /**
     * This path names the response file and is also matched, with its query, against the request
     * log.
     */
    private static final String TOP = "/shape/api/1/radar/ai/change/top";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        File file = new File(data, "GET" + TOP + ".json");
        file.getParentFile().mkdirs();
        // Four long signals are served, but the fourth (多余的一条) is missing from the expected rows,
        // so the block shows at most three per side. The long rows keep their served order (1.23%,
        // 4.50%, 2.00%) rather than being sorted by rate.
        Files.write(file.toPath(), ("{\"code\":1,\"currentTime\":1797390000,\"data\":{\"longSignals\":["
                + signal("sh", "600519", "贵州茅台", "long", 0.0123, "上升楔形") + ","
                + signal("sz", "000001", "平安银行", "long", 0.045, "双底") + ","
                + signal("sz", "300750", "宁德时代", "long", 0.02, "头肩底") + ","
                + signal("sh", "601318", "中国平安", "long", 0.01, "多余的一条") + "],\"shortSignals\":["
                + signal("sh", "600036", "招商银行", "short", -0.031, "双顶") + ","
                + signal("sz", "000858", "五粮液", "short", -0.012, "头肩顶") + ","
                + signal("sh", "601988", "中国银行", "short", -0.005, "下降楔形") + "]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // The property is set once here, not per test, and stays in force until stopBackend clears
        // it.
        System.setProperty("silver.server", backend.url());
    }

    /**
     * Builds one signal object; the rate goes in through Double's string form, so 0.045 is written
     * as 0.045 and is expected to show as "+4.50%".
     */
    private static String signal(String market, String symbol, String name, String side, double rate, String shape) {
        return "{\"market\":\"" + market + "\",\"symbol\":\"" + symbol + "\",\"name\":\"" + name + "\",\"orderSide\":\""
                + side + "\",\"priceChangeRate\":" + rate + ",\"signalTime\":0,\"shapeName\":\"" + shape + "\"}";
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the backend stops, so no later class inherits the
        // address.
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theRadarBlockListsTheServedLongAndShortSignalsAndOpensATappedStock() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's posted start-up work run for 500 ms of simulated time before the
        // tab click.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();

        List<String> shown = new ArrayList<>();
        RecyclerView list = null;
        // The loop ends once 中国银行, the last short signal, is read, or after 100 passes. Each pass
        // idles 100 ms of simulated time and sleeps 10 ms of real time so the backend's reply can
        // arrive.
        for (int i = 0; i < 100 && !shown.contains("中国银行"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            HsRadarNoPermissionFragment radar = find(main.getSupportFragmentManager(), HsRadarNoPermissionFragment.class);
            // list stays null while the fragment or its view does not exist yet, which the
            // assertion after the loop reports.
            list = radar == null || radar.getView() == null ? null : radar.getView().findViewById(R.id.radar_recycler_view);
            shown = new ArrayList<>();
            if (list != null) {
                for (int row = 0; row < list.getChildCount(); row++) {
                    View item = list.getChildAt(row);
                    // Each row adds three strings in this order, so a row without these ids would
                    // add nulls and break the exact comparison below.
                    shown.add(text(item, R.id.radar_stock_name));
                    shown.add(text(item, R.id.radar_shape_name));
                    shown.add(text(item, R.id.radar_stock_changed));
                }
            }
        }
        assertNotNull("no radar block on the 沪深 page", list);
        // The exact request string "GET <path>?count=3" must be in the log; any other query fails
        // this check.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + TOP + "?count=3"));
        assertEquals("[贵州茅台, 上升楔形, +1.23%, 平安银行, 双底, +4.50%, 宁德时代, 头肩底, +2.00%, "
                + "招商银行, 双顶, -3.10%, 五粮液, 头肩顶, -1.20%, 中国银行, 下降楔形, -0.50%]", shown.toString());

        // Row 1 is the second long signal, 平安银行 (000001), so the opened quote page must carry that
        // stock and the "maket_lsgc" source.
        list.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("tapping a signal opened nothing", next);
        assertEquals(QuotationDetailActivity.class.getName(), next.getComponent().getClassName());
        // The stock travels as a Parcelable Stock under "stock_key"; only its symbol is compared.
        Stock stock = next.getParcelableExtra("stock_key");
        assertEquals("000001", stock.symbol);
        assertEquals("maket_lsgc", next.getStringExtra("source_key"));
    }

    private static String text(View item, int id) {
        TextView view = item.findViewById(id);
        // Returns null when the row has no view with that id, rather than throwing.
        return view == null ? null : view.getText().toString();
    }

    /**
     * Depth-first search: each fragment is tested before its children, and only added fragments
     * are entered, because getChildFragmentManager() throws for a fragment that is not attached.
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
