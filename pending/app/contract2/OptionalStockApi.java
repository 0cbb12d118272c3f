/*
 * Keeps the app's selected-contract list in step with a remote watchlist service, using Rx calls
 * that run on the io scheduler and deliver on the Android main thread. fetchOptionalList is the
 * entry point: when the server returns groups, the local selection is replaced by the instrument
 * IDs of the first group. When it returns none, the local selection is uploaded through
 * syncOptionalList and defaults are added. The add, remove and sync calls send their request and
 * ignore the response body. buildSyncJson and buildDeleteParams serialize only each instrument's
 * ID into JSON array text for those requests.
 */
package app.contract2;

import com.alibaba.fastjson.JSON;
import com.soltetec.newstar.module.NBApplication;
import com.sina.ggt.domain.config.ServerType;
import com.sina.ggt.httpprovider.HttpApiFactory;

import app.base.arch.ApiResultException;
import app.contract.ContractCallback;
import app.contract.ContractCustomUtil;
import app.contract.model.ApiResponse;
import app.contract.model.ContractCodeData;
import app.contract.model.OptionalDeleteParams;
import app.optional2.OptionalGroup;
import app.contract.model.OptionalStockItem;
import app.event.SelectedContractAddEvent;
import subscriber.ApiSubscriber;
import app.user.UserHelper;
import app.util2.DeviceInfo2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

import stock.api.OptionalStockService;

public class OptionalStockApi {
    /**
     * The callback may be null. On error, SelectedContractAddEvent(false) is posted before the
     * callback gets false. A response with a code other than 1 returns early, with no event and no
     * callback at all.
     */
    public static void fetchOptionalList(ContractCallback contractCallback) {
        OptionalStockService optionalStockApi = HttpApiFactory.getApi(ServerType.TD_CONTRACT, OptionalStockService.class);

        optionalStockApi.fetchAllOptionalList(UserHelper.getInstance().getToken(), DeviceInfo2.getLegacyVersion() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<List<OptionalGroup>>>() {
                    @Override
                    public void onError(ApiResultException e) {
                        super.onError(e);
                        EventBus.getDefault().post(new SelectedContractAddEvent(false));
                        if (contractCallback != null) {
                            contractCallback.onResult(false);
                        }
                    }

                    @Override
                    public void onNext(ApiResponse<List<OptionalGroup>> result) {
                        if (result == null || result.code != 1) {
                            return;
                        }
                        // Only the first group is read; any further groups the server sends are
                        // ignored.
                        if (result.data != null && result.data.size() > 0) {
                            // Keyed and valued by instrumentId, so server order is kept and
                            // duplicates collapse: IDs A, B, A become the entries A and B.
                            LinkedHashMap<String, String> instrumentList = new LinkedHashMap<>();
                            OptionalGroup optionalGroup = result.data.get(0);
                            if (optionalGroup != null && optionalGroup.stocks != null && optionalGroup.stocks.size() > 0) {
                                for (OptionalStockItem optionalStockItem : optionalGroup.stocks) {
                                    instrumentList.put(optionalStockItem.instrumentId, optionalStockItem.instrumentId);
                                }
                                ContractCustomUtil.replaceSelectedContracts(NBApplication.getInstance(), instrumentList, true);
                            } else {
                                // An empty or null first group still replaces the selection, with
                                // an empty map, which clears the local list.
                                ContractCustomUtil.replaceSelectedContracts(NBApplication.getInstance(), instrumentList, true);
                            }
                        } else {
                            // No server groups: buildSyncJson runs synchronously inside
                            // syncOptionalList, so the upload is built from this list before
                            // addDefaultContracts runs.
                            List<ContractCodeData> codes = ContractCustomUtil.getSelectedContractInfos(NBApplication.getInstance());
                            syncOptionalList(codes);
                            ContractCustomUtil.addDefaultContracts(NBApplication.getInstance());
                        }
                        // Reached by both branches after the local list has changed, so listeners
                        // see the updated selection.
                        EventBus.getDefault().post(new SelectedContractAddEvent(true));
                        if (contractCallback != null) {
                            contractCallback.onResult(true);
                        }
                    }
                });
    }


