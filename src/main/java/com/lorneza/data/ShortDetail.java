/*
 * Holds short-selling details for one contract: broker, currency, rates, fee tier and available
 * quantity, all kept as strings. It is Parcelable for passing between Android components, and
 * canShort turns the available quantity into a yes/no answer.
 */
package com.lorneza.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ShortDetail implements Parcelable {
    public String contract;//": "ABT",  // 代码
    public String trader;//"IB",  // 经纪商
    public String currency;//": "USD",  // 计价货币
    public String isin;// US1324231064,  // isin
    public String rebate;//"1.50020%",  // 利率
    public String fee_rate;//"0.50000%",  // 费率
    public String fee_rate_desc;//": "Tier 1",  // 费率说明
    public String available;//"8819",  // 实时可沽空量
    public String last_modified_time;//": "1662453157"  // 实时可沽空量更新的时间戳

    public ShortDetail() {
    }

    /**
     * TextUtils.equals accepts null, so a missing trader returns false instead of throwing.
     */
    public boolean isIBTrader() {
        return TextUtils.equals("IB", trader);
    }

    /**
     * Returns true only when available parses to a number greater than zero. For example, "8819"
     * gives true, while "0", "abc" or null give false because the parse exception is swallowed.
     */
    public boolean canShort() {
        boolean bret = false;
        try {
            bret = Double.valueOf(available) > 0;
        } catch (NumberFormatException | NullPointerException e) {
            // 无法解析的可沽空量视为不可沽空
        }
        return bret;
    }

    /**
     * Fields are read in the order trader, currency, contract and so on. This matches
     * writeToParcel, not the declaration order, and both must change together.
     */
    public ShortDetail(Parcel in) {
        trader = in.readString();
        currency = in.readString();
        contract = in.readString();
        isin = in.readString();
        rebate = in.readString();
        fee_rate = in.readString();
        fee_rate_desc = in.readString();
        available = in.readString();
        last_modified_time = in.readString();
    }

    public static final Creator<ShortDetail> CREATOR = new Creator<ShortDetail>() {
        @Override
        public ShortDetail createFromParcel(Parcel in) {
            return new ShortDetail(in);
        }

        @Override
        public ShortDetail[] newArray(int size) {
            return new ShortDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay identical to the Parcel constructor's read order.
        dest.writeString(trader);
        dest.writeString(currency);
        dest.writeString(contract);
        dest.writeString(isin);
        dest.writeString(rebate);
        dest.writeString(fee_rate);
        dest.writeString(fee_rate_desc);
        dest.writeString(available);
        dest.writeString(last_modified_time);
    }
}
