/*
 * Holds one security's identity (symbol, exchange, market, name), list and watchlist flags, and
 * optional nested quote objects, and sorts it into a market type by matching the market and
 * exchange strings. getType, getDecimalDigits, getCode and the trading-unit getters all build on
 * the same isXxx string tests, so changing one code list changes every result built on it. copy
 * merges fresher data into an existing instance. Parcel writing and reading handle only the flat
 * fields, in one fixed order that both sides must share.
 */
package com.lorneza.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票信息,包含静态信息和行情数据
 */
public class Stock implements Parcelable {
    /**
     * Values returned by getType, which returns -1 when no market or exchange test matches.
     */
    public static final int TYPE_HS = 0;
    public static final int TYPE_HK = 1;
    public static final int TYPE_US = 2;
    public static final int TYPE_FU_GOLD_COMEX = 3;
    public static final int TYPE_FU_SIVILER_COMEX = 4;
    public static final int TYPE_FU_SMALLHENGZHI = 5;
    public static final int TYPE_FU_HENGZHI = 6;
    public static final int TYPE_PLAT = 7;
    public static final int TYPE_NOT_SUPPORT = 8;


    public String name;         //股票名称
    public String remark;       //标签
    public int    subjectId;    //标签对应id
    @SerializedName("name_en")
    public String enName;       //英文名称
    public String symbol;       //股票代码
    public String exchange;     //交易所代码
    public String market;       //市场

    public double nav;          //每单位的净值
    public String ei;
    public String level;

    public int status;
    public boolean checked;

    public boolean isFromSina;      //搜索返回的数据是否来自sina
    public boolean isTop;           //上方分割线
    public boolean isBottom;        //下方分割线
    public boolean isAdd;           //是否加入了自选
    public double optionalPrice;    //加入自选时的价格
    public long createTime;         // 加入自选时间
    public double score;            //相关度分数

    public Icon icon;
    public BasePrice basePrice;         //基准价格
    public Static astatic;              //静态数据
    public DynaQuotation dynaQuotation; //动态行情数据

    public double sharesOut;            //基本股本
    public double sharesOutTotalFloat;  //总股本(可流通股本)

    public boolean isHaveVideo;         //单只的视频添加字段
    public boolean isShowAiVideo;

    public String future_type;

    public Statistics statistics;       //股票统计
    public StockDetail stockDetail;

    public double netProfTTM;// 公司近 12 个月 每股收益
    public double netProfNew;// 公司最近一期每股收益（净利润／基本股本）
    public double ttmdivshr;// 公司近 12 个月 每股现金股利
    public double ttmepsxclx;// 公司近 12 个月 每股盈利（不含成本项目）

    public int isNewStock;      //0 不是新股 1：是新股且已上市
    public String uic;

    public Stock() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both. Nested objects, basePrice, sharesOut, sharesOutTotalFloat, the earnings
     * fields, isHaveVideo, isShowAiVideo and uic are not carried, so an unparcelled Stock has them
     * at null or zero.
     */
    public Stock(Parcel in) {
        name = in.readString();
        remark = in.readString();
        subjectId = in.readInt();
        enName = in.readString();
        symbol = in.readString();
        exchange = in.readString();
        market = in.readString();
        ei = in.readString();
        level = in.readString();
        status = in.readInt();
        checked = in.readByte() != 0;
        isFromSina = in.readByte() != 0;
        isTop = in.readByte() != 0;
        isBottom = in.readByte() != 0;
        isAdd = in.readByte() != 0;
        optionalPrice = in.readDouble();
        createTime = in.readLong();
        score = in.readDouble();
        future_type = in.readString();
        nav = in.readDouble();
        isNewStock = in.readInt();
    }


