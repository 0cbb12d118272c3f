/*
 * A Parcelable choice of a screening condition: an int key, a value string and an isSelect flag
 * that setSelect changes. writeToParcel stores isSelect as the byte 1 or 0, then key, then value;
 * createFromParcel reads them back in that order and turns any nonzero byte into true.
 */
package com.sina.ggt.httpprovider.data.select.fund;

import android.os.Parcel;
import android.os.Parcelable;

public class ConditionItem implements Parcelable {
    private boolean isSelect;
    private int key;
    private String value;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeInt(key);
        dest.writeString(value);
    }

    public static final Creator<ConditionItem> CREATOR = new Creator<ConditionItem>() {
        @Override
        public ConditionItem createFromParcel(Parcel in) {
            ConditionItem item = new ConditionItem();
            // Any change to the order in writeToParcel must be matched here, or key and value are
            // read from the wrong bytes.
            item.isSelect = in.readByte() != 0;
            item.key = in.readInt();
            item.value = in.readString();
            return item;
        }

        @Override
        public ConditionItem[] newArray(int size) {
            return new ConditionItem[size];
        }
    };
}
