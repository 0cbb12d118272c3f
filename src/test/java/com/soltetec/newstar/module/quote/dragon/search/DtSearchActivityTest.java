/*
 * Drives the dragon-tiger search screen end to end against a local backend that serves one canned
 * search reply with two stocks and no departments. setUp writes that reply and points the app's
 * server property at the backend. The test opens the screen through its start method, types a
 * keyword, and polls the window until a result row appears. It then checks the request sent, the
 * rows listed and the page a tapped row opens. tearDown clears the property and stops the backend
 * so no later test inherits either.
 */
package com.soltetec.newstar.module.quote.dragon.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity;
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
 * The dragon-tiger search, opened with DtSearchActivity.start(context, "winner_market_page") as the dragon-tiger
 * ranking's search icon opens it: typed text is searched among stocks and departments after a pause, the matching
 * stocks are listed, and a tapped stock opens its dragon-tiger page.
 */
@RunWith(RobolectricTestRunner.class)
public class DtSearchActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The reply is stored under the request method followed by the endpoint path. The parent
        // folders are created first because Files.write does not create missing directories.
        File result = new File(data, "GET/search/api/1/stock/entrance.json");
        result.getParentFile().mkdirs();
        Files.write(result.toPath(), ("{\"code\":1,\"data\":{\"stock\":["
                + "{\"name\":\"Moutai\",\"symbol\":\"600519\",\"market\":\"sh\"},"
                + "{\"name\":\"Moutai Water\",\"symbol\":\"000799\",\"market\":\"sz\"}"
                + "],\"department\":[]}}").getBytes(StandardCharsets.UTF_8));
        // The property is set right after start, so the screen built in the test sends its
        // requests to this backend, and backend.requests() records them.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void typedTextListsMatchingStocksAndATapOpensTheStock() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DtSearchActivity.Companion.start(host, "winner_market_page");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DtSearchActivity.class.getName(), intent.getComponent().getClassName());
        DtSearchActivity activity = Robolectric.buildActivity(DtSearchActivity.class, intent).setup().visible().get();

        ((SearchTitleBar) activity.findViewById(R.id.title_bar)).getEditText().setText("Mou");
        TextView name = null;
        // Each pass advances the main looper by 100 ms of simulated time so the typing pause and
        // posted UI work can run. It then sleeps 20 ms of real time so the backend's reply can
        // arrive. After 150 passes, about 15 simulated seconds, the loop gives up and name stays
        // null.
        for (int i = 0; i < 150 && name == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            name = findText(activity.getWindow().getDecorView(), "Moutai");
            sleep();
        }
        // The keyword goes out exactly as typed, with the comma-separated types and markets
        // URL-encoded as %2C, page 0 and page size 30. The recorded request list is the failure
        // message, so a mismatch shows what was actually sent.
        assertTrue(backend.requests().toString(), backend.requests().contains(
                "GET /search/api/1/stock/entrance?types=stock%2Cdepartment&keyword=Mou&pageNo=0&pageSize=30"
                        + "&markets=sh%2Csz%2Cbj&instCategory=1&st=0"));
        assertNotNull("result row", name);
        // This assumes the name view is a direct child of its row, so two steps up reach the
        // RecyclerView. The adapter's data then has to hold both served stocks.
        RecyclerView list = (RecyclerView) name.getParent().getParent();
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertNotNull(findText(list, "600519"));

        ((View) name.getParent()).findViewById(R.id.rlContainer).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(IndividualDragonActivity.class.getName(), next.getComponent().getClassName());
        Stock stock = next.getParcelableExtra("individual_dragon");
        assertEquals("Moutai", stock.name);
        assertEquals("600519", stock.symbol);
        assertEquals("sh", stock.market);
    }

    /**
     * A short real-time pause, so replies produced on other threads can land between looper
     * passes. An interrupt becomes a test failure instead of being swallowed.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Searches depth first, a parent before its children, and returns the first TextView whose
     * text equals the wanted string exactly; it returns null when nothing matches. Because the
     * match is exact, searching for the first stock's name never hits the second row, whose name
     * only begins with it.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
