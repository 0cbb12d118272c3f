/*
 * Opens stock detail pages in Robolectric against a local HTTP backend whose single canned answer
 * is six weekly bars, and checks three things on the K-line chart. First, choosing KDJ in the
 * index sheet fills the sub chart with K and J lines whose last values follow from the bars.
 * Second, recreating the activity with the sheet open still leaves a chart that loads and a sheet
 * that opens. Third, choosing 后复权 in the adjustment popup requests the bars again as KLINEA. The
 * backend and the silver.server property are set once per class. Each test checks the content
 * provider first, and every wait goes through idle(), which advances the main looper and sleeps
 * for network threads.
 */
package com.soltetec.newstar.module.quote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lorneza.app.stock.protobuf.quote.KlineOuterClass;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.dialog.NewSelectIndexDialog;
import com.nortevio.stock.chart.view.IndexChartView;
import com.nortevio.stock.chart.view.KlineChartView;
import java.io.File;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings of a stock's K-line chart on its detail page (ChartFragment): the index button under the chart
 * (tv_drop_btn) opens the index sheet (NewSelectIndexDialog) and the sub chart then draws the chosen index computed
 * from the bars; the adjustment label (label_fq_text) opens the adjustment popup (KlineFqPopup) and the bars are
 * loaded again in the chosen adjustment (servicetype KLINEA for 后复权). The quote server answers every K-line request
 * with the same six weekly bars (KlineApi.getKlineV2, GET /v2/http, protobuf Service.ResponseKline). The minutes
 * popup is in ChartPeriodPopupTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartSettingsPopupTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    /**
     * These are the same bars as in ChartPeriodPopupTest: high, low and close per bar, with the
     * open equal to the close.
     */
    private static final double[][] HLC = {
            {10.6, 9.8, 10.0}, {12.4, 10.9, 12.0}, {11.8, 10.7, 11.0},
            {13.5, 11.9, 13.0}, {14.2, 13.1, 14.0}, {13.0, 8.8, 9.0}};

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        Service.ResponseKline.Builder bars = Service.ResponseKline.newBuilder();
        long friday = 1762498800L; // 2025-11-07 15:00 Beijing time
        for (int i = 0; i < HLC.length; i++) {
            // Consecutive bars are one week apart, so the weekly period shows all six. The last
            // bar's time is 1765522800.
            bars.addKlineData(KlineOuterClass.Kline.newBuilder().setTime(friday + i * 7 * 86400L)
                    .setOpen(HLC[i][2]).setHigh(HLC[i][0]).setLow(HLC[i][1]).setClose(HLC[i][2]).setVolume(1000000L));
        }
        // Every GET /v2/http gets these bytes whatever its query, so the weekly load, the
        // since-request and the KLINEA reload all see the same six bars.
        File kline = new File(data, "GET/v2/http.json");
        kline.getParentFile().mkdirs();
        Files.write(kline.toPath(), bars.build().toByteArray());
        backend = new LocalBackend(data, 0).start();
        // The app is pointed straight at the HTTP backend here, with no socket server in front of
        // it.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Before
    public void openTheDatabase() {
        // The content provider must resolve before each test. The client is closed again at once.
        ContentProviderClient database = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.nortevio.silver");
        assertNotNull("no provider for the app's database", database);
        database.close();
    }

    @Test
    public void theIndexSheetSwitchesTheSubChartToKdj() throws Exception {
        QuotationDetailActivity detail = openStock("招商银行", "600036", "sh");
        // The weekly tab makes the chart load the six canned bars.
        tap(detail, R.id.tv_1w);
        waitForCandles(detail);

        tap(detail, R.id.tv_drop_btn);
        NewSelectIndexDialog sheet = null;
        // The loop waits for the sheet's view as well as the fragment, because its rows are read
        // from that view.
        for (int i = 0; i < 50 && (sheet == null || sheet.getView() == null); i++) {
            idle();
            sheet = find(detail.getSupportFragmentManager(), NewSelectIndexDialog.class);
        }
        assertNotNull("the index sheet did not open", sheet);
        RecyclerView rows = sheet.getView().findViewById(R.id.recyclerView);
        // The rows are measured and laid out by hand at 1080×1920 so the RecyclerView has child
        // rows to scan.
        layOut(rows);
        View kdj = null;
        // Every row is scanned. tv_name can be missing on rows without it, and the last row
        // reading KDJ is the one used.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && "KDJ".contentEquals(name.getText())) kdj = rows.getChildAt(i);
        }
        assertNotNull("no KDJ row in the index sheet", kdj);
        kdj.performClick();

        LineDataSet k = null;
        // The sub chart and its data are looked up again on each round because choosing an index
        // replaces them. The label match on "K" is case-sensitive.
        for (int i = 0; i < 50 && k == null; i++) {
            idle();
            IndexChartView<?> sub = detail.findViewById(R.id.chart_sub_kline_chart_view);
            CombinedData shown = sub == null ? null : (CombinedData) sub.getData();
            LineData lines = shown == null ? null : shown.getLineData();
            k = lines == null ? null : lines.getDataSetByLabel("K", false);
        }
        assertNotNull("the sub chart draws no K line", k);
        // The index button's text must switch to the chosen index.
        assertEquals("KDJ", ((TextView) detail.findViewById(R.id.tv_drop_btn)).getText().toString());
        // Last bar: RSV = (9.0 - 8.8) / (14.2 - 8.8) * 100 over the six bars; K, D, J by the 9,3,3 recursions.
        assertEquals(50.876f, k.getEntryForIndex(k.getEntryCount() - 1).getY(), 0.01f);
        // J is looked up in the same line data as K, and its last entry is checked to 0.01. For
        // reference, the last RSV is 0.2 / 5.4 × 100 ≈ 3.70.
        LineDataSet j = ((CombinedData) ((IndexChartView<?>) detail.findViewById(R.id.chart_sub_kline_chart_view))
                .getData()).getLineData().getDataSetByLabel("J", false);
        assertNotNull("no J line", j);
        assertEquals(36.443f, j.getEntryForIndex(j.getEntryCount() - 1).getY(), 0.01f);
    }

    @Test
    public void recreatingTheScreenWithTheIndexSheetOpenLeavesAWorkingScreen() throws Exception {
        // open() returns the controller rather than the activity, so the screen can be recreated
        // below.
        ActivityController<QuotationDetailActivity> screen = open("招商银行", "600036", "sh");
        tap(screen.get(), R.id.tv_1w);
        waitForCandles(screen.get());
        tap(screen.get(), R.id.tv_drop_btn);
        // The sheet must be showing when the activity is recreated.
        waitForSheet(screen.get());

        // As on a system setting change (dark mode, font size): the screen is destroyed with the sheet open.
        QuotationDetailActivity detail = screen.recreate().get();
        // After recreate() every lookup uses the new instance. The test passes if its chart loads
        // six candles and its sheet opens again.
        tap(detail, R.id.tv_1w);
        waitForCandles(detail);
        tap(detail, R.id.tv_drop_btn);
        waitForSheet(detail);
    }

    @Test
    public void theAdjustmentPopupReloadsTheBarsBackAdjusted() throws Exception {
        QuotationDetailActivity detail = openStock("平安银行", "000001", "sz");
        tap(detail, R.id.tv_1w);
        waitForCandles(detail);
        // After the bars the chart asks for the bars since the last one (starttime of the last bar); the user picks
        // the adjustment once the chart has settled.
        String since = "GET /v2/http?servicetype=KLINEB&market=sz&inst=000001&period=Week&starttime=1765522800";
        // 1765522800 is the last bar's time (friday plus five weeks). Waiting for this follow-up
        // request, then five more idles, keeps it from racing the adjustment reload.
        waitFor(() -> backend.requests().stream().anyMatch(r -> r.startsWith(since)));
        for (int i = 0; i < 5; i++) idle();
        String backAdjusted = "GET /v2/http?servicetype=KLINEA&market=sz&inst=000001&period=Week";
        // No KLINEA request exists before the tap, so the one checked later can only come from
        // choosing 后复权.
        assertTrue(backend.requests().stream().noneMatch(r -> r.startsWith(backAdjusted)));

        TextView label = detail.findViewById(R.id.label_fq_text);
        // The label starts at 前复权.
        assertEquals("前复权", label.getText().toString());
        label.performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the adjustment popup did not open", popup);
        // The popup entry is found by its text with a depth-first search of the popup's content.
        TextView hfq = findText((ViewGroup) popup.getContentView(), "后复权");
        assertNotNull("no 后复权 in the popup", hfq);
        hfq.performClick();

        // After the tap, a weekly KLINEA request must appear, the label must read 后复权 and the
        // popup must be dismissed.
        waitFor(() -> backend.requests().stream().anyMatch(r -> r.startsWith(backAdjusted)));
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith(backAdjusted)));
        assertEquals("后复权", label.getText().toString());
        assertTrue(!popup.isShowing());
    }

    private static QuotationDetailActivity openStock(String name, String symbol, String market) {
        // This is the same as open() but returns the resumed activity.
        return open(name, symbol, market).get();
    }

    private static ActivityController<QuotationDetailActivity> open(String name, String symbol, String market) {
        Stock stock = new Stock();
        stock.name = name;
        stock.symbol = symbol;
        stock.market = market;
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        // setup() runs the activity through create, start and resume, and the controller is
        // returned unstarted by nothing further.
        return Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup();
    }

    /**
     * The sheet counts as open once the fragment is found and its view exists. The loop runs up to
     * 50 rounds.
     */
    private static NewSelectIndexDialog waitForSheet(QuotationDetailActivity detail) throws InterruptedException {
        NewSelectIndexDialog sheet = null;
        for (int i = 0; i < 50 && (sheet == null || sheet.getView() == null); i++) {
            idle();
            sheet = find(detail.getSupportFragmentManager(), NewSelectIndexDialog.class);
        }
        assertNotNull("the index sheet is not open", sheet);
        return sheet;
    }

    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) idle();
    }

    private static CandleData waitForCandles(QuotationDetailActivity detail) throws InterruptedException {
        // The default of six is the number of canned bars.
        return waitForCandles(detail, 6);
    }

    private static CandleData waitForCandles(QuotationDetailActivity detail, int count) throws InterruptedException {
        CandleData candles = null;
        // Polling stops once at least count candles are shown, and the count must then equal count
        // exactly.
        for (int i = 0; i < 100 && (candles == null || candles.getEntryCount() < count); i++) {
            idle();
            KlineChartView<?> chart = detail.findViewById(R.id.chart_module_kline_chart_view);
            CombinedData shown = chart == null ? null : (CombinedData) chart.getData();
            candles = shown == null ? null : shown.getCandleData();
        }
        assertNotNull("the K-line chart got no candles", candles);
        assertEquals(count, candles.getEntryCount());
        return candles;
    }

    private static void tap(QuotationDetailActivity detail, int id) throws InterruptedException {
        View view = null;
        for (int i = 0; i < 50 && view == null; i++) {
            idle();
            view = detail.findViewById(id);
        }
        assertNotNull("no view " + id, view);
        view.performClick();
    }

    /**
     * Both measure specs are EXACTLY, so the view takes exactly 1080×1920 before it is laid out at
     * the origin.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * This is a depth-first search over children only, so the group passed in is never matched
     * itself. It returns the first TextView whose text equals text, or null.
     */
    private static TextView findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return (TextView) child;
            if (child instanceof ViewGroup) {
                TextView found = findText((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * This is a depth-first search through child fragment managers of added fragments. It returns
     * the first instance in list order, or null.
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
