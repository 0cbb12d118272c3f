/*
 * Stores one chart point as an ActiveAndroid row and converts it back. copyFrom and toModel map
 * columns to DataPoint fields under other names: open holds price, upDrop holds open, percent
 * holds tag, status holds valid, and crossTradeDate holds suspended. The info column links each
 * row to a KLineInfo parent. A tradeDate of 0 stands for "no time".
 */
package com.nortevio.chart.db.activeandroid.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import chart.model.DataPoint;

@Table(name = "tab_kline_data")
public class KLineData extends Model {
    @Column(name = "_open")
    public float open;
    @Column(name = "_percent")
    public String percent;
    @Column(name = "_trade_date")
    public long tradeDate;
    @Column(name = "_up_drop")
    public float upDrop;
    @Column(name = "_high")
    public float high;
    @Column(name = "_low")
    public float low;
    @Column(name = "_close")
    public float close;
    @Column(name = "_status")
    public boolean status;
    @Column(name = "_avg")
    public float avg;
    @Column(name = "_volume")
    public float volume;
    @Column(name = "_cross_trade_date")
    public boolean crossTradeDate;
    /**
     * Parent link; KLineInfo.getKLineDataList selects rows by this column's id.
     */
    @Column(name = "_info")
    public KLineInfo info;

    /**
     * Must stay the exact inverse of toModel, field for field, or saved points will come back with
     * values swapped.
     */
    public static void copyFrom(KLineData instance, DataPoint kLineData) {
        instance.open = kLineData.price;
        instance.percent = kLineData.tag;
        // A null time is stored as 0. toModel turns 0 back into a null time, so a real epoch-zero
        // time would also load as null.
        if (kLineData.time != null){
            instance.tradeDate = kLineData.time.getMillis();
        } else {
            instance.tradeDate = 0;
        }
        instance.upDrop = kLineData.open;
        instance.high = kLineData.high;
        instance.low = kLineData.low;
        instance.close = kLineData.close;
        instance.status = kLineData.valid;
        instance.avg = kLineData.average;
        instance.volume = kLineData.volume;
        instance.crossTradeDate = kLineData.suspended;
    }

    /**
     * Null input gives null. The info link is not set here, so the caller must attach a parent
     * before saving.
     */
    public static KLineData fromModel(DataPoint kLineData) {
        if (kLineData == null) return null;
        KLineData data = new KLineData();
        copyFrom(data, kLineData);
        return data;
    }

    /**
     * Null gives null and an empty list gives an empty list; the input order is kept.
     */
    public static ArrayList<DataPoint> toModels(List<KLineData> kLineDatas) {
        if (kLineDatas == null) return null;
        ArrayList<DataPoint> dataPoints = new ArrayList<>();
        for (KLineData kLineData : kLineDatas) {
            dataPoints.add(kLineData.toModel());
        }
        return dataPoints;
    }

    /**
     * Builds a new DataPoint on each call; the info link is not carried over.
     */
    public DataPoint toModel() {
        DataPoint kLineData = new DataPoint();
        kLineData.price = open;
        kLineData.tag = percent;
        if (0 != this.tradeDate)
            kLineData.time = new DateTime(this.tradeDate);
        kLineData.open = upDrop;
        kLineData.high = high;
        kLineData.low = low;
        kLineData.close = close;
        kLineData.valid = status;
        kLineData.average = avg;
        kLineData.volume = volume;
        kLineData.suspended = crossTradeDate;
        return kLineData;
    }

    /**
     * Ignores null. It keeps this row's id and info link, so the updated row can be saved over the
     * same record.
     */
    public void updateFrom(DataPoint kLineData) {
        if (kLineData == null) return;
        copyFrom(this, kLineData);
    }
}
