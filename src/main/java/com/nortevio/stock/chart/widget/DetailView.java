/*
 * Trade-detail list with paging. setDatas replaces the rows, addTradeDetails prepends rows at
 * position 0, and onDataLoaded appends a page at the far end. Both setDatas and addTradeDetails
 * scroll back to position 0 only when the first visible row was already within the first two
 * positions before the change. A scroll listener calls OnDetailViewListener.onLoadMore when the
 * last visible row comes within two of the end, and the adapter's load-more flag keeps it from
 * firing again while a page is pending. The id and score getters read the rows at both ends to
 * support the next request.
 */
package com.nortevio.stock.chart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chart.adapter.TradeDetailAdapter;
import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.TradeDetail;

import theme.ChartTheme;

import java.util.List;

/**
 * 成交明细列表 view
 */
public class DetailView extends FrameLayout {

    public FixedRecycleView recyclerView;
    public LinearLayoutManager layoutManager;
    public TradeDetailAdapter adapter;
    public TextView timeText;
    public TextView priceText;
    public TextView volumeText;
    public OnDetailViewListener listener;
    /**
     * Starts true and becomes false once a page arrives empty, which stops further onLoadMore
     * calls.
     */
    public boolean hasLoadMore = true;
    public CategoryInfo categoryInfo;

    public DetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_stock_detail, this, true);
        recyclerView = (FixedRecycleView) findViewById(R.id.rc_detail);
        timeText = (TextView) findViewById(R.id.tv_time);
        priceText = (TextView) findViewById(R.id.tv_price);
        volumeText = (TextView) findViewById(R.id.tv_volume);
        adapter = new TradeDetailAdapter();
        if (categoryInfo != null) {
            adapter.setCategoryInfo(categoryInfo);
        }
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The idle-state variant of the load-more listener is installed by default.
        setScrolledListener(false);
        applyTheme();
    }

    public final boolean isAtTop() {
        // Either of the first two positions counts as the top, which gives one row of slack.
        if (layoutManager.findFirstVisibleItemPosition() <= 1) {
            return true;
        }
        return false;
    }

    public long getEndId() {
        if (adapter.getItemCount() > 0) {
            // Skips the last adapter position and reads the one before it: with 5 items it reads
            // index 3, and with 1 item the index is -1, so 0 is returned.
            int index = adapter.getItemCount() - 1 - 1;
            if (index >= 0) {
                TradeDetail detail = adapter.getDetail(index);
                if (detail != null) {
                    return detail.id;
                }
            }
        }
        return 0;
    }

    public long getItemCount() {
        return adapter.getItemCount();
    }

    public String getMaxValue() {
        if (null != adapter && adapter.getItemCount() > 1) {
            // Uses the same second-to-last position as getEndId; both score getters need more than
            // one item and otherwise return null.
            TradeDetail tradeDetail = adapter.getDetail(adapter.getItemCount() - 1 - 1);
            return tradeDetail.score;
        }
        return null;
    }

    public String getMinValue() {
        if (null != adapter && adapter.getItemCount() > 1) {
            TradeDetail tradeDetail = adapter.getDetail(0);
            return tradeDetail.score;
        }
        return null;
    }

    public FixedRecycleView getRecyclerView() {
        return recyclerView;
    }

    public long getStartId() {
        if (adapter.getItemCount() > 0) {
            TradeDetail detail = adapter.getDetail(0);
            if (detail != null) {
                return detail.id;
            }
        }
        return 0;
    }

    public void onDataLoaded(List<TradeDetail> details) {
        adapter.appendDetails(details);
        adapter.setLoadMoreVisible(false);
        // A null or empty page means there is nothing more to fetch.
        setHasLoadMore(details != null && !details.isEmpty());
    }

    public void addTradeDetails(List<TradeDetail> details) {
        // Captured before prepending, because inserted rows shift the first visible position.
        boolean isAtTop = isAtTop();
        if (adapter.getItemCount() <= 10) { // 如果内容很少的话，不显示加载动画
            adapter.setLoadMoreVisible(false);
        }
        if (details != null && !details.isEmpty()) {
            adapter.prependDetails(details);
        }
        if (isAtTop) {
            recyclerView.smoothScrollToPosition(0);
        }
        recyclerView.setEnableDispatch(true);
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 终止 FixedRecycleView 向父 View 传递 touch 事件
     */
    public void enableSelfConsumed() {
        recyclerView.setOnlySelfConsumed(true);
    }

    public void applyTheme() {
        setBackgroundColor(ChartTheme.current.legendTheme.background);
        timeText.setTextColor(ChartTheme.current.legendTheme.textColor);
        priceText.setTextColor(ChartTheme.current.legendTheme.textColor);
        volumeText.setTextColor(ChartTheme.current.legendTheme.textColor);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
        if (adapter != null) {
            adapter.setCategoryInfo(categoryInfo);
        }
    }

    public void setDatas(List<TradeDetail> datas) {
        boolean isAtTop = isAtTop();
        adapter.setDetails(datas);
        adapter.setLoadMoreVisible(false);
        if (isAtTop) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
        // Dispatch on the list is off while more pages may arrive and turned back on once paging
        // is finished.
        if (hasLoadMore) {
            recyclerView.setEnableDispatch(false);
        } else {
            recyclerView.setEnableDispatch(true);
        }
    }

    public void setOnDetailViewListener(OnDetailViewListener listener) {
        this.listener = listener;
    }

    public void setScrolledListener(boolean enabled) {
        if (enabled) {
            // This variant checks on every scroll step and stops the fling as soon as loading
            // starts. addOnScrollListener keeps any listener that is already registered.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!hasLoadMore) {
                        return;
                    }
                    if (listener == null) {
                        return;
                    }
                    if (!adapter.isLoadMoreVisible()) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        // Within two rows of the end: with 20 items, a last visible index of 18 or
                        // 19 triggers loading.
                        if (lastVisibleItemPosition >= adapter.getItemCount() - 2) {
                            adapter.setLoadMoreVisible(true);
                            listener.onLoadMore();
                            recyclerView.stopScroll();
                        }
                    }
                }
            });
        } else {
            // setOnScrollListener replaces the single listener set earlier, and this variant
            // checks only when scrolling comes to rest.
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        if (lastVisibleItemPosition >= adapter.getItemCount() - 2) {
                            if (!hasLoadMore) { // 已经没有更多数据
                                return;
                            }
                            if (!adapter.isLoadMoreVisible() && listener != null) {
                                // Showing the load-more row marks a request in flight, so later
                                // idle events skip it until onDataLoaded or stopLoadMore hides the
                                // row.
                                adapter.setLoadMoreVisible(true);
                                listener.onLoadMore();
                            }
                        }
                    }
                }
            });
        }
    }

    public void stopLoadMore() {
        // Hides the loading row without changing hasLoadMore, so the next scroll to the end can
        // ask again.
        adapter.setLoadMoreVisible(false);
    }

    public interface OnDetailViewListener {
        void onLoadMore();
    }
}
