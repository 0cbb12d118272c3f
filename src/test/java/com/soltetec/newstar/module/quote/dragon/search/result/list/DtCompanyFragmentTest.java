/*
 * Drives the dragon-tiger search against a local backend whose canned reply holds two departments
 * and no stocks, so only the 营业部 page has rows. After typing a keyword, the test polls the
 * fragment tree for DtCompanyFragment and collects the department names its rows show. It then
 * switches to the 营业部 tab and checks the request, the listed names, and that tapping the second
 * row opens the department detail with its code. setUp and tearDown set and clear the server
 * property around a fresh backend for each test.
 */
package com.soltetec.newstar.module.quote.dragon.search.result.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailActivity;
import com.soltetec.newstar.module.quote.dragon.search.DtSearchActivity;
import com.soltetec.newstar.module.search.SearchTitleBar;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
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
 * The dragon-tiger search (DtSearchActivity.start(context, "winner_market_page"), as the ranking's search icon opens
 * it): typed text is searched among stocks and departments, and the 营业部 page (DtCompanyFragment) lists the served
 * departments by name; a tapped department opens its detail (DtBusiDetailActivity, sales, with its code and name).
 */
@RunWith(RobolectricTestRunner.class)
public class DtCompanyFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File result = new File(data, "GET/search/api/1/stock/entrance.json");
        result.getParentFile().mkdirs();
        // D2 is the second department's code, the value the tap on the second row must carry.
        Files.write(result.toPath(), ("{\"code\":1,\"data\":{\"stock\":[],\"department\":["
                + "{\"name\":\"Lhasa Road Seat\",\"code\":\"D1\"},"
                + "{\"name\":\"Lhasa East Seat\",\"code\":\"D2\"}]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void typedTextListsMatchingDepartmentsAndATapOpensTheDepartment() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DtSearchActivity.Companion.start(host, "winner_market_page");
        Intent intent = shadowOf(host).getNextStartedActivity();
        DtSearchActivity activity = Robolectric.buildActivity(DtSearchActivity.class, intent).setup().visible().get();

        ((SearchTitleBar) activity.findViewById(R.id.title_bar)).getEditText().setText("Lhasa");
        DtCompanyFragment page = null;
        List<String> names = new ArrayList<>();
        RecyclerView list = null;
        // Each pass advances the looper 100 ms, sleeps 20 ms for the reply, and looks the page up
        // again, because the fragment or its view may not exist yet. names is cleared before being
        // refilled, so it holds only the rows laid out in the latest pass. The loop stops at two
        // names or after 150 passes.
        for (int i = 0; i < 150 && names.size() < 2; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            page = find(activity.getSupportFragmentManager(), DtCompanyFragment.class);
            // A page without a view yet yields a null list, which leaves names empty for this
            // pass.
            list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            names.clear();
            if (list != null) {
                for (int r = 0; r < list.getChildCount(); r++) {
                    // A row without a tvCompany view is skipped instead of failing the poll.
                    TextView company = list.getChildAt(r).findViewById(R.id.tvCompany);
                    if (company != null) names.add(company.getText().toString());
                }
            }
        }
        // Only the prefix up to keyword=Lhasa& is compared. Paging and market parameters after it
        // can therefore change without breaking this check.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /search/api/1/stock/entrance?types=stock%2Cdepartment&keyword=Lhasa&")));
        assertNotNull("no 营业部 page", page);
        TextView tab = findText(activity.getWindow().getDecorView(), "营业部");
        assertNotNull("no 营业部 tab", tab);
        // The tab label may carry no click listener of its own, so the walk climbs through parents
        // until it reaches a view that has one. It stops at the top once the parent is no longer a
        // View.
        View clickable = tab;
        while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
        clickable.performClick();
        // 300 ms of simulated time lets the tab switch settle before the list's visibility is
        // checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue("the 营业部 page is not shown", list.isShown());
        // The names were gathered before the tab switch, and their order follows the served reply.
        assertEquals("[Lhasa Road Seat, Lhasa East Seat]", names.toString());

        // Index 1 is the second laid-out row, so the detail must open with D2 as its code extra.
        list.getChildAt(1).findViewById(R.id.rlContainer).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the tapped department opened nothing", next);
        assertEquals(DtBusiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D2", next.getStringExtra("code"));
    }

    /**
     * Searches depth first and returns the first TextView whose text equals the wanted string
     * exactly, or null if there is none.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Searches the fragment tree depth first. A fragment of the wanted type is returned at once,
     * even without a view. Otherwise only added fragments have their child managers searched. The
     * result is null when no fragment matches.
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
