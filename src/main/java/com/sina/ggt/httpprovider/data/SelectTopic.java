/*
 * Holds one selectable topic as five strings and moves it through a Parcel. The no-argument
 * constructor leaves every field null for later assignment. The Parcel constructor restores all
 * five fields in the order writeToParcel wrote them: code, name, category, introduction, image.
 * writeString accepts null, so null fields stay null after the round trip.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectTopic implements Parcelable {

    public String code;
    public String name;
    public String category;
    public String introduction;
    public String image;

    public SelectTopic() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.category);
        dest.writeString(this.introduction);
        dest.writeString(this.image);
    }

    public SelectTopic(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.category = in.readString();
        this.introduction = in.readString();
        this.image = in.readString();
    }

    public static final Creator<SelectTopic> CREATOR = new Creator<SelectTopic>() {
        @Override
        public SelectTopic createFromParcel(Parcel source) {
            return new SelectTopic(source);
        }

        @Override
        public SelectTopic[] newArray(int size) {
            return new SelectTopic[size];
        }
    };
}
