/*
 * Drives the trade main screen in Robolectric against a local backend. A plain host activity asks
 * the simulate module's router to open the trade screen, and the intent it started is used to
 * build TradeMainActivity. Selecting the second pager page should make an AStockTradeFragment
 * somewhere in the fragment tree load an address into its web view. Because that load happens
 * asynchronously, the test polls with await, walking every fragment (all) and its view tree
 * (webView) until a loaded URL appears.
 */
package com.soltetec.newstar.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.arouter.SimulateRouterServiceImpl;
import com.soltetec.newstar.module.me.TradeMainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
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
 * The trade main screen's "A股" tab: it shows the brokerage's account-opening page in a web view, with the app's
 * parameters added to its address.
 */
@RunWith(RobolectricTestRunner.class)
public class AStockTradeFragmentTest {
    /**
     * Gives each test a fresh directory, and the backend's data folder is created inside it, so
     * nothing carries over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The data folder is left empty, so this test depends on no prepared backend reply, only
        // on the tab's own page address.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        // Set before any activity is built, so the app resolves its server to the local backend;
        // tearDown clears it so it does not leak into later tests in the same JVM.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls until the supplier returns non-null: up to 100 rounds, each sleeping 50 ms of real
     * time and then running main-looper tasks due within the next 100 ms, so both background and
     * posted UI work can progress. It gives up after about 100 × 50 ms = 5 s of sleeping and
     * returns null, which the caller turns into an assertion failure.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T value = found.get();
        for (int i = 0; i < 100 && value == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            value = found.get();
        }
        return value;
    }

    /**
     * Depth-first search for the first WebView in the tree; returns null for a leaf that isn't
     * one, or for a group with none beneath it.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the fragments and, recursively, each added fragment's child fragments into out,
     * parents before children. Fragments not yet added are listed but not descended into, since an
     * unattached fragment throws when asked for its child manager.
     */
    private static List<Fragment> all(List<Fragment> fragments, List<Fragment> out) {
        for (Fragment fragment : fragments) {
            out.add(fragment);
            if (fragment.isAdded()) {
                all(fragment.getChildFragmentManager().getFragments(), out);
            }
        }
        return out;
    }

    @Test
    public void theAStockTabLoadsTheAccountOpeningPage() throws InterruptedException {
        // A plain Activity is the caller, so the router's startActivity is only recorded by its
        // shadow and can be replayed below.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As simulated trading's account button opens it (the simulate module's router).
        new SimulateRouterServiceImpl().openTradeMain(host);
        // Replaying the recorded intent gives the trade screen exactly the extras the router set;
        // visible() attaches the window so the pager lays out its pages.
        TradeMainActivity trade = Robolectric.buildActivity(TradeMainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        ViewPager pager = trade.findViewById(R.id.vp_trade);
        // Index 1 is the second page; checking its title pins the A股 tab to that position before
        // the test selects it.
        assertEquals("A股", pager.getAdapter().getPageTitle(1).toString());

        // the user taps the A股 tab
        pager.setCurrentItem(1);
        // The fragment may be nested as a child fragment, hence the search over the whole tree;
        // the first AStockTradeFragment whose web view has loaded a URL is used.
        String url = await(() -> {
            for (Fragment fragment : all(trade.getSupportFragmentManager().getFragments(), new ArrayList<>())) {
                if (fragment instanceof AStockTradeFragment && fragment.getView() != null) {
                    WebView web = webView(fragment.getView());
                    if (web != null && shadowOf(web).getLastLoadedUrl() != null) {
                        return shadowOf(web).getLastLoadedUrl();
                    }
                }
            }
            return null;
        });
        assertNotNull("the A股 tab loaded no page", url);
        // the tab's page with the app's parameters spliced in before its route
        String page = TradeTabType.FINANCIAL_TYPE.getUrl();
        // The tab URL must contain '#', or indexOf returns -1 and substring throws. For a page
        // p#r, the loaded URL has to look like p?…#r, so the app's parameters sit between the base
        // and the route.
        String route = page.substring(page.indexOf('#'));
        assertTrue(url, url.startsWith(page.substring(0, page.indexOf('#')) + "?"));
        assertTrue(url, url.endsWith(route));
        // Only appCode is pinned, by plain substring; other parameters and their order are not
        // checked.
        assertTrue(url, url.contains("appCode=com.nortevio.silver"));
    }
}
