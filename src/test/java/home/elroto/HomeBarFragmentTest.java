/*
 * Checks the home tab's top bar against a local backend that serves the search-word list from a
 * canned JSON file. The test builds MainActivity in full and finds the bar and its marquee by view
 * id. It polls the main looper until the marquee holds two entries, then checks the exact request,
 * the marquee texts and which views are shown. Last, it taps the search box and reads the activity
 * it started from Robolectric's shadow.
 */
package home.elroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.search.SearchActivity;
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
 * The home tab's top bar: its search box turns the server's search words into a marquee (a stock as "大家都在搜：name",
 * an article by its title) in place of the static search text, and tapping the box opens the search page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBarFragmentTest {
    private static final String WORDS = "/svc-promotion-gateway/silver/api/silver/1/android/search/configuration/list";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The backend maps a GET for this path to the file data/GET<path>.json, so parent folders
        // must exist before writing.
        File words = new File(data, "GET" + WORDS + ".json");
        words.getParentFile().mkdirs();
        // One word of each type: type 1 carries a stock (name, symbol, market) and type 2 an
        // article title, so both display forms are exercised.
        Files.write(words.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"type\":1,\"data\":{\"name\":\"浦发银行\",\"symbol\":\"600000\",\"market\":\"sh\"}},"
                + "{\"type\":2,\"data\":{\"title\":\"央行宣布降准0.5个百分点\"}}]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Reads the marquee's children in order. Each child is expected to be a TextView; any other
     * view would fail the cast.
     */
    private static List<String> texts(ViewGroup marquee) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < marquee.getChildCount(); i++) {
            texts.add(((TextView) marquee.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theSearchBoxCyclesTheServedWordsAndOpensTheSearchPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = main.findViewById(R.id.llHomeBarContainer);
        assertNotNull("no home bar", bar);
        ViewGroup marquee = bar.findViewById(R.id.home_bar_marquee_view);
        // The words arrive through a network call and posted main-thread work, so the loop runs
        // until the marquee has at least two children, for at most about 100 rounds.
        for (int i = 0; i < 100 && marquee.getChildCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // contains() on the request list compares whole strings, so the query must match exactly,
        // parameter order included; the failure message lists every request seen.
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET " + WORDS + "?label=hxg_searchbox&limit=20"));
        assertEquals(List.of("大家都在搜：浦发银行", "央行宣布降准0.5个百分点"), texts(marquee));
        assertEquals(View.VISIBLE, marquee.getVisibility());
        // With words loaded, the static search text gives way to the marquee.
        assertEquals(View.GONE, bar.findViewById(R.id.tv_search).getVisibility());

        // Clearing first means the next started activity can only come from the click, not from
        // anything launched while the activity was set up.
        shadowOf(main).clearNextStartedActivities();
        bar.findViewById(R.id.search_bar_box).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("the search box opened nothing", opened);
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("main", opened.getStringExtra("source"));
    }
}
