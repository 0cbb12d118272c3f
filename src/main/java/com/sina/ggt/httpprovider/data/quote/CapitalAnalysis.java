/*
 * Holds every quote-analysis section for one security: flow summary, daily in/out flows, a
 * per-minute flow series, and rating, price and performance forecasts. Each section is a nested
 * static class of private fields with getters and setters. The outer class only stores references
 * and computes nothing. Most numbers are kept as the delivered Strings. The exception is the
 * numeric _val fields in CapitalDayData, which have getters but no setters.
 */
package com.sina.ggt.httpprovider.data.quote;

import java.util.ArrayList;
import java.util.List;

public class CapitalAnalysis {

    //资金流向

    private CapitalDistributionData capitalDistributionData;
    /**
     * Section references other than the minute list start as null, so their getters return null
     * until the matching setter runs.
     */
    private CapitalDayData capitalDayData;
    /**
     * Starts as an empty list, so getCapitalMinData returns an empty list rather than null until a
     * setter replaces it.
     */
    private List<CapitalMinData> capitalMinData = new ArrayList<>();

    //评级预测
    private RatingPrediction ratingPrediction;
    //价格预测
    private PricePrediction pricePrediction;
    //业绩表现
    private PerformInfo performInfo;

    public CapitalDayData getCapitalDayData() {
        return capitalDayData;
    }

    public CapitalDistributionData getCapitalDistributionData() {
        return capitalDistributionData;
    }

    public List<CapitalMinData> getCapitalMinData() {
        return capitalMinData;
    }

    public PerformInfo getPerformInfo() {
        return performInfo;
    }

    public PricePrediction getPricePrediction() {
        return pricePrediction;
    }

    public RatingPrediction getRatingPrediction() {
        return ratingPrediction;
    }

    public void setCapitalDayData(CapitalDayData capitalDayData) {
        this.capitalDayData = capitalDayData;
    }

