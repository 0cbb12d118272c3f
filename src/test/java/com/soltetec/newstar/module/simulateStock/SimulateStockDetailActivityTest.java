/*
 * Opens the simulated trading screen against two local backends: an HTTP one that answers the hold
 * list and a quote one that answers the dynamic-quote subscription. It then checks that the single
 * hold row is named, oriented and priced from both replies. The backends and their fixture folders
 * are class-wide; they are started once in startBackends and stopped in stopBackends, and
 * silver.server points at the quote backend's URL. The test logs a user in, fills the contract
 * store, starts the activity and polls until the row's profit text settles.
 */
package com.soltetec.newstar.module.simulateStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
 * The simulated gold trading screen (opened from the contest's gold board) lists the user's gold hold (Au(TD)) and
 * prices it with the Au(T+D) last price it subscribes on the quote socket (ReqDyna -> RspDyna): a long hold of 2 lots
 * opened at 400.00 with a last price of 402.50 shows a floating profit of 2.50 × 1000 × 2 = 5000.00.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen: the hold list sits below the account and the chart, and only rows on screen are bound
@Config(qualifiers = "w360dp-h2000dp")
public class SimulateStockDetailActivityTest {
    /**
     * Static, so the folder lives as long as the class-wide backends that read from it.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static QuoteBackend quotes;

    @BeforeClass
    public static void startBackends() throws Exception {
        File http = folder.newFolder("http");
        // One long hold (tradeWay 0, shown as 多) of 2 Au(TD) lots opened at 400.0; the row's name
        // and orientation assertions come from this entry.
        write(http, "GET/rjhy-simulate-trade/api/v1/trade/android/getTradeHold.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"T1\",\"varieties\":\"Au(TD)\",\"tradeNum\":2,"
                        + "\"tradeWay\":0,\"openPrice\":400.0,\"openTime\":0}]}");
        File quote = folder.newFolder("quote");
        // Quote fixture, keyed by market, instrument and request message; its reply carries
        // LastPrice 402.5, the price the profit figure rests on.
        write(quote, "SSGE/Au(T+D)/Msg_Quotation_ReqDyna.txtpb", "# msg-id: Msg_Quotation_RspDyna\n"
                + "# proto-message: quote.ResponseDyna\n"
                + "Sub: SubOn\n"
                + "DynaData { LastPrice: 402.5 Volume: 120 }\n");
        backend = new LocalBackend(http, 0).start();
        // The quote backend is given the HTTP backend, and the app is pointed only at the quote
        // backend's URL.
        quotes = new QuoteBackend(quote, backend, 0).start();
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void stopBackends() {
        System.clearProperty("silver.server");
        // Stopped in the reverse of start order: the quote backend first, then the HTTP backend it
        // was built with.
        quotes.stop();
        backend.stop();
    }

    private static void write(File dir, String path, String text) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theHoldRowShowsTheProfitAtTheQuotedPrice() throws InterruptedException {
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        UserHelper.getInstance().login(user, false);
        // the gold chart tab reads its contract from the contract store, as the app's contract-list fetch fills it
        ContractDao.getInstance().saveContracts(sge("Au(TD)", "Ag(TD)"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimulateStockDetailActivity.class);
        intent.putExtra("source", "stock_contest");
        SimulateStockDetailActivity activity =
                Robolectric.buildActivity(SimulateStockDetailActivity.class, intent).setup().get();

        View row = null;
        RecyclerView holds = null;
        // Polls until the first row reads 5000.00, for up to 100 rounds of 100 ms looper time plus
        // 20 ms real sleep, so that both the hold request and the quote reply have time to land.
        // The short-circuit keeps text() off a null row.
        for (int i = 0; i < 100 && (row == null || !"5000.00".contentEquals(text(row, R.id.tv_contact_profit))); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            holds = activity.findViewById(R.id.recycle_view_td_hold);
            // Only the first row is read, because the fixture holds a single position.
            row = holds == null || holds.getChildCount() == 0 ? null : holds.getChildAt(0);
        }

        // The hold request must carry serverId as its first query parameter; the value itself is
        // not checked here.
        assertTrue(backend.requests().toString(), backend.requests().toString().contains(
                "GET /rjhy-simulate-trade/api/v1/trade/android/getTradeHold?serverId="));
        // Checks the subscription as the quote backend logged it: SSGE market, Au(T+D) instrument,
        // SubOn.
        assertTrue(quotes.requests().toString(), quotes.requests().toString().contains(
                "Msg_Quotation_ReqDyna {Market: \"SSGE\" Instrument: \"Au(T+D)\" Sub: SubOn"));
        assertNotNull("no hold row", row);
        assertEquals("黄金(TD)", text(row, R.id.tv_contact_name));
        assertEquals("多", text(row, R.id.tv_contact_orientation));
        assertEquals("5000.00", text(row, R.id.tv_contact_profit));
        // a row is as high as its content, not as the list
        assertTrue("row " + row.getHeight() + " in a list of " + holds.getHeight(),
                row.getHeight() > 0 && row.getHeight() < holds.getHeight() / 2);
    }

    /**
     * Builds a one-market contract list for SSGE with one instrument per id. Each id serves as
     * both instrument id and name, and each instrument gets two price decimals and the exchange
     * sessions.
     */
    private static RealmList<ContractList> sge(String... ids) {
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
            // the exchange's sessions (Beijing time): night 20:00-23:30, day 9:00-11:30 and 13:30-15:30
            SessionConfig sessions = new SessionConfig();
            sessions.setTimezone(8);
            // Six values, read as three start-end pairs in HHMM form, matching the three sessions
            // in the comment above.
            sessions.setDuration(new int[] {-2000, -2330, 900, 1130, 1330, 1530});
            info.setTradeTime(sessions);
            ContractCodeData code = new ContractCodeData();
            code.setInstrumentID(id);
            code.setMarketId("SSGE");
            code.setStaticData(info);
            instruments.add(code);
        }
        // The instruments are attached only after every id has been added, and the store receives
        // a list holding just this market.
        market.setInstruments(instruments);
        RealmList<ContractList> all = new RealmList<>();
        all.add(market);
        return all;
    }

    /**
     * Throws if the id is missing from the row or is not a TextView, which fails the test at that
     * point.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
