/*
 * Follows the path from the stock messages to their settings against a local backend serving three
 * JSON answers: the five push flags, the update reply and two followed columns. The test clicks
 * the title's right button on the stock message list, captures the started intent and builds the
 * settings activity from it. It waits for both loads before reading the switches and binding the
 * column rows. Finally it clicks the evening switch and waits for the update request that carries
 * every flag.
 */
package com.soltetec.newstar.module.message.setting;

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
import com.soltetec.newstar.module.message.Intelligent.StockMessageActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Stock messages → settings: the message settings show the server's five push switches and the followed columns with
 * their push state, and switching evening commentary on sends all five switches' new states.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {
    private static final String PUSH = "/rjhy-stock-diagnosis/api/1/push/automatically/android/";
    private static final String COLUMNS = "/rjhy-promotion-gateway/silver/api/1/android/news/imConcernList";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The flags feed the noon, evening, weekly, financial report and stock change switches;
        // the test expects on, off, on, off, on.
        write(data, "GET" + PUSH + "queryPushStatus.json", "{\"code\":1,\"data\":{\"isNoon\":1,\"isEvening\":0,"
                + "\"isWeekly\":1,\"isFinancialReport\":0,\"isStockChange\":1}}");
        // The update is also a GET, so its answer file uses the same GET prefix.
        write(data, "GET" + PUSH + "updatePushStatus.json", "{\"code\":1,\"msg\":\"ok\"}");
        // c-1 pushes and c-2 does not, which gives one checked row and one unchecked row.
        write(data, "GET" + COLUMNS + ".json", "{\"code\":1,\"data\":["
                + "{\"code\":\"c-1\",\"refType\":\"column\",\"isPushMsg\":1,\"name\":\"早盘必读\"},"
                + "{\"code\":\"c-2\",\"refType\":\"column\",\"isPushMsg\":0,\"name\":\"收评\"}]}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Bounded wait of at most 100 rounds of a 50 ms sleep and a 100 ms looper run, returning
     * without failing when rounds run out.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The row the list's adapter binds at a position. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // Binds a fresh holder for the position, so the values come from the adapter's data rather
        // than from laid-out children.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Binds a new row on each call, so name and pushed each read their own binding of the same
     * position.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    private static boolean pushed(RecyclerView list, int position) {
        return ((CheckBox) row(list, position).findViewById(R.id.cb_switch)).isChecked();
    }

    @Test
    public void theSettingsShowTheServersSwitchesAndSwitchingOneOnSendsThem() throws InterruptedException {
        // the message centre's smart-watch row: startActivity<StockMessageActivity>()
        StockMessageActivity messages = Robolectric.buildActivity(StockMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StockMessageActivity.class)).setup().get();
        // Robolectric only records the started intent, so the settings activity is built from that
        // intent by hand below.
        messages.findViewById(R.id.tv_title_right).performClick();
        Intent started = shadowOf(messages).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MessageSettingActivity.class.getName(), started.getComponent().getClassName());

        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class, started)
                .setup().visible().get();
        RecyclerView columns = settings.findViewById(R.id.rv_application_msg);
        CheckBox noon = settings.findViewById(R.id.cb_switch_noon);
        CheckBox evening = settings.findViewById(R.id.cb_switch_evening);
        // Waiting on noon as well as the column count makes the test wait for the push-status
        // answer, not only the column list.
        await(() -> columns.getAdapter().getItemCount() == 2 && noon.isChecked());

        assertTrue(noon.isChecked());
        assertFalse(evening.isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_switch_weekly)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.cb_switch_financial)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_switch_stock_change)).isChecked());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_application_msg).getVisibility());
        assertEquals(2, columns.getAdapter().getItemCount());
        assertEquals("早盘必读", name(columns, 0));
        assertTrue(pushed(columns, 0));
        assertEquals("收评", name(columns, 1));
        assertFalse(pushed(columns, 1));

        // Turning evening on changes one flag, so 1,0,1,0,1 becomes 1,1,1,0,1. The request sends
        // all five in that order, with token, serverId and the bundle id as appCode.
        evening.performClick();
        String update = "GET " + PUSH + "updatePushStatus?token=token-1&serverId=" + DeviceInfo2.getLegacyVersion()
                + "&appCode=" + DeviceInfo2.getBundleId() + "&isNoon=1&isEvening=1&isWeekly=1&isFinancialReport=0&isStockChange=1";
        // The update goes out asynchronously, so the test polls the recorded requests before
        // asserting; the request list doubles as the failure message.
        await(() -> backend.requests().contains(update));
        assertTrue(backend.requests().toString(), backend.requests().contains(update));
    }
}
