/*
 * Holds what is needed to open a media source: URI, live flag, display name, extension hint,
 * optional DRM scheme, license URL and key request headers, and an extra Bundle. It implements
 * Parcelable so an instance can pass through Intents or saved state. buildSample fills only the
 * URI and optionally the live flag, leaving the other fields null.
 */
package com.sina.ggt.ytxplayer.player;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class UriParam implements Parcelable {
    public boolean isLive;
    public String uri;
    public String name;
    public String extension;
    public UUID drmSchemeUuid;
    public String drmLicenseUrl;
    public String[] drmKeyRequestProperties;
    public Bundle data;

    /**
     * isLive stays false, so this builds a non-live source.
     */
    public static UriParam buildSample(String uri){
        UriParam param = new UriParam();
        param.uri = uri;
        return param;
    }

    public static UriParam buildSample(String uri,boolean isLive){
        UriParam param = new UriParam();
        param.uri = uri;
        param.isLive = isLive;
        return param;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 or 0, and read back as nonzero.
        dest.writeByte(this.isLive ? (byte) 1 : (byte) 0);
        dest.writeString(this.uri);
        dest.writeString(this.name);
        dest.writeString(this.extension);
        dest.writeSerializable(this.drmSchemeUuid);
        dest.writeString(this.drmLicenseUrl);
        dest.writeStringArray(this.drmKeyRequestProperties);
        dest.writeBundle(this.data);
    }

    public UriParam() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; adding or moving a field
     * in one method without the other shifts every later read.
     */
    protected UriParam(Parcel in) {
        this.isLive = in.readByte() != 0;
        this.uri = in.readString();
        this.name = in.readString();
        this.extension = in.readString();
        // The UUID travels as a Serializable, so a null scheme round-trips as null.
        this.drmSchemeUuid = (UUID) in.readSerializable();
        this.drmLicenseUrl = in.readString();
        this.drmKeyRequestProperties = in.createStringArray();
        this.data = in.readBundle();
    }

    /**
     * The static CREATOR field is what Parcel looks up by reflection to rebuild instances.
     */
    public static final Parcelable.Creator<UriParam> CREATOR = new Parcelable.Creator<UriParam>() {
        @Override
        public UriParam createFromParcel(Parcel source) {
            return new UriParam(source);
        }

        @Override
        public UriParam[] newArray(int size) {
            return new UriParam[size];
        }
    };
}
