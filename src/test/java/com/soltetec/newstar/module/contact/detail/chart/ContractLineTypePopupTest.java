/*
 * Builds ChartDetailActivity straight from createIntent for Au(T+D) and waits for the minute tab
 * to be shown. Clicking the tab makes the application's shadow report the latest popup, whose five
 * labels are checked against their view ids. Clicking 5分 must close the popup at once. The quote
 * backend's request log is then polled until a five-minute period appears, and finally the tab's
 * label and the exact k-line request are asserted.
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
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The gold T+D chart page's minute tab (com.nortevio.chart.widget.newLineType.LineTypeTabContainer, tv_mm) opens the
 * minute-period popup (LineTypeTabPopupWindow) listing 1分 to 60分; picking 5分 closes it, labels the minute tab 5分
 * and the chart (com.nortevio.chart.ChartFragment) asks the quote socket for the five-minute bars of SSGE Au(T+D).
 * The page is started as TDHoldFragment starts it (ChartDetailActivity.createIntent with "Au(T+D)").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ContractLineTypePopupTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static QuoteBackend quotes;

    @BeforeClass
    public static void startBackends() throws Exception {
        File http = folder.newFolder("http");
        write(http, "GET/rjhy-simulate-trade/api/v1/trade/android/getTradeHold.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"T1\",\"varieties\":\"Au(TD)\",\"tradeNum\":2,"
                        + "\"tradeWay\":0,\"openPrice\":400.0,\"openTime\":0}]}");
        File quote = folder.newFolder("quote");
        // No k-line reply file is written, because the test checks only that the five-minute
        // request was sent, not what it returned.
        write(quote, "SSGE/Au(T+D)/Msg_Quotation_ReqDyna.txtpb", "# msg-id: Msg_Quotation_RspDyna\n"
                + "# proto-message: quote.ResponseDyna\n"
                + "Sub: SubOn\n"
                + "DynaData { LastPrice: 402.5 HighestPrice: 405 LowestPrice: 398 Volume: 120 }\n");
        write(quote, "SSGE/Au(T+D)/Msg_Quotation_ReqStatistics.txtpb", "# msg-id: Msg_Quotation_RspStatistics\n"
                + "# proto-message: quote.ResponseStatistics\n"
                + "StatisticsData { PreClosePrice: 400 PreSettlementPrice: 400 OpenPrice: 401 }\n");
        backend = new LocalBackend(http, 0).start();
        // The quote backend wraps the HTTP backend, and only its URL is published.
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
    public void theMinutePopupSwitchesTheChartToFiveMinuteBars() throws Exception {
        ChartDetailActivity page = Robolectric.buildActivity(ChartDetailActivity.class,
                ChartDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "Au(T+D)")).setup().get();
        View minutes = null;
        // Runs up to 100 rounds. isShown needs the tab and every ancestor to be visible, so a tab
        // that exists inside a hidden container keeps the loop going.
        for (int i = 0; i < 100 && (minutes == null || !minutes.isShown()); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            minutes = page.findViewById(R.id.tv_mm);
        }
        assertNotNull("no minute tab", minutes);
        minutes.performClick();
        // The latest popup can come from anywhere in the app, so the instanceof check rules out
        // picking up some other popup.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the minute popup did not open: " + popup,
                popup instanceof com.nortevio.chart.widget.newLineType.LineTypeTabPopupWindow && popup.isShowing());
        int[] ids = {R.id.tv_1m, R.id.tv_5m, R.id.tv_15m, R.id.tv_30m, R.id.tv_60m};
        String[] labels = {"1分", "5分", "15分", "30分", "60分"};
        // ids and labels are parallel arrays. For example, index 1 pairs tv_5m with 5分.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(labels[i], ((TextView) popup.getContentView().findViewById(ids[i])).getText().toString());
        }
        popup.getContentView().findViewById(R.id.tv_5m).performClick();
        // The popup has already closed synchronously, before any looper idling.
        assertTrue(!popup.isShowing());
        // Polls for Min5 for up to 100 rounds of 100 ms looper time and a 20 ms sleep, and the
        // label is checked only afterwards.
        for (int i = 0; i < 100 && !quotes.requests().toString().contains("Period: Min5"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // tv_text is looked up inside the minute tab view, so this is that tab's own label.
        assertEquals("5分", ((TextView) minutes.findViewById(R.id.tv_text)).getText().toString());
        assertTrue(quotes.requests().toString(), quotes.requests().toString().contains(
                "Msg_Quotation_ReqKline {Market: \"SSGE\" Instrument: \"Au(T+D)\" Sub: SubNone Period: Min5"));
    }
}
