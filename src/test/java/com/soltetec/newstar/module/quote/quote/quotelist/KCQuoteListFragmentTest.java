/*
 * Opens the 科创板 page of the quote tab in a Robolectric-run main activity, served by a LocalBackend
 * that answers from two JSON files in a temporary folder. startBackend writes the concept and
 * sector responses and publishes the backend's URL in silver.server, and stopBackend clears it.
 * The test clicks through to the page, advances the main looper until both blocks show two rows,
 * then checks the request log, the row order and the intent started by the concept header. names
 * reads name and change pairs from a block's list, and find, findText and clickable are
 * first-match depth-first searches.
 */
package com.soltetec.newstar.module.quote.quote.quotelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.starmarket.KCPercentActivity;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's quote tab, page 科创板 (KCQuoteListFragment): its 科创板概念股 block (SydeRexListFragment "concept")
 * lists the concept stocks the server sends (NordeBexApi.getKCConcept, GET svc-stock-diagnosis api/1/stocksWithTodayIncrease
 * ?quoteCode=hxg_kcbgng; today's increase as a fraction) largest gain first, its 科创板成分股 block ("percent") the
 * STAR sector's stocks (QuoteListApi.queryObtaDor, GET api/1/sector/detail) largest gain first; the concept block's
 * header opens the full concept list (KCPercentActivity "concept").
 */
@RunWith(RobolectricTestRunner.class)
public class KCQuoteListFragmentTest {
    /**
     * The concept path lives on a different service prefix than the sector path.
     */
    private static final String CONCEPT = "/svc-stock-diagnosis/api/1/stocksWithTodayIncrease";
    private static final String SECTOR = "/svc-gmg-quote/api/1/sector/detail";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The file name carries no query, while the request asserted later carries
        // ?quoteCode=hxg_kcbgng.
        File concept = new File(data, "GET" + CONCEPT + ".json");
        // The two paths have different parents, so each file creates its own directories.
        concept.getParentFile().mkdirs();
        // Chip A is sent before Chip B, and todayIncrease is a fraction: 0.012 is 1.2%.
        Files.write(concept.toPath(), ("{\"code\":0,\"result\":["
                + "{\"name\":\"Chip A\",\"market\":\"sh\",\"code\":\"688111\",\"lastPrice\":30.5,\"exchange\":\"SHA\",\"todayIncrease\":0.012},"
                + "{\"name\":\"Chip B\",\"market\":\"sh\",\"code\":\"688222\",\"lastPrice\":18.25,\"exchange\":\"SHA\",\"todayIncrease\":0.057}]}")
                .getBytes(StandardCharsets.UTF_8));
        File sector = new File(data, "GET" + SECTOR + ".json");
        sector.getParentFile().mkdirs();
        // Here the change arrives as an already formatted string, and Chip One is sent before
        // Laser Three.
        Files.write(sector.toPath(), ("{\"code\":0,\"data\":{\"name\":\"STAR\",\"elementStocks\":["
                + "{\"stock_id\":\"688001\",\"stock_name\":\"Chip One\",\"market\":\"sh\",\"last_price\":45.6,\"up_down_val\":\"+1.50%\"},"
                + "{\"stock_id\":\"688003\",\"stock_name\":\"Laser Three\",\"market\":\"sh\",\"last_price\":88.0,\"up_down_val\":\"+6.80%\"}"
                + "]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is JVM-wide, so it is cleared to keep later classes from seeing the address
        // of a stopped backend.
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theStarMarketPageListsConceptAndComponentStocksAndOpensTheConceptList() throws Exception {
        // setup() takes the activity through create, start and resume; 500 ms of looper time then
        // lets posted work run before the quote tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();

        ViewPager pages = null;
        // Up to 50 rounds of 100 ms each; a missing fragment or view yields null and another
        // round.
        for (int i = 0; i < 50 && pages == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            QuoteListFragment quote = find(main.getSupportFragmentManager(), QuoteListFragment.class);
            pages = quote == null || quote.getView() == null ? null : quote.getView().findViewById(R.id.view_pager);
        }
        assertNotNull("no quote pages", pages);
        TextView star = findText(main.findViewById(R.id.tab_layout), "科创板");
        assertNotNull("no 科创板 tab", star);
        // The loop climbs from the label to the first ancestor with a click listener; it stops at
        // the root if no ancestor has one.
        View tab = star;
        while (!tab.hasOnClickListeners() && tab.getParent() instanceof View) tab = (View) tab.getParent();
        tab.performClick();

        KCQuoteListFragment page = null;
        List<String> concept = new ArrayList<>();
        List<String> component = new ArrayList<>();
        // There is no request-count condition here; the loop waits only until each block shows at
        // least two rows, or 100 rounds pass.
        for (int i = 0; i < 100 && (concept.size() < 2 || component.size() < 2); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The sleep gives work outside the main looper real time between idles.
            Thread.sleep(10);
            page = find(main.getSupportFragmentManager(), KCQuoteListFragment.class);
            // Until the page and its view exist, the block lookup is skipped for this round.
            if (page == null || page.getView() == null) continue;
            concept = names(page.getView().findViewById(R.id.ll_star_market_concept));
            component = names(page.getView().findViewById(R.id.ll_star_market_percent));
        }
        assertNotNull("the 科创板 page did not open", page);
        // The tab click must have moved the pager to index 1.
        assertEquals(1, pages.getCurrentItem());
        // The whole request log is the failure message, so a mismatch shows what was actually
        // asked.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + CONCEPT + "?quoteCode=hxg_kcbgng"));
        // Sorting puts 0.057 (+5.70%) ahead of 0.012 (+1.20%), so Chip B comes first though it was
        // sent second.
        assertEquals("[Chip B, +5.70%, Chip A, +1.20%]", concept.toString());
        // Laser Three's +6.80% beats Chip One's +1.50%, so the sent order is reversed here too.
        assertEquals("[Laser Three, +6.80%, Chip One, +1.50%]", component.toString());

        View header = page.getView().findViewById(R.id.ll_star_market_concept).findViewById(R.id.tv_kc_title);
        // If no clickable view is found, clickable returns null and this call throws, failing the
        // test.
        clickable(header).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("the concept header opened nothing", next);
        assertEquals(KCPercentActivity.class.getName(), next.getComponent().getClassName());
        // The kc_type extra picks the concept list rather than the percent one.
        assertEquals("concept", next.getStringExtra("kc_type"));
    }

    /** Name and change of each shown row of the block's list. */
    private static List<String> names(View block) {
        List<String> out = new ArrayList<>();
        // A missing block or a list that is not a ViewGroup yields an empty list, which keeps the
        // polling loop going instead of throwing.
        if (block == null) return out;
        View list = block.findViewById(R.id.recycler_view);
        if (!(list instanceof ViewGroup)) return out;
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Unlike the other tests' texts(), this ignores visibility and reads the two labels by
            // id.
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            TextView percent = rows.getChildAt(i).findViewById(R.id.tv_percent);
            // Children lacking either label are skipped, so only complete rows add a name and
            // change pair.
            if (name == null || percent == null) continue;
            out.add(name.getText().toString());
            out.add(percent.getText().toString());
        }
        return out;
    }

    private static View clickable(View view) {
        // Pre-order search that returns the view itself if it has a click listener, otherwise the
        // first such descendant, otherwise null.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        // The first text view whose text equals the label in pre-order wins; contentEquals also
        // accepts styled text.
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

    /**
     * Each fragment is tested before its children, and only added fragments are searched.
     */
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
