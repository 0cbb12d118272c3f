/*
 * Holds a stock theme read from JSON and moves part of it through a Parcel. Only id, name,
 * upDownPercent and stocks are parcelled, so stockLists is null on a rebuilt copy. The stocks
 * string is a comma-separated list, and getStockList takes at most two names from it.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StockTheme implements Parcelable {
    @SerializedName("Code")
    public String id;
    @SerializedName("Name")
    public String name;
    @SerializedName("PxChangeRate")
    public double upDownPercent;
    public String stocks = "";
    @SerializedName("Grps")
    public List<StockThemeStocks> stockLists;

    /**
     * Turns a percent into a fraction. For example, 2.5 becomes 0.025.
     */
    public double getPxChangeRateDouble() {
        return upDownPercent / 100d;
    }

    public List<String> getStockList() {
        List<String> result = new ArrayList<>();
        // Both null and empty give an empty list, never null.
        if (TextUtils.isEmpty(stocks)) {
            return result;
        }
        String[] datas = stocks.split(",");
        // Stops at two entries: "a,b,c" yields [a, b], and "a" yields [a].
        for (int i = 0; i < 2 && i < datas.length; i++) {
            result.add(datas[i]);
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeDouble(this.upDownPercent);
        dest.writeString(this.stocks);
    }

    public StockTheme() {
    }

    public StockTheme(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.upDownPercent = in.readDouble();
        this.stocks = in.readString();
    }

    public static final Creator<StockTheme> CREATOR = new Creator<StockTheme>() {
        @Override
        public StockTheme createFromParcel(Parcel source) {
            return new StockTheme(source);
        }

        @Override
        public StockTheme[] newArray(int size) {
            return new StockTheme[size];
        }
    };
}
