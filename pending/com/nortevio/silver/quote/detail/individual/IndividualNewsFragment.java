/*
 * Pages stock news for one quotation into the shared news list, using the creation date and time
 * of the last received item as the cursor for the next request. registerWithParent resets that
 * cursor and marks the source as news. Each call to unregisterFromParent, made from the base
 * class's visibility, retry and scroll hooks, fetches one page. It shows a full-screen or footer
 * loader depending on whether the cursor is set, and updates the cursor from the reply.
 */
package com.nortevio.silver.quote.detail.individual;

import android.os.Bundle;

import com.nortevio.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.LannoTro;
import com.nortevio.stock.chart.model.SinaResult;
import com.nortevio.ngt.quotation.data.Quotation;
import app.net.error.ApiException;
import app.base.arch.ResultSubscriber;
import com.google.common.base.Strings;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndividualNewsFragment extends NewsSmartChooseFragment {

    /**
     * Stores the quotation under the key that the base class's onViewCreated reads back, so
     * fragments must be built here rather than with a bare constructor.
     */
    public static NewsSmartChooseFragment newInstance(Quotation quotation) {
        NewsSmartChooseFragment fragment = new IndividualNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("quotation_data", quotation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void registerWithParent() {
        // A null cursor means the next load is the first page, which switches the loaders and
        // error handling to full-screen mode.
        lastDate = null;
        // Any value other than announcements makes the base click handler give opened articles the
        // second label.
        sourceType = "news";
    }

    @Override
    void unregisterFromParent() {
        if (Strings.isNullOrEmpty(lastDate)) {
            showLoading();
        } else {
            // Only the paging path sets loading, which the scroll listener checks so it does not
            // start another page while this one is in flight.
            loading = true;
            showFooterLoading();
        }
        // Cancelling the previous request keeps only one page load alive, so an earlier reply
        // cannot append after a newer one.
        cancelSubscription(loadSubscription);
        loadSubscription = HttpApiFactory.getQuoteApi().getStockNews(quotation.getMarketCode(), lastDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<SinaResult<List<LannoTro>>>() {
                    @Override
                    public void onNext(SinaResult<List<LannoTro>> lannoTro) {
                        loading = false;
                        hideFooterLoading();
                        if (lannoTro.isSuccess() && lannoTro.result != null) {
                            // An empty reply on the first page shows the empty state; an empty
                            // reply on a later page matches neither branch and leaves the list and
                            // cursor unchanged.
                            if (lannoTro.result.data.size() == 0 && Strings.isNullOrEmpty(lastDate)) {
                                showEmpty();
                            } else if (lannoTro.result.data.size() > 0) {
                                List<LannoTro> newNews = lannoTro.result.data;
                                appendNews(newNews);
                                // The last item's date and time mark where the next page starts
                                lastDate = newNews.get(newNews.size() - 1).createDate + " " + newNews.get(newNews.size() - 1).createTime;
                            }
                        } else {
                            // A failed reply after the first page is silent: the items already
                            // shown stay, and the footer was hidden above.
                            if (Strings.isNullOrEmpty(lastDate)) {
                                showError();
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        loading = false;
                        // On a network error the first page shows the error view, whose retry
                        // click fetches again through unregisterFromParent; later pages just hide
                        // the footer.
                        if (Strings.isNullOrEmpty(IndividualNewsFragment.this.lastDate)) {
                            showError();
                        } else {
                            hideFooterLoading();
                        }
                    }
                });
    }
}
