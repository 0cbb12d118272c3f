/*
 * Loads the instrument catalog and enriches each instrument with market, ID and pinyin fields. It
 * saves the result through ContractDao and then picks between posting a list-refresh event and
 * refreshing the selected contracts. fetchAllInstrument either takes the short recommend path or
 * runs the full load in defaultFetchAllInstrument. The static subscription holds one ApiSubscriber
 * at a time; each full load unsubscribes the previous one before replacing it.
 */
package app.contract2;

import android.content.Context;
import android.text.TextUtils;

import app.contract.ContractCustomUtil;
import app.contract.ContractDao;
import app.contract.ContractFetchPrefs;
import app.contract.PinyinHelper;
import app.contract.model.ContractCodeData;
import app.contract.model.ContractList;
import app.contract.model.ContractResult;
import app.event.ContractListRefreshEvent;
import subscriber.ApiSubscriber;

import com.nortevio.logutil.Logger;
import com.quarinex.Contract.InstrumentCatalog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContractFetchUtil {

    /**
     * Shared by all callers; defaultFetchAllInstrument unsubscribes the old value before assigning
     * a new one, so at most one is held here.
     */
    public static ApiSubscriber subscription;

    /**
     * Runs the catalog load, pinyin pass and save on the calling thread. The last fetch time is
     * stored only when the catalog result is non-null. Afterwards a pending guest fetch posts
     * ContractListRefreshEvent(false); otherwise fetchRecommendInstrument decides what to refresh.
     */
    public static void defaultFetchAllInstrument(final Context context) {
        Logger.debugWithTag("ContractFetchUtil", "defaultFetchAllInstrument");

        unsubscribeQuietly(subscription);
        subscription = new ApiSubscriber<ContractResult>() {

            @Override
            public void onNext(ContractResult contractResult) {
                Logger.debugWithTag("ContractFetchUtil", "fetchAllInstrument onNext");
                ContractFetchPrefs.saveLastFetchTime(context, System.currentTimeMillis());
                if (ContractFetchPrefs.needsGuestFetch(context)) {
                    EventBus.getDefault().post(new ContractListRefreshEvent(false));
                } else {
                    fetchRecommendInstrument(context);
                }
            }
        };
        // A null catalog skips the save and leaves the last fetch time untouched, but the guest
        // check below still runs.
        ContractResult contractResult = attachPinyin(InstrumentCatalog.loadCatalog());
        if (contractResult != null) {
            ContractFetchPrefs.saveLastFetchTime(context, System.currentTimeMillis());
        }
        if (ContractFetchPrefs.needsGuestFetch(context)) {
            EventBus.getDefault().post(new ContractListRefreshEvent(false));
        } else {
            fetchRecommendInstrument(context);
        }
    }

    public static void fetchAllInstrument(final Context context, boolean isRecommend) {
        Logger.debugWithTag("ContractFetchUtil", "fetchAllInstrument");
        // The full reload is skipped only when local contracts exist and isRecommend is true. Any
        // other combination reloads the whole catalog.
        if (ContractFetchPrefs.hasLocalContracts(context) && isRecommend) {
            fetchRecommendInstrument(context);
            return;
        }
        defaultFetchAllInstrument(context);
    }

    public static void fetchRecommendInstrument(final Context context) {
        Logger.debugWithTag("ContractFetchUtil", "fetchRecommendInstrument");
        // Refreshes only when the fetch flag for the current login state is set.
        // ContractListRefreshEvent(true) is posted only when refreshSelectedContract reports true.
        if ((!ContractCustomUtil.isLogin() && ContractFetchPrefs.needsGuestFetch(context))
                || (ContractCustomUtil.isLogin() && ContractFetchPrefs.needsUserFetch(context))) {
            if (ContractCustomUtil.refreshSelectedContract(context)) {
                EventBus.getDefault().post(new ContractListRefreshEvent(true));
            }
        }
    }

    /**
     * Mutates every ContractCodeData in place before saving. Desc and marketId are copied from the
     * parent list, and the exchange ID is overwritten with that marketId. Tokens "Hu", "Tong" give
     * pinyin "hutong" and jianpin "ht". Each instrument needs static data, and each token needs a
     * non-empty pinyin, or substring throws. Null input is returned unchanged and nothing is
     * saved.
     */
    public static ContractResult attachPinyin(ContractResult baseContractResult) {
        long startTime = System.currentTimeMillis();
        List<PinyinHelper.Token> tokenList = new ArrayList<>();
        List<String> pinyinList = new ArrayList<>();
        List<String> jianpinList = new ArrayList<>();
        if (baseContractResult != null && baseContractResult.getData() != null) {
            for (ContractList contractList : baseContractResult.getData()) {
                for (ContractCodeData contractCode : contractList.getInstruments()) {
                    contractCode.setDesc(contractList.getDesc());
                    contractCode.setMarketId(contractList.getMarketId());
                    //Add ContractId
                    contractCode.setInstrumentID(contractCode.getStaticData().getInstrumentID());
                    contractCode.getStaticData().setExchangeID(contractList.getMarketId());
                    tokenList.clear();
                    pinyinList.clear();
                    jianpinList.clear();
                    tokenList = PinyinHelper.getInstance().toPinyinTokens(contractCode.getStaticData().getInstrumentName());
                    for (PinyinHelper.Token token : tokenList) {
                        pinyinList.add(token.pinyin.toLowerCase());
                        jianpinList.add(token.pinyin.substring(0, 1).toLowerCase());
                    }
                    contractCode.setPinyin(TextUtils.join("", pinyinList));
                    contractCode.setJianpin(TextUtils.join("", jianpinList));

                }
            }
            // The save happens once, after every list has been processed. If an instrument with
            // missing static data throws midway, nothing is saved.
            ContractDao.getInstance().saveContracts(baseContractResult.getData());

            Logger.debugWithTag("ContractFetchUtil", "handle contractId cost time: " + (System.currentTimeMillis() - startTime));
        }
        return baseContractResult;
    }

    /**
     * Accepts null, so it can be called before any subscriber has been assigned.
     */
    public static void unsubscribeQuietly(ApiSubscriber subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
