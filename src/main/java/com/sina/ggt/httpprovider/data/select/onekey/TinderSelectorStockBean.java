/*
 * Parcelable stock card for the selector: name, symbol, market, lastPx, pxChangRate, selectWay and
 * a list of nested Plate entries, plus the hasAddOptionalSelected flag that the screen sets.
 * generateId joins market and symbol into the key that TinderSelectorPlate shares. writeToParcel
 * and CREATOR.createFromParcel handle the eight fields in one fixed order, and Plate does the same
 * for its four. The plate list is written with writeTypedList and read back with Plate.CREATOR.
 */
package com.sina.ggt.httpprovider.data.select.onekey;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TinderSelectorStockBean implements Parcelable {
    private Double lastPx;
    private String market;
    private String name;
    private List<Plate> plateList;
    private double pxChangRate;
    private String selectWay;
    private String symbol;
    /** Whether the stock is in one of the user's watchlist groups; set by the screen, not sent by the server. */
    private transient boolean hasAddOptionalSelected;

    public Double getLastPx() {
        return lastPx;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public List<Plate> getPlateList() {
        return plateList;
    }

    public double getPxChangRate() {
        return pxChangRate;
    }

    public String getSelectWay() {
        return selectWay;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean getHasAddOptionalSelected() {
        return hasAddOptionalSelected;
    }

    public void setHasAddOptionalSelected(boolean hasAddOptionalSelected) {
        this.hasAddOptionalSelected = hasAddOptionalSelected;
    }

    /** Market and symbol joined, e.g. "sh600000" (a missing part counts as ""); TinderSelectorPlate.generateId gives the same key. */
    public String generateId() {
        return (market == null ? "" : market) + (symbol == null ? "" : symbol);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null lastPx comes back as null; readValue
        // in createFromParcel needs the class loader to rebuild it.
        dest.writeValue(lastPx);
        dest.writeString(market);
        dest.writeString(name);
        // writeTypedList writes a count and then each Plate through its own writeToParcel; a null
        // list is written as -1, and createTypedArrayList gives null back.
        dest.writeTypedList(plateList);
        // A primitive, so writeDouble is enough; an unset rate travels as 0.0.
        dest.writeDouble(pxChangRate);
        dest.writeString(selectWay);
        dest.writeString(symbol);
        // Parcelled even though it is transient: transient only keeps the field out of field-based
        // serialization, and the byte 1 or 0 carries the flag to the receiving screen.
        dest.writeByte((byte) (hasAddOptionalSelected ? 1 : 0));
    }

    public static final Creator<TinderSelectorStockBean> CREATOR = new Creator<TinderSelectorStockBean>() {
        @Override
        public TinderSelectorStockBean createFromParcel(Parcel in) {
            TinderSelectorStockBean bean = new TinderSelectorStockBean();
            // The cast is needed because readValue returns Object; the reads must follow
            // writeToParcel's order exactly, or every later field is misread.
            bean.lastPx = (Double) in.readValue(Double.class.getClassLoader());
            bean.market = in.readString();
            bean.name = in.readString();
            bean.plateList = in.createTypedArrayList(Plate.CREATOR);
            bean.pxChangRate = in.readDouble();
            bean.selectWay = in.readString();
            bean.symbol = in.readString();
            bean.hasAddOptionalSelected = in.readByte() != 0;
            return bean;
        }

        @Override
        public TinderSelectorStockBean[] newArray(int size) {
            return new TinderSelectorStockBean[size];
        }
    };

    /** A plate the stock belongs to: its name, market, code and change rate (a fraction). */
    public static class Plate implements Parcelable {
        public String name;
        public String market;
        public String code;
        public Double pxChangRate;

        public String getName() {
            return name;
        }

        public String getMarket() {
            return market;
        }

        public String getCode() {
            return code;
        }

        public Double getPxChangRate() {
            return pxChangRate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(market);
            dest.writeString(code);
            // writeValue, not writeDouble, because pxChangRate is a boxed Double that may be null;
            // Plate's reader uses readValue to match.
            dest.writeValue(pxChangRate);
        }

        public static final Creator<Plate> CREATOR = new Creator<Plate>() {
            @Override
            public Plate createFromParcel(Parcel in) {
                Plate plate = new Plate();
                plate.name = in.readString();
                plate.market = in.readString();
                plate.code = in.readString();
                plate.pxChangRate = (Double) in.readValue(Double.class.getClassLoader());
                return plate;
            }

            @Override
            public Plate[] newArray(int size) {
                return new Plate[size];
            }
        };
    }
}
