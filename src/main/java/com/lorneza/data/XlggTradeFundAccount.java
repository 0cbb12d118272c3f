/*
 * Carries a trading account's fund totals as strings, including asset cash, available cash, market
 * value, risk-control ratio, financing rate and floating loss. All nine fields go into a Parcel in
 * declaration order and are read back in the same order by the Parcel constructor, so the two
 * lists must change together.
 */
package com.lorneza.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易资金
 */

public class XlggTradeFundAccount implements Parcelable {
    public String total_asset_cash;     //总资产
    public String total_cash;           //总可用资金
    public String total_mkt_value;      //总市值
    public String used_pp;
    public String avail_pp;
    public String tplus0;
    public String wind_control;         //风控比例
    public String rate;                 //融资利率
    public String total_profit_loss;    //总浮亏

    public XlggTradeFundAccount() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Any mismatch shifts every later
     * value into the wrong field.
     */
    public XlggTradeFundAccount(Parcel in) {
        total_asset_cash = in.readString();
        total_cash = in.readString();
        total_mkt_value = in.readString();
        used_pp = in.readString();
        avail_pp = in.readString();
        tplus0 = in.readString();
        wind_control = in.readString();
        rate = in.readString();
        total_profit_loss = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(total_asset_cash);
        dest.writeString(total_cash);
        dest.writeString(total_mkt_value);
        dest.writeString(used_pp);
        dest.writeString(avail_pp);
        dest.writeString(tplus0);
        dest.writeString(wind_control);
        dest.writeString(rate);
        dest.writeString(total_profit_loss);
    }

    /**
     * Creates instances through the Parcel constructor, and newArray returns arrays of null slots.
     */
    public static final Creator<XlggTradeFundAccount> CREATOR = new Creator<XlggTradeFundAccount>() {
        public XlggTradeFundAccount createFromParcel(Parcel source) {
            return new XlggTradeFundAccount(source);
        }

        public XlggTradeFundAccount[] newArray(int size) {
            return new XlggTradeFundAccount[size];
        }
    };

    public int describeContents() {
        return 0;
    }
}