    public void setCapitalDistributionData(CapitalDistributionData capitalDistributionData) {
        this.capitalDistributionData = capitalDistributionData;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter; passing null makes the getter return null.
     */
    public void setCapitalMinData(List<CapitalMinData> capitalMinData) {
        this.capitalMinData = capitalMinData;
    }

    public void setPerformInfo(PerformInfo performInfo) {
        this.performInfo = performInfo;
    }

    public void setPricePrediction(PricePrediction pricePrediction) {
        this.pricePrediction = pricePrediction;
    }

    public void setRatingPrediction(RatingPrediction ratingPrediction) {
        this.ratingPrediction = ratingPrediction;
    }

    //业绩表现详细
    public static class PerformInfo {
        /**
         * Return figures for eleven fixed horizons plus since-inception, each a String kept as
         * delivered and null until set. Fields are listed alphabetically, so fifteen years comes
         * before one day; the accessors follow the same order.
         */
        private String return_fifteen_yr;
        private String return_five_yr;
        private String return_one_day;
        private String return_one_mth;
        private String return_one_week;
        private String return_one_yr;
        private String return_since_inception;
        private String return_six_mth;
        private String return_ten_yr;
        private String return_three_mth;
        private String return_three_yr;
        private String return_twenty_yr;

        public String getReturn_fifteen_yr() {
            return return_fifteen_yr;
        }

        public void setReturn_fifteen_yr(String return_fifteen_yr) {
            this.return_fifteen_yr = return_fifteen_yr;
        }

        public String getReturn_five_yr() {
            return return_five_yr;
        }

        public void setReturn_five_yr(String return_five_yr) {
            this.return_five_yr = return_five_yr;
        }

        public String getReturn_one_day() {
            return return_one_day;
        }

        public void setReturn_one_day(String return_one_day) {
            this.return_one_day = return_one_day;
        }

        public String getReturn_one_mth() {
            return return_one_mth;
        }

        public void setReturn_one_mth(String return_one_mth) {
            this.return_one_mth = return_one_mth;
        }

        public String getReturn_one_week() {
            return return_one_week;
        }

        public void setReturn_one_week(String return_one_week) {
            this.return_one_week = return_one_week;
        }

        public String getReturn_one_yr() {
            return return_one_yr;
        }

        public void setReturn_one_yr(String return_one_yr) {
            this.return_one_yr = return_one_yr;
        }

        public String getReturn_since_inception() {
            return return_since_inception;
        }

        public void setReturn_since_inception(String return_since_inception) {
            this.return_since_inception = return_since_inception;
        }

        public String getReturn_six_mth() {
            return return_six_mth;
        }

        public void setReturn_six_mth(String return_six_mth) {
            this.return_six_mth = return_six_mth;
        }

        public String getReturn_ten_yr() {
            return return_ten_yr;
        }

        public void setReturn_ten_yr(String return_ten_yr) {
            this.return_ten_yr = return_ten_yr;
        }

        public String getReturn_three_mth() {
            return return_three_mth;
        }

        public void setReturn_three_mth(String return_three_mth) {
            this.return_three_mth = return_three_mth;
        }

        public String getReturn_three_yr() {
            return return_three_yr;
        }

        public void setReturn_three_yr(String return_three_yr) {
            this.return_three_yr = return_three_yr;
        }

        public String getReturn_twenty_yr() {
            return return_twenty_yr;
        }

        public void setReturn_twenty_yr(String return_twenty_yr) {
            this.return_twenty_yr = return_twenty_yr;
        }
    }

    //价格预测
    public static class PricePrediction {
        /**
         * Low, mean and high price estimates with an as-of date and an estimate count, all as
         * Strings. Parse number_of_estimates before using it as a count.
         */
        private String asof_date;
        private String estimate_high;
        private String estimate_low;
        private String estimate_mean;
        private String number_of_estimates;

        /**
         * This date field is spelled asof_date, while RatingPrediction uses as_of_date; the
         * accessors follow each spelling, so keep them distinct when renaming.
         */
        public String getAsof_date() {
            return asof_date;
        }

        public void setAsof_date(String asof_date) {
            this.asof_date = asof_date;
        }

        public String getEstimate_high() {
            return estimate_high;
        }

        public void setEstimate_high(String estimate_high) {
            this.estimate_high = estimate_high;
        }

        public String getEstimate_low() {
            return estimate_low;
        }

        public void setEstimate_low(String estimate_low) {
            this.estimate_low = estimate_low;
        }

        public String getEstimate_mean() {
            return estimate_mean;
        }

        public void setEstimate_mean(String estimate_mean) {
            this.estimate_mean = estimate_mean;
        }

        public String getNumber_of_estimates() {
            return number_of_estimates;
        }

        public void setNumber_of_estimates(String number_of_estimates) {
            this.number_of_estimates = number_of_estimates;
        }
    }

    //评级预测
    public static class RatingPrediction {
        /**
         * Analyst rating counts per bucket plus a total and a mean label, all Strings. total is
         * stored on its own; nothing here checks that it equals the sum of buy, out_perform, hold,
         * under_perform and sell.
         */
        private String as_of_date;
        private String buy;
        private String hold;
        private String mean_label;
        private String out_perform;
        private String sell;
        private String total;
        private String under_perform;

        public String getAs_of_date() {
            return as_of_date;
        }

        public void setAs_of_date(String as_of_date) {
            this.as_of_date = as_of_date;
        }

        public String getBuy() {
            return buy;
        }

        public void setBuy(String buy) {
            this.buy = buy;
        }

        public String getHold() {
            return hold;
        }

        public void setHold(String hold) {
            this.hold = hold;
        }

        public String getMean_label() {
            return mean_label;
        }

        public void setMean_label(String mean_label) {
            this.mean_label = mean_label;
        }

        public String getOut_perform() {
            return out_perform;
        }

        public void setOut_perform(String out_perform) {
            this.out_perform = out_perform;
        }

        public String getSell() {
            return sell;
        }

        public void setSell(String sell) {
            this.sell = sell;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getUnder_perform() {
            return under_perform;
        }

        public void setUnder_perform(String under_perform) {
            this.under_perform = under_perform;
        }
    }

    //资金流向表sum，数据单位万元
    public static class CapitalDistributionData {
        /**
         * Each value defaults to "0.000", so a getter returns a displayable zero instead of null
         * before any setter runs. A setter given null replaces that default.
         */
        private String FlowBigCapital = "0.000";//大单流入
        private String FlowMidCapital = "0.000"; //中单流入
        private String FlowLittleCapital = "0.000";//小单流入
        /**
         * Stored on its own and never computed from the big, mid and little values, so it can
         * disagree with their sum.
         */
        private String FlowTotalCapital = "0.000";//流入总额

        public String getFlowBigCapital() {
            return FlowBigCapital;
        }

        public void setFlowBigCapital(String flowBigCapital) {
            // No this. is needed because the parameter flowBigCapital and the capitalised field
            // FlowBigCapital differ in case; the same holds for every setter in these flow
            // classes.
            FlowBigCapital = flowBigCapital;
        }

        public String getFlowLittleCapital() {
            return FlowLittleCapital;
        }

        public void setFlowLittleCapital(String flowLittleCapital) {
            FlowLittleCapital = flowLittleCapital;
        }

        public String getFlowMidCapital() {
            return FlowMidCapital;
        }

        public void setFlowMidCapital(String flowMidCapital) {
            FlowMidCapital = flowMidCapital;
        }

        public String getFlowTotalCapital() {
            return FlowTotalCapital;
        }

        public void setFlowTotalCapital(String flowTotalCapital) {
            FlowTotalCapital = flowTotalCapital;
        }
    }

    //当天资金流向每分钟实时数据
    public static class CapitalDayData {

        /**
         * Display strings for the day's inflow and outflow by order size, each defaulting to
         * "0.000" like the distribution summary.
         */
        private String FlowInBigCapital = "0.000";                                //流入大单
        private String FlowInMidCapital = "0.000";                                //流入中单
        private String FlowInLittleCapital = "0.000";                                //流入小单

        private String FlowOutBigCapital = "0.000";                                        //流出大单
        private String FlowOutMidCapital = "0.000";         //流出中单
        private String FlowOutLittleCapital = "0.000";         //流出小单

        /**
         * Numeric twins of the strings above, starting at 0. No setter exists for them, and the
         * string setters do not update them. For example, setFlowInBigCapital("12.5") leaves
         * getFlowInBigCapitalVal() at 0.
         */
        private double FlowInBigCapital_val = 0;//用于计算的流入大单数值
        private double FlowInMidCapital_val = 0;//用于计算的流入中单数值
        private double FlowInLittleCapital_val = 0;//用于计算的流入小单数值

        private double FlowOutBigCapital_val = 0; //用于计算的流出大单数值
        private double FlowOutMidCapital_val = 0;//用于计算的流出中单数值
        private double FlowOutLittleCapital_val = 0;//用于计算的流出小单数值


        /**
         * The in and out totals are stored separately, not derived from the three size buckets.
         */
        private String FlowInTotalCapital = "0.000";                                //流入总额
        private String FlowOutTotalCapital = "0.000";          //流出总额
        /**
         * Unlike the flow strings, date has no default and stays null until set.
         */
        private String date;


        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getFlowInBigCapital() {
            return FlowInBigCapital;
        }

        public void setFlowInBigCapital(String flowInBigCapital) {
            FlowInBigCapital = flowInBigCapital;
        }

        public String getFlowInLittleCapital() {
            return FlowInLittleCapital;
        }

        public void setFlowInLittleCapital(String flowInLittleCapital) {
            FlowInLittleCapital = flowInLittleCapital;
        }

        public String getFlowInMidCapital() {
            return FlowInMidCapital;
        }

        public void setFlowInMidCapital(String flowInMidCapital) {
            FlowInMidCapital = flowInMidCapital;
        }

        public String getFlowInTotalCapital() {
            return FlowInTotalCapital;
        }

        public void setFlowInTotalCapital(String flowInTotalCapital) {
            FlowInTotalCapital = flowInTotalCapital;
        }

        public String getFlowOutBigCapital() {
            return FlowOutBigCapital;
        }

        public void setFlowOutBigCapital(String flowOutBigCapital) {
            FlowOutBigCapital = flowOutBigCapital;
        }

        public String getFlowOutLittleCapital() {
            return FlowOutLittleCapital;
        }

        public void setFlowOutLittleCapital(String flowOutLittleCapital) {
            FlowOutLittleCapital = flowOutLittleCapital;
        }

        public String getFlowOutMidCapital() {
            return FlowOutMidCapital;
        }

        public void setFlowOutMidCapital(String flowOutMidCapital) {
            FlowOutMidCapital = flowOutMidCapital;
        }

        public String getFlowOutTotalCapital() {
            return FlowOutTotalCapital;
        }

        public void setFlowOutTotalCapital(String flowOutTotalCapital) {
            FlowOutTotalCapital = flowOutTotalCapital;
        }

        /**
         * The getter names drop the underscore: getFlowInBigCapitalVal reads FlowInBigCapital_val,
         * and likewise for the other five.
         */
        public double getFlowInBigCapitalVal() {
            return FlowInBigCapital_val;
        }

        public double getFlowInLittleCapitalVal() {
            return FlowInLittleCapital_val;
        }

        public double getFlowInMidCapitalVal() {
            return FlowInMidCapital_val;
        }

        public double getFlowOutBigCapitalVal() {
            return FlowOutBigCapital_val;
        }

        public double getFlowOutLittleCapitalVal() {
            return FlowOutLittleCapital_val;
        }

        public double getFlowOutMidCapitalVal() {
            return FlowOutMidCapital_val;
        }

    }

    //当天资金流向的大中小累计数据
    public static class CapitalMinData {
        /**
         * One point of the per-minute series. None of its fields has a default, so each is null
         * until set. The unit comment says yuan, unlike the ten-thousand-yuan unit of
         * CapitalDistributionData, so divide by 10000 before mixing them: 1250000 yuan becomes
         * 125.
         */
        private String FlowTotalCapital; //单位元,正值为流入资金
        private String Time;//时间
        private String TradingDay;//交易日,可用来区分某个时间上的数据是哪个交易日的

        public String getFlowTotalCapital() {
            return FlowTotalCapital;
        }

        public void setFlowTotalCapital(String flowTotalCapital) {
            FlowTotalCapital = flowTotalCapital;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }

        public String getTradingDay() {
            return TradingDay;
        }

        public void setTradingDay(String tradingDay) {
            TradingDay = tradingDay;
        }
    }

}
