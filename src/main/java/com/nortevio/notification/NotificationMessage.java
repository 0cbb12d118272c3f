/*
 * Abstract, parcelable description of one notification. Subclasses supply the id and may override
 * the large icon, sound URI, channel type and auto-cancel. The public fields hold the text,
 * channel id and three alert flags. getDefaults turns those flags into a Notification defaults bit
 * mask.
 */
package com.nortevio.notification;

import android.app.Notification;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

public abstract class NotificationMessage implements Parcelable {
    public String title; //标题
    public String content; //描述
    public String ticker; //跳动文案
    public String channelId; //渠道Id
    public boolean sound; //是否含有声音
    public boolean vibrate; // 是否含有震动
    public boolean light; // 是否含有light
    public abstract int getNotificationId(); //通知的id，同一个通知id需一致

    public int getDefaults () {
        // Each enabled flag ORs in its bit. For example, sound plus light gives DEFAULT_SOUND |
        // DEFAULT_LIGHTS, and no flags gives 0.
        int defaults = 0;
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (light) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        return defaults;
    }

    public boolean isAutoCancel () {
        return true;
    }

    public Bitmap getLargeIcon() {
        return null;
    }

    public Uri getSoundUri () {
        return null;
    }

    public int getChannelType () {
        return 0;
    }

}
