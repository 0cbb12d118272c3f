/*
 * Holds one account summary: cash, buying power, market value, profit and loss, exchange-rate,
 * margin and threshold figures, a list of per-currency Cash lines, two FundAccount objects and a
 * list of Product. The data is filled either through plain setters or by unparcelling. It crosses
 * Android component boundaries as a Parcelable: writeToParcel emits every field in a fixed
 * positional sequence, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same sequence, so the two must always change together. clone gives a shallow copy that
 * shares the collections and FundAccount objects, and toString builds a name='value' dump for
 * logs.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Portfolio: 组合查询.
 */
public class Portfolio implements Parcelable, Cloneable {

    /**
     * Every amount, ratio and rate below is kept as a String exactly as given to its setter or
     * read from a Parcel. Nothing in this class parses, rounds or validates these values, so null,
     * empty or non-numeric text passes unchanged through getters, toString and parcelling.
     */
    private String total_asset_cash; // 总资产（现金）
    private String total_avail_cash; // 总可用资金
    private String total_cash;

    private String total_uncleared_cash; // 总未清算资金
    private String td_profit_loss; // 当日浮盈亏

    private String avail_pp; // 可用购买力
    private String used_pp; // 已用购买力
    private String total_mkt_value; // 总市值
    private String total_profit_loss; // 总浮盈亏
    private String total_profit_loss_ratio; // 总盈亏比

    // USD
    private String total_cash_usd;
    private String total_uncleared_cash_usd;
    private String td_profit_loss_usd; // 当日浮盈亏
    private String avail_pp_usd; // 可用购买力(USD)
    private String used_pp_usd; // 已用购买力(USD)
    private String total_mkt_value_usd; // 总市值(USD)

    private String total_profit_loss_usd; // 总浮盈亏(USD)

    private String total_asset_cash_usd; // 总资产(USD)

    private String total_avail_cash_usd; // 总可用资金(USD)

    /**
     * Like the other strings, rate and the four cross-rate fields after it are only stored,
     * printed and parcelled. No method here combines one with another or converts any amount with
     * them.
     */
    private String rate; // 美元汇率
    private String usd_cny_rate;
    private String hkd_cny_rate;
    private String twd_hkd_rate;
    private String eur_hkd_rate;

    // 期权期货相关返回字段
    private String cost_to_close; // 期权结算差补
    private String total_avail_margin; // 期货可用资金
    private String margin_pct; // 期货保证金占比
    private String used_margin_value; // HKD 期货保证金
    private String used_margin_value_usd; // USD 期货保证金
    private String unrealized_margin_close_pl; // 期货浮动盈亏
    // 期权期货
    private String first_threshold; // 期权结算率一级值
    private String second_threshold; // 期权结算率二级值
    private String third_threshold; // 期权结算率三级值
    private String safe_threshold; // 期权结算率安全值

    private String base_ccy; // 基础币种
    private String total_mkt_value_s;
    private String total_qh_mkt_value; // 期货市值
    private String total_qh_mkt_value_s; // 期货市值-港美

    private String arrears; // 总欠款
    private String total_pl; // 当日盈亏
    private String day_wind;
    private String night_wind;
    private String t_plus_0;
    private String safe_grade;
    private String arrears_amount;
    private String limit;
    // cash
    private ArrayList<Cash> cash;

    /**
     * Parcelled between the cash list and avail_exchange, so its position in writeToParcel and in
     * the Parcel constructor ties those two neighbours together.
     */
    private String is_summer_time;
    // 交易所是否开放
    private int avail_exchange;

    /**
     * Both FundAccount fields go through writeParcelable and readParcelable, so each may be null
     * and comes back as null after a round trip.
     */
    private FundAccount us; // Funding accounts returned for US
    private FundAccount hk; // Funding accounts returned for HK

