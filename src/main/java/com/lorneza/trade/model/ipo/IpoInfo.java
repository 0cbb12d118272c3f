/*
 * Carries the details of one IPO offering, every scalar as a String, plus a list of quantity rows.
 * It lets the offering move between Android components as a Parcelable or through Java
 * serialization. The Parcel constructor reads values in exactly the sequence writeToParcel writes
 * them, because a Parcel stores no field names; the nested quantity rows parcel themselves through
 * their own CREATOR and are written and read last. Plain getters and setters do no parsing or
 * checks, so callers must interpret dates, rates and flags themselves.
 */
package com.lorneza.trade.model.ipo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Both interfaces are implemented side by side: Parcelable covers Intent and Bundle passing, while
 * Serializable lets java.io object streams write every non-transient field, which requires the
 * list element type to be Serializable as well.
 */
public class IpoInfo implements Parcelable, Serializable {

    private String exchange_code; //交易市场代码
    private String product_code; //股票代码
    private String id; //IPO项目id
    private String name; //名称
    private String ccy; //货币代码
    private String info_url;
    private String interest_rate; //利息率
    private String interest_day; //计利天数单位
    private String charge;
    private String loan_charge;
    private String issued_shares; //发行股数
    private String issue_price_range;
    private String listing_date;
    private String allot_date;
    private String allot_price;
    /**
     * Kept as a string, so any ratio arithmetic needs parsing by the caller, and no numeric range
     * is checked here.
     */
    private String max_margin_ratio;
    private String remark;
    private String start_time;
    private String close_time; //截止时间
    private String margin_close_time; //融资截止时间
    private String other_loan_ratio; //其他清算融资比率
    private String allow_web_cancel; //是否允许Web申请订单取消（Y－是；N－否）
    private String waive_web_charge; //Web下单是否免手续费
    private String other_info_url; //其他信息网址
    private String eipo;
    private String close_time_eipo; //EIPO截止时间
    private String remaining_days;
    private String company_url;
    /**
     * Sits next to remaining_days as a separate plain string; nothing here derives one from the
     * other.
     */
    private String remaining;//剩余时间

    public String getRemaining() {
        return remaining;
    }

    public String getApp_listing_date() {
        return app_listing_date;
    }

    public void setApp_listing_date(String app_listing_date) {
        this.app_listing_date = app_listing_date;
    }

    public String getApp_close_time() {
        return app_close_time;
    }

    public void setApp_close_time(String app_close_time) {
        this.app_close_time = app_close_time;
    }

    /**
     * These two are written by writeToParcel as well, so a copy rebuilt from a Parcel keeps them.
     * Java serialization still carries them because they are not transient.
     */
    private String app_listing_date;  //App 上市日期
    private String app_close_time;    //App 截止时间
    /**
     * Parcelled as a typed list after all the strings; a null list is written as a length of -1
     * and read back as null, so null survives the round trip rather than becoming an empty list.
     */
    private List<QtyListBean> qty_list;
    /**
     * Although declared last, this string is parcelled right after company_url and before
     * app_listing_date and app_close_time.
     */
    private String app_true_listing_date;

    public String getCompany_url() {
        return company_url;
    }

