/*
 * Feeds a RecyclerView from one mixed list. The list holds NewsStock rows alongside Integer
 * markers taken from ViewType, which stand for the ad row and the more row. setData builds this
 * list, and getItemViewType turns each entry into a view type: NEWS for a NewsStock, and the
 * marker's own value otherwise. onCreateViewHolder then inflates the matching layout. Holders send
 * clicks to a single SecuritiesNewsListener.
 */
package com.soltetec.newstar.module.news;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soltetec.newstar.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.NewsStock;

import java.util.ArrayList;
import java.util.List;

public class SecuritiesNewsAdapter extends RecyclerView.Adapter {

    /**
     * Holds NewsStock objects and boxed ViewType markers. This is why the list is raw, and why
     * getItem checks the type of each entry.
     */
    private List items = new ArrayList();
    private SecuritiesNewsListener listener;
    private boolean adEnabled = false;
    private boolean moreEnabled = false;
    private String adLink;
    /**
     * The ad's click target, passed to the listener when the ad row is tapped. adLink, by
     * contrast, is used as the image URL.
     */
    private String adJump;

    public void setListener(SecuritiesNewsListener listener) {
        this.listener = listener;
    }

    public void setAdInfo(boolean adEnabled, String jump, String link) {
        this.adEnabled = adEnabled;
        adJump = jump;
        adLink = link;
    }

    /**
     * For example, with three news items and both flags on, the list becomes [n0, WECHAT, n1, n2,
     * MORE]. With no news and ads on, it is just [WECHAT].
     */
    public void setData(List<NewsStock> data) {
        items.clear();
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            // the ad item goes in second place
            if (adEnabled) {
                items.add(1, ViewType.WECHAT);
            }
            if (moreEnabled) {
                items.add(ViewType.MORE);
            }
        } else if (adEnabled) {
            items.add(ViewType.WECHAT);
        }
        // The list is rebuilt from scratch on every call, so a full refresh notification is sent
        // rather than per-item changes.
        notifyDataSetChanged();
    }

    public NewsStock getItem(int position) {
        // Returns null for markers and for positions past the end, which lets callers tell news
        // rows from other rows.
        Object item = (items != null && items.size() > position) ? items.get(position) : null;
        return (item instanceof NewsStock) ? (NewsStock) item : null;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return ViewType.EMPTY;
        }
        NewsStock newsStock = getItem(position);
        if (newsStock != null) {
            return ViewType.NEWS;
        } else {
            // A non-news entry is a boxed ViewType marker, so it is unboxed and used directly as
            // the view type.
            return (int) items.get(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.NEWS) {
            return new SecuritiesNewsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_securities_news, parent, false));
        } else if (viewType == ViewType.MORE) {
            return new MoreViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_more, parent, false));
        } else if (viewType == ViewType.WECHAT) {
            // The holder captures the jump and link values current at creation time.
            return new WeChatViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_copy_wechat_securities_news, parent, false), adJump, adLink);
        } else {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widget_empty_view_new, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SecuritiesNewsViewHolder) {
            SecuritiesNewsViewHolder securitiesViewHolder = (SecuritiesNewsViewHolder) holder;
            NewsStock securitiesNews = getItem(position);
            if (securitiesNews != null) {
                securitiesViewHolder.titleView.setText(securitiesNews.title);
                securitiesViewHolder.timeView.setText(securitiesNews.time);
                if (moreEnabled) {
                    // Hides the divider under the last news row. With a trailing more row, that
                    // row is at count minus 2: in [n0, WECHAT, n1, n2, MORE] the count is 5, so n2
                    // at position 3 has no line.
                    securitiesViewHolder.lineView.setVisibility(position == getItemCount() - 2 ? View.GONE : View.VISIBLE);
                } else {
                    securitiesViewHolder.lineView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list reports no rows at all.
        return (items != null && !items.isEmpty()) ? items.size() : 0;
    }

    class SecuritiesNewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.nortevio.silver.R.id.tv_title)
        TextView titleView;

        @BindView(com.nortevio.silver.R.id.tv_time)
        TextView timeView;

        @BindView(R.id.line)
        View lineView;

        public SecuritiesNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The enter and exit instrumentation calls bracket the click handling.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        // The position is read at click time and checked against NO_POSITION,
                        // because a row may be tapped while the adapter is being changed.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            NewsStock stock = getItem(position);
                            if (stock != null) {
                                listener.onItemClick(stock);
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(View itemView) {
            super(itemView);
            // Only reports the tap. What happens next is decided by the listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    class WeChatViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_ad)
        ImageView ad;

        public WeChatViewHolder(View itemView, String adJump, String adLink) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener and the image load are set up only when both jump and link are
            // non-empty. Otherwise the row stays inert and shows the layout's own image.
            if (!TextUtils.isEmpty(adJump) && !TextUtils.isEmpty(adLink)) {
                itemView.setOnClickListener(v -> onAdClick(adJump, v));
                // The same placeholder image is shown while loading and when the load fails.
                Glide.with(ad.getContext())
                        .load(adLink)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ad_placeholder_opt_news)
                                .error(R.mipmap.ad_placeholder_opt_news))
                        .into(ad);
            }
        }

        final void onAdClick(String link, View view) {
            if (listener != null) {
                listener.onAdViewClick(link);
            }
        }
    }

    /**
     * These values serve both as RecyclerView view types and as markers stored in items, so they
     * must stay distinct.
     */
    interface ViewType {
        int EMPTY = 2;

        int NEWS = 1;

        int WECHAT = 4;

        int MORE = 3;
    }

    /**
     * Implemented by the screen that hosts the list. It receives a news row tap, a tap on the more
     * row, and the ad's jump value.
     */
    public interface SecuritiesNewsListener {
        void onItemClick(NewsStock stock);

        void onMoreClick();

        void onAdViewClick(String link);
    }
}
