/*
 * Gson model of a home-screen response: code, msg and a result holding a permission, an
 * optional-stock count and a hot-stock list. Only StockHot is Parcelable; it carries the external
 * Stock type, which is written as a nested parcelable. The nested Stock and Blacklist classes are
 * plain holders. The nested Stock is distinct from the external one.
 */
package com.sina.ggt.httpprovider.data.nordebex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NordeBexHomeResult {
    public int code;
    public String msg;

    /**
     * The explicit key keeps the JSON mapping if the field is renamed; optionalCount below has no
     * annotation, so its name must match the JSON key.
     */
    @SerializedName("result")
    public Result result;


    public static class Result {
        @SerializedName("permission")
        public Permission permission;

        public int optionalCount;

        @SerializedName("stockHot")
        public List<StockHot> stockHot;
    }

    /**
     * Hot-stock entry that can cross a Parcel; its five strings and the stock object are written
     * and read in one fixed order.
     */
    public static class StockHot implements Parcelable {
        public String ei;
        public String exchange;
        public String market;
        public String code;
        public String name;

        /**
         * Fully qualified because the nested Stock class below would otherwise shadow
         * com.lorneza.data.Stock inside StockHot.
         */
        public com.lorneza.data.Stock stock;

        public StockHot() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ei);
            dest.writeString(this.exchange);
            dest.writeString(this.market);
            dest.writeString(this.code);
            dest.writeString(this.name);
            // Written last, so the constructor must read it last; the flags are passed through to
            // the nested stock's own writeToParcel.
            dest.writeParcelable(this.stock, flags);
        }

        public StockHot(Parcel in) {
            this.ei = in.readString();
            this.exchange = in.readString();
            this.market = in.readString();
            this.code = in.readString();
            this.name = in.readString();
            // Passes the external Stock class's loader so readParcelable can create that type.
            this.stock = in.readParcelable(com.lorneza.data.Stock.class.getClassLoader());
        }

        public static final Parcelable.Creator<StockHot> CREATOR = new Parcelable.Creator<StockHot>() {
            @Override
            public StockHot createFromParcel(Parcel source) {
                return new StockHot(source);
            }

            @Override
            public StockHot[] newArray(int size) {
                return new StockHot[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Plain holder, not Parcelable. Unlike StockHot, it carries profit, price and riskCount as
     * numbers, which stay 0 when not assigned.
     */
    public static class Stock {
        public String ei;
        /**
         * 代码
         */
        public String code;
        /**
         * 名称
         */
        public String name;
        /**
         * HK/USA
         */
        public String market;

        /**
         * Stock Exchange
         */
        public String exchange;
        /**
         * 当前利润
         */
        public double profit;
        /**
         * 当前现价
         */
        public double price;

        public int riskCount;
    }

    /**
     * Blacklist entry with display text, image, category and a nested stock; updateTime is a long.
     */
    public static class Blacklist {
        public String content;
        public String listImage;
        public String categoryCode;
        public long updateTime;
        public String listTitle;

        /**
         * This is the nested Stock with profit, price and riskCount, not com.lorneza.data.Stock.
         */
        @SerializedName("stock")
        public Stock stock;
    }
}
