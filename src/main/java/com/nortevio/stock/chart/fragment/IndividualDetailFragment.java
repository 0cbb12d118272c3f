/*
 * Shows a stock's order book, trade-by-trade details and big orders as switchable tabs, chosen by
 * title clicks or by taps that cycle through them. When categoryInfo.isHkUsHsgt() is true, the tab
 * bars are hidden and only the detail tab is shown. Trade details load in two stages. loadTicks
 * fetches one page, then posts refreshRunnable, whose requestTicks subscribes to later ticks;
 * these are buffered and flushed into DetailView once per second. Every async callback checks
 * destroyed so results arriving after onDestroyView leave the views alone. onPause cancels all
 * subscriptions, and onResume reloads the order book and, if visible, the details.
 */
package com.nortevio.stock.chart.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FiveOrder;
import com.nortevio.stock.chart.model.TradeDetail;
import com.nortevio.stock.chart.widget.BigOrderView;
import com.nortevio.stock.chart.widget.DetailView;
import com.nortevio.stock.chart.widget.FiveOrderView;
import com.nortevio.stock.chart.widget.TouchLayout;
import com.lorneza.data.Mmp;
import com.lorneza.data.Tick;
import com.google.common.collect.Lists;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

import app.quote.net.MainThreadCallback;
import app.quote.net.ProfitCalculator;
import app.quote.net.Task;

import rx.Subscription;

import chart.gesture.ChartActionCallback;

import theme.ChartTheme;

import chart.util2.ChartUtil;
import chart.util2.QuoteFormatter;

public class IndividualDetailFragment extends Fragment implements View.OnClickListener, TouchLayout.OnTapListener, DetailView.OnDetailViewListener {
    public LinearLayout tabContainer;
    public TextView fiveOrderTab, detailTab, bigOrderTab;
    public CategoryInfo categoryInfo;
    public TouchLayout touchLayout;
    public FiveOrderView fiveOrderView;
    public BigOrderView bigOrderView;
    public DetailView detailView;
    public View leftLine;
    /**
     * Starts at -1 so the first selectTab call is never skipped as "same tab". Tab 0 is the order
     * book, 1 is details and 2 is big orders, matching tabViews and the children of tabContainer.
     */
    public int currentTab = -1;
    /**
     * The list index equals the tab number. The big-order view is added only when
     * QuoteFormatter.isBjMarket is false, so the list can hold just two views.
     */
    public ArrayList<View> tabViews = new ArrayList<>();
    public boolean nestedScrollEnabled;
    public boolean scrollListenerEnabled;
    public ChartActionCallback tabListener;

    public FiveOrder fiveOrder;
    public Task mmpSubscription;
    public Subscription detachSubscription;

    /**
     * Stays true until the first non-load-more refresh. While it is true, entering tab 1 triggers
     * a reload.
     */
    public boolean firstLoad = true;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, and all delayed
     * tick work runs there.
     */
    public Handler handler = new Handler();
    public boolean destroyed;
    public Task tickSubscription;
    public Task tickSubscriptionSecondary;
    public View tabContainerTop;
    //最近一次分价请求返回为空时为true
    public boolean ticksLoaded;
    //是否已安排延迟刷新分价
    public boolean ticksPending;
    /**
     * Posted after each page load, whether the page is full or empty. It passes DetailView an
     * empty batch, then switches to the incremental subscription.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            detailView.addTradeDetails(new ArrayList<TradeDetail>());
            requestTicks();
        }
    };
    /**
     * Buffer of streamed ticks waiting for the next one-second flush. It is cleared after each
     * flush.
     */
    public ArrayList<Tick> ticks = new ArrayList<>();

