/*
 * Starts the main activity against a local backend and a real MQTT broker, then switches to the
 * quote tab. It searches the fragment tree until both the HS quote list and the main-inflow card
 * have views and the quotation connection is up. It then publishes two minutes of inflow data and
 * polls the main net inflow text until it reads the last minute's value.
 */
package com.sina.ggt.mqttprovider.quotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.AppInitializer;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.HSQuoteListFragment;
import com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.FragmentMainInflow;
import java.io.File;
import java.nio.charset.StandardCharsets;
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
 * The quotation MQTT connection: the HS quote page's market summary subscribes to the minute main
 * inflow of the Shanghai index, and the net inflow the broker pushes shows on its main-inflow card.
 * The broker is the local mosquitto that silver.mqtt names.
 */
@RunWith(RobolectricTestRunner.class)
public class MainInflowPushTest {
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
        // Defaults the broker only when none was given, and brokerSet records that tearDown must
        // clear it.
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
     * Depth-first search of a fragment tree that returns the first match or null. A fragment of
     * the wanted type counts only once it has a view; otherwise its children are searched too.
     * Child managers are entered only for added fragments.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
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
    public void aPushedMainInflowShowsOnTheHsMarketSummary() throws Exception {
        // The splash opens the MQTT connections when the app starts.
        AppInitializer.getInstance().connectMqttManagers();
        // One idle before the tab click, so work posted during setup runs first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.tv_quote).performClick();
        HSQuoteListFragment hs = null;
        FragmentMainInflow inflow = null;
        // Both fragments are looked up again each round, because they may appear only after the
        // quote tab is built; the loop stops after 100 rounds.
        for (int i = 0; i < 100 && !(QuotationConnectionManager.getInstance().isConnect() && hs != null
                && inflow != null); i++) {
            idle();
            hs = find(main.getSupportFragmentManager(), HSQuoteListFragment.class);
            inflow = find(main.getSupportFragmentManager(), FragmentMainInflow.class);
        }
        assertTrue("quotation connection to " + broker, QuotationConnectionManager.getInstance().isConnect());
        assertNotNull(hs);
        assertNotNull(inflow);
        // The net inflow text is read through the HS list's view, not the inflow fragment's.
        TextView mainNetInflow = hs.getView().findViewById(R.id.ftMainNetInflow);

        String push = "{\"cmd\":\"stock-selector-index-szzs-min\",\"data\":["
                + "{\"minTime\":1765846800000,\"netFlow\":-80000000.0,\"lastPx\":3871.2},"
                + "{\"minTime\":1765846860000,\"netFlow\":123456789.0,\"lastPx\":3872.5}]}";
        // A random client id keeps this publisher apart from the app's own quotation client.
        MqttClient publisher = new MqttClient(broker, UUID.randomUUID().toString(), new MemoryPersistence());
        publisher.connect();
        try {
            // Only the later entry counts: 123456789.0 / 100000000 = 1.2346, shown as 1.23亿, while
            // the earlier -80000000.0 would give -0.80亿. contentEquals compares with the
            // TextView's CharSequence directly, and publishing repeats on rounds 0, 5 … 95.
            for (int i = 0; i < 100 && !"1.23亿".contentEquals(mainNetInflow.getText()); i++) {
                if (i % 5 == 0) {
                    // Again until the page reacts: its subscription may still be on its way to the broker.
                    publisher.publish(QuotationConnectionApi.STOCK_SELECTOR_INDEX_SZZS_MIN,
                            push.getBytes(StandardCharsets.UTF_8), 1, false);
                }
                idle();
            }
        } finally {
            // Runs in finally, so the publisher is released even when the wait fails.
            publisher.disconnect();
            publisher.close();
        }
        // The last minute's net inflow, in 亿 with two decimals.
        assertEquals(backend.requests().toString(), "1.23亿", mainNetInflow.getText().toString());
    }
}
