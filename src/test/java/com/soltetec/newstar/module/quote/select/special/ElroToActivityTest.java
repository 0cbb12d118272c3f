/*
 * Drives the strategy-list screen under Robolectric against a LocalBackend that serves JSON answer
 * files from a temporary folder. The class setup writes one home answer and starts the backend
 * once, and each test points the silver.server system property at it and clears it afterwards.
 * Both tests launch ElroToActivity through its Launcher intent and poll the main looper until the
 * list adapter holds two items. They then check the recorded requests and read the strategy names
 * row by row. The first test also taps the first card and checks the detail intent; the second
 * signs a user in and also needs the subscription query.
 */
package com.soltetec.newstar.module.quote.select.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.quote.select.special.unauthorized.SpecialStrategy;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowLooper;

/** The home page's special-picks card opens the strategy list, which lists the service's strategies; tapping one opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ElroToActivityTest {
    /**
     * Request paths as the backend records them; each answer file is named by method, this path
     * and .json.
     */
    private static final String HOME = "/selector/api/1/new/features/selector/stock/home";
    private static final String SUBSCRIPTIONS = "/rjhy-promotion-gateway/silver/api/business/1/choiceStack/subscribe/query";

    /**
     * Class-level rule: the folder and every answer file in it last for all tests of the class.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // Two served strategies, in the order the names assertion expects them back.
        File home = new File(data, "GET" + HOME + ".json");
        home.getParentFile().mkdirs();
        Files.write(home.toPath(), ("{\"code\":1,\"data\":["
                + "{\"code\":\"lzxf_cnnxg\",\"name\":\"Limit-up pioneer\",\"labels\":[{\"name\":\"Momentum\"}]},"
                + "{\"code\":\"wpqn_aijzcm\",\"name\":\"Small-cap bulls\",\"labels\":[{\"name\":\"Chips\"}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Set before each activity is built so its requests reach the local backend; tearDown
        // clears it so it does not carry into other classes.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    /**
     * Only attached children can be read, so this scrolls to each adapter position and idles to
     * bind the rows there. Names are kept in first-seen order, and a name already collected is
     * skipped, so two strategies with one name would count once.
     */
    private static List<String> strategyNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView name = list.getChildAt(c).findViewById(R.id.tv_strategy_name);
                if (name != null && !names.contains(name.getText().toString())) {
                    names.add(name.getText().toString());
                }
            }
        }
        return names;
    }

    @Test
    public void theStrategyListShowsTheServedStrategiesAndOpensOne() throws Exception {
        // Robolectric records a started intent instead of opening its target, so the recorded
        // intent is built into ElroToActivity below; this checks that the Launcher's intent alone
        // carries what the screen needs.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.startActivity(ElroToActivity.Launcher.createIntent(home, SpecialStrategy.ZTXF.getCode()));
        Intent started = shadowOf(home).getNextStartedActivity();

        ElroToActivity strategies = Robolectric.buildActivity(ElroToActivity.class, started).setup().get();
        RecyclerView list = strategies.findViewById(R.id.rv_list);
        // Up to 100 rounds of a 20 ms sleep plus 100 ms of main-looper time, until the adapter
        // exists and holds both strategies. On timeout it ends quietly and the assertions below
        // report it.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(backend.requests().contains("GET " + HOME));
        assertEquals(Arrays.asList("Limit-up pioneer", "Small-cap bulls"), strategyNames(list));

        // Back to the top so child 0 is the first served strategy's card.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View top = list.getChildAt(0).findViewById(R.id.cl_layout_top);
        top.performClick();
        Intent detail = shadowOf(strategies).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(StrategyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("lzxf_cnnxg", detail.getStringExtra("code"));
    }

    @Test
    public void aSignedInReaderWithNoSubscriptionsYetStillSeesTheStrategies() throws Exception {
        // Written into the class-level folder during the test, so this answer stays there for any
        // test of the class that runs later.
        File answer = new File(folder.getRoot(), "data/POST" + SUBSCRIPTIONS + ".json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"code\":1,\"data\":[]}".getBytes(StandardCharsets.UTF_8));
        User user = new User();
        user.token = "token-elro";
        user.username = "subscriber";
        // Signing in is what this test adds over the first; logout in finally keeps the user from
        // leaking into other tests even when an assertion fails.
        UserHelper.getInstance().login(user, false);
        try {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            home.startActivity(ElroToActivity.Launcher.createIntent(home, SpecialStrategy.ZTXF.getCode()));
            Intent started = shadowOf(home).getNextStartedActivity();

            ElroToActivity strategies = Robolectric.buildActivity(ElroToActivity.class, started).setup().get();
            RecyclerView list = strategies.findViewById(R.id.rv_list);
            for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            // The request list is the failure message, so a missing POST shows what was requested.
            // An empty subscription list must still leave both strategies shown.
            assertTrue(backend.requests().toString(), backend.requests().contains("POST " + SUBSCRIPTIONS));
            assertEquals(Arrays.asList("Limit-up pioneer", "Small-cap bulls"), strategyNames(list));
        } finally {
            UserHelper.getInstance().logout();
        }
    }
}