    /**
     * The argument key must match the one read in onViewCreated, or categoryInfo comes back null.
     */
    public static IndividualDetailFragment newInstance(CategoryInfo categoryInfo) {
        IndividualDetailFragment fragment = new IndividualDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("indeividual_category_info", categoryInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only a fresh load ends firstLoad; load-more calls leave it as it was.
     */
    public void refreshTicks(boolean loadMore) {
        if (!loadMore) {
            firstLoad = false;
        }
        loadTicks(loadMore);
    }

    /**
     * Reselecting the current tab does nothing, so the listener is not told twice. Other tabs are
     * set INVISIBLE, not GONE, so they keep their layout space. Entering tab 1 scrolls to the top
     * and reloads only on first load or after the last page came back empty.
     */
    public final void selectTab(int toTab) {
        if (toTab == currentTab) {
            return;
        }
        if (tabListener != null) {
            tabListener.onPageChanged(toTab);
        }
        currentTab = toTab;
        updateTabStyles();
        for (int i = 0; i < tabViews.size(); i++) {
            int visibility = i == currentTab ? View.VISIBLE : View.INVISIBLE;
            View view = tabViews.get(i);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
        if (currentTab == 1) {
            if (detailView != null) {
                detailView.scrollToTop();

                if (firstLoad || ticksLoaded) {
                    if (toTab == 1) {
                        refreshTicks(false);
                    }
                }
            }
        }
    }

    /**
     * Removes any pending refreshRunnable and cancels both subscriptions before opening a new one,
     * so at most one tick stream feeds the buffer. It subscribes from detailView.getStartId().
     */
    public final void requestTicks() {
        handler.removeCallbacks(refreshRunnable);
        if (tickSubscription != null) {
            tickSubscription.cancel();
        }
        if (tickSubscriptionSecondary != null) {
            tickSubscriptionSecondary.cancel();
        }
        tickSubscriptionSecondary = ProfitCalculator.subscribeTicksFrom(categoryInfo.getStock(), detailView.getStartId(), new MainThreadCallback<List<Tick>>() {
            @Override
            public void onResult(List<Tick> result) {
                if (destroyed) {
                    return;
                }
                onTicksLoaded(result);
            }
        });
    }

    /**
     * Coalesces streamed batches. The first batch schedules a flush 1000 ms later, and batches
     * arriving meanwhile only append to the buffer. For example, batches at 0, 300 and 800 ms
     * produce one flush at about 1000 ms containing all three.
     */
    public final void onTicksLoaded(List<Tick> ticks) {
        this.ticks.addAll(ticks);
        if (!ticksPending) {
            ticksPending = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ticksPending = false;
                    if (destroyed) {
                        return;
                    }
                    List<TradeDetail> tradeDetails = ChartUtil.toTradeDetails(IndividualDetailFragment.this.ticks);
                    // Reversed the same way as paged results in loadTicks, so both paths hand
                    // DetailView the same order.
                    tradeDetails = Lists.reverse(tradeDetails);
                    if (tradeDetails != null && !tradeDetails.isEmpty()) {
                        detailView.addTradeDetails(tradeDetails);
                    }
                    IndividualDetailFragment.this.ticks.clear();
                }
            }, 1000);
        }
    }

