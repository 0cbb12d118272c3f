package com.soltetec.newstar.module.select.northwardcapital;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import calendar.CalendarUtils;
import calendar.TradingDaysStore;
import com.google.gson.JsonSyntaxException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The HK-capital sector flow screen reads the cached trading days in the background as it opens; a read that fails
 * leaves the screen running instead of reaching RxJava's unhandled-error path (which ends the app).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HkCapitalPlateMainFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private ExecutorService io;
    private final List<Throwable> unhandled = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
        // the background read runs on a thread of the test's own, so the test can wait for it
        io = Executors.newSingleThreadExecutor();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(io));
        RxJavaPlugins.setErrorHandler(unhandled::add);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        io.shutdownNow();
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static boolean causedBy(Throwable error, Class<? extends Throwable> type) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (type.isInstance(t)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aFailedTradingDayReadIsHandled() throws Exception {
        // today's cached trading days are not a list, so reading them throws
        RuntimeEnvironment.getApplication().getSharedPreferences(TradingDaysStore.prefsName, Context.MODE_PRIVATE)
                .edit().putString(CalendarUtils.formatDay(System.currentTimeMillis()), "{}").commit();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HkCapitalFlowPlateActivity.Companion.start(0L, 0, home, "other");
        Robolectric.buildActivity(HkCapitalFlowPlateActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        io.submit(() -> { }).get(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();

        for (Throwable error : unhandled) {
            assertFalse("unhandled: " + error, causedBy(error, JsonSyntaxException.class));
        }
    }
}
