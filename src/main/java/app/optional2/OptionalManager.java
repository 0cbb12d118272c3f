/*
 * Client side of the watchlist web API: it adds and deletes stocks, fetches the group list and
 * uploads it back. It converts between the app's Stock and OptionalGroup types and the API's
 * OptionalBean and OptionalGroupList types. Each request kind keeps its Subscription in a static
 * field and cancels the previous one before starting, so only the newest add, delete, fetch or
 * sync delivers callbacks. Responses are announced through EventBus events. A successful sync goes
 * on to request a price sync when the user is logged in. Codes accepted by
 * StockUtils.isHkIndexCodeAll are normalized through MarketIndex in both conversion directions.
 */
package app.optional2;

import com.alibaba.fastjson.JSON;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.provider.framework.Resource;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.optional.optionalManager.OptionalBean;
import com.sina.ggt.httpprovider.data.optional.optionalManager.OptionalDeleteRequestBean;
import com.sina.ggt.httpprovider.data.optional.optionalManager.OptionalGroupList;
import com.sina.ggt.httpprovider.data.optional.optionalManager.OptionalResult;
import com.sina.ggt.httpprovider.data.optional.optionalManager.OptionalSyncRequestBean;

import common.OptionalAddedEvent;
import common.OptionalGroupsUpdatedEvent;

import app.base.arch.ApiResultException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util2.DeviceInfo2;
import app.util2.StockUtils;

import rx.Observable;
import rx.Subscription;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import subscriber.ApiSubscriber;

import app.market.index.MarketIndex;
import app.market.index.StockMapper;

import app.user.UserHelper;

public class OptionalManager {

    /**
     * One live request per kind: each starter method cancels the stored Subscription before
     * replacing it, so a stale response cannot fire its callbacks after a newer call.
     */
    public static Subscription addSubscription;
    public static Subscription fetchSubscription;
    public static Subscription syncSubscription;
    public static Subscription deleteSubscription;

    /**
     * Skips a request that was never started or is already unsubscribed.
     */
    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 添加至自选
     *
     * @param currentJyStock    currentJyStock
     * @param addedToGroupsName addedToGroupsName
     */
    public static void addOptionalStock(Stock currentJyStock, ArrayList<String> addedToGroupsName) {
        // The stock first goes through StockMapper, and every request field below is read from
        // that result, not from the argument.
        Stock currentStock = StockMapper.INSTANCE.applyIndexInfo(currentJyStock);
        unsubscribe(addSubscription);
        final StringBuilder addedToGroupsNameStr = new StringBuilder();
        for (int i = 0; i < addedToGroupsName.size(); i++) {
            // Joins the group names with commas: ["全部", "港股"] becomes "全部,港股", and an empty list
            // sends an empty string.
            addedToGroupsNameStr.append(i == 0 ? "" : ",").append(addedToGroupsName.get(i));
        }
        // The price sent with the add; it is 0 when no dynaQuotation is attached.
        double lastPrice = currentStock.dynaQuotation != null ? currentStock.dynaQuotation.lastPrice : 0;
        // The network call runs on the io scheduler, and callbacks arrive on the main thread.
        addSubscription = HttpApiFactory.getNewStockApi().addOptionalStockNew(
                addedToGroupsNameStr.toString(),
                currentStock.ei,
                currentStock.exchange,
                currentStock.market,
                currentStock.symbol,
                currentStock.name,
                "" + DeviceInfo2.getLegacyVersion(),
                UserHelper.getInstance().getToken(),
                lastPrice
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<OptionalResult>() {
            @Override
            public void onApiError(ApiResultException e) {
                super.onApiError(e);
            }

            @Override
            public void onNext(OptionalResult result) {
                // Any successful response posts OptionalAddedEvent; the result body is not
                // inspected.
                EventBus.getDefault().post(new OptionalAddedEvent());
            }
        });
    }

