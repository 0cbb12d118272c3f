package com.sina.ggt.httpprovider.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A quote alarm (abnormal move) and the stocks it names, grouped by kind. Stocks, the object
 * list, stocksMap and singleItem are filled on the client from the four server lists.
 */
public class QuoteAlarm {
    public long AlarmTime;
    public String prodCode;
    public String prodName;
    public String up;
    public String InstrumentName;
    public int RuleSubType;
    public String stockFlag;
    public boolean display;
    public boolean isSelected;
    public boolean singleItem;
    public List<AlarmStock> popularityStocks;
    public List<AlarmStock> achievementStocks;
    public List<AlarmStock> marketStocks;
    public List<AlarmStock> relatedStocks;
    public List<AlarmStock> Stocks = new ArrayList<>();
    public List<AlarmStockObject> alarmStockObjectList = new ArrayList<>();
    public Map<String, AlarmStock> stocksMap;

    /**
     * Sets stockFlag to the market codes of the stocks the alarm names, joined by "," in the order
     * of Stocks (e.g. "sh600000,sz000001"); null when it names none.
     */
    public void setStockFlag() {
        if (Stocks == null || Stocks.isEmpty()) {
            stockFlag = null;
            return;
        }
        StringBuilder flag = new StringBuilder();
        for (AlarmStock stock : Stocks) {
            if (stock == null) {
                continue;
            }
            if (flag.length() > 0) {
                flag.append(',');
            }
            flag.append(stock.marketCode());
        }
        stockFlag = flag.toString();
    }

    /** The move is upwards ("up" is "1" or "true"). */
    public boolean isUp() {
        return "1".equals(up) || "true".equalsIgnoreCase(up);
    }

    public static class AlarmStock {
        public String Exchange;
        public String Market;
        public String Symbol;
        public String Name;
        public Double PriceLimit;

        /** Market plus symbol, lowercased ("SH" and "600000" give "sh600000"), as stocksMap keys it. */
        public String marketCode() {
            return ((Market == null ? "" : Market) + (Symbol == null ? "" : Symbol)).toLowerCase(java.util.Locale.ROOT);
        }

        /** Takes over every field of other, so rows holding this object show its newer values. */
        public void copy(AlarmStock other) {
            if (other == null || other == this) {
                return;
            }
            Exchange = other.Exchange;
            Market = other.Market;
            Symbol = other.Symbol;
            Name = other.Name;
            PriceLimit = other.PriceLimit;
        }
    }

    /**
     * The stocks of one kind ("popularity", "achievement", "market" or "related").
     */
    public static class AlarmStockObject {
        public String type;
        public List<AlarmStock> stockList;
    }
}
