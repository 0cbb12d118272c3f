/*
 * Fetches candlestick bars for one contract through the QuoteFacade singleton, turns each response
 * into a DataBundle of DataPoints, and keeps the live subscription for that contract on or off.
 * requestKlines and requestLatestKlines map the chart period to the service period, then
 * fetchKline saves contract, market and period in the shared request field before asking the
 * facade for data. Each response is checked against that saved request: a match switches the
 * subscription on and emits a bundle, a mismatch switches it off and emits nothing. destroy sends
 * a final SubOff for the saved request and clears it.
 */
package com.soltetec.newstar.module.contact;

import com.nortevio.chart.data.Category;
import com.nortevio.chart.data.CategoryProvider;
import com.nortevio.logutil.Logger;
import com.nortevio.quotation.QuoteDataType;
import com.nortevio.quotation.QuoteRequest;
import com.google.gson.Gson;

import com.soltetec.newstar.module.contact.quotation.QuoteFacade;

import chart.model.DataBundle;
import chart.model.DataPoint;
import chart.model.KLinePeriod;
import chart.model.MetaInfo;

import contract.ContractInfo;
import common.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import chart.util.DecimalMath;

import provider.BaseKlineProvider;

import com.lorneza.app.stock.protobuf.quote.KlineOuterClass;
import com.lorneza.app.stock.protobuf.quote.Service;

public class KlineDataProvider extends BaseKlineProvider {
    /**
     * Holds the latest requested contract, market and period. It is null before the first fetch
     * and after destroy, and responses are judged against it, so a newer fetch makes responses for
     * earlier parameters stale.
     */
    public KlineRequest request;

    @Override
    public Observable<DataBundle> requestKlines(final String contractId, final String market, KLinePeriod period,
                                                long lastOffset) {
        Service.PeriodType servicePeriod = toServicePeriod(period);
        return fetchKline(contractId, market, servicePeriod, lastOffset);
    }

    public final Observable<DataBundle> fetchKline(final String contractId, final String market,
                                                   Service.PeriodType period, long lastOffset) {
        // Saving before the request is sent means responses to this call already see its
        // parameters when isSameRequest runs.
        saveRequest(contractId, market, period);
        // The initial request uses SubNone and passes the current time as the contract offset.
        return requestKline(QuoteDataType.KLINE, contractId, market, Service.SubType.SubNone, period, lastOffset, TimeUtil.now());
    }

    @Override
    public Observable<DataBundle> requestLatestKlines(String contractId, String market, KLinePeriod period) {
        // Unlike requestKlines, this always passes a zero last offset.
        return fetchKline(contractId, market, toServicePeriod(period), 0L);
    }

    public final boolean isSameRequest(String contractId, String market, Service.PeriodType period) {
        // Needs a non-null request; requestKline checks for that before calling. params.key and
        // params.name are compared as contract id and market.
        return contractId.equals(request.contractId) && market.equals(request.market) && period.equals(request.period);
    }

    public final void saveRequest(String contractId, String market, Service.PeriodType period) {
        // One KlineRequest instance is reused, so each fetch overwrites the previous values and no
        // history is kept.
        if (request == null) {
            request = new KlineRequest();
        }
        request.contractId = contractId;
        request.market = market;
        request.period = period;
    }

    public final Observable<DataBundle> requestKline(QuoteDataType type, String contractId, String market,
                                                     Service.SubType subType, Service.PeriodType period,
                                                     long lastOffset, long contractOffset) {
        // flatMap turns each Params the facade emits into either no bundle or exactly one.
        return QuoteFacade.getInstance().observeQuotes(type, subType,
                buildContractList(market, contractId), period, lastOffset, contractOffset)
                .flatMap(new Function<QuoteRequest.Params, Observable<DataBundle>>() {
                    @Override
                    public Observable<DataBundle> apply(QuoteRequest.Params params) throws Exception {
                        // A response whose key, name or period differs from the saved request
                        // switches that response's subscription off, and no bundle is built for it.
                        if (request != null && !isSameRequest(params.key, params.name, params.period)) {
                            sendSubscription(QuoteDataType.KLINE, params.key, params.name,
                                    Service.SubType.SubOff, params.period, 0L, 0L);
                            return Observable.empty();
                        }
                        // A null request, as after destroy, skips the check above, so such
                        // responses also land here and turn the subscription on.
                        sendSubscription(QuoteDataType.KLINE, params.key, params.name, Service.SubType.SubOn,
                                params.period, 0L, 0L);
                        // The bundle's category lookup uses the contractId and market of this
                        // call, not the key and name in the response.
                        return Observable.just(toKlineResult(params, contractId, market));
                    }
                });
    }

    public final void sendSubscription(QuoteDataType type, String contractId, String market,
                                       Service.SubType subType, Service.PeriodType period,
                                       long lastOffset, long contractOffset) {
        // Every caller in this class passes 0 for both offsets.
        QuoteFacade.getInstance().requestQuotes(type, subType,
                buildContractList(market, contractId), period, lastOffset, contractOffset);
    }

    @Override
    public void destroy() {
        // With no saved request there is nothing to switch off, so a second destroy call does
        // nothing.
        if (request == null) {
            return;
        }
        sendSubscription(QuoteDataType.KLINE, request.contractId, request.market,
                Service.SubType.SubOff, request.period, 0L, 0L);
        // After this, requestKline no longer filters responses against a saved request.
        request = null;
    }

    /**
     * Market comes first here, the reverse of the other methods' parameter order. The list always
     * holds one ContractInfo whose first argument is an empty string.
     */
    public final List<ContractInfo> buildContractList(String market, String contractId) {
        List<ContractInfo> list = new ArrayList<>();
        list.add(new ContractInfo("", market, contractId));
        return list;
    }

