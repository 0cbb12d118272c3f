/*
 * Finds the last trade date that pairs with a market's current trade date, using two cache levels.
 * One is a static ConcurrentHashMap shared by every instance, and the other is SharedPreferences
 * through SpHelper. Both are keyed by market and store "tradeDateMillis_lastTradeDateMillis".
 * getTradeDateBundle only reads the cache. fetchLastTradeDate answers from the cache, or else
 * queries the server, caches the reply and then calls back. Each market has one entry, so a stored
 * pair whose trade date differs from the requested one counts as a miss and is overwritten by the
 * next fetch.
 */
package contract.tradedate;

import android.content.Context;
import android.text.TextUtils;

import com.nortevio.logutil.Logger;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.contact.detail.data.LastTradeDateResult;
import com.sina.ggt.domain.config.ServerType;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.TradeDateBundle;

import app.base.arch.ApiResultException;

import app.rx.convert.BaseModel;

import io.reactivex.functions.Consumer;

import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTime;

import rx.schedulers.Schedulers;

import stock.api.TradeDateApi;

import schedulers.RxSchedulers;

import app.trade.TimeUtil;

import storage.SpHelper;

import subscriber.ApiSubscriber;

/**
 * 合约上个交易日model
 */
public class LastTradeDateModel implements BaseModel {

    /**
     * Set to the application instance, which SpHelper uses for reads and writes.
     */
    private Context context;
    /**
     * The one network request this instance may have in flight. It is replaced on each network
     * fetch and cleared by cancelRequest.
     */
    private ApiSubscriber subscriber;

    /**
     * 最后一个交易日信息缓存，key由交易所编号生成，value是交易日和最后一个交易日的字符串
     */
    private volatile static ConcurrentHashMap<String, String> lastTradeDates = new ConcurrentHashMap<>();

    public LastTradeDateModel() {
        this.context = NBApplication.getInstance();
    }

    /**
     * 缓存交易日信息
     */
    private void cacheLastTradeDate(String marketId, DateTime tradeDate, DateTime lastTradeDate) {
        String key = buildCacheKey(marketId);
        // For example, a trade date of 1700000000000 ms and a last trade date of 1699900000000 ms
        // are stored as "1700000000000_1699900000000".
        String value = tradeDate.getMillis() + KEY_SP + lastTradeDate.getMillis();
        lastTradeDates.put(key, value);
        // The value is written to both levels, so a fresh memory map can be refilled from
        // SharedPreferences on a later read.
        SpHelper.put(context, key, value);
    }

    public void cancelRequest() {
        if (subscriber != null) {
            // After unsubscribe the pending response is not delivered to onNext, so the caller's
            // callback is not run for a cancelled fetch.
            subscriber.unsubscribe();
            subscriber = null;
        }
    }

    /**
     * Epoch millis contain no underscore, so splitting a stored value on this separator yields
     * exactly two numbers.
     */
    private final static String KEY_SP = "_";

