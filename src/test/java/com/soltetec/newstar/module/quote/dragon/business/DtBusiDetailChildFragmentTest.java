/*
 * Opens DtBusiDetailActivity on a LocalBackend that serves the record, basic and operate-details
 * fixtures. It then searches the whole fragment tree for the DtBusiDetailChildFragment's list. On
 * each polling round it measures and lays out that list so rows exist to read, and collects each
 * row's stock name. Once both names are present, it checks the operations request and the row
 * order. It then taps the second row and inspects the intent it starts. Each test gets its own
 * temporary folder and server, and tearDown clears the property before stopping that server.
 */
package com.soltetec.newstar.module.quote.dragon.business;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.HotMoneyDetailActivity;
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
 * A trading department's dragon-tiger detail (DtBusiDetailActivity.start(context, code, "sales", name,
 * "winner_market_search_page"), as a tapped department in the dragon-tiger search opens it): its operations list
 * (DtBusiDetailChildFragment, GET capital api/1/dragons/tiger/sales/operate/details) shows each listed stock's day and
 * name; tapping one opens that stock's dragon-tiger page.
 */
@RunWith(RobolectricTestRunner.class)
public class DtBusiDetailChildFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The record and basic fixtures match the detail-page test, so the page reaches the state
        // in which its operations list is created.
        write(data, "GET/capital/api/1/dragons/tiger/sales/record.json", "{\"code\":1,\"data\":{\"hasRecord\":true}}");
        write(data, "GET/capital/api/1/dragons/tiger/sales/basic.json", "{\"code\":1,\"data\":{"
                + "\"name\":\"East Road Securities Lhasa\",\"property\":1,"
                + "\"gang\":{\"name\":\"Lhasa Team\",\"code\":\"G100\"},"
                + "\"tags\":[{\"tagName\":\"Short swing\"},{\"tagName\":\"\"},{\"tagName\":\"Board chaser\"}],"
                + "\"sales\":[{\"name\":\"Seat A\",\"code\":\"S1\"},{\"name\":\"Seat B\",\"code\":\"S2\"}]}}");
        // Two stocks in this order. The test expects the names in the same order, and it taps
        // index 1, expecting symbol 000001 to be carried into the next page.
        write(data, "GET/capital/api/1/dragons/tiger/sales/operate/details.json", "{\"code\":1,\"data\":["
                + "{\"symbol\":\"600519\",\"market\":\"sh\",\"name\":\"贵州茅台\",\"tradingDay\":1765468800000,"
                + "\"closePx\":1650.5,\"pxChangeRate\":10.0,\"buySum\":12000000,\"saleSum\":3000000,\"netSum\":9000000},"
                + "{\"symbol\":\"000001\",\"market\":\"sz\",\"name\":\"平安银行\",\"tradingDay\":1765209600000,"
                + "\"closePx\":11.2,\"pxChangeRate\":-2.5,\"buySum\":1000000,\"saleSum\":5000000,\"netSum\":-4000000}]}");
        // The property is set only after start() so the app reads the running server's url.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theOperationsListShowsTheListedStocksAndOpensOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DtBusiDetailActivity.Companion.start(host, "80001", "sales", "Lhasa Dept", "winner_market_search_page", "");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The page starts with only the intent built by the companion start method, the same way a
        // tapped department opens it.
        DtBusiDetailActivity activity = Robolectric.buildActivity(DtBusiDetailActivity.class, intent).setup().visible().get();

        RecyclerView list = null;
        List<String> names = new ArrayList<>();
        // Ends after 150 rounds, or as soon as two names have been read. Each round idles the main
        // looper for 100 ms and then sleeps 20 ms in real time.
        for (int i = 0; i < 150 && names.size() < 2; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep();
            // The list is rebuilt on every round, so names from an earlier, partly bound layout
            // never pile up into duplicates.
            names = new ArrayList<>();
            // The child fragment can sit inside nested fragment managers, so the whole tree is
            // walked. The last matching fragment that has a view supplies the list.
            for (Fragment page : allFragments(activity.getSupportFragmentManager())) {
                if (page instanceof DtBusiDetailChildFragment && page.getView() != null) {
                    list = page.getView().findViewById(R.id.rcyDetailList);
                }
            }
            if (list != null) {
                // The list is measured and laid out by hand so it creates and binds its row views.
                // The width is exactly 1080 and the height at most 1920, so both fixture rows fit
                // and getChildCount() reflects them.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, list.getMeasuredHeight());
                for (int r = 0; r < list.getChildCount(); r++) {
                    // Rows without a tv2 are skipped, so only bound stock rows add a name.
                    TextView name = list.getChildAt(r).findViewById(R.id.tv2);
                    if (name != null) names.add(name.getText().toString());
                }
            }
        }
        // A prefix match is used so that any further query parameters after code and category
        // still match.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /capital/api/1/dragons/tiger/sales/operate/details?code=80001&category=sales")));
        assertNotNull("the department shows no operations list", list);
        assertEquals(Arrays.asList("贵州茅台", "平安银行"), names);

        // Index 1 is the 平安银行 row, so the intent should carry that stock, with symbol 000001.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("tapping a listed stock opened nothing", next);
        assertEquals(IndividualDragonActivity.class.getName(), next.getComponent().getClassName());
        // The source extra identifies the department list as the origin of the stock page.
        assertEquals("department_winners_list", next.getStringExtra("source"));
        com.lorneza.data.Stock opened = next.getParcelableExtra("individual_dragon");
        assertEquals("000001", opened.symbol);
    }

    /**
     * Walks the tree depth-first: each fragment is followed by its children, and the walk descends
     * only into fragments that are added.
     */
    private static List<Fragment> allFragments(FragmentManager manager) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            out.add(fragment);
            // Only added fragments are walked into, which keeps the search to fragments currently
            // attached to the activity.
            if (fragment.isAdded()) out.addAll(allFragments(fragment.getChildFragmentManager()));
        }
        return out;
    }

    /**
     * Fails with a NullPointerException if the id is missing from the activity's layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A real 20 ms pause between looper idles lets off-main-thread work such as the backend
     * respond. An interruption fails the test.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lays a fixture out at the method/path location the backend reads, creating parent folders
     * first and writing UTF-8.
     */
    private static void write(File data, String path, String body) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}
