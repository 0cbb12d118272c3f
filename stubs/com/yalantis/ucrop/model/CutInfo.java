// Stand-in for PictureSelector's uCrop fork (com.yalantis.ucrop; the served com.yalantis:ucrop has
// no CutInfo): model.CutInfo, one image to crop (path, mime type) and, after UCropActivity, the
// cropped file (cutPath, isCut, size). Travels in the "com.yalantis.ucrop.cuts" and
// "com.yalantis.ucrop.OutputUriList" extras.
package com.yalantis.ucrop.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CutInfo implements Parcelable {

    private long id;
    private String path;
    private String cutPath;
    private String realPath;
    private String androidQToPath;
    private String mimeType;
    private int offsetX;
    private int offsetY;
    private int imageWidth;
    private int imageHeight;
    private boolean cut;
    private long duration;

    public CutInfo() {
    }

    public CutInfo(String path, boolean cut) {
        this.path = path;
        this.cut = cut;
    }

    protected CutInfo(Parcel in) {
        id = in.readLong();
        path = in.readString();
        cutPath = in.readString();
        realPath = in.readString();
        androidQToPath = in.readString();
        mimeType = in.readString();
        offsetX = in.readInt();
        offsetY = in.readInt();
        imageWidth = in.readInt();
        imageHeight = in.readInt();
        cut = in.readByte() != 0;
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(cutPath);
        dest.writeString(realPath);
        dest.writeString(androidQToPath);
        dest.writeString(mimeType);
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
        dest.writeByte((byte) (cut ? 1 : 0));
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CutInfo> CREATOR = new Creator<CutInfo>() {
        @Override
        public CutInfo createFromParcel(Parcel in) {
            return new CutInfo(in);
        }

        @Override
        public CutInfo[] newArray(int size) {
            return new CutInfo[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
