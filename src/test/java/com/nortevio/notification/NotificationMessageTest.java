package com.nortevio.notification;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import com.soltetec.newstar.provider.notification.NuggetNotificationMessage;
import org.junit.Test;

/**
 * The alert defaults a pushed message asks for (NotificationMessage.getDefaults, passed to setDefaults by
 * NuggetNotificationBuilder): each flag turns on its own system default.
 */
public class NotificationMessageTest {
    @Test
    public void vibrateAndLightEachTurnOnTheirOwnDefault() {
        NuggetNotificationMessage message = new NuggetNotificationMessage();
        message.vibrate = true;
        assertEquals(Notification.DEFAULT_VIBRATE, message.getDefaults());

        message.vibrate = false;
        message.light = true;
        assertEquals(Notification.DEFAULT_LIGHTS, message.getDefaults());
    }
}