    /**
     * Merges another stock into this one. Strings are taken only when the source's value is
     * non-empty, so a sparse update never blanks a known name or symbol. The listed primitives are
     * always overwritten, even with zero or false. remark, subjectId, score, basePrice and the
     * share counts are left untouched. The source must be non-null.
     */
    public void copy(Stock stock) {
        if(!TextUtils.isEmpty(stock.name))
            name = stock.name;

        if(!TextUtils.isEmpty(stock.symbol))
            symbol = stock.symbol;

        if(!TextUtils.isEmpty(stock.market))
            market = stock.market;

        if(!TextUtils.isEmpty(stock.ei))
            ei = stock.ei;

        if(!TextUtils.isEmpty(stock.exchange))
            exchange = stock.exchange;

        if(!TextUtils.isEmpty(stock.enName)){
            enName = stock.enName;
        }
        if(!TextUtils.isEmpty(stock.level)) {
            level = stock.level;
        }
        if(!TextUtils.isEmpty(stock.future_type)) {
            future_type = stock.future_type;
        }

        nav = stock.nav;
        isNewStock = stock.isNewStock;
        status = stock.status;
        checked = stock.checked;
        isFromSina = stock.isFromSina;
        isTop = stock.isTop;
        isBottom = stock.isBottom;
        isAdd = stock.isAdd;
        optionalPrice = stock.optionalPrice;
        createTime = stock.createTime;

        // Nested objects are copied into the existing instance, which is created if absent, so
        // anyone holding this icon, astatic, statistics or dynaQuotation sees the update. A null
        // on the source side keeps the current object.
        if(stock.icon != null){
            if(icon == null) {
                icon = new Icon();
            }
            icon.copy(stock.icon);
        }

        if(stock.astatic != null){
            if(astatic == null) {
                astatic = new Static();
            }
            astatic.copy(stock.astatic);
        }

        if (stock.statistics != null) {
            if (statistics == null) {
                statistics = new Statistics();
            }
            statistics.copy(stock.statistics);
        }

        if(stock.dynaQuotation != null){
            if(dynaQuotation == null) {
                dynaQuotation = new DynaQuotation();
            }
            dynaQuotation.copy(stock.dynaQuotation);
        }

        // Unlike the objects above, stockDetail is shared by reference rather than copied.
        if (stock.stockDetail != null) {
            stockDetail = stock.stockDetail;
        }


    }

    /**
     * 获得股票代码
     * @return
     */
    public String getCode() {
        // Strips the leading zero from five-digit Hong Kong codes, but only when exchange or
        // market is a Hong Kong code. For example, symbol "00700" with exchange "HK" gives "0700".
        // getDisplayCode does the reverse.
        if(symbol!=null&&symbol.length() == 5 && symbol.startsWith("0")) {
            if(isHkExchange()||isHkMarket())
            return symbol.substring(1);
        }
        return symbol;
    }

    /**
     * Maps future types to decimal places: GC 1, SI 3, MHI and HSI 0, any other future type 1. Any
     * non-futures stock gets 3.
     */
    public int getDecimalBitNum() {
        if(isFuExchange()) {
            if("GC".equals(getFuture_type())) {
                return 1;
            } else if("SI".equals(getFuture_type())) {
                return 3;
            } else if("MHI".equals(getFuture_type())) {
                return 0;
            } else if("HSI".equals(getFuture_type())) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 3;
        }
    }


    /**
     * 获得价格精度
     * @return
     */
    public int getDecimalDigits() {
        // When no future type is known, a COMEX market gives 1 if the name is empty or contains 黄金
        // and 3 otherwise. Other futures, such as an exchange of "FU" or a market containing
        // "hsi", give 0. Otherwise it defers to getDecimalBitNum.
        if (isFuExchange()) {
            if(TextUtils.isEmpty(getFuture_type())) {
                if("COMEX".equalsIgnoreCase(market)) {
                    if(TextUtils.isEmpty(name) || name.contains("黄金")) {
                        return 1;
                    } else {
                        return 3;
                    }
                } else {
                    return 0;
                }
            } else {
                return getDecimalBitNum();
            }
        } else {
            return 3;
        }
    }

    /**
     * 获得股票展示代码
     * @return 股票显示代码
     */
    public String getDisplayCode() {
        // Pads four-digit codes with a leading "0" when exchange starts with "HK"
        // (case-sensitive). For example, "0700" becomes "00700". Unlike getCode, market is not
        // consulted here.
        if (exchange != null && exchange.startsWith("HK")
                && symbol != null && symbol.length() == 4) {
            return "0" + symbol;
        }
        return symbol;
    }

    public String getFuture_type() {
        // Prefers the field, then falls back to whatever stockDetail holds, and returns "" only
        // when neither is available. Callers compare with "GC".equals(...), so a null from
        // stockDetail does no harm.
        if (!TextUtils.isEmpty(future_type)) {
            return future_type;
        } else {
            if (stockDetail != null) {
                return stockDetail.futureType;
            }
        }
        return "";
    }

    /**
     * 返回股票的当前价格
     */
    public double getLastPrice(){
        // Returns 0 when no quote is loaded, which cannot be told apart from a real price of zero.
        if(dynaQuotation != null){
            return dynaQuotation.lastPrice;
        }
        return 0;
    }

    /**
     * 返回股票市场
     */
    public String getMarket() {
        // Never returns null, so string building and toLowerCase in getType and getMarketCode are
        // safe on it.
        return market == null ? "" : market;
    }

