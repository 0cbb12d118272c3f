/*
 * Carries an update offer (prompt text, APK URL, version code and name, and a forced flag) and can
 * travel in an Intent extra as a Parcelable. Only title, versionCode, forceUpdate and downloadUrl
 * survive parceling.
 */
package com.nortevio.updateapp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class UpdateAppResult implements Parcelable {
    public  String title;   //升级提示
    public String downloadUrl;  //apk下载地址
    public long versionCode;   //新版本version code
    public  String versionName; //新版本version name
    public boolean forceUpdate;    //是否强制更新
    public static final Creator<UpdateAppResult> CREATOR = new Creator<UpdateAppResult>() {
        @Override
        public UpdateAppResult createFromParcel(Parcel in) {
            return new UpdateAppResult(in);
        }

        @Override
        public UpdateAppResult[] newArray(int size) {
            return new UpdateAppResult[size];
        }
    };

    public boolean hasDownloadUrl(){
        // Whitespace-only URLs count as absent: "  " trims to an empty string, so this returns
        // false.
        return downloadUrl != null && !TextUtils.isEmpty(downloadUrl.trim());
    }
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor. versionName is not written, so a
        // copy rebuilt from a parcel has it null.
        dest.writeString(title);
        dest.writeLong(versionCode);
        dest.writeByte((byte) (forceUpdate ? 1 : 0));
        dest.writeString(downloadUrl);
    }

    public UpdateAppResult(Parcel in) {
        title = in.readString();
        versionCode = in.readLong();
        forceUpdate = in.readByte() != 0;
        downloadUrl = in.readString();
    }

    /**
     * Leaves every field at its default, for callers that assign the fields directly.
     */
    public UpdateAppResult() {

    }
}
