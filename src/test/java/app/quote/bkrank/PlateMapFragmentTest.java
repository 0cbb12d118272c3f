/*
 * Opens the main screen against a local backend that answers the plate-ranking and cloud-map
 * requests from two canned files, then walks the UI to the plate page and inspects its industry
 * block. startBackend writes both files and sets silver.server before the activity starts;
 * stopBackend clears it and stops the backend. The test clicks the quote tab, waits for the 板块 tab
 * label and clicks its clickable ancestor. It then polls until the block's list shows the second
 * plate and its cloud holds one map. Finally it checks the rendered rows, taps the second row and
 * reads the started intent.
 */
package app.quote.bkrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.quote.choicelist.brivarex.view.MapLayoutView;
import com.soltetec.newstar.module.quote.quote.quotelist.BKQuoteListFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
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
 * The main screen's quote tab, page 板块 (BKQuoteListFragment): its 行业板块 block (PlateMapFragment with plate type 1)
 * lists the plates the server ranks (QuoteSectorApi.getPlateRank, POST sector api/1/plate/block/list) with name, code,
 * signed change and leading stock, and draws the plates' cloud map (getCloudPlateQuoteList, POST api/1/plate/atlas/list).
 * Tapping a plate opens the plate's quote page.
 */
@RunWith(RobolectricTestRunner.class)
public class PlateMapFragmentTest {
    /**
     * Request paths shared by the file names and the request checks; both go through the sector
     * prefix and are answered for POST.
     */
    private static final String PLATES = "/sector/api/1/plate/block/list";
    private static final String CLOUD = "/sector/api/1/plate/atlas/list";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The second plate has no topSecurityName, only maxUp.maxUpInstruName, so its asserted
        // leading-stock text shows the row falls back to that field.
        write(new File(data, "POST" + PLATES + ".json"), "{\"code\":0,\"data\":{\"datas\":["
                + "{\"plateName\":\"半导体\",\"plateCode\":\"BK0917\",\"market\":\"AHZSECTOR\",\"formatPlateRate\":4.26,\"topSecurityName\":\"中芯国际\"},"
                + "{\"plateName\":\"白酒\",\"plateCode\":\"BK0896\",\"market\":\"AHZSECTOR\",\"formatPlateRate\":-1.5,\"maxUp\":{\"maxUpInstruName\":\"贵州茅台\"}}"
                + "]}}");
        // The cloud response carries rates as fractions alongside turnover and proportion; the
        // test only counts the map view built from it, not its contents.
        write(new File(data, "POST" + CLOUD + ".json"), "{\"datas\":["
                + "{\"PlateRate\":0.0426,\"PlateTuov\":1.2E10,\"Proportion\":0.6,\"PlateCode\":\"BK0917\",\"PlateName\":\"半导体\"},"
                + "{\"PlateRate\":-0.015,\"PlateTuov\":8.0E9,\"Proportion\":0.4,\"PlateCode\":\"BK0896\",\"PlateName\":\"白酒\"}]}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    /**
     * Creates the method folder and any path folders before writing the JSON as UTF-8.
     */
    private static void write(File file, String json) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theIndustryBlockListsTheServedPlatesAndATapOpensThePlate() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();
        TextView plateTab = null;
        for (int i = 0; i < 50 && plateTab == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            plateTab = findText(main.findViewById(R.id.tab_layout), "板块");
        }
        assertNotNull("no 板块 tab", plateTab);
        // The tab's label may sit inside the view that holds the click listener, so the walk below
        // climbs parents until one has a listener, stopping at the root if none does.
        View tab = plateTab;
        while (!tab.hasOnClickListeners() && tab.getParent() instanceof View) tab = (View) tab.getParent();
        tab.performClick();

        ViewGroup industry = null;
        List<String> shown = new ArrayList<>();
        // Exits once the list shows the second plate and exactly one cloud map exists; the two
        // come from separate requests, so waiting on only one could read the block half built.
        // Each round re-finds the fragment and takes the first child of the plate container as the
        // industry block.
        for (int i = 0; i < 100 && !(shown.contains("白酒") && cloudMaps(industry) == 1); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            BKQuoteListFragment page = find(main.getSupportFragmentManager(), BKQuoteListFragment.class);
            ViewGroup plates = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.ll_plate_container);
            industry = plates == null || plates.getChildCount() == 0 ? null : (ViewGroup) plates.getChildAt(0);
            shown = new ArrayList<>();
            if (industry != null) texts(industry.findViewById(R.id.recycler_view), shown);
        }
        assertNotNull("the 板块 page shows no plate block", industry);
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + PLATES));
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + CLOUD));
        assertEquals("行业板块", title(industry));
        // texts collects visible labels depth first, so the list reads row by row as name, code,
        // signed change and leader; 4.26 renders as +4.26% and -1.5 as -1.50%, with two decimals
        // and an explicit sign.
        assertEquals("[半导体, BK0917, +4.26%, 中芯国际, 白酒, BK0896, -1.50%, 贵州茅台]", shown.toString());
        assertEquals("the cloud map of the served plates", 1, cloudMaps(industry));

        RecyclerView list = industry.findViewById(R.id.recycler_view);
        // Child 1 is the second row, the plate BK0896, so the started intent must carry that
        // plate.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("tapping a plate opens nothing", next);
        assertEquals(QuotationDetailActivity.class.getName(), next.getComponent().getClassName());
        Stock plate = next.getParcelableExtra("stock_key");
        assertEquals("BK0896", plate.symbol);
        assertEquals("白酒", plate.name);
    }

    /**
     * Returns 0 for a missing block so the wait loop can call it before the block exists;
     * otherwise counts only MapLayoutView children of the cloud container.
     */
    private static int cloudMaps(ViewGroup block) {
        if (block == null) return 0;
        ViewGroup cloud = block.findViewById(R.id.ll_cloud_container);
        int maps = 0;
        for (int i = 0; i < cloud.getChildCount(); i++) {
            if (cloud.getChildAt(i) instanceof MapLayoutView) maps++;
        }
        return maps;
    }

    private static String title(View view) {
        List<String> texts = new ArrayList<>();
        texts(view.findViewById(R.id.tv_rank_header), texts);
        // Returning the collected texts when the title is missing makes the failed equality show
        // what the header held instead.
        return texts.contains("行业板块") ? "行业板块" : texts.toString();
    }

    private static void texts(View view, List<String> out) {
        // Hidden labels are skipped so only what a user would see is compared.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first TextView, in depth-first order, whose text equals the given string, or
     * null.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
