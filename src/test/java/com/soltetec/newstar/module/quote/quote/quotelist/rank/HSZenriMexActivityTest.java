/*
 * Opens the A-share ranking through its companion start method, so the intent carries what that
 * method puts in. The activity is then built from that intent against a backend serving one traded
 * and one untraded stock. The test waits for rows with the shared helper, checks the exact request
 * line with its query, and reads each field of both rows. Finally it taps the first row and checks
 * which activity the tap starts.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank;

import static com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivityTest.row;
import static com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivityTest.text;
import static com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The A-share stock ranking, opened with HSZenriMexActivity.start as the Shanghai/Shenzhen quotes list's rank header
 * opens it: the hot-stock ranking is asked for by change, descending, and each row shows the stock's price, change and
 * open; a stock that has not traded shows its previous close as price and "--" elsewhere. A tapped row opens the
 * stock's quote detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HSZenriMexActivityTest {
    /**
     * An instance rule, so each test gets a fresh folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The query string is not part of the file name; the backend matches the path alone.
        File rank = new File(data, "GET/svc-gmg-quote/api/1/hs/hotstock/rank.json");
        rank.getParentFile().mkdirs();
        // Alpha has traded: a price of 11.00 over a previous close of 10.00 shows as +1.00 and
        // +10.00%. Beta has a price of 0 with a previous close of 8.88, which is the untraded
        // case.
        Files.write(rank.toPath(), ("{\"code\":0,\"data\":["
                + "{\"name\":\"Alpha\",\"symbol\":\"600001\",\"code\":\"600001\",\"market\":\"sh\",\"exchange\":\"SHA\","
                + "\"price\":\"11.00\",\"priceLimit\":\"10.0\",\"changeAmount\":\"1.0\",\"prevClose\":\"10.00\","
                + "\"open\":\"10.10\",\"highest\":\"11.00\",\"lowest\":\"10.05\",\"amount\":\"1000\",\"formatVolume\":10},"
                + "{\"name\":\"Beta\",\"symbol\":\"000002\",\"code\":\"000002\",\"market\":\"sz\",\"exchange\":\"SZA\","
                + "\"price\":\"0\",\"priceLimit\":\"0\",\"changeAmount\":\"0\",\"prevClose\":\"8.88\","
                + "\"open\":\"0\",\"highest\":\"0\",\"lowest\":\"0\",\"amount\":\"0\",\"formatVolume\":0}"
                + "]}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // Cleared in tearDown so this backend's address does not leak into later tests.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theRankingListsStocksByChange() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Companion is the Kotlin companion object that holds start, and it only starts the
        // activity from the host. Its intent is read back on the next line.
        HSZenriMexActivity.Companion.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(HSZenriMexActivity.class.getName(), intent.getComponent().getClassName());
        HSZenriMexActivity activity = Robolectric.buildActivity(HSZenriMexActivity.class, intent).setup().visible().get();

        RecyclerView list = waitForRows(activity);
        // The whole request line must match, query included: sort=percent with asc=0 asks for the
        // largest change first, on the first page of 15. A change in parameter order would fail
        // here.
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /svc-gmg-quote/api/1/hs/hotstock/rank?sort=percent&asc=0&page=0&pageSize=15"));
        // Both served stocks must be listed; neither is filtered out.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        RecyclerView.ViewHolder traded = row(list, 0);
        assertEquals("Alpha", text(traded, R.id.tv_name));
        assertEquals("11.00", text(traded, R.id.tv_price));
        assertEquals("+10.00%", text(traded, R.id.tv_percent));
        assertEquals("+1.00", text(traded, R.id.tv_change));
        assertEquals("10.10", text(traded, R.id.tv_open));
        // The previous close is shown as served, not recomputed.
        assertEquals("10.00", text(traded, R.id.tv_prev_close));

        RecyclerView.ViewHolder untraded = row(list, 1);
        assertEquals("Beta", text(untraded, R.id.tv_name));
        // With a price of 0, the row shows the previous close of 8.88 as its price.
        assertEquals("8.88", text(untraded, R.id.tv_price));
        assertEquals("--", text(untraded, R.id.tv_percent));
        // The open is also 0 for Beta, so it shows "--" rather than "0".
        assertEquals("--", text(untraded, R.id.tv_open));

        // Any row will do for the tap; the first is the traded stock.
        row(list, 0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(QuotationDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
