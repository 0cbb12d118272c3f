/*
 * One local backend serves both the hot plates and the hot stocks to the two tests. Each test
 * builds its own main screen, opens the quote tab and then its 港股 page, and polls the page's hot
 * container until the served rows appear. Texts are gathered from a block's visible TextViews in
 * tree order, so a single string list checks both the sort and the number formats. A row tap is
 * then checked through the intent the main screen starts. The helpers return null while anything
 * along the way is missing, which keeps the polling loops going.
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
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.GGQuoteListFragment;
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuotePlateListActivity;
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
 * The main screen's quote tab, page 港股 (GGQuoteListFragment): its 热门板块 block (HotPlateListFragment, rank type 2 in
 * ll_hot_container) shows the served hot plates (QuoteListApi.getGMHotPlate, GET api/1/hotplate/list?type=2) highest
 * profit first, each with its change and leading stock; tapping a plate opens the plate list screen at that plate.
 * Its 热门港股 block below (WelmeVanListFragment, rank type 2) shows the served hot stocks (getGMWelmeVan, GET
 * api/1/hotstock/rank?type=2) highest profit first with price, change and percent; tapping one opens its quote page.
 */
@RunWith(RobolectricTestRunner.class)
public class HotPlateListFragmentTest {
    /**
     * Paths without a query: requests are matched below with ?type=2 appended, and data files are
     * named GET plus the path.
     */
    private static final String HOT = "/svc-gmg-quote/api/1/hotplate/list";
    private static final String HOT_STOCKS = "/svc-gmg-quote/api/1/hotstock/rank";

