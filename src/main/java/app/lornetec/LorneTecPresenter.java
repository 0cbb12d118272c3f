/*
 * Presenter that fetches a blacklist result for a stock and hands it to the view, and cancels that
 * request on pause. It also drives two visibility traces for the top and bottom of the result
 * page, stopping them when the page resumes while not visible.
 */
package app.lornetec;

import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexDetailBlackListResult;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult;
import com.sina.ggt.sensorsdata.FeatureTraceEvent;

import app.base.arch.ApiResultException;

import nordebex.NordeBexModel;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import presenter.BasePresenter2;

import subscriber.ApiSubscriber;

public class LorneTecPresenter extends BasePresenter2<NordeBexModel, LorneTecView> {

    /**
     * Holds the latest request so onPause can cancel it if it is still running.
     */
    private Subscription blackListSubscription;

    public LorneTecPresenter(NordeBexModel m, LorneTecView v) {
        super(m, v);
    }

    public void fetchBlackList(String adviserWeChat, NordeBexHomeResult.StockHot stockHot) {
        if (stockHot == null) {
            return;
        }
        // Prefers the nested stock's exchange when that stock is present, falling back to the
        // top-level exchange.
        String exchange = stockHot.stock != null ? stockHot.stock.exchange : stockHot.exchange;
        blackListSubscription = HttpApiFactory.getNordeBexApi().getNordeBexDetailBlackListData(adviserWeChat,
                stockHot.ei, exchange, stockHot.market,
                stockHot.code, stockHot.name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<NordeBexDetailBlackListResult>() {
                    @Override
                    public void onError(ApiResultException error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(NordeBexDetailBlackListResult result) {
                        view.showBlackList(result);
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Traces are only stopped here; starting them is left to callers of startRiskTrace.
        if (!view.isPageVisible()) {
            stopRiskTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (blackListSubscription != null && !blackListSubscription.isUnsubscribed()) {
            blackListSubscription.unsubscribe();
        }
    }

    public void startRiskTrace() {
        riskTopTrace.onUserVisible();
        riskBottomTrace.onUserVisible();
    }

    public void stopRiskTrace() {
        riskTopTrace.onUserInvisible();
        riskBottomTrace.onUserInvisible();
    }

    /**
     * The two traces are named by fixed event keys and are always started and stopped together.
     */
    public FeatureTraceEvent riskTopTrace = new FeatureTraceEvent("lornetec_reultpage_top");
    public FeatureTraceEvent riskBottomTrace = new FeatureTraceEvent("lornetec_reultpage_bottom");
}
