/*
 * Checks that the home tab's top banner stops paging when the activity pauses. Each test writes
 * two banners, then starts its own LocalBackend and points "silver.server" at it. It opens
 * MainActivity and waits until the top pager's adapter holds both banners. Pausing the activity
 * must leave BannerAdapter.isAutoPlaying false, and resuming before tearDown lets tearDown run its
 * pause, stop and destroy from the resumed state.
 */
package com.soltetec.newstar.module.home.main;

import static org.junit.Assert.assertFalse;

import androidx.viewpager.widget.ViewPager;
import app.adapter.BannerAdapter;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.main.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The home tab's top banner stops paging on its own while the home tab is hidden. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {
    /**
     * The file name is the HTTP method, the path and ".json" under the data folder.
     */
    private static final String BANNERS = "GET/rjhy-ad/api/1/android/ad/query/list.json";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private ActivityController<MainActivity> controller;

    /**
     * The banner file is written before the backend starts, and the property and factory are set
     * before any activity is built.
     */
    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File banners = new File(data, BANNERS);
        banners.getParentFile().mkdirs();
        Files.write(banners.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":[" + banner(7) + "," + banner(8) + "]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("silver.server");
        // The backend is stopped after the activity has been destroyed.
        backend.stop();
    }

    /**
     * Builds a banner titled "Banner <id>" at position "sy". Ids 7 and 8 give the two pages the
     * test waits for.
     */
    private static String banner(int id) {
        return "{\"id\":" + id + ",\"title\":\"Banner " + id + "\",\"image\":\"http://127.0.0.1/b" + id
                + ".png\",\"link\":\"https://example.com/" + id + "\",\"position\":\"sy\"}";
    }

    /**
     * Checks the condition first, then alternates 50 ms of real sleep with 100 ms of main-looper
     * time, for up to 100 rounds, and returns silently if the condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void hidingTheHomeTabStopsTheTopBannerAutoPlay() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        await(() -> main.findViewById(R.id.topSlideBanner) != null
                && ((ViewPager) main.findViewById(R.id.topSlideBanner)).getAdapter().getCount() == 2);
        // The cast requires the top pager's adapter to be a BannerAdapter.
        BannerAdapter banners = (BannerAdapter) ((ViewPager) main.findViewById(R.id.topSlideBanner)).getAdapter();

        controller.pause(); // the home fragment becomes invisible
        assertFalse(banners.isAutoPlaying());
        controller.resume();
    }
}
