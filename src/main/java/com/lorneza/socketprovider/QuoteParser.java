/*
 * Static converters that each take one decoded quote-server response and build the matching app
 * object, with no shared state between calls. Single-value converters read only the first entry,
 * while list converters map every entry in response order. Two private helpers are shared.
 * addLevels pairs price and volume lists for both the five-level and the level-2 order books.
 * toDealTickRels turns trades into the same form for the deal list and for the trades inside an
 * order's detail. convertDyna also reads the stock's current dyna, so the caller must pass the
 * stock whose dyna holds the latest state.
 */
package com.lorneza.socketprovider;

import com.lorneza.app.stock.protobuf.quote.Baseprice;
import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;
import com.lorneza.app.stock.protobuf.quote.Inststatus;
import com.lorneza.app.stock.protobuf.quote.KlineOuterClass;
import com.lorneza.app.stock.protobuf.quote.Level2OuterClass;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.app.stock.protobuf.quote.StaticOuterClass;
import com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass;
import com.lorneza.app.stock.protobuf.quote.TickOuterClass;
import com.lorneza.data.Auth;
import com.lorneza.data.BasePrice;
import com.lorneza.data.Broker;
import com.lorneza.data.DynaQuotation;
import com.lorneza.data.FdzqQuotation;
import com.lorneza.data.Mmp;
import com.lorneza.data.Stock;
import com.lorneza.data.Tick;
import com.lorneza.data.level2.EntrustDetail;
import com.lorneza.data.level2.EntrustTotalInfo;
import com.lorneza.data.level2.dealtickrel.DealTickRel;
import com.lorneza.data.level2.dealtickrel.FormDetailInfo;

import java.util.ArrayList;
import java.util.List;

import app.quote.convert.QuoteConverter;

/**
 * Turns the quote server's protobuf responses into the app's quote data. A response carries a list;
 * where the app keeps one value (static data, statistics, dyna, order book, ...) the first entry is
 * used, and an empty list gives null.
 */
public class QuoteParser {

    /**
     * Every member is static, so the class is never instantiated.
     */
    private QuoteParser() {
    }

    /**
     * No parsing happens here; the error code is only wrapped in an Auth.
     */
    public static Auth createAuth(int errorCode) {
        return new Auth(errorCode);
    }

    public static List<String> convertInstrumentList(Service.ResponseInstrumentList response) {
        // The codes are copied into a new ArrayList because list getters of generated protobuf
        // messages return lists that cannot be modified.
        return new ArrayList<>(response.getInstrumentDataList());
    }

    /**
     * The status code of the first instrument (codes match com.lorneza.data.Status); the invalid
     * code when the response holds none.
     */
    public static int convertInstrumentStatus(Service.ResponseInstStatus response) {
        if (response.getInstStatusDataCount() == 0) {
            return Inststatus.TypeInstStatus.TypeInst_Trade_Invalid.getNumber();
        }
        // getNumber gives the enum's protobuf field number, not its ordinal, so the value lines up
        // with the status codes named above.
        return response.getInstStatusData(0).getStatusType().getNumber();
    }

    public static Stock.Static convertStatic(Service.ResponseStatic response) {
        if (response.getStaticDataCount() == 0) {
            return null;
        }
        // Only name, exchange, price decimal digits and trading unit are read; any other fields
        // the message carries are ignored.
        StaticOuterClass.Static data = response.getStaticData(0);
        Stock.Static result = new Stock.Static();
        result.name = data.getInstrumentName();
        result.exchange = data.getExchangeID();
        result.decimalBitNum = data.getPriceDecimalBitNum();
        result.tradingUnit = data.getTradingUnit();
        return result;
    }