    /**
     * Parcelled as a typed list and rebuilt through Product.CREATOR. A set list of another List
     * type therefore returns as an ArrayList after unparcelling.
     */
    private List<Product> products; // Products returned
    private String os_buy;
    private String ipo_hold;
    private String os_buy_usd;
    private String ipo_hold_usd;
    private String ipo_pending;
    private String accrued_cash; // 代息金额
    /**
     * Parcelled with writeMap and rebuilt with readHashMap, so after a round trip a non-null ext
     * is always a HashMap, whatever Map type was passed to setExt.
     */
    private Map<String, String> ext; // 扩展字段
    private String wind_control; // 风控
    private String margin_available_for_trading; // 自有资产可用
    private String notice; // 借款公告内容

    /**
     * Getters from here on return the stored reference unchanged. For cash, products and ext, that
     * means the caller gets the live collection held by this object, and edits made through it
     * show up here and in any clone.
     */
    public String getAccrued_cash() {
        return accrued_cash;
    }

    public String getArrears() {
        return arrears;
    }

    public String getArrears_amount() {
        return arrears_amount;
    }

    /**
     * The only primitive field, so it reads 0 rather than null when never set. A Portfolio built
     * with the no-argument constructor therefore reports 0 until setAvail_exchange is called.
     */
    public int getAvail_exchange() {
        return avail_exchange;
    }

    public String getAvail_pp() {
        return avail_pp;
    }

    public String getAvail_pp_usd() {
        return avail_pp_usd;
    }

    public String getBase_ccy() {
        return base_ccy;
    }

    /**
     * Returns null when no list was set or when a null list was parcelled, because writeTypedList
     * records null as a length of -1 and createTypedArrayList turns that back into null.
     */
    public ArrayList<Cash> getCash() {
        return cash;
    }

    public String getCost_to_close() {
        return cost_to_close;
    }

    public String getDay_wind() {
        return day_wind;
    }

    public String getEur_hkd_rate() {
        return eur_hkd_rate;
    }

    /**
     * After unparcelling this is a HashMap built by readHashMap, or null if the map written was
     * null.
     */
    public Map<String, String> getExt() {
        return ext;
    }

    public String getFirst_threshold() {
        return first_threshold;
    }

    public FundAccount getHk() {
        return hk;
    }

    public String getHkd_cny_rate() {
        return hkd_cny_rate;
    }

    public String getIpo_hold() {
        return ipo_hold;
    }

    public String getIpo_hold_usd() {
        return ipo_hold_usd;
    }

    public String getIpo_pending() {
        return ipo_pending;
    }

    public String getIs_summer_time() {
        return is_summer_time;
    }

    public String getLimit() {
        return limit;
    }

    public String getMargin_available_for_trading() {
        return margin_available_for_trading;
    }

    public String getMargin_pct() {
        return margin_pct;
    }

    public String getNight_wind() {
        return night_wind;
    }

    public String getNotice() {
        return notice;
    }

    public String getOs_buy() {
        return os_buy;
    }

    public String getOs_buy_usd() {
        return os_buy_usd;
    }

    /**
     * Returns the same list object that later parcelling will write element by element.
     */
    public List<Product> getProducts() {
        return products;
    }

    public String getRate() {
        return rate;
    }

    public String getSafe_grade() {
        return safe_grade;
    }

    public String getSafe_threshold() {
        return safe_threshold;
    }

    public String getSecond_threshold() {
        return second_threshold;
    }

    public String getT_plus_0() {
        return t_plus_0;
    }

    public String getTd_profit_loss() {
        return td_profit_loss;
    }

    public String getTd_profit_loss_usd() {
        return td_profit_loss_usd;
    }

    public String getThird_threshold() {
        return third_threshold;
    }

    public String getTotal_asset_cash() {
        return total_asset_cash;
    }

    public String getTotal_asset_cash_usd() {
        return total_asset_cash_usd;
    }

    public String getTotal_avail_cash() {
        return total_avail_cash;
    }

    public String getTotal_avail_cash_usd() {
        return total_avail_cash_usd;
    }

    public String getTotal_avail_margin() {
        return total_avail_margin;
    }

