/*
 * Holds trade configuration lists: order types grouped by exchange, plus currency, cash-in status
 * and cash-out status entries, each entry a code, value and desc triple. Type entries compare and
 * hash by code alone, so lookups and sets treat two entries with the same code as one. A static
 * check classifies a price-type string as a market type by exact match against five fixed codes,
 * and the instance form applies that check to the entry's own code.
 */
package com.lorneza.trade.model;

import java.util.List;

public class TradeSettings {

    /**
     * Each MarketType pairs one exchange string with its own list of Type entries, so the
     * available order types can differ per exchange.
     */
    private List<MarketType> order_type;
    private List<Type> currency_list;
    private List<Type> cash_in_status;
    private List<Type> cash_out_status;

    public List<MarketType> getOrder_type() {
        return order_type;
    }

    public void setOrder_type(List<MarketType> order_type) {
        this.order_type = order_type;
    }

    public List<Type> getCurrency_list() {
        return currency_list;
    }

    public void setCurrency_list(List<Type> currency_list) {
        this.currency_list = currency_list;
    }

    public List<Type> getCash_in_status() {
        return cash_in_status;
    }

    public void setCash_in_status(List<Type> cash_in_status) {
        this.cash_in_status = cash_in_status;
    }

    public List<Type> getCash_out_status() {
        return cash_out_status;
    }

    public void setCash_out_status(List<Type> cash_out_status) {
        this.cash_out_status = cash_out_status;
    }

    @Override
    public String toString() {
        return "TradeSettings{" +
                "order_type=" + order_type +
                ", currency_list=" + currency_list +
                ", cash_in_status=" + cash_in_status +
                ", cash_out_status=" + cash_out_status +
                '}';
    }

    public static class MarketType {
        private String exchange;
        private List<Type> types;

        public String getExchange() {
            return exchange;
        }

        public void setExchange(String exchange) {
            this.exchange = exchange;
        }

        public List<Type> getTypes() {
            return types;
        }

        public void setTypes(List<Type> types) {
            this.types = types;
        }

        @Override
        public String toString() {
            return "MarketType{" +
                    "exchange='" + exchange + '\'' +
                    ", types=" + types +
                    '}';
        }
    }

    public static class Type {
        private String code;
        private String value;
        private String desc;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public String toString() {
            return "Type{" +
                    "code='" + code + '\'' +
                    ", value='" + value + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Type type = (Type) o;

            return code != null ? code.equals(type.code) : type.code == null;

        }

        @Override
        public int hashCode() {
            return code != null ? code.hashCode() : 0;
        }

        /**
         * Exact, case-sensitive match; null returns false because each literal's equals rejects
         * null. For example, "MKT" gives true, while "mkt" and "Limit" give false.
         */
        public static boolean isMarketPriceType(String priceType) {
            return "A".equals(priceType) || "M".equals(priceType) || "MKT".equals(priceType)
                    || "Market".equals(priceType) || "MarketStopOut".equals(priceType);
        }

        /**
         * Applies the static check to this entry's code, so a null code yields false.
         */
        public boolean isMarketPriceType() {
            return isMarketPriceType(code);
        }
    }
}
