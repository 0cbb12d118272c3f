/*
 * Robolectric tests drive the "me" tab of MainActivity against one LocalBackend, started once for
 * the class from a temporary data folder that holds a single canned JSON answer for the
 * service-icon list. Before each test, setUp points the app at the backend through the
 * "silver.server" system property and calls HttpApiFactory.clear(). Each test then advances the
 * main looper and polls until the UI shows the served or stored data. One test stores two watched
 * stocks and follows the watch-list count to a relaunched MainActivity. The other reads the labels
 * of the service grid and taps the first one to check the screen it starts.
 */
package com.soltetec.newstar.module.me.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import androidx.fragment.app.Fragment;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.main.OptionalAndQuoteFragment;
import app.optional2.OptionalStocks;
import org.robolectric.RuntimeEnvironment;
import com.soltetec.newstar.module.select.fund.main.FundSelectorMainActivity;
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
 * The "me" tab of the main screen, opened from the tab bar: its "my services" grid shows the first eight services the
 * server lists, and a tap on one follows the service's in-app route to its screen; the watch-list count shows how many
 * stocks are watched, and a tap opens the main screen on its watch-list tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabServicesTest {
    /**
     * The file's path under the data folder is the request method followed by the URL path plus
     * ".json". The assertion on "GET /rjhy-system/api/1/icon/get/apps?" later in this class
     * matches that layout.
     */
    private static final String ICONS = "GET/rjhy-system/api/1/icon/get/apps.json";

    // One backend for the class: the app keeps each Retrofit service for the whole run.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by both tests. It is started in startBackend and stopped in stopBackend, so any
     * request a test makes also shows up in the log the next test reads.
     */
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The folder belongs to the class rule, so it lives until stopBackend has run.
        File data = folder.newFolder("data");
        StringBuilder icons = new StringBuilder();
        // Nine entries, while the grid is expected to show eight, so "Ninth" checks that only the
        // first eight served services are kept.
        String[] names = {"Funds", "Reports", "Radar", "Classroom", "Gifts", "Helper", "Calendar", "Survey", "Ninth"};
        for (int i = 0; i < names.length; i++) {
            String link = i == 0 ? "ytx://app.example/fundSelector?source=mine_service" : "https://example.com/s" + i;
            // A comma goes before every entry except the first, so the entries form a valid JSON
            // array. For example, i = 1 appends ",{"name":"Reports",...}" directly after the first
            // object.
            icons.append(i == 0 ? "" : ",").append("{\"name\":\"").append(names[i])
                    .append("\",\"iconUrl\":\"http://127.0.0.1/s").append(i).append(".png\",\"content\":\"")
                    .append(link).append("\",\"isNeedLogin\":\"0\"}");
        }
        File file = new File(data, ICONS);
        file.getParentFile().mkdirs();
        // Wraps the entries in the envelope with code 1 and msg "ok", the form of a successful
        // answer.
        Files.write(file.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":[" + icons + "]}")
                .getBytes(StandardCharsets.UTF_8));
        // url() is read only after start(), in setUp.
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Set before any activity is built, so every client the app creates during the test uses
        // this backend. tearDown clears it again so that later test classes do not inherit it.
        System.setProperty("silver.server", backend.url());
        // Called after the property is set, so nothing HttpApiFactory kept from an earlier test
        // carries over into this one.
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    /**
     * Polls up to 100 rounds, which is about 5 s of real time at most. Each round sleeps 50 ms so
     * background network threads can finish, then runs the main-looper tasks due within the next
     * 100 ms of looper time. On a timeout it returns quietly and the assertion that follows
     * reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theWatchListCountOpensTheMainScreenOnTheWatchListTab() throws InterruptedException {
        // The market comes from the first digit of the code: "600519" becomes "sh" and "000001"
        // becomes "sz".
        List<Stock> stocks = new ArrayList<>();
        for (String code : new String[] {"600519", "000001"}) {
            Stock stock = new Stock();
            stock.symbol = code;
            stock.market = code.startsWith("6") ? "sh" : "sz";
            stock.name = "Stock " + code;
            stocks.add(stock);
        }
        // The stocks are stored before MainActivity is built, so the me tab can count exactly
        // these two.
        OptionalStocks.INSTANCE.addStocks(RuntimeEnvironment.getApplication(), stocks);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Lets startup tasks posted to the main looper run before the tab is tapped.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tb_my).performClick();
        TextView count = main.findViewById(R.id.tv_optional_num);
        // Waits until the count reads "2", one for each stock added above.
        await(() -> "2".contentEquals(count.getText()));
        assertEquals("2", count.getText().toString());

        count.performClick();
        // The looper time lets a click handler that posts or delays its work start the activity
        // before the intent is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of matching tab 0.
        assertEquals(MainActivity.OPTIONAL_TAB_INDEX, opened.getIntExtra("selected_tab", -1));

        // Relaunching with the captured intent checks that the extra actually changes the tab
        // shown.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, opened).setup().visible().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Fragment shown = null;
        // Other tab fragments can be attached to fl_container but hidden, so only the fragment
        // there that is not hidden counts. The loop keeps the last such fragment.
        for (Fragment fragment : reopened.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == com.hyphenate.im.R.id.fl_container && !fragment.isHidden()) {
                shown = fragment;
            }
        }
        assertNotNull(shown);
        assertEquals(OptionalAndQuoteFragment.class, shown.getClass());
    }

    @Test
    public void theMyServicesGridShowsTheServedServicesAndOpensOne() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tb_my).performClick();
        // The null check covers the time before the me tab's layout exists. The wait ends once the
        // adapter holds 8 items, the cap applied to the 9 served entries.
        await(() -> main.findViewById(R.id.my_service) != null
                && ((RecyclerView) main.findViewById(R.id.my_service)).getAdapter().getItemCount() == 8);

        RecyclerView services = main.findViewById(R.id.my_service);
        // Measures and lays out the grid by hand (1080 px wide exactly, at most 2000 px high), so
        // that RecyclerView creates its child views. Without this, getChildCount would stay 0 and
        // the list of names would be empty.
        services.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        services.layout(0, 0, services.getMeasuredWidth(), services.getMeasuredHeight());
        // The grid's data must come from a request whose query names positionType=MY_SERVICE.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /rjhy-system/api/1/icon/get/apps?")
                && r.contains("positionType=MY_SERVICE")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_service_layout).getVisibility());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < services.getChildCount(); i++) {
            names.add(((TextView) services.getChildAt(i).findViewById(R.id.tag)).getText().toString());
        }
        // Lists the served order with "Ninth" missing.
        assertEquals(Arrays.asList("Funds", "Reports", "Radar", "Classroom", "Gifts", "Helper", "Calendar", "Survey"),
                names);

        services.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(FundSelectorMainActivity.class.getName(), opened.getComponent().getClassName());
        // The source query parameter of entry 0's route arrives as a string extra on the started
        // screen.
        assertEquals("mine_service", opened.getStringExtra("source"));
    }
}
