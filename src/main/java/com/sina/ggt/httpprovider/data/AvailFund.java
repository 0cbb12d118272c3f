/*
 * Carries an account's funds and trading limits as text fields, which callers reach only through
 * getters and setters, with a nested ComexInfo for per-contract margin data. No value is parsed or
 * checked here except the contract unit, which ComexInfo turns into "1" when it isn't plain
 * digits. Fields are declared partly after the accessors, and that order has no effect on
 * behaviour.
 */
package com.sina.ggt.httpprovider.data;

import android.text.TextUtils;

public class AvailFund {

    /**
     * available quantity for selling.
     */
    private String avail_sell_qty;

    /**
     * available amount for buying.
     */
    private String avail_cash_hkd;

    /**
     * Leverage ratio.
     */
    private String leverage_ratio;

    /**
     * currency of fund.
     */
    private String ccy;

    /**
     * with-drawal limit of fund.
     */
    private String limit;

    /**
     * available quantity of lot for CFD
     */
    private String avail_cfd_qty;

    /**
     * Percentage of fund can be lent out, i.e Loanable/Cash Balance In percentage.
     */
    private String loan_percent;

    /**
     * Available margin for Portfolio Margining Account.
     */
    private String avail_pp;

    //杠杆交易
    private String t_plus_0;
    /**
     * Like the other amounts, kept as the raw string received, so callers parse it and handle null
     * or empty text themselves.
     */
    private String avail_short_qty;
    /**
     * Paired with avail_cash_hkd; nothing here converts between the two, and usd_hkd_rate is only
     * stored.
     */
    private String avail_cash_usd;

    public String getAvail_cash_hkd() {
        return avail_cash_hkd;
    }

    public String getAvail_cash_usd() {
        return avail_cash_usd;
    }

    public String getAvail_cfd_qty() {
        return avail_cfd_qty;
    }

    public String getAvail_pp() {
        return avail_pp;
    }

    public String getAvail_sell_qty() {
        return avail_sell_qty;
    }

    public String getAvail_short_qty() {
        return avail_short_qty;
    }

    public String getCcy() {
        return ccy;
    }

    /**
     * Returns null unless setComex_info has stored an object, so callers check before reading
     * margin values.
     */
    public ComexInfo getComex_info() {
        return comex_info;
    }

    public String getDerivative() {
        return derivative;
    }

    public String getLeverage_ratio() {
        return leverage_ratio;
    }

    public String getLimit() {
        return limit;
    }

    public String getLoan_percent() {
        return loan_percent;
    }

    public String getT_plus_0() {
        return t_plus_0;
    }

    /**
     * Returned alongside getTotal_cash and the margin totals with no cross-check; each total is
     * whatever was last set.
     */
    public String getTotal_avail_cash() {
        return total_avail_cash;
    }

    public String getTotal_avail_cash_pp() {
        return total_avail_cash_pp;
    }

    public String getTotal_avail_margin() {
        return total_avail_margin;
    }

    public String getTotal_avail_margin_pp() {
        return total_avail_margin_pp;
    }

    public String getTotal_avail_margin_pp_cfd() {
        return total_avail_margin_pp_cfd;
    }

    public String getTotal_cash() {
        return total_cash;
    }

    public String getTrade_as_cfd() {
        return trade_as_cfd;
    }

    public String getUic() {
        return uic;
    }

    public String getUsd_hkd_rate() {
        return usd_hkd_rate;
    }

    public String getUsed_margin_value() {
        return used_margin_value;
    }

    /**
     * Setters store values as given, with no trimming or format check.
     */
    public void setAvail_cash_hkd(String avail_cash_hkd) {
        this.avail_cash_hkd = avail_cash_hkd;
    }

    public void setAvail_cash_usd(String avail_cash_usd) {
        this.avail_cash_usd = avail_cash_usd;
    }

    public void setAvail_cfd_qty(String avail_cfd_qty) {
        this.avail_cfd_qty = avail_cfd_qty;
    }

    public void setAvail_pp(String avail_pp) {
        this.avail_pp = avail_pp;
    }

    public void setAvail_sell_qty(String avail_sell_qty) {
        this.avail_sell_qty = avail_sell_qty;
    }

