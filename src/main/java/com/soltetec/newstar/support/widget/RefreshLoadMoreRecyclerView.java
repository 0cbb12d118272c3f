/*
 * A compound widget inflates a layout holding a pull-to-refresh container with a second-level
 * header, a horizontal tag list, a vertical list of real-time items and a progress panel that
 * switches between progress, error, empty and content. onFinishInflate looks up these children and
 * wires them. Pull-to-refresh, tag taps and item taps go to StockItemClickListener. Retry on the
 * error panel and the request for more data go to NeedLoadDataListener. While attached, the view
 * listens on the default EventBus. Releasing into the second level posts HomeCloseStickyEvent,
 * which this view receives itself, and TabSlideChangeEvent switches pull-to-refresh on or off. The
 * loadingMore flag stops repeated load requests until hideLoadingView or resetLoadingMore clears
 * it.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.headline.tab.HeadlineTab;
import com.soltetec.newstar.module.news.financialnews.realtimenews.RealTimeDataAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sina.ggt.httpprovider.data.HeadlineRealTimeTag;
import com.sina.ggt.httpprovider.data.RecommendInfo;
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent;
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent;

import app.data.LevelTypeItem;

import decoration.HeaderDecoration;

import headline3.HeadlineTagAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RefreshLoadMoreRecyclerView extends FrameLayout {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ProgressContent progressContent;
    public FixedRecycleView tagRecyclerView;
    public RealTimeDataAdapter adapter;
    public HeadlineTagAdapter tagAdapter;
    public HeaderDecoration itemDecoration;
    public NeedLoadDataListener needLoadDataListener;
    /**
     * Set to true right after onLoadMore is requested, so later idle scroll events near the bottom
     * do not ask again. Only resetLoadingMore clears it, and hideLoadingView calls that.
     */
    public boolean loadingMore = false;
    /**
     * Written only through setIsLimit, which also passes the value to the adapter's setHasMore. It
     * is read by isLoadDisabled.
     */
    public boolean isLimit;
    public StockItemClickListener stockItemClickListener;

    public RefreshLoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public RefreshLoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become descendants of this FrameLayout
        // and onFinishInflate can find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.layout_refresh_load_more_recycler_view, this, true);

    }

    /**
     * The loading footer is an item view of the list, so findViewById finds it only while that
     * item is currently a child of the RecyclerView. Otherwise this returns null.
     */
    private View getLoadingView() {
        if (recyclerView == null) {
            return null;
        }

        return recyclerView.findViewById(R.id.loading_layout);
    }

    private LinearLayout getNoMoreView() {
        if (recyclerView == null) {
            return null;
        }

        // Returns null when the no-more footer item is not currently a child of the list.
        // Otherwise it casts the found view to LinearLayout.
        View itemView = recyclerView.findViewById(R.id.ll_no_more_container);
        return itemView == null ? null : (LinearLayout) itemView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This pairs with unregister in onDetachedFromWindow, so the @Subscribe methods below
        // receive events only while the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        progressContent = findViewById(R.id.pc);
        recyclerView = findViewById(R.id.rv_data);
        tagRecyclerView = findViewById(R.id.rv_tag);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The refresh layout's own load-more is turned off. Paging is started instead by the
        // scroll listener added in initRecyclerView.
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        refreshLayout.setEnableLoadMore(false);

        TwoLevelHeaderCompat headerCompat = findViewById(R.id.twoLevelHeader);
        // Reaching the second level only broadcasts HomeCloseStickyEvent. While attached, this
        // view's own onCloseStickyEvent receives it.
        headerCompat.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new HomeCloseStickyEvent());
                return false;
            }
        });
        // These calls run after the fields above are assigned, because each one returns early when
        // its view field is still null.
        setupProgressListener();
        initTagRecyclerView();
        initRecyclerView();
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        stockItemClickListener.onRefresh();
    }

    private void dispatchTagClick(HeadlineRealTimeTag headlineRealTimeTag) {
        stockItemClickListener.onHeadlineTagClick(headlineRealTimeTag);
    }

    /**
     * 关闭二楼
     *
     * @param closeStickyEvent 事件
     */
    @Subscribe
    public void onCloseStickyEvent(HomeCloseStickyEvent closeStickyEvent) {
        // Jumps the list back to its first item. It then posts a LevelTypeItem built from 0, the
        // REAL_TIME tab key and true.
        recyclerView.scrollToPosition(0);
        EventBus.getDefault().post(new LevelTypeItem(0, HeadlineTab.REAL_TIME.getKey(), true));
    }

    @Subscribe
    public void onTabSlideBarChanged(TabSlideChangeEvent event) {
        // Pull-to-refresh is enabled only while the event reports a sticky state.
        refreshLayout.setEnableRefresh(event.isSticky());
    }

    public final void setupProgressListener() {
        if (progressContent == null) {
            return;
        }

        // A tap on the empty state does nothing. Retry is forwarded only when a
        // NeedLoadDataListener has been set.
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onEmptyClick() {

            }

            @Override
            public void onRetry() {
                if (needLoadDataListener == null) {
                    return;
                }
                needLoadDataListener.onRetryLoad();
            }
        });
    }

    public final void initRecyclerView() {
        if (recyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RealTimeDataAdapter();
        // Maps adapter actions onto the host listener: a stock tap goes to onStockClick, an info
        // tap to onRecommendClick, and a share tap to onRecommendTagClick. Each is dropped when no
        // listener is set.
        adapter.setActionListener(new RealTimeDataAdapter.RealTimeActionListener() {
            @Override
            public void onStockClick(Stock stock) {
                if (stockItemClickListener != null) {
                    stockItemClickListener.onStockClick(stock);
                }
            }

            @Override
            public void onInfoClick(RecommendInfo recommendInfo) {
                if (stockItemClickListener != null) {
                    stockItemClickListener.onRecommendClick(recommendInfo);
                }
            }

            @Override
            public void onShareClick(RecommendInfo recommendInfo) {
                if (stockItemClickListener != null) {
                    stockItemClickListener.onRecommendTagClick(recommendInfo);
                }
            }
        });

        recyclerView.setAdapter(adapter);
        // The decoration is built from the same adapter. The observer overrides only onChanged, so
        // only whole-data-set notifications call invalidateHeaders; item-range notifications do
        // not.
        itemDecoration = new HeaderDecoration(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                itemDecoration.invalidateHeaders();
            }
        });

        //滚动回调
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only when scrolling comes to rest, no load is pending, and the
                // adapter exists and holds at least one item.
                if (!loadingMore && (getAdapter() != null && getAdapter().getItemCount() > 0) && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (!isLoadDisabled()) {
                        return;
                    }

                    // 当前未加载更多，并且滚动到底部时，触发加载更多
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // Positions are zero-based. With 30 items and last visible index 28, 30 - 28 =
                    // 2 and a load is requested. With last visible index 27 the difference is 3,
                    // so nothing happens.
                    if (getAdapter().getItemCount() - lastVisibleItem <= 2) {
                        if (needLoadDataListener == null) {
                            return;
                        }
                        // loadingMore is set only after onLoadMore is called. With no listener the
                        // method returns first, and the next idle event checks again.
                        needLoadDataListener.onLoadMore();
                        loadingMore = true;
                    }
                }
            }
        });

    }

    /**
     * True when the adapter is missing, isLimit is false, or the adapter's real item count is
     * below 20. For example, with isLimit true, 19 real items give true and 20 give false.
     */
    public final boolean isLoadDisabled() {
        return getAdapter() == null || !isLimit || getAdapter().getRealItemCount() < 20;
    }

    public final void initTagRecyclerView() {
        if (tagRecyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation lays the tags out in a single scrolling row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tagRecyclerView.setLayoutManager(layoutManager);

        tagAdapter = new HeadlineTagAdapter(getContext());
        // Tag taps go through dispatchTagClick to StockItemClickListener.onHeadlineTagClick.
        tagAdapter.setOnTagClickListener(headlineRealTimeTag -> dispatchTagClick(headlineRealTimeTag));
        tagRecyclerView.setAdapter(tagAdapter);
    }

    public RealTimeDataAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void showProgress() {
        if (progressContent == null) {
            return;
        }
        progressContent.showProgress();
    }

    public void showError() {
        if (progressContent == null) {
            return;
        }
        progressContent.showError();
    }

    public void showContent() {
        if (progressContent == null) {
            return;
        }
        progressContent.showContent();
    }

    public void showEmpty() {
        if (progressContent == null) {
            return;
        }
        progressContent.showEmpty();
    }

    public void showLoadingView() {
        if (getLoadingView() == null) {
            return;
        }
        getLoadingView().setVisibility(VISIBLE);
    }

    public void hideLoadingView() {
        // loadingMore is cleared before the footer lookup, so it resets even when the footer is
        // not on screen and the next bottom scroll can request again.
        resetLoadingMore();
        if (getLoadingView() == null) {
            return;
        }
        getLoadingView().setVisibility(INVISIBLE);
    }

    public final void resetLoadingMore() {
        loadingMore = false;
    }

    /**
     * Does nothing when the no-more footer item is not currently a child of the list.
     */
    public void showNoMoreView() {
        if (getNoMoreView() != null) {
            getNoMoreView().setVisibility(View.VISIBLE);
        }
    }

    public void hideNoMoreView() {
        if (getNoMoreView() != null) {
            getNoMoreView().setVisibility(View.INVISIBLE);
        }
    }

    public void setIsLimit(boolean isLimit) {
        // Before initRecyclerView has created the adapter, the call is ignored entirely and
        // isLimit is not stored either.
        if (getAdapter() == null) return;
        this.isLimit = isLimit;
        getAdapter().setHasMore(isLimit);
    }

    public void setNeedLoadDataListener(RefreshLoadMoreRecyclerView.NeedLoadDataListener needLoadDataListener) {
        this.needLoadDataListener = needLoadDataListener;
    }

    public HeadlineTagAdapter getTagAdapter() {
        return tagAdapter;
    }

    public void setStockItemClickListener(StockItemClickListener stockItemClickListener) {
        this.stockItemClickListener = stockItemClickListener;
    }

    /**
     * Host callbacks. The three item callbacks come from the adapter, onHeadlineTagClick from the
     * tag list, and onRefresh from pull-to-refresh.
     */
    public interface StockItemClickListener {

        void onStockClick(Stock item);

        void onRecommendClick(RecommendInfo recommendInfo);


        void onRecommendTagClick(RecommendInfo recommendInfo);

        void onHeadlineTagClick(HeadlineRealTimeTag headlineRealTimeTag);

        void onRefresh();
    }

    /**
     * 需要加载更多数据的监听
     */
    public interface NeedLoadDataListener {

        /**
         * 滑动到底部,需要加载更多数据时回调
         */
        void onLoadMore();

        /**
         * 空白页面 重新加载
         */
        void onRetryLoad();
    }
}