    /**
     * The JSON is built on the calling thread before the request is made; the result is not
     * checked.
     */
    public static void syncOptionalList(List<ContractCodeData> codeList) {
        final String json = buildSyncJson(codeList);

        OptionalStockService optionalStockApi = HttpApiFactory.getApi(ServerType.TD_CONTRACT, OptionalStockService.class);
        optionalStockApi.syncOptionalData(UserHelper.getInstance().getToken(), json, DeviceInfo2.getLegacyVersion() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse s) {
                    }
                });
    }

    /**
     * Adds one instrument to the group named "全部", sending its desc, ID and name. The contract
     * must have static data, or getInstrumentName throws before any request is sent.
     */
    public static void addOptionalStock(ContractCodeData contractCode) {
        OptionalStockService optionalStockApi = HttpApiFactory.getApi(ServerType.TD_CONTRACT, OptionalStockService.class);
        optionalStockApi.addStock(
                "全部",
                contractCode.getDesc()
                , contractCode.getInstrumentID(), contractCode.getStaticData().getInstrumentName(), DeviceInfo2.getLegacyVersion() + "",
                UserHelper.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse s) {
                    }
                });
    }


    /**
     * Wraps every code in one group inside a one-element list and sets only instrumentId on each
     * item. For example, IDs X and Y give one group whose stocks hold two items, X then Y. With an
     * empty list the loop never assigns stocks, so the group keeps whatever default the field has.
     * Each code must have static data.
     */
    public static String buildSyncJson(List<ContractCodeData> codeList) {
        List<OptionalGroup> groups = new ArrayList<>();
        OptionalGroup optionalGroup = new OptionalGroup();

        List<OptionalStockItem> optionalStockItems = new ArrayList<>();
        for (int i = 0; i < codeList.size(); i++) {
            ContractCodeData contractInfo = codeList.get(i);
            OptionalStockItem item = new OptionalStockItem();
            contractInfo.getStaticData().getExchangeName();
            contractInfo.getDesc();
            item.instrumentId = contractInfo.getStaticData().getInstrumentID();
            contractInfo.getStaticData().getInstrumentName();
            optionalStockItems.add(item);
            optionalGroup.stocks = optionalStockItems;
        }
        groups.add(optionalGroup);
        // Serializes the groups, parses the text back as a JSON array and re-serializes it, so the
        // result is JSON array text.
        return JSON.parseArray(JSON.toJSONString(groups)).toJSONString();
    }


    /**
     * Sends a delete request built by buildDeleteParams and ignores the response.
     */
    public static void removeOptionalStock(ContractCodeData contractCode) {
        final OptionalDeleteParams params = buildDeleteParams(contractCode);

        OptionalStockService optionalStockApi = HttpApiFactory.getApi(ServerType.TD_CONTRACT, OptionalStockService.class);
        optionalStockApi.deleteOptionalStock(
                params.groupName,
                params.type,
                params.sourceId,
                params.stocks,
                UserHelper.getInstance().getToken()
        ).subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>() {

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                    }
                });
    }

    /**
     * Fixes type to "1", the group to "全部" and sourceId to the legacy version number as text.
     * stocks becomes JSON array text holding a single item with only the instrument ID.
     */
    public static OptionalDeleteParams buildDeleteParams(ContractCodeData contractCode) {
        OptionalDeleteParams params = new OptionalDeleteParams();
        params.type = "1";
        params.groupName = "全部";
        params.sourceId = DeviceInfo2.getLegacyVersion() + "";
        UserHelper.getInstance().getToken();
        List<OptionalStockItem> stockList = new ArrayList<>();
        OptionalStockItem stockItem = new OptionalStockItem();
        contractCode.getStaticData().getExchangeName();
        contractCode.getDesc();
        stockItem.instrumentId = contractCode.getStaticData().getInstrumentID();
        contractCode.getStaticData().getInstrumentName();
        stockList.add(stockItem);
        params.stocks = JSON.parseArray(JSON.toJSONString(stockList)).toJSONString();
        return params;
    }

}
