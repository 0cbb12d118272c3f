/*
 * Holds one IPO row in the user's list: identifiers, market and product codes, price, margin
 * ratio, subscription and listing dates, charges and flags, nearly all as Strings, plus an
 * attached Stock object. Accessors only store and return values, with no parsing, validation or
 * defaults, so a field stays null until its setter is called and callers must parse numbers and
 * dates themselves. Unlike IpoInfo, it implements neither Parcelable nor Serializable, so it
 * cannot be put into an Intent or Bundle as an object on its own.
 */
package com.lorneza.trade.model.ipo;

import com.lorneza.data.Stock;

/**
 * 我的IPOList
 */
public class IpoListInfo {

    /**
     * id and ipo_id are two separate identifiers stored independently; nothing here derives one or
     * checks one against the other.
     */
    private String id;
    private String ipo_id;
    private String exchange_code;
    private String product_code;
    private String name;
    private String ccy;
    private String price; //发行价格
    private String max_margin_ratio; //最大可借款比率
    private String start_time; //开始认购时间
    private String close_time; //截止时间
    private String allot_date; //公布分配结果日期
    private String listing_date; //上市日期
    private String charge; //佣金
    private String loan_charge; //融资利息
    private String interest_rate; //利息率
    private String interest_day; //计利天数单位
    private String info_url; //招股书网址
    private String remark; //备注
    private String created_time; //创建时间
    private String allow_web_cancel;  //是否允许Web申请订单取消（Y－是；N－否）
    /**
     * These three sit beside listing_date and price as separate strings; nothing here copies or
     * reconciles them.
     */
    private String true_listing_date;
    private String true_price_range;
    private String stock_level;

    /**
     * market and exchange_code are independent strings; setting one leaves the other unchanged.
     */
    private String market;  //市场
    /**
     * Kept as a raw string; no flag values are checked here.
     */
    private String ei;  //是否是EI
    /**
     * The only non-String field. Its accessors are named getStock and setStock rather than after
     * the field.
     */
    private Stock mStock;
    /**
     * Stored apart from price; nothing here compares the two or derives one from the other.
     */
    private String true_issue_price;  //中签价格
    private String broker;  //券商

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIpo_id() {
        return ipo_id;
    }

    public void setIpo_id(String ipo_id) {
        this.ipo_id = ipo_id;
    }

    public String getExchange_code() {
        return exchange_code;
    }

    public void setExchange_code(String exchange_code) {
        this.exchange_code = exchange_code;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }


    public String getBroker() {
        return broker;
    }

    public void setBroker(String broker) {
        this.broker = broker;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCcy() {
        return ccy;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMax_margin_ratio() {
        return max_margin_ratio;
    }

    public void setMax_margin_ratio(String max_margin_ratio) {
        this.max_margin_ratio = max_margin_ratio;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getAllot_date() {
        return allot_date;
    }

    public void setAllot_date(String allot_date) {
        this.allot_date = allot_date;
    }

    public String getListing_date() {
        return listing_date;
    }

    public void setListing_date(String listing_date) {
        this.listing_date = listing_date;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getLoan_charge() {
        return loan_charge;
    }

    public void setLoan_charge(String loan_charge) {
        this.loan_charge = loan_charge;
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    public String getInterest_day() {
        return interest_day;
    }

    public void setInterest_day(String interest_day) {
        this.interest_day = interest_day;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getAllow_web_cancel() {
        return allow_web_cancel;
    }

    public void setAllow_web_cancel(String allow_web_cancel) {
        this.allow_web_cancel = allow_web_cancel;
    }

    public String getTrue_listing_date() {
        return true_listing_date;
    }

    public void setTrue_listing_date(String true_listing_date) {
        this.true_listing_date = true_listing_date;
    }

    public String getTrue_price_range() {
        return true_price_range;
    }

    public void setTrue_price_range(String true_price_range) {
        this.true_price_range = true_price_range;
    }

    public String getStock_level() {
        return stock_level;
    }

    public void setStock_level(String stock_level) {
        this.stock_level = stock_level;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getEi() {
        return ei;
    }

    public void setEi(String ei) {
        this.ei = ei;
    }

    /**
     * Returns the same Stock reference that setStock stored, so changes a caller makes to that
     * object show up through this getter.
     */
    public Stock getStock() {
        return mStock;
    }

    public void setStock(Stock stock) {
        // Keeps the reference as passed, null included; no copy is made.
        mStock = stock;
    }

    public String getTrue_issue_price() {
        return true_issue_price;
    }

    public void setTrue_issue_price(String true_issue_price) {
        this.true_issue_price = true_issue_price;
    }
}