    /**
     * 获得股票code 市场+代码
     */
    public String getMarketCode () {
        // For example, market "HK" and symbol "00700" give "HK0700", because getCode drops the
        // zero for Hong Kong.
        return getMarket() + getCode();
    }

    /**
     * 获取最小交易单位
     */
    public double getMinTradingUnit() {
        // Shanghai and Shenzhen exchanges use a fixed 0.01. Everything else reads astatic and
        // falls back to 0 when it has not been loaded.
        if (isHsExchange()) {
            return 0.01;
        }
        return astatic != null ? astatic.minTradingUnit : 0;
    }

    public String getName() {
        // Keeps the text before the first '#' and writes it back into name, so later reads see the
        // trimmed value. "ABC#X" gives "ABC", and "#X" gives "". For "#" alone, split drops the
        // trailing empty strings, so the array is empty and the name stays as it is. name must be
        // non-null.
        if (name.contains("#")) {
            String[] names = name.split("#");
            if (names.length > 0) {
                name = names[0];
            }
        }
        return name;
    }

    /**
     * 获得备注
     * @return
     */
    public String getRemark(){
        return remark;
    }

    public double getSharesOut() {
        // A positive own value wins, then the quote's value, then 0. The same rule applies to the
        // float count below.
        return sharesOut > 0 ? sharesOut : (dynaQuotation != null ? dynaQuotation.sharesOut : 0);
    }

    public double getSharesOutTotalFloat() {
        return sharesOutTotalFloat > 0 ? sharesOutTotalFloat : (dynaQuotation != null ? dynaQuotation.sharesOutTotalFloat : 0);
    }

    public int getSubjectId() {
        return subjectId;

    }

    /**
     * 获得symbolexchange code
     * @return
     */
    public String getSymbolExchange() {
        // Joins symbol and exchange with a dot, so "600000" and "SH" give "600000.SH". symbol must
        // be non-null for the StringBuilder constructor.
        return new StringBuilder(symbol).append('.').append(exchange).toString();
    }

    /**
     * 获得一个交易单位，例如A股即为一手。
     * @return
     */
    public int getTradingUnit(){
        // Shanghai and Shenzhen exchanges have a fixed lot of 100. Other stocks read astatic and
        // get 0 when it is absent.
        if (isHsExchange()) {
            return 100;
        }
        return astatic != null ? astatic.tradingUnit : 0;
    }

    /**
     * The order of the checks decides overlapping cases. Sector markets go first, then mainland
     * markets (including AHZSECTOR and BJ), then US, then HK. So a stock with market "HK" but
     * exchange "US" is typed as US. A futures stock with no matching rule gets TYPE_NOT_SUPPORT,
     * and anything that is not a future gets -1.
     */
    public int getType() {
        if(isPlate()) {
            return TYPE_PLAT;
        } else if(isHsMarket() || isHsExchange() || isHsPlateMarket() || isBjsuoMarket()) {
            return TYPE_HS;
        } else if(isUsMarket() || isUsExchange()) {
            return TYPE_US;
        } else if(isHkMarket() || isHkExchange()) {
            return TYPE_HK;
        } else if(isFuExchange()) {
            String futureType = getFuture_type();
            if(TextUtils.isEmpty(futureType)) {
                // Without a future type, a COMEX contract counts as silver when its symbol
                // contains "si" anywhere, and otherwise as gold.
                if(getMarket().toLowerCase().contains("comex")) {
                    if(symbol != null && symbol.toLowerCase().contains("si")) {
                        return TYPE_FU_SIVILER_COMEX;
                    } else {
                        return TYPE_FU_GOLD_COMEX;
                    }
                } else if(getMarket().toLowerCase().contains("hsi")) {
                    // In an hsi market, a symbol containing "hsi" is the full index future. Any
                    // other symbol, such as one starting "MHI", counts as the small one.
                    if(symbol.toLowerCase().contains("hsi")) {
                        return TYPE_FU_HENGZHI;
                    } else {
                        return TYPE_FU_SMALLHENGZHI;
                    }
                }
            } else {
                if("GC".equals(futureType)) {
                    return TYPE_FU_GOLD_COMEX;
                } else if("SI".equals(futureType)) {
                    return TYPE_FU_SIVILER_COMEX;
                } else if("MHI".equals(futureType)) {
                    return TYPE_FU_SMALLHENGZHI;
                } else if("HSI".equals(futureType)) {
                    return TYPE_FU_HENGZHI;
                }
            }

            return TYPE_NOT_SUPPORT;
        }

        return -1;
    }

