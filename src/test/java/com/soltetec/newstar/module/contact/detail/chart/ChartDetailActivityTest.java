/*
 * Starts an HTTP backend and a quote backend once per class, both fed from files written into a
 * temporary folder. The test logs in a user, opens the simulated trade page, waits for its first
 * hold row and taps the row's quote button. The captured intent must name ChartDetailActivity and
 * carry contractId Au(T+D). That same intent then builds the chart page, which is polled until its
 * price reads 402.50, after which the title and the quote backend's request log are checked.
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
 * The simulated gold trade's hold row opens the gold T+D quote page: tapping 行情 on an Au hold starts
 * ChartDetailActivity for "Au(T+D)", whose page reads the contract from the contract catalog that the
 * app fills at start (ContractFetchUtil, from the built-in instrument catalog): the title shows the
 * catalog's name 黄金延期, and the price panel the last price the quote socket serves for SSGE Au(T+D).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ChartDetailActivityTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static QuoteBackend quotes;

    @BeforeClass
    public static void startBackends() throws Exception {
        File http = folder.newFolder("http");
        // Serves one Au(TD) hold, enough to give the hold list a row to tap. The trade's Au(TD)
        // differs from the catalog id Au(T+D) that the quote page is checked against.
        write(http, "GET/rjhy-simulate-trade/api/v1/trade/android/getTradeHold.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"T1\",\"varieties\":\"Au(TD)\",\"tradeNum\":2,"
                        + "\"tradeWay\":0,\"openPrice\":400.0,\"openTime\":0}]}");
        File quote = folder.newFolder("quote");
        // Each path names the market, the instrument and the request it answers, and its header
        // lines name the reply message and proto type. LastPrice 402.5 is the value the price
        // panel must show as 402.50.
        write(quote, "SSGE/Au(T+D)/Msg_Quotation_ReqDyna.txtpb", "# msg-id: Msg_Quotation_RspDyna\n"
                + "# proto-message: quote.ResponseDyna\n"
                + "Sub: SubOn\n"
                + "DynaData { LastPrice: 402.5 HighestPrice: 405 LowestPrice: 398 Volume: 120 }\n");
        write(quote, "SSGE/Au(T+D)/Msg_Quotation_ReqStatistics.txtpb", "# msg-id: Msg_Quotation_RspStatistics\n"
                + "# proto-message: quote.ResponseStatistics\n"
                + "StatisticsData { PreClosePrice: 400 PreSettlementPrice: 400 OpenPrice: 401 }\n");
        backend = new LocalBackend(http, 0).start();
        // The quote backend is handed the HTTP backend, and its own URL, not the HTTP one, is
        // published as silver.server.
        quotes = new QuoteBackend(quote, backend, 0).start();
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void stopBackends() {
        // The backends are stopped in the reverse order of their start.
        System.clearProperty("silver.server");
        quotes.stop();
        backend.stop();
    }

    /**
     * Missing parent folders are created first because the paths nest several levels deep.
     * Files.write with no options overwrites an existing file.
     */
    private static void write(File dir, String path, String text) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theGoldHoldsQuoteButtonOpensTheGoldTdPageWithItsServedPrice() throws InterruptedException {
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        // The login happens before the simulated trade page is built, so that page starts with a
        // user session.
        UserHelper.getInstance().login(user, false);
        // The simulated trade's own chart tabs read the trade's symbols (Au(TD), Ag(TD)), which the
        // built-in catalog doesn't hold; they are added here so that screen opens. The T+D page's
        // Au(T+D) comes from the app's catalog only.
        ContractDao.getInstance().saveContracts(tradeSymbols("Au(TD)", "Ag(TD)"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimulateStockDetailActivity.class);
        intent.putExtra("source", "stock_contest");
        SimulateStockDetailActivity simulate =
                Robolectric.buildActivity(SimulateStockDetailActivity.class, intent).setup().get();

        // Runs up to 100 rounds of 100 ms looper time and a 20 ms sleep, looking the RecyclerView
        // up afresh each round. The failure message lists the requests the HTTP backend received.
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            RecyclerView holds = simulate.findViewById(R.id.recycle_view_td_hold);
            row = holds == null || holds.getChildCount() == 0 ? null : holds.getChildAt(0);
        }
        assertNotNull("no hold row: " + backend.requests(), row);
        row.findViewById(R.id.tv_quotation).performClick();

        // performClick runs synchronously, so the started intent is already queued on the
        // activity's shadow without idling the looper.
        Intent next = shadowOf(simulate).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(ChartDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Au(T+D)", next.getStringExtra("contractId"));

        // Building the page from the captured intent gives it the same contractId extra that the
        // tap supplied.
        ChartDetailActivity page = Robolectric.buildActivity(ChartDetailActivity.class, next).setup().get();
        TextView price = null;
        // The loop exits once the price view shows exactly 402.50. If that never happens, the
        // assertions below fail with the last text seen.
        for (int i = 0; i < 100 && (price == null || !"402.50".contentEquals(price.getText())); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            price = page.findViewById(R.id.tv_current_price);
        }

        View title = page.findViewById(R.id.chart_title_bar);
        assertEquals("黄金延期 Au(T+D)", ((TextView) title.findViewById(R.id.tv_contract_name)).getText().toString());
        // The statistics request must name SSGE and Au(T+D), which proves the page subscribed
        // under the catalog id rather than the trade's Au(TD).
        assertTrue(quotes.requests().toString(), quotes.requests().toString().contains(
                "Msg_Quotation_ReqStatistics {Market: \"SSGE\" Instrument: \"Au(T+D)\""));
        assertNotNull("no price panel", price);
        assertEquals("402.50", price.getText().toString());
    }

    /**
     * Builds one SSGE market whose instruments use each id as both instrument id and name, with
     * two price decimals, timezone 8 and the same session array for every id.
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