    /**
     * Converts one server bean into a Stock. For codes that isHkIndexCodeAll accepts, the market
     * and symbol are normalized and the name is replaced by MarketIndex's name for the normalized
     * code, discarding the server's name.
     */
    public static Stock toStock(OptionalBean optionalBean) {
        Stock stock = new Stock();
        stock.ei = optionalBean.eicode;
        stock.exchange = optionalBean.exchange;
        stock.name = optionalBean.securityName;
        stock.market = optionalBean.securityMarket;
        stock.symbol = optionalBean.securityNo;
        if (StockUtils.isHkIndexCodeAll(stock.getMarketCode())) {
            stock.market = MarketIndex.normalizeMarket(stock.market);
            stock.symbol = MarketIndex.normalizeHkCode(stock.symbol);
            stock.name = MarketIndex.getNameByCode(stock.getMarketCode());
        }
        // Only 1 counts as pinned; any other value gives false.
        stock.isTop = optionalBean.isTop == 1;
        stock.optionalPrice = optionalBean.optionalPrice;
        stock.createTime = optionalBean.createTime;
        return stock;
    }

    /**
     * 删除自选股
     *
     * @param deleteXStocks 需要删除的股票对象的列表
     */
    public static void deleteOptionalStocks(List<Stock> deleteXStocks, boolean allGroup, String currentGroup) {
        // The list is converted via StockMapper first; a null or empty result returns before the
        // previous delete is cancelled.
        List<Stock> deleteStocks = StockMapper.INSTANCE.convertList(deleteXStocks);
        if (deleteStocks == null || deleteStocks.isEmpty()) return;
        unsubscribe(deleteSubscription);
        OptionalDeleteRequestBean deleteRequestBean = new OptionalDeleteRequestBean();

        // 构建自选股数据 JSONArray
        final List<OptionalBean> stockItemList = new ArrayList<>();
        for (int i = 0; i < deleteStocks.size(); i++) {
            Stock stock = deleteStocks.get(i);
            OptionalBean optionalBean = new OptionalBean();
            optionalBean.eicode = stock.ei;
            optionalBean.exchange = stock.exchange;
            optionalBean.securityMarket = stock.market;
            optionalBean.securityNo = stock.symbol;
            optionalBean.securityName = stock.name;
            optionalBean.isTop = stock.isTop ? 1 : 0;
            stockItemList.add(optionalBean);
        }

        // deleteType follows allGroup, 1 when it is true and 0 otherwise; currentGroup is sent in
        // either case.
        deleteRequestBean.deleteType = allGroup ? 1 : 0;
        deleteRequestBean.groupName = currentGroup;
        deleteRequestBean.serverId = DeviceInfo2.getLegacyVersion() + "";
        // Serializes the beans and parses them back into a fastjson array, which is serialized
        // again for the request, so the wire form is the JSON array of these beans.
        deleteRequestBean.stockList = JSON.parseArray(JSON.toJSONString(stockItemList));
        deleteRequestBean.token = UserHelper.getInstance().getToken();

        deleteSubscription = HttpApiFactory.getNewStockApi().deleteOptionalStock(
                deleteRequestBean.groupName,
                String.valueOf(deleteRequestBean.deleteType),
                deleteRequestBean.serverId,
                JSON.toJSONString(deleteRequestBean.stockList),
                deleteRequestBean.token
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<OptionalResult>() {
            @Override
            public void onApiError(ApiResultException e) {
                super.onApiError(e);
            }

            @Override
            public void onNext(OptionalResult result) {
                // Deletion reuses OptionalAddedEvent, so one listener can refresh after both adds
                // and deletes.
                EventBus.getDefault().post(new OptionalAddedEvent());
            }
        });
    }