    public boolean isBStock() {
        // Tests the prefix of getCode, not of symbol, so a Hong Kong leading zero is already
        // stripped.
        return getCode().startsWith("900") || getCode().startsWith("20");
    }

    /**
     * 是否北交所股票
     */
    public boolean isBjsuoMarket() {
        return "BJ".equalsIgnoreCase(market);
    }

    /**
     * 是否期货
     * @return
     */
    public boolean isFuExchange() {
        // Because && binds tighter than ||, the null check guards only the third clause. The first
        // two clauses use equalsIgnoreCase, which accepts null.
        return "COMEX".equalsIgnoreCase(market) ||
                "FU".equalsIgnoreCase(exchange) ||
                market != null && market.toLowerCase().contains("hsi");
    }

    /**
     * 该支股票是否有视频
     * @return
     */
    public boolean isHaveVideo() {
        return isHaveVideo;
    }

    /**
     * 是否为港股
     * @return
     */
    public boolean isHkExchange(){
        // The same code lists are tested against exchange here and against market in the
        // isXxxMarket twins, because data may fill either field.
        return "HK".equalsIgnoreCase(exchange) || "HKEX".equalsIgnoreCase(exchange) || "HKSE".equalsIgnoreCase(exchange);
    }

    public boolean isHkMarket() {
        return "HK".equalsIgnoreCase(market) || "HKEX".equalsIgnoreCase(market) || "HKSE".equalsIgnoreCase(market);
    }

    public boolean isHsExchange() {
        return "SZ".equalsIgnoreCase(exchange) || "SH".equalsIgnoreCase(exchange)
                || "SZA".equalsIgnoreCase(exchange) || "SHA".equalsIgnoreCase(exchange);
    }

    public boolean isHsMarket() {
        return "SZ".equalsIgnoreCase(market) || "SH".equalsIgnoreCase(market)
                || "SZA".equalsIgnoreCase(market) || "SHA".equalsIgnoreCase(market);
    }

    /**
     * 沪深板块
     * @return
     */
    public boolean isHsPlateMarket() {
        return "AHZSECTOR".equalsIgnoreCase(market);
    }

    /**
     * 是否为交付指数
     * @return
     */
    public boolean isJFIndex() {
        // True only for these three symbols, and only inside the AHZSECTOR market.
        if("AHZSECTOR".equalsIgnoreCase(market) && ("RH_GN1226".equalsIgnoreCase(symbol) || "RH_GN1229".equalsIgnoreCase(symbol) || "RH_GN1231".equalsIgnoreCase(symbol))) {
            return true;
        }
        return false;
    }

    /**
     * 板块
     * @return
     */
    public boolean isPlate() {
        // Only the HK and US sector markets count. AHZSECTOR is typed as mainland by getType
        // instead.
        return "HKSECTOR".equalsIgnoreCase(market) || "USSECTOR".equalsIgnoreCase(market);
    }

    public boolean isShExchange() {
        return "SH".equalsIgnoreCase(exchange) || "SHA".equalsIgnoreCase(exchange);
    }

    public boolean isShMarket() {
        return "SH".equalsIgnoreCase(market) || "SHA".equalsIgnoreCase(market);
    }

    /**
     * 沪股
     * @return
     */
    public boolean isShStock() {
        return isShExchange() || isShMarket();
    }

    public boolean isSzExchange(){
        return "SZ".equalsIgnoreCase(exchange) || "SZA".equalsIgnoreCase(exchange);
    }

    public boolean isSzMarket() {
        return "SZ".equalsIgnoreCase(market) || "SZA".equalsIgnoreCase(market);
    }

    /**
     * 是否为深股
     * @return
     */
    public boolean isSzStock(){
        return isSzExchange() || isSzMarket();
    }

    public boolean isUsExchange() {
        return "US".equalsIgnoreCase(exchange) || "NASDAQ".equalsIgnoreCase(exchange) || "NYSE".equalsIgnoreCase(exchange) || "AMEX".equalsIgnoreCase(exchange);
    }

    public boolean isUsMarket() {
        return "US".equalsIgnoreCase(market) || "NASDAQ".equalsIgnoreCase(market) || "NYSE".equalsIgnoreCase(market) || "AMEX".equalsIgnoreCase(market);
    }

    /**
     * 该支股票设置是否有视频标签
     * @param haveVideo
     */
    public void setHaveVideo(boolean haveVideo) {
        isHaveVideo = haveVideo;
    }


    /**
     * 设置标签
     * @param remark
     */
    public void setRemark(String remark){
        this.remark = remark;
    }