    public static Stock.Statistics convertStatistics(Service.ResponseStatistics response) {
        if (response.getStatisticsDataCount() == 0) {
            return null;
        }
        // Ten fields are copied one to one; prices keep whatever scale the server sends them in.
        StatisticsOuterClass.Statistics data = response.getStatisticsData(0);
        Stock.Statistics result = new Stock.Statistics();
        result.tradingDay = data.getTradingDay();
        result.preSettlementPrice = data.getPreSettlementPrice();
        result.preClosePrice = data.getPreClosePrice();
        result.preOpenInterest = data.getPreOpenInterest();
        result.preDelta = data.getPreDelta();
        result.openPrice = data.getOpenPrice();
        result.closePrice = data.getClosePrice();
        result.upperLimitPrice = data.getUpperLimitPrice();
        result.lowerLimitPrice = data.getLowerLimitPrice();
        result.settlementPrice = data.getSettlementPrice();
        return result;
    }

    /**
     * A push may carry only the fields that changed: it is laid over a copy of the stock's current
     * dyna (when there is one), and only the fields the message holds are replaced.
     */
    public static DynaQuotation convertDyna(Service.ResponseDyna response, Stock stock) {
        if (response.getDynaDataCount() == 0) {
            return null;
        }
        DynaOuterClass.Dyna data = response.getDynaData(0);
        DynaQuotation result = new DynaQuotation();
        if (stock != null && stock.dynaQuotation != null) {
            // Starting from a copy of the current dyna lets fields missing from a push keep their
            // old values. Without it, a push holding only time and lastPrice would reset volume,
            // amount and the book to defaults.
            result.copy(stock.dynaQuotation);
        }
        // The has checks test field presence, not value. A field sent as 0 still replaces the old
        // value, while an absent field leaves the copied one untouched.
        if (data.hasTradingDay()) result.tradingDay = data.getTradingDay();
        if (data.hasTime()) result.time = data.getTime();
        if (data.hasHighestPrice()) result.highestPrice = data.getHighestPrice();
        if (data.hasLowestPrice()) result.lowestPrice = data.getLowestPrice();
        if (data.hasLastPrice()) result.lastPrice = data.getLastPrice();
        if (data.hasVolume()) result.volume = data.getVolume();
        if (data.hasAmount()) result.amount = data.getAmount();
        if (data.hasTickCount()) result.tickCount = data.getTickCount();
        if (data.hasOpenInterest()) result.openInterest = data.getOpenInterest();
        if (data.hasAveragePrice()) result.avg = data.getAveragePrice();
        // For these three fields a flag is also set to mark that the value arrived in a message;
        // this method only ever sets the flags to true.
        if (data.hasLastTradeVol()) {
            result.lastTradeVol = data.getLastTradeVol();
            result.hasLastTradeVol = true;
        }
        if (data.hasCommittee()) {
            result.committee = data.getCommittee();
            result.hasCommittee = true;
        }
        if (data.hasRatio()) {
            result.ratio = data.getRatio();
            result.hasRatio = true;
        }
        if (data.hasLimitDown()) result.limitDown = data.getLimitDown();
        if (data.hasLimitUp()) result.limitUp = data.getLimitUp();
        // Repeated fields have no presence check, so an empty list counts as absent. A push with
        // no buy prices keeps the previous buy prices, and each list is replaced separately from
        // its partner list.
        if (data.getBuyPriceCount() > 0) result.buyPriceList = new ArrayList<>(data.getBuyPriceList());
        if (data.getBuyVolumeCount() > 0) result.buyVolumeList = new ArrayList<>(data.getBuyVolumeList());
        if (data.getSellPriceCount() > 0) result.sellPriceList = new ArrayList<>(data.getSellPriceList());
        if (data.getSellVolumeCount() > 0) result.sellVolumeList = new ArrayList<>(data.getSellVolumeList());
        if (data.hasKindsUpdown()) result.kindsUpdown = data.getKindsUpdown();
        return result;
    }

