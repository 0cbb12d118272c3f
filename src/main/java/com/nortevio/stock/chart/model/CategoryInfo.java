/*
 * Describes one quoted instrument for the chart: its identity (id, market, code, exchange), market
 * type, display switches, index-ambition defaults and per-indicator permission flags. Volume unit,
 * per-day size, session ranges, decimal digits and quote source are worked out on each call from
 * type, market, name and the Stock that getStock builds, so setMarketCode must run before any of
 * them. The class is Parcelable and writes and reads its fields in one fixed order. copy makes a
 * partial clone.
 */
package com.nortevio.stock.chart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorneza.data.Stock;

import java.util.ArrayList;

import chart.util2.QuoteFormatter;

public class CategoryInfo implements Parcelable {

    public static final int HS_TYPE = 0; //沪深
    public static final int HK_TYPE = 1; //港股
    public static final int US_TYPE = 2; //美股
    public float preClose;
    public double shareOut; //流通股总股本
    public LineType lineType;
    public boolean isPlate;
    public boolean showGkp;
    public boolean showTJX;
    public boolean showRadar;
    public boolean showHotTag = true;
    public boolean showKlineIndex = true;
    public boolean showIndexAmbition; //是否展示指标展望
    public int type; //标的类型
    /**
     * Starts at -1; getStock passes it on as text, so an unset ei reaches Stock as "-1".
     */
    public int ei = -1; //ei
    public String id; //行情 id
    public String exchange; //交易所 id
    public String nickname, name; //名称
    public boolean isRemoveAvgLine; //盘后是否要去除AVG
    public boolean isHkUsHsgt;
    public AvgLineColor avgLineColor = AvgLineColor.COLOR_THEME;
    public int indexAmbtionDefaultParameterOne;
    public int indexAmbtionDefaultParameterTwo;
    /**
     * Lazy cache that getQuotationType fills from id and the parcel constructor restores; once it
     * is set, later changes to id do not refresh it.
     */
    private QuotationType quotationType; //行情类型，个股，指数...
    private String market;
    private String code;
    /**
     * Only getBondCategory reads this, where a first element of 600 selects the alternative COMEX
     * session string.
     */
    public ArrayList<Long> duration; //交易时间段
    public float high;
    public float low;
    /**
     * Goes through the parcel, but getDecimalDigits works out its answer without reading this
     * field.
     */
    public int decimalDigits = 3;
    public Boolean isUSDetail = true;//是否是美股及期货的分时页K线
    // 指标权限 of the user for this stock (StockPermissionKt); false until the server grants it.
    public boolean haveUpSpacePermission;
    public boolean haveWinPermission;
    public boolean haveBullBearPermission;
    public boolean haveFiveColorsVolPermission;
    public boolean haveIndexAmbitionPermission;
    public boolean haveMainJettonPermission;
    public boolean haveRainbowPermission;
    public boolean haveRirPermission;
    public boolean haveTJQPermission;
    public boolean haveTjTrendPermission;
    public boolean haveTrendHongtuPermission;

    public CategoryInfo() {

    }

    /**
     * Carries identity, line type, display switches and index-ambition defaults into a new
     * instance. market, code, exchange, duration and the permission flags keep their declaration
     * defaults, so setMarketCode must run on the copy before getStock or anything that calls it.
     */
    public CategoryInfo copy(){
        CategoryInfo categoryInfo = new CategoryInfo();
        categoryInfo.id = id;
        categoryInfo.lineType = lineType;
        categoryInfo.name = name;
        categoryInfo.nickname = nickname;
        categoryInfo.preClose = preClose;
        categoryInfo.type = type;
        categoryInfo.ei = ei;
        categoryInfo.isPlate = isPlate;
        categoryInfo.showGkp = showGkp;
        categoryInfo.showTJX = showTJX;
        categoryInfo.showRadar = showRadar;
        categoryInfo.showKlineIndex = showKlineIndex;
        categoryInfo.showIndexAmbition = showIndexAmbition;
        categoryInfo.indexAmbtionDefaultParameterOne = indexAmbtionDefaultParameterOne;
        categoryInfo.indexAmbtionDefaultParameterTwo = indexAmbtionDefaultParameterTwo;
        return categoryInfo;
    }

    /**
     * Futures get an empty unit; US and HK types get 股, and HS or any other type value gets 手.
     */
    public String getVolumnUnit() {
        if (getStock().isFuExchange()) {
            return "";
        }
        if (type == US_TYPE) {
            return "股";
        } else if (type == HK_TYPE) {
            return "股";
        } else {
            return "手";
        }
    }

    /**
     * True only when isHkUsHsgt is false and QuoteFormatter classifies id as an individual stock.
     */
    public boolean hasDk() {
        return !isHkUsHsgt()
                && QuoteFormatter.quotationTypeOf(id) == QuotationType.INDIVIDUAL;
    }

    public String getMarket() {
        return market;
    }

