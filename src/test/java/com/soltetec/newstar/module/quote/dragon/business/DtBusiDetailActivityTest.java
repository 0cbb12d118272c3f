/*
 * Drives DtBusiDetailActivity against a LocalBackend that serves JSON files written into a
 * temporary data folder. The "silver.server" system property points the app at that backend. setUp
 * writes the record and basic fixtures and starts the server. The test launches the page through
 * the companion start method and polls the main looper until the faction text is bound. It then
 * checks the request log and the bound views, and confirms that tapping the faction starts another
 * screen. tearDown clears the property and stops the server.
 */
package com.soltetec.newstar.module.quote.dragon.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.HotMoneyDetailActivity;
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
 * A trading department's dragon-tiger detail, opened with DtBusiDetailActivity.start(context, code, "sales", name,
 * "winner_market_search_page") as a tapped department in the dragon-tiger search opens it: once the server confirms the
 * department has records, its name, hot-money faction, style tags and seat count come from its basic data, and the
 * faction opens that hot money's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DtBusiDetailActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // A fixture's file path is the HTTP method, then the request path, then ".json". The
        // request asserted below carries a query string, so query parameters are not part of the
        // file name.
        write(data, "GET/capital/api/1/dragons/tiger/sales/record.json", "{\"code\":1,\"data\":{\"hasRecord\":true}}");
        // The middle tag has an empty name. The expected style text "Short swing、Board chaser"
        // shows that empty tags are dropped before the rest are joined with "、". The two entries
        // under "sales" produce the seat count "(2个)".
        write(data, "GET/capital/api/1/dragons/tiger/sales/basic.json", "{\"code\":1,\"data\":{"
                + "\"name\":\"East Road Securities Lhasa\",\"property\":1,"
                + "\"gang\":{\"name\":\"Lhasa Team\",\"code\":\"G100\"},"
                + "\"tags\":[{\"tagName\":\"Short swing\"},{\"tagName\":\"\"},{\"tagName\":\"Board chaser\"}],"
                + "\"sales\":[{\"name\":\"Seat A\",\"code\":\"S1\"},{\"name\":\"Seat B\",\"code\":\"S2\"}]}}");
        backend = new LocalBackend(data, 0).start();
        // Set only after start(), because backend.url() is what the app must read when it builds
        // its requests.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theDepartmentsBasicDataIsShownAndItsFactionOpens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The code and category passed here reappear as the code and category query parameters of
        // the basic-data request asserted below.
        DtBusiDetailActivity.Companion.start(host, "80001", "sales", "Lhasa Dept", "winner_market_search_page", "");
        // The host never really launches the page, so the intent is taken from its shadow and then
        // used to build the activity under test.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DtBusiDetailActivity.class.getName(), intent.getComponent().getClassName());
        DtBusiDetailActivity activity = Robolectric.buildActivity(DtBusiDetailActivity.class, intent).setup().visible().get();

        TextView faction = null;
        // Waits at most 150 rounds, each a 100 ms idle of the main looper plus a 20 ms real sleep.
        // The loop stops as soon as tvFaction has text, which means the basic data has been bound.
        // If the text never arrives, the loop simply ends and the assertions below report what
        // went wrong.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            faction = activity.findViewById(R.id.tvFaction);
            if (faction != null && faction.getText().length() > 0) {
                break;
            }
            sleep();
        }
        // The whole request log is the failure message, so a mismatch shows which requests the
        // page did send.
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /capital/api/1/dragons/tiger/sales/basic?code=80001&category=sales"));
        assertNotNull("faction row", faction);
        assertEquals("East Road Securities Lhasa", text(activity, R.id.tvIntro));
        assertEquals("Lhasa Team", faction.getText().toString());
        assertEquals("Short swing、Board chaser", text(activity, R.id.tvStyle));
        assertEquals("(2个)", text(activity, R.id.tvGeneSum));

        // The click is recorded by the shadow as a started intent rather than opening a screen, so
        // the next started activity can be read back directly.
        faction.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HotMoneyDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Fails with a NullPointerException if the id is not in the current layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A real-time pause between looper idles gives the backend and any network threads time to
     * run. An interruption is turned into an AssertionError so that it fails the test.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates any missing parent folders so the nested method/path layout can be written, and
     * stores the body as UTF-8.
     */
    private static void write(File data, String path, String body) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}
