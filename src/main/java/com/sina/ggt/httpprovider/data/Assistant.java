/*
 * Parcelable holder for an assistant's name, avatar and id, which rebuilds itself from a Parcel
 * through CREATOR.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Assistant implements Parcelable{
    public String name;
    public String avatar;
    public int id;

    public Assistant() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, name then avatar, so a change to
     * one side must be made on the other.
     */
    public Assistant(Parcel in){
        name = in.readString();
        avatar = in.readString();
    }

    public static final Parcelable.Creator<Assistant> CREATOR =
            new Parcelable.Creator<Assistant>() {
                @Override
                public Assistant createFromParcel(Parcel in) {
                    return new Assistant(in);
                }

                @Override
                public Assistant[] newArray(int size) {
                    return new Assistant[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(avatar);
    }
}