    public String getCode() {
        return code;
    }

    /**
     * Builds a new Stock on every call, with market uppercased, code as symbol and ei as text;
     * market must be non-null here.
     */
    public Stock getStock() {
        Stock stock = new Stock();
        stock.market = market.toUpperCase();
        stock.symbol = code;
        stock.exchange = exchange;
        stock.ei = ei + "";
        return stock;
    }

    /**
     * id becomes the lowercased market followed by the lowercased code, so "SH" and "600000" give
     * "sh600000", while market and code keep their case. The cached quotationType is not reset.
     */
    public void setMarketCode(String market, String code) {
        this.id = market.toLowerCase() + code.toLowerCase();
        this.market = market;
        this.code = code;
    }

    /**
     * Same as the two-argument form with id's own text lowercased in front, so ("x", "SH", "1")
     * gives "xsh1".
     */
    public void setMarketCode(String id, String market, String code) {
        this.id = id.toLowerCase() + market.toLowerCase() + code.toLowerCase();
        this.market = market;
        this.code = code;
    }

    /**
     * Futures on COMEX give 1380 and futures on the Hong Kong codes give 840; any other futures
     * market keeps 240. Otherwise type picks 240, 390 or 330, and an unknown type keeps 240. In
     * these listed cases the value matches the minute total of getBondCategory's ranges: HS
     * "570-690;780-900" is 120 + 120 = 240, and HK is 150 + 180 = 330.
     */
    public int getDaySize() {
        int daySize = 240;
        if (getStock().isFuExchange()) {
            if ("COMEX".equalsIgnoreCase(getStock().getMarket())) {
                daySize = 1380;
            } else if ("FHSI".equalsIgnoreCase(getStock().market) //恒生指数 港交所
                    || "HK".equalsIgnoreCase(getStock().market)
                    || "HKEX".equalsIgnoreCase(getStock().market)
                    || "HKSE".equalsIgnoreCase(getStock().market)//恒生期货 港交所
                    ) {
                daySize = 840;
            }
        } else {
            switch (type) {
                case HS_TYPE:
                    daySize = 240;
                    break;
                case US_TYPE:
                    daySize = 390;
                    break;
                case HK_TYPE:
                    daySize = 330;
                    break;
            }
        }
        return daySize;
    }

    /**
     * 交易时间段（当天分钟数区间）
     *
     * @return
     */
    public String getBondCategory() {
        // Futures sessions are tried first, and a futures market not listed here falls through to
        // the type switch. Each range is start-end in minutes of the day. A session that crosses
        // midnight is split into a part ending at 1440 and a part starting at 0.
        if (getStock() != null && getStock().isFuExchange()) {
            if ("COMEX".equalsIgnoreCase(getStock().market)) {
                // A first duration entry of 600 moves the COMEX session sixty minutes earlier;
                // both strings still total 1380 minutes (1080 + 300 and 1020 + 360).
                if (duration != null
                        && duration.size() > 0
                        && duration.get(0) == 600L) {
                    return "360-1440;0-300";
                }
                return "420-1440;0-360";
            } else if ("HK".equalsIgnoreCase(getStock().market) //恒生指数 港交所
                    || "HKEX".equalsIgnoreCase(getStock().market)
                    || "HKSE".equalsIgnoreCase(getStock().market)//恒生期货 港交所
                    ) {
                return "555-720;780-990;1035-1440;0-60";
            } else if ("FHSI".equalsIgnoreCase(getStock().market)) {
                // FHSI uses the same four ranges as the HK codes, but begins with the evening
                // range.
                return "1035-1440;0-60;555-720;780-990";
            }
        }
        switch (type) {
            case HS_TYPE:
                return "570-690;780-900";
            case HK_TYPE:
                return "570-720;780-960";
            case US_TYPE:
                return "570-960";
        }
        // An unknown type falls back to the HS sessions.
        return "570-690;780-900";
    }

    /**
     * COMEX futures give 1 when name contains 黄金 and 3 otherwise, and other futures give 0.
     * Non-futures give 2, or 3 when isHkUsHsgt is set.
     */
    public int getDecimalDigits() {

        //小数点默认3位
        if (getStock() != null && getStock().isFuExchange()) {
            //黄金期货需要去掉一位显示，其他不变
            if ("COMEX".equalsIgnoreCase(getStock().market)) {
                if (name != null && name.contains("黄金")) {
                    return 1;
                }
                return 3;
            } else {
                return 0;
            }
        } else {
            if (!isHkUsHsgt()) {
                return 2;
            }
            return 3;
        }
    }

    public boolean isHkUsHsgt() {
        return isHkUsHsgt;
    }

    /**
     * isIndex and isIndividual ask QuoteFormatter on every call, whereas getQuotationType caches
     * its answer.
     */
    public boolean isIndex() {
        return QuoteFormatter.quotationTypeOf(id) == QuotationType.INDEX;
    }

    public boolean isHs() {
        return type == HS_TYPE;
    }

