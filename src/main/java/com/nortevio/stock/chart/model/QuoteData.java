/*
 * Holds one chart point or bar: prices, volume and amount, signal and marker fields, plus helpers
 * that merge a newer update of the same period into it or copy it. Gson fills tradeDate from a
 * "day" or "date" key.
 */
package com.nortevio.stock.chart.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class QuoteData {

    @SerializedName(alternate = "date", value = "day")
    public DateTime tradeDate;
    public float open;
    public String bs; //买卖信号
    public float high;
    public float low;
    public float close;
    public float hfqClose;//复权后的收盘
    public float preClose;
    public float[] xochl;
    public double volume;
    public double amount; //成交额
    public float[] tjxLabels; //投资线
    public double totalVolume;
    public double flowMoney;//净流入
    public float avg;
    public boolean status = true;
    public BsType bsType = BsType.Normal;
    public int fqType;
    public boolean quotePrice;//是否是竞价
    public String patternType;//连线形态
    public int startIndex = -1;
    public int openIndex = -1;
    public String exRightContent = "";//除权相关内容
    public int indexAmbition = -1;//指标展望
    public int kpBs = -1;//盘口异动买卖
    public int billboardValue = -1;//龙虎榜数据
    public int bullBearBs;//多空信号: 1 多, 2 空, 0 无
    public chart.touch.IndexHolder nineTransPositionType;//九转序号 (±1..±9), null 无
    /**
     * 用同一周期的最新数据更新当前数据
     *
     * @param quoteData
     */
    public void fixData(QuoteData quoteData) {
        // high only rises and low only falls. volume, close, hfqClose, avg and bs are replaced,
        // while open and tradeDate stay, so volume 100 followed by an update of 30 leaves 30.
        if (quoteData.high > high) {
            high = quoteData.high;
        }
        if (quoteData.low < low) {
            low = quoteData.low;
        }
        volume = quoteData.volume;
        close = quoteData.close;
        hfqClose = quoteData.hfqClose;
        avg = quoteData.avg;
        bs = quoteData.bs;
    }

    /**
     * Like fixData, but volume is added and tradeDate taken from the update, so volume 100 plus an
     * update of 30 gives 130.
     */
    public void fixDataOfSum(QuoteData quoteData) {
        if (quoteData.high > high) {
            high = quoteData.high;
        }
        if (quoteData.low < low) {
            low = quoteData.low;
        }
        volume += quoteData.volume;
        close = quoteData.close;
        hfqClose = quoteData.hfqClose;
        avg = quoteData.avg;
        tradeDate = quoteData.tradeDate;
        bs = quoteData.bs;
    }

    /**
     * The copy shares the tjxLabels array. xochl, amount, flowMoney, bsType, fqType, kpBs,
     * bullBearBs and nineTransPositionType are not copied and keep their defaults.
     */
    public QuoteData copy() {
        QuoteData data = new QuoteData();
        data.open = this.open;
        data.tradeDate = this.tradeDate;
        data.bs = this.bs;
        data.high = this.high;
        data.low = this.low;
        data.close = this.close;
        data.preClose = this.preClose;
        data.hfqClose = this.hfqClose;
        data.status = this.status;
        data.avg = this.avg;
        data.volume = this.volume;
        data.totalVolume = this.totalVolume;
        data.quotePrice = this.quotePrice;
        data.indexAmbition = this.indexAmbition;
        data.billboardValue = this.billboardValue;
        data.tjxLabels = this.tjxLabels;
        data.patternType = this.patternType;
        data.startIndex = this.startIndex;
        data.openIndex = this.openIndex;
        data.exRightContent = this.exRightContent;
        return data;
    }

    public boolean isQuotePrice() {
        return quotePrice;
    }

    public void setQuotePrice(boolean quotePrice) {
        this.quotePrice = quotePrice;
    }

    public enum BsType {
        Buy, Sell, Normal
    }
}
