/*
 * Loads a stock's announcements page by page into the list that NewsSmartChooseFragment provides.
 * registerWithParent resets the paging state: lastDate becomes today and firstPage is set.
 * unregisterFromParent then fetches by market code and lastDate, drops items up to the last id
 * already shown, and appends the rest. After appending, it moves lastDate and pageIndex on to the
 * last returned item. Before the first page arrives, errors take over the whole screen; after
 * that, only the footer loader is affected.
 */
package com.nortevio.silver.quote.detail.individual;

import android.os.Bundle;
import android.text.TextUtils;

import com.nortevio.httpprovider.ApiFactory;
import com.sina.ggt.httpprovider.data.LannoTro;
import com.nortevio.stock.chart.model.SinaResult;
import com.nortevio.ngt.quotation.data.Quotation;
import app.net.error.ApiException;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.util.DateFormatter;
import com.google.common.base.Strings;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndividualAnnouncementFragment extends NewsSmartChooseFragment {

    // True until the first page has been appended.
    private boolean firstPage;

    public static NewsSmartChooseFragment newInstance(Quotation quotation) {
        NewsSmartChooseFragment fragment = new IndividualAnnouncementFragment();
        Bundle args = new Bundle();
        args.putParcelable("quotation_data", quotation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void registerWithParent() {
        // Starting lastDate at today and setting firstPage marks the next load as the first page.
        this.lastDate = DateFormatter.today();
        this.firstPage = true;
        this.sourceType = "announcements";
    }

    @Override
    void unregisterFromParent() {
        // When firstPage is set, the load counts as the first page: pageIndex resets to 0 and
        // the full-screen loader shows. Otherwise it is a follow-up page that uses the footer
        // loader.
        if (firstPage) {
            // 第一次拉
            pageIndex = 0;
            showLoading();
        } else {
            // 不是第一次拉
            loading = true;
            showFooterLoading();
        }

        // The previous request is cancelled so that only the newest reply is applied.
        cancelSubscription(refreshSubscription);
        refreshSubscription = ApiFactory.getSinaApi().getAnnouncements(quotation.getMarketCode(), lastDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<SinaResult<List<LannoTro>>>() {
                    @Override
                    public void onNext(SinaResult<List<LannoTro>> result) {
                        loading = false;
                        hideFooterLoading();
                        if (result.isSuccess() && result.result != null) {
                            // An empty reply on a later page changes nothing visible, because the
                            // footer loader has already been hidden.
                            if (result.result.data.size() == 0 && firstPage) {
                                showEmpty();
                            } else if (result.result.data.size() > 0) {
                                List<LannoTro> rawLiveNewsList = result.result.data;
                                List<LannoTro> liveNewsList = filterNewItems(rawLiveNewsList);
                                // When every item was already shown, nothing is appended and the
                                // paging state stays the same.
                                if (liveNewsList.size() == 0) {      //没有新数据
                                    showContent();
                                } else {
                                    appendNews(liveNewsList);
                                    // The date is the text before the first space in the last raw
                                    // item's updateTime, so an updateTime of "D T" gives "D". This
                                    // is taken from the unfiltered reply.
                                    lastDate = rawLiveNewsList.get(rawLiveNewsList.size() - 1).updateTime.split(" ")[0];
                                    // The last id is stored so the next reply can skip everything
                                    // up to and including it.
                                    pageIndex = rawLiveNewsList.get(rawLiveNewsList.size() - 1).id;
                                    firstPage = false;
                                }
                            }
                        } else {
                            // After the first page, a failed or empty-result reply is ignored, and
                            // the list keeps its current items.
                            if (firstPage) {
                                showError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        loading = false;
                        // The full error view appears only on the first page.
                        // Otherwise only the footer loader is hidden.
                        if (firstPage) {
                            showError();
                        } else {
                            hideFooterLoading();
                        }
                    }
                });
    }

    /**
     * For example, ids [7, 5, 3] with pageIndex 5 give index 1, so the result is [3]. If no id
     * matches, the index is -1 and the whole reply is kept. If the last item matches, the result
     * is empty. The returned list is a view over the raw list.
     */
    private List<LannoTro> filterNewItems(List<LannoTro> rawLiveNewsList) {
        int lastReadIndex = findLastReadIndex(rawLiveNewsList);
        int startIndex = Math.min(lastReadIndex + 1, rawLiveNewsList.size());
        return rawLiveNewsList.subList(startIndex, rawLiveNewsList.size());
    }

    /**
     * A linear scan that returns the position of the first item whose id equals pageIndex.
     */
    private int findLastReadIndex(List<LannoTro> rawLiveNewsList) {
        for (int i = 0; i < rawLiveNewsList.size(); i++) {
            LannoTro liveNews = rawLiveNewsList.get(i);
            if (pageIndex == liveNews.id) {
                return i;
            }
        }
        return -1;
    }
}
