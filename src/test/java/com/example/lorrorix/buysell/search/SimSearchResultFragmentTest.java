/*
 * Checks the stock search on the buy page of LorroRixActivity opened without a stock, against a
 * LocalBackend serving a single search answer from a temporary folder. setUp writes that answer
 * and points the app at the server through silver.server; tearDown undoes both. The test logs in
 * and opens page 0 with a null stock. It then uses the generic await to wait for the buy fragment,
 * and again for the SimSearchResultFragment among its child fragments to list both served stocks.
 * Finally it checks the logged search request and clicks a row to pick a stock. The tall-screen
 * qualifier gives the list room to lay out both rows as child views, which the test reads by
 * position.
 */
package com.example.lorrorix.buysell.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.example.lorrorix.LorroRixActivity;
import com.example.lorrorix.R;
import com.example.lorrorix.buysell.BuyAndSellFragment;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Simulated trading's buy page opened without a stock (my simulated trading's "buy" entry): typing a code searches
 * the server's stocks and lists them under the input; picking one makes it the stock to buy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SimSearchResultFragmentTest {
    /**
     * Starts with a slash, so "GET" + SEARCH names the file GET/search/api/1/asearch.json, and the
     * request is logged as "GET " followed by this path.
     */
    private static final String SEARCH = "/search/api/1/asearch";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;

    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        File file = new File(data, "GET" + SEARCH + ".json");
        file.getParentFile().mkdirs();
        // Two stocks, 600000 then 600004; the list rows follow this order.
        Files.write(file.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"stock\":["
                + "{\"name\":\"浦发银行\",\"symbol\":\"600000\",\"exchange\":\"SHA\",\"market\":\"sh\"},"
                + "{\"name\":\"白云机场\",\"symbol\":\"600004\",\"exchange\":\"SHA\",\"market\":\"sh\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls until the supplier gives a non-null value, for up to 100 rounds of 50 ms sleep plus
     * 100 ms of main-looper time. It returns null on timeout, which callers check with
     * assertNotNull.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T value = found.get();
        for (int i = 0; i < 100 && value == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            value = found.get();
        }
        return value;
    }

    /**
     * Reads the text of the TextView with this id below root; the cast fails if that view is not a
     * TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void typingACodeListsTheServedStocksAndPickingOneSetsTheStockToBuy() throws InterruptedException {
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        UserHelper.getInstance().login(user, false);
        // As MySimulateFragment's "buy" entry opens it: page 0, no stock.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // Page 0 with a null stock and empty strings, so the page has no stock and starts from the
        // search.
        LorroRixActivity.Companion.startWithDetails(mine, 0, null, "", "type_simulate_trade", "", -1);
        LorroRixActivity screen = Robolectric.buildActivity(LorroRixActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().visible().get();
        // Polled until the type-0 buy fragment has a view.
        BuyAndSellFragment buy = await(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BuyAndSellFragment && fragment.getView() != null
                        && fragment.requireArguments().getInt("type") == 0) {
                    return (BuyAndSellFragment) fragment;
                }
            }
            return null;
        });
        assertNotNull("no buy page", buy);

        // the search field's own input
        View input = buy.requireView().findViewById(R.id.stock_search_input);
        ((EditText) input.findViewById(R.id.et_input)).setText("6000");
        // Setting "6000" in et_input inside the search input starts the search.
        RecyclerView list = await(() -> {
            // The results fragment belongs to the buy fragment, so it is looked up in that
            // fragment's child manager.
            for (Fragment fragment : buy.getChildFragmentManager().getFragments()) {
                if (fragment instanceof SimSearchResultFragment && fragment.getView() != null) {
                    RecyclerView rows = fragment.getView().findViewById(R.id.rv);
                    // the two served stocks (the list may also hold its "no more" footer)
                    if (((ResultAdapter) rows.getAdapter()).getData().size() == 2 && rows.getChildCount() >= 2) {
                        return rows;
                    }
                }
            }
            return null;
        });
        // The typed text is sent as the keyword, and further parameters follow the &.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET " + SEARCH + "?keyword=6000&")));
        assertNotNull("the search lists no stocks", list);
        assertEquals("浦发银行", text(list.getChildAt(0), R.id.tv_stock_name));
        assertEquals("600000", text(list.getChildAt(0), R.id.tv_stock_code));
        assertEquals("白云机场", text(list.getChildAt(1), R.id.tv_stock_name));
        assertEquals("600004", text(list.getChildAt(1), R.id.tv_stock_code));

        // Picks the second row, 600004.
        list.getChildAt(1).performClick();
        // Runs 200 ms of main-looper time so the pick's posted work completes.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Once a stock is picked, the results container is hidden.
        assertEquals(View.GONE, buy.requireView().findViewById(R.id.fragmentContainer).getVisibility());
        // The picked stock's name now shows in the search input.
        assertEquals("白云机场", text(input, R.id.tv_search_stock_name));
    }
}
