package com.soltetec.keyvaluestore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of Parcelables stored as one value of the key-value store. Each element is written with
 * its class name, so the list may mix types; they are read back with this class's loader.
 */
public class ParcelableList implements Parcelable {

    private final List<Parcelable> list;

    public ParcelableList(List<? extends Parcelable> list) {
        this.list = list == null ? new ArrayList<Parcelable>() : new ArrayList<Parcelable>(list);
    }

    protected ParcelableList(Parcel in) {
        list = new ArrayList<>();
        in.readList(list, ParcelableList.class.getClassLoader());
    }

    public List<Parcelable> getList() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelableList> CREATOR = new Creator<ParcelableList>() {
        @Override
        public ParcelableList createFromParcel(Parcel in) {
            return new ParcelableList(in);
        }

        @Override
        public ParcelableList[] newArray(int size) {
            return new ParcelableList[size];
        }
    };
}