    public String getTotal_cash() {
        return total_cash;
    }

    public String getTotal_cash_usd() {
        return total_cash_usd;
    }

    public String getTotal_mkt_value() {
        return total_mkt_value;
    }

    public String getTotal_mkt_value_s() {
        return total_mkt_value_s;
    }

    public String getTotal_mkt_value_usd() {
        return total_mkt_value_usd;
    }

    public String getTotal_pl() {
        return total_pl;
    }

    public String getTotal_profit_loss() {
        return total_profit_loss;
    }

    public String getTotal_profit_loss_ratio() {
        return total_profit_loss_ratio;
    }

    public String getTotal_profit_loss_usd() {
        return total_profit_loss_usd;
    }

    public String getTotal_qh_mkt_value() {
        return total_qh_mkt_value;
    }

    public String getTotal_qh_mkt_value_s() {
        return total_qh_mkt_value_s;
    }

    public String getTotal_uncleared_cash() {
        return total_uncleared_cash;
    }

    public String getTotal_uncleared_cash_usd() {
        return total_uncleared_cash_usd;
    }

    public String getTwd_hkd_rate() {
        return twd_hkd_rate;
    }

    public String getUnrealized_margin_close_pl() {
        return unrealized_margin_close_pl;
    }

    public FundAccount getUs() {
        return us;
    }

    public String getUsd_cny_rate() {
        return usd_cny_rate;
    }

    public String getUsed_margin_value() {
        return used_margin_value;
    }

    public String getUsed_margin_value_usd() {
        return used_margin_value_usd;
    }

    public String getUsed_pp() {
        return used_pp;
    }

    public String getUsed_pp_usd() {
        return used_pp_usd;
    }

    public String getWind_control() {
        return wind_control;
    }

    /**
     * Setters store the argument as given, without copying or checking it. A list or map passed to
     * setCash, setProducts or setExt stays shared with the caller, and null is accepted everywhere
     * except in the int setter.
     */
    public void setAccrued_cash(final String accrued_cash) {
        this.accrued_cash = accrued_cash;
    }

    public void setArrears(final String arrears) {
        this.arrears = arrears;
    }

    public void setArrears_amount(final String arrears_amount) {
        this.arrears_amount = arrears_amount;
    }

    /**
     * Accepts any int, including negatives. The value is parcelled with writeInt and restored
     * exactly.
     */
    public void setAvail_exchange(final int avail_exchange) {
        this.avail_exchange = avail_exchange;
    }

    public void setAvail_pp(final String avail_pp) {
        this.avail_pp = avail_pp;
    }

    public void setAvail_pp_usd(final String pp_usd) {
        this.avail_pp_usd = pp_usd;
    }

    public void setBase_ccy(final String base_ccy) {
        this.base_ccy = base_ccy;
    }

    /**
     * The list is kept by reference, so the caller, this Portfolio and any clone made afterwards
     * all see the same Cash elements.
     */
    public void setCash(final ArrayList<Cash> cash) {
        this.cash = cash;
    }

    public void setCost_to_close(final String cost_to_close) {
        this.cost_to_close = cost_to_close;
    }

    public void setDay_wind(final String day_wind) {
        this.day_wind = day_wind;
    }

    public void setEur_hkd_rate(final String eur_hkd_rate) {
        this.eur_hkd_rate = eur_hkd_rate;
    }

    /**
     * The Map type given here is not kept across parcelling, because the Parcel constructor always
     * rebuilds ext with readHashMap.
     */
    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setFirst_threshold(final String first_threshold) {
        this.first_threshold = first_threshold;
    }

    public void setHk(final FundAccount hk) {
        this.hk = hk;
    }

    public void setHkd_cny_rate(final String hkd_cny_rate) {
        this.hkd_cny_rate = hkd_cny_rate;
    }

    public void setIpo_hold(final String ipo_hold) {
        this.ipo_hold = ipo_hold;
    }

