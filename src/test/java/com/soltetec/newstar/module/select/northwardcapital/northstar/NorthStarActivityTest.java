/*
 * Checks the north-star screen against a local backend that serves the same two-stock payload for
 * both the bubble and the stock endpoints. Setup writes both files and points the app at the
 * backend; teardown undoes both. The test starts the screen the way the map's "more" does and
 * polls until two rows are laid out. It then checks that a bubble request was made, the exact
 * stock-list request line, the adapter's data size, and the first row's name, rank and industry
 * plus the second row's name.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The north-star map's "more" opens the north-star screen: it asks for the map's bubbles and for the first page of
 * the star stocks sorted by score, and lists the served stocks with their rank and industry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NorthStarActivityTest {
    /**
     * Paths without a leading slash, used for the seeded files and for matching request lines.
     */
    private static final String STOCKS = "capital/api/1/north/sky/stock";
    private static final String BUBBLES = "capital/api/1/north/sky/bubble";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    /**
     * One payload for both endpoints: the x and y fields give the map values, and scoreRank and
     * sector fill the list rows.
     */
    private static final String TWO_STARS = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"info\":["
            + "{\"symbol\":\"600036\",\"market\":\"sh\",\"name\":\"招商银行\",\"score\":92.5,\"scoreRank\":1,\"adjustedHoldRatio\":0.048,"
            + "\"totalIncreaseRatioDays\":6,\"x\":1.2,\"y\":0.8,\"last\":35.2,\"preClose\":34.9,\"sector\":[{\"sectorName\":\"银行\"}]},"
            + "{\"symbol\":\"000333\",\"market\":\"sz\",\"name\":\"美的集团\",\"score\":88.1,\"scoreRank\":2,\"adjustedHoldRatio\":0.081,"
            + "\"totalIncreaseRatioDays\":3,\"x\":-0.5,\"y\":0.6,\"last\":62.1,\"preClose\":62.5,\"sector\":[{\"sectorName\":\"家电\"}]}]}}";

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        write(data, "GET/" + STOCKS + ".json", TWO_STARS);
        write(data, "GET/" + BUBBLES + ".json", TWO_STARS);
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Creates the parent folders first, since Files.write does not.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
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

    /**
     * Throws if the row lacks the id or the view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theScreenListsTheServedStarStocks() throws InterruptedException {
        Activity map = Robolectric.buildActivity(Activity.class).setup().get();
        // As the north-star map section opens it from its "more".
        NorthStarActivity.Companion.start(map, "other");
        NorthStarActivity screen = Robolectric.buildActivity(NorthStarActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvStock);
        // Two laid-out children may already include the load-more footer, which is why the
        // adapter's data is counted as well.
        await(() -> list.getChildCount() >= 2);

        // Only the bubble path and the "?" are checked, so any query is accepted.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("GET /" + BUBBLES + "?")));
        // Exact match of the whole line, so every query value and their order must be as written.
        assertTrue(backend.requests().toString(), backend.requests().contains(
                "GET /" + STOCKS + "?quadrant=0&page=1&limit=20&sortField=score&sortType=desc"));
        // the two served stocks (the list's load-more footer follows them)
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        View first = list.getChildAt(0);
        assertEquals("招商银行", text(first, R.id.stockNametText));
        // The rank is expected as the served scoreRank 1 and the industry as the first sector's
        // name.
        assertEquals("1", text(first, R.id.tv_ranking));
        assertEquals("银行", text(first, R.id.tv_industry));
        assertEquals("美的集团", text(list.getChildAt(1), R.id.stockNametText));
    }
}
