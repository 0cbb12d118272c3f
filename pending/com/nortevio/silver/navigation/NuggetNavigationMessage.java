/*
 * Carries a navigation target plus string parameters between Android components as a Parcelable.
 * writeToParcel writes the target's enum ordinal and then the serialized map, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.nortevio.silver.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class NuggetNavigationMessage implements Parcelable {
    public NavigationTarget type;
    public HashMap<String, String> params;

    public int getTypeValue() {
        return type == null ? 0 : type.getValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks a null type. Reading resolves the ordinal against NavigationTarget.values(), so
        // reordering that enum changes what already written values mean.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeSerializable(this.params);
    }

    public NuggetNavigationMessage() {
    }

    protected NuggetNavigationMessage(Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : NavigationTarget.values()[tmpType];
        this.params = (HashMap<String, String>) in.readSerializable();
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
