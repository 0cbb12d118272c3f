/*
 * A Robolectric test follows the "following" count on the me tab to the list of followed authors.
 * A fresh LocalBackend per test serves two followed authors from a temporary folder, and setUp
 * logs in a user with token "token-1" so the list request can carry it. The test opens
 * MainActivity, switches to the me tab and taps the following count. It then builds the activity
 * that the tap started. The test waits until the list shows two rows, then checks the request and
 * the names and fan counts in served order.
 */
package com.soltetec.newstar.module.me.myFocus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.main.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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

/** Me tab → "following": a logged-in user's page lists the authors the server says they follow, with fan counts. */
@RunWith(RobolectricTestRunner.class)
public class MyFocusListActivityTest {
    private static final String LIST = "rjhy-news/api/1/android/concern/getUserConcernList";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The file name is "GET/" plus the path plus ".json", matching the logged request "GET
        // /rjhy-news/...".
        File list = new File(data, "GET/" + LIST + ".json");
        list.getParentFile().mkdirs();
        // baseConcern is served as a string. The page shows it followed by "粉丝", so "1200" becomes
        // "1200粉丝".
        Files.write(list.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"concernHitColumnBeans\":["
                + "{\"code\":\"p1\",\"name\":\"Market Morning\",\"baseConcern\":\"1200\",\"concern\":true,\"isPushMsg\":1,\"refType\":\"0\"},"
                + "{\"code\":\"c2\",\"name\":\"Chip Watch\",\"baseConcern\":\"35\",\"concern\":true,\"isPushMsg\":0,\"refType\":\"1\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // Logging in is required here, since the list request carries this token and the test
        // asserts on it.
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Collects the text of the view with the given id from each attached row, in order. Rows
     * without that view are skipped, so the count can be smaller than getChildCount.
     */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void theMeTabsFollowingEntryListsTheFollowedAuthors() throws InterruptedException {
        // The me tab is reached by tapping its button in the tab bar.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tb_my).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Clears the activities queued so far, so the next intent read is the one started by the
        // following-count tap.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tv_focus_num).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MyFocusListActivity.class.getName(), started.getComponent().getClassName());

        MyFocusListActivity page = Robolectric.buildActivity(MyFocusListActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Waits until both served authors have a row with a name.
        await(() -> rows(list, R.id.tv_name).size() == 2);

        // The token must be the first query parameter of the list request.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /" + LIST + "?token=token-1&")));
        assertEquals(Arrays.asList("Market Morning", "Chip Watch"), rows(list, R.id.tv_name));
        // The fan counts follow the same row order as the names: 1200 for "Market Morning" and 35
        // for "Chip Watch".
        assertEquals(Arrays.asList("1200粉丝", "35粉丝"), rows(list, R.id.tv_fans_count));
    }
}
