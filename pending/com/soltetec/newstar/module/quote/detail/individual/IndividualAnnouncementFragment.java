/*
 * Pages through a stock's announcements from the shared news list. Each request is keyed by a
 * date, starting with today. Because one date can return items that were already shown, the id of
 * the last item shown is remembered and those items are skipped. An empty lastDate means the first
 * page: it shows the full-screen loading and error states. Later pages use the footer spinner and
 * the loading flag.
 */
package com.soltetec.newstar.module.quote.detail.individual;

import android.text.TextUtils;

import com.google.common.base.Strings;
import com.soltetec.newstar.provider.framework.ApiError;
import com.soltetec.newstar.provider.framework.ApiSubscriber;
import com.soltetec.newstar.support.utils.TimeFormatter;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.LannoTro;
import com.nortevio.stock.chart.model.SinaResult;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndividualAnnouncementFragment extends NewsSmartChooseFragment {

    @Override
    protected void initData() {
        // Paging starts from today. loadData treats an empty lastDate as the first page and requests today.
        lastDate = "";
        newsType = "announcements";
    }

    @Override
    void loadData() {
        if (Strings.isNullOrEmpty(lastDate)) {
            // Resetting lastId keeps a fresh first page from being trimmed against an id left over
            // from an earlier run.
            lastId = 0;
            showLoading();
        } else {
            loading = true;
            showFooterSpinner();
        }
        // Cancels any request still running so only one response can append to the list.
        unsubscribeQuietly(announcementSubscription);
        // With no cursor yet, today's date is sent in place of lastDate.
        announcementSubscription = HttpApiFactory.getSinaTouZiApi()
                .getIndividualAnnouncementList(stockQuotation.getMarketCode(),
                        Strings.isNullOrEmpty(lastDate) ? TimeFormatter.today() : lastDate)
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
                        // A failure on the first page shows the error view with retry. A failure
                        // on a later page only stops the footer spinner.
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
            // The empty-first-page check comes before the no-more check, so an empty first
            // response shows the empty view.
            if (result.result.data.size() == 0 && Strings.isNullOrEmpty(lastDate)) {
                showEmpty();
                return;
            }
            // An empty response while loading a later page shows the no-more-data footer. It
            // returns before loading is reset.
            if (result.result.data.size() == 0 && loading) {
                // 没有更多数据
                showNoMoreData();
                return;
            }
            if (result.result.data.size() > 0) {
                List<LannoTro> totalNews = result.result.data;
                List<LannoTro> newItems = filterNewItems(totalNews);
                // If every returned item was already shown, the content view is shown and the
                // cursor stays where it was.
                if (newItems.size() == 0) {
                    showContent();
                    return;
                }
                appendNews(newItems);
                // The next cursor is the text of the last item's updateTime before its first
                // space. lastId records that item's id so a repeat of the same date can be
                // trimmed.
                lastDate = totalNews.get(totalNews.size() - 1).updateTime.split(" ")[0];
                lastId = totalNews.get(totalNews.size() - 1).id;
            }
        } else {
            if (Strings.isNullOrEmpty(lastDate)) {
                showError();
            }
        }
        loading = false;
    }

    /**
     * Keeps only the items after the one whose id equals lastId. Example: ids [9, 8, 7] with
     * lastId 8 gives index 1, start 2, result [7]. With no match, the index is -1 and the whole
     * list is kept. The Math.min clamp keeps the start within the list size.
     */
    private List<LannoTro> filterNewItems(List<LannoTro> totalNews) {
        int startIndex = findLastSeenIndex(totalNews);
        startIndex++;
        startIndex = Math.min(startIndex, totalNews.size());
        return totalNews.subList(startIndex, totalNews.size());
    }

    /**
     * Returns the first index whose id equals lastId, or -1 if none does.
     */
    private int findLastSeenIndex(List<LannoTro> totalNews) {
        for (int i = 0; i < totalNews.size(); i++) {
            int id = totalNews.get(i).id;
            if (lastId == id) {
                return i;
            }
        }
        return -1;
    }
}
