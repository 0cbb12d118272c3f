/*
 * Starts two backends once for the whole class: an HTTP backend with an empty position list and a
 * three-stock hot list, and a quote backend built on it with an auth reply and one quote reply per
 * hot stock. The test logs in and opens the buy page with no stock. It waits until the hot grid
 * shows three names, then taps one of the served stocks and waits for it to become the order's
 * stock. After the class the server property, which points at the quote backend, is cleared and
 * both backends are stopped.
 */
package app.ixrevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.example.lorrorix.LorroRixActivity;
import com.example.lorrorix.R;
import com.example.lorrorix.buysell.BuyAndSellFragment;
import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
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
 * Simulated trading's buy page for a player who holds nothing: it offers the server's hot stocks, three at a time,
 * each shown once its quote arrives on the quote socket; tapping one makes it the order's stock.
 */
@RunWith(RobolectricTestRunner.class)
public class WelmeVanFragmentTest {
    private static final String TRADE = "rjhy-promotion-gateway/popularize/api/1/trade/android/";

    // Set up before the app starts: the app points its quote socket at silver.server when it is created.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Static because the class rule and the class-level setup own them.
     */
    private static LocalBackend backend;
    private static QuoteBackend quotes;

    @BeforeClass
    public static void setUp() throws Exception {
        File http = folder.newFolder("http");
        write(http, "GET/" + TRADE + "holdPosition.json", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"availAssert\":\"86520.50\","
                + "\"frozenAssert\":\"0\",\"initAssert\":\"100000\",\"allPosition\":[]}}");
        // Three hot stocks, each with a code and a market that match one of the quote reply
        // folders below.
        write(http, "GET/rjhy-optional/api/3/stock/hot/sh.json", "{\"data\":["
                + "{\"code\":\"600519\",\"eicode\":\"1\",\"exchange\":\"SHA\",\"market\":\"sh\",\"name\":\"贵州茅台\"},"
                + "{\"code\":\"000001\",\"eicode\":\"2\",\"exchange\":\"SZA\",\"market\":\"sz\",\"name\":\"平安银行\"},"
                + "{\"code\":\"300750\",\"eicode\":\"3\",\"exchange\":\"SZA\",\"market\":\"sz\",\"name\":\"宁德时代\"}]}");
        File quote = folder.newFolder("quote");
        // Reply to the auth request, written in protobuf text format after two header lines that
        // name the reply's message id and type.
        write(quote, "Msg_Quotation_ReqAuth.txtpb", "# msg-id: Msg_Quotation_RspAuth\n"
                + "# proto-message: quote.ResponseAuth\n"
                + "Result: ErrServiceOK\n"
                + "Tag: \"rhAuth\"\n");
        // One quote reply per hot stock, in a folder named by market and code; all three share the
        // same price and volume.
        for (String stock : new String[]{"sh/600519", "sz/000001", "sz/300750"}) {
            write(quote, stock + "/Msg_Quotation_ReqDyna.txtpb", "# msg-id: Msg_Quotation_RspDyna\n"
                    + "# proto-message: quote.ResponseDyna\n"
                    + "Sub: SubOn\n"
                    + "DynaData { LastPrice: 10.5 Volume: 120 }\n");
        }
        backend = new LocalBackend(http, 0).start();
        quotes = new QuoteBackend(quote, backend, 0).start();
        // The property takes the quote backend's address, while the HTTP requests are still
        // checked on the backend it was built with.
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        // The quote backend is stopped before the HTTP backend it was built with.
        quotes.stop();
        backend.stop();
    }

    private static void write(File dir, String path, String text) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the name label of each child the grid has laid out; a null grid gives an empty list,
     * so the wait loop can call it before the grid exists.
     */
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name_stock)).getText().toString());
        }
        return names;
    }

    @Test
    public void aPlayerWithoutHoldingsPicksAHotStockToBuy() throws Exception {
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        UserHelper.getInstance().login(user, false);
        // opened as "my simulated trading"'s buy button does, with no stock chosen yet
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // The cast gives the null argument the Stock type.
        LorroRixActivity.Companion.startWithDetails(mine, 0, (Stock) null, "mySimulate", "type_simulate_trade", "", -1);
        LorroRixActivity screen = Robolectric.buildActivity(LorroRixActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();

        View page = null;
        RecyclerView grid = null;
        // Finds the buy page and its hot grid again on every pass, since neither may exist yet,
        // and stops once three names show or after 200 rounds of a 50 ms sleep plus up to 100 ms
        // of looper work.
        for (int i = 0; i < 200 && names(grid).size() < 3; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BuyAndSellFragment && fragment.requireArguments().getInt("type") == 0) {
                    page = fragment.requireView();
                }
            }
            grid = page == null ? null : page.findViewById(R.id.rc_hot);
        }
        assertNotNull("no buy page", page);
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /rjhy-optional/api/3/stock/hot/sh"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_hot_stock).getVisibility());
        assertEquals(3, names(grid).size());
        // containsAll, because the order of the grid is not checked.
        assertTrue(names(grid).toString(), names(grid).containsAll(List.of("贵州茅台", "平安银行", "宁德时代")));

        // Looked up by name because the test does not fix each stock's position in the grid.
        int picked = names(grid).indexOf("宁德时代");
        grid.getChildAt(picked).findViewById(R.id.ll_hot_stock).performClick();
        TextView stockName = page.findViewById(R.id.tv_search_stock_name);
        // Polls up to 100 rounds of 20 ms until the picked name shows; contentEquals compares
        // against the CharSequence the view holds.
        for (int i = 0; i < 100 && !"宁德时代".contentEquals(stockName.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("宁德时代", stockName.getText().toString());
    }
}
