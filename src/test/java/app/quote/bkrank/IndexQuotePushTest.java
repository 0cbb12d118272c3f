/*
 * Writes canned quote-server replies as text-format protobuf files: auth, plus last price and
 * previous close for SH 000001. It starts the quote backend in front of an HTTP backend and points
 * silver.server at the quote backend. The test opens the quote tab and polls the first index card
 * until its price equals the pushed last price, then checks the request log for a subscription and
 * the card's three texts. Change and percent are not served directly; they follow from the two
 * served prices.
 */
package app.quote.bkrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.HSQuoteListFragment;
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
 * The HS quote page's index strip (上证指数, 深证成指, …) subscribes its indices on the quote socket; the price, change and
 * change percent on a card are the ones the quote server pushes (dyna: last price; statistics: previous close).
 */
@RunWith(RobolectricTestRunner.class)
public class IndexQuotePushTest {
    // Set up before the app starts: the app points its quote socket at silver.server when it is created.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static QuoteBackend quotes;

    @BeforeClass
    public static void setUp() throws Exception {
        // Given a new, empty folder, so no HTTP data is written for this test.
        backend = new LocalBackend(folder.newFolder("http"), 0).start();
        File quote = folder.newFolder("quote");
        // Each file's leading comment lines name the reply message and its proto type; the auth
        // reply carries Result ErrServiceOK.
        write(quote, "Msg_Quotation_ReqAuth.txtpb", "# msg-id: Msg_Quotation_RspAuth\n"
                + "# proto-message: quote.ResponseAuth\n"
                + "Result: ErrServiceOK\n"
                + "Tag: \"rhAuth\"\n");
        // Files under SH/000001 are keyed by that market and instrument; LastPrice 3056.78 is the
        // price the card must show.
        write(quote, "SH/000001/Msg_Quotation_ReqDyna.txtpb", "# msg-id: Msg_Quotation_RspDyna\n"
                + "# proto-message: quote.ResponseDyna\n"
                + "Sub: SubOn\n"
                + "DynaData { LastPrice: 3056.78 Volume: 120 }\n");
        // With PreClosePrice 3000 the change is 3056.78 − 3000 = 56.78, shown as +56.78, and the
        // percent is 56.78 / 3000 = 1.8927%, shown as +1.89%.
        write(quote, "SH/000001/Msg_Quotation_ReqStatistics.txtpb", "# msg-id: Msg_Quotation_RspStatistics\n"
                + "# proto-message: quote.ResponseStatistics\n"
                + "Sub: SubOn\n"
                + "StatisticsData { PreClosePrice: 3000 }\n");
        // The quote backend is handed the HTTP backend, and silver.server gets the quote backend's
        // address rather than the HTTP one.
        quotes = new QuoteBackend(quote, backend, 0).start();
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        quotes.stop();
        backend.stop();
    }

    private static void write(File dir, String path, String text) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // A match counts only once its view exists, because firstCard calls getView() without
            // a null check.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            // Child managers are searched only for added fragments, since getChildFragmentManager
            // throws for one without a host.
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The first card of the strip's first page: the Shanghai composite (SH 000001), first of IndexQuoteFragment.hsIndexQuotes. */
    private static View firstCard(MainActivity main) {
        HSQuoteListFragment hs = find(main.getSupportFragmentManager(), HSQuoteListFragment.class);
        View strip = hs == null ? null : hs.getView().findViewById(R.id.ll_top_quote_container);
        RecyclerView pages = strip == null ? null : strip.findViewById(R.id.recycler_view);
        // Returns null while the strip or its pages are not built yet, which keeps the polling
        // loop going.
        if (pages == null || pages.getChildCount() == 0) {
            return null;
        }
        return ((ViewGroup) pages.getChildAt(0).findViewById(R.id.ll_item_container)).getChildAt(0);
    }

    private static String text(View card, int id) {
        // Throws if the card has no view with that id or if that view isn't a TextView.
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void anIndexCardShowsThePriceTheQuoteServerPushed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();

        View card = null;
        // Waits for the pushed price itself, not just for the card to exist; while card is null,
        // short-circuiting keeps text from being called.
        for (int i = 0; i < 150 && (card == null || !"3056.78".equals(text(card, R.id.tv_stock_price))); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            card = firstCard(main);
        }
        String requests = quotes.requests().toString();
        // The failure message is the full request log; the match needs a SubOn dyna request for SH
        // 000001.
        assertTrue(requests, requests.contains("Msg_Quotation_ReqDyna {Market: \"SH\" Instrument: \"000001\" Sub: SubOn"));
        assertNotNull("no index strip", card);
        assertEquals("3056.78", text(card, R.id.tv_stock_price));
        assertEquals("+56.78", text(card, R.id.tv_stock_diff));
        assertEquals("+1.89%", text(card, R.id.tv_stock_profit));
    }
}
