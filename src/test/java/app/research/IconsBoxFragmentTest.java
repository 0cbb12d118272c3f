/*
 * Checks the quote tab's icon row end to end against a local file-backed backend. setUp writes a
 * three-icon answer for the HQ_ICON request and points the app at the backend through the
 * silver.server property before any activity is built; tearDown clears the property and stops the
 * backend. The test opens MainActivity, taps the quote tab and polls until the HS quote list
 * fragment's row shows three names. It then checks the backend saw the icon request, that names
 * appear in served order, and that tapping the second icon starts WebViewActivity carrying that
 * icon's content link in its "web_data" extra.
 */
package app.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.HSQuoteListFragment;
import com.soltetec.newstar.module.webview.WebViewActivity;
import com.soltetec.newstar.module.webview.data.WebViewData;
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
 * The HS quote page's icon row: the icons the server lists for the quote page (HQ_ICON) show in one row, and tapping
 * one opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class IconsBoxFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The backend looks answers up by file: method folder, then the request path and query,
        // then ".json", so this name answers "GET
        // /rjhy-system/api/1/icon/get/apps?appPlatform=...&positionType=HQ_ICON", the same string
        // asserted below.
        File icons = new File(data, "GET/rjhy-system/api/1/icon/get/apps?appPlatform=com.nortevio.silver&positionType=HQ_ICON.json");
        // The name holds several folder levels (GET/rjhy-system/api/1/icon/get), which must exist
        // before the write.
        icons.getParentFile().mkdirs();
        // Three icons, each with an empty iconUrl and isNeedLogin "0"; the second one's content
        // link is what the tap assertion at the end expects.
        Files.write(icons.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"id\":1,\"name\":\"新股日历\",\"iconUrl\":\"\",\"content\":\"https://h5.example/ipo/calendar\",\"isNeedLogin\":\"0\"},"
                + "{\"id\":2,\"name\":\"龙虎榜\",\"iconUrl\":\"\",\"content\":\"https://h5.example/dragon\",\"isNeedLogin\":\"0\"},"
                + "{\"id\":3,\"name\":\"融资融券\",\"iconUrl\":\"\",\"content\":\"https://h5.example/margin\",\"isNeedLogin\":\"0\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // Set only after start, since url() is read from the running backend; tearDown clears it
        // so later tests don't inherit it.
        System.setProperty("silver.server", backend.url());
        // Runs after the property is set, so the factory is cleared with the new server address
        // already in place.
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Depth-first search through the manager and, for each added fragment, its child manager;
     * returns the first fragment of the type that already has a view, or null. A matching fragment
     * without a view is skipped, but its children are still searched if it is added.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * A null row gives an empty list, which lets the polling loop start before the row exists. A
     * child without tv_icon_name adds null, so the list length still equals the child count.
     */
    private static List<String> names(RecyclerView row) {
        List<String> names = new ArrayList<>();
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            TextView name = row.getChildAt(i).findViewById(R.id.tv_icon_name);
            names.add(name == null ? null : name.getText().toString());
        }
        return names;
    }

    @Test
    public void theQuotePagesIconsShowInOneRowAndOpenTheirPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets startup work posted to the main looper run before the tab is tapped.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();
        RecyclerView row = null;
        // At most 100 passes, each sleeping 50 ms of real time so the backend thread can answer,
        // then idling the looper. The fragment and row are looked up again on every pass because
        // they may not exist yet.
        for (int i = 0; i < 100 && names(row).size() < 3; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            HSQuoteListFragment hs = find(main.getSupportFragmentManager(), HSQuoteListFragment.class);
            // getView() can't be null here, because find only returns fragments that have a view.
            View container = hs == null ? null : hs.getView().findViewById(R.id.ll_research_report_container);
            row = container == null ? null : container.findViewById(R.id.rv_list);
        }
        // The failure message lists every request the backend saw.
        assertTrue(backend.requests().toString(), backend.requests().contains(
                "GET /rjhy-system/api/1/icon/get/apps?appPlatform=com.nortevio.silver&positionType=HQ_ICON"));
        assertNotNull("no icon row", row);
        assertEquals(List.of("新股日历", "龙虎榜", "融资融券"), names(row));

        // Clears activities started earlier, so the next started activity is the one from the tap.
        shadowOf(main).clearNextStartedActivities();
        // Child 1 is the second icon, whose content is the dragon link.
        row.getChildAt(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("the icon opened nothing", opened);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewData page = opened.getParcelableExtra("web_data");
        assertNotNull(page);
        // startsWith lets the app append parameters to the served link.
        assertTrue(page.getUrl(), page.getUrl().startsWith("https://h5.example/dragon"));
    }
}
