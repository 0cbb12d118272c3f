/*
 * Drives the research-report screens end to end under Robolectric against a local backend that
 * replays fixed JSON files. Class setup writes one fixture per report section, starts the backend
 * once and points the app at it through the silver.server property. Each test opens the home
 * through the navigation router, runs the main looper with await until the views fill, and reads
 * the shown text with texts. The first test checks the home's four sections and its meeting
 * request; the second follows the arbitrage section's "more" into the tabbed list and checks that
 * tab's row and request.
 */
package com.soltetec.newstar.module.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.navigation.NuggetRouter;
import com.nortevio.silver.R;
import com.soltetec.newstar.provider.navigations.NavigationPage;
import com.soltetec.newstar.provider.navigations.NuggetNavigationMessage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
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
 * The research-report gold mine (研报掘金): a navigation to the reportNugget page opens its home, which shows the
 * four report sections the quote-list server sends; a section's "more" opens the tabbed list on that section.
 */
@RunWith(RobolectricTestRunner.class)
public class ResearchNuggetTest {
    /**
     * Shared prefix of every fixture file name and every request string the tests look for;
     * fixture names put it after "GET", and logged requests put it after "GET ".
     */
    private static final String REPORT = "/svc-gmg-quote/api/1/report/";

    /** One backend for the class: HttpApiFactory keeps its services with the first server address. */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    /**
     * Runs once before any test, so both tests read the same four fixtures from the same backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // Each fixture holds a single item, which is why the home test waits for exactly one row
        // per list.
        write(data, "GET" + REPORT + "meeting/list.json", "{\"code\":0,\"data\":[{\"id\":\"m1\",\"title\":\"Morning call\","
                + "\"content\":\"Banks lead\",\"orgName\":\"North Securities\"}]}");
        write(data, "GET" + REPORT + "latest/list.json", "{\"code\":0,\"data\":[{\"id\":\"l1\",\"title\":\"Chip cycle turns\","
                + "\"orgName\":\"East Research\",\"ratingId\":\"7\",\"tarPrice\":\"12.5\",\"publishDate\":\"1700000000000\"}]}");
        write(data, "GET" + REPORT + "arbitrage/list.json", "{\"code\":0,\"data\":[{\"id\":\"a1\",\"reportId\":\"ra1\","
                + "\"title\":\"Port operator upside\",\"orgName\":\"West Capital\",\"straddle\":\"8.1\",\"publishDate\":\"1700000000000\"}]}");
        write(data, "GET" + REPORT + "emotion/list.json", "{\"code\":0,\"data\":[{\"id\":\"e1\",\"title\":\"Mood lifts on retail\","
                + "\"orgName\":\"South Advisory\",\"score\":\"3.456\"}]}");
        // Started only after all four fixtures are written, so the first request already finds its
        // file.
        backend = new LocalBackend(data, 0).start();
        // Points the app at the local backend; it has to be set before any activity is built.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the backend stops, so no later test class inherits an address that no
        // longer answers.
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Creates the parent folders first because the name carries the request path, for example
     * "GET/svc-gmg-quote/api/1/report/meeting/list.json" nests several directories.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls the condition up to 150 times; each round sleeps 30 ms so background work can finish,
     * then runs main-looper tasks due within the next 100 ms so callbacks posted to the UI land.
     * It returns quietly on timeout, so a stalled load shows up as the next assertion failing.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Gathers the text of every visible TextView under a view, in depth-first order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view prunes its whole subtree, so text inside a GONE container never counts
        // even if its own children are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Builds the navigation message as a caller would, lets the router turn it into an intent, and
     * creates the activity from that intent, so the routing is covered as well as the page.
     */
    private static ResearchNuggetHomeActivity openHome() {
        Application app = RuntimeEnvironment.getApplication();
        NuggetNavigationMessage message = new NuggetNavigationMessage();
        message.page = NavigationPage.REPORTNUGGET;
        message.extras = new HashMap<>();
        Intent navigation = new Intent().putExtra(NuggetNavigationMessage.class.getSimpleName(), message);
        Intent target = NuggetRouter.getInstance().resolveIntent(app, navigation);
        // Fails here, before any activity is built, if the REPORTNUGGET page is routed anywhere
        // but the home.
        assertEquals(ResearchNuggetHomeActivity.class.getName(), target.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, after which its section
        // requests are made.
        return Robolectric.buildActivity(ResearchNuggetHomeActivity.class, target).setup().get();
    }

    @Test
    public void theHomeShowsTheFourReportSections() throws InterruptedException {
        ResearchNuggetHomeActivity home = openHome();
        // The lists for morning, newest, arbitrage space and emotion; the wait below ends only
        // when each holds exactly one row, one per fixture item.
        int[] lists = {R.id.rv_morning, R.id.rv_newest, R.id.rv_space, R.id.rv_emotion};
        await(() -> {
            for (int id : lists) {
                if (((RecyclerView) home.findViewById(id)).getChildCount() != 1) {
                    return false;
                }
            }
            return true;
        });
        // The morning row joins title and content with a full-width colon: "Morning call" and
        // "Banks lead" give "Morning call：Banks lead".
        assertEquals("Morning call：Banks lead", ((TextView) home.findViewById(R.id.rv_morning)
                .findViewById(R.id.tv_content)).getText().toString());
        List<String> newest = texts(home.findViewById(R.id.rv_newest));
        // The fixture's target price "12.5" is expected back with two decimals, "12.50".
        assertTrue(newest.toString(), newest.contains("Chip cycle turns") && newest.contains("East Research")
                && newest.contains("12.50"));
        List<String> space = texts(home.findViewById(R.id.rv_space));
        // The fixture's straddle "8.1" is expected as "8.10%", beside the section's label.
        assertTrue(space.toString(), space.contains("Port operator upside") && space.contains("8.10%")
                && space.contains("套利空间"));
        List<String> emotion = texts(home.findViewById(R.id.rv_emotion));
        // The fixture's score "3.456" is expected rounded to two decimals, "3.46".
        assertTrue(emotion.toString(), emotion.contains("Mood lifts on retail") && emotion.contains("3.46")
                && emotion.contains("研报情感"));
        // The home asks for the first page with room for three items; the exact query must match.
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET " + REPORT + "meeting/list?page=0&pageSize=3"));
    }

    @Test
    public void aSectionsMoreOpensTheListOnThatSection() throws InterruptedException {
        ResearchNuggetHomeActivity home = openHome();
        // The click starts another activity, so the intent is taken from the shadow's queue of
        // started activities.
        home.findViewById(R.id.tv_space_more).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        // Built from the captured intent, so the list page sees the extras the home put in.
        ResearchReportNuggetActivity list = Robolectric.buildActivity(ResearchReportNuggetActivity.class, started)
                .setup().get();
        ViewPager pager = list.findViewById(R.id.view_page);
        // Index 2 is the third tab, the one the arbitrage section's "more" selects.
        assertEquals(2, pager.getCurrentItem());
        // Fragment pager adapters tag each page "android:switcher:" plus the pager id plus the
        // position, so this finds the fragment on tab 2.
        androidx.fragment.app.Fragment shown = list.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_page + ":2");
        assertTrue(String.valueOf(shown), shown instanceof ArbitrageSpaceFragment);
        RecyclerView rows = shown.getView().findViewById(R.id.recycler_view);
        // The tab loads its rows after setup, so the wait is needed before the first row is read.
        await(() -> rows.getChildCount() > 0);
        List<String> row = texts(rows.getChildAt(0));
        assertTrue(row.toString(), row.contains("Port operator upside") && row.contains("West Capital")
                && row.contains("8.10%"));
        // The list page asks for twenty items per page where the home asked for three.
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET " + REPORT + "arbitrage/list?page=0&pageSize=20"));
    }
}
