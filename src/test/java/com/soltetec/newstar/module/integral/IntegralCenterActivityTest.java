/*
 * Drives the points centre and earn pages against one LocalBackend shared by all tests in the
 * class, which serves JSON files written under a temporary data folder whose paths begin with the
 * HTTP method. Before each test the app is pointed at the backend through the silver.server
 * property and a user is logged in; requests() then shows only what was asked since that test
 * began. Each test opens a page, polls with await until the views show the served values, and
 * asserts both the views and the logged request lines. The third test swaps the balance answer for
 * one with null data and restores it afterwards, so the shared files are unchanged for the other
 * tests.
 */
package com.soltetec.newstar.module.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.integral.earn.IntegralEarnActivity;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The points centre: a logged-in user opens it and sees the points balance, today's points and the task that the
 * server sent; "see more" opens the earn page, which shows the balance and the server's daily tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralCenterActivityTest {
    /**
     * Starts with the "GET/" folder that holds answers to GET requests; the logged request lines
     * the tests compare against are written "GET /path" instead.
     */
    private static final String GATEWAY = "GET/rjhy-promotion-gateway/silver/api/";
    /**
     * One task reused in both the strategy list and the group detail, so the centre and the earn
     * page should both show "Read one headline".
     */
    private static final String TASK = "{\"id\":\"7\",\"taskNo\":\"T7\",\"taskNature\":\"001\",\"taskName\":\"Read one headline\","
            + "\"integral\":10,\"completeStatus\":0}";

    // One backend for the class: the app keeps each Retrofit service (HttpApiFactory) for the whole
    // run, so a second backend on another port would never be asked.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static File data;
    /**
     * Size of the backend's request log when the current test began; needed because the log keeps
     * growing across every test in the class.
     */
    private int requestsBefore;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The folder is a class rule, so files written here last for the whole class and one
        // test's change is seen by the next unless restored.
        data = folder.newFolder("data");
        write(GATEWAY + "business/1/vip/android/user/info.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"username\":\"reader\",\"nickName\":\"Reader\",\"integral\":1200}}");
        write(GATEWAY + "business/1/vip/today/integral.json", "{\"code\":1,\"msg\":\"ok\",\"data\":20}");
        write(GATEWAY + "business/1/vip/integralStrategy/strategy.json", "{\"code\":1,\"msg\":\"ok\",\"data\":[" + TASK + "]}");
        // the earn page's daily task group ("7")
        write(GATEWAY + "business/1/vip/android/groupTask/groupTaskDetail?groupTaskNo=7.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"7\",\"groupName\":\"Daily\",\"groupDescribe\":\"\",\"integral\":10,"
                        + "\"completeTaskNum\":0,\"taskNum\":1,\"vipNewTaskDTO\":[" + TASK + "]}}");
        // Tests read the backend's address from url() rather than assuming a fixed port.
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Cleared in tearDown, because a system property would otherwise stay set for the rest of
        // the JVM run.
        System.setProperty("silver.server", backend.url());
        // Snapshot taken before the page is opened, so requests() starts at this test's first
        // call.
        requestsBefore = backend.requests().size();
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    private static void write(String path, String json) throws Exception {
        File file = new File(data, path);
        // Creates the method and path folders on the way to the answer file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The requests made during this test. */
    private List<String> requests() {
        List<String> all = backend.requests();
        // Returns the part of the log after the snapshot from setUp; with nothing new it is empty.
        return all.subList(requestsBefore, all.size());
    }

    /** Opens the centre with the intent IntegralCenterActivity.start(context, source) builds. */
    private static IntegralCenterActivity openCentre() {
        // The same "source" extra that IntegralCenterActivity.start(context, source) puts in.
        Bundle extras = new Bundle();
        extras.putString("source", "me");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralCenterActivity.class);
        intent.putExtras(extras);
        // setup() runs the activity up to the resumed state, but the server answers arrive later,
        // so callers must await the views.
        return Robolectric.buildActivity(IntegralCenterActivity.class, intent).setup().get();
    }

    /**
     * Same polling as the other tests: at most 100 rounds of a 50 ms sleep followed by 100 ms of
     * main-looper time.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The task names on the rows a task list shows. */
    private static List<String> taskNames(RecyclerView tasks) {
        List<String> names = new ArrayList<>();
        // Only children currently attached are read, so rows not yet laid out are not counted.
        for (int i = 0; i < tasks.getChildCount(); i++) {
            TextView name = tasks.getChildAt(i).findViewById(R.id.tv_task_name);
            // Skips children without a visible, non-empty task name, so rows of another kind or
            // not yet bound add nothing.
            if (name != null && name.getVisibility() == View.VISIBLE && name.getText().length() > 0) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void aLoggedInUserSeesThePointsBalanceFromTheServer() throws InterruptedException {
        IntegralCenterActivity activity = openCentre();

        TextView balance = activity.findViewById(R.id.tv_integral);
        TextView today = activity.findViewById(R.id.tv_home_count);
        RecyclerView tasks = activity.findViewById(R.id.rv_daily_task);
        // "+20" is the served today value of 20 shown with a plus sign; the wait ends once
        // balance, today and task all show.
        await(() -> "1200".contentEquals(balance.getText()) && "+20".contentEquals(today.getText())
                && taskNames(tasks).contains("Read one headline"));

        // The user info line carries no query string.
        assertTrue(requests().contains("GET /rjhy-promotion-gateway/silver/api/business/1/vip/android/user/info"));
        assertEquals("1200", balance.getText().toString());
        assertEquals("+20", today.getText().toString());
        // A singleton list proves exactly one named task row is shown.
        assertEquals(Collections.singletonList("Read one headline"), taskNames(tasks));
    }

    @Test
    public void seeMoreOpensTheEarnPageWithTheDailyTasks() throws InterruptedException {
        IntegralCenterActivity centre = openCentre();
        // The "see more" link is looked up inside centerEarnView so the click hits that block's
        // link.
        centre.findViewById(R.id.centerEarnView).findViewById(R.id.tv_look_more).performClick();
        // Robolectric only records the intent; the earn page is built from it by hand below.
        Intent started = shadowOf(centre).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(IntegralEarnActivity.class.getName(), started.getComponent().getClassName());

        // Building from the captured intent keeps the extras the centre put in.
        Activity earn = Robolectric.buildActivity(IntegralEarnActivity.class, started).setup().get();
        TextView balance = earn.findViewById(R.id.llSign).findViewById(R.id.tv_integral);
        RecyclerView daily = earn.findViewById(R.id.rv_daily_task);
        await(() -> "1200".contentEquals(balance.getText()) && taskNames(daily).contains("Read one headline"));

        // The earn page asks for task group 7's detail, and that answer fills its daily list.
        assertTrue(requests().contains(
                "GET /rjhy-promotion-gateway/silver/api/business/1/vip/android/groupTask/groupTaskDetail?groupTaskNo=7"));
        assertEquals("1200", balance.getText().toString());
        assertEquals(Collections.singletonList("Read one headline"), taskNames(daily));
    }

    @Test
    public void theEarnPageStaysOpenWithItsDailyTasksWhenTheBalanceComesWithoutData() throws Exception {
        String info = GATEWAY + "business/1/vip/android/user/info.json";
        // The served answer is saved so the finally block can put it back for the class's other
        // tests.
        String served = new String(Files.readAllBytes(new File(data, info).toPath()), StandardCharsets.UTF_8);
        // code 1 with data null: an answer that reports success but carries no balance.
        write(info, "{\"code\":1,\"msg\":\"ok\",\"data\":null}");
        // The answer is handled through Rx, which hands a failure to the uncaught handler (a crash on a device).
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Collects throwables in the list instead of letting them end the test thread.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralEarnActivity.class);
            intent.putExtra("source", "me");
            Activity earn = Robolectric.buildActivity(IntegralEarnActivity.class, intent).setup().get();
            RecyclerView daily = earn.findViewById(R.id.rv_daily_task);
            // Waiting for the info request as well means the null answer has been asked for before
            // the next wait starts.
            await(() -> taskNames(daily).contains("Read one headline") && requests().contains(
                    "GET /rjhy-promotion-gateway/silver/api/business/1/vip/android/user/info"));
            // The empty balance answer leaves no mark of its own: give it the wait's time to arrive.
            await(() -> !uncaught.isEmpty());

            // The message lists any caught throwables if the check fails.
            assertTrue(uncaught.toString(), uncaught.isEmpty());
            assertFalse(earn.isFinishing());
            assertEquals(Collections.singletonList("Read one headline"), taskNames(daily));
        } finally {
            // Both the handler and the answer file go back in the finally block, so a failing
            // assertion still leaves the 1200 balance for later tests.
            Thread.setDefaultUncaughtExceptionHandler(previous);
            write(info, served);
        }
    }
}
