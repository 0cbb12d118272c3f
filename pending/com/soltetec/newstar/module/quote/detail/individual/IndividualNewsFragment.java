/*
 * Pages through a stock's news items using a text cursor built from the last item's date and time.
 * A null lastDate marks the first page, which uses the full-screen loading and error states. Later
 * pages use the footer spinner and the loading flag. Each response is appended to the shared
 * adapter, and then the cursor moves to its last item.
 */
package com.soltetec.newstar.module.quote.detail.individual;

import com.google.common.base.Strings;
import com.soltetec.newstar.provider.framework.ApiError;
import com.soltetec.newstar.provider.framework.ApiSubscriber;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.LannoTro;
import com.nortevio.stock.chart.model.SinaResult;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndividualNewsFragment extends NewsSmartChooseFragment {

    @Override
    protected void initData() {
        // A null cursor is sent as-is on the first request.
        lastDate = null;
        newsType = "news";
    }

    @Override
    void loadData() {
        if (Strings.isNullOrEmpty(lastDate)) {
            showLoading();
        } else {
            loading = true;
            showFooterSpinner();
        }
        // Cancels any request still in flight before starting the next one.
        unsubscribeQuietly(newsSubscription);
        newsSubscription = HttpApiFactory.getSinaTouZiApi()
                .getIndividualNewsList(stockQuotation.getMarketCode(), lastDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<SinaResult<List<LannoTro>>>() {
                    @Override
                    public void onNext(SinaResult<List<LannoTro>> result) {
                        handleResult(result);
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        super.onFailure(apiError);
                        loading = false;
                        // Only a first-page failure shows the error view. A later-page failure
                        // just stops the footer spinner.
                        if (Strings.isNullOrEmpty(lastDate)) {
                            showError();
                        } else {
                            hideFooterSpinner();
                        }
                    }
                });
    }

    private void handleResult(SinaResult<List<LannoTro>> result) {
        hideFooterSpinner();
        if (result.isSuccess() && result.result != null) {
            // The loading check comes first. loading is set only for later pages, so an empty
            // first page falls through to showEmpty.
            if (result.result.data.size() == 0 && loading) {
                // 没有更多数据
                showNoMoreData();
                return;
            }
            if (result.result.data.size() == 0 && Strings.isNullOrEmpty(lastDate)) {
                showEmpty();
                return;
            }
            if (result.result.data.size() > 0) {
                List<LannoTro> newItems = result.result.data;
                appendNews(newItems);
                // The cursor is the last item's createDate and createTime joined by one space. The
                // server receives it as the next request's position.
                lastDate = newItems.get(newItems.size() - 1).createDate + " " + newItems.get(newItems.size() - 1).createTime;
            }
        } else {
            // A failed result on a later page is dropped apart from the spinner, which has already
            // been hidden.
            if (Strings.isNullOrEmpty(lastDate)) {
                showError();
            }
        }
        loading = false;
    }
}