    /**
     * 获取缓存的交易日信息，使用sp存储，缓存key由交易所编号生成
     *
     * @param marketId  所编号
     * @param tradeDate 交易日
     * @return 交易日的最后一个交易日，缓存为空或过期时返回null
     */
    private DateTime getCachedLastTradeDate(String marketId, DateTime tradeDate) {
        String cacheKey = buildCacheKey(marketId);
        // Memory is checked first. On a miss, a non-empty SharedPreferences value is copied into
        // memory so later reads skip storage.
        String value = LastTradeDateModel.lastTradeDates.get(cacheKey);
        if (TextUtils.isEmpty(value)) {
            value = (String) SpHelper.get(context, cacheKey, "");
            if (!TextUtils.isEmpty(value)) {
                LastTradeDateModel.lastTradeDates.put(cacheKey, value);
            }
        }

        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] tradeDatePair = value.split(KEY_SP);
        // The comparison uses exact millis, so the same day at a different time of day is also
        // treated as stale and returns null.
        if (Long.parseLong(tradeDatePair[0]) != tradeDate.getMillis()) {
            return null;
        }
        return new DateTime(Long.parseLong(tradeDatePair[1]));
    }

    private String buildCacheKey(String marketId) {
        // For example, marketId "7" gives the key "last_trade_key_7".
        return String.format("last_trade_key_%s", marketId);
    }

    /**
     * 获取缓存的交易日信息
     */
    public TradeDateBundle getTradeDateBundle(String marketId, String instrumentID) {
        // Cache-only lookup that never starts a request. It returns null when TimeUtil gives no
        // trade date or when the cached pair is missing or belongs to another trade date.
        DateTime todayTradeDate = TimeUtil.getTradeDate(marketId, instrumentID);
        if (todayTradeDate == null) {
            return null;
        } else {
            DateTime cachedLastTradeDate = getCachedLastTradeDate(marketId, todayTradeDate);
            if (cachedLastTradeDate == null) {
                return null;
            }
            return new TradeDateBundle(todayTradeDate, cachedLastTradeDate);
        }
    }

    /**
     * On a cache hit the callback runs at once on the calling thread. Otherwise it runs on the
     * main thread after the server replies. Exceptions thrown by the callback are logged and not
     * rethrown.
     */
    public void fetchLastTradeDate(final String marketId, final String instrumentID, final DateTime tradeDate, final Consumer<TradeDateBundle> callback) {
        //尝试读取缓存
        DateTime cachedLastTradeDate = getCachedLastTradeDate(marketId, tradeDate);
        if (cachedLastTradeDate != null) {
            Logger.debugWithTag("BaseContractModel", String.format("find cached lastTradeDate, marketId:%s, tradeDate:%s", marketId, tradeDate));
            try {
                callback.accept(new TradeDateBundle(tradeDate, cachedLastTradeDate));
            } catch (Exception e) {
                Logger.errorWithTagAndThrowable("BaseContractModel", e.getMessage(), e);
            }
            return;
        }

        // An earlier request from this instance is cancelled only on the network path; a cache hit
        // leaves it running.
        cancelRequest();
        //缓存不存在，到数据接口服务端去查询
        subscriber = new ApiSubscriber<LastTradeDateResult>() {
            @Override
            public void onApiError(ApiResultException apiResultException) {
                super.onApiError(apiResultException);
            }

            @Override
            public void onNext(LastTradeDateResult dateResult) {
                // A null reply ends the fetch without caching and without calling the callback.
                if(dateResult == null){
                    return;
                }
                // The server value is in seconds. For example, 1699900000 becomes 1699900000000
                // ms.
                long lastTradeDate = dateResult.getLastTradingDate(tradeDate);
                DateTime lastTradeDateTime = null;
                if (lastTradeDate > 0) {
                    lastTradeDateTime = new DateTime(lastTradeDate * 1000);
                } else {
                    Logger.warnWithTag("BaseContractModel", String.format("%s lastTradeDate not found", marketId));
                    // When no positive date is returned, the trade date itself is used as the last
                    // trade date. That pair is cached and served until the market's trade date
                    // changes.
                    lastTradeDateTime = tradeDate;
                }
                if (lastTradeDateTime != null) {
                    Logger.debugWithTag("BaseContractModel", String.format("fetch lastTradeDate success, marketId:%s, tradeDate:%s, lastTradeDate:%s", marketId, tradeDate, lastTradeDateTime));
                    cacheLastTradeDate(marketId, tradeDate, lastTradeDateTime);
                    try {
                        callback.accept(new TradeDateBundle(tradeDate, lastTradeDateTime));
                    } catch (Exception e) {
                        Logger.errorWithTagAndThrowable("BaseContractModel", e.getMessage(), e);
                    }
                }
            }

        };
        // The request runs on the io scheduler and delivers on the main thread. onApiError only
        // calls super, so a failed request never invokes the callback.
        HttpApiFactory.getApi(ServerType.JIN_DA_SHI, TradeDateApi.class)
                .fetchLastTradeDate(marketId, instrumentID, Long.MAX_VALUE)
                .observeOn(RxSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }
}