    public void setCompany_url(String company_url) {
        this.company_url = company_url;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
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

    public String getIssued_shares() {
        return issued_shares;
    }

    public void setIssued_shares(String issued_shares) {
        this.issued_shares = issued_shares;
    }

    public String getIssue_price_range() {
        return issue_price_range;
    }

    public void setIssue_price_range(String issue_price_range) {
        this.issue_price_range = issue_price_range;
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

    public String getAllot_price() {
        return allot_price;
    }

    public void setAllot_price(String allot_price) {
        this.allot_price = allot_price;
    }

    public String getMax_margin_ratio() {
        return max_margin_ratio;
    }

    public void setMax_margin_ratio(String max_margin_ratio) {
        this.max_margin_ratio = max_margin_ratio;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getMargin_close_time() {
        return margin_close_time;
    }

    public void setMargin_close_time(String margin_close_time) {
        this.margin_close_time = margin_close_time;
    }

    public String getOther_loan_ratio() {
        return other_loan_ratio;
    }

    public void setOther_loan_ratio(String other_loan_ratio) {
        this.other_loan_ratio = other_loan_ratio;
    }

    public String getAllow_web_cancel() {
        return allow_web_cancel;
    }

    public void setAllow_web_cancel(String allow_web_cancel) {
        this.allow_web_cancel = allow_web_cancel;
    }

    public String getWaive_web_charge() {
        return waive_web_charge;
    }

    public void setWaive_web_charge(String waive_web_charge) {
        this.waive_web_charge = waive_web_charge;
    }

    public String getOther_info_url() {
        return other_info_url;
    }

    public void setOther_info_url(String other_info_url) {
        this.other_info_url = other_info_url;
    }

    public String getEipo() {
        return eipo;
    }

    public void setEipo(String eipo) {
        this.eipo = eipo;
    }

    public String getClose_time_eipo() {
        return close_time_eipo;
    }

    public void setClose_time_eipo(String close_time_eipo) {
        this.close_time_eipo = close_time_eipo;
    }

    public String getRemaining_days() {
        return remaining_days;
    }

    public void setRemaining_days(String remaining_days) {
        this.remaining_days = remaining_days;
    }

    public List<QtyListBean> getQty_list() {
        return qty_list;
    }

    public void setQty_list(List<QtyListBean> qty_list) {
        this.qty_list = qty_list;
    }


    /**
     * Leaves every field null; values arrive afterwards through setters, Java deserialization or
     * the Parcel constructor.
     */
    public IpoInfo() {

    }


    /**
     * One quantity row with id, qty and amount strings. It parcels those three in that fixed
     * sequence and is also Serializable, so it can sit inside a serialized IpoInfo.
     */
    public static class QtyListBean implements  Parcelable, Serializable {

        private String id;   //IPO项目id
        private String qty;  //中签股数
        private String amount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public QtyListBean() {
        }

        /**
         * Reads id, qty and amount in the same sequence that writeToParcel writes them; reordering
         * either side would swap values silently.
         */
        protected QtyListBean(Parcel in) {
            id = in.readString();
            qty = in.readString();
            amount = in.readString();
        }

        /**
         * Used by the IpoInfo Parcel constructor through createTypedArrayList to rebuild each row;
         * newArray supplies an empty array of the requested size.
         */
        public static final Creator<QtyListBean> CREATOR = new Creator<QtyListBean>() {
            @Override
            public QtyListBean createFromParcel(Parcel in) {
                return new QtyListBean(in);
            }

            @Override
            public QtyListBean[] newArray(int size) {
                return new QtyListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(qty);
            dest.writeString(amount);
        }
    }

    public String getApp_true_listing_date() {
        return app_true_listing_date;
    }

    public void setApp_true_listing_date(String app_true_listing_date) {
        this.app_true_listing_date = app_true_listing_date;
    }


    /**
     * Reads the 31 strings and then the row list in the same sequence as writeToParcel. A Parcel
     * is a plain stream, so reading one field more or less shifts every later value. For example,
     * swapping the reads of name and ccy would put the currency code into name.
     */
    protected IpoInfo(Parcel in) {
        exchange_code = in.readString();
        product_code = in.readString();
        id = in.readString();
        name = in.readString();
        ccy = in.readString();
        info_url = in.readString();
        interest_rate = in.readString();
        interest_day = in.readString();
        charge = in.readString();
        loan_charge = in.readString();
        issued_shares = in.readString();
        issue_price_range = in.readString();
        listing_date = in.readString();
        allot_date = in.readString();
        allot_price = in.readString();
        max_margin_ratio = in.readString();
        remark = in.readString();
        start_time = in.readString();
        close_time = in.readString();
        margin_close_time = in.readString();
        other_loan_ratio = in.readString();
        allow_web_cancel = in.readString();
        waive_web_charge = in.readString();
        other_info_url = in.readString();
        eipo = in.readString();
        close_time_eipo = in.readString();
        remaining_days = in.readString();
        company_url = in.readString();
        // This read and the two after it follow the write sequence at the end of writeToParcel,
        // not the field declaration sequence.
        app_true_listing_date = in.readString();
        app_listing_date = in.readString();
        app_close_time = in.readString();
        // Must stay last, since writeToParcel writes the list last.
        qty_list = in.createTypedArrayList(QtyListBean.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR when unparcelling an IpoInfo;
     * newArray backs the creation of typed arrays.
     */
    public static final Creator<IpoInfo> CREATOR = new Creator<IpoInfo>() {
        @Override
        public IpoInfo createFromParcel(Parcel in) {
            return new IpoInfo(in);
        }

        @Override
        public IpoInfo[] newArray(int size) {
            return new IpoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exchange_code);
        dest.writeString(product_code);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(ccy);
        dest.writeString(info_url);
        dest.writeString(interest_rate);
        dest.writeString(interest_day);
        dest.writeString(charge);
        dest.writeString(loan_charge);
        dest.writeString(issued_shares);
        dest.writeString(issue_price_range);
        dest.writeString(listing_date);
        dest.writeString(allot_date);
        dest.writeString(allot_price);
        dest.writeString(max_margin_ratio);
        dest.writeString(remark);
        dest.writeString(start_time);
        dest.writeString(close_time);
        dest.writeString(margin_close_time);
        dest.writeString(other_loan_ratio);
        dest.writeString(allow_web_cancel);
        dest.writeString(waive_web_charge);
        dest.writeString(other_info_url);
        dest.writeString(eipo);
        dest.writeString(close_time_eipo);
        dest.writeString(remaining_days);
        dest.writeString(company_url);
        dest.writeString(app_true_listing_date);
        dest.writeString(app_listing_date);
        dest.writeString(app_close_time);
        // Each row is written through QtyListBean.writeToParcel, matching the CREATOR used on the
        // read side.
        dest.writeTypedList(qty_list);
    }
}
