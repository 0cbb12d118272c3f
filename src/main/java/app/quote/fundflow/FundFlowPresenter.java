/*
 * Loads fund-flow data for a quotation and pushes it to a FundFlowView. loadForQuotation is the
 * entry point: after a network check it either calls two plate-funds endpoints through
 * HttpApiFactory, for AH sector quotations, or three model fetches keyed by market code. Each load
 * method first drops its previous request held in a field, then registers the new one with the
 * base presenter. Responses are turned into view data: a FundDetailInfo, a dated detail list, a
 * four-value pie list or five-day plate flows. The requests run independently, so the view can
 * receive their results in any order.
 */
package app.quote.fundflow;

import android.content.Context;

import com.nortevio.ngt.quotation.data.Quotation;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.PlateFundsBean;
import com.sina.ggt.httpprovider.PlateFundsFiveBean;
import com.soltetec.vitrualanchor.data.FundDetailInfo;
import com.sina.ggt.httpprovider.data.Result;
import com.nortevio.stock.chart.model.SinaResult;

import app.base.arch.ApiResultException;
import app.base.arch.BaseRxPresenter;
import app.base.arch.ResultObserver;

import app.util.DateFormatter;
import app.util2.StockUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;

import network.NetworkUtils;

import fundflow.FundFlowModel;

import subscriber.ApiSubscriber;

public class FundFlowPresenter extends BaseRxPresenter<FundFlowModel, FundFlowView> {

    /**
     * Each field keeps the latest request of one load method, so a repeated load can remove the
     * earlier one first. The Subscriptions belong to the model calls; the Disposables belong to
     * the HttpApiFactory calls.
     */
    public Subscription fundFlowRequest;
    public Subscription fundDetailsRequest;
    public Subscription fundInfoRequest;
    public Disposable capitalFlowDisposable;
    public Disposable industryFiveDisposable;

    public FundFlowPresenter(FundFlowModel model, FundFlowView view) {
        super(model, view);
    }

    public final void loadFundFlow(String marketCode) {
        // The old request is removed before a new one is started, so only the latest call for this
        // method stays registered.
        removeSubscription(fundFlowRequest);

        fundFlowRequest = model.fetchFundFlow(marketCode)
                .subscribe(new ApiSubscriber<SinaResult<FundDetailInfo>>() {
            @Override
            public void onApiError(ApiResultException e) {
                super.onApiError(e);
            }

            @Override
            public void onNext(SinaResult<FundDetailInfo> listSinaResult) {
                // An unsuccessful result is ignored without calling showError, unlike
                // loadFundInfo.
                if (listSinaResult.isSuccess()) {
                    view.showFundInfo(listSinaResult.result.data);
                }
            }
        });
        addSubscription(fundFlowRequest);
    }

    public final void loadFundDetailList(String marketCode) {
        removeSubscription(fundDetailsRequest);

        fundDetailsRequest = model.fetchFundDetailList(marketCode)
                .subscribe(new ApiSubscriber<SinaResult<LinkedHashMap<String, FundDetailInfo>>>() {
            @Override
            public void onApiError(ApiResultException e) {
                super.onApiError(e);
            }

            @Override
            public void onNext(SinaResult<LinkedHashMap<String, FundDetailInfo>> listSinaResult) {
                if (listSinaResult.isSuccess()) {
                    // The result is a map keyed by date, which showFundDetails flattens into a
                    // list.
                    showFundDetails(listSinaResult.result.data);
                }
            }
        });
        addSubscription(fundDetailsRequest);
    }

    public final void loadFundInfo(String marketCode) {
        removeSubscription(fundInfoRequest);
        fundInfoRequest = model.fetchFundInfo(marketCode).subscribe(new ApiSubscriber<Result<FundDetailInfo>>() {
            @Override
            public void onApiError(ApiResultException e) {
                super.onApiError(e);
            }

            @Override
            public void onNext(Result<FundDetailInfo> result) {
                if (result.isSuccess()) {
                    // The view receives the very large, large, medium and small inflows in this
                    // order.
                    ArrayList<Double> pieData = new ArrayList<>();
                    pieData.add(result.data.veryLargeIn);
                    pieData.add(result.data.largeIn);
                    pieData.add(result.data.mediumIn);
                    pieData.add(result.data.smallIn);
                    view.showFlowValues(pieData);
                } else {
                    // A failed result reports through showError.
                    view.showError();
                }
            }
        });
        addSubscription(fundInfoRequest);
    }
    
