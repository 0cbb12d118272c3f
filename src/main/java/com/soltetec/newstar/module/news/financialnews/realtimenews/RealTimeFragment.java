/*
 * Shows the real-time news feed as a refreshable, load-more list and turns clicks into quote
 * pages, article pages or shares. The presenter loads data and calls back the view methods here,
 * which fill the list through the adapter. Along the way the fragment maps each lowercased market
 * code to the list positions whose items mention that stock, so StockEvent quote updates can
 * refresh just those rows. The quote subscription and event bus registration follow visibility:
 * both start when the user sees the tab and stop when it is hidden. Limit mode caps the list at 20
 * items.
 */
package com.soltetec.newstar.module.news.financialnews.realtimenews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.module.headline.tab.HeadlineTab;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.support.widget.RefreshLoadMoreRecyclerView;
import com.sina.ggt.httpprovider.data.HeadlineRealTimeTag;
import com.sina.ggt.httpprovider.data.RecommendInfo;
import com.sina.ggt.sensorsdata.HomeTrackEventKt;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;

import app.headline.list.NewsRepository;

import news.live.LiveFeedView;
import news.live.LiveFeedPresenter;

import app.news2.StockEvent;
import app.util.CollectionUtils;
import app.util2.ShareHelper;
import app.webview.WebViewActivityUtil;
import app.quote.net.ProfitCalculator;
import app.quote.net.TaskGroup;
import app.data.HeadlineRefreshEvent;
import app.data.LevelTypeItem;
import event.NetworkConnectEvent;
import event.ReloadNewsEvent;
import app.user.UserHelper;
import eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as the presenter's view as well as the list widget's load and stock-click listener;
 * initListeners registers it with the widget.
 */