    public void setIpo_hold_usd(final String ipo_hold_usd) {
        this.ipo_hold_usd = ipo_hold_usd;
    }

    public void setIpo_pending(final String ipo_pending) {
        this.ipo_pending = ipo_pending;
    }

    public void setIs_summer_time(final String is_summer_time) {
        this.is_summer_time = is_summer_time;
    }

    public void setLimit(final String limit) {
        this.limit = limit;
    }

    public void setMargin_available_for_trading(String margin_available_for_trading) {
        this.margin_available_for_trading = margin_available_for_trading;
    }

    public void setMargin_pct(final String margin_pct) {
        this.margin_pct = margin_pct;
    }

    public void setNight_wind(final String night_wind) {
        this.night_wind = night_wind;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOs_buy(final String os_buy) {
        this.os_buy = os_buy;
    }

    public void setOs_buy_usd(final String os_buy_usd) {
        this.os_buy_usd = os_buy_usd;
    }

    /**
     * As with setCash, the list is held by reference and shared with clones made afterwards.
     */
    public void setProducts(final List<Product> products) {
        this.products = products;
    }

    public void setRate(final String rate) {
        this.rate = rate;
    }

    public void setSafe_grade(final String safe_grade) {
        this.safe_grade = safe_grade;
    }

    public void setSafe_threshold(final String safe_threshold) {
        this.safe_threshold = safe_threshold;
    }

    public void setSecond_threshold(final String second_threshold) {
        this.second_threshold = second_threshold;
    }

    public void setT_plus_0(final String t_plus_0) {
        this.t_plus_0 = t_plus_0;
    }

    public void setTd_profit_loss(final String td_profit_loss) {
        this.td_profit_loss = td_profit_loss;
    }

    public void setTd_profit_loss_usd(final String td_profit_loss_usd) {
        this.td_profit_loss_usd = td_profit_loss_usd;
    }

    public void setThird_threshold(final String third_threshold) {
        this.third_threshold = third_threshold;
    }

    public void setTotal_asset_cash(final String total_asset_cash) {
        this.total_asset_cash = total_asset_cash;
    }

    public void setTotal_asset_cash_usd(final String total_asset_cash_usd) {
        this.total_asset_cash_usd = total_asset_cash_usd;
    }

    public void setTotal_avail_cash(final String total_avail_cash) {
        this.total_avail_cash = total_avail_cash;
    }

    public void setTotal_avail_cash_usd(final String total_avail_cash_usd) {
        this.total_avail_cash_usd = total_avail_cash_usd;
    }

    public void setTotal_avail_margin(final String total_avail_margin) {
        this.total_avail_margin = total_avail_margin;
    }

    public void setTotal_cash(final String total_cash) {
        this.total_cash = total_cash;
    }

    public void setTotal_cash_usd(final String total_cash_usd) {
        this.total_cash_usd = total_cash_usd;
    }

    public void setTotal_mkt_value(final String total_mkt_value) {
        this.total_mkt_value = total_mkt_value;
    }

    public void setTotal_mkt_value_s(final String total_mkt_value_s) {
        this.total_mkt_value_s = total_mkt_value_s;
    }

    public void setTotal_mkt_value_usd(final String total_mkt_value_usd) {
        this.total_mkt_value_usd = total_mkt_value_usd;
    }

    public void setTotal_pl(final String total_pl) {
        this.total_pl = total_pl;
    }

    public void setTotal_profit_loss(final String total_profit_loss) {
        this.total_profit_loss = total_profit_loss;
    }

    public void setTotal_profit_loss_ratio(final String total_profit_loss_ratio) {
        this.total_profit_loss_ratio = total_profit_loss_ratio;
    }

    public void setTotal_profit_loss_usd(final String total_profit_loss_usd) {
        this.total_profit_loss_usd = total_profit_loss_usd;
    }

    public void setTotal_qh_mkt_value(final String total_qh_mkt_value) {
        this.total_qh_mkt_value = total_qh_mkt_value;
    }

    public void setTotal_qh_mkt_value_s(final String total_qh_mkt_value_s) {
        this.total_qh_mkt_value_s = total_qh_mkt_value_s;
    }

    public void setTotal_uncleared_cash(final String total_uncleared_cash) {
        this.total_uncleared_cash = total_uncleared_cash;
    }

    public void setTotal_uncleared_cash_usd(final String total_uncleared_cash_usd) {
        this.total_uncleared_cash_usd = total_uncleared_cash_usd;
    }

    public void setTwd_hkd_rate(final String twd_hkd_rate) {
        this.twd_hkd_rate = twd_hkd_rate;
    }

    public void setUnrealized_margin_close_pl(final String unrealized_margin_close_pl) {
        this.unrealized_margin_close_pl = unrealized_margin_close_pl;
    }

    public void setUs(final FundAccount us) {
        this.us = us;
    }

    public void setUsd_cny_rate(final String usd_cny_rate) {
        this.usd_cny_rate = usd_cny_rate;
    }

    public void setUsed_margin_value(final String used_margin_value) {
        this.used_margin_value = used_margin_value;
    }

    public void setUsed_margin_value_usd(final String used_margin_value_usd) {
        this.used_margin_value_usd = used_margin_value_usd;
    }

    public void setUsed_pp(final String used_pp) {
        this.used_pp = used_pp;
    }

    public void setUsed_pp_usd(final String used_pp_usd) {
        this.used_pp_usd = used_pp_usd;
    }

    public void setWind_control(String wind_control) {
        this.wind_control = wind_control;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so null fields print as the word null and no exception
        // is thrown on nulls. Two labels differ from the field names: total_qh_mkt_value prints as
        // total_qh_value and total_qh_mkt_value_s as total_qh_value_s, so log searches must use
        // those labels. The cash, us, hk and products entries appear without quotes and are
        // rendered by their own toString.
        return "Portfolio{" + "total_asset_cash='" + total_asset_cash + '\'' + ", total_avail_cash='"
            + total_avail_cash + '\'' + ", total_cash='" + total_cash + '\'' + ", wind_control='"
            + wind_control + '\'' + ", total_uncleared_cash='" + total_uncleared_cash + '\'' + ", td_profit_loss='"
            + td_profit_loss + '\'' + ", avail_pp='" + avail_pp + '\'' + ", used_pp='" + used_pp + '\''
            + ", total_mkt_value='" + total_mkt_value + '\'' + ", total_profit_loss='" + total_profit_loss
            + '\'' + ", total_profit_loss_ratio='" + total_profit_loss_ratio + '\'' + ", total_cash_usd='"
            + total_cash_usd + '\'' + ", total_uncleared_cash_usd='" + total_uncleared_cash_usd + '\''
            + ", td_profit_loss_usd='" + td_profit_loss_usd + '\'' + ", avail_pp_usd='" + avail_pp_usd + '\''
            + ", used_pp_usd='" + used_pp_usd + '\'' + ", total_mkt_value_usd='" + total_mkt_value_usd
            + '\'' + ", total_profit_loss_usd='" + total_profit_loss_usd + '\'' + ", total_asset_cash_usd='"
            + total_asset_cash_usd + '\'' + ", total_avail_cash_usd='" + total_avail_cash_usd + '\''
            + ", rate='" + rate + '\'' + ", usd_cny_rate='" + usd_cny_rate + '\'' + ", hkd_cny_rate='"
            + hkd_cny_rate + '\'' + ", twd_hkd_rate='" + twd_hkd_rate + '\'' + ", eur_hkd_rate='" + eur_hkd_rate
            + '\'' + ", cost_to_close='" + cost_to_close + '\'' + ", total_avail_margin='" + total_avail_margin
            + '\'' + ", margin_pct='" + margin_pct + '\'' + ", used_margin_value='" + used_margin_value + '\''
            + ", used_margin_value_usd='" + used_margin_value_usd + '\'' + ", unrealized_margin_close_pl='"
            + unrealized_margin_close_pl + '\'' + ", first_threshold='" + first_threshold + '\''
            + ", second_threshold='" + second_threshold + '\'' + ", third_threshold='" + third_threshold
            + '\'' + ", safe_threshold='" + safe_threshold + '\'' + ", base_ccy='" + base_ccy + '\''
            + ", total_mkt_value_s='" + total_mkt_value_s + '\'' + ", total_qh_value='" + total_qh_mkt_value
            + '\'' + ", total_qh_value_s='" + total_qh_mkt_value_s + '\'' + ", arrears='" + arrears + '\''
            + ", total_pl='" + total_pl + '\'' + ", day_wind='" + day_wind + '\'' + ", night_wind='" + night_wind
            + '\'' + ", t_plus_0='" + t_plus_0 + '\'' + ", safe_grade='" + safe_grade + '\'' + ", arrears_amount='"
            + arrears_amount + '\'' + ", limit='" + limit + '\'' + ", cash=" + cash + ", us=" + us + ", hk=" + hk
            + ", products=" + products + ", os_buy='" + os_buy + '\'' + ", ipo_hold='" + ipo_hold + '\''
            + ", os_buy_usd='" + os_buy_usd + '\'' + ", ipo_hold_usd='" + ipo_hold_usd + '\'' + ", ipo_pending='"
            + ipo_pending + '\'' + '}';
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the flattened data holds no file descriptors, which fits an
        // object made only of strings, an int, collections and nested parcelables.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format, because the Parcel constructor reads values back by
        // position with no names or tags. margin_available_for_trading goes first although it is
        // declared near the end. For example, adding one writeString after total_cash without the
        // matching read would hand that new value to wind_control and shift every later string by
        // one slot.
        dest.writeString(this.margin_available_for_trading);
        dest.writeString(this.total_asset_cash);
        dest.writeString(this.total_avail_cash);
        dest.writeString(this.total_cash);
        dest.writeString(this.wind_control);
        dest.writeString(this.total_uncleared_cash);
        dest.writeString(this.td_profit_loss);
        dest.writeString(this.avail_pp);
        dest.writeString(this.used_pp);
        dest.writeString(this.total_mkt_value);
        dest.writeString(this.total_profit_loss);
        dest.writeString(this.total_profit_loss_ratio);
        dest.writeString(this.total_cash_usd);
        dest.writeString(this.total_uncleared_cash_usd);
        dest.writeString(this.td_profit_loss_usd);
        dest.writeString(this.avail_pp_usd);
        dest.writeString(this.used_pp_usd);
        dest.writeString(this.total_mkt_value_usd);
        dest.writeString(this.total_profit_loss_usd);
        dest.writeString(this.total_asset_cash_usd);
        dest.writeString(this.total_avail_cash_usd);
        dest.writeString(this.rate);
        dest.writeString(this.usd_cny_rate);
        dest.writeString(this.hkd_cny_rate);
        dest.writeString(this.twd_hkd_rate);
        dest.writeString(this.eur_hkd_rate);
        dest.writeString(this.cost_to_close);
        dest.writeString(this.total_avail_margin);
        dest.writeString(this.margin_pct);
        dest.writeString(this.used_margin_value);
        dest.writeString(this.used_margin_value_usd);
        dest.writeString(this.unrealized_margin_close_pl);
        dest.writeString(this.first_threshold);
        dest.writeString(this.second_threshold);
        dest.writeString(this.third_threshold);
        dest.writeString(this.safe_threshold);
        dest.writeString(this.base_ccy);
        dest.writeString(this.total_mkt_value_s);
        dest.writeString(this.total_qh_mkt_value);
        dest.writeString(this.total_qh_mkt_value_s);
        dest.writeString(this.arrears);
        dest.writeString(this.total_pl);
        dest.writeString(this.day_wind);
        dest.writeString(this.night_wind);
        dest.writeString(this.t_plus_0);
        dest.writeString(this.safe_grade);
        dest.writeString(this.arrears_amount);
        dest.writeString(this.limit);
        // writeTypedList writes the element count, or -1 for a null list, and then each Cash
        // through Cash.writeToParcel without class names. That matches
        // createTypedArrayList(Cash.CREATOR) at the same position on the read side.
        dest.writeTypedList(this.cash);
        dest.writeString(this.is_summer_time);
        // The one int in the stream, matched by readInt in the constructor. Changing the type of
        // avail_exchange needs both sides changed, or every later value is misread.
        dest.writeInt(this.avail_exchange);
        // writeParcelable records the concrete class name before the object's data, or a null
        // marker, and readParcelable uses that to rebuild a FundAccount or return null.
        dest.writeParcelable(this.us, flags);
        dest.writeParcelable(this.hk, flags);
        // Same typed-list layout as cash, read back with Product.CREATOR.
        dest.writeTypedList(this.products);
        dest.writeString(this.os_buy);
        dest.writeString(this.ipo_hold);
        dest.writeString(this.os_buy_usd);
        dest.writeString(this.ipo_hold_usd);
        dest.writeString(this.ipo_pending);
        dest.writeString(this.accrued_cash);
        dest.writeString(this.notice);
        // The map is written last, and readHashMap is likewise the last read, so it stays aligned
        // only while both remain at the end.
        dest.writeMap(this.ext);
    }

    /**
     * Leaves every reference field null and avail_exchange at 0, so an instance can be filled
     * entirely through setters.
     */
    public Portfolio() {
    }

    /**
     * Reads each value in the exact order writeToParcel wrote it. A Parcel laid out in any other
     * order gives misplaced strings rather than an error, because readString cannot tell one field
     * from another.
     */
    public Portfolio(Parcel in) {
        this.margin_available_for_trading = in.readString();
        this.total_asset_cash = in.readString();
        this.total_avail_cash = in.readString();
        this.total_cash = in.readString();
        this.wind_control = in.readString();
        this.total_uncleared_cash = in.readString();
        this.td_profit_loss = in.readString();
        this.avail_pp = in.readString();
        this.used_pp = in.readString();
        this.total_mkt_value = in.readString();
        this.total_profit_loss = in.readString();
        this.total_profit_loss_ratio = in.readString();
        this.total_cash_usd = in.readString();
        this.total_uncleared_cash_usd = in.readString();
        this.td_profit_loss_usd = in.readString();
        this.avail_pp_usd = in.readString();
        this.used_pp_usd = in.readString();
        this.total_mkt_value_usd = in.readString();
        this.total_profit_loss_usd = in.readString();
        this.total_asset_cash_usd = in.readString();
        this.total_avail_cash_usd = in.readString();
        this.rate = in.readString();
        this.usd_cny_rate = in.readString();
        this.hkd_cny_rate = in.readString();
        this.twd_hkd_rate = in.readString();
        this.eur_hkd_rate = in.readString();
        this.cost_to_close = in.readString();
        this.total_avail_margin = in.readString();
        this.margin_pct = in.readString();
        this.used_margin_value = in.readString();
        this.used_margin_value_usd = in.readString();
        this.unrealized_margin_close_pl = in.readString();
        this.first_threshold = in.readString();
        this.second_threshold = in.readString();
        this.third_threshold = in.readString();
        this.safe_threshold = in.readString();
        this.base_ccy = in.readString();
        this.total_mkt_value_s = in.readString();
        this.total_qh_mkt_value = in.readString();
        this.total_qh_mkt_value_s = in.readString();
        this.arrears = in.readString();
        this.total_pl = in.readString();
        this.day_wind = in.readString();
        this.night_wind = in.readString();
        this.t_plus_0 = in.readString();
        this.safe_grade = in.readString();
        this.arrears_amount = in.readString();
        this.limit = in.readString();
        // Cash.CREATOR rebuilds each element with the Cash(Parcel) constructor, and a count of -1
        // yields null instead of an empty list.
        this.cash = in.createTypedArrayList(Cash.CREATOR);
        this.is_summer_time = in.readString();
        this.avail_exchange = in.readInt();
        // FundAccount's class loader is passed so that the class name stored by writeParcelable
        // can be resolved. A null written there comes back as null.
        this.us = in.readParcelable(FundAccount.class.getClassLoader());
        this.hk = in.readParcelable(FundAccount.class.getClassLoader());
        this.products = in.createTypedArrayList(Product.CREATOR);
        this.os_buy = in.readString();
        this.ipo_hold = in.readString();
        this.os_buy_usd = in.readString();
        this.ipo_hold_usd = in.readString();
        this.ipo_pending = in.readString();
        this.accrued_cash = in.readString();
        this.notice = in.readString();
        // readHashMap rebuilds keys and values with the given class loader. For String keys and
        // values, String's loader is enough, and a null written by writeMap comes back as null.
        this.ext = in.readHashMap(String.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to unparcel a Portfolio, including when it
     * is nested inside another Parcel or Bundle.
     */
    public static final Creator<Portfolio> CREATOR = new Creator<Portfolio>() {
        @Override
        public Portfolio createFromParcel(Parcel source) {
            return new Portfolio(source);
        }

        @Override
        public Portfolio[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill when
            // reading typed arrays.
            return new Portfolio[size];
        }
    };

    /**
     * Object.clone copies each field by value, so the strings and avail_exchange are independent
     * in the copy. The cash list, products list, ext map and both FundAccount objects are shared,
     * so mutating one of them through the copy also changes the original. Replacing them with
     * setters on the copy leaves the original untouched.
     */
    @Override
    public Portfolio clone() {
        try {
            // Object.clone throws CloneNotSupportedException only for classes without Cloneable,
            // and this class and its subclasses implement it. The catch exists only to satisfy the
            // checked signature, so clone callers need no try block.
            return (Portfolio) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * One currency line of three strings: currency, value and name. Its writeToParcel and Parcel
     * constructor use that same order, and Portfolio parcels a list of these as a typed list.
     */
    public static class Cash implements Parcelable {

        private String currency;
        private String value;
        private String name;

        /**
         * Leaves all three fields null for setter-based filling.
         */
        public Cash() {
        }

        public String getCurrency() {
            return this.currency;
        }

        public String getName() {
            return this.name;
        }

        public String getValue() {
            return this.value;
        }

        public void setCurrency(final String currency) {
            this.currency = currency;
        }

        public void setName(final String name) {
            this.name = name;
        }

        public void setValue(final String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Null fields print as null, and all three values are quoted. This text also appears
            // inside Portfolio.toString for each element of the cash list.
            return "Cash{" + "currency='" + currency + '\'' + ", value='" + value + '\'' + ", name='" + name + '\''
                + '}';
        }

        @Override
        public int describeContents() {
            // Zero, since a Cash holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as currency, value, name, matching the reads in Cash(Parcel). No class name
            // is written, which is why Portfolio must read these through Cash.CREATOR.
            dest.writeString(this.currency);
            dest.writeString(this.value);
            dest.writeString(this.name);
        }

        /**
         * Assigns the three values as given, with null allowed for any of them.
         */
        public Cash(String currency, String value, String name) {
            this.currency = currency;
            this.value = value;
            this.name = name;
        }

        /**
         * Reads back in the order writeToParcel wrote them, so currency always receives the first
         * string.
         */
        public Cash(Parcel in) {
            this.currency = in.readString();
            this.value = in.readString();
            this.name = in.readString();
        }

        /**
         * Passed by Portfolio's Parcel constructor to createTypedArrayList, which calls
         * createFromParcel once per element.
         */
        public static final Creator<Cash> CREATOR = new Creator<Cash>() {
            @Override
            public Cash createFromParcel(Parcel source) {
                return new Cash(source);
            }

            @Override
            public Cash[] newArray(int size) {
                // Returns an array of nulls of the requested size, for the framework to fill.
                return new Cash[size];
            }
        };
    }
}