    /**
     * Class-level, like the backend, so both tests share one data folder and one server.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        File file = new File(data, "GET" + HOT + ".json");
        file.getParentFile().mkdirs();
        // Served in rising profit order, 内房股 (1.23) before 半导体 (4.56), so the reversed order on
        // screen shows the sort; maxUp gives each plate its leading stock.
        Files.write(file.toPath(), ("{\"code\":1,\"data\":{\"list\":["
                + "{\"name\":\"内房股\",\"plateCode\":\"HK0012\",\"exchange\":\"HKEX\",\"profit\":0.0123,\"formatProfit\":1.23,"
                + "\"maxUp\":{\"maxUpInstruName\":\"碧桂园\",\"maxUpLastPrice\":1.52,\"formatProfit\":6.3}},"
                + "{\"name\":\"半导体\",\"plateCode\":\"HK0031\",\"exchange\":\"HKEX\",\"profit\":0.0456,\"formatProfit\":4.56,"
                + "\"maxUp\":{\"maxUpInstruName\":\"中芯国际\",\"maxUpLastPrice\":45.2,\"formatProfit\":8.1}}"
                + "]}}").getBytes(StandardCharsets.UTF_8));
        File stocks = new File(data, "GET" + HOT_STOCKS + ".json");
        stocks.getParentFile().mkdirs();
        // Again the lower profit comes first: 美团-W at 2.02 before 腾讯控股 at 3.02.
        Files.write(stocks.toPath(), ("{\"code\":1,\"data\":{\"list\":["
                + "{\"name\":\"美团-W\",\"symbol\":\"03690\",\"market\":\"hk\",\"exchange\":\"HKEX\",\"price\":98.35,\"diff\":1.95,\"profit\":0.0202,\"formatProfit\":2.02},"
                + "{\"name\":\"腾讯控股\",\"symbol\":\"00700\",\"market\":\"hk\",\"exchange\":\"HKEX\",\"price\":512.5,\"diff\":15.0,\"profit\":0.0302,\"formatProfit\":3.02}"
                + "]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theHotPlateBlockListsTheServedPlatesByProfitAndATapOpensThePlate() throws Exception {
        MainActivity main = openHongKongPage();
        RecyclerView plates = null;
        List<String> shown = new ArrayList<>();
        // The stop word is the plate shown last, so once it appears the whole list has rendered;
        // shown is rebuilt each round so old texts don't pile up.
        for (int i = 0; i < 100 && !shown.contains("内房股"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            plates = hotBlock(main, 0);
            shown = new ArrayList<>();
            texts(plates, shown);
        }
        assertNotNull("the 港股 page shows no hot plates", plates);
        // Proves the block asked for rank type 2; the failure message lists every request the
        // backend saw.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + HOT + "?type=2"));
        // Formats traced from the data: maxUpLastPrice 45.2 shows as 45.200 with three decimals,
        // formatProfit 4.56 as +4.56% and 8.1 as +8.10%.
        assertEquals("[半导体, +4.56%, 中芯国际, 45.200, +8.10%, 内房股, +1.23%, 碧桂园, 1.520, +6.30%]", shown.toString());

        // Child 1 is 内房股, second after sorting, so the extra checked below is that row's position,
        // 1.
        plates.getChildAt(1).performClick();
        // Read without idling, so the start has to happen inside performClick.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("tapping a plate opens nothing", next);
        assertEquals(QuotePlateListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("plate_cur_position", -1));
    }

    @Test
    public void theHotStockBlockListsTheServedStocksByProfitAndATapOpensTheStock() throws Exception {
        MainActivity main = openHongKongPage();
        RecyclerView rows = null;
        List<String> shown = new ArrayList<>();
        // 美团-W is shown last, so seeing it means both rows are present.
        for (int i = 0; i < 100 && !shown.contains("美团-W"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            rows = hotBlock(main, 1);
            shown = new ArrayList<>();
            texts(rows, shown);
        }
        assertNotNull("the 港股 page shows no hot stocks", rows);
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + HOT_STOCKS + "?type=2"));
        // price 512.5 becomes 512.500, diff 15.0 becomes +15.000 with a sign and three decimals,
        // and formatProfit 3.02 becomes +3.02%.
        assertEquals("[腾讯控股, 512.500, +15.000, +3.02%, 美团-W, 98.350, +1.950, +2.02%]", shown.toString());

        // Child 0 is 腾讯控股, first after sorting, so the stock extra must carry symbol 00700.
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("tapping a stock opens nothing", next);
        assertEquals(QuotationDetailActivity.class.getName(), next.getComponent().getClassName());
        Stock stock = next.getParcelableExtra("stock_key");
        assertEquals("00700", stock.symbol);
        assertEquals("腾讯控股", stock.name);
    }

    /** The list of the index-th block (0 hot plates, 1 hot stocks) in the 港股 page's ll_hot_container. */
    private static RecyclerView hotBlock(MainActivity main, int index) {
        GGQuoteListFragment page = find(main.getSupportFragmentManager(), GGQuoteListFragment.class);
        ViewGroup hot = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.ll_hot_container);
        // Too few children means that block isn't added yet; e.g. index 1 needs at least two
        // children.
        if (hot == null || hot.getChildCount() <= index) return null;
        return hot.getChildAt(index).findViewById(R.id.recycler_view);
    }

    private static MainActivity openHongKongPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Half a second of looper time lets the main screen settle before the quote tab is
        // clicked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();
        TextView hongKong = null;
        // The 港股 label appears only once the quote tab's content is built, so it is looked for up
        // to 50 times with 100 ms of looper time each.
        for (int i = 0; i < 50 && hongKong == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            hongKong = findText(main.findViewById(R.id.tab_layout), "港股");
        }
        assertNotNull("no 港股 tab", hongKong);
        View tab = hongKong;
        while (!tab.hasOnClickListeners() && tab.getParent() instanceof View) tab = (View) tab.getParent();
        tab.performClick();
        return main;
    }

    private static void texts(View view, List<String> out) {
        // isShown also requires every ancestor to be visible, so hidden views add nothing; the
        // walk is depth-first in child order, which fixes the list's order.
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

    private static TextView findText(View view, String text) {
        // contentEquals compares characters, so styled CharSequence text still matches.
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
            // Only added fragments are searched inside, since getChildFragmentManager throws for a
            // fragment without a host.
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