    /**
     * Pre-market dyna (the same Dyna message, sent under the pre-market message id).
     */
    public static DynaQuotation.PreData convertDynaPre(Service.ResponseDyna response) {
        if (response.getDynaDataCount() == 0) {
            return null;
        }
        // Unlike convertDyna, there are no presence checks and no copy of earlier data. Fields
        // missing from the message come through as protobuf defaults (0 for numbers), and the
        // lists can be empty.
        DynaOuterClass.Dyna data = response.getDynaData(0);
        DynaQuotation.PreData result = new DynaQuotation.PreData();
        result.tradingDay = data.getTradingDay();
        result.time = data.getTime();
        result.lastPrice = data.getLastPrice();
        result.amount = data.getAmount();
        result.highestPrice = data.getHighestPrice();
        result.lowestPrice = data.getLowestPrice();
        result.volume = data.getVolume();
        result.buyPrice = new ArrayList<>(data.getBuyPriceList());
        result.sellPrice = new ArrayList<>(data.getSellPriceList());
        result.buyVolume = new ArrayList<>(data.getBuyVolumeList());
        result.sellVolume = new ArrayList<>(data.getSellVolumeList());
        return result;
    }

    /**
     * After-hours dyna, filled like convertDynaPre.
     */
    public static DynaQuotation.PostData convertDynaPost(Service.ResponseDyna response) {
        if (response.getDynaDataCount() == 0) {
            return null;
        }
        // The same steps as convertDynaPre, into a PostData. The two methods must be changed
        // together if the Dyna fields change.
        DynaOuterClass.Dyna data = response.getDynaData(0);
        DynaQuotation.PostData result = new DynaQuotation.PostData();
        result.tradingDay = data.getTradingDay();
        result.time = data.getTime();
        result.lastPrice = data.getLastPrice();
        result.amount = data.getAmount();
        result.highestPrice = data.getHighestPrice();
        result.lowestPrice = data.getLowestPrice();
        result.volume = data.getVolume();
        result.buyPrice = new ArrayList<>(data.getBuyPriceList());
        result.sellPrice = new ArrayList<>(data.getSellPriceList());
        result.buyVolume = new ArrayList<>(data.getBuyVolumeList());
        result.sellVolume = new ArrayList<>(data.getSellVolumeList());
        return result;
    }

    public static List<Tick> convertTicks(Service.ResponseTick response) {
        // An empty tick list gives an empty list, not null, and ticks keep response order.
        List<Tick> ticks = new ArrayList<>();
        for (TickOuterClass.Tick data : response.getTickDataList()) {
            Tick tick = new Tick();
            tick.id = data.getID();
            tick.time = data.getTime();
            tick.price = data.getPrice();
            tick.volume = data.getVolume();
            // property is narrowed with an int cast.
            tick.property = (int) data.getProperty();
            ticks.add(tick);
        }
        return ticks;
    }

    public static Mmp convertMmp(Service.ResponseMmp response) {
        if (response.getMmpDataCount() == 0) {
            return null;
        }
        // Only the first Mmp entry is used. Buy and sell levels are appended in the order the
        // server lists them.
        DynaOuterClass.Mmp data = response.getMmpData(0);
        Mmp mmp = new Mmp();
        mmp.time = data.getTime();
        addLevels(mmp.buyDatas, data.getBuyPriceList(), data.getBuyVolumeList());
        addLevels(mmp.sellDatas, data.getSellPriceList(), data.getSellVolumeList());
        return mmp;
    }

    /**
     * The level-2 (ten-level) order book, in the same form as convertMmp.
     */
    public static Mmp convertLevel2(Service.ResponseLevel2 response) {
        if (response.getLevel2DataCount() == 0) {
            return null;
        }
        // The Level2 message has the same four price and volume lists as Mmp, so the shared
        // addLevels helper fills it the same way.
        Level2OuterClass.Level2 data = response.getLevel2Data(0);
        Mmp mmp = new Mmp();
        mmp.time = data.getTime();
        addLevels(mmp.buyDatas, data.getBuyPriceList(), data.getBuyVolumeList());
        addLevels(mmp.sellDatas, data.getSellPriceList(), data.getSellVolumeList());
        return mmp;
    }