    public void setTabListener(ChartActionCallback tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Reads the two flags set by setDetailNestedScrollEnabled and setScrollListenerEnabled. It
     * runs only from bindViews, so those setters must be called before onViewCreated to have any
     * effect. When nested scrolling is enabled, each list consumes its own scrolling and its
     * RecyclerView's nested scrolling is turned off. The scroll listener applies to the detail
     * list only.
     */
    public final void configureRecyclerViews(DetailView detailView) {
        if (detailView == null) {
            return;
        }
        if (nestedScrollEnabled) {
            detailView.enableSelfConsumed();
            if (detailView.getRecyclerView() != null) {
                detailView.getRecyclerView().setNestedScrollingEnabled(false);
                detailView.getRecyclerView().setHasFixedSize(true);
            }
        }
        if (scrollListenerEnabled) {
            detailView.setScrolledListener(true);
        }
        // A missing big-order view skips only its own setup; the detail list is already configured
        // above.
        if (bigOrderView == null) {
            return;
        }
        if (nestedScrollEnabled) {
            bigOrderView.enableSelfConsumed();
            if (bigOrderView.getRecyclerView() != null) {
                bigOrderView.getRecyclerView().setNestedScrollingEnabled(false);
                bigOrderView.getRecyclerView().setHasFixedSize(true);
            }
        }
    }

    @Override
    public void onTap() {
        // Cycles 0, 1, 2 and back to 0. Taps are ignored when the tab bar is hidden.
        if (!categoryInfo.isHkUsHsgt()) {
            if (currentTab == 2) {
                selectTab(0);
            } else {
                selectTab(currentTab + 1);
            }
        }
    }

    public void setDetailNestedScrollEnabled(boolean scrollEnabled) {
        nestedScrollEnabled = scrollEnabled;
    }

    public void setScrollListenerEnabled(boolean scrollEnabled) {
        scrollListenerEnabled = scrollEnabled;
    }

    /**
     * 更新成交数据
     */
    public final void showTradeDetails(List<TradeDetail> tradeDetails, boolean isLoadMore) {
        // A load-more page goes through onDataLoaded, while a fresh page goes through
        // addTradeDetails.
        if (isLoadMore) {
            detailView.onDataLoaded(tradeDetails);
        } else {
            detailView.addTradeDetails(tradeDetails);
        }
    }

    /**
     * 加载五档
     */
    public final void loadMmp() {
        // Stops the previous order-book subscription first, so repeated refreshes do not stack.
        cancelMmp();
        mmpSubscription = ProfitCalculator.subscribeMmp(categoryInfo.getStock(), true, new MainThreadCallback<Mmp>() {
            @Override
            public void onResult(Mmp mmp) {
                fiveOrderView.setData(mmp);
            }
        });
    }

    /**
     * Cancels both tick subscriptions and clears ticksLoaded before requesting one page. Load-more
     * pages start from detailView.getEndId(), and a fresh load passes 0. Either outcome posts
     * refreshRunnable, so a paged load is always followed by the live stream.
     */
    public final void loadTicks(final boolean isLoadMore) {
        if (tickSubscription != null) {
            tickSubscription.cancel();
        }
        if (tickSubscriptionSecondary != null) {
            tickSubscriptionSecondary.cancel();
        }
        ticksLoaded = false;
        tickSubscription = ProfitCalculator.subscribeTicks(categoryInfo.getStock(), isLoadMore ? detailView.getEndId() : 0L, new MainThreadCallback<List<Tick>>() {
            @Override
            public void onEmpty() {
                super.onEmpty();
                if (destroyed) {
                    return;
                }
                // Records the empty result so the next entry into tab 1 retries the load. It also
                // ends DetailView's load-more state.
                ticksLoaded = true;
                detailView.stopLoadMore();
                handler.post(refreshRunnable);
            }

            @Override
            public void onResult(List<Tick> ticks) {
                if (destroyed) {
                    return;
                }
                List<TradeDetail> tradeDetails = ChartUtil.toTradeDetails(ticks);
                tradeDetails = Lists.reverse(tradeDetails);
                showTradeDetails(tradeDetails, isLoadMore);
                // The page subscription is cancelled once a result arrives, so only the stream
                // started by refreshRunnable keeps delivering.
                if (tickSubscription != null) {
                    tickSubscription.cancel();
                }
                handler.post(refreshRunnable);
            }
        });
    }

    public final void cancelMmp() {
        if (mmpSubscription != null) {
            mmpSubscription.stop();
        }
    }

    public void updateBigOrderVolume(float volume) {
        // Ignored until the views are bound and the fragment is attached.
        if (bigOrderView != null && isAdded()) {
            bigOrderView.onScrollOffset(volume);
        }
    }

    public void refreshFiveOrder() {
        if (fiveOrderView != null && isAdded()) {
            loadMmp();
        } else {
            this.fiveOrder = this.fiveOrder;
        }
    }

    public void refreshDetail() {
        if (detailView != null && isAdded()) {
            // Ticks reload only while the detail tab is showing; otherwise they load when that tab
            // is next selected.
            if (currentTab == 1) {
                refreshTicks(false);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!categoryInfo.isHkUsHsgt()) {
            // Any view other than the order-book and detail titles maps to tab 2, the big-order
            // tab.
            int position = (v.getId() == fiveOrderTab.getId()) ? 0 : ((v.getId() == detailTab.getId()) ? 1 : 2);
            selectTab(position);
        }
        // Click tracking runs for every click, even when the tab bar is hidden.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_individual_detail, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set before the cancellations, so callbacks already queued on the handler return early.
        // The flush runnable from onTicksLoaded is not removed here and relies on this flag.
        destroyed = true;
        handler.removeCallbacks(refreshRunnable);
        if (detachSubscription != null) {
            detachSubscription.unsubscribe();
        }
        if (tickSubscription != null) {
            tickSubscription.cancel();
        }
        if (tickSubscriptionSecondary != null) {
            tickSubscriptionSecondary.cancel();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Live subscriptions stop while paused; onResume restarts them through refreshFiveOrder
        // and refreshDetail.
        if (tickSubscription != null) {
            tickSubscription.cancel();
        }
        if (tickSubscriptionSecondary != null) {
            tickSubscriptionSecondary.cancel();
        }
        cancelMmp();

        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (!categoryInfo.isHkUsHsgt()) {
            refreshFiveOrder();
        }
        refreshDetail();

        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset so a recreated view accepts callbacks again after an earlier onDestroyView.
        destroyed = false;
        // Must be read before bindViews, which uses categoryInfo for the market check and the
        // initial tab.
        categoryInfo = getArguments().getParcelable("indeividual_category_info");
        bindViews(view);

        if (categoryInfo.isHkUsHsgt()) {
            tabContainer.setVisibility(View.GONE);
            tabContainerTop.setVisibility(View.GONE);
        } else {
            tabContainer.setVisibility(View.VISIBLE);
            tabContainerTop.setVisibility(View.VISIBLE);
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onLoadMore() {
        refreshTicks(true);
    }

    /**
     * Expects each child of tabContainer to be a RelativeLayout with the title at index 0 and the
     * underline at index 1. Any other layout fails with a ClassCastException.
     */
    public final void updateTabStyles() {
        if (tabContainer != null) {
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                RelativeLayout tab = (RelativeLayout) tabContainer.getChildAt(i);
                TextView textView = (TextView) tab.getChildAt(0);
                View line = tab.getChildAt(1);
                int selectedColor = i == currentTab ? ChartTheme.current.tabTheme.selectedText : ChartTheme.current.tabTheme.unselectedText;
                int background = i == currentTab ? ChartTheme.current.tabTheme.selectedBackground : ChartTheme.current.tabTheme.unselectedBackground;
                textView.setTextColor(selectedColor);
                textView.setBackgroundColor(background);
                line.setVisibility(i == currentTab ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void bindViews(View view) {
        touchLayout = (TouchLayout) view.findViewById(R.id.fl_container);
        fiveOrderView = (FiveOrderView) view.findViewById(R.id.five_order_view);
        bigOrderView = (BigOrderView) view.findViewById(R.id.big_order_view);
        detailView = (DetailView) view.findViewById(R.id.detail_view);
        leftLine = view.findViewById(R.id.left_line);
        tabContainerTop = view.findViewById(R.id.v_ll_tab_container_top);

        detailView.setOnDetailViewListener(this);

        configureRecyclerViews(detailView);

        // Clearing tabViews and resetting currentTab to -1 makes a rebuilt view start clean, and
        // ensures the selectTab call below always applies.
        tabViews.clear();
        currentTab = -1;
        tabViews.add(fiveOrderView);
        tabViews.add(detailView);

        View rlBigOrder = view.findViewById(R.id.rlBigOrder);
        if (QuoteFormatter.isBjMarket(categoryInfo.getStock())) {
            rlBigOrder.setVisibility(View.GONE);
            bigOrderView.setVisibility(View.GONE);
        } else {
            rlBigOrder.setVisibility(View.VISIBLE);
            // The stock is set before the view is shown: setVisibility(VISIBLE) loads at once.
            bigOrderView.setMarketCode(categoryInfo.getCode());
            bigOrderView.setMarket(categoryInfo.getMarket());
            bigOrderView.setVisibility(View.VISIBLE);
            TextView tvBigOrder = (TextView) view.findViewById(R.id.tv_big_order);
            tvBigOrder.setOnClickListener(this);
            tabViews.add(bigOrderView);
        }

        tabContainer = (LinearLayout) view.findViewById(R.id.ll_tab_container);
        fiveOrderTab = (TextView) view.findViewById(R.id.tv_five_order);
        detailTab = (TextView) view.findViewById(R.id.tv_detail);
        bigOrderTab = (TextView) view.findViewById(R.id.tv_big_order);
        fiveOrderTab.setOnClickListener(this);
        detailTab.setOnClickListener(this);
        bigOrderTab.setOnClickListener(this);
        touchLayout.setOnTouchedListener(this);
        // The initial tab is details when the tab bar is hidden and the order book otherwise.
        // Selecting details here can start a tick load right away.
        if (categoryInfo.isHkUsHsgt()) {
            selectTab(1);
        } else {
            selectTab(0);
        }
        leftLine.setBackgroundColor(ChartTheme.current.dividerTheme.color);
        detailView.setCategoryInfo(categoryInfo);
        fiveOrderView.categoryInfo = categoryInfo;
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
