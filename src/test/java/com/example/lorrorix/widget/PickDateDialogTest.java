/*
 * Opens the orders list the way a position's buy would, then exercises that list's date picker
 * with real touch events. Once the list shows the single served order, the test finds the
 * QueryDelegateFragment, checks that its date field starts at today, clicks it and finds the
 * PickDateDialog by its "pickDate" tag. It collects the dialog's visible WheelViews, drags the
 * first one back one item with dragToPrevious, and confirms. It then expects the field to read the
 * new range, and the backend to log a fresh orders request after the count taken before the
 * change.
 */
package com.example.lorrorix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.contrarywind.view.WheelView;
import com.example.lorrorix.LorroRixActivity;
import com.example.lorrorix.R;
import com.example.lorrorix.queryorder.QueryDetailActivity;
import com.example.lorrorix.queryorder.QueryOperationFragment;
import com.example.lorrorix.queryorder.delegate.QueryDelegateFragment;
import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The date picker of the query pages' orders entry: the user turns the year wheel of the start date back one year
 * and confirms; the page shows the picked range and asks the server for the orders again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
// the date wheels size their items from the font's metrics, which only the native graphics measure
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickDateDialogTest {
    /**
     * Common prefix of the trade calls, with no leading slash, so it also forms the response
     * file's path.
     */
    private static final String TRADE = "rjhy-promotion-gateway/popularize/api/1/trade/android/";

    /**
     * Class-level folder, because the single backend serving from it runs for the whole class.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        File file = new File(data, "POST/" + TRADE + "delegate/log.json");
        file.getParentFile().mkdirs();
        // One fully dealt order is enough: the test only needs the list to finish loading before
        // the date change and a new request to follow it.
        Files.write(file.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"id\":\"o-1\",\"market\":\"sh\",\"stockCode\":\"600000\",\"stockName\":\"浦发银行\",\"planTradeNum\":200,"
                + "\"planTradePrice\":10.5,\"dealNum\":200,\"dealPrice\":10.48,\"createTime\":1765848600000,"
                + "\"tradeStatus\":1,\"tradeWay\":0,\"updateTime\":1765848600000}]}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // The app is pointed at this backend's url(); tearDown clears the property after the last
        // test.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls at most 100 rounds of a 50 ms sleep plus 100 ms of main-looper time, then returns
     * silently and leaves the verdict to the caller's assertions.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Depth-first search that appends WheelViews in layout order and does not search inside a
     * wheel. Only the wheel's own visibility is checked: a wheel that is not VISIBLE is skipped,
     * but the visibility of its parents is not.
     */
    private static void collectWheels(View view, List<WheelView> found) {
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), found);
            }
        }
    }

    /** A slow drag of the wheel downwards until the previous item is centred, then released: the wheel settles there. */
    private static void dragToPrevious(WheelView wheel) {
        // Remembers the starting item so the loop can stop as soon as the wheel moves off it.
        int from = wheel.getCurrentItem();
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px from the top of the wheel, with x fixed at 10.
        float y = 10;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Each step moves 2 px further down, 50 ms after the previous event. The loop stops once
        // the current item changes, or after 200 steps, which is 400 px of travel.
        for (int step = 1; step <= 200 && wheel.getCurrentItem() == from; step++) {
            y += 2;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 50, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // The release is stamped 20 s after the down, later than any move (the last can be at most
        // 10 s in), so it follows all of them in time.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20000, MotionEvent.ACTION_UP, 10, y, 0));
        // Runs 2 seconds of main-looper time so the wheel's settling after release completes
        // before its item is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void aPickedStartDateReachesTheOrdersPageAndItsRequest() throws InterruptedException {
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        UserHelper.getInstance().login(user, false);
        // As a position row's buy opens simulated trading; its query page's orders entry opens the orders list.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        Stock stock = new Stock();
        stock.symbol = "600000";
        stock.name = "浦发银行";
        stock.market = "SH";
        LorroRixActivity.Companion.startWithDetails(mine, 0, stock, "mySimulate", "type_simulate_trade", "", -1);
        LorroRixActivity trading = Robolectric.buildActivity(LorroRixActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        View query = null;
        for (Fragment fragment : trading.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QueryOperationFragment) {
                query = fragment.requireView();
            }
        }
        assertNotNull("no query page", query);
        query.findViewById(R.id.layout_delegate).performClick();
        Intent started = shadowOf(trading).getNextStartedActivity();
        QueryDetailActivity screen = Robolectric.buildActivity(QueryDetailActivity.class, started).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits for the single served order, so the page has finished its first load before the
        // date is changed.
        await(() -> list.getChildCount() == 1);
        assertEquals(backend.requests().toString(), 1, list.getChildCount());

        // Takes the last QueryDelegateFragment attached to the detail screen; page stays null if
        // there is none.
        QueryDelegateFragment page = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QueryDelegateFragment) {
                page = (QueryDelegateFragment) fragment;
            }
        }
        assertNotNull("no orders page", page);
        // Formats dates with the pattern and default locale the field is expected to use. today is
        // read once and reused for both ends of the range.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar today = Calendar.getInstance();
        TextView dateSelect = page.requireView().findViewById(R.id.date_select);
        assertEquals(day.format(today.getTime()), dateSelect.getText().toString());
        // Records how many requests exist so far, so only those made after the date change are
        // checked at the end.
        int before = backend.requests().size();

        dateSelect.performClick();
        // Lets the dialog's fragment transaction run so findFragmentByTag can see it.
        ShadowLooper.idleMainLooper();
        // The page shows the dialog through its parent fragment manager, not its own.
        Fragment shown = page.getParentFragmentManager().findFragmentByTag("pickDate");
        assertTrue("no date dialog", shown instanceof PickDateDialog);
        PickDateDialog dialog = (PickDateDialog) shown;
        View dialogView = dialog.requireView();
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(dialogView.findViewById(R.id.timepicker_container), wheels);
        // Exactly three visible wheels must be found, and the first in layout order is taken as
        // the year wheel.
        assertEquals("year, month and day wheels", 3, wheels.size());
        WheelView year = wheels.get(0);
        int yearBefore = year.getCurrentItem();
        // the start tab is active: turn its year wheel back by one item
        dragToPrevious(year);
        // The year wheel must have moved back exactly one item: for example, a wheel at item 5
        // must now be at item 4.
        assertEquals(yearBefore - 1, year.getCurrentItem());

        // The expected start date is today moved back one year, in the field's format;
        // tv_begin_time must show it before confirming.
        Calendar start = (Calendar) today.clone();
        start.add(Calendar.YEAR, -1);
        assertEquals(day.format(start.getTime()),
                ((TextView) dialogView.findViewById(R.id.tv_begin_time)).getText().toString());
        // Confirming closes the picker and applies the range to the orders page.
        dialogView.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Waits until the backend logs at least one request beyond the count taken before the
        // click.
        await(() -> backend.requests().size() > before);

        // The field now shows the start and end dates joined by " 至 ", with today as the end.
        assertEquals(day.format(start.getTime()) + " 至 " + day.format(today.getTime()), dateSelect.getText().toString());
        // Only the new requests are searched, so the list's first load cannot satisfy the check.
        List<String> asked = backend.requests().subList(before, backend.requests().size());
        assertTrue(asked.toString(), asked.contains("POST /" + TRADE + "delegate/log"));
    }
}