    /**
     * 获取自选股分组列表信息
     * <p>
     * 接口返回成功且自选列表为空时，使用本地默认的自选列表（全部、沪深、港股、美股）
     */
    public static void fetchOptionalGroups(boolean save) {

        // toOptionalGroups runs inside the chain, so a code other than 1 reaches onApiError
        // instead of onNext. On success, the groups and the save flag go to saveGroupData in the
        // quote module's OptionalManager, and then OptionalGroupsUpdatedEvent is posted.
        unsubscribe(fetchSubscription);
        fetchSubscription = HttpApiFactory.getNewStockApi().fetchAllOptionalListNew(
                UserHelper.getInstance().getToken(),
                "" + DeviceInfo2.getLegacyVersion()
        ).flatMap(OptionalManager::toOptionalGroups).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<List<OptionalGroup>>() {
            @Override
            public void onApiError(ApiResultException e) {
                super.onApiError(e);
            }

            @Override
            public void onNext(List<OptionalGroup> optionalGroups) {
                com.soltetec.newstar.module.quote.optional.manager.OptionalManager.saveGroupData(optionalGroups, save);
                EventBus.getDefault().post(new OptionalGroupsUpdatedEvent());
            }
        });
    }

    /**
     * A code of 1 succeeds, and a non-empty data list is converted group by group, one
     * OptionalGroup per server group in the same order.
     */
    public static Observable<List<OptionalGroup>> toOptionalGroups(OptionalResult result) {
        List<OptionalGroup> optionalGroupListUnified = new ArrayList<>();
        if (result.code == 1) {
            List<OptionalGroupList> optionalGroupList = result.data;
            if (optionalGroupList != null && !optionalGroupList.isEmpty()) {
                // 遍历自选列表数据，创建本地分组列表
                for (int i = 0; i < optionalGroupList.size(); i++) {
                    OptionalGroupList groupList = optionalGroupList.get(i);
                    List<OptionalBean> stockListString = groupList.stockList;
                    int isDefault = groupList.isDefault;
                    // The server's isDefault is kept only for names in
                    // OptionalStockGroupManager.getAllGroupNames(); every other group becomes
                    // non-default.
                    if (!OptionalStockGroupManager.getAllGroupNames().contains(groupList.groupName)) {
                        isDefault = 0;
                    }
                    // A group with a null or empty stock list still appears, with a new empty
                    // list.
                    if (stockListString == null || stockListString.isEmpty()) {
                        optionalGroupListUnified.add(new OptionalGroup(groupList.id, groupList.groupName, new ArrayList<Stock>(), groupList.isDisplay, isDefault));
                    } else {
                        int beanSize = stockListString.size();
                        List<Stock> stockList = new ArrayList<>(beanSize);
                        for (int j = 0; j < beanSize; j++) {
                            stockList.add(toStock(stockListString.get(j)));
                        }
                        optionalGroupListUnified.add(new OptionalGroup(groupList.id, groupList.groupName, stockList, groupList.isDisplay, isDefault));
                    }
                }
            } else {
                // 自选列表为空，用本地默认的
                optionalGroupListUnified.add(new OptionalGroup("全部", new ArrayList<Stock>(), 0, 1));
                optionalGroupListUnified.add(new OptionalGroup("沪深", new ArrayList<Stock>(), 0, 1));
                optionalGroupListUnified.add(new OptionalGroup("港股", new ArrayList<Stock>(), 0, 1));
                optionalGroupListUnified.add(new OptionalGroup("美股", new ArrayList<Stock>(), 0, 1));
            }
            // An empty or null data list is not an error: the four default groups built above are
            // emitted instead, with display 0, default 1 and a null id.
            return Observable.just(optionalGroupListUnified);
        } else {
            // The error carries a new empty Result, so the server's own code and message are not
            // passed on.
            return Observable.error(new ApiResultException(new Throwable(), new Result()));
        }
    }

    /**
     * Reverse of toStock, for uploading: accepted index codes are normalized and the name is
     * looked up from the normalized market plus code, and isTop becomes 1 or 0.
     */
    public static OptionalBean toOptionalBean(Stock stock) {
        OptionalBean optionalBean = new OptionalBean();
        optionalBean.eicode = stock.ei;
        optionalBean.exchange = stock.exchange;
        optionalBean.securityName = stock.name;
        optionalBean.securityMarket = stock.market;
        optionalBean.securityNo = stock.symbol;
        if (StockUtils.isHkIndexCodeAll(stock.getMarketCode())) {
            optionalBean.securityMarket = MarketIndex.normalizeMarket(stock.market);
            optionalBean.securityNo = MarketIndex.normalizeHkCode(stock.symbol);
            optionalBean.securityName = MarketIndex.getNameByCode(optionalBean.securityMarket + optionalBean.securityNo);
        }
        optionalBean.isTop = stock.isTop ? 1 : 0;
        optionalBean.optionalPrice = stock.optionalPrice;
        optionalBean.createTime = stock.createTime;
        return optionalBean;
    }

    /**
     * 同步自选数据到服务端
     *
     * @param list needToUpdateOptionalGroups
     */
    public static void syncOptionalGroups(final List<OptionalGroup> list) {
        unsubscribe(syncSubscription);
        OptionalSyncRequestBean requestBean = new OptionalSyncRequestBean();
        // Uses the legacy version name here, while add, delete and fetch send getLegacyVersion.
        requestBean.serverId = DeviceInfo2.getLegacyVersionName();
        //创建json字符串,用来请求自选
        List<OptionalGroupList> agreementListModelList = new ArrayList<>();
        // 遍历自选分组，创建用来上传到服务端的分组数据
        for (int i = 0; i < list.size(); i++) {
            OptionalGroup optionalGroup = list.get(i);
            List<Stock> stockList = optionalGroup.getStocks();
            OptionalGroupList agreementListModel = new OptionalGroupList();
            // Names known to OptionalStockGroupManager keep their local isDisplay, and all other
            // names upload 0; isDefault is sent unchanged.
            if (OptionalStockGroupManager.getAllGroupNames().contains(optionalGroup.getGroupName())) {
                // 已知分组沿用本地的 isDisplay
                agreementListModel.isDisplay = optionalGroup.getIsDisplay();
            } else {
                // 其他分组 isDisplay 为 0
                agreementListModel.isDisplay = 0;
            }
            agreementListModel.groupName = optionalGroup.getGroupName();
            agreementListModel.isDefault = optionalGroup.getIsDefault();
            List<OptionalBean> stockListString = new ArrayList<>();
            // stockList 为空时上传空列表
            if (stockList != null && !stockList.isEmpty()) {
                int size = stockList.size();
                for (int j = 0; j < size; j++) {
                    stockListString.add(toOptionalBean(stockList.get(j)));
                }
            }
            // Every group is uploaded; one with a null or empty stock list goes as an empty array.
            agreementListModel.stockList = stockListString;
            agreementListModelList.add(agreementListModel);
        }
        // 构建json对象，用来请求同步自选
        requestBean.json = JSON.toJSONString(agreementListModelList);
        requestBean.token = UserHelper.getInstance().getToken();

        String jsonListStr = requestBean.json;
        // Unlike the add, delete and fetch calls, this chain sets no subscribeOn; only delivery is
        // moved to the main thread.
        syncSubscription = HttpApiFactory.getNewStockApi().syncOptionalDataNew(
                requestBean.token, jsonListStr, requestBean.serverId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<OptionalResult>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                    }

                    @Override
                    public void onNext(OptionalResult result) {
                        // After a successful sync, a logged-in user triggers the price sync with
                        // the same token and version name as this request.
                        if (UserHelper.getInstance().isLogin()) {
                            syncPriceData(requestBean.token, requestBean.serverId);
                        }
                    }
                });
    }

    /**
     * Fire-and-forget: the RxJava 2 Observer ignores every event, errors included. No scheduler is
     * set and the Disposable is not kept, so unsubscribe cannot cancel this request.
     */
    public static void syncStockPrices(String token, String version) {
        HttpApiFactory.getNewStockApiV2().syncStocksPrice(token, version)
                .subscribe(new Observer<Resource<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resource<Object> resource) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Delegates unchanged to syncStockPrices; the sync success callback calls it.
     */
    public static void syncPriceData(final String token, final String version) {
        syncStockPrices(token, version);
    }
}