    public boolean isIndividual() {
        return QuoteFormatter.quotationTypeOf(id) == QuotationType.INDIVIDUAL;
    }

    public boolean isHsIndividual() {
        return isHs() && isIndividual();
    }

    /**
     * Classifies id only on the first call and keeps the result, so id must be set before that
     * call.
     */
    public QuotationType getQuotationType() {
        if (quotationType == null) {
            quotationType = QuoteFormatter.quotationTypeOf(id);
        }
        return quotationType;
    }

    /**
     * HK, US and plate instruments use QUOTE_FD (0); everything else uses QUOTE_SINA (1).
     */
    public int getQuoteSrc() {
        return type == HK_TYPE || type == US_TYPE || isPlate ? QUOTE_FD : QUOTE_SINA;
    }

    public static final int QUOTE_SINA = 1;
    public static final int QUOTE_FD = 0;

    public void setDuration(ArrayList<Long> duration) {
        this.duration = duration;
    }

    public String getExchange() {
        return exchange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads fields back in exactly this order, so any field that is added
     * or moved must change in both places the same way. Enums are written as ordinals, with -1 for
     * null, and each boolean as one byte. high, low, duration, avgLineColor, showHotTag and
     * isUSDetail are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.exchange);
        dest.writeString(this.nickname);
        dest.writeString(this.name);
        dest.writeFloat(this.preClose);
        // The ordinal must name the same LineType when it is read back; LineType keeps preAvg last
        // so that the existing ordinals stay fixed.
        dest.writeInt(this.lineType == null ? -1 : this.lineType.ordinal());
        dest.writeInt(this.type);
        dest.writeInt(this.ei);
        dest.writeInt(this.decimalDigits);
        dest.writeDouble(this.shareOut);
        dest.writeByte(this.isHkUsHsgt ? (byte) 1 : (byte) 0);
        dest.writeInt(this.quotationType == null ? -1 : this.quotationType.ordinal());
        dest.writeString(this.market);
        dest.writeString(this.code);
        dest.writeByte(this.isRemoveAvgLine ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPlate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showGkp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showTJX ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showRadar ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showKlineIndex ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showIndexAmbition ? (byte) 1 : (byte) 0);
        dest.writeInt(this.indexAmbtionDefaultParameterOne);
        dest.writeInt(this.indexAmbtionDefaultParameterTwo);
        dest.writeByte(this.haveUpSpacePermission ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haveWinPermission ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haveBullBearPermission ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haveFiveColorsVolPermission ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haveIndexAmbitionPermission ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haveMainJettonPermission ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haveRainbowPermission ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haveRirPermission ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haveTJQPermission ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haveTjTrendPermission ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haveTrendHongtuPermission ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order as writeToParcel. Fields that are not read keep their declaration
     * defaults, so showHotTag comes back true.
     */
    public CategoryInfo(Parcel in) {
        this.id = in.readString();
        this.exchange = in.readString();
        this.nickname = in.readString();
        this.name = in.readString();
        this.preClose = in.readFloat();
        int tmpLineType = in.readInt();
        // -1 restores null; an ordinal outside LineType.values() throws here.
        this.lineType = tmpLineType == -1 ? null : LineType.values()[tmpLineType];
        this.type = in.readInt();
        this.ei = in.readInt();
        this.decimalDigits = in.readInt();
        this.shareOut = in.readDouble();
        this.isHkUsHsgt = in.readByte() != 0;
        int tmpQuotationType = in.readInt();
        this.quotationType = tmpQuotationType == -1 ? null : QuotationType.values()[tmpQuotationType];
        this.market = in.readString();
        this.code = in.readString();
        this.isRemoveAvgLine = in.readByte() != 0;
        this.isPlate = in.readByte() != 0;
        this.showGkp = in.readByte() != 0;
        this.showTJX = in.readByte() != 0;
        this.showRadar = in.readByte() != 0;
        this.showKlineIndex = in.readByte() != 0;
        this.showIndexAmbition = in.readByte() != 0;
        this.indexAmbtionDefaultParameterOne = in.readInt();
        this.indexAmbtionDefaultParameterTwo = in.readInt();
        this.haveUpSpacePermission = in.readByte() != 0;
        this.haveWinPermission = in.readByte() != 0;
        this.haveBullBearPermission = in.readByte() != 0;
        this.haveFiveColorsVolPermission = in.readByte() != 0;
        this.haveIndexAmbitionPermission = in.readByte() != 0;
        this.haveMainJettonPermission = in.readByte() != 0;
        this.haveRainbowPermission = in.readByte() != 0;
        this.haveRirPermission = in.readByte() != 0;
        this.haveTJQPermission = in.readByte() != 0;
        this.haveTjTrendPermission = in.readByte() != 0;
        this.haveTrendHongtuPermission = in.readByte() != 0;
    }

    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel source) {
            return new CategoryInfo(source);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };
}
