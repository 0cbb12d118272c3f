/*
 * Carries available funds per currency, exchange rates and sellable quantity as strings. All seven
 * fields are written to a Parcel in declaration order, and the Parcel constructor reads them back
 * in that same order, so any added field must go into both lists at the same position.
 */
package com.lorneza.data;

import android.os.Parcel;
import android.os.Parcelable;

public class XlggTradeFundInfo implements Parcelable {
    public String avail_pp;
    public String cny_hkd_rate;              //港元兑换人民币
    public String avail_cash_hkd;            //港元可用资金
    public String avail_sell_qty;            //可用卖出额
    public String total_avail_cash;          //折合总可用资金
    public String avail_cash_usd;            //美元可用资金
    public String usd_hkd_rate;              //美元兑换港元

    public XlggTradeFundInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Swapping two reads would silently
     * exchange their values.
     */
    public XlggTradeFundInfo(Parcel in) {
        avail_pp = in.readString();
        cny_hkd_rate = in.readString();
        avail_cash_hkd = in.readString();
        avail_sell_qty = in.readString();
        total_avail_cash = in.readString();
        avail_cash_usd = in.readString();
        usd_hkd_rate = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(avail_pp);
        dest.writeString(cny_hkd_rate);
        dest.writeString(avail_cash_hkd);
        dest.writeString(avail_sell_qty);
        dest.writeString(total_avail_cash);
        dest.writeString(avail_cash_usd);
        dest.writeString(usd_hkd_rate);
    }

    /**
     * Creates instances through the Parcel constructor, and newArray returns arrays of null slots.
     */
    public static final Creator<XlggTradeFundInfo> CREATOR = new Creator<XlggTradeFundInfo>() {
        public XlggTradeFundInfo createFromParcel(Parcel source) {
            return new XlggTradeFundInfo(source);
        }

        public XlggTradeFundInfo[] newArray(int size) {
            return new XlggTradeFundInfo[size];
        }
    };

    public int describeContents() {
        return 0;
    }
}
