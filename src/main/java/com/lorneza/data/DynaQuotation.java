/*
 * Carries one snapshot of a security's changing quote data: prices, volumes, order-book depth
 * lists, valuation figures, a sector ranking and optional pre-market and post-market snapshots.
 * copy overwrites this object's fields from another instance, so a long-lived quotation can be
 * refreshed in place. The nested PreData and PostData objects are copied field by field through
 * their own copy methods. The list fields and kindsUpdown are shared by reference with the source.
 */
package com.lorneza.data;

import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;

import java.util.List;

public class DynaQuotation {

    // 交易日期
    public long tradingDay;
    // GMT时间戳(精确到秒)
    public long time;
    // 最高价
    public double highestPrice;
    // 最低价
    public double lowestPrice;
    // 最新价
    public double lastPrice;
    // 现手
    public long lastTradeVol;
    /**
     * Each has* boolean is copied together with its paired value in copy, so the two stay in step
     * after a refresh.
     */
    public boolean hasLastTradeVol;
    // 成交量
    public long volume;
    // 成交额
    public double amount;
    // 委比
    public double committee;
    public boolean hasCommittee;
    // 量比
    public double ratio;
    public boolean hasRatio;
    // 涨跌停板
    public double limitDown;
    public double limitUp;
    // 最后处理的tick总数
    public long tickCount;
    // 持仓量
    public double openInterest;
    // 涨跌家数信息
    public DynaOuterClass.KindsUpdownInfo kindsUpdown;

    // 52周最高价
    public double wk52High;

    // 52周最低价
    public double wk52Low;
    // 均价
    public double avg;
    // 动态市盈率
    public double peRatio;
    public boolean hasPeRatio;
    // 静态市盈率
    public double pes;
    // 申买价
    public List<Double> buyPriceList;
    // 申卖价
    public List<Double> sellPriceList;
    // 申买量
    public List<Long> buyVolumeList;
    // 申卖量
    public List<Long> sellVolumeList;
    // 基金净值
    public double nav;
    public boolean hasNav;
    // 总股本
    public double sharesOut;
    // 总流通股
    public double sharesOutTotalFloat;
    // 流通股本
    public double cirStock;
    public double totStock;
    // 总市值
    public double totValue;
    // 流通市值
    public double cirValue;
    public boolean hasCirValue;
    // 换手率
    public double turnoverRate;
    public boolean hasTurnoverRate;
    // 每股净资产
    public double np;
    // 期货股票动态结算价
    public double wp;
    // 动态z值
    public double z;
    // 股息率
    public double d;
    // 前收盘价
    public double p;
    // 年初至今涨跌幅
    public double yearUpDown;
    // 版块涨跌排序
    public SectorSort sectorSort;
    // 盘前
    public PreData preData;
    // 盘后
    public PostData postData;

