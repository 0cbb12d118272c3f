/*
 * Holds one trade product as strings plus an attached Stock, and implements Parcelable so the
 * product can pass between Android components. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, with stock last through its own Parcelable. Only stock can
 * be changed after construction, through its setter. isFuExchange classifies the product from
 * market and exchange alone.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorneza.data.Stock;

/**
 * A position or product of a trade account, as the trade server sends it; stock is the quote
 * object the screens attach to it.
 */
public class Product implements Parcelable {
    private String exchange;
    private String market;
    private String symbol;
    private String name;
    private String ei;
    private String future_type;
    private String derivative_type;
    private String asset_type;
    private String qty;
    private String rate;
    private String avg_cost;
    private String contract_unit;
    private String level;
    private String loan_percent;
    /**
     * The only field with a setter. It travels inside the parcel, so it must itself be Parcelable,
     * and it may be null.
     */
    private Stock stock;

    public Product() {
    }

    /**
     * Reads in the same order that writeToParcel writes. Adding, removing or reordering a field on
     * only one side shifts every later value into the wrong field.
     */
    protected Product(Parcel in) {
        exchange = in.readString();
        market = in.readString();
        symbol = in.readString();
        name = in.readString();
        ei = in.readString();
        future_type = in.readString();
        derivative_type = in.readString();
        asset_type = in.readString();
        qty = in.readString();
        rate = in.readString();
        avg_cost = in.readString();
        contract_unit = in.readString();
        level = in.readString();
        loan_percent = in.readString();
        // Passes Stock's class loader so the nested Parcelable class can be found while
        // unparcelling.
        stock = in.readParcelable(Stock.class.getClassLoader());
    }

    /**
     * Parcelable requires this static field under the name CREATOR; Android looks it up to rebuild
     * Product instances and arrays.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exchange);
        dest.writeString(market);
        dest.writeString(symbol);
        dest.writeString(name);
        dest.writeString(ei);
        dest.writeString(future_type);
        dest.writeString(derivative_type);
        dest.writeString(asset_type);
        dest.writeString(qty);
        dest.writeString(rate);
        dest.writeString(avg_cost);
        dest.writeString(contract_unit);
        dest.writeString(level);
        dest.writeString(loan_percent);
        // Passes flags on, so the nested Stock is written under the same conditions as this
        // product.
        dest.writeParcelable(stock, flags);
    }

    public String getExchange() {
        return exchange;
    }

    public String getMarket() {
        return market;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
    }

    public String getEi() {
        return ei;
    }

    public String getFuture_type() {
        return future_type;
    }

    public String getDerivative_type() {
        return derivative_type;
    }

    public String getAsset_type() {
        return asset_type;
    }

    public String getQty() {
        return qty;
    }

    public String getRate() {
        return rate;
    }

    public String getAvg_cost() {
        return avg_cost;
    }

    public String getContract_unit() {
        return contract_unit;
    }

    public String getLevel() {
        return level;
    }

    public String getLoan_percent() {
        return loan_percent;
    }

    public Stock getStock() {
        return stock;
    }

    public void setStock(Stock stock) {
        this.stock = stock;
    }

    /**
     * Futures are recognised by market COMEX, exchange FU, or a market containing "hsi", all
     * ignoring case.
     */
    public boolean isFuExchange() {
        // The checks run left to right and stop at the first match. The null test guards
        // toLowerCase, while equalsIgnoreCase already returns false for null. For example, market
        // "HSI_F" with exchange "HK" gives true, and so does market "US" with exchange "fu".
        return "COMEX".equalsIgnoreCase(market) ||
                "FU".equalsIgnoreCase(exchange) ||
                market != null && market.toLowerCase().contains("hsi");
    }
}
