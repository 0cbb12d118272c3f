/*
 * Checks which quote-server messages the buy/sell fragment sends for a Shanghai A-share: an
 * order-book request naming the symbol, and no broker-queue request. Class setup writes the reply
 * to the auth request, starts a LocalBackend and a QuoteBackend built on it, and points
 * silver.server at the quote backend. The test hosts the fragment in a bare FragmentActivity and
 * polls the quote backend's recorded requests.
 */
package com.soltetec.newstar.module.quote.detail.buyandsell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.lorneza.data.Stock;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The buy/sell page asks the quote server for the stock's order book (ReqMMP) whenever it is shown; only a Hong Kong
 * stock has a broker section, so only it asks for the broker queue (ReqBrokerRow).
 */
@RunWith(RobolectricTestRunner.class)
public class BuySellFragmentTest {
    // Set up before the app starts: the app points its quote socket at silver.server when it is created.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Static because the class rule and class-level setup create them once for every test in the
     * class.
     */
    private static LocalBackend backend;
    private static QuoteBackend quotes;

    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The header lines name the reply's message id and proto type. The body answers the auth
        // request with Result ErrServiceOK, so quote requests can follow.
        File auth = new File(data, "Msg_Quotation_ReqAuth.txtpb");
        Files.write(auth.toPath(), ("# msg-id: Msg_Quotation_RspAuth\n"
                + "# proto-message: quote.ResponseAuth\n"
                + "Result: ErrServiceOK\n"
                + "Tag: \"rhAuth\"\n").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // The quote backend is built on the HTTP backend, and tearDown stops it first.
        quotes = new QuoteBackend(data, backend, 0).start();
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        quotes.stop();
        backend.stop();
    }

    @Test
    public void anAShareStockAsksForItsOrderBookAndNoBrokerQueue() throws Exception {
        Stock stock = new Stock();
        stock.name = "浦发银行";
        stock.symbol = "600000";
        stock.market = "sh";
        stock.exchange = "SHA";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BuySellFragment.Companion.newInstance(stock)).commitNow();

        // Waits up to 100 rounds, each of 100 ms looper time plus 50 ms real time, until the
        // order-book request is recorded.
        for (int i = 0; i < 100 && !quotes.requests().toString().contains("Msg_Quotation_ReqMMP"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }

        String sent = quotes.requests().toString();
        assertTrue(sent, sent.contains("Msg_Quotation_ReqMMP {") && sent.contains("Instrument: \"600000\""));
        // The absence check covers only what was sent by this moment, which is right after ReqMMP
        // arrived or the wait ran out.
        assertFalse(sent, sent.contains("Msg_Quotation_ReqBrokerRow"));
    }
}