    /**
     * The source must be non-null, or the first assignment throws a NullPointerException. Scalar
     * fields are overwritten unconditionally, including zeros from the source. sectorSort, preData
     * and postData are overwritten only when the source's value is non-null, so a missing nested
     * value in the source keeps whatever this object already had.
     */
    public void copy(DynaQuotation source) {
        tradingDay = source.tradingDay;
        time = source.time;
        highestPrice = source.highestPrice;
        lowestPrice = source.lowestPrice;
        lastPrice = source.lastPrice;
        volume = source.volume;
        amount = source.amount;
        committee = source.committee;
        hasCommittee = source.hasCommittee;
        ratio = source.ratio;
        hasRatio = source.hasRatio;
        limitUp = source.limitUp;
        limitDown = source.limitDown;
        tickCount = source.tickCount;
        openInterest = source.openInterest;
        nav = source.nav;
        hasNav = source.hasNav;
        cirStock = source.cirStock;
        // The order-book lists are assigned by reference, not cloned. After copy, this object and
        // the source point to the same list instances, and a change made through either one shows
        // in both.
        buyPriceList = source.buyPriceList;
        buyVolumeList = source.buyVolumeList;
        sellPriceList = source.sellPriceList;
        sellVolumeList = source.sellVolumeList;

        avg = source.avg;
        wk52High = source.wk52High;
        wk52Low = source.wk52Low;
        peRatio = source.peRatio;
        hasPeRatio = source.hasPeRatio;
        pes = source.pes;

        // kindsUpdown is a protobuf message reference and is shared, not duplicated.
        kindsUpdown = source.kindsUpdown;

        sharesOut = source.sharesOut;
        sharesOutTotalFloat = source.sharesOutTotalFloat;
        totStock = source.totStock;
        totValue = source.totValue;
        cirValue = source.cirValue;
        hasCirValue = source.hasCirValue;
        turnoverRate = source.turnoverRate;
        hasTurnoverRate = source.hasTurnoverRate;
        np = source.np;
        wp = source.wp;
        z = source.z;
        d = source.d;
        p = source.p;
        lastTradeVol = source.lastTradeVol;
        hasLastTradeVol = source.hasLastTradeVol;
        yearUpDown = source.yearUpDown;

        // A null sectorSort in the source does not clear the current one. The previous ranking
        // survives a refresh that lacks this data.
        if (source.sectorSort != null) {
            sectorSort = source.sectorSort;
        }

        // The existing PreData is reused when present and filled in place, so any other holder of
        // that reference sees the new values. A fresh one is created only the first time.
        if (source.preData != null) {
            if (preData == null) {
                preData = new PreData();
            }
            preData.copy(source.preData);
        }
        // Same rule as preData: reuse or create the instance, then copy the values into it.
        if (source.postData != null) {
            if (postData == null) {
                postData = new PostData();
            }
            postData.copy(source.postData);
        }
    }

    /**
     * Snapshot of pre-market figures. Unlike the main quote, its volume is a double.
     */
    public static class PreData {
        // 交易日期
        public long tradingDay;
        // GMT时间戳(精确到秒)
        public long time;
        // 最新价
        public double lastPrice;
        // 次日前收盘价
        public double nextDayPreClosePrice;
        // 成交额
        public double amount;

        // 最高价
        public double highestPrice;
        // 最低价
        public double lowestPrice;
        // 成交量
        public double volume;
        // 买价
        public List<Double> buyPrice;
        // 卖价
        public List<Double> sellPrice;
        // 买量
        public List<Long> buyVolume;
        // 卖量
        public List<Long> sellVolume;
        public double sa;

        /**
         * Flat field-by-field overwrite. The source must be non-null, and the four price and
         * volume lists end up shared with it.
         */
        public void copy(PreData source) {
            tradingDay = source.tradingDay;
            time = source.time;
            lastPrice = source.lastPrice;
            nextDayPreClosePrice = source.nextDayPreClosePrice;
            amount = source.amount;
            highestPrice = source.highestPrice;
            lowestPrice = source.lowestPrice;
            volume = source.volume;
            buyPrice = source.buyPrice;
            sellPrice = source.sellPrice;
            buyVolume = source.buyVolume;
            sellVolume = source.sellVolume;
            sa = source.sa;
        }
    }

    /**
     * Has the same fields as PreData but is a separate type, so DynaQuotation.copy handles the two
     * snapshots independently.
     */
    public static class PostData {
        // 交易日期
        public long tradingDay;
        // GMT时间戳(精确到秒)
        public long time;
        // 最新价
        public double lastPrice;
        // 次日前收盘价
        public double nextDayPreClosePrice;
        // 成交额
        public double amount;

        // 最高价
        public double highestPrice;
        // 最低价
        public double lowestPrice;
        // 成交量
        public double volume;
        // 买价
        public List<Double> buyPrice;
        // 卖价
        public List<Double> sellPrice;
        // 买量
        public List<Long> buyVolume;
        // 卖量
        public List<Long> sellVolume;
        public double sa;

        /**
         * Behaves like PreData.copy: plain assignment with a non-null source required and lists
         * shared by reference.
         */
        public void copy(PostData source) {
            tradingDay = source.tradingDay;
            time = source.time;
            lastPrice = source.lastPrice;
            nextDayPreClosePrice = source.nextDayPreClosePrice;
            amount = source.amount;
            highestPrice = source.highestPrice;
            lowestPrice = source.lowestPrice;
            volume = source.volume;
            buyPrice = source.buyPrice;
            sellPrice = source.sellPrice;
            buyVolume = source.buyVolume;
            sellVolume = source.sellVolume;
            sa = source.sa;
        }
    }
}
