/*
 * Opens a concept theme's stock list the way the concept list does and checks the request, the
 * title and the rows below the leaders. The first test builds the intent with
 * QuoteListActivity.buildIntent, polls the looper until the pager's RecyclerView has items, then
 * lays it out so its rows exist and can be read. The second test builds an intent by hand with an
 * empty theme list and taps the right arrow with real touch events, catching anything handed to
 * the uncaught handler.
 */
package com.soltetec.newstar.module.quote.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.StockTheme;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * A concept theme's stock list, opened as the concept list opens it (QuoteListActivity.buildIntent with the tapped
 * theme): the title names the theme, the server's stocks are asked for by the theme's code, and below the three
 * leaders the list shows the other stocks by change, largest first.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteListActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The request carries the theme id as a query, but the fixture path has none: the file
        // holds only the method and the path.
        File stocks = new File(data, "GET/svc-gmg-quote/api/1/theme/stocks/sina.json");
        stocks.getParentFile().mkdirs();
        // The six stocks are deliberately out of order by profit, so the expected rows can only
        // come from sorting by change.
        Files.write(stocks.toPath(), ("{\"result\":{\"status\":{\"code\":0},\"data\":["
                + "{\"name\":\"Alpha\",\"marketCode\":\"sh600001\",\"lastPrice\":10.5,\"profit\":0.0312},"
                + "{\"name\":\"Delta\",\"marketCode\":\"sz000004\",\"lastPrice\":7.25,\"profit\":0.0123},"
                + "{\"name\":\"Beta\",\"marketCode\":\"sh600002\",\"lastPrice\":20.0,\"profit\":0.0521},"
                + "{\"name\":\"Echo\",\"marketCode\":\"sz000005\",\"lastPrice\":3.1,\"profit\":-0.0087},"
                + "{\"name\":\"Gamma\",\"marketCode\":\"sh600003\",\"lastPrice\":5.0,\"profit\":0.0415},"
                + "{\"name\":\"Foxtrot\",\"marketCode\":\"sz000006\",\"lastPrice\":12.0,\"profit\":0.0201}"
                + "]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aThemeListsItsStocksByChangeBelowTheLeaders() {
        StockTheme theme = new StockTheme();
        theme.id = "T1001";
        theme.name = "Robotics";
        Intent intent = QuoteListActivity.buildIntent(RuntimeEnvironment.getApplication(), theme);
        QuoteListActivity activity = Robolectric.buildActivity(QuoteListActivity.class, intent).setup().get();

        RecyclerView list = null;
        // Polls up to 100 times with 100 ms of looper each, stopping once the pager holds a
        // RecyclerView whose adapter has items.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list = activity.viewPager.findViewById(R.id.recycler_view);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                break;
            }
        }
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /svc-gmg-quote/api/1/theme/stocks/sina?id=T1001"));
        assertEquals("Robotics", ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());

        // A RecyclerView creates its child rows only on layout, so it is measured and laid out at
        // a fixed 1080 by 1920 before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // By profit the order is Beta 0.0521, Gamma 0.0415, Alpha 0.0312, Foxtrot 0.0201, Delta
        // 0.0123, Echo -0.0087; the first three are the leaders, leaving three rows, and profit
        // 0.0201 shows as +2.01%.
        assertEquals(3, ((QuoteListAdapter) list.getAdapter()).getData().size());
        String[] names = {"Foxtrot", "Delta", "Echo"};
        String[] percents = {"+2.01%", "+1.23%", "-0.87%"};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(percents[i], ((TextView) row.findViewById(R.id.tv_percent)).getText().toString());
        }
    }

    @Test
    public void anEmptyThemeListDisablesTheRightArrowSoTappingItDoesNothing() {
        // Built by hand rather than through buildIntent, so the theme list can be empty with
        // position 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteListActivity.class);
        intent.putExtra("stock_theme_position", 0);
        intent.putParcelableArrayListExtra("stock_list", new ArrayList<StockTheme>());
        QuoteListActivity activity = Robolectric.buildActivity(QuoteListActivity.class, intent).setup().get();

        View right = activity.findViewById(R.id.iv_sliding_right);
        // The click handler runs through Rx, which hands a failure to the uncaught handler (a crash on a device).
        List<Throwable> uncaught = new ArrayList<>();
        // The previous default handler is kept and put back in the finally block, so the capture
        // never outlives this test.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            long now = SystemClock.uptimeMillis();
            // A down and an up 50 ms apart go through the view's own touch handling, the same path
            // a finger takes, rather than performClick.
            right.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            right.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
            ShadowLooper.idleMainLooper();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertTrue(uncaught.toString(), uncaught.isEmpty());
        // With no themes to move to, the arrow is disabled.
        assertFalse(right.isEnabled());
    }
}