    /**
     * 设置更多信息
     *
     * @param detail
     */
    public void setStockDetail(StockDetail detail) {
        // Takes ei and the text before '#' from the detail, then keeps the detail by reference.
        // detail and detail.name must be non-null. A name of just "#" splits to an empty array, so
        // the full name is kept.
        this.ei = detail.ei;
        if (detail.name.contains("#")) {
            String[] names = detail.name.split("#");
            if (names.length > 0) {
                this.name = names[0];
            } else {
                this.name = detail.name;
            }
        } else {
            this.name = detail.name;
        }

        this.stockDetail = detail;
    }


    /**
     * 设置标签id
     * @param subjectId
     */
    public void setSubjectId(int subjectId){
        this.subjectId = subjectId;
    }

    /**
     * Rebuilds stocks through the Parcel constructor, so only the flat fields survive the trip.
     */
    public static final Creator<Stock> CREATOR = new Creator<Stock>() {
        public Stock createFromParcel(Parcel source) {
            return new Stock(source);
        }

        public Stock[] newArray(int size) {
            return new Stock[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field. Booleans travel as single
     * bytes, 1 or 0.
     */
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeInt(subjectId);
        dest.writeString(enName);
        dest.writeString(symbol);
        dest.writeString(exchange);
        dest.writeString(market);
        dest.writeString(ei);
        dest.writeString(level);
        dest.writeInt(status);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (isFromSina ? 1 : 0));
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeByte((byte) (isBottom ? 1 : 0));
        dest.writeByte((byte) (isAdd ? 1 : 0));
        dest.writeDouble(optionalPrice);
        dest.writeLong(createTime);
        dest.writeDouble(score);
        dest.writeString(future_type);
        dest.writeDouble(nav);
        dest.writeInt(isNewStock);
    }

    public static class Icon {
        public String level;
        @SerializedName("loan_percent")
        public String loanPercent;
        @SerializedName("loan_rate")
        public String loanRate;

        /**
         * Overwrites every field, nulls included, unlike the non-empty checks in the outer copy.
         */
        public void copy(Icon icon) {
            level = icon.level;
            loanPercent = icon.loanPercent;
            loanRate = icon.loanRate;
        }
    }

    /**
     * 股票统计信息
     */
    public static class Statistics {
        public long preTradingDay;
        public long tradingDay;

        public double preSettlementPrice;
        public double preClosePrice;
        public double preOpenInterest;
        public double preDelta;
        public double openPrice;
        public double closePrice;
        public double upperLimitPrice;
        public double lowerLimitPrice;

        public double settlementPrice;
        public double prePrice;

        public String splitDate;
        public double splitFrom;
        public double splitTo;
        public int splitDirection;

        public String exDividendsDate;
        public double exDividendsValue;

        /**
         * Copies every field unconditionally, including null dates.
         */
        public void copy(Statistics statistics) {
            preTradingDay = statistics.preTradingDay;
            tradingDay = statistics.tradingDay;
            preSettlementPrice = statistics.preSettlementPrice;
            preClosePrice = statistics.preClosePrice;
            preOpenInterest = statistics.preOpenInterest;
            preDelta = statistics.preDelta;
            openPrice = statistics.openPrice;
            closePrice = statistics.closePrice;
            upperLimitPrice = statistics.upperLimitPrice;
            lowerLimitPrice = statistics.lowerLimitPrice;
            settlementPrice = statistics.settlementPrice;
            prePrice = statistics.prePrice;
            splitDate = statistics.splitDate;
            splitFrom = statistics.splitFrom;
            splitTo = statistics.splitTo;
            splitDirection = statistics.splitDirection;
            exDividendsDate = statistics.exDividendsDate;
            exDividendsValue = statistics.exDividendsValue;
        }
    }

    public static class Static {
        public String name;
        public String exchange;
        public String exchangeName;
        public int tradingUnit;
        public double minTradingUnit;
        public double maxTradingUnit;
        public int decimalBitNum;
        public int timezone;
        public ArrayList<Long> duration;
        public List<String> sectorCode;

        /**
         * duration and sectorCode are shared list references, so later changes to either list show
         * in both objects.
         */
        public void copy(Static staticInfo) {
            name = staticInfo.name;
            exchange = staticInfo.exchange;
            exchangeName = staticInfo.exchangeName;
            tradingUnit = staticInfo.tradingUnit;
            minTradingUnit = staticInfo.minTradingUnit;
            maxTradingUnit = staticInfo.maxTradingUnit;
            decimalBitNum = staticInfo.decimalBitNum;
            timezone = staticInfo.timezone;
            duration = staticInfo.duration;
            sectorCode = staticInfo.sectorCode;
        }
    }
}
