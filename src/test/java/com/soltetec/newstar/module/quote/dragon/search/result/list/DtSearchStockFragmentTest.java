/*
 * Checks that the dragon-tiger search's 股票 page loads more results. The local backend answers
 * every search with the same thirty stocks, a full page. The test types a keyword and waits until
 * the stock page's list holds thirty items. It then keeps scrolling to the last item until the
 * backend records a stock-only request for the next page, and fails if none arrives.
 */
package com.soltetec.newstar.module.quote.dragon.search.result.list;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.search.DtSearchActivity;
import com.soltetec.newstar.module.search.SearchTitleBar;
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
 * The dragon-tiger search's 股票 page (DtSearchStockFragment): a full first page of thirty stocks keeps the list
 * open, and scrolling to its end asks the server for the next page of stocks.
 */
@RunWith(RobolectricTestRunner.class)
public class DtSearchStockFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File result = new File(data, "GET/search/api/1/stock/entrance.json");
        result.getParentFile().mkdirs();
        StringBuilder stocks = new StringBuilder();
        // Builds thirty entries, with the comma written before every entry except the first. Entry
        // i is named "Mao i" and its symbol is "6000" followed by 10 + i, so i = 0 gives 600010
        // and i = 29 gives 600039. Thirty equals the pageSize=30 the search asks for, so the reply
        // counts as a full page.
        for (int i = 0; i < 30; i++) {
            if (i > 0) stocks.append(',');
            stocks.append("{\"name\":\"Mao ").append(i).append("\",\"symbol\":\"6000")
                    .append(10 + i).append("\",\"market\":\"sh\"}");
        }
        Files.write(result.toPath(), ("{\"code\":1,\"data\":{\"department\":[],\"stock\":[" + stocks + "]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void scrollingToTheEndOfAFullPageRequestsTheNextPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DtSearchActivity.Companion.start(host, "winner_market_page");
        Intent intent = shadowOf(host).getNextStartedActivity();
        DtSearchActivity activity = Robolectric.buildActivity(DtSearchActivity.class, intent).setup().visible().get();

        ((SearchTitleBar) activity.findViewById(R.id.title_bar)).getEditText().setText("Mao");
        RecyclerView list = null;
        // Each pass advances the looper 100 ms and sleeps 20 ms. The loop runs until the page's
        // adapter exists and holds at least thirty items, or until 150 passes have run.
        for (int i = 0; i < 150 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 30); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            DtSearchStockFragment page = find(activity.getSupportFragmentManager(), DtSearchStockFragment.class);
            // The view check comes first, so the binding is read only once the fragment's view
            // exists.
            list = page == null || page.getView() == null ? null : page.getBinding().recyclerView;
        }
        assertNotNull("no 股票 page", list);
        assertTrue("the 股票 page shows no full page", list.getAdapter().getItemCount() >= 30);

        boolean asked = false;
        // The scroll to the last position is repeated on each pass, for up to 100 passes, because
        // the list may still be laying out when it is first scrolled. The check passes once a
        // request recorded with types=stock alone asks for pageNo=1, the page after the first.
        for (int i = 0; i < 100 && !asked; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            asked = backend.requests().stream().anyMatch(r ->
                    r.startsWith("GET /search/api/1/stock/entrance?types=stock&keyword=Mao&pageNo=1&"));
        }
        assertTrue("scrolling to the end asked for no next page: " + backend.requests(), asked);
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
