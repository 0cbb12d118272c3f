/*
 * Opens the stock-picking tab in a visible MainActivity on a tall screen and waits for the child
 * fragments that page through the server's lists. One backend serves fixed answers, written in
 * @BeforeClass, for the sector list, institution types, report dates and holdings. Each test polls
 * until its child fragment is bound with data. It then checks the exact queries the backend logged
 * and the texts the card shows, including how rates, prices and counts are formatted.
 */
package com.soltetec.newstar.module.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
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
 * The stock-picking tab's cards that page through the server's lists: the short-term hot sectors card (one page per
 * sector the server lists, each with its change and its two leading stocks) and the institutions card (one page per
 * institution type, listing the stocks that type held in the newest report the server names).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class StockTabCardsTest {
    /**
     * Each path has an answer file written below, and the tests check the query each request
     * carried.
     */
    private static final String WIND_GAP = "/sector/api/1/wind/plate/list";
    private static final String INST_TYPE = "/capital/api/1/list/inst/type";
    private static final String REPORT_DATE = "/capital/api/1/list/report/date";
    private static final String INSTITUTION = "/capital/api/1/list/stock/institution";

    /** One server for the class: the app keeps each API client it built with the first server address. */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by both tests; requests are found with contains, so either test order works.
     */
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // Two sectors: the first has two leading stocks and the second has one. Only the first
        // page is checked, and its second stock row must be visible.
        write(data, "GET" + WIND_GAP + ".json", "{\"code\":1,\"data\":["
                + "{\"name\":\"算力租赁\",\"positiveIntroduction\":\"大模型订单落地\",\"symbol\":\"BK1001\","
                + "\"market\":\"AHZSECTOR\",\"typeCode\":\"w1\",\"updateTime\":1765850000000,\"pxChangeRate\":0.0345,"
                + "\"riseFirstGrp\":[{\"market\":\"sz\",\"symbol\":\"300001\",\"name\":\"特锐德\",\"updown\":\"10.01%\"},"
                + "{\"market\":\"sh\",\"symbol\":\"600588\",\"name\":\"用友网络\",\"updown\":\"-1.5%\"}]},"
                + "{\"name\":\"低空经济\",\"positiveIntroduction\":\"试点扩围\",\"symbol\":\"BK1002\","
                + "\"market\":\"AHZSECTOR\",\"typeCode\":\"w2\",\"updateTime\":1765840000000,\"pxChangeRate\":-0.012,"
                + "\"riseFirstGrp\":[{\"market\":\"sz\",\"symbol\":\"002085\",\"name\":\"万丰奥威\",\"updown\":\"3.2%\"}]}]}");
        // Two types in order, QFII first; the institutions page is expected to ask with the first.
        write(data, "GET" + INST_TYPE + ".json", "{\"code\":1,\"data\":{\"instType\":["
                + "{\"code\":\"QFII\",\"name\":\"QFII\"},{\"code\":\"SB\",\"name\":\"社保\"}]}}");
        // Newest date first: the holdings request must use 20250930, and the page shows that
        // entry's display text.
        write(data, "GET" + REPORT_DATE + ".json", "{\"code\":1,\"data\":["
                + "{\"report\":20250930,\"display\":\"2025三季报\"},{\"report\":20250630,\"display\":\"2025中报\"}]}");
        // A single holding, so the list has exactly one item; lastPx 1520.5 shows as 1520.50 and
        // countSh 12 as the number with a suffix.
        write(data, "GET" + INSTITUTION + ".json", "{\"code\":1,\"data\":{\"updateTime\":\"1765850000000\","
                + "\"stockShList\":[{\"market\":\"sh\",\"symbol\":\"600519\",\"name\":\"贵州茅台\",\"kindCode\":\"QFII\","
                + "\"industry\":\"白酒\",\"countSh\":12,\"holdMarketSum\":3.5E9,\"pxChangeRate\":0.01,\"lastPx\":1520.5,"
                + "\"propOfHoldChangeType\":0.0123,\"quarterlyChangeRate\":-0.05}]}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        // Answer paths are nested several levels deep, so their folders are made first.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the stock-picking tab as MainActivity's bottom bar does. */
    private static MainActivity openStockTab() {
        // visible() attaches the window so views get laid out, and the class's 2000dp-tall screen
        // gives the lower cards room to create their rows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_news).performClick();
        return main;
    }

    private static NewSelectStockFragment stockTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The first NewSelectStockFragment with a view, or null while the tab is not created
            // yet.
            if (fragment instanceof NewSelectStockFragment && fragment.getView() != null) {
                return (NewSelectStockFragment) fragment;
            }
        }
        return null;
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        // Tries once, then up to 100 rounds of a 50 ms sleep and 100 ms of looper time until the
        // supplier returns non-null. On timeout it returns null, which the tests assert against.
        T value = found.get();
        for (int i = 0; i < 100 && value == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            value = found.get();
        }
        return value;
    }

    private static String text(View root, int id) {
        // Fails with an exception when the id is missing or not a TextView under root, so a wrong
        // layout stops the test at that view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theHotSectorCardShowsEachServedSectorWithItsLeadingStocks() throws InterruptedException {
        MainActivity main = openStockTab();
        // the sector page bound to the server's first sector
        NewTodayFocusAdapterFragment page = await(() -> {
            NewSelectStockFragment tab = stockTab(main);
            if (tab == null) {
                return null;
            }
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                // Matches on the bound sector's name, because pages for the other sectors may be
                // attached as well.
                if (child instanceof NewTodayFocusAdapterFragment && child.getView() != null
                        && ((NewTodayFocusAdapterFragment) child).getWindGap() != null
                        && "算力租赁".equals(((NewTodayFocusAdapterFragment) child).getWindGap().getName())) {
                    return (NewTodayFocusAdapterFragment) child;
                }
            }
            return null;
        });
        // The list is requested with count=3 although the answer holds two sectors; the tabs
        // follow the answer.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + WIND_GAP + "?count=3"));
        assertNotNull("no page for the served sector", page);

        // one tab per served sector, the first checked
        RadioGroup tabs = stockTab(main).getView().findViewById(R.id.rg_tab_container);
        List<String> tabNames = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabNames.add(((RadioButton) tabs.getChildAt(i)).getText().toString());
        }
        // One radio button per served sector, in the answer's order.
        assertEquals(List.of("算力租赁", "低空经济"), tabNames);
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());

        View card = page.getView();
        assertEquals("算力租赁", text(card, R.id.tv_plate_name));
        assertEquals("大模型订单落地", text(card, R.id.tv_desc));
        // the sector's rate 0.0345 shown as a signed percent
        assertEquals("+3.45%", text(card, R.id.tv_plate_profit));
        // Stock changes arrive as strings and are shown signed with two decimals: 10.01% becomes
        // +10.01%, and -1.5% becomes -1.50%.
        assertEquals("特锐德", text(card, R.id.tv_stock_name_1));
        assertEquals("+10.01%", text(card, R.id.tv_stock_profit_1));
        assertEquals("用友网络", text(card, R.id.tv_stock_name_2));
        assertEquals("-1.50%", text(card, R.id.tv_stock_profit_2));
        // Visible because the first sector has a second leading stock.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_stock_container_2).getVisibility());
    }

    @Test
    public void theInstitutionsCardListsTheFirstTypesHoldingsInTheNewestReport() throws InterruptedException {
        MainActivity main = openStockTab();
        InstTrendFragment page = await(() -> {
            NewSelectStockFragment tab = stockTab(main);
            if (tab == null) {
                return null;
            }
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child instanceof InstTrendFragment && child.getView() != null) {
                    RecyclerView list = child.getView().findViewById(R.id.recycler_view);
                    // Rows can only be read once the adapter has items and the list has created
                    // child views.
                    if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0) {
                        return (InstTrendFragment) child;
                    }
                }
            }
            return null;
        });
        List<String> asked = backend.requests();
        assertTrue(asked.toString(), asked.contains("GET " + INST_TYPE));
        // the first type's report dates, then its holdings in the newest one
        assertTrue(asked.toString(), asked.contains("GET " + REPORT_DATE + "?kindCode=QFII&count=5"));
        // QFII is the first served type and 20250930 the first served date; three holdings are
        // asked for, sorted by propOfHoldChangeType with a minus prefix.
        assertTrue(asked.toString(), asked.contains("GET " + INSTITUTION
                + "?quarterly=20250930&kindCode=QFII&sortField=-propOfHoldChangeType&pageNum=1&pageSize=3&holdChangeType=heavy"));
        assertNotNull("no holdings listed", page);

        View root = page.getView();
        // The label shows the report's display text, not its numeric date.
        assertEquals("2025三季报", text(root, R.id.tv_time));
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // Exactly one item, the answer's single holding.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("1520.50", text(row, com.hyphenate.im.R.id.tv_price));
        // countSh 12 shows with a unit appended.
        assertEquals("12家", text(row, R.id.tv_inst_count));
        assertEquals("白酒", text(row, R.id.tv_industry));
    }
}
