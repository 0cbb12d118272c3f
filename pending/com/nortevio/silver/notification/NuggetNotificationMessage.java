/*
 * Notification payload that adds body content and a navigation message to the inherited title and
 * message, and passes between components as a Parcelable. The notification type is taken from the
 * navigation message.
 */
package com.nortevio.silver.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortevio.notification.NotificationMessage;
import com.nortevio.silver.navigation.NuggetNavigationMessage;

public class NuggetNotificationMessage extends NotificationMessage implements Parcelable {

    public String content;
    public NuggetNavigationMessage navigation;

    public NuggetNotificationMessage() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (navigation, title, message,
     * content); changing one order without the other shifts every later field.
     */
    protected NuggetNotificationMessage(Parcel in) {
        // The navigation class's own class loader is passed so that its Parcelable creator can be
        // found.
        this.navigation = in.readParcelable(NuggetNavigationMessage.class.getClassLoader());
        this.title = in.readString();
        this.message = in.readString();
        this.content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.navigation, flags);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.content);
    }

    @Override
    public int getNotificationType() {
        // Requires navigation to be set, and a message built with the empty constructor has none.
        return navigation.getTypeValue();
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
