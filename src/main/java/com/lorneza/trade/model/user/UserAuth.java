/*
 * Carries a user's uid and token as one value that can cross Android component boundaries, either
 * through Parcel or through Java serialization. The Parcel constructor reads fields in the order
 * writeToParcel writes them, uid then token, and the two must stay in step.
 */
package com.lorneza.trade.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Description: 用户
 */
public class UserAuth implements Parcelable, Serializable {

    private String uid;
    private String token;

    public UserAuth() {

    }

    public UserAuth(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "UserAuth{" +
                "uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    /**
     * Reads uid, then token. If this order differs from writeToParcel, the two strings come back
     * swapped.
     */
    protected UserAuth(Parcel in) {
        uid = in.readString();
        token = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances. newArray only
     * allocates the array, so its elements stay null.
     */
    public static final Creator<UserAuth> CREATOR = new Creator<UserAuth>() {
        @Override
        public UserAuth createFromParcel(Parcel in) {
            return new UserAuth(in);
        }

        @Override
        public UserAuth[] newArray(int size) {
            return new UserAuth[size];
        }
    };

    /**
     * Returns 0 because only strings are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(uid);
        parcel.writeString(token);
    }
}
