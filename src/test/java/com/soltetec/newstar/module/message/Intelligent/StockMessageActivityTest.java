/*
 * Drives the stock message list against a local backend that answers from JSON files in a
 * temporary folder. setUp pins the default time zone, writes the canned page of two messages,
 * starts the backend, points the app at it through the silver.server property and logs a user in.
 * tearDown undoes the property, the backend and the zone. The test opens the activity, pumps the
 * main looper until the adapter holds its rows, checks the request the list sent, then binds each
 * row by hand to read its texts and visibilities.
 */
package com.soltetec.newstar.module.message.Intelligent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import app.util2.DeviceInfo2;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TimeZone;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The message centre's smart-watch row opens the stock messages: they list the server's automatic stock messages (an
 * empty one with the "more" prompt), the date shown once per day and the time per message.
 */
@RunWith(RobolectricTestRunner.class)
public class StockMessageActivityTest {
    /**
     * Path prefix shared by the expected request and the answer file's name; it ends in a slash so
     * the endpoint name is appended directly.
     */
    private static final String PUSH = "/rjhy-stock-diagnosis/api/1/push/automatically/android/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /**
     * The default zone found before the test, put back in tearDown because the default is JVM-wide
     * and later tests would otherwise run in China time.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // the rows format times in the phone's zone: a phone in China
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        File data = folder.newFolder("data");
        // 1700000000000 ms is 2023-11-15 06:13 in China; the second message is a minute later that day
        write(data, "GET" + PUSH + "count.json", "{\"code\":1,\"total\":\"2\",\"data\":["
                + "{\"id\":\"m1\",\"messageTitle\":\"盯盘精灵\",\"messageContent\":\"贵州茅台 快速拉升 2.1%\",\"createTime\":1700000000000},"
                + "{\"id\":\"m2\",\"messageTitle\":\"盯盘精灵\",\"messageContent\":\"\",\"createTime\":1700000060000}]}");
        // The answer file is written before the backend starts, and the property is set before any
        // activity is built, so the list's first page request meets the canned answer.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // Logging in before the activity opens is what puts token-1 into the list request checked
        // below.
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
        TimeZone.setDefault(zone);
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls the condition up to 100 times. Each round sleeps 50 ms so the backend's answer can
     * arrive off the main thread, then runs the main looper 100 ms ahead so posted callbacks
     * execute. When rounds run out it returns without failing and leaves the assertions to report.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /** The row the list's adapter binds at a position. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // getAdapter returns a wildcard type, so it is cast to accept a plain ViewHolder. Binding
        // a fresh holder yields the row's content whether or not the list has laid that row out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static StockMessageActivity open() {
        // the message centre's row: startActivity<StockMessageActivity>()
        return Robolectric.buildActivity(StockMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StockMessageActivity.class)).setup().visible().get();
    }

    @Test
    public void theStockMessagesListTheServersMessagesWithTheDateOncePerDay() throws InterruptedException {
        StockMessageActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view_push_message);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // The recorded requests are the failure message, so a mismatch shows what was actually
        // sent; the query asks for page 1 with ten items.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + PUSH
                + "count?token=token-1&serverId=" + DeviceInfo2.getLegacyVersion() + "&pageNo=1&pageSize=10"));
        assertEquals(3, list.getAdapter().getItemCount()); // two messages and the footer
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("贵州茅台 快速拉升 2.1%", text(first, R.id.tv_content).getText().toString());
        // The second message's content is empty, so its row shows the prompt text instead.
        assertEquals("点击查看更多内容", text(second, R.id.tv_content).getText().toString());
        assertEquals(View.GONE, text(first, R.id.tv_title).getVisibility());
        assertEquals("2023-11-15", text(first, R.id.tv_month_day_time).getText().toString());
        assertEquals(View.VISIBLE, text(first, R.id.tv_month_day_time).getVisibility());
        assertEquals("06:13", text(first, R.id.tv_hour_minutes_time).getText().toString());
        // Both messages fall on the same day, so only the first row shows the date while each row
        // keeps its own time: 1700000060000 minus 1700000000000 is 60000 ms, one minute, so 06:13
        // is followed by 06:14.
        assertEquals(View.GONE, text(second, R.id.tv_month_day_time).getVisibility());
        assertEquals(View.VISIBLE, text(second, R.id.tv_hour_minutes_time).getVisibility());
        assertEquals("06:14", text(second, R.id.tv_hour_minutes_time).getText().toString());
    }
}
