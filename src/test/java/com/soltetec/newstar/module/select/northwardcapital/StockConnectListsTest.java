/*
 * Checks the connect holding rank on two screens: the full list screen and the connect stock
 * search. One local backend, started once for the whole class, serves a canned two-stock rank
 * response. Each test starts its screen from a plain host activity and polls the window's view
 * tree for the first shown holding list that has rows. It then checks the recorded rank request's
 * query parts and keyword, and the row names in served order.
 */
package com.soltetec.newstar.module.select.northwardcapital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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
 * The Shanghai/Shenzhen connect holding lists: the full list screen (opened from the connect section's "more") and the
 * connect stock search both ask for the holding rank of the chosen day, for all connects, 20 rows a page, and list the
 * stocks the server sent; the search sends the typed keyword.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class StockConnectListsTest {
    /**
     * Holding rank path without a leading slash, used for the seeded file and for matching request
     * lines.
     */
    private static final String RANK = "capital/api/1/north/hold/statistic/rank";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;

    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        File rank = new File(data, "GET/" + RANK + ".json");
        rank.getParentFile().mkdirs();
        // One row from each market, so a list filtered to one connect would drop a row.
        Files.write(rank.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"count\":2,\"latestTradingDay\":1765814400000,\"type\":4,"
                + "\"info\":[{\"market\":\"sh\",\"symbol\":\"600036\",\"name\":\"招商银行\",\"holdChangeRatio\":0.52,"
                + "\"sharesHoldingChange\":1200000,\"sharesHolding\":980000000,\"adjustedHoldRatio\":4.8,\"holdMarketValue\":3.5E10},"
                + "{\"market\":\"sz\",\"symbol\":\"000333\",\"name\":\"美的集团\",\"holdChangeRatio\":-0.31,"
                + "\"sharesHoldingChange\":-800000,\"sharesHolding\":560000000,\"adjustedHoldRatio\":8.1,\"holdMarketValue\":3.9E10}]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // Set once for the class; with the app keeping the first address it builds its clients
        // with, a second backend on another port would not be reached.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Up to 100 rounds of a 50 ms real sleep followed by main-looper tasks due within 100 ms,
     * ending early once done; on timeout it returns quietly and the asserts report.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The first holding list on screen that shows rows. */
    private static RecyclerView shownList(View view) {
        // Depth-first search in child order. A RecyclerView qualifies only with the recycler_view
        // id, shown on screen and holding at least one child, so hidden or empty tab lists are
        // passed over.
        if (view instanceof RecyclerView && view.getId() == R.id.recycler_view && view.isShown()
                && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Unlike a null-safe lookup, this throws if the row is not laid out, so callers wait for
     * enough rows first.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.stockNametText)).getText().toString();
    }

    /** Whether the rank was asked with all the given query parts and, last, the given keyword. */
    private boolean rankAsked(String keyword, String... parts) {
        return backend.requests().stream().anyMatch(r -> {
            // With an empty keyword the line must end in "&keyword=", so the full list's request
            // has to send the keyword as empty and last.
            if (!r.startsWith("GET /" + RANK + "?") || !r.endsWith("&keyword=" + keyword)) {
                return false;
            }
            // Every part must appear; the trailing "&" in the callers' parts keeps "page=1&" from
            // matching "page=10&".
            for (String part : parts) {
                if (!r.contains(part)) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void theFullListShowsTheServedHoldingRank() throws InterruptedException {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // As the connect section's "more" opens it: first connect tab, first period tab.
        StockConnectMainActivity.Companion.start(home, 0L, 0, 0, "other");
        StockConnectMainActivity screen = Robolectric.buildActivity(StockConnectMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waits for a shown list with at least two rows, so both served stocks are bound.
        await(() -> shownList(root) != null && shownList(root).getChildCount() >= 2);

        // hsgtType=0 is the value checked for the all-connects request of the full list.
        assertTrue(backend.requests().toString(), rankAsked("", "page=1&", "limit=20&", "type=4&", "hsgtType=0&"));
        RecyclerView list = shownList(root);
        assertNotNull("no rows shown", list);
        assertEquals("招商银行", name(list, 0));
        assertEquals("美的集团", name(list, 1));
    }

    @Test
    public void searchingSendsTheKeywordAndListsTheMatches() throws InterruptedException {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ShSzSearchActivity.Companion.start$main(home, "other");
        ShSzSearchActivity screen = Robolectric.buildActivity(ShSzSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        EditText input = screen.findViewById(R.id.search_edit_text);
        // Typing the code is the only trigger; the test does not press search, so the request is
        // expected to follow the text change.
        input.setText("600036");
        View root = screen.getWindow().getDecorView();
        // One shown row is enough here, because only row 0 is checked.
        await(() -> shownList(root) != null);

        // The search request must end with the typed keyword; the hsgtType value is not checked
        // for it.
        assertTrue(backend.requests().toString(), rankAsked("600036", "page=1&", "limit=20&", "type=4&"));
        RecyclerView list = shownList(root);
        assertNotNull("no rows shown", list);
        assertEquals("招商银行", name(list, 0));
    }
}
