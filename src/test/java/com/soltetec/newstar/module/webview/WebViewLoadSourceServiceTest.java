package com.soltetec.newstar.module.webview;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web resource download service runs in the foreground from Android O on: its notification must name a
 * notification channel that exists, or the system rejects it and the app crashes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewLoadSourceServiceTest {

    @Test
    public void theForegroundNotificationIsPostedOnAnExistingChannel() {
        WebViewLoadSourceService service = Robolectric.buildService(WebViewLoadSourceService.class).create().get();

        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertNotNull("the notification names a channel", shown.getChannelId());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("the channel exists", manager.getNotificationChannel(shown.getChannelId()));
    }
}
