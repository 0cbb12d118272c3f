/*
 * Checks the STAR market component stocks screen against a local backend that serves a single
 * sector detail JSON file. setUp writes that file with three stocks, starts the backend and points
 * silver.server at it; tearDown clears the property and stops the backend. The test builds the
 * activity from its own newIntent and polls until the list is led by the expected stock. It then
 * checks every row, taps the change header, and checks the rows again in reversed order.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.starmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import quotes.SimpleQuote;

/**
 * The STAR market component stocks, opened with KCPercentActivity.newIntent(context, "percent") as the STAR market
 * quotes list's "more" header opens it: titled as the component stocks, it lists the sector's stocks that the server
 * describes, largest change first, with price and signed change; tapping the change header reverses the order.
 */
@RunWith(RobolectricTestRunner.class)
public class KCPercentActivityTest {
    /**
     * A fresh folder per test, so the fixture never outlives it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Served for the sector detail path; the request the app sends carries a sectorId query,
        // which the test checks separately.
        File detail = new File(data, "GET/svc-gmg-quote/api/1/sector/detail.json");
        detail.getParentFile().mkdirs();
        // Changes arrive as signed strings (+1.50%, -2.25%, +6.80%); sorted largest first, that
        // gives Laser Three, Chip One, Bio Two.
        Files.write(detail.toPath(), ("{\"code\":0,\"data\":{\"name\":\"STAR\",\"elementStocks\":["
                + "{\"stock_id\":\"688001\",\"stock_name\":\"Chip One\",\"market\":\"sh\",\"last_price\":45.6,\"up_down_val\":\"+1.50%\"},"
                + "{\"stock_id\":\"688002\",\"stock_name\":\"Bio Two\",\"market\":\"sh\",\"last_price\":12.3,\"up_down_val\":\"-2.25%\"},"
                + "{\"stock_id\":\"688003\",\"stock_name\":\"Laser Three\",\"market\":\"sh\",\"last_price\":88.0,\"up_down_val\":\"+6.80%\"}"
                + "]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void componentStocksAreListedByChangeAndTheHeaderReversesThem() {
        Intent intent = KCPercentActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "percent");
        KCPercentActivity activity = Robolectric.buildActivity(KCPercentActivity.class, intent).setup().visible().get();

        assertEquals("科创板成分股", ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());
        // Waits for the descending order, whose first row is the +6.80% stock.
        RecyclerView list = waitForFirst(activity, "Laser Three");
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /svc-gmg-quote/api/1/sector/detail?sectorId=575"));
        // Prices are shown with two decimals, so a last_price of 88.0 reads 88.00.
        assertRows(list, new String[] {"Laser Three", "Chip One", "Bio Two"},
                new String[] {"88.00", "45.60", "12.30"}, new String[] {"+6.80%", "+1.50%", "-2.25%"});

        // Tapping the change header flips the order to ascending, with -2.25% first.
        activity.findViewById(R.id.tv_percent_tip).performClick();
        // Waiting for a different first name tells the re-sorted list apart from the old one still
        // on screen.
        list = waitForFirst(activity, "Bio Two");
        assertRows(list, new String[] {"Bio Two", "Chip One", "Laser Three"},
                new String[] {"12.30", "45.60", "88.00"}, new String[] {"-2.25%", "+1.50%", "+6.80%"});
    }

    /**
     * Polls up to 100 rounds until the list has data whose first SimpleQuote carries the given
     * name, and returns the list; it fails after the last round. Each round runs the main looper
     * for 100 ms and then sleeps 20 ms.
     */
    private static RecyclerView waitForFirst(KCPercentActivity activity, String name) {
        RecyclerView list = null;
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list = activity.findViewById(R.id.recycler_view);
            if (list != null && list.getAdapter() != null) {
                BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
                if (!adapter.getData().isEmpty() && name.equals(((SimpleQuote) adapter.getData().get(0)).getName())) {
                    return list;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no list led by " + name);
    }

    /**
     * Raw adapter types let it call createViewHolder and bindViewHolder without knowing the item
     * type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void assertRows(RecyclerView list, String[] names, String[] prices, String[] percents) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The count is checked first, so a longer or shorter list fails before any row is
        // compared.
        assertEquals(names.length, ((BaseQuickAdapter<?, ?>) adapter).getData().size());
        for (int i = 0; i < names.length; i++) {
            // Binds a fresh holder for each position instead of reading laid-out children, so
            // every row is checked whether or not it is on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            assertEquals(names[i], ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(prices[i], ((TextView) holder.itemView.findViewById(R.id.tv_price)).getText().toString());
            assertEquals(percents[i], ((TextView) holder.itemView.findViewById(R.id.tv_percent)).getText().toString());
        }
    }
}
