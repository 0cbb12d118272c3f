/*
 * Loads a paged stock list for the hot-stocks detail screen and subscribes to live quotes for the
 * rows on screen. With no filter set, loadStocks asks for the unfiltered DK list at 12 per page;
 * otherwise it asks for the filtered list at 15 per page, sending only the checked filters. Both
 * requests share pageIndex and loadingMore, and each cancels the other's pending call. On success,
 * results pass through handleResult and showStocks to view.onDataLoaded. setFilter changes filters
 * only for authorized users, and onDestroy cancels all three subscriptions.
 */
package app.pelrovan;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import subscriber.ApiSubscriber;
import app.base.arch.ApiResultException;
import app.base.arch.BaseMvpPresenter;
import app.quote.net.ProfitCalculator;
import app.quote.net.TaskGroup;
import app.user.permission.StockCategory;
import app.user.permission.UserPermissionManager;
import app.user.UserHelper;
import app.util2.StockNavigator;
import app.util2.StockUtils;

import com.nortevio.ngt.quotation.data.Quotation;
import com.soltetec.newstar.module.quote.select.multiaspectselect.PelrovanHotStocksDetailActivity;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.GalnoLix;
import com.sina.ggt.httpprovider.data.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class PelrovanHotStocksPresenter extends BaseMvpPresenter<PelrovanPresenterBase, PelrovanHotStocksDetailActivity> {


    /**
     * Live-quote group for the visible rows, replaced each time subscribeVisibleQuotes finds rows
     * to subscribe.
     */
    public TaskGroup stockSubscription;
    /**
     * Pending list requests; each request method unsubscribes both before it starts, so at most
     * one is left running.
     */
    public Subscription dkStocksSubscription;
    public Subscription hotStocksSubscription;

    // 股票筛选的状态 0：温和放量 1：资金流入 2：多头趋势
    public int[] selectionCounts = new int[]{0, 0, 0};
    // 页码
    public int pageIndex = 1;
    // 加载更多
    public boolean loadingMore = false;


    public PelrovanHotStocksPresenter(PelrovanPresenterBase mvpPresenterBase, PelrovanHotStocksDetailActivity mvpView) {
        super(mvpPresenterBase, mvpView);
    }

    /**
     * 获取股票列表，包含筛选之后的HotStock股票和未筛选前的DK股票
     */
    public final void loadStocks() {
        // Any checked filter switches to the filtered endpoint; the DK list is used only when all
        // three slots are 0.
        if (isFilterEmpty()) {
            requestDkStocks();
        } else {
            requestHotStocks();
        }
    }

    public boolean isLoading() {
        return loadingMore;
    }

    public final boolean isFilterEmpty() {
        // setFilter keeps each slot at 0 or 1, so the sum is zero only when every filter is off.
        return (selectionCounts[0] + selectionCounts[1] + selectionCounts[2]) == 0;
    }


    public void onRefresh() {
        // The first page uses the full loading state; later pages set loadingMore and use
        // showLoading5, which both request callbacks clear again.
        if (pageIndex == 1) {
            view.showLoading();
        } else {
            loadingMore = true;
            view.showLoading5();
        }
        loadStocks();
    }

    /**
     * 获取筛选之后的HotStock股票
     */
    public final void requestHotStocks() {
        // Cancelling both pending requests first keeps a late response from the other list from
        // overwriting this one or advancing pageIndex a second time.
        unsubscribeSafely(hotStocksSubscription);
        unsubscribeSafely(dkStocksSubscription);
        // Each filter is sent as 1 when checked and null otherwise, e.g. counts {1,0,1} send 1,
        // null, 1.
        hotStocksSubscription = HttpApiFactory.getQuoteListApi().getPelrovanWelmeVanList(
                selectionCounts[0] == 1 ? 1 : null,
                selectionCounts[1] == 1 ? 1 : null,
                selectionCounts[2] == 1 ? 1 : null,
                pageIndex, 15)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result<List<GalnoLix>>>() {
                    @Override
                    public void onApiError(ApiResultException exception) {
                        super.onApiError(exception);
                        // A failed first page switches the screen to the error state; on later
                        // pages only the extra loader is hidden, so rows already shown stay.
                        if (pageIndex == 1) {
                            view.showError();
                        } else {
                            view.hideLoading5();
                        }
                        loadingMore = false;
                    }

                    @Override
                    public void onNext(Result<List<GalnoLix>> result) {
                        loadingMore = false;
                        // pageIndex advances only on a successful, non-null result, so a failed
                        // page is asked for again with the same index.
                        if (result.isSuccess() && result.data != null) {
                            pageIndex++;
                            // The same list goes in as both arguments, so the emptiness check and
                            // the rows shown come from one response.
                            handleResult(result.data, result.data);
                        } else if (pageIndex == 1) {
                            view.showError();
                        }
                        view.hideLoading5();
                    }
                });
    }

    /**
     * 获取未进行筛选前的DK股票
     */
    public final void requestDkStocks() {
        unsubscribeSafely(dkStocksSubscription);
        unsubscribeSafely(hotStocksSubscription);
        // Same paging, loading and error handling as requestHotStocks, with 12 items per page.
        dkStocksSubscription = HttpApiFactory.getQuoteListApi().getDKStocksList(pageIndex, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result<List<GalnoLix>>>() {
                    @Override
                    public void onApiError(ApiResultException exception) {
                        super.onApiError(exception);
                        if (pageIndex == 1) {
                            view.showError();
                        } else {
                            view.hideLoading5();
                        }
                        loadingMore = false;
                    }

                    @Override
                    public void onNext(Result<List<GalnoLix>> result) {
                        loadingMore = false;
                        if (result.isSuccess() && result.data != null) {
                            pageIndex++;
                            handleResult(result.data, result.data);
                        } else if (pageIndex == 1) {
                            view.showError();
                        }
                        view.hideLoading5();
                    }
                });
    }

    /**
     * 获取可见的股票列表
     *
     * @param list    数据源list
     * @param manager manager
     * @return 根据DK&&筛选列表的list返回可见的item
     */
    public final List<Quotation> getVisibleItems(List<Quotation> list, LinearLayoutManager manager) {
        // These return -1 when the manager has no item laid out.
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // With nothing laid out, the whole list is taken: first becomes 0 and last becomes size,
        // which the clamp below holds at size.
        if (first == -1) {
            first = 0;
        }
        if (last == -1) {
            last = list.size();
        }

        int fromIndex = first;
        int toIndex = last + 1;
        // Example: 20 items with positions 3 to 9 visible gives subList(3, 10), 7 items; with both
        // -1 it gives subList(0, 20).
        toIndex = Math.min(toIndex, list.size());

        return list.subList(fromIndex, toIndex);
    }

    public void resetPage() {
        // Resetting to 1 makes the next load take the first-page loading, error and empty paths.
        pageIndex = 1;
    }

    public void setFilter(Context context, int filterIndex, boolean checked) {
        String duokong = getFilterTitle(filterIndex);
        // Filters change only for users with bull-bear stock permission or for whom isSameJobUser
        // holds; anyone else gets toggleCheckBox on that index and then either the question dialog
        // or the tracking call.
        if (UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.BULL_BEAR_STOCK) || StockNavigator.isSameJobUser(context)) {
            // filterIndex must be 0, 1 or 2, or the array access throws.
            selectionCounts[filterIndex] = checked ? 1 : 0;
            view.resetAndRefresh();
        } else {
            view.toggleCheckBox(filterIndex);
            if (UserHelper.getInstance().hasInvestWechat()) {
                view.showQuestionDialog();
            } else {
                view.trackDuokong(duokong);
            }
        }
    }

    public final void handleResult(List<GalnoLix> dkStocks, List<GalnoLix> hotStocks) {
        // An empty or null list shows the empty state only for the first page; a later empty page
        // falls through to showStocks with no rows.
        if (dkStocks == null || dkStocks.isEmpty()) {
            // Callers advance pageIndex before this runs, so the first page arrives with 2.
            if (pageIndex == 2) {
                view.showEmpty();
                return;
            }
        }
        showStocks(hotStocks);
        view.showContent();
    }

    // 展示股票列表
    public final void showStocks(List<GalnoLix> stocks) {
        List<Quotation> quotesList = new ArrayList<>();
        // Stocks whose marketCode splitMarketAndSymbol returns null for are skipped, so the result
        // can be shorter than the response.
        for (GalnoLix stock : stocks) {
            Quotation quotation = new Quotation();
            String[] data = StockUtils.splitMarketAndSymbol(stock.marketCode);
            if (data == null) {
                continue;
            }
            // data[0] becomes the market and data[1] the code.
            quotation.market = data[0];
            quotation.code = data[1];
            quotation.jzb = stock.jzb;
            quotation.je = stock.je;
            quotesList.add(quotation);
        }
        view.onDataLoaded(quotesList);
    }

    /**
     * 订阅可见股票的实时行情
     *
     * @param visible    是否可见
     * @param dataSource dataSource
     * @param manager    manager
     */
    public void subscribeVisibleQuotes(boolean visible, List<Quotation> dataSource, LinearLayoutManager manager) {
        // When the list is not visible or no rows are visible, nothing changes and the earlier
        // quote subscription stays active.
        if (visible) {
            List<Quotation> mStocks = getVisibleItems(dataSource, manager);
            if (!mStocks.isEmpty()) {
                String[] codes = new String[mStocks.size()];
                for (int i = 0; i < mStocks.size(); i++) {
                    codes[i] = mStocks.get(i).getMarketCode();
                }
                // The old group is cancelled only when a replacement is about to be made.
                cancelStockSubscription();
                stockSubscription = ProfitCalculator.subscribeQuotes(StockUtils.fromQuotations(mStocks));
            }
        }
    }

    public final void cancelStockSubscription() {
        if (stockSubscription != null) {
            stockSubscription.cancelAll();
        }
    }

    /**
     * Tolerates null, for requests that were never started.
     */
    public final void unsubscribeSafely(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the live-quote group and both list requests, so their callbacks no longer reach the
        // view after destroy.
        cancelStockSubscription();
        unsubscribeSafely(dkStocksSubscription);
        unsubscribeSafely(hotStocksSubscription);
    }

    public final String getFilterTitle(int filterIndex) {
        String duokong;
        // Only 0 and 1 have their own titles; any other index, not just 2, gets the third title.
        if (filterIndex == 0) {
            duokong = "多空选股-二次筛选温和放量";
        } else if (filterIndex == 1) {
            duokong = "多空选股-二次筛选资金流入";
        } else {
            duokong = "多空选股-二次筛选多头趋势";
        }
        return duokong;
    }

}