    // Pairs prices with volumes level by level; a level without a volume gets 0.
    private static void addLevels(List<Mmp.Data> out, List<Double> prices, List<Long> volumes) {
        // The loop runs over prices, so extra volumes are dropped. For example, prices [10.1,
        // 10.0, 9.9] and volumes [500, 300] give (10.1, 500), (10.0, 300), (9.9, 0).
        for (int i = 0; i < prices.size(); i++) {
            long volume = i < volumes.size() ? volumes.get(i) : 0L;
            out.add(new Mmp.Data(prices.get(i), volume));
        }
    }

    /**
     * Each broker queue row becomes a level row (id "s" + level, which the broker list shows as the
     * level) followed by one row per broker id. Side 1 is the buy side, any other the sell side.
     */
    public static Broker convertBroker(Service.ResponseBrokerRow response) {
        Broker broker = new Broker();
        // Rows are handled in response order, so each side's list interleaves level rows with
        // their brokers. A buy row of level 1 with brokers 1234 and 5678 adds "s1", "1234", "5678"
        // to buyDatas.
        for (Level2OuterClass.BrokerRow row : response.getBrokerRowDataList()) {
            boolean isBuy = row.getSide() == 1;
            List<Broker.Data> side = isBuy ? broker.buyDatas : broker.sellDatas;
            Broker.Data level = new Broker.Data();
            level.rowID = "s" + row.getLevel();
            level.isBuy = isBuy;
            side.add(level);
            for (String brokerId : row.getBrokerIDList()) {
                Broker.Data data = new Broker.Data();
                data.rowID = brokerId;
                data.isBuy = isBuy;
                side.add(data);
            }
        }
        return broker;
    }

    /**
     * One quotation per bar; totalVolumn is the running volume from the first bar.
     */
    public static List<FdzqQuotation> convertKline(Service.ResponseKline response) {
        // An empty bar list gives an empty list, not null.
        List<FdzqQuotation> quotations = new ArrayList<>();
        double totalVolume = 0;
        for (KlineOuterClass.Kline kline : response.getKlineDataList()) {
            FdzqQuotation quotation = new FdzqQuotation();
            quotation.time = kline.getTime();
            quotation.open = kline.getOpen();
            quotation.high = kline.getHigh();
            quotation.low = kline.getLow();
            quotation.close = kline.getClose();
            // The average is amount divided by volume, and a bar with volume 0 gets an average of
            // 0 so the divisor is never zero.
            quotation.avg = kline.getVolume() == 0 ? 0 : kline.getAmount() / kline.getVolume();
            quotation.volumn = kline.getVolume();
            // The running total accumulates in a double. Volumes 100, 250 and 50 give totalVolumn
            // values of 100, 350 and 400.
            totalVolume += kline.getVolume();
            quotation.totalVolumn = totalVolume;
            quotations.add(quotation);
        }
        return quotations;
    }

    public static List<FdzqQuotation> convertMin(Service.ResponseMin response) {
        // Minute lines go through MinDataConverter, which returns an empty list for a null
        // response.
        return MinDataConverter.toQuotations(response);
    }

    public static BasePrice convertBasePrice(Service.ResponseBasePrice response) {
        BasePrice basePrice = new BasePrice();
        // Unlike the other single-value converters, an empty response gives a BasePrice with every
        // field at its default, not null, so callers cannot test for missing data with null.
        if (response.getBasePriceDataCount() == 0) {
            return basePrice;
        }
        Baseprice.BasePrice data = response.getBasePriceData(0);
        basePrice.PriceDay5 = data.getPriceDay5();
        basePrice.PriceDay10 = data.getPriceDay10();
        basePrice.PriceDay20 = data.getPriceDay20();
        basePrice.PriceDay60 = data.getPriceDay60();
        basePrice.PriceDay120 = data.getPriceDay120();
        basePrice.PriceDay250 = data.getPriceDay250();
        basePrice.PriceYear = data.getPriceYear();
        return basePrice;
    }

