/*
 * Drives the app's main screen in Robolectric against a local HTTP backend that serves a canned
 * quote-alarm list, and checks the market index panel from end to end. Class setup writes the
 * alarm JSON into a temporary data folder, starts LocalBackend on it and points the app at it
 * through the silver.server system property. The test opens the watch-list tab and taps the index
 * button. It then idles the looper until the panel shows the newest alarm, checks which requests
 * reached the backend, follows the A-share index row to a quote page and hides the panel. Backend
 * and property are shared by the class and cleared after it.
 */
package com.soltetec.newstar.module.quotation.optional.marketIndex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The watch-list tab's index button (rl_index, OptionalAndQuoteFragment) opens the market index panel
 * (MarketIndexFragment): it asks for today's quote alarms (QuoteListApi.getQuoteAlarms, GET api/1/quote/alarm/list) and
 * shows the latest one's HH:mm time and "<instrument><rule>" text, and polls the A-share up/down counts (GET
 * api/1/market/updown/count?market=…); its A-share index row opens the first A-share index's quote page, and its hide
 * button hides the panel again.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketIndexFragmentTest {
    /**
     * This path names the canned answer file on disk and is also matched as the prefix of recorded
     * requests, so both uses depend on this one value.
     */
    private static final String ALARMS = "/svc-gmg-quote/api/1/quote/alarm/list";
    /**
     * The alarm time is in epoch seconds and is multiplied by 1000 when the expected HH:mm text is
     * built. The second alarm is 600 s earlier, so this one is the latest.
     */
    private static final long ALARM_TIME = 1797390000L;

    /**
     * The folder is class-level, so the data files last through every test in the class and are
     * removed after the last one.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The file name is the method plus the path plus .json, with no query, while the request
        // checked later carries ?startTime=.
        File file = new File(data, "GET" + ALARMS + ".json");
        // The path has several directory levels under data, and each one must exist before the
        // write.
        file.getParentFile().mkdirs();
        // There are two alarms and the first is newer. The panel must pick 上证指数 with RuleSubType
        // 1, which the test expects to be rendered as 上证指数快速拉升.
        Files.write(file.toPath(), ("{\"code\":1,\"data\":[{\"AlarmTime\":" + ALARM_TIME + ",\"InstrumentName\":\"上证指数\",\"RuleSubType\":1},"
                + "{\"AlarmTime\":" + (ALARM_TIME - 600) + ",\"InstrumentName\":\"深证成指\",\"RuleSubType\":2}]}")
                .getBytes(StandardCharsets.UTF_8));
        // The port is given as 0, and the address actually in use is read back through url().
        backend = new LocalBackend(data, 0).start();
        // The property is set once in class setup, before any activity is built in the test.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared along with the backend, so later test classes do not start with
        // an address that no longer answers.
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theIndexPanelShowsTheLatestAlarmAndOpensTheFirstAShareIndex() throws Exception {
        // visible() attaches the window; without it isShown() on rl_index would not become true.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // This lets start-up work posted to the main looper run before the tab is tapped.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_optional).performClick();
        View indexButton = null;
        // The loop runs at most 50 rounds of 100 ms looper time. It stops once rl_index exists and
        // is shown, and keeps looking while the view is still null.
        for (int i = 0; i < 50 && (indexButton == null || !indexButton.isShown()); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            indexButton = main.findViewById(R.id.rl_index);
        }
        assertNotNull("no index button on the watch-list tab", indexButton);
        indexButton.performClick();

        // The expected text is built with the JVM's default time zone and Locale.CHINA, and the
        // panel's text must agree for the comparison to hold.
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(ALARM_TIME * 1000));
        MarketIndexFragment panel = null;
        String shown = null;
        // The loop runs up to 100 rounds and re-finds the panel each time, because it may be added
        // only after a few rounds. It stops as soon as the time and describe texts together read
        // as expected.
        for (int i = 0; i < 100 && !(time + " 上证指数快速拉升").equals(shown); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The real-time sleep gives the network threads, which idling the shadow looper does
            // not run, time to deliver the answer.
            Thread.sleep(10);
            // The search runs through child fragment managers because the panel can sit inside
            // another fragment, not directly in the activity.
            panel = find(main.getSupportFragmentManager(), MarketIndexFragment.class);
            View view = panel == null ? null : panel.getView();
            shown = view == null ? null : ((TextView) view.findViewById(R.id.market_move_time)).getText() + " "
                    + ((TextView) view.findViewById(R.id.market_move_describe)).getText();
        }
        assertNotNull("the index panel did not open", panel);
        assertEquals(time + " 上证指数快速拉升", shown);
        // Recorded requests read as "METHOD path?query". The alarm request must carry startTime,
        // and the up/down count request must name a market.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("GET " + ALARMS + "?startTime=")));
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.contains("/api/1/market/updown/count?market=")));

        panel.getView().findViewById(R.id.rl_change_a_index).performClick();
        // Robolectric records the started intent instead of launching the activity, so it is read
        // back here.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("the A-share index row opened nothing", next);
        assertEquals(QuotationDetailActivity.class.getName(), next.getComponent().getClassName());
        // The "stock_key" extra must hold a Stock named 上证指数, the first A-share index.
        Stock index = next.getParcelableExtra("stock_key");
        assertEquals("上证指数", index.name);

        panel.getView().findViewById(R.id.market_index_view_hide).performClick();
        // 300 ms of looper time lets the hide transaction run before isHidden() is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue("hide leaves the panel shown", panel.isHidden());
    }

    /**
     * This is a depth-first search that returns the first match in each manager's list order. It
     * descends only into added fragments and returns null when nothing matches.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
