package com.nortevio.ngt.quotation.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stock's quote as the quote lists and detail pages hold it: identity (market, code, name,
 * exchange), the prices of the day, the trading state, and the fields that the stock-picking
 * lists add (the price and date a stock was picked at, fund figures, list flags).
 */
public class Quotation implements Parcelable {

    /** Trading state of the stock. */
    public enum STATE {
        NORMAL,
        NO_DATA,
        NO_IN_MARKET,
        EXIT_MARKET,
        SUSPENSION_1H,
        SUSPENSION_1D,
        SUSPENSION_HALF_DAY,
        SUSPENSION_ND,
        STOP
    }

    /** Market in lower case, e.g. "sh". */
    public String market;
    public String code;
    public String name;
    public String exchange;
    public String ei;

    public float now;
    /** Previous close. */
    public float close;
    public float open;
    public float high;
    public float low;
    public float upDown;
    public double upDownPercent;
    public double volumn;
    public double money;
    /** Decimal places the prices are shown with. */
    public int toFix;

    public String date;
    public String time;
    public STATE state;

    /** Price the stock was picked at ("--" or empty when unknown). */
    public String selectPrice;
    /** Date the stock was picked on, yyyy-MM-dd. */
    public String selectDate;
    public String je;
    public String jzb;

    public boolean isTop;
    public boolean checked;
    public boolean isAdd;

    public Quotation() {
    }

    /** Market and code together, e.g. "sh600000". */
    public String getMarketCode() {
        return (market == null ? "" : market) + (code == null ? "" : code);
    }

    /** The pick price as a number; 0 when it is unknown or no number. */
    public float getSelectPrice() {
        if (selectPrice == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(selectPrice.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** Takes over every field of the other quotation. */
    public void copy(Quotation other) {
        market = other.market;
        code = other.code;
        name = other.name;
        exchange = other.exchange;
        ei = other.ei;
        now = other.now;
        close = other.close;
        open = other.open;
        high = other.high;
        low = other.low;
        upDown = other.upDown;
        upDownPercent = other.upDownPercent;
        volumn = other.volumn;
        money = other.money;
        toFix = other.toFix;
        date = other.date;
        time = other.time;
        state = other.state;
        selectPrice = other.selectPrice;
        selectDate = other.selectDate;
        je = other.je;
        jzb = other.jzb;
        isTop = other.isTop;
        checked = other.checked;
        isAdd = other.isAdd;
    }

    protected Quotation(Parcel in) {
        market = in.readString();
        code = in.readString();
        name = in.readString();
        exchange = in.readString();
        ei = in.readString();
        now = in.readFloat();
        close = in.readFloat();
        open = in.readFloat();
        high = in.readFloat();
        low = in.readFloat();
        upDown = in.readFloat();
        upDownPercent = in.readDouble();
        volumn = in.readDouble();
        money = in.readDouble();
        toFix = in.readInt();
        date = in.readString();
        time = in.readString();
        int stateIndex = in.readInt();
        state = stateIndex < 0 ? null : STATE.values()[stateIndex];
        selectPrice = in.readString();
        selectDate = in.readString();
        je = in.readString();
        jzb = in.readString();
        isTop = in.readByte() != 0;
        checked = in.readByte() != 0;
        isAdd = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(market);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(exchange);
        dest.writeString(ei);
        dest.writeFloat(now);
        dest.writeFloat(close);
        dest.writeFloat(open);
        dest.writeFloat(high);
        dest.writeFloat(low);
        dest.writeFloat(upDown);
        dest.writeDouble(upDownPercent);
        dest.writeDouble(volumn);
        dest.writeDouble(money);
        dest.writeInt(toFix);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeInt(state == null ? -1 : state.ordinal());
        dest.writeString(selectPrice);
        dest.writeString(selectDate);
        dest.writeString(je);
        dest.writeString(jzb);
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (isAdd ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Quotation> CREATOR = new Creator<Quotation>() {
        @Override
        public Quotation createFromParcel(Parcel in) {
            return new Quotation(in);
        }

        @Override
        public Quotation[] newArray(int size) {
            return new Quotation[size];
        }
    };
}
