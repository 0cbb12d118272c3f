/*
 * Feeds a RecyclerView from one flat list that mixes news items with Integer markers for the ad
 * and footer rows. getItemViewType turns each entry into a view type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills only news rows. showAd must be set through
 * setAdConfig before setNews, because setNews reads it to place the ad marker. The ad URLs reach
 * WeChatViewHolder when that holder is created. Clicks on news, footer and ad rows are reported
 * through the one listener set with setListener.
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
import com.soltetec.newstar.R;
import com.soltetec.newstar.support.utils.TimeFormatter;
import com.sina.ggt.httpprovider.data.NewsInfo;

import java.util.ArrayList;
import java.util.List;

// view types: 1 news, 2 empty, 3 more footer, 4 ad
public class SecuritiesNewsForGgtAdapter extends RecyclerView.Adapter {
    private boolean showAd = false;
    private boolean showMoreFooter = false;
    /**
     * Holds NewsInfo.News objects and Integer markers side by side, and any entry that is not a
     * News is read back as a view type.
     */
    private List items = new ArrayList();

    private String jumpUrl;
    private String imageUrl;

    private NewsItemListener listener;

    public void setListener(NewsItemListener listener){
        this.listener=listener;
    }


    /**
     * Only stores the flag and URLs. Rows already in items stay as they are until the next
     * setNews.
     */
    public void setAdConfig(boolean needShowAd,String jumpUrl,String imageUrl){
        this.showAd=needShowAd;
        this.jumpUrl=jumpUrl;
        this.imageUrl=imageUrl;
    }


    /**
     * Rebuilds items from scratch. With news present, the ad marker goes at index 1, after the
     * first story: news [a, b] with the ad on gives [a, 4, b], plus a trailing 3 when the footer
     * flag is set. With null or empty news, the list holds at most a lone ad marker.
     */
    public void setNews(List<NewsInfo.News> news) {
        items.clear();
        if (news != null && !news.isEmpty()) {
            items.addAll(news);
            if (showAd) {
                items.add(1, 4);
            }

            if (showMoreFooter) {
                items.add(3);
            }
        } else {
            if (showAd) {
                items.add(4);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the batch to the end of items with no ad or footer handling, and news must not be null.
     */
    public void appendNews(List<NewsInfo.News> news) {
        items.addAll(news);
        notifyDataSetChanged();
    }

    /**
     * Returns null both for positions at or past the end and for marker entries, which is how
     * callers tell news rows from other rows.
     */
    public NewsInfo.News getNewsItem(int position) {
        Object obj = null;
        if (items != null && items.size() > position) {
            obj = items.get(position);
        }
        return obj instanceof NewsInfo.News ? (NewsInfo.News) obj : null;
    }

    @Override
    public int getItemViewType(int position) {
        if(items.isEmpty()){
            return 2;
        }else{
            // A marker entry is unboxed from its Integer to give the view type directly.
            return getNewsItem(position) != null ? 1 : (int) items.get(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View itemView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_securities_news, parent, false);
            return new SecuritiesNewsViewHolder(itemView);
        } else if (viewType == 3) {
            View itemView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_more, parent, false);
            return new MoreViewHolder(itemView);
        } else if (viewType == 4) {
            View itemView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_copy_wechat_securities_news, parent, false);
            return new WeChatViewHolder(itemView,jumpUrl,imageUrl);
        } else {
            View itemView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_empty_view_new, parent, false);
            return new EmptyViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SecuritiesNewsViewHolder) {
            SecuritiesNewsViewHolder viewHolder = (SecuritiesNewsViewHolder) holder;
            NewsInfo.News newsItem = getNewsItem(position);
            if (newsItem != null) {
                viewHolder.titleView.setText(newsItem.title);
                viewHolder.timeView.setText(TimeFormatter.formatTime(newsItem.publishTime));
                // Hides the divider under the last news row. When the footer marker is last, that
                // row is at count minus 2: items [a, 4, b, c, 3] has count 5, so c at position 3
                // loses its line. Without the footer, the check is count minus 1.
                if (showMoreFooter) {
                    viewHolder.lineView.setVisibility(position == getItemCount() - 2? View.GONE : View.VISIBLE);
                } else {
                    viewHolder.lineView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null && !items.isEmpty() ? items.size(): 0;
    }

    public interface NewsItemListener{
        // on more view click
        void onMoreClick();
        // on news click
        void onNewsClick(NewsInfo.News item);
        // on link click
        void onLinkClick(String url);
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
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time rather than captured at bind time, so
                        // it still matches after items change. The value -1 means the holder has
                        // no position, and the click is dropped.
                        int adapterPosition = getAdapterPosition();
                        if (adapterPosition != -1) {
                            NewsInfo.News item = getNewsItem(adapterPosition);
                            if (item != null) {
                                listener.onNewsClick(item);
                            }
                        }
                    }
                }
            });
        }
    }


    class WeChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ad)
        ImageView ad;

        public WeChatViewHolder(View itemView, final String jumpUrl, final String imageUrl) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // If either URL is empty, the row gets no click handler and no image request, so it
            // shows only what its layout holds.
            if(TextUtils.isEmpty(jumpUrl) || TextUtils.isEmpty(imageUrl)){
                return;
            }
            itemView.setOnClickListener(view -> handleJumpClick(jumpUrl, view));
            // The same drawable serves as the placeholder while loading and as the image after a
            // failed load.
            Glide.with(ad.getContext())
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.mipmap.ad_placeholder_opt_news).error(R.mipmap.ad_placeholder_opt_news))
                    .into(ad);
        }
        /**
         * Passes the jump URL, not the image URL, to the listener, and without a listener the
         * click is ignored.
         */
        final void handleJumpClick(String jumpUrl, View view) {
            if(listener!=null){
                listener.onLinkClick(jumpUrl);
            }
        }
    }


    class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            });
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