    public static EntrustTotalInfo convertEntrustTotalInfo(Service.ResponseEntrustTotalInfo response) {
        if (response.getEntrustTotalInfoDataCount() == 0) {
            return null;
        }
        // Time, trading day, and the total volume and average price of each side are copied
        // through the setters.
        Level2OuterClass.EntrustTotalInfo data = response.getEntrustTotalInfoData(0);
        EntrustTotalInfo info = new EntrustTotalInfo();
        info.setTime(data.getTime());
        info.setTradingDay(data.getTradingDay());
        info.setBuyTotalVol(data.getBuyTotalVol());
        info.setSellTotalVol(data.getSellTotalVol());
        info.setBuyAvePrice(data.getBuyAvePrice());
        info.setSellAvePrice(data.getSellAvePrice());
        return info;
    }

    public static List<EntrustDetail> convertEntrustDetails(Service.ResponseEntrustDetalList response) {
        // Each order detail keeps response order, and an empty response gives an empty list.
        List<EntrustDetail> details = new ArrayList<>();
        for (Level2OuterClass.EntrustDetail data : response.getEntrustDetailDataList()) {
            EntrustDetail detail = new EntrustDetail();
            detail.setFormNo(data.getFormNo());
            detail.setFormTime(data.getFormTime());
            detail.setPrice(data.getPrice());
            detail.setVolume(data.getVolume());
            detail.setDirection(data.getDirection());
            // The size flag is mapped from its protobuf enum to the app's type by QuoteConverter.
            detail.setBigFlag(QuoteConverter.INSTANCE.convertFormBigFlag(data.getBigFlag()));
            details.add(detail);
        }
        return details;
    }

    public static List<DealTickRel> convertDealTickRels(Service.ResponseDealTickRel response) {
        // This shares toDealTickRels with convertFormDetailInfo, so trades from both responses
        // come out in one form.
        return toDealTickRels(response.getDealTickRelDataList());
    }

    /**
     * Price is kept as an integer, price * 1000, as the level-2 trades are.
     */
    private static List<DealTickRel> toDealTickRels(List<Level2OuterClass.DealTickRel> list) {
        List<DealTickRel> rels = new ArrayList<>();
        for (Level2OuterClass.DealTickRel data : list) {
            DealTickRel rel = new DealTickRel();
            rel.setId(data.getID());
            rel.setTime(data.getTime());
            // Math.round gives the nearest whole number. 12.345 becomes 12345, and 12.3456 gives
            // 12345.6, which rounds to 12346, so any digits past the third are lost.
            rel.setPrice(Math.round(data.getPrice() * 1000));
            rel.setVolume(data.getVolume());
            rel.setBuyFormId(data.getBuyFormNo());
            rel.setSellFormId(data.getSellFormNo());
            // The inside/outside flag is stored as its enum's protobuf number, not as the enum.
            rel.setInoutFlag(data.getInoutFlag().getNumber());
            rels.add(rel);
        }
        return rels;
    }

    public static FormDetailInfo convertFormDetailInfo(Service.ResponseFormDetailInfo response) {
        if (response.getFormDetailInfoDataCount() == 0) {
            return null;
        }
        // Only the first order detail is used. Its trades go through the same helper as the deal
        // list, and an order with no trades gets an empty deals list.
        Level2OuterClass.FormDetailInfo data = response.getFormDetailInfoData(0);
        FormDetailInfo info = new FormDetailInfo();
        info.setFormNo(data.getFormNo());
        info.setFormTime(data.getFormTime());
        info.setPrice(data.getPrice());
        info.setVolume(data.getVolume());
        info.setDealVol(data.getDealVol());
        info.setCancelVol(data.getCancelVol());
        info.setLeftVol(data.getLeftVol());
        info.setDeals(toDealTickRels(data.getDealsList()));
        return info;
    }
}