public class RealTimeFragment extends NBLazyFragment<LiveFeedPresenter> implements LiveFeedView,
        RefreshLoadMoreRecyclerView.NeedLoadDataListener, RefreshLoadMoreRecyclerView.StockItemClickListener {
    /**
     * Assigned by ButterKnife in onCreateView, so the view callbacks below return early while it
     * is null.
     */
    @BindView(R.id.rlmrv)
    public RefreshLoadMoreRecyclerView dataContainer;
    /**
     * Read from the "is_limit" argument in onCreateView and passed to the widget; when true,
     * append and prepend stop adding once the adapter holds 20 items.
     */
    public boolean isLimit;
    /**
     * Holds the live quote task group; subscribeQuotes cancels the previous group before it
     * replaces this one.
     */
    public TaskGroup quoteSubscription = null;
    //股票信息集合，用于订阅行情
    public ArrayList<Stock> stockList = new ArrayList<>();

    /**
     * Each key is a lowercased market code and each value lists the adapter positions of the items
     * that carry that stock. A stock shown in two items gets two entries.
     */
    public Map<String, List<Integer>> indexesByMarketCode = new HashMap<>();

    /**
     * onCreateView reads the "is_limit" argument without a null check, so instances should be made
     * here.
     */
    public static RealTimeFragment newInstance(boolean isLimit) {
        RealTimeFragment fragment = new RealTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_limit", isLimit);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 点击股票的操作
     */
    @Override
    public void onStockClick(Stock stock) {
        if (getActivity() == null) {
            return;
        }
        // Removes each market prefix wherever it occurs in the symbol, so "sh600000" becomes
        // "600000".
        stock.symbol = stock.symbol.replace("sh", "");
        stock.symbol = stock.symbol.replace("sz", "");
        stock.symbol = stock.symbol.replace("hk", "");
        // The exchange copies the market, except for Hong Kong stocks, which get the fixed
        // "HKSE"/"HKEX" pair the detail page expects.
        stock.exchange = stock.market;
        if ("hk".equals(stock.exchange)) {
            stock.market = "HKSE";
            stock.exchange = "HKEX";
        }
        getActivity().startActivity(QuotationDetailActivity.buildIntent(getActivity(), stock, "headline_724"));
    }

    /**
     * 点击资讯文章的操作
     */
    @Override
    public void onRecommendClick(RecommendInfo recommendInfo) {
        String token = UserHelper.getInstance().getToken();
        // Tags the item as an article before it is passed to the detail intent, together with the
        // user token and the "headline_724" source.
        recommendInfo.sensorType = "article";
        startActivity(WebViewActivityUtil.buildRecoArticleDetailIntent(getActivity(),
                getString(R.string.real_time_title), recommendInfo.newsId, token, 1, 0, "", 0, recommendInfo, "headline_724", ""));
    }

    /**
     * 点击分享按钮
     */
    @Override
    public void onRecommendTagClick(RecommendInfo recommendInfo) {
        new ShareHelper().shareRecommend(recommendInfo, this);
        SensorsBaseEvent.onEvent(
                "click_share",
                "position", "list",
                "type", "724"
        );
    }

    @Override
    public void onHeadlineTagClick(HeadlineRealTimeTag tag) {
        //ignore
    }

    //*****生命周期 方法*****//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isLimit = getArguments().getBoolean("is_limit");
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_real_time, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public LiveFeedPresenter createPresenter() {
        return new LiveFeedPresenter(getActivity(), new NewsRepository(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rv = dataContainer.getRecyclerView();
        if (rv != null) {
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Forwards every scroll delta with this tab's key so other listeners can
                    // follow the list's scrolling.
                    EventBus.getDefault().post(new LevelTypeItem(dy, HeadlineTab.REAL_TIME.getKey(), false));
                }
            });
        }
        initListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter's automatic refresh once the view is gone, so it no longer drives
        // the list.
        presenter.cancelAutoRefresh();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first time the tab is shown it triggers the initial load, which lazy loading delays
        // until then.
        presenter.refresh();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Resubscribes to the stocks gathered so far, which onUserInvisible dropped, and resumes
        // receiving events.
        subscribeQuotes(stockList);
        EventBusHelper.register(this);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        EventBusHelper.unregister(this);
        unsubscribeQuotes();
    }

    //*****事件订阅*****//

    @Subscribe
    public void onHeadlineRefreshEvent(HeadlineRefreshEvent event) {
        // Every tab gets this event, so only the real-time tab's key triggers the scroll to top
        // and the refresh.
        if (!HeadlineTab.REAL_TIME.getKey().equals(event.getTabKey())) {
            return;
        }
        dataContainer.getRecyclerView().scrollToPosition(0);
        // Posts a zero delta flagged true, so listeners see the list at its top.
        EventBus.getDefault().post(new LevelTypeItem(0, HeadlineTab.REAL_TIME.getKey(), true));
        dataContainer.getRefreshLayout().autoRefresh();
    }

    /**
     * 网络切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent networkConnectEvent) {
        presenter.refresh();
    }

    /**
     * 重新加载
     */
    @Subscribe
    public void onReloadNews(ReloadNewsEvent reloadNewsEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockEvent(StockEvent event) {
        Stock tempStock = event.stock;
        Logger.debug("tempStock" + tempStock.name + tempStock.symbol + tempStock.getMarketCode());
        // Lowercased to match the keys rebuildStockIndex writes; only stocks indexed in the
        // current list update any rows.
        String marketCode = tempStock.getMarketCode().toLowerCase();
        if (indexesByMarketCode.containsKey(marketCode)) {
            List<Integer> adapterPositions = indexesByMarketCode.get(marketCode);
            if (!CollectionUtils.isEmpty(adapterPositions) && dataContainer.getAdapter() != null) {
                dataContainer.getAdapter().updateStockQuotes(adapterPositions, tempStock);
            }
        }
    }

    //*****下拉刷新*****//

    @Override
    public void onRefresh() {
        HomeTrackEventKt.trackMainInformationFlow("xiala_refresh", "7*24");
        presenter.refreshFeed(true);
    }

    //*****上拉加载*****//

    @Override
    public void onLoadMore() {
        HomeTrackEventKt.trackMainInformationFlow("xinxi_loading", "7*24");
        presenter.loadMore();
    }

    @Override
    public void showEmpty() {
        if (dataContainer == null) {
            return;
        }
        dataContainer.showEmpty();
    }

    @Override
    public void showError() {
        if (dataContainer == null) {
            return;
        }
        dataContainer.showError();
    }

    @Override
    public void showRefreshing() {
        if (dataContainer == null) {
            return;
        }
        dataContainer.showLoadingView();
    }

    @Override
    public void stopRefreshing() {
        if (dataContainer == null || dataContainer.getRefreshLayout() == null) {
            return;
        }
        dataContainer.getRefreshLayout().finishRefresh();
    }

    @Override
    public void showLoadingDialog() {
        if (dataContainer == null) {
            return;
        }
        dataContainer.showProgress();
    }

    @Override
    public void stopLoading() {
        if (dataContainer == null) {
            return;
        }
        dataContainer.hideLoadingView();
    }

    @Override
    public void showNoMoreData() {
        if (dataContainer != null) {
            dataContainer.showNoMoreView();
        }
    }

    @Override
    public void onRetryLoad() {
        presenter.refresh();
    }

    @Override
    public void clearItems() {
        if (dataContainer == null) {
            return;
        }
        dataContainer.showContent();
    }

    @Override
    public void showRecommends(List<RecommendInfo> recommendInfos) {
        // Replaces the whole list. setData runs before the index is rebuilt with isRefresh true,
        // so offsets start at 0 and earlier stocks and positions are cleared.
        if (dataContainer == null || dataContainer.getAdapter() == null) {
            return;
        }
        dataContainer.getAdapter().setData(recommendInfos);
        rebuildStockIndex(recommendInfos, true);
        if (dataContainer.getRecyclerView() != null) {
            dataContainer.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void appendRecommends(List<RecommendInfo> recommendInfos) {
        if (dataContainer == null || dataContainer.getAdapter() == null) {
            return;
        }
        // The stock index is built before appendData so that its offset, the adapter's current
        // count, equals the position of the first new item.
        if (!isLimit) {
            rebuildStockIndex(recommendInfos, false);
            dataContainer.getAdapter().appendData(recommendInfos);
        } else {
            // In limit mode the list is capped at 20 items. With 15 shown and 10 incoming, only
            // the first 5 are added. At 20 or more, the whole batch is dropped. The added items
            // extend the stock index.
            int count = dataContainer.getAdapter().getRealItemCount();
            if (count < 20) {
                count = 20 - count;
                if (recommendInfos.size() <= count) {
                    rebuildStockIndex(recommendInfos, false);
                    dataContainer.getAdapter().appendData(recommendInfos);
                } else {
                    rebuildStockIndex(recommendInfos.subList(0, count), false);
                    dataContainer.getAdapter().appendData(recommendInfos.subList(0, count));
                }
            }
        }
    }

    @Override
    public void prependRecommends(List<RecommendInfo> recommendInfos) {
        if (dataContainer == null || dataContainer.getAdapter() == null) {
            return;
        }
        if (!isLimit) {
            // rebuildStockIndex records the new items at oldCount plus their index, and
            // shiftIndexForPrepend then moves them to the front.
            int oldCount = dataContainer.getAdapter().getRealItemCount();
            rebuildStockIndex(recommendInfos, false);
            shiftIndexForPrepend(oldCount, recommendInfos.size());
            dataContainer.getAdapter().prependData(recommendInfos);
        } else {
            // The same 20-item cap as in appendRecommends applies. Because prependData has not run
            // yet, the count read for the shift is still the old count.
            int count = dataContainer.getAdapter().getRealItemCount();
            if (count < 20) {
                count = 20 - count;
                if (recommendInfos.size() <= count) {
                    rebuildStockIndex(recommendInfos, false);
                    shiftIndexForPrepend(dataContainer.getAdapter().getRealItemCount(), recommendInfos.size());
                    dataContainer.getAdapter().prependData(recommendInfos);
                } else {
                    rebuildStockIndex(recommendInfos.subList(0, count), false);
                    shiftIndexForPrepend(dataContainer.getAdapter().getRealItemCount(), count);
                    dataContainer.getAdapter().prependData(recommendInfos.subList(0, count));
                }
            }
        }
    }

    @Override
    public void hideLoadMore() {
        if (dataContainer != null && dataContainer.getAdapter() != null) {
            dataContainer.getAdapter().setHasMore(false);
        }
    }

    @Override
    public void showLoadMore() {
        if (dataContainer != null) {
            dataContainer.hideNoMoreView();
        }
    }

    /**
     * Remaps positions after a prepend. Positions at or above oldCount belong to the new items and
     * move to the front, and older ones move down by added. With oldCount 10 and added 3, a new
     * item recorded at 11 becomes 1 and an old item at 4 becomes 7.
     */
    private void shiftIndexForPrepend(int oldCount, int added) {
        for (List<Integer> positions : indexesByMarketCode.values()) {
            for (int i = 0; i < positions.size(); i++) {
                int p = positions.get(i);
                positions.set(i, p >= oldCount ? p - oldCount : p + added);
            }
        }
    }

    public final void initListeners() {
        if (dataContainer == null) {
            return;
        }
        // Passes the limit flag and registers this fragment for load and click callbacks. It runs
        // from onViewCreated, after binding.
        dataContainer.setIsLimit(isLimit);
        dataContainer.setNeedLoadDataListener(this);
        dataContainer.setStockItemClickListener(this);
    }

    /**
     * 订阅行情并重构记录股票所在的position
     */
    public final void rebuildStockIndex(List<RecommendInfo> items, Boolean isRefresh) {
        // On refresh the gathered stocks and positions restart from empty; otherwise new entries
        // accumulate on top of the existing ones.
        if (isRefresh) {
            stockList.clear();
            indexesByMarketCode.clear();
        }
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        int offset = 0;
        if (!isRefresh) {
            // Positions get an offset of the adapter's count at call time, so callers must run
            // this before adding the items to the adapter.
            offset = dataContainer.getAdapter().getRealItemCount();
        }
        for (int position = 0; position < items.size(); position++) {
            RecommendInfo headlineBean = items.get(position);
            List<Stock> newsStocks = headlineBean.stockList;
            if (CollectionUtils.isEmpty(newsStocks)) {
                continue;
            }
            stockList.addAll(newsStocks);
            for (Stock tempStock : newsStocks) {
                String marketCode = tempStock.getMarketCode().toLowerCase();
                List<Integer> adapterPositions = indexesByMarketCode.get(marketCode);
                if (adapterPositions == null) {
                    adapterPositions = new ArrayList<>();
                    adapterPositions.add(position + offset);
                    indexesByMarketCode.put(marketCode, adapterPositions);
                } else {
                    adapterPositions.add(position + offset);
                }
            }
        }
        // Resubscribes to every stock gathered so far, not just the new batch, which replaces the
        // previous subscription.
        subscribeQuotes(stockList);
    }

    /**
     * 行情订阅
     */
    public final void subscribeQuotes(List<Stock> stockList) {
        // An empty list leaves any existing subscription running rather than cancelling it.
        if (!CollectionUtils.isEmpty(stockList)) {
            unsubscribeQuotes();
            quoteSubscription = ProfitCalculator.createTaskGroup(stockList);
        }
    }

    /**
     * 移除行情订阅
     */
    public final void unsubscribeQuotes() {
        // Cancels the tasks but keeps the reference, so a later subscribeQuotes can cancel it
        // again before replacing it.
        if (quoteSubscription != null) {
            quoteSubscription.cancelAll();
        }
    }
}
