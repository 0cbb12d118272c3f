/*
 * RecyclerView adapter for a mixed list in which each item is either a NewsStock or an Integer
 * naming its row type. Type 1 rows show a news title and time and report clicks with their
 * NewsStock. A type 3 row reports a "more" click. A type 4 row shows an image built from two
 * strings held by the adapter, and any other type gets an empty view. Only news rows are bound per
 * position; the other holders set everything up in their constructors. Clicks go through one
 * SecuritiesNewsListener, and each click is skipped while none is set.
 */
package com.nortevio.silver.news;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sina.ggt.httpprovider.data.NewsStock;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class SecuritiesNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, the divider is hidden on the second-to-last row instead of the last.
     */
    private boolean hideLastDivider;
    private SecuritiesNewsListener listener;
    /**
     * A raw list, because it mixes NewsStock objects with Integer row types.
     */
    private List items;
    private String wechatTitle;
    private String wechatImageUrl;

    public NewsStock getNewsStock(int position) {
        // Returns null for an out-of-range position, a null list, or a non-news item, so callers
        // can test the row kind with it.
        Object item = (items != null && items.size() > position) ? items.get(position) : null;
        return item instanceof NewsStock ? (NewsStock) item : null;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list.
        return items != null ? (items.isEmpty() ? 0 : items.size()) : 0;
    }

    // View types: 1 news, 2 empty, 3 more, 4 WeChat; non-news items hold their view type as an Integer
    @Override
    public int getItemViewType(int position) {
        // A NewsStock yields 1. Any other item is unboxed as an Integer, so it throws
        // ClassCastException if it is not one. For example, an item 3 produces a more row.
        return items.isEmpty() ? 2 :
                getNewsStock(position) != null ? 1 : (int) items.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only news rows are bound per position; the other holders are fully set up when they are
        // created.
        if (holder instanceof SecuritiesNewsViewHolder) {
            SecuritiesNewsViewHolder viewHolder = (SecuritiesNewsViewHolder) holder;
            NewsStock newsStock = getNewsStock(position);
            if (newsStock != null) {
                viewHolder.titleView.setText(newsStock.title);
                viewHolder.timeView.setText(newsStock.time);
                if (hideLastDivider) {
                    // For example, with 6 items and hideLastDivider set, position 4 loses its
                    // divider. Without the flag, position 5 loses it instead.
                    viewHolder.lineView.setVisibility(position == getItemCount() - 2 ? View.GONE : View.VISIBLE);
                } else {
                    viewHolder.lineView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 and any unknown type fall through to the empty view. The WeChat holder receives
        // both strings at creation, so later changes to them do not reach holders that already
        // exist.
        return (viewType == 1) ?
                new SecuritiesNewsViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_important_news, parent, false)) :
                viewType == 3 ?
                        new MoreViewHolder(LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_home_more, parent, false)) :
                        viewType == 4 ?
                                new WeChatViewHolder(LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.item_copy_wechat_securities_news, parent, false), wechatTitle, wechatImageUrl) :
                                new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.widget_empty_view, parent, false));
    }

    public interface SecuritiesNewsListener {
        void onStockClicked(NewsStock newsStock);

        /**
         * Receives the first string given to WeChatViewHolder, which is wechatTitle, not the image
         * URL.
         */
        void onWeChatClicked(String URL);

        void onMoreClicked();
    }

    class SecuritiesNewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView titleView;
        @BindView(R.id.tv_time)
        TextView timeView;
        @BindView(R.id.line)
        View lineView;

        public SecuritiesNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the whole handler body, including when no
                    // listener is set.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (listener != null) {
                        int pos = getAdapterPosition();
                        // During a layout change the position can be NO_POSITION, and such clicks
                        // are dropped.
                        if (pos != RecyclerView.NO_POSITION) {
                            NewsStock newsStock = getNewsStock(pos);
                            if (newsStock != null) {
                                listener.onStockClicked(newsStock);
                            }
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onMoreClicked();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    class WeChatViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_ad)
        ImageView ad;

        public WeChatViewHolder(View itemView, String WeChatNum, String QRCodeURL) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // If either string is empty, the image is hidden and no click listener is set, so
            // tapping the row does nothing.
            if (TextUtils.isEmpty(WeChatNum) || TextUtils.isEmpty(QRCodeURL)) {
                ad.setVisibility(View.GONE);
            } else {
                itemView.setOnClickListener(v -> {
                    onWeChatClick(WeChatNum, v);
                });
                ad.setVisibility(View.VISIBLE);
                ImageLoader.with(ad.getContext())
                        .load(QRCodeURL)
                        .placeholder(R.mipmap.ad_placeholder_opt_news)
                        .error(R.mipmap.ad_placeholder_opt_news)
                        .into(ad);
            }
        }

        /**
         * Forwards only the first string; the view argument is not used.
         */
        final void onWeChatClick(String url, View view) {
            if (listener != null) {
                listener.onWeChatClicked(url);
            }
        }
    }

    /**
     * Used for type 2 and any unrecognized type; nothing is bound to it.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
