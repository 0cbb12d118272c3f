/*
 * Opens IndividualDragonActivity for a stock built in the test, against a class-wide LocalBackend.
 * That backend serves the listing calendar, the k-line list and the abnormal-detail fixtures.
 * openLoaded waits until the price and the listing count are bound. One test checks the requests
 * sent for the latest listing day and the values shown for it. The other opens the calendar
 * dialog, reads its wheel of days, turns the wheel to the earlier day and confirms. It then checks
 * the shown date and the detail request for that day.
 */
package com.soltetec.newstar.module.quote.dragon.individual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.soltetec.newstar.module.quote.dragon.home.widget.wheel.RecyclerWheelPicker;
import com.soltetec.newstar.module.quote.dragon.individual.dialog.IDTimeSelectDialog;
import java.text.SimpleDateFormat;
import java.util.Locale;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import widget.wheel.WheelAdapter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A stock's dragon-tiger page, opened with IndividualDragonActivity.start(context, stock, "winners_list") as the
 * institution list opens it for a tapped stock: it asks for the stock's listing days, picks the latest, and shows
 * that day's close and change from the stock's k-line list and the number of listings from that day's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class IndividualDragonActivityTest {
    /**
     * Two listing days as epoch milliseconds, used both in the fixtures and in the expected
     * requests and wheel labels.
     */
    private static final long EARLIER_DAY = 1765209600000L;
    private static final long LATEST_DAY = 1765468800000L;

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first reads for the whole run. */
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The calendar serves the earlier day first. The test expects the page to pick the latest
        // day and the wheel to list it first, which means the order is reversed for display.
        File data = folder.newFolder("data");
        write(data, "GET/capital/api/1/dragons/tiger/stock/calendar/list.json",
                "{\"code\":1,\"data\":[" + EARLIER_DAY + "," + LATEST_DAY + "]}");
        // The page reads the close and change for a day from the k-line entry whose time matches
        // it. For the latest day, "1650.5" shows as "1650.50" and 10.0 shows as "+10.00%".
        write(data, "GET/capital/api/1/dragons/tiger/stock/kline/list.json", "{\"code\":1,\"data\":["
                + "{\"symbol\":\"600519\",\"market\":\"sh\",\"time\":\"" + EARLIER_DAY + "\",\"isDt\":1,"
                + "\"closePx\":\"1500.00\",\"rate\":-1.2,\"pxChangeRate\":-1.2},"
                + "{\"symbol\":\"600519\",\"market\":\"sh\",\"time\":\"" + LATEST_DAY + "\",\"isDt\":1,"
                + "\"closePx\":\"1650.5\",\"rate\":10.0,\"pxChangeRate\":10.0}"
                + "]}");
        // Two entries in ordinaryList produce the count "(共2条)". The buy and sale lists are left
        // empty, since only the count is checked.
        write(data, "GET/capital/api/1/dragons/tiger/stock/abnormal/detail.json", "{\"code\":1,\"data\":{"
                + "\"ordinaryList\":[{\"buyBoList\":[],\"saleBoList\":[]},{\"buyBoList\":[],\"saleBoList\":[]}],"
                + "\"specialList\":[]}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theLatestListingDayIsShown() {
        IndividualDragonActivity activity = openLoaded();
        List<String> requests = backend.requests();
        // The calendar request carries only the symbol and the market. The detail request adds
        // tradeDay, set to the latest day's milliseconds as served.
        assertTrue(requests.toString(), requests.contains(
                "GET /capital/api/1/dragons/tiger/stock/calendar/list?symbol=600519&market=sh"));
        assertTrue(requests.toString(), requests.contains(
                "GET /capital/api/1/dragons/tiger/stock/abnormal/detail?symbol=600519&market=sh&tradeDay=" + LATEST_DAY));
        assertEquals("Moutai", text(activity, R.id.stockName));
        // The symbol line joins the stock's symbol with its market in upper case, giving
        // "600519.SH".
        assertEquals("600519.SH", text(activity, R.id.stockSymbol));
        assertEquals("1650.50", text(activity, R.id.tvPrice));
        assertEquals("+10.00%", text(activity, R.id.tvSellPer));
        assertEquals("(共2条)", text(activity, R.id.tvUpNum));
    }

    @Test
    public void theCalendarPickerLoadsThePickedDay() throws Exception {
        IndividualDragonActivity activity = openLoaded();
        // The 300 ms idle lets the click show IDTimeSelectDialog before the fragment tree is
        // searched.
        activity.findViewById(R.id.tvCalendar).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        IDTimeSelectDialog dialog = null;
        // The dialog is looked for one level down, among the child fragments of each top-level
        // fragment. If several match, the last one found wins.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof IDTimeSelectDialog) {
                    dialog = (IDTimeSelectDialog) child;
                }
            }
        }
        assertTrue("the picker opens", dialog != null && dialog.getDialog().isShowing());
        // the wheel lists the listing days, latest first
        RecyclerWheelPicker<?> wheel = dialog.getDialog().findViewById(R.id.wheelDialog);
        WheelAdapter<?> days = wheel.getAdapter();
        // The wheel holds exactly the two served days, with no duplicates and no filler rows.
        assertEquals(2, days.getDataCount());
        // The same pattern and locale are used to build the expected wheel labels and the expected
        // request day. format uses the JVM's default time zone.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        assertEquals(day.format(LATEST_DAY), ((app.index.IndexBean) days.getItem(0)).getText());
        assertEquals(day.format(EARLIER_DAY), ((app.index.IndexBean) days.getItem(1)).getText());

        // tapping the earlier day's row turns the wheel to it; confirming reloads the page for that day
        androidx.recyclerview.widget.RecyclerView rows = wheel.getWheelView();
        View earlierRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Finds the wheel row whose label reads the earlier day. A row without that view, or
            // with another date, is skipped.
            TextView label = rows.getChildAt(i).findViewById(13415);
            if (label != null && day.format(EARLIER_DAY).contentEquals(label.getText())) {
                earlierRow = rows.getChildAt(i);
            }
        }
        assertTrue("the wheel shows the earlier day", earlierRow != null && earlierRow.isShown());
        // The tap turns the wheel to that row. The 500 ms idle lets the turn settle before the
        // tvSure confirmation is clicked.
        earlierRow.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        dialog.getDialog().findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Confirming removes the dialog from its fragment manager.
        assertTrue(!dialog.isAdded());
        // the page shows the picked day and asks for its listing (the day is sent as the start of the shown date)
        assertEquals(day.format(EARLIER_DAY), text(activity, R.id.tvCalendar));
        // The expected tradeDay is the earlier day formatted to a date and parsed back. That is
        // the start of the shown date in the default time zone, so it can differ from EARLIER_DAY
        // itself.
        String detail = "GET /capital/api/1/dragons/tiger/stock/abnormal/detail?symbol=600519&market=sh&tradeDay="
                + day.parse(day.format(EARLIER_DAY)).getTime();
        // Waits at most 100 rounds of a 100 ms idle plus a 20 ms sleep for that exact request to
        // appear in the backend log.
        for (int i = 0; i < 100 && !backend.requests().contains(detail); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep();
        }
        assertTrue(backend.requests().toString(), backend.requests().contains(detail));
    }

    private IndividualDragonActivity openLoaded() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the name, symbol and market are set. They supply the shown name, the shown symbol
        // and the query parameters of every request.
        Stock stock = new Stock();
        stock.name = "Moutai";
        stock.symbol = "600519";
        stock.market = "sh";
        // The intent fired from the host is read back from its shadow and used to build the page
        // under test.
        IndividualDragonActivity.Companion.start(host, stock, "winners_list", "other", null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(IndividualDragonActivity.class.getName(), intent.getComponent().getClassName());
        IndividualDragonActivity activity = Robolectric.buildActivity(IndividualDragonActivity.class, intent)
                .setup().visible().get();

        TextView price = null;
        // Waits at most 150 rounds, stopping once both the price and the listing count have text,
        // so both the k-line and the detail responses are bound. The method returns the activity
        // either way, and the callers' assertions report anything missing.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            price = activity.findViewById(R.id.tvPrice);
            if (price != null && price.getText().length() > 0 && text(activity, R.id.tvUpNum).length() > 0) {
                break;
            }
            sleep();
        }
        return activity;
    }

    /**
     * Returns an empty string when the view is absent, so the polling condition in openLoaded can
     * read tvUpNum before it exists without throwing.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Gives background work real time between looper idles. An interruption fails the test as an
     * AssertionError.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates parent folders for the method/path layout and writes the body as UTF-8.
     */
    private static void write(File data, String path, String body) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}