    /**
     * Min1 maps to avg, never k1m, so k1m converted to the service period and back comes out as
     * avg. Unknown types log an error and give null.
     */
    public static KLinePeriod toKlinePeriod(Service.PeriodType type) {
        if (type == null) {
            return null;
        }
        Logger.debug("-----period=" + type);
        if (type == Service.PeriodType.Min1) {
            return KLinePeriod.avg;
        } else if (type == Service.PeriodType.Min5) {
            return KLinePeriod.k5m;
        } else if (type == Service.PeriodType.Min15) {
            return KLinePeriod.k15m;
        } else if (type == Service.PeriodType.Min30) {
            return KLinePeriod.k30m;
        } else if (type == Service.PeriodType.Min60) {
            return KLinePeriod.k60m;
        } else if (type == Service.PeriodType.Min120) {
            return KLinePeriod.k120m;
        } else if (type == Service.PeriodType.Min180) {
            return KLinePeriod.k180m;
        } else if (type == Service.PeriodType.Min240) {
            return KLinePeriod.k240m;
        } else if (type == Service.PeriodType.Day) {
            return KLinePeriod.k1d;
        } else if (type == Service.PeriodType.Week) {
            return KLinePeriod.k1w;
        } else if (type == Service.PeriodType.Month) {
            return KLinePeriod.k1M;
        } else {
            Logger.error("lineType：" + type + " not support");
        }
        return null;
    }

    /**
     * Both avg and k1m become Min1. Null gives null, and unknown periods log an error and give
     * null.
     */
    public final Service.PeriodType toServicePeriod(KLinePeriod lineType) {
        if (lineType == null) {
            return null;
        }
        Logger.debug("-----period=" + lineType);
        if (lineType == KLinePeriod.avg) {
            return Service.PeriodType.Min1;
        } else if (lineType == KLinePeriod.k1m) {
            return Service.PeriodType.Min1;
        } else if (lineType == KLinePeriod.k5m) {
            return Service.PeriodType.Min5;
        } else if (lineType == KLinePeriod.k15m) {
            return Service.PeriodType.Min15;
        } else if (lineType == KLinePeriod.k30m) {
            return Service.PeriodType.Min30;
        } else if (lineType == KLinePeriod.k60m) {
            return Service.PeriodType.Min60;
        } else if (lineType == KLinePeriod.k120m) {
            return Service.PeriodType.Min120;
        } else if (lineType == KLinePeriod.k180m) {
            return Service.PeriodType.Min180;
        } else if (lineType == KLinePeriod.k240m) {
            return Service.PeriodType.Min240;
        } else if (lineType == KLinePeriod.k1d) {
            return Service.PeriodType.Day;
        } else if (lineType == KLinePeriod.k1w) {
            return Service.PeriodType.Week;
        } else if (lineType == KLinePeriod.k1M) {
            return Service.PeriodType.Month;
        } else {
            Logger.error("lineType：" + lineType + " not support");
        }
        return null;
    }

    public static DataBundle toKlineResult(QuoteRequest.Params params, String contractId, String market) {
        // The payload must be a List of Kline for KLINE responses; a payload that is not a List
        // fails this cast.
        List<KlineOuterClass.Kline> list = (List<KlineOuterClass.Kline>) params.payload;
        Logger.debug("----getQuoteDataList: receive data:" + list.size());
        DataBundle dataBundle = new DataBundle();
        dataBundle.meta = new MetaInfo();
        dataBundle.points = new ArrayList<>();
        Category category = CategoryProvider.getCategory(contractId, market);
        // A trading unit of 0 is treated as 1 so it cannot zero the average-price divisor. For
        // example, unit 0 and volume 200 give a divisor of 200 rather than 0.
        int multiplier = category.getTradingUnit() == 0 ? 1 : category.getTradingUnit();

        for (KlineOuterClass.Kline kline : list) {
            addKlineItem(kline, dataBundle, category, multiplier);
        }

        // The bundle is serialised only to be logged; the returned object is not changed by it.
        String bundleJson = new Gson().toJson(dataBundle);
        Logger.debug("----getQuoteDataList:" + bundleJson);
        return dataBundle;
    }

    /**
     * 增加K线实体.
     *
     * @param kline    K线
     * @param bundle   数据层
     * @param category 品种
     * @param unit     交易单位
     */
    public static void addKlineItem(KlineOuterClass.Kline kline, DataBundle bundle, Category category, int unit) {
        DataPoint entity = new DataPoint();
        // endTime comes from the bar's trading day, while time comes from the bar's own timestamp.
        entity.endTime = TimeUtil.toTime(kline.getTradingDay());
        entity.time = TimeUtil.toTime(kline.getTime());
        entity.high = (float) kline.getHigh();
        // The open price is stored in the price field.
        entity.price = (float) kline.getOpen();
        entity.low = (float) kline.getLow();
        entity.close = (float) kline.getClose();
        entity.volume = kline.getVolume();
        entity.amount = (float) kline.getAmount();
        // The average is set only when the amount is non-zero. Example: amount 50000, volume 100,
        // unit 10 gives 50000 / 1000 = 50, rounded to the category's decimal digits.
        if (entity.amount != 0) {
            entity.average = (float) DecimalMath.divide2(entity.amount, entity.volume * unit, category.getDecimalDigits());
        }
        bundle.points.add(entity);
    }

    /**
     * Mutable holder for the last requested contract, market and period, compared field by field
     * in isSameRequest.
     */
    public static class KlineRequest {
        public String contractId;
        public String market;
        public Service.PeriodType period;
    }
}
