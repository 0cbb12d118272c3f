/*
 * Opens DtICActivity through its companion start method, backed by a LocalBackend that serves one
 * industry list fixture with two stocks. The test waits until the adapter holds data. It then
 * checks the list request's sort and paging query and the header's title, name, code and change.
 * Next it checks each row's name and signed change, and that tapping the second row opens
 * IndividualDragonActivity with that row's stock. Each test gets its own temporary folder and
 * server.
 */
package com.soltetec.newstar.module.quote.dragon.detail;

import static com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * An industry's dragon-tiger list, opened with DtICActivity.start(context, 1, name, code, source, tab) as the
 * industry/concept ranking opens a tapped industry: titled as the industry list with the plate's name and code, it
 * asks for the plate's listed stocks by net buy, descending, shows the plate's change and each stock's change and net
 * buy, and a tapped stock opens its dragon-tiger page.
 */
@RunWith(RobolectricTestRunner.class)
public class DtICActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The fixture path is the HTTP method plus the request path plus ".json". The plateCode
        // and paging parameters are not part of the file name.
        File list = new File(data, "GET/capital/api/1/dragons/tiger/details/hy/gn/list.json");
        list.getParentFile().mkdirs();
        // The plate change 3.456 is expected to show as "+3.46%": rounded to two decimals, with an
        // explicit sign. The rows' 10.01 and -2.5 likewise show as "+10.01%" and "-2.50%".
        Files.write(list.toPath(), ("{\"code\":1,\"data\":{\"tradingDay\":1765468800000,\"pxChangeRate\":3.456,"
                + "\"onNum\":2,\"list\":["
                + "{\"name\":\"Chip One\",\"symbol\":\"688001\",\"market\":\"sh\",\"pxChangeRate\":10.01,\"netSum\":1.5E8},"
                + "{\"name\":\"Wafer Two\",\"symbol\":\"002002\",\"market\":\"sz\",\"pxChangeRate\":-2.5,\"netSum\":-3.0E7}"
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
    public void theIndustrysListedStocksAreShownAndATapOpensTheStock() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The plate name and code passed here are the values the header is expected to show, and
        // the plate code is sent as plateCode.
        DtICActivity.Companion.start(host, 1, "Semiconductors", "BK0001", "winners_list", "other");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DtICActivity.class.getName(), intent.getComponent().getClassName());
        DtICActivity activity = Robolectric.buildActivity(DtICActivity.class, intent).setup().visible().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits at most 150 rounds of a 100 ms looper idle plus a 20 ms sleep, stopping once the
        // adapter's data list is non-empty.
        for (int i = 0; i < 150 && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep();
        }
        // Rows are requested sorted by netSum in descending order, on page 1 with 30 rows per
        // page, for the given plate code.
        assertTrue(backend.requests().toString(), backend.requests().contains(
                "GET /capital/api/1/dragons/tiger/details/hy/gn/list?sortType=down&sortField=netSum&pageNum=1&pageSize=30"
                        + "&plateCode=BK0001"));
        assertEquals("行业龙虎榜", text(activity, R.id.pageTitle));
        assertEquals("Semiconductors", text(activity, R.id.plateName));
        assertEquals("BK0001", text(activity, R.id.plateCode));
        assertEquals("+3.46%", text(activity, R.id.tvUpDownRate));

        // The adapter holds exactly the two fixture entries, so none were added twice and none
        // were filtered out.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // The row helper returns a bound ViewHolder for a position. Its itemView's text views show
        // the row's name and change.
        RecyclerView.ViewHolder first = row(list, 0);
        assertEquals("Chip One", ((TextView) first.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("+10.01%", ((TextView) first.itemView.findViewById(R.id.tvUpDown)).getText().toString());
        RecyclerView.ViewHolder second = row(list, 1);
        assertEquals("Wafer Two", ((TextView) second.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("-2.50%", ((TextView) second.itemView.findViewById(R.id.tvUpDown)).getText().toString());

        // Tapping the second row should start the stock page carrying Wafer Two's stock, with
        // symbol 002002.
        second.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(IndividualDragonActivity.class.getName(), next.getComponent().getClassName());
        Stock stock = next.getParcelableExtra("individual_dragon");
        assertEquals("002002", stock.symbol);
    }

    /**
     * Fails with a NullPointerException if the id is not in the activity's layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives the backend real time between looper idles, and fails the test if the thread is
     * interrupted.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
