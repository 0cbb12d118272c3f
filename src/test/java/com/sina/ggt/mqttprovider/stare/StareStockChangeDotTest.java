/*
 * Adds one stock to the watch list, then starts the main activity against a local backend and a
 * real MQTT broker. It opens the quote tab and waits until the list fragment has a view and the
 * stare connection is up. A click on the message icon clears the dot. A stock-change push for the
 * watched stock is then published repeatedly until the dot is visible again.
 */
package com.sina.ggt.mqttprovider.stare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.AppInitializer;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.newstar.module.quote.quote.quotelist.QuoteListFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The stare (stock-watching) MQTT connection: the quote tab listens for stock changes, and when the
 * broker pushes a change of a stock on the user's watch list, the tab's message icon gets its dot
 * again after the user has cleared it.
 * The broker is the local mosquitto that silver.mqtt names.
 */
@RunWith(RobolectricTestRunner.class)
public class StareStockChangeDotTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private String broker;
    private boolean brokerSet;

    @Before
    public void setUp() throws Exception {
        // This test writes no canned responses into the data folder.
        File data = folder.newFolder("data");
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

    /**
     * Depth-first search like the one in the main-inflow test, but a fragment of the wanted type
     * matches even without a view, so the caller checks getView itself. Child managers are entered
     * only for added fragments.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }

    @Test
    public void aPushedChangeOfAWatchedStockShowsTheDotOnTheQuoteTab() throws Exception {
        // The watched stock is stored before the MQTT connections open and before the page is
        // built; its symbol 600519 is the one the push names.
        Stock watched = new Stock();
        watched.name = "贵州茅台";
        watched.market = "sh";
        watched.symbol = "600519";
        watched.exchange = "SHA";
        OptionalManager.addStocks(Collections.singletonList(watched));

        // The splash opens the MQTT connections when the app starts.
        AppInitializer.getInstance().connectMqttManagers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One idle before the tab click, so work posted during setup runs first.
        idle();
        main.findViewById(R.id.tv_quote).performClick();
        QuoteListFragment quotes = null;
        // Up to 100 rounds until the connection is up and the fragment has a view; the fragment is
        // looked up again each round until then.
        for (int i = 0; i < 100 && !(StareConnectionManager.getInstance().isConnect() && quotes != null
                && quotes.getView() != null); i++) {
            idle();
            quotes = find(main.getSupportFragmentManager(), QuoteListFragment.class);
        }
        assertTrue("stare connection to " + broker, StareConnectionManager.getInstance().isConnect());
        assertNotNull(quotes);
        // The user opens the stock changes from the tab's message icon: the dot is cleared.
        quotes.getView().findViewById(R.id.iv_message).performClick();
        // The dot is looked up after the click, so the GONE check sees the state the click left.
        View dot = quotes.getView().findViewById(R.id.iv_message_dot);
        assertEquals(View.GONE, dot.getVisibility());

        String push = "{\"cmd\":\"stockChange\",\"data\":{\"market\":\"SH\",\"symbol\":\"600519\",\"name\":\"贵州茅台\","
                + "\"typeName\":\"火箭发射\"}}";
        // A random client id keeps this publisher apart from the app's own stare client.
        MqttClient publisher = new MqttClient(broker, UUID.randomUUID().toString(), new MemoryPersistence());
        publisher.connect();
        try {
            // Polls until the dot is visible. On rounds 0, 5 … 95 it publishes to the topic that
            // StareTopic.getStockChangeTopicClient returns.
            for (int i = 0; i < 100 && dot.getVisibility() != View.VISIBLE; i++) {
                if (i % 5 == 0) {
                    // Again until the tab reacts: its subscription may still be on its way to the broker.
                    publisher.publish(StareTopic.getStockChangeTopicClient(), push.getBytes(StandardCharsets.UTF_8), 1, false);
                }
                idle();
            }
        } finally {
            // Runs in finally, so the publisher is released even when the wait fails.
            publisher.disconnect();
            publisher.close();
        }
        assertEquals(View.VISIBLE, dot.getVisibility());
    }
}