    public void setAvail_short_qty(String avail_short_qty) {
        this.avail_short_qty = avail_short_qty;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public void setComex_info(ComexInfo comex_info) {
        this.comex_info = comex_info;
    }

    public void setDerivative(String derivative) {
        this.derivative = derivative;
    }

    public void setLeverage_ratio(String leverage_ratio) {
        this.leverage_ratio = leverage_ratio;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setLoan_percent(String loan_percent) {
        this.loan_percent = loan_percent;
    }

    public void setT_plus_0(String t_plus_0) {
        this.t_plus_0 = t_plus_0;
    }

    public void setTotal_avail_cash(String total_avail_cash) {
        this.total_avail_cash = total_avail_cash;
    }

    public void setTotal_avail_cash_pp(String total_avail_cash_pp) {
        this.total_avail_cash_pp = total_avail_cash_pp;
    }

    public void setTotal_avail_margin(String total_avail_margin) {
        this.total_avail_margin = total_avail_margin;
    }

    public void setTotal_avail_margin_pp(String total_avail_margin_pp) {
        this.total_avail_margin_pp = total_avail_margin_pp;
    }

    public void setTotal_avail_margin_pp_cfd(String total_avail_margin_pp_cfd) {
        this.total_avail_margin_pp_cfd = total_avail_margin_pp_cfd;
    }

    public void setTotal_cash(String total_cash) {
        this.total_cash = total_cash;
    }

    public void setTrade_as_cfd(String trade_as_cfd) {
        this.trade_as_cfd = trade_as_cfd;
    }

    public void setUic(String uic) {
        this.uic = uic;
    }

    public void setUsd_hkd_rate(String usd_hkd_rate) {
        this.usd_hkd_rate = usd_hkd_rate;
    }

    public void setUsed_margin_value(String used_margin_value) {
        this.used_margin_value = used_margin_value;
    }

    /**
     * Left null when never set, unlike contract_unit inside it, which has a default.
     */
    private ComexInfo comex_info;

    private String derivative;

    private String total_avail_cash_pp;

    private String total_cash;

    private String total_avail_cash;

    private String total_avail_margin;
    /**
     * available margin for Portfolio Margining Account.
     */
    private String total_avail_margin_pp;
    /**
     * available margin for CFD.
     */
    private String total_avail_margin_pp_cfd;

    /**
     * Stored as a string, not a boolean, so any flag test is a string comparison done by the
     * caller; toString shows it.
     */
    private String trade_as_cfd;
    /**
     * USD to HKD rate.
     */
    private String usd_hkd_rate;
    /**
     * unique identifier of stock.
     */
    private String uic;
    /**
     * used margin value of cfd.
     */
    private String used_margin_value;

    /**
     * Groups margin figures for one contract as strings; only contract_unit is normalised on read,
     * and the rest are returned as stored.
     */
    public static class ComexInfo {
        /**
         * currency of account.
         */
        private String currency;
        /**
         * margin initial value.
         */
        private String initial;
        /**
         * margin maintenance value.
         */
        private String maintenance;

        private String per_hand;

        private String min_num;

        /**
         * The "1" default applies to a freshly built object; setContract_unit can replace it with
         * any string, so the getter re-checks on every read.
         */
        private String contract_unit = "1";

        public String getContract_unit() {
            // Example: "100" passes and is returned as is, while null, "", "1.5" (the dot isn't a
            // digit) and "-2" all give "1", so callers get a non-empty string of digits.
            if (TextUtils.isEmpty(contract_unit) || !TextUtils.isDigitsOnly(contract_unit)) {
                return "1";
            }
            return contract_unit;
        }

        /**
         * Returns null when unset; unlike contract_unit there is no fallback.
         */
        public String getCurrency() {
            return currency;
        }

        public String getInitial() {
            return initial;
        }

        public String getMaintenance() {
            return maintenance;
        }

        /**
         * Raw text, like per_hand; no quantity in this class is checked against it.
         */
        public String getMin_num() {
            return min_num;
        }

        public String getPer_hand() {
            return per_hand;
        }

        /**
         * Stores the value unchecked; validation happens only in getContract_unit.
         */
        public void setContract_unit(String contract_unit) {
            this.contract_unit = contract_unit;
        }
        
        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public void setMaintenance(String maintenance) {
            this.maintenance = maintenance;
        }

        public void setMin_num(String min_num) {
            this.min_num = min_num;
        }

        public void setPer_hand(String per_hand) {
            this.per_hand = per_hand;
        }

    }

    @Override
    public String toString() {
        // Prints only uic and trade_as_cfd, so none of the cash, margin or quantity fields show up
        // in text built from it.
        return "AvailFund{ uic='" + uic + '\'' + ", trade_as_cfd='" + trade_as_cfd + '\'' + '}';
    }
}
