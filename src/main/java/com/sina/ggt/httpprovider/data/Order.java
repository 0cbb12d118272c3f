/*
 * Holds one trade order as the server reports it: the instrument's identity, prices, quantities,
 * status codes with their texts, charges and timestamps. Nearly all fields are read-only through
 * getters. Only lastPrice, order_status, order_status_desc and enable_cancel have setters, so only
 * these change after the order is built. getStock copies the identity fields into a separate Stock
 * object, and ChargeInfo entries list the individual charges.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class Order {
    private String asset_type;
    private double bs_desc;
    private String bs_flag;
    private String ccy_name;
    /**
     * The getter hands back this same list, not a copy, so any change a caller makes to it shows
     * up in the order.
     */
    private List<ChargeInfo> charge_info;
    private String contract_unit;
    private String create_time;
    private String derivative_type;
    private String disPlayCode;
    private String ei;
    private String exchange;
    private double exec_price;
    private double exec_qty;
    private String future_type;
    private double lastPrice;
    private String market;
    private String name;
    private String order_no;
    private String order_status;
    private String order_status_desc;
    private String order_type;
    private String order_type_desc;
    /**
     * outstand_qty and price are Strings, while qty, exec_qty and exec_price are doubles. The two
     * kinds must be parsed or formatted before they are compared or combined.
     */
    private String outstand_qty;
    private String price;
    private double qty;
    private String reject_reason;
    private String symbol;
    private String tif;
    private double total_amount;
    private String updated_time;
    /**
     * Stored as received; unlike Product.isFuExchange, nothing here derives it from market or
     * exchange.
     */
    private boolean fuExchange;
    private String enable_cancel;

    public String getAsset_type() {
        return asset_type;
    }

    public double getBs_desc() {
        return bs_desc;
    }

    public String getBs_flag() {
        return bs_flag;
    }

    public String getCcy_name() {
        return ccy_name;
    }

    public List<ChargeInfo> getCharge_info() {
        return charge_info;
    }

    public String getContract_unit() {
        return contract_unit;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDerivative_type() {
        return derivative_type;
    }

    public String getDisPlayCode() {
        return disPlayCode;
    }

    public String getEi() {
        return ei;
    }

    public String getExchange() {
        return exchange;
    }

    public double getExec_price() {
        return exec_price;
    }

    public double getExec_qty() {
        return exec_qty;
    }

    public String getFuture_type() {
        return future_type;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    /**
     * The only price with a setter, so it can be refreshed in place while exec_price and price
     * stay as received.
     */
    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_status() {
        return order_status;
    }

    /**
     * The status code and the status text have separate setters; updating only one of them leaves
     * the two out of step.
     */
    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_desc() {
        return order_status_desc;
    }

    public void setOrder_status_desc(String order_status_desc) {
        this.order_status_desc = order_status_desc;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_type_desc() {
        return order_type_desc;
    }

    public String getOutstand_qty() {
        return outstand_qty;
    }

    public String getPrice() {
        return price;
    }

    public double getQty() {
        return qty;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    /**
     * The ordered stock, from the order's name, symbol, market, exchange and ei.
     */
    public com.lorneza.data.Stock getStock() {
        // Builds a new Stock on every call, so edits to the result never reach this order and two
        // calls give distinct objects. Stock fields other than these five keep whatever the Stock
        // constructor sets.
        com.lorneza.data.Stock stock = new com.lorneza.data.Stock();
        stock.name = name;
        stock.symbol = symbol;
        stock.market = market;
        stock.exchange = exchange;
        stock.ei = ei;
        return stock;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTif() {
        return tif;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public boolean isFuExchange() {
        return fuExchange;
    }

    public String getEnable_cancel() {
        return enable_cancel;
    }

    public void setEnable_cancel(String enable_cancel) {
        this.enable_cancel = enable_cancel;
    }

    /**
     * One named charge of the order; amt is text, so a total over charge_info needs each amount
     * parsed first.
     */
    public static class ChargeInfo {
        private String name;
        private String amt;

        public String getName() {
            return name;
        }

        public String getAmt() {
            return amt;
        }
    }
}
