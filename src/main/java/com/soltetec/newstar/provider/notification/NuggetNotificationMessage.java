/*
 * Notification payload that extends NotificationMessage with a navigation target, extra text,
 * tags, links, an image and a timestamp, and parcels them. writeToParcel and the Parcel
 * constructor must keep the same field order, because Parcel reads are positional. Notification
 * ids come from one static counter shared by all instances.
 */
package com.soltetec.newstar.provider.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortevio.notification.NotificationMessage;
import com.soltetec.newstar.provider.navigations.NuggetNavigationMessage;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NuggetNotificationMessage extends NotificationMessage {
    //navigation
    public NuggetNavigationMessage navigation;

    //subtitle
    public String subtitle;

    //summary
    public String summary;

    //tags
    public List<String> tags;

    //page url
    public String linkUrl;

    //image
    public String imageUrl;

    //timestamp
    public Long timestamp;

    public NuggetNotificationMessage() {
    }

    public static AtomicInteger idCounter = new AtomicInteger();

    @Override
    public int getNotificationId() {
        // Every call takes a fresh number: the first call in a process gives 10000 and the next
        // 10001. Calling it twice for one message yields two different ids. After enough calls the
        // sum wraps past Integer.MAX_VALUE to negative values.
        return 10000 + idCounter.getAndIncrement();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.navigation, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.subtitle);
        dest.writeString(this.summary);
        dest.writeStringList(this.tags);
        dest.writeString(this.linkUrl);
        dest.writeString(this.imageUrl);
        // A null timestamp is written as 0, so after a round trip it comes back as 0 rather than
        // null.
        dest.writeLong(this.timestamp != null ? this.timestamp : 0L);
    }

    public NuggetNotificationMessage(Parcel in) {
        this.navigation = in.readParcelable(NuggetNavigationMessage.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.subtitle = in.readString();
        this.summary = in.readString();
        this.tags = in.createStringArrayList();
        this.linkUrl = in.readString();
        this.imageUrl = in.readString();
        this.timestamp = in.readLong();
    }

    public static final Creator<NuggetNotificationMessage> CREATOR = new Creator<NuggetNotificationMessage>() {
        @Override
        public NuggetNotificationMessage createFromParcel(Parcel source) {
            return new NuggetNotificationMessage(source);
        }

        @Override
        public NuggetNotificationMessage[] newArray(int size) {
            return new NuggetNotificationMessage[size];
        }
    };
}
