/*
 * Opens the fund screening main screen through its launcher as a logged-in user, with a local
 * backend that serves the saved-strategy list. The backend is shared by the class. The server
 * property is set before each test and cleared after it, and a request count taken in setUp lets
 * each test see only its own requests. One test serves a single strategy and finds its name in the
 * list. The other serves an empty list and expects the general selector page instead.
 */
package com.soltetec.newstar.module.select.fund.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Fund screening's main screen, opened with its launcher as the save dialog opens it: a logged-in user sees the saved
 * strategies the server lists.
 */
@RunWith(RobolectricTestRunner.class)
public class FundSelectorMainActivityTest {
    /**
     * The same path names the reply file and prefixes the logged request. The list is asked for
     * with pageNo=1&pageSize=20.
     */
    private static final String LIST_PATH = "/capital/api/1/dragons/fund/strategy/list";

    /** One server for the class: the app's API clients keep the first server address they were built with. */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static File data;
    private static LocalBackend backend;

    @BeforeClass
    public static void startServer() throws Exception {
        // The data folder and backend are kept in statics so each test can rewrite the reply in
        // it.
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
    }

    /**
     * The size of the shared request log when this test began. requests() drops everything before
     * it.
     */
    private int requestsBefore;

    @Before
    public void setUp() {
        // The snapshot is taken before any screen is opened, so no request made by this test falls
        // before it.
        requestsBefore = backend.requests().size();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    /** The requests this test made. */
    private List<String> requests() {
        // Returns the entries from requestsBefore to the current end. For example, with 3 entries
        // logged by an earlier test and 2 by this one, the entries at 3 and 4 are returned.
        List<String> all = backend.requests();
        return all.subList(requestsBefore, all.size());
    }

    private void serveStrategies(String items) throws Exception {
        // items is placed as-is between the list's brackets. An empty string serves an empty list,
        // and several items must be passed already comma-separated.
        File list = new File(data, "GET" + LIST_PATH + ".json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), ("{\"code\":1,\"message\":\"ok\",\"data\":{\"list\":[" + items + "]}}")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** Logs a user in and opens the screen with its launcher, as the save dialog does. */
    private FundSelectorMainActivity openAsLoggedInUser() {
        // The screen's content depends on a logged-in user, so a user with a token is logged in
        // before the launcher runs.
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host only records the intent the launcher builds. The screen is then built from that
        // intent.
        FundSelectorMainActivity.Launcher.start(host, "");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(FundSelectorMainActivity.class, intent).setup().visible().get();
    }

    @Test
    public void aLoggedInUserSeesTheSavedStrategiesTheServerLists() throws Exception {
        serveStrategies("{\"id\":\"17\",\"strategyName\":\"低估值成长\",\"countDesc\":\"选出12只\","
                + "\"fundCondition\":{},\"list\":[]}");
        FundSelectorMainActivity main = openAsLoggedInUser();

        RecyclerView list = null;
        // Polls up to 100 times and looks the list up anew on each pass, stopping once it has an
        // adapter with at least one item. On timeout the last lookup is kept for the assertions.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list = main.findViewById(com.hyphenate.im.R.id.recyclerView);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                break;
            }
        }
        // The first page request, pageNo 1 with 20 items, must have been sent by this test.
        assertTrue(requests().toString(), requests().contains("GET " + LIST_PATH + "?pageNo=1&pageSize=20"));
        assertNotNull(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // A measure of zero specs followed by a full 1080 by 1920 layout makes the list place its
        // first row, so getChildAt(0) is the served strategy.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.stockName);
        assertEquals("低估值成长", name.getText().toString());
    }

    @Test
    public void aLoggedInUserWithNoSavedStrategyFallsBackToTheGeneralPage() throws Exception {
        // An empty list is what switches the screen to the general page.
        serveStrategies("");
        FundSelectorMainActivity main = openAsLoggedInUser();

        Fragment general = null;
        for (int i = 0; i < 100 && general == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The general page is found by a tag equal to GeneralSelectorFragment's canonical
            // name. Polling stops as soon as it is added.
            general = main.getSupportFragmentManager().findFragmentByTag(GeneralSelectorFragment.class.getCanonicalName());
        }
        assertTrue(requests().toString(), requests().contains("GET " + LIST_PATH + "?pageNo=1&pageSize=20"));
        assertNotNull(general);
        // The general page's view must carry btnLayout, which shows that its layout was inflated.
        assertNotNull(general.getView().findViewById(R.id.btnLayout));
    }
}
