/*
 * Carries one picture entry between screens: the constructors fill it from a path, time and name
 * or from a Parcel, setters update the picker's state, and writeToParcel with CREATOR rebuild it
 * in another component. Identity rests on the path alone, so list lookups match a bean whatever
 * its checked flag or position.
 */
package com.hyphenate.im.easeui.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One picture from the device's media store, as the image pickers list it: file path, time added
 * (seconds), display name and MIME type, plus the picker's own state (position in the list and
 * whether it is checked). Two beans are equal when they name the same file.
 */
public class ImageBean implements Parcelable {

    private String path;
    private long time;
    private String name;
    private String mimeType;
    private int position;
    private boolean checked;

    public ImageBean() {
    }

    public ImageBean(String path, long time, String name) {
        this.path = path;
        this.time = time;
        this.name = name;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * one method but not the other shifts every later read. The checked flag travels as one byte,
     * 1 or 0.
     */
    protected ImageBean(Parcel in) {
        path = in.readString();
        time = in.readLong();
        name = in.readString();
        mimeType = in.readString();
        position = in.readInt();
        checked = in.readByte() != 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageBean)) {
            return false;
        }
        // Only the path is compared, so a copy with a different checked flag or position still
        // equals the original; two beans whose paths are both null also count as equal.
        return TextUtils.equals(path, ((ImageBean) o).path);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so beans equal by path land in the
        // same HashSet or HashMap bucket; a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeInt(position);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
