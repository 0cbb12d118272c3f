/*
 * Holds one IPO subscription order: the IPO id, name, exchange and symbol, requested and allotted
 * share counts, price and amounts, key dates, and three separate status strings. Its plain
 * accessors store and return values unchanged. Every field is a String, so amounts and quantities
 * are not computed or checked here; for instance, refund_amt is taken as given rather than derived
 * from apply_amt. Unlike IpoInfo and IpoListInfo, it names the stock code symbol instead of
 * product_code.
 */
package com.lorneza.trade.model.ipo;

public class IpoOrderNew {

    private String ipo_id;
    private String name;
    private String exchange_code;
    private String symbol;
    /**
     * apply_qty and actual_qty are set independently; nothing here relates the allotted count to
     * the applied count.
     */
    private String apply_qty; //申购股数
    private String actual_qty; //中签股数
    private String price; //发行价格
    /**
     * apply_amt and loan_amt are stored as given; no price-times-quantity product is worked out
     * here.
     */
    private String apply_amt; //申购金额
    private String loan_amt; // 借款金额
    private String listing_date; //上市日期
    private String allot_date; //公布分配结果日期
    /**
     * status, ipo_status and process_status are three distinct strings; setting one never changes
     * the others.
     */
    private String status; //申请状态
    private String refund_amt; //退回金额
    private String close_time; //截止时间
    /**
     * apply_date and created_time are kept separately, and nothing here links them.
     */
    private String apply_date;
    /**
     * Stored as a string alongside loan_amt; it is not computed from interest rates or day counts
     * here.
     */
    private String interest;  //利息
    private String frozen_date; //冻结日期
    private String ipo_status; //IPO状态
    private String process_status; //申购后状态
    private String created_time; //创建时间
    private String true_listing_date; //实际登陆日期
    private String allow_web_cancel; //IPO是否支持Web取消（Y－是；N－否）
    private String cancel_time; //截止取消时间

    public String getIpo_id() {
        return ipo_id;
    }

    public void setIpo_id(String ipo_id) {
        this.ipo_id = ipo_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getExchange_code() {
        return exchange_code;
    }

    public void setExchange_code(String exchange_code) {
        this.exchange_code = exchange_code;
    }

    public String getApply_qty() {
        return apply_qty;
    }

    public void setApply_qty(String apply_qty) {
        this.apply_qty = apply_qty;
    }

    public String getActual_qty() {
        return actual_qty;
    }

    public void setActual_qty(String actual_qty) {
        this.actual_qty = actual_qty;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getApply_amt() {
        return apply_amt;
    }

    public void setApply_amt(String apply_amt) {
        this.apply_amt = apply_amt;
    }

    public String getLoan_amt() {
        return loan_amt;
    }

    public void setLoan_amt(String loan_amt) {
        this.loan_amt = loan_amt;
    }

    public String getListing_date() {
        return listing_date;
    }

    public void setListing_date(String listing_date) {
        this.listing_date = listing_date;
    }

    public String getAllot_date() {
        return allot_date;
    }

    public void setAllot_date(String allot_date) {
        this.allot_date = allot_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefund_amt() {
        return refund_amt;
    }

    public void setRefund_amt(String refund_amt) {
        this.refund_amt = refund_amt;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getFrozen_date() {
        return frozen_date;
    }

    public void setFrozen_date(String frozen_date) {
        this.frozen_date = frozen_date;
    }

    public String getIpo_status() {
        return ipo_status;
    }

    public void setIpo_status(String ipo_status) {
        this.ipo_status = ipo_status;
    }

    public String getProcess_status() {
        return process_status;
    }

    public void setProcess_status(String process_status) {
        this.process_status = process_status;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getTrue_listing_date() {
        return true_listing_date;
    }

    public void setTrue_listing_date(String true_listing_date) {
        this.true_listing_date = true_listing_date;
    }

    public String getAllow_web_cancel() {
        return allow_web_cancel;
    }

    public void setAllow_web_cancel(String allow_web_cancel) {
        this.allow_web_cancel = allow_web_cancel;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    /**
     * Stores the value unchanged, null included, like every setter in this class.
     */
    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }
}
