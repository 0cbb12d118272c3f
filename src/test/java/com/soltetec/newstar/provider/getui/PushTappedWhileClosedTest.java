/*
 * Follows a push tapped while no screen of the app is open. The push service turns a Getui
 * transmission into a notification, and sending its content intent records a start of
 * SplashActivity. The splash is then built from that recorded intent and polled until it starts
 * the stock's detail page and finishes. One local backend serves the whole class from a data
 * folder filled before it starts, and each test points the app at it through the silver.server
 * property. receivePush and assertOpensPudongBank hold the checks on the notification and on the
 * opened page.
 */
package com.soltetec.newstar.provider.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import app.util.MmkvUtils;
import app.util2.UserProtocolHelper;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.splash.SplashActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A push tapped while the app is closed: the push service shows the notification; tapping it starts the app at its
 * launcher (SplashActivity, marked as coming from a notification), and the splash then opens the page that the
 * payload's link names (here a stock's detail page) and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTappedWhileClosedTest {
    // One backend for the class: the app keeps its Retrofit services for the whole run.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by every test in the class: it is started once in startBackend and stopped once in
     * stopBackend.
     */
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The file's path is the request's method followed by its URL path, which is how the local
        // backend finds the answer to a request. The served protocolVersion "1" matches the "1"
        // the test stores as key_privacy_version, so the stored agreement is for the current
        // terms.
        File privacy = new File(data, "POST/rjhy-system/api/1/app/protocol/config/latest/list.json");
        // Creates the POST/... directories first, because Files.write fails when the parent
        // directory is missing.
        privacy.getParentFile().mkdirs();
        Files.write(privacy.toPath(), "{\"code\":1,\"data\":[{\"protocolVersion\":\"1\"}]}".getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Set before each test so that app code run during the test reads the backend's URL.
        // tearDown clears it so it does not reach other test classes run in the same JVM.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    /** The push service gets a Getui transmission whose link names Pudong Bank's detail page. */
    private static Notification receivePush(Application app) {
        GTTransmitMessage message = new GTTransmitMessage();
        message.setTaskId("task-1");
        message.setMessageId("message-1");
        // The link has spaces before and after it. The assertions on the opened page (symbol
        // 600000, market sh, source "push") show that these are dropped before the link is used.
        message.setPayload(("{\"title\":\"Pudong Bank moves\",\"body\":\"Up 5% in ten minutes\",\"customFields\":{"
                + "\"id\":\"m-9\",\"url\":\" ytx://push/stock_detail?symbol=600000&market=sh&name=Pudong \","
                + "\"label\":[\"stock_alert\"]}}").getBytes(StandardCharsets.UTF_8));
        // The service is built through Robolectric so that its onCreate has run before it receives
        // the message.
        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();
        service.onReceiveMessageData(app, message);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must exist, so a duplicate post or a missing one fails here,
        // before the title and text are read.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Pudong Bank moves", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Up 5% in ten minutes", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return notification;
    }

    private static void assertOpensPudongBank(Intent opened, String source) {
        // getNextStartedActivity gives null when nothing was started, which is caught here before
        // getComponent is called.
        assertNotNull(opened);
        assertEquals(QuotationDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The stock travels as a Parcelable under "stock_key"; its three fields must match the
        // query of the pushed link.
        Stock stock = opened.getParcelableExtra("stock_key");
        assertNotNull(stock);
        assertEquals("600000", stock.symbol);
        assertEquals("sh", stock.market);
        assertEquals("Pudong", stock.name);
        assertEquals(source, opened.getStringExtra("source"));
    }

    @Test
    public void aPushTappedWhileTheAppIsClosedStartsTheAppAndOpensTheStock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a user who agreed to the current privacy terms before
        UserProtocolHelper.setUserProtocolShown();
        MmkvUtils.putString2(app.getPackageName(), "key_privacy_version", "1");

        Notification notification = receivePush(app);
        // Sending the PendingIntent records an activity start on the application. The 500 ms of
        // main-looper time lets posted work run before the start is read.
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // The splash is built with the recorded intent itself, so it gets the extras the
        // notification put there.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent opened = null;
        // Polls at most 100 rounds of 100 ms of looper time plus 50 ms of real sleep. That is
        // about 5 s of real waiting and 10 s of looper time, and the loop stops as soon as the
        // splash starts something.
        for (int i = 0; i < 100 && opened == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50); // real time for the privacy request on its I/O thread
            // Reads the start recorded on the splash, not on the application.
            opened = shadowOf(splash).getNextStartedActivity();
        }
        assertOpensPudongBank(opened, "push");
        // After handing off to the detail page the splash must have called finish.
        assertTrue(splash.isFinishing());
    }
}
