/*
 * Describes a sector or industry list entry by name, symbol, market, exchange, an optional up/down
 * ranking flag and a sort field. It is Parcelable so Android components can pass it between
 * screens. Factory methods build fixed US or Hong Kong sector entries or derive one from a Stock,
 * and toStock converts back, carrying only part of the data.
 */
package com.lorneza.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行业 板块
 */
public class Industry implements Parcelable {

    private String name;
    private String symbol;
    private String market;
    private String exchange;
    /**
     * Set by the factories to "1" for a rising ranking, "0" for a falling one, and left null when
     * isUpRank is null.
     */
    private String upDown;
    private String sortField;

    public Industry() {

    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them. Reordering either side
     * without the other shifts every later value into the wrong field.
     */
    public Industry(Parcel in) {
        name = in.readString();
        symbol = in.readString();
        market = in.readString();
        exchange = in.readString();
        upDown = in.readString();
        sortField = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<Industry> CREATOR = new Creator<Industry>() {
        @Override
        public Industry createFromParcel(Parcel in) {
            return new Industry(in);
        }

        @Override
        public Industry[] newArray(int size) {
            return new Industry[size];
        }
    };

    /**
     * 构建 美股板块 涨幅榜/跌幅榜
     * @param isUpRank true:涨幅 false:跌幅 null:不区分
     */
    public static Industry buildUSPlaceIndustry(Boolean isUpRank) {
        Industry industry = new Industry();
        industry.exchange = "US";
        industry.market = "USSECTOR";
        industry.symbol = "USSECTOR";
        // A null isUpRank leaves upDown null and uses the generic sector name. For example,
        // passing true gives upDown "1" and the rising-list name.
        if (isUpRank != null) {
            industry.name = isUpRank ? "美股板块涨幅榜" : "美股板块跌幅榜";
            industry.upDown = isUpRank ? "1" : "0";
        } else {
            industry.name = "美股板块";
        }
        return industry;
    }

    /**
     * 构建 港股板块 涨幅榜/跌幅榜
     * @param isUpRank true:涨幅 false:跌幅 null:不区分
     */
    public static Industry buildHKPlaceIndustry(Boolean isUpRank) {
        Industry industry = new Industry();
        industry.exchange = "HKEX";
        industry.market = "HKSECTOR";
        industry.symbol = "HKSECTOR";
        // Same three-way choice as the US builder, but with the HKEX exchange and HKSECTOR market
        // and symbol.
        if (isUpRank != null) {
            industry.name = isUpRank ? "港股板块涨幅榜" : "港股板块跌幅榜";
            industry.upDown = isUpRank ? "1" : "0";
        } else {
            industry.name = "港股板块";
        }
        return industry;
    }

    /**
     * 由股票信息构建 行业 板块的信息
     */
    public static Industry buildIndustry(Stock stock, Boolean isUpRank) {
        // stock must be non-null. The name is taken from the stock rather than fixed, and
        // sortField stays null.
        Industry industry = new Industry();
        industry.name = stock.name;
        industry.exchange = stock.exchange;
        industry.market = stock.market;
        industry.symbol = stock.symbol;
        if (isUpRank != null) {
            industry.upDown = isUpRank ? "1" : "0";
        }
        return industry;
    }

    /**
     * Only name, symbol and market are carried over, so exchange, upDown and sortField are lost. A
     * null industry yields a blank Stock rather than null.
     */
    public static Stock toStock(Industry industry) {
        Stock stock = new Stock();
        if (industry != null) {
            stock.name = industry.name;
            stock.symbol = industry.symbol;
            stock.market = industry.market;
        }
        return stock;
    }

    public String getExchange() {
        return exchange;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    /**
     * Joins symbol and market with a dot, e.g. "USSECTOR.USSECTOR" for the US sector entry. A null
     * field appears as the text "null".
     */
    public String getCodeMarket() {
        return symbol + '.' + market;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getUpDown() {
        return upDown;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setUpDown(String updown) {
        this.upDown = updown;
    }

    public String getSortField() {
        return sortField;
    }

    @Override
    public String toString() {
        return "Industry{" +
                "name='" + name + '\'' +
                ", symbol='" + symbol + '\'' +
                ", market='" + market + '\'' +
                ", exchange='" + exchange + '\'' +
                ", upDown='" + upDown + '\'' +
                ", sortField='" + sortField + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order.
        dest.writeString(name);
        dest.writeString(symbol);
        dest.writeString(market);
        dest.writeString(exchange);
        dest.writeString(upDown);
        dest.writeString(sortField);
    }
}
