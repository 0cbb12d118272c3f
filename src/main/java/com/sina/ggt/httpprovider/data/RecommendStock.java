/*
 * Holds one report entry, made of a type, an organisation name, a report id and a URL, and moves
 * it through a Parcel as four strings. Its only constructor reads from a Parcel, so code that
 * builds one goes through CREATOR.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendStock implements Parcelable {

    public String type;
    public String orgName;
    public String reportId;
    public String s3url;


    /**
     * Reads the four strings in the order writeToParcel writes them. Reordering either side would
     * silently swap the values.
     */
    public RecommendStock(Parcel in) {
        type = in.readString();
        orgName = in.readString();
        reportId = in.readString();
        s3url = in.readString();
    }

    public static final Creator<RecommendStock> CREATOR = new Creator<RecommendStock>() {
        @Override
        public RecommendStock createFromParcel(Parcel in) {
            return new RecommendStock(in);
        }

        @Override
        public RecommendStock[] newArray(int size) {
            return new RecommendStock[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(orgName);
        dest.writeString(reportId);
        dest.writeString(s3url);
    }
}
