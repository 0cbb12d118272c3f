/*
 * Carries a target page and string extras between Android components as a Parcelable.
 * writeToParcel writes the page's ordinal, or -1 for no page, and then the extras map. The Parcel
 * constructor reads the two back in that order.
 */
package com.soltetec.newstar.provider.navigations;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class NuggetNavigationMessage implements Parcelable {
    public NavigationPage page;
    public HashMap<String, String> extras;

    public NuggetNavigationMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.page == null ? -1 : this.page.ordinal());
        dest.writeSerializable(this.extras);
    }

    public NuggetNavigationMessage(Parcel in) {
        int tmpNavigationPage = in.readInt();
        // An ordinal outside the current constant list throws ArrayIndexOutOfBoundsException, so
        // the writing side must use the same NavigationPage order.
        this.page = tmpNavigationPage == -1 ? null : NavigationPage.values()[tmpNavigationPage];
        this.extras = (HashMap<String, String>) in.readSerializable();
    }

    public static final Creator<NuggetNavigationMessage> CREATOR = new Creator<NuggetNavigationMessage>() {
        @Override
        public NuggetNavigationMessage createFromParcel(Parcel source) {
            return new NuggetNavigationMessage(source);
        }

        @Override
        public NuggetNavigationMessage[] newArray(int size) {
            return new NuggetNavigationMessage[size];
        }
    };
}
