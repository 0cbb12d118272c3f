/*
 * Connects the app to an MQTT broker, publishes a stare signal from a separate client and checks
 * that the main screen drops down a StarePushDialogFragment card and that tapping it starts
 * QuotationDetailActivity with the right Stock. Each test gets its own backend and temporary
 * folder; silver.mqtt defaults to a local broker only when the run has not named one. The test
 * needs that broker to be running, since it polls until StareConnectionManager reports a
 * connection and asserts on it.
 */
package com.soltetec.newstar.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.dalvazo.staremarket.view.StarePushDialogFragment;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.mqttprovider.stare.StareConnectionManager;
import com.soltetec.newstar.module.AppInitializer;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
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
 * The stare push on the main screen: a hot-search signal that the broker pushes on the stare topic drops down as a
 * card naming the stock, the signal and its time; tapping the card opens that stock's detail page. The broker is the
 * local mosquitto that silver.mqtt names.
 */
@RunWith(RobolectricTestRunner.class)
public class MainStarePushTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /**
     * True only when setUp supplied the default broker address, so tearDown clears just what this
     * test set and leaves a run-wide silver.mqtt alone.
     */
    private boolean brokerSet;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
        if (System.getProperty("silver.mqtt") == null) {
            System.setProperty("silver.mqtt", "tcp://127.0.0.1:1883");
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
     * One wait step: 100 ms of main-looper time, then 50 ms of real time for the MQTT client
     * threads to deliver.
     */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }

    /**
     * A fragment counts as the card only once it has a view; one added but not yet created is
     * skipped, and null means no card yet.
     */
    private static StarePushDialogFragment card(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StarePushDialogFragment && fragment.getView() != null) {
                return (StarePushDialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void aPushedHotSignalShowsItsCardAndATapOpensTheStock() throws Exception {
        // The splash opens the MQTT connections when the app starts.
        AppInitializer.getInstance().connectMqttManagers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Up to 100 idle steps, about 5 s of real time, for the connection; the assertion after it
        // fails if the broker never answers.
        for (int i = 0; i < 100 && !StareConnectionManager.getInstance().isConnect(); i++) {
            idle();
        }
        assertTrue(StareConnectionManager.getInstance().isConnect());
        // Drains every intent the screen has started so far, so the next getNextStartedActivity
        // after the tap returns the card's own.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started on its own is not the card's doing
        }

        // The alarm is set to 10:30:00 today so both views can be checked against fixed text;
        // milliseconds are left as they are, which the minute-level display ignores.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 10);
        today.set(Calendar.MINUTE, 30);
        today.set(Calendar.SECOND, 0);
        long at = today.getTimeInMillis();
        String push = "{\"cmd\":\"inTrading\",\"data\":{\"alarmTime\":" + at + ",\"createTime\":" + at + ","
                + "\"market\":\"sh\",\"symbol\":\"600519\",\"name\":\"Kweichow Moutai\",\"typeName\":\"Rapid rise\","
                + "\"isHotSearch\":true}}";
        MqttClient publisher = new MqttClient(System.getProperty("silver.mqtt"), UUID.randomUUID().toString(), new MemoryPersistence());
        publisher.connect();
        try {
            // Publishes at i = 0, 5, 10 and so on, at most 20 times, with QoS 1 and no retain
            // flag, so a copy sent before the app has subscribed is followed by later ones until
            // the card appears.
            for (int i = 0; i < 100 && card(main) == null; i++) {
                if (i % 5 == 0) {
                    publisher.publish("silver_stock_watching", push.getBytes(StandardCharsets.UTF_8), 1, false);
                }
                idle();
            }
        } finally {
            // The publisher is disconnected and closed whether or not a card appeared.
            publisher.disconnect();
            publisher.close();
        }

        StarePushDialogFragment card = card(main);
        assertNotNull(card);
        assertEquals("10:30", ((TextView) card.getView().findViewById(R.id.stare_push_time)).getText().toString());
        assertEquals("股友都在查看《Kweichow Moutai》在10:30发出Rapid rise信号，具体详情请极速查看>",
                ((TextView) card.getView().findViewById(R.id.stare_push_content)).getText().toString());

        card.getView().findViewById(R.id.stare_push_container).performClick();
        idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(QuotationDetailActivity.class.getName(), opened.getComponent().getClassName());
        Stock stock = null;
        // Takes whichever extra holds a Stock without relying on its key; with several, the last
        // one read wins.
        for (String key : opened.getExtras().keySet()) {
            if (opened.getExtras().get(key) instanceof Stock) {
                stock = (Stock) opened.getExtras().get(key);
            }
        }
        assertNotNull(stock);
        assertEquals("600519", stock.symbol);
        assertEquals("sh", stock.market);
        assertEquals("Kweichow Moutai", stock.name);
    }
}
