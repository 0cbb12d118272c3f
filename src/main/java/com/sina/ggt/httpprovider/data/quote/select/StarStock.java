/*
 * Parcelable holder of one stock with six string fields: description, profit, score, stock, symbol
 * and market, so it can be passed between Android components. writeToParcel and
 * CREATOR.createFromParcel must handle the six fields in the same order; stock, symbol and market
 * also have setters.
 */
package com.sina.ggt.httpprovider.data.quote.select;

import android.os.Parcel;
import android.os.Parcelable;

public class StarStock implements Parcelable {
    private String description;
    public String profit;
    private String score;
    public String stock;
    public String symbol;
    public String market;

    public String getDescription() {
        return description;
    }

    public String getProfit() {
        return profit;
    }

    public String getScore() {
        return score;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the parcel layout: createFromParcel reads the six strings back in
        // exactly this order, so adding or moving a field means changing both.
        dest.writeString(description);
        dest.writeString(profit);
        dest.writeString(score);
        dest.writeString(stock);
        dest.writeString(symbol);
        dest.writeString(market);
    }

    public static final Creator<StarStock> CREATOR = new Creator<StarStock>() {
        @Override
        public StarStock createFromParcel(Parcel in) {
            // Builds through the no-argument constructor and assigns the private fields directly,
            // which the anonymous class may do because it sits inside StarStock.
            StarStock item = new StarStock();
            item.description = in.readString();
            item.profit = in.readString();
            item.score = in.readString();
            item.stock = in.readString();
            item.symbol = in.readString();
            item.market = in.readString();
            return item;
        }

        @Override
        public StarStock[] newArray(int size) {
            return new StarStock[size];
        }
    };
}
