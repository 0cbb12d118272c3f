// Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not served at a usable
// version): entity.LocalMedia, one picked image or video with the paths the picker fills in
// (original, cropped, compressed, sandbox copy). Parcelable, as it travels in result intents.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {

    private long id;
    private String path;
    private String realPath;
    private String originalPath;
    private String compressPath;
    private String cutPath;
    private String sandboxPath;
    private String mimeType;
    private long duration;
    private long size;
    private int width;
    private int height;
    private boolean cut;
    private boolean compressed;
    private boolean original;
    private boolean checked;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, String mimeType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
    }

    protected LocalMedia(Parcel in) {
        id = in.readLong();
        path = in.readString();
        realPath = in.readString();
        originalPath = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        sandboxPath = in.readString();
        mimeType = in.readString();
        duration = in.readLong();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        cut = in.readByte() != 0;
        compressed = in.readByte() != 0;
        original = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(originalPath);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeString(sandboxPath);
        dest.writeString(mimeType);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (cut ? 1 : 0));
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeByte((byte) (original ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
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

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    /**
     * Neither originalPath, compressPath nor sandboxPath has a setter here, so outside a Parcel
     * they stay null, while PictureSelector's LocalMedia offers setOriginalPath, setCompressPath
     * and setSandboxPath.
     */
    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
