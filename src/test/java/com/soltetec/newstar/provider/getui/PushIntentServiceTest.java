package com.soltetec.newstar.provider.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A push that arrives while the app runs: the push service shows it as a notification with the payload's title and
 * text, and tapping the notification opens the page that the payload's link names (here a stock's detail page).
 * (The closed-app path is PushTappedWhileClosedTest: the app's notification dispatcher keeps the first application
 * context for the process, so each path needs a process of its own.)
 */
@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {
    // One backend for the class: the app keeps its Retrofit services for the whole run.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        System.clearProperty("silver.server");
    }

    /** The push service gets a Getui transmission whose link names Pudong Bank's detail page. */
    private static Notification receivePush(Application app) {
        GTTransmitMessage message = new GTTransmitMessage();
        message.setTaskId("task-1");
        message.setMessageId("message-1");
        message.setPayload(("{\"title\":\"Pudong Bank moves\",\"body\":\"Up 5% in ten minutes\",\"customFields\":{"
                + "\"id\":\"m-9\",\"url\":\" ytx://push/stock_detail?symbol=600000&market=sh&name=Pudong \","
                + "\"label\":[\"stock_alert\"]}}").getBytes(StandardCharsets.UTF_8));
        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();
        service.onReceiveMessageData(app, message);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Pudong Bank moves", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Up 5% in ten minutes", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return notification;
    }

    private static void assertOpensPudongBank(Intent opened, String source) {
        assertNotNull(opened);
        assertEquals(QuotationDetailActivity.class.getName(), opened.getComponent().getClassName());
        Stock stock = opened.getParcelableExtra("stock_key");
        assertNotNull(stock);
        assertEquals("600000", stock.symbol);
        assertEquals("sh", stock.market);
        assertEquals("Pudong", stock.name);
        assertEquals(source, opened.getStringExtra("source"));
    }

    @Test
    public void aPushShowsItsNotificationAndATapOpensTheStockItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen started on its own is not the push's doing
        }

        Notification notification = receivePush(app);
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertOpensPudongBank(shadowOf(app).getNextStartedActivity(), "push");
    }

    @Test
    public void aPushWithAnEmptyPayloadShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        GTTransmitMessage message = new GTTransmitMessage();
        message.setTaskId("task-2");
        message.setMessageId("message-2");
        message.setPayload(new byte[0]);
        Robolectric.buildService(PushIntentService.class).create().get().onReceiveMessageData(app, message);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
