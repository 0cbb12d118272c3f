/*
 * Parcelable holder for a media URI together with its name, type, UUID, label, string headers and
 * an extras Bundle, so it can be passed between Android components. All fields are public and
 * optional. fromUri fills only the URI and leaves enabled false and every other field null.
 */
package com.nortevio.ngt.player;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class UriParam implements Parcelable {
    public boolean enabled;
    public String uri;
    public String name;
    public String type;
    public UUID uuid;
    public String label;
    public String[] headers;
    public Bundle extras;

    public UriParam() {
    }

    protected UriParam(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. Changing one side
        // without the other misreads every field after the change.
        this.enabled = in.readByte() != 0;
        this.uri = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.uuid = (UUID) in.readSerializable();
        this.label = in.readString();
        this.headers = in.createStringArray();
        this.extras = in.readBundle();
    }

    public static UriParam fromUri(String uri) {
        UriParam uriParam = new UriParam();
        uriParam.uri = uri;
        return uriParam;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 or 0, since the constructor reads any nonzero byte
        // as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.uri);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeSerializable(this.uuid);
        dest.writeString(this.label);
        dest.writeStringArray(this.headers);
        dest.writeBundle(this.extras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract for unmarshalling. newArray returns an array of nulls of
     * the requested size.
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
