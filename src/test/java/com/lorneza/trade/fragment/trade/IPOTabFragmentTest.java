/*
 * Checks under Robolectric that two tabs of the IPO page list what a local file-backed server
 * sends. One backend serves the whole class from answers written before it starts: a GET answer
 * for the open IPOs and a POST answer for the listed ones. Each test calls openTab, which signs in
 * trade account A1, launches DynamicActivity with IPOTabFragment and taps a tab label after
 * checking that the label does not overlap its left neighbour. openTab then idles until a resumed
 * page of the wanted class has two laid-out rows. The test then checks the logged request and the
 * visible row texts.
 */
package com.lorneza.trade.fragment.trade;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.activity.DynamicActivity;
import com.sina.ggt.httpprovider.data.TradeUser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The IPO page as the trade page's IPO entry opens it (the dynamic page hosting IPOTabFragment): its 新股 tab lists
 * the IPOs open for application and its 已上市 tab lists the IPOs already listed, each as the trade server sends them
 * (the answer is read as the type that the page's loader names).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class IPOTabFragmentTest {
    /**
     * Class-level, so both tests share one data folder and one backend that is started once with
     * both answers already in place.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The answer for the 新股 tab, stored as a GET answer; it has two IPOs whose name and
        // product code the first test looks for.
        write(data, "GET/trade/ipo/lists.json", "{\"status\":0,\"info\":\"\",\"data\":{\"list\":["
                + "{\"id\":\"21\",\"name\":\"Alpha Bio\",\"product_code\":\"02101\",\"exchange_code\":\"HKEX\",\"ccy\":\"HKD\","
                + "\"issue_price_range\":\"10.00-12.00\",\"close_time\":\"2026-12-10\",\"listing_date\":\"2026-12-18\","
                + "\"info_url\":\"https://example.com/a.pdf\",\"qty_list\":[]},"
                + "{\"id\":\"22\",\"name\":\"Beta Tech\",\"product_code\":\"02102\",\"exchange_code\":\"HKEX\",\"ccy\":\"HKD\","
                + "\"issue_price_range\":\"5.00-6.00\",\"close_time\":\"2026-12-11\",\"listing_date\":\"2026-12-19\","
                + "\"info_url\":\"https://example.com/b.pdf\",\"qty_list\":[]}]}}");
        // The answer for the 已上市 tab, stored as a POST answer, with two listed IPOs for the second
        // test.
        write(data, "POST/trade/ipo/finish_lists.json", "{\"status\":0,\"info\":\"\",\"data\":{\"list\":["
                + "{\"id\":\"31\",\"name\":\"Gamma Foods\",\"product_code\":\"02201\",\"exchange_code\":\"HKEX\",\"market\":\"hk\"},"
                + "{\"id\":\"32\",\"name\":\"Delta Power\",\"product_code\":\"02202\",\"exchange_code\":\"HKEX\",\"market\":\"hk\"}]}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Creates the parent folders first, because each path starts with the method and carries the
     * request path, e.g. GET/trade/ipo/.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Depth-first collection of the texts of visible TextViews; a view that is not VISIBLE is
     * skipped together with all of its children.
     */
    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** Opens the IPO page as the trade page does, taps the tab at index and waits until its page holds two rows. */
    private static <T extends Fragment> T openTab(int index, Class<T> page, Function<T, Integer> rows) throws Exception {
        // A1 is the trade account; the first test expects it as the token parameter of the lists
        // request, because no trade token is set in this class.
        TradeUser user = new TradeUser();
        user.setAccount_type("3");
        user.setTrade_account("A1");
        AccountManager.init(RuntimeEnvironment.getApplication()).setUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)
                .putExtra(DynamicActivity.EXTRA_CLASS, IPOTabFragment.class.getName())
                .putExtra(DynamicActivity.EXTRA_ARGS, new Bundle());
        DynamicActivity screen = Robolectric.buildActivity(DynamicActivity.class, intent).setup().visible().get();
        // One idle so that the tab row is laid out before the label positions are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // a tap on the tab's label, beside the others in the page's tab row
        TabWidget tabs = screen.findViewById(android.R.id.tabs);
        View label = tabs.getChildTabViewAt(index);
        // Compares the label's left edge with the right edge of the label before it, so index must
        // be at least 1. At the configured 360dp width, overlapping labels would make the tap land
        // on the wrong tab.
        assertTrue("the tab labels lie over each other", label.getLeft() >= tabs.getChildTabViewAt(index - 1).getRight());
        label.performClick();

        T shown = null;
        // At most 60 rounds of 50 ms sleep and 100 ms idle. The loop ends as soon as a matching
        // page reports two or more rows, or fails through the null check after it.
        for (int i = 0; i < 60 && (shown == null || rows.apply(shown) < 2); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
                for (Fragment tab : host.getChildFragmentManager().getFragments()) {
                    // Only a resumed instance counts, so a page fragment that exists but is not
                    // the one brought up by the tap is not taken.
                    if (page.isInstance(tab) && tab.isResumed()) {
                        shown = page.cast(tab);
                    }
                }
            }
        }
        assertNotNull("the tab's page is not shown", shown);
        return shown;
    }

    @Test
    public void theNewShareTabListsTheServedIpos() throws Exception {
        // Index 1 is the 新股 tab; the rows function counts the views the RecyclerView has laid out
        // rather than its adapter items, so both IPOs must be on screen.
        IPOListFragment page = openTab(1, IPOListFragment.class,
                p -> ((RecyclerView) p.requireView().findViewById(R.id.recyclerView)).getChildCount());
        // The lists request carries A1 as its token parameter even though the answer file is
        // stored without a query.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /trade/ipo/lists?token=A1"));
        List<String> shown = new ArrayList<>();
        texts(page.requireView().findViewById(R.id.recyclerView), shown);
        assertTrue(shown.toString(), shown.contains("Alpha Bio 02101"));
        assertTrue(shown.toString(), shown.contains("Beta Tech 02102"));
    }

    @Test
    public void theListedTabListsTheServedIpos() throws Exception {
        // Index 3 is the 已上市 tab, whose page shows its rows in a ListView; again only laid-out
        // children are counted.
        IPOAlreadyListedFragment page = openTab(3, IPOAlreadyListedFragment.class,
                p -> ((ListView) p.requireView().findViewById(R.id.listView)).getChildCount());
        // The listed tab's request must go out as a POST to finish_lists, matching how its answer
        // file is stored.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /trade/ipo/finish_lists"));
        List<String> shown = new ArrayList<>();
        texts(page.requireView().findViewById(R.id.listView), shown);
        assertTrue(shown.toString(), shown.contains("Gamma Foods 02201"));
        assertTrue(shown.toString(), shown.contains("Delta Power 02202"));
    }
}
