/*
 * Holds one index quote and can pass it through a Parcel; the change and the change percent are
 * derived from price and preClose rather than stored.
 */
package com.nortevio.ngt.quotation.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

/**
 * Quote of a Hong Kong index (e.g. HSI) for the index detail pages. The change and change percent
 * are worked out from price and preClose.
 */
public class HKIndex implements Parcelable {
    public String name;
    public String market;
    public String code;
    public String exchange;
    public double price;
    public double preClose;
    public double open;
    public double high;
    public double low;
    public double volume;
    /**
     * Turnover (成交额).
     */
    public double cje;
    public DateTime date;

    public HKIndex() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; moving or adding a field on
     * one side only shifts every later value.
     */
    protected HKIndex(Parcel in) {
        name = in.readString();
        market = in.readString();
        code = in.readString();
        exchange = in.readString();
        price = in.readDouble();
        preClose = in.readDouble();
        open = in.readDouble();
        high = in.readDouble();
        low = in.readDouble();
        volume = in.readDouble();
        cje = in.readDouble();
        // A null date travels as -1 and comes back as null.
        long millis = in.readLong();
        date = millis < 0 ? null : new DateTime(millis);
    }

    public String getName() {
        return name;
    }

    public String getMarket() {
        return market;
    }

    public String getCode() {
        return code;
    }

    public String getExchange() {
        return exchange;
    }

    /**
     * Price minus the previous close; 0 while either is missing.
     */
    public double getUpDrop() {
        // A price or previous close of zero or below counts as not yet known; for example, price
        // 25000 and preClose 24500 give 500.
        if (price <= 0 || preClose <= 0) {
            return 0;
        }
        return price - preClose;
    }

    /**
     * Change against the previous close in percent; 0 while either is missing.
     */
    public double getUpDropPercent() {
        // The same check keeps the division off a zero preClose; 25000 against 24500 gives 500 /
        // 24500 * 100, about 2.04.
        if (price <= 0 || preClose <= 0) {
            return 0;
        }
        return (price - preClose) / preClose * 100d;
    }

    /**
     * A null source leaves this quote unchanged; the date is shared with the source, which holds
     * up because Joda DateTime values are immutable.
     */
    public void copy(HKIndex other) {
        if (other == null) {
            return;
        }
        name = other.name;
        market = other.market;
        code = other.code;
        exchange = other.exchange;
        price = other.price;
        preClose = other.preClose;
        open = other.open;
        high = other.high;
        low = other.low;
        volume = other.volume;
        cje = other.cje;
        date = other.date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(market);
        dest.writeString(code);
        dest.writeString(exchange);
        dest.writeDouble(price);
        dest.writeDouble(preClose);
        dest.writeDouble(open);
        dest.writeDouble(high);
        dest.writeDouble(low);
        dest.writeDouble(volume);
        dest.writeDouble(cje);
        // -1 marks a missing date, and the reading constructor matches it.
        dest.writeLong(date == null ? -1L : date.getMillis());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    public static final Creator<HKIndex> CREATOR = new Creator<HKIndex>() {
        @Override
        public HKIndex createFromParcel(Parcel in) {
            return new HKIndex(in);
        }

        @Override
        public HKIndex[] newArray(int size) {
            return new HKIndex[size];
        }
    };
}
