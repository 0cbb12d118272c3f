package com.dalvazo.staremarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.AppInitializer;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.mqttprovider.stare.StareConnectionManager;
import localbackend.LocalBackend;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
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
 * The stare screen opens on its hot-stock tab, which asks the server for the hot-searched stocks' unusual moves and
 * lists each move as a row reading the stock's name followed by the move's description. Moves of hot-searched stocks
 * that the broker pushes later (topic silver_stock_watching, the local mosquitto that silver.mqtt names) wait behind
 * the tips bar until it is tapped, then go on top of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class StareActivityTest {
    private static final String HOT_PATH = "/rjhy-promotion-gateway/silver/api/silver/1/android/hot/search/abnormal";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private String broker;
    private boolean brokerSet;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File hot = new File(data, "POST" + HOT_PATH + ".json");
        hot.getParentFile().mkdirs();
        Files.write(hot.toPath(), ("{\"code\":1,\"data\":["
                + "{\"alarmTime\":1765856400000,\"market\":\"sh\",\"symbol\":\"600519\",\"name\":\"贵州茅台\","
                + "\"description\":\"快速拉升，涨幅2.05%\",\"typeName\":\"快速拉升\",\"typeDirection\":\"up\",\"isHotSearch\":true},"
                + "{\"alarmTime\":1765856100000,\"market\":\"sz\",\"symbol\":\"000001\",\"name\":\"平安银行\","
                + "\"description\":\"大笔卖出\",\"typeName\":\"大笔卖出\",\"typeDirection\":\"down\",\"isHotSearch\":true}]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        broker = System.getProperty("silver.mqtt");
        if (broker == null) {
            broker = "tcp://127.0.0.1:1883";
            System.setProperty("silver.mqtt", broker);
            brokerSet = true;
        }
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        if (brokerSet) {
            System.clearProperty("silver.mqtt");
        }
        backend.stop();
    }

    @Test
    public void theHotTabListsTheServersUnusualMoves() throws Exception {
        StareActivity activity = open();
        RecyclerView list = waitForRows(activity, 2);
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + HOT_PATH));
        assertNotNull("hot tab list", list);
        assertEquals("贵州茅台快速拉升，涨幅2.05%", signal(list.getChildAt(0)));
        assertEquals("平安银行大笔卖出", signal(list.getChildAt(1)));
    }

    @Test
    public void aPushedHotMoveGoesOnTopOfTheListWhenTheTipsAreTapped() throws Exception {
        // The splash opens the MQTT connections when the app starts.
        AppInitializer.getInstance().connectMqttManagers();
        StareActivity activity = open();
        RecyclerView list = waitForRows(activity, 2);
        assertNotNull("hot tab list", list);
        View tips = tipsOf(list);
        assertEquals(View.GONE, tips.getVisibility());

        String push = "{\"cmd\":\"inTrading\",\"data\":{\"alarmTime\":1765856700000,\"market\":\"sz\",\"symbol\":\"300750\","
                + "\"name\":\"宁德时代\",\"description\":\"封涨停板\",\"typeName\":\"封涨停板\",\"typeDirection\":\"up\","
                + "\"isHotSearch\":true}}";
        MqttClient publisher = new MqttClient(broker, UUID.randomUUID().toString(), new MemoryPersistence());
        publisher.connect();
        try {
            for (int i = 0; i < 100 && tips.getVisibility() != View.VISIBLE; i++) {
                if (i % 5 == 0) {
                    // Again until the tab reacts: its subscription may still be on its way to the broker.
                    publisher.publish("silver_stock_watching", push.getBytes(StandardCharsets.UTF_8), 1, false);
                }
                idle();
            }
        } finally {
            publisher.disconnect();
            publisher.close();
        }
        assertTrue("stare connection to " + broker, StareConnectionManager.getInstance().isConnect());
        assertEquals(View.VISIBLE, tips.getVisibility());
        // the pushed move waits behind the tips: the list is as the server sent it
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals("贵州茅台快速拉升，涨幅2.05%", signal(list.getChildAt(0)));

        tips.performClick();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals("宁德时代封涨停板", signal(list.getChildAt(0)));
        assertEquals("贵州茅台快速拉升，涨幅2.05%", signal(list.getChildAt(1)));
        assertEquals("平安银行大笔卖出", signal(list.getChildAt(2)));
    }

    private static StareActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StareActivity.class).putExtra("source", "home");
        return Robolectric.buildActivity(StareActivity.class, intent).setup().visible().get();
    }

    /** Runs the app until the shown stare list has the rows (or 10 s pass). */
    private static RecyclerView waitForRows(StareActivity activity, int rows) throws InterruptedException {
        RecyclerView list = null;
        for (int i = 0; i < 100 && (list == null || list.getChildCount() < rows); i++) {
            idle();
            list = findShownList(activity.getWindow().getDecorView());
        }
        return list;
    }

    /** Main-looper time plus real time for the broker and the server on their own threads. */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }

    /** The tips bar of the list's tab. */
    private static View tipsOf(View list) {
        View tab = list;
        while (tab.findViewById(R.id.stare_tips_view) == null) {
            tab = (View) tab.getParent();
        }
        return tab.findViewById(R.id.stare_tips_view);
    }

    private static String signal(View row) {
        TextView signal = row.findViewById(R.id.share_item_signal);
        assertNotNull(signal);
        return signal.getText().toString();
    }

    /** The shown stare list (the current tab's). */
    private static RecyclerView findShownList(View view) {
        if (view instanceof RecyclerView && view.getId() == R.id.stare_recycler_view && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findShownList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
