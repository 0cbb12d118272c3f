/*
 * Starts an HTTP backend and a quote backend once per class from a temporary folder. openGoldChart
 * then logs in, saves the SSGE trade symbols, writes day-bar and minute-bar files dated on the
 * current trade date, and opens the simulated trade page. It walks the fragment tree until the
 * TDChartDetailFragment's average chart holds three price points. The first test checks the
 * instrument, the category id, the one-minute k-line request and the three closes. The second
 * swaps in a recording volume adapter and checks that refreshChart calls it on the test's thread.
 */
package com.soltetec.newstar.module.contact.detail.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.contract.ContractDao;
import app.contract.model.ContractCodeData;
import app.contract.model.ContractList;
import app.contract.model.ContractStaticData;
import app.contract.model.SessionConfig;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.simulateStock.SimulateStockDetailActivity;
import io.realm.RealmList;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import localbackend.QuoteBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.trade.TimeUtil;
import app.chart.adapter.VolumeAdapter;
import chart.model.DataPoint;
import chart.model.KLinePeriod;
import java.util.List;
import com.newchart.charting.data.CombinedData;
import com.newchart.charting.data.LineDataSet;
import com.nortevio.chart.TChartFragment;
import org.joda.time.DateTime;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The simulated gold trade's chart tab (SimulateStockDetailActivity, SimulateChartFragment's pager:
 * TDChartDetailFragment for the trade symbol "Au(TD)") draws its intraday chart (TChartFragment): once the
 * trade date is known (GET /v1/http, the day bars' trading days) the chart asks the quote socket for the
 * one-minute bars of SSGE Au(TD) and its price line holds the served closes. The bars are written on the
 * current trade date (the chart only draws bars of its trade day).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TDChartDetailFragmentTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static QuoteBackend quotes;
    /**
     * These folders are kept so openGoldChart can add files whose contents depend on the trade
     * date, which is only computed after the symbols are saved.
     */
    private static File httpDir;
    private static File quoteDir;

    @BeforeClass
    public static void startBackends() throws Exception {
        File http = folder.newFolder("http");
        httpDir = http;
        write(http, "GET/rjhy-simulate-trade/api/v1/trade/android/getTradeHold.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"T1\",\"varieties\":\"Au(TD)\",\"tradeNum\":2,"
                        + "\"tradeWay\":0,\"openPrice\":400.0,\"openTime\":0}]}");
        File quote = folder.newFolder("quote");
        quoteDir = quote;
        // This chart asks the quote backend for the trade's own symbol, so the quote files sit
        // under Au(TD), not Au(T+D).
        write(quote, "SSGE/Au(TD)/Msg_Quotation_ReqDyna.txtpb", "# msg-id: Msg_Quotation_RspDyna\n"
                + "# proto-message: quote.ResponseDyna\n"
                + "Sub: SubOn\n"
                + "DynaData { LastPrice: 402.5 HighestPrice: 405 LowestPrice: 398 Volume: 120 }\n");
        write(quote, "SSGE/Au(TD)/Msg_Quotation_ReqStatistics.txtpb", "# msg-id: Msg_Quotation_RspStatistics\n"
                + "# proto-message: quote.ResponseStatistics\n"
                + "StatisticsData { PreClosePrice: 400 PreSettlementPrice: 400 OpenPrice: 401 }\n");
        backend = new LocalBackend(http, 0).start();
        // The quote backend's URL, not the HTTP backend's, is the one published.
        quotes = new QuoteBackend(quote, backend, 0).start();
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void stopBackends() {
        System.clearProperty("silver.server");
        quotes.stop();
        backend.stop();
    }

    private static void write(File dir, String path, String text) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theGoldChartTabDrawsTheServedMinuteBarsOfTheTradeDay() throws Exception {
        TDChartDetailFragment page = openGoldChart();
        // The price line is read only once, after openGoldChart has already waited for three
        // entries.
        LineDataSet prices = prices(page.chartFragment);
        assertEquals("Au(TD)", page.instrument.getInstrumentID());
        assertEquals("SSGE.Au(TD)", page.chartFragment.categoryId);
        assertTrue(quotes.requests().toString(), quotes.requests().toString().contains(
                "Msg_Quotation_ReqKline {Market: \"SSGE\" Instrument: \"Au(TD)\" Sub: SubNone Period: Min1"));
        assertNotNull("the chart draws no price line", prices);
        // The expected values are the Close fields of the three bars openGoldChart writes: 400.5,
        // 401.8 and 402.5, each matched within 0.001.
        assertEquals(3, prices.getEntryCount());
        assertEquals(400.5f, prices.getEntryForIndex(0).getVal(), 0.001f);
        assertEquals(401.8f, prices.getEntryForIndex(1).getVal(), 0.001f);
        assertEquals(402.5f, prices.getEntryForIndex(2).getVal(), 0.001f);
    }

    @Test
    public void theChartTakesTheExtendedAverageLineOnTheMainThread() throws Exception {
        TChartFragment chart = openGoldChart().chartFragment;
        final Thread[] loadedOn = new Thread[1];
        // The replacement only records the thread of its latest loadData call. Because it is
        // installed after the chart has loaded, earlier loads never reach it.
        chart.volumeAdapter = new VolumeAdapter() {
            @Override
            public void loadData(List<DataPoint> data, String symbol, KLinePeriod period) {
                loadedOn[0] = Thread.currentThread();
            }
        };
        chart.refreshChart();
        // Sleeping before each idle lets work posted from a background thread during the sleep run
        // on the main looper. The wait lasts at most 50 rounds.
        for (int i = 0; i < 50 && loadedOn[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Robolectric runs the test on the main looper's thread, so equality with this thread
        // means loadData ran on the main thread.
        assertEquals(Thread.currentThread(), loadedOn[0]);
    }

    /** The simulated trade's gold chart tab, once its price line holds the served bars. */
    private TDChartDetailFragment openGoldChart() throws Exception {
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        UserHelper.getInstance().login(user, false);
        // The simulated trade's chart tabs read the trade's symbols (Au(TD), Ag(TD)), which the built-in
        // catalog doesn't hold; they are added as the catalog's SSGE entries.
        ContractDao.getInstance().saveContracts(tradeSymbols("Au(TD)", "Ag(TD)"));
        // The trade date comes from the saved SSGE symbols, and day is that date in epoch seconds.
        DateTime tradeDate = TimeUtil.getTradeDate("SSGE", "Au(TD)");
        long day = tradeDate.getMillis() / 1000;
        // Lists two trading days before the trade date. For a trade date at second D they are D -
        // 172800 and D - 86400.
        write(httpDir, "GET/v1/http.json", "{\"KlineData\":[{\"TradingDay\":" + (day - 2 * 86400)
                + "},{\"TradingDay\":" + (day - 86400) + "}]}");
        // open is day + 32400, 9 hours past the trade date's start. The three bars fall at open,
        // open + 60 and open + 120, one minute apart.
        long open = day + 9 * 3600;
        write(quoteDir, "SSGE/Au(TD)/Msg_Quotation_ReqKline.txtpb", "# msg-id: Msg_Quotation_RspKline\n"
                + "# proto-message: quote.ResponseKline\n"
                + "Result: ErrServiceOK\n"
                + bar(day, open, 400, 401, 399.5, 400.5, 10, 4004000)
                + bar(day, open + 60, 400.5, 402, 400.5, 401.8, 20, 8030000)
                + bar(day, open + 120, 401.8, 403, 401.5, 402.5, 30, 12070000));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimulateStockDetailActivity.class);
        intent.putExtra("source", "stock_contest");
        SimulateStockDetailActivity simulate =
                Robolectric.buildActivity(SimulateStockDetailActivity.class, intent).setup().get();

        TDChartDetailFragment page = null;
        LineDataSet prices = null;
        // Runs up to 150 rounds and searches the whole fragment tree each time, because the chart
        // page sits in a pager inside the simulated trade page.
        for (int i = 0; i < 150 && (prices == null || prices.getEntryCount() < 3); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            page = find(simulate.getSupportFragmentManager(), TDChartDetailFragment.class);
            prices = page == null ? null : prices(page.chartFragment);
        }
        assertNotNull("no T+D chart page", page);
        return page;
    }

    private static LineDataSet prices(TChartFragment chart) {
        // Each missing level (no chart, no chart view, no data, no line data) yields null, so the
        // polling loop keeps waiting instead of throwing.
        CombinedData shown = chart == null || chart.avgChartView == null ? null : (CombinedData) chart.avgChartView.getData();
        return shown == null || shown.getLineData() == null ? null : shown.getLineData().getDataSetByLabel("价格", false);
    }

    /**
     * Emits one KlineData block per line. Doubles print in Java's default form, so an open of 400
     * passed from an int prints as Open: 400.0.
     */
    private static String bar(long day, long time, double open, double high, double low, double close, long volume,
            double amount) {
        return "KlineData { TradingDay: " + day + " Time: " + time + " Open: " + open + " High: " + high + " Low: " + low
                + " Close: " + close + " Volume: " + volume + " Amount: " + amount + " }\n";
    }

    /**
     * Searches depth first. It returns the first match in this manager's list order, otherwise it
     * descends into the child manager of each added fragment. The isAdded check matters because
     * calling getChildFragmentManager on an unattached fragment throws.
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

    /**
     * Uses the same catalog shape as the detail page test: each id as both id and name, two
     * decimals, timezone 8 and one shared session array.
     */
    private static RealmList<ContractList> tradeSymbols(String... ids) {
        ContractList market = new ContractList();
        market.setMarketId("SSGE");
        market.setDesc("上海黄金交易所");
        RealmList<ContractCodeData> instruments = new RealmList<>();
        for (String id : ids) {
            ContractStaticData info = new ContractStaticData();
            info.setInstrumentID(id);
            info.setInstrumentName(id);
            info.setExchangeID("SSGE");
            info.setPriceDecimalBitNum(2);
            SessionConfig sessions = new SessionConfig();
            sessions.setTimezone(8);
            sessions.setDuration(new int[] {-2000, -2330, 900, 1130, 1330, 1530});
            info.setTradeTime(sessions);
            ContractCodeData code = new ContractCodeData();
            code.setInstrumentID(id);
            code.setMarketId("SSGE");
            code.setStaticData(info);
            instruments.add(code);
        }
        market.setInstruments(instruments);
        RealmList<ContractList> all = new RealmList<>();
        all.add(market);
        return all;
    }
}