    public final void loadIndustryFive(String code){
        unsubscribe(industryFiveDisposable);

        // observeOn moves delivery to the Android main thread, so onNext can touch the view
        // directly.
        industryFiveDisposable = HttpApiFactory.getPlateFundsApi().getIndustryFive(code,5).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<Result<List<PlateFundsFiveBean>>>(){
                    @Override
                    public void onNext(Result<List<PlateFundsFiveBean>> result) {
                        // A null or empty result returns quietly, so nothing new is shown.
                        if (result == null || result.data == null || result.data.isEmpty()) {
                            return;
                        }
                        view.showFiveDayFlow(result.data);
                    }
                });
        addDisposable(industryFiveDisposable);
    }

    public final void loadIndustryCapital(String code) {
        unsubscribe(capitalFlowDisposable);

        capitalFlowDisposable = HttpApiFactory.getPlateFundsApi().getIndustryCapitalNew(code).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<Result<PlateFundsBean>>(){
                    @Override
                    public void onNext(Result<PlateFundsBean> result) {
                        // Checks isNewSuccess rather than isSuccess. A null or failed result
                        // reports showError and skips both updates.
                        if (result == null || !result.isNewSuccess() || result.data == null) {
                            view.showError();
                            return;
                        }
                        PlateFundsBean plateFundsBean = result.data;
                        FundDetailInfo fundDetail = new FundDetailInfo();
                        ArrayList<Double> pieData = new ArrayList<>();
                        // The eight in and out amounts are copied into a FundDetailInfo, so the
                        // same showFundInfo used by loadFundFlow can render sector data.
                        fundDetail.veryLargeIn = plateFundsBean.getBigLargeFlowIn();
                        fundDetail.veryLargeOut = plateFundsBean.getBigLargeFlowOut();
                        fundDetail.largeIn = plateFundsBean.getLarFlowIn();
                        fundDetail.largeOut = plateFundsBean.getLarFlowOut();
                        fundDetail.mediumIn = plateFundsBean.getMidFlowIn();
                        fundDetail.mediumOut = plateFundsBean.getMidFlowOut();
                        fundDetail.smallIn = plateFundsBean.getSmaFlowIn();
                        fundDetail.smallOut = plateFundsBean.getSmaFlowOut();
                        fundDetail.date = DateFormatter.formatDateLocale(plateFundsBean.getTime());
                        // The four net-inflow values form a four-element list, the same shape
                        // loadFundInfo passes to showFlowValues.
                        pieData.add(plateFundsBean.getNetLarFlowIn());
                        pieData.add(plateFundsBean.getNetLargeFlowIn());
                        pieData.add(plateFundsBean.getMiddleNetFlowIn());
                        pieData.add(plateFundsBean.getSmallNetFlowIn());
                        view.showFundInfo(fundDetail);
                        view.showFlowValues(pieData);
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                    }
                });

        addDisposable(capitalFlowDisposable);
    }

    public final void showFundDetails(LinkedHashMap<String, FundDetailInfo> data) {
        // Null and empty maps both reach the view as null, not as an empty list.
        if (data != null && !data.isEmpty()) {
            List<FundDetailInfo> detailInfos = new ArrayList<>();
            Set<Map.Entry<String, FundDetailInfo>> entrySet = data.entrySet();
            for (Map.Entry<String, FundDetailInfo> entry : entrySet) {
                String date = entry.getKey();
                FundDetailInfo details = entry.getValue();
                // The date key is written onto the response object in place. Because the map is a
                // LinkedHashMap, the list keeps the order of its keys.
                details.date = date;
                detailInfos.add(details);
            }
            view.showFundDetailList(detailInfos);
        } else {
            view.showFundDetailList(null);
        }
    }

    public void loadForQuotation(Quotation quotation, Context context) {
        // When offline, only showNetworkError is called: no loading state is shown and nothing is
        // requested.
        if (NetworkUtils.isNetworkAvailable(context)) {
            view.showLoading();
            if (StockUtils.isAhSectorQuotation(quotation)) {
                loadIndustryCapital(quotation.code);
                // The sector branch appends ".XBHS" to the code for the five-day request only,
                // while the capital request uses the bare code.
                loadIndustryFive(quotation.code + ".XBHS");
            } else {
                // All three requests share one market code and run at once, each updating its own
                // part of the view.
                String marketCode = quotation.getMarketCode();
                loadFundFlow(marketCode);
                loadFundDetailList(marketCode);
                loadFundInfo(marketCode);
            }
        } else {
            view.showNetworkError();
        }
    }
}
