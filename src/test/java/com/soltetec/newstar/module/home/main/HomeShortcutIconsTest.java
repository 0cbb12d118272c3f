/*
 * Runs the main screen against one backend shared by both tests and a single icon answer file.
 * Each test rewrites that file between the first load and a refresh. Before each test, a handler
 * starts recording every uncaught throwable, a user is logged in, and silver.server points at the
 * backend. After each test, the screen is torn down and the previous handler is restored.
 * openHomeArea() and refreshLaidOut() both note the request count first, so requested() only sees
 * later requests. assertNoWrongThread() fails if any recorded throwable was a
 * CalledFromWrongThreadException.
 */
package com.soltetec.newstar.module.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.home.main.widget.AlneLorAreaView;
import com.soltetec.newstar.module.main.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home tab's shortcut icons for a logged-in user: the server's icon list fills the area, the "全部" entry last,
 * and a refresh shows the new list; a failed answer hides the area. The answers to a refresh arrive while the screen
 * is laid out, where touching its views off the main thread throws CalledFromWrongThreadException.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShortcutIconsTest {
    /**
     * This is the only answer file for the icon list, relative to the data folder; write()
     * replaces it.
     */
    private static final String ICONS = "GET/rjhy-promotion-gateway/popularize/api/1/user/icon/list.json";

    /**
     * Being static and a class rule, the folder outlives each test, so one backend can serve both
     * tests.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static File data;
    /**
     * Kept so that tearDown can pause, stop and destroy the screen. It stays null if a test fails
     * before opening the screen.
     */
    private ActivityController<MainActivity> controller;
    /** What any thread threw and left uncaught (a coroutine's failure ends there). */
    private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler previous;

    @BeforeClass
    public static void startBackend() throws Exception {
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        previous = Thread.getDefaultUncaughtExceptionHandler();
        // Replaces the process-wide handler, so failures on background threads land in uncaught
        // instead of being lost; previous is restored in tearDown.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Thread.setDefaultUncaughtExceptionHandler(previous);
        System.clearProperty("silver.server");
    }

    private static void write(String json) throws Exception {
        File file = new File(data, ICONS);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 400 rounds of a 50 ms sleep plus 100 ms of looper time, about 20 s in all. It
        // returns without failing on timeout.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private AlneLorAreaView openHomeArea() {
        // Taken before the screen is built, so the icon request the screen makes counts. Requests
        // from the other test on the shared backend do not.
        requestsBefore = backend.requests().size();
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        return controller.get().findViewById(R.id.tvTempGridBanner);
    }

    /** Where the requests of the screen opened last begin. */
    private static int requestsBefore;

    private static boolean requested() {
        List<String> all = backend.requests();
        // Matches on the path prefix, so any query string is allowed.
        return all.subList(requestsBefore, all.size()).stream().anyMatch(r -> r.startsWith("GET /rjhy-promotion-gateway/popularize/api/1/user/icon/list"));
    }

    private void assertNoWrongThread() {
        for (Throwable e : uncaught) {
            // Only this one exception type fails the test; other recorded throwables are ignored.
            assertTrue(String.valueOf(e), !e.getClass().getSimpleName().equals("CalledFromWrongThreadException"));
        }
    }

    /**
     * Every icon uses jumpType 1, positionType home and isNeedLogin "0". Only id and name vary,
     * and the name is what the area shows.
     */
    private static String icon(int id, String name) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"iconUrl\":\"http://127.0.0.1/i" + id + ".png\","
                + "\"jumpType\":\"1\",\"content\":\"https://example.com/" + id + "\",\"positionType\":\"home\",\"isNeedLogin\":\"0\"}";
    }

    /**
     * Asks for the icons again as the home tab's pull-down refresh does, once the screen is laid out, and lets the
     * answer arrive before the main thread runs again (as on a device, where the answer comes after the first frame).
     */
    private void refreshLaidOut(AlneLorAreaView area, BooleanSupplier done) throws InterruptedException {
        // One second of looper time lets the first load finish and the screen settle before the
        // refresh starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        requestsBefore = backend.requests().size();
        area.refreshList();
        // Runs the work that refreshList() posts, so the request goes out.
        ShadowLooper.idleMainLooper();
        // Waits until the refresh request is recorded, for at most 400 × 20 ms = 8 s of real time.
        // The main looper is not run meanwhile.
        for (int i = 0; i < 400 && !requested(); i++) {
            Thread.sleep(20);
        }
        // Gives extra real time for the answer to be handled before await() runs the main looper
        // again.
        Thread.sleep(300);
        await(done);
    }

    private static List<String> names(RecyclerView area) {
        // An exact width of 1080 with an unspecified height lays out every icon as a child before
        // the names are read.
        area.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        area.layout(0, 0, area.getMeasuredWidth(), area.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < area.getChildCount(); i++) {
            names.add(((TextView) area.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void theServersIconsFillTheArea() throws Exception {
        write("{\"code\":1,\"msg\":\"ok\",\"data\":[" + icon(1, "Hot list") + "," + icon(2, "Dragon") + ","
                + icon(3, "Funds") + "]}");
        AlneLorAreaView area = openHomeArea();
        // Three served icons plus the trailing "全部" entry make 4 items.
        await(() -> requested() && area.getAdapter() != null && area.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("Hot list", "Dragon", "Funds", "全部"), names(area));

        write("{\"code\":1,\"msg\":\"ok\",\"data\":[" + icon(1, "Hot list") + "," + icon(4, "Radar") + "]}");
        // After the rewrite, two icons plus "全部" make 3 items.
        refreshLaidOut(area, () -> area.getAdapter().getItemCount() == 3);
        assertNoWrongThread();
        assertEquals(View.VISIBLE, area.getVisibility());
        assertEquals(Arrays.asList("Hot list", "Radar", "全部"), names(area));
    }

    @Test
    public void aFailedAnswerHidesTheArea() throws Exception {
        write("{\"code\":1,\"msg\":\"ok\",\"data\":[" + icon(1, "Hot list") + "]}");
        AlneLorAreaView area = openHomeArea();
        // One icon plus "全部" gives 2 items.
        await(() -> requested() && area.getAdapter() != null && area.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, area.getVisibility());

        // A code of -1 makes the answer a failure, and the area must then be hidden.
        write("{\"code\":-1,\"msg\":\"busy\"}");
        refreshLaidOut(area, () -> area.getVisibility() == View.GONE);
        assertNoWrongThread();
        assertEquals(View.GONE, area.getVisibility());
    }
}
