package com.soltetec.newstar.module.quote.dragon.individual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * A stock's dragon-tiger page, opened with IndividualDragonActivity.start(context, stock, "winners_list") as the
 * institution list opens it for a tapped stock: it asks for the stock's listing days, picks the latest, and shows
 * that day's close and change from the stock's k-line list and the number of listings from that day's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class IndividualDragonActivityTest {
    private static final long EARLIER_DAY = 1765209600000L;
    private static final long LATEST_DAY = 1765468800000L;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        write(data, "GET/capital/api/1/dragons/tiger/stock/calendar/list.json",
                "{\"code\":1,\"data\":[" + EARLIER_DAY + "," + LATEST_DAY + "]}");
        write(data, "GET/capital/api/1/dragons/tiger/stock/kline/list.json", "{\"code\":1,\"data\":["
                + "{\"symbol\":\"600519\",\"market\":\"sh\",\"time\":\"" + EARLIER_DAY + "\",\"isDt\":1,"
                + "\"closePx\":\"1500.00\",\"rate\":-1.2,\"pxChangeRate\":-1.2},"
                + "{\"symbol\":\"600519\",\"market\":\"sh\",\"time\":\"" + LATEST_DAY + "\",\"isDt\":1,"
                + "\"closePx\":\"1650.5\",\"rate\":10.0,\"pxChangeRate\":10.0}"
                + "]}");
        write(data, "GET/capital/api/1/dragons/tiger/stock/abnormal/detail.json", "{\"code\":1,\"data\":{"
                + "\"ordinaryList\":[{\"buyBoList\":[],\"saleBoList\":[]},{\"buyBoList\":[],\"saleBoList\":[]}],"
                + "\"specialList\":[]}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theLatestListingDayIsShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Stock stock = new Stock();
        stock.name = "Moutai";
        stock.symbol = "600519";
        stock.market = "sh";
        IndividualDragonActivity.Companion.start(host, stock, "winners_list", "other", null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(IndividualDragonActivity.class.getName(), intent.getComponent().getClassName());
        IndividualDragonActivity activity = Robolectric.buildActivity(IndividualDragonActivity.class, intent)
                .setup().visible().get();

        TextView price = null;
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            price = activity.findViewById(R.id.tvPrice);
            if (price != null && price.getText().length() > 0 && text(activity, R.id.tvUpNum).length() > 0) {
                break;
            }
            sleep();
        }
        List<String> requests = backend.requests();
        assertTrue(requests.toString(), requests.contains(
                "GET /capital/api/1/dragons/tiger/stock/calendar/list?symbol=600519&market=sh"));
        assertTrue(requests.toString(), requests.contains(
                "GET /capital/api/1/dragons/tiger/stock/abnormal/detail?symbol=600519&market=sh&tradeDay=" + LATEST_DAY));
        assertEquals("Moutai", text(activity, R.id.stockName));
        assertEquals("600519.SH", text(activity, R.id.stockSymbol));
        assertEquals("1650.50", price.getText().toString());
        assertEquals("+10.00%", text(activity, R.id.tvSellPer));
        assertEquals("(共2条)", text(activity, R.id.tvUpNum));
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void write(File data, String path, String body) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}
