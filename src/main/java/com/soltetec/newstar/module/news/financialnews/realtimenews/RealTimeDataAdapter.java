/*
 * Feeds a RecyclerView with real-time news items grouped under sticky per-day headers, plus one
 * trailing footer row whenever the list is not empty. The list changes only through setData,
 * prependData and appendData, each ending in a full refresh. updateStockQuotes instead patches
 * quote fields in place and sends stockPayload, so only the stock grid of the affected rows is
 * rebound. Expanded and read state are kept on each RecommendInfo rather than on the holder, so a
 * recycled holder restores them on every bind. Taps on stocks, share and info are passed to a
 * RealTimeActionListener.
 */
package com.soltetec.newstar.module.news.financialnews.realtimenews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.support.widget.DividerDashView;
import com.soltetec.newstar.module.headline.realtime.RealTimeStockAdapter;
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.view.ExpandableTextViewWithImage;
import com.soltetec.newstar.support.utils.image.imagepreview.ImagePreviewActivity;
import com.soltetec.newstar.support.widget.imageview.ImagePoolLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.DateFormatter;

import org.joda.time.DateTime;

import app.util.DensityUtils;

import app.util2.CacheStoreKt;
import app.util2.DensityUtil2;

import app.util.CollectionUtils;

import ui.image.ImageListAdapter;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class RealTimeDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RealTimeDataAdapter.RealTimeHeadViewHolder> {

    /**
     * Backing list; adapter positions 0 to size-1 map straight onto it, and position size is the
     * footer.
     */
    public List<RecommendInfo> recommendInfos = new ArrayList<>();
    /**
     * getItemViewType returns only these two types, and onCreateViewHolder builds the footer for
     * any type other than normalViewType.
     */
    public int normalViewType = 0;
    public int footerViewType = -1;

    /**
     * updateStockQuotes sends this as the notifyItemChanged payload, and the payload-aware
     * onBindViewHolder matches it to rebind only the stock grid.
     */
    public int stockPayload = 1;

    /**
     * Set through setActionListener; dispatchStockClick skips the call while it is null.
     */
    public RealTimeActionListener actionListener;

    public void setActionListener(RealTimeActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Clearing and then appending reuses the single notifyDataSetChanged in appendData, so the
     * view refreshes once.
     */
    public void setData(List<RecommendInfo> recommendInfos) {
        this.recommendInfos.clear();
        appendData(recommendInfos);
    }

    /**
     * Inserting at index 0 shifts every existing position. The full refresh rebinds each row, so
     * the top space (shown at position 0 only) and the per-day divider lines, which depend on
     * neighbouring rows, are worked out again.
     */
    public void prependData(List<RecommendInfo> recommendInfos) {
        this.recommendInfos.addAll(0, recommendInfos);
        notifyDataSetChanged();
    }

    public void appendData(List<RecommendInfo> recommendInfos) {
        this.recommendInfos.addAll(recommendInfos);
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
    }

    /**
     * Number of news items, not counting the footer row.
     */
    public int getRealItemCount() {
        return recommendInfos.size();
    }

    /**
     * Returns null for any position outside the list, including the footer position; with 3 items,
     * getItem(3) is null.
     */
    public RecommendInfo getItem(int position) {
        if (position < 0 || position >= recommendInfos.size()) {return null;}
        return recommendInfos.get(position);
    }

    /**
     * 3 items give 4 rows, the last being the footer; an empty list gives 0 rows and no footer.
     */
    @Override
    public int getItemCount() {
        if (recommendInfos.size() > 0) {
            return recommendInfos.size() + 1;
        } else {
            // 无数据的时候不需要footer
            return recommendInfos.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position == size is the footer; with 3 items that is position 3.
        if (recommendInfos.size() > 0 && position == recommendInfos.size()) {
            return footerViewType;
        } else {
            return normalViewType;
        }
    }

    /**
     * Items on the same day share an id, which the sticky-header library uses to group them; the
     * footer gets -1. onBindViewHolder also calls this with position + 1 to find the last item of
     * a day.
     */
    @Override
    public long getHeaderId(int position) {
        if (getItemViewType(position) == footerViewType) {
            return -1;
        } else {
            // With an empty list getItemViewType reports normal for every position, so this check
            // keeps getDateKey from dereferencing the null that getItem returns.
            if (getItemCount() == 0) {
                return -1;
            } else {
                return getDateKey(position);
            }
        }
    }

    /**
     * Formats showTime as a Joda DateTime in the default zone into yyyyMMdd digits and parses
     * them. Every item of one calendar day gets the same key, and later days get larger keys.
     */
    public final long getDateKey(int position) {
        return Long.parseLong(new DateTime(getItem(position).showTime).toString("yyyyMMdd"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type, in practice footerViewType, gets the shared footer layout.
        if (viewType == normalViewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_real_time_normal, parent, false);
            return new RealTimeNormalViewHolder(inflate);
        } else {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_common_footer, parent, false);
            return new FooterViewHolder(footerView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RealTimeNormalViewHolder) {
            RecommendInfo recommendInfo = getItem(position);
            // A position that no longer maps to an item binds nothing.
            if (recommendInfo == null) {return;}
            RealTimeNormalViewHolder realTimeNormalViewHolder = ((RealTimeNormalViewHolder) holder);
            Context context = realTimeNormalViewHolder.content.getContext();

            // 只有第一项显示顶部留白
            realTimeNormalViewHolder.topSpace.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            bindStockList(realTimeNormalViewHolder, recommendInfo);
            realTimeNormalViewHolder.time.setText(DateFormatter.hourMinuteFormat.format(recommendInfo.showTime));

            // Hidden first; updateImageState below sets its final visibility from the item's
            // images and expanded state.
            realTimeNormalViewHolder.rlShare.setVisibility(View.GONE);
            // The state is read from the item, so a recycled holder shows this item's state and
            // not the previous one's; expanded maps to 0 and collapsed to 1.
            if (recommendInfo.isExpand) {
                realTimeNormalViewHolder.content.setmStatus(0);
            } else {
                realTimeNormalViewHolder.content.setmStatus(1);
            }
            realTimeNormalViewHolder.content.setText(recommendInfo.content);
            if (CollectionUtils.isEmpty(recommendInfo.appImageUrlList)) {
                hideImage(realTimeNormalViewHolder);
            } else {
                bindImages(realTimeNormalViewHolder, recommendInfo.appImageUrlList);
            }

            // Runs after hideImage or bindImages, so its choices for the image frame, the share
            // row and the image pool are the ones that stay.
            updateImageState(recommendInfo, realTimeNormalViewHolder);
            bindTextColor(realTimeNormalViewHolder, recommendInfo, context);

            // The listener captures this item and this holder, and writes expand and read state
            // back to the item so that later binds show the same state.
            realTimeNormalViewHolder.content.setContentClickListener(new ExpandableTextViewWithImage.ExpandStateListener() {
                @Override
                public void onContentExpand() {
                    recommendInfo.isExpand = true;
                    updateImageState(recommendInfo, realTimeNormalViewHolder);
                }

                @Override
                public void onContentCollapse() {
                    // The first collapse marks the item read, stores its newsId through
                    // markFastNewsKey and switches to the read text colour; later collapses skip
                    // this block.
                    if (!recommendInfo.isRead) {
                        recommendInfo.isRead = true;
                        CacheStoreKt.markFastNewsKey(recommendInfo.newsId);
                        bindTextColor(realTimeNormalViewHolder, recommendInfo, context);
                    }
                    recommendInfo.isExpand = false;
                    // After a collapse the content turns its image flag on only when the item has
                    // images, and the image pool and share row are hidden.
                    if (!CollectionUtils.isEmpty(recommendInfo.appImageUrlList)) {
                        realTimeNormalViewHolder.content.setImageShow(true);
                    } else {
                        realTimeNormalViewHolder.content.setImageShow(false);
                    }
                    realTimeNormalViewHolder.imagePoolLayout.setVisibility(View.GONE);
                    realTimeNormalViewHolder.rlShare.setVisibility(View.GONE);
                }
            });

            // The divider is hidden on the last item of each day, where the next position has a
            // different header id. With items 0 and 1 on one day and item 2 on the next, item 1
            // hides its line; the last item in the list also hides it, because the footer's id is
            // -1.
            realTimeNormalViewHolder.verticalView.setVisibility(getHeaderId(position) != getHeaderId(position + 1) ? View.INVISIBLE : View.VISIBLE);
            // Share and info taps go through the dispatch methods, which also record the click for
            // analytics.
            realTimeNormalViewHolder.ivShare.setOnClickListener(v -> dispatchShareClick(recommendInfo, v));
            realTimeNormalViewHolder.tvInfo.setOnClickListener(v -> dispatchInfoClick(recommendInfo, v));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is read. If it equals stockPayload, just the stock grid is
        // rebound from the current item; any other payload binds nothing.
        if (!CollectionUtils.isNullOrEmpty(payloads)) {
            if (holder instanceof RealTimeNormalViewHolder) {
                RealTimeNormalViewHolder realTimeNormalViewHolder = ((RealTimeNormalViewHolder) holder);
                Integer payloadType = (Integer) payloads.get(0);
                if (payloadType == stockPayload) {
                    bindStockList(realTimeNormalViewHolder, getItem(position));
                }
            }
        } else {
            // With no payloads, the base class falls through to the full two-argument
            // onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * The stock grid is shown only when the item has at least one stock.
     */
    public final void bindStockList(@NonNull RealTimeNormalViewHolder realTimeNormalViewHolder, RecommendInfo recommendInfo) {
        if (!CollectionUtils.isEmpty(recommendInfo.stockList)) {
            realTimeNormalViewHolder.rvStock.setVisibility(View.VISIBLE);
            bindStocks(realTimeNormalViewHolder, recommendInfo.stockList);
        } else {
            realTimeNormalViewHolder.rvStock.setVisibility(View.GONE);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class RealTimeNormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.hyphenate.im.R.id.tv_content)
        public ExpandableTextViewWithImage content;
        @BindView(com.hyphenate.im.R.id.tv_time)
        public TextView time;
        @BindView(R.id.iv_vertical)
        public DividerDashView verticalView;

        @BindView(com.hyphenate.im.R.id.ll_top_container)
        public LinearLayout topContainer;
        @BindView(R.id.rv_stock)
        public RecyclerView rvStock;

        @BindView(R.id.iv_share)
        public ImageView ivShare;
        @BindView(com.hyphenate.im.R.id.ll_container)
        public LinearLayout llContainer;
        @BindView(R.id.rl_share)
        public RelativeLayout rlShare;
        @BindView(R.id.fl_image)
        public FrameLayout flImage;
        @BindView(R.id.rv_images)
        public ImagePoolLayout imagePoolLayout;
        @BindView(R.id.tv_info)
        public TextView tvInfo;

        @BindView(R.id.top_space)
        public View topSpace;

        public RealTimeNormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds a new ImageListAdapter on each bind; tapping an image opens the preview at that
     * index. Each cell is (screen's smaller side - 30dp - 2dp*5) / 3, and only dpToPx(2) is
     * multiplied by 5. For example, a 1080 px side at 3 px per dp gives (1080 - 90 - 30) / 3 = 320
     * px.
     */
    public final void bindImages(@NonNull RealTimeNormalViewHolder realTimeNormalViewHolder, List<String> appImageUrlList) {
        Context context = realTimeNormalViewHolder.imagePoolLayout.getContext();
        // 总宽度 - 左右padding 之后，在除以中间分布图片的空余间隙
        int mItemSize = (DensityUtil2.getInstance().getScreenMinSize() - DensityUtils.dpToPx(30)- DensityUtils.dpToPx(2)
                * 5) / 3;

        // This 180x135 dp size goes to the layout itself, apart from the square cell size given to
        // the adapter.
        int defaultWidth = DensityUtils.dpToPx(180);
        int defaultHeight = DensityUtils.dpToPx(135);

        realTimeNormalViewHolder.imagePoolLayout.setSpace(DensityUtils.dpToPx(5));
        realTimeNormalViewHolder.imagePoolLayout.setImageSize(defaultWidth, defaultHeight);
        ImageListAdapter imageListAdapter = new ImageListAdapter(context, appImageUrlList, mItemSize, mItemSize);
        realTimeNormalViewHolder.imagePoolLayout.setAdapter(imageListAdapter);
        realTimeNormalViewHolder.imagePoolLayout.setOnImageClickListener((position, v) -> {
            previewImages(context, appImageUrlList, position, v);
        });
    }

    public static void previewImages(Context mContext, List<String> imgArray, int position, View view) {
        ImagePreviewActivity.start(mContext, imgArray, position, true);
    }

    /**
     * Reuses the adapter already on the grid, cast to RealTimeStockAdapter, and replaces its data
     * and click listener. A new two-column GridLayoutManager is set on every call, so 3 stocks lay
     * out as two rows.
     */
    public final void bindStocks(@NonNull RealTimeNormalViewHolder realTimeNormalViewHolder, List<Stock> stockList) {
        RealTimeStockAdapter realTimeStockAdapter;
        if (realTimeNormalViewHolder.rvStock.getAdapter() == null) {
            realTimeStockAdapter = new RealTimeStockAdapter();
        } else {
            realTimeStockAdapter = (RealTimeStockAdapter) realTimeNormalViewHolder.rvStock.getAdapter();
        }
        realTimeStockAdapter.setData(stockList);
        realTimeStockAdapter.setOnStockClickListener(stock -> dispatchStockClick(stock));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(realTimeNormalViewHolder.rvStock.getContext(), 2);
        realTimeNormalViewHolder.rvStock.setLayoutManager(gridLayoutManager);
        realTimeNormalViewHolder.rvStock.setAdapter(realTimeStockAdapter);
    }

    public final void hideImage(@NonNull RealTimeNormalViewHolder realTimeNormalViewHolder) {
        // 设置content的图片隐藏，和flImage隐藏
        realTimeNormalViewHolder.content.setImageShow(false);
        realTimeNormalViewHolder.flImage.setVisibility(View.GONE);
    }

    /**
     * Positions index recommendInfos directly; a position outside the list throws from List.get.
     * In each listed item that has stocks, every stock whose market code matches newStock's
     * (ignoring case) takes newStock's statistics and dynaQuotation. Items without stocks are not
     * notified.
     */
    public void updateStockQuotes(List<Integer> positions, Stock newStock) {
        for (Integer position : positions) {
            List<Stock> stockList = recommendInfos.get(position).stockList;
            if (!CollectionUtils.isEmpty(stockList)) {
                for (Stock stock : stockList) {
                    if (stock.getMarketCode().equalsIgnoreCase(newStock.getMarketCode())) {
                        stock.statistics = newStock.statistics;
                        stock.dynaQuotation = newStock.dynaQuotation;
                    }
                }
                // Sent even when no stock in this item matched, and it rebinds only the row's
                // stock grid.
                notifyItemChanged(position, stockPayload);
            }
        }
    }

    /**
     * Holder for the sticky date header; ButterKnife fills headDate through the binding class.
     */
    public static class RealTimeHeadViewHolder extends RecyclerView.ViewHolder {
        public RealTimeHeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tv_head_date)
        public TextView headDate;
    }

    /**
     * The sticky-header library calls this to build the header row.
     */
    @Override
    public RealTimeHeadViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_real_time_header, parent, false);
        return new RealTimeHeadViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RealTimeHeadViewHolder holder, int position) {
        // The header shows the day of the item at this position. For the footer or an out-of-range
        // position getItem is null, and the header text is left as it was.
        if (getItem(position) != null) {
            holder.headDate.setText(DateFormatter.formatTodayOrTime(getItem(position).showTime));
        }
    }

    /**
     * Passes the tap to the listener, then records it with SensorsDataAutoTrackHelper.
     */
    @SensorsDataInstrumented
    private void dispatchShareClick(RecommendInfo data, View view) {
        actionListener.onShareClick(data);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Stock taps come from the nested RealTimeStockAdapter.
     */
    private void dispatchStockClick(Stock stockInfo) {
        if (actionListener != null) {
            actionListener.onStockClick(stockInfo);
        }
    }

    @SensorsDataInstrumented
    private void dispatchInfoClick(RecommendInfo data, View view) {
        actionListener.onInfoClick(data);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Receives row actions; set through setActionListener.
     */
    public interface RealTimeActionListener {
        void onStockClick(Stock stockInfo);

        void onInfoClick(RecommendInfo data);

        void onShareClick(RecommendInfo data);
    }

    /**
     * Read items use the light text colour and unread items the deep one; onContentCollapse calls
     * this again after marking an item read.
     */
    public final void bindTextColor(@NonNull RealTimeNormalViewHolder realTimeNormalViewHolder, RecommendInfo recommendInfo, Context context) {
        if (recommendInfo.isRead) {
            realTimeNormalViewHolder.content.setTextColor(ContextCompat.getColor(context, com.hyphenate.im.R.color.common_text_light_black));
        } else {
            realTimeNormalViewHolder.content.setTextColor(ContextCompat.getColor(context, com.hyphenate.im.R.color.common_text_deep_black));
        }
    }

    /**
     * With images, expanded shows the image frame and share row and turns the content's image flag
     * off, while collapsed hides both and turns the flag on; the image pool stays visible either
     * way. Without images, only the share row follows the expand state and the pool is hidden.
     */
    public final void updateImageState(RecommendInfo recommendInfo, RealTimeNormalViewHolder realTimeNormalViewHolder) {
        if (!CollectionUtils.isEmpty(recommendInfo.appImageUrlList)) {
            if (recommendInfo.isExpand) {
                realTimeNormalViewHolder.flImage.setVisibility(View.VISIBLE);
                realTimeNormalViewHolder.rlShare.setVisibility(View.VISIBLE);
                realTimeNormalViewHolder.content.setImageShow(false);
            } else {
                realTimeNormalViewHolder.flImage.setVisibility(View.GONE);
                realTimeNormalViewHolder.rlShare.setVisibility(View.GONE);
                realTimeNormalViewHolder.content.setImageShow(true);
            }
            realTimeNormalViewHolder.imagePoolLayout.setVisibility(View.VISIBLE);
        } else {
            if (recommendInfo.isExpand) {
                realTimeNormalViewHolder.rlShare.setVisibility(View.VISIBLE);
            } else {
                realTimeNormalViewHolder.rlShare.setVisibility(View.GONE);
            }
            realTimeNormalViewHolder.imagePoolLayout.setVisibility(View.GONE);
        }
    }
}
