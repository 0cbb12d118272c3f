/*
 * Feeds a RecyclerView with news entries plus marker rows. setNews builds items from the news
 * list, placing Integer 4 for a WeChat ad row and appending 2 for a more row or 3 for a
 * no-optional row, according to flags set beforehand. getItemViewType turns each entry into a
 * holder type, with news rows as type 1. Quotations arrive through updateQuotation, are stored by
 * market code and appear on news rows at the next batched refresh. Clicks on every row type go to
 * the single listener, if one is set.
 */
package com.soltetec.newstar.module.news;

import android.os.Handler;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.support.utils.TimeFormatter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.LannoTro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class LannoTroAdapter extends RecyclerView.Adapter {
    // Holds LannoTro entries mixed with Integer view types for the extra rows.
    private List items = new ArrayList();
    /**
     * Holds the caller's list itself, which getMarketCodes reads; a null setNews leaves the
     * previous list here.
     */
    private List<LannoTro> newsList;
    /**
     * Keyed by market code, so a newer quotation for a code replaces the older one; entries are
     * never removed.
     */
    private HashMap<String, Quotation> quotations = new HashMap<>();
    private LannoTroListener listener;
    /**
     * Read by setNews when it builds items, so the flags must be set before that call. showMore
     * and showNoOptional are also read at bind time to choose dividers.
     */
    private boolean showMore = false;
    private boolean showNoOptional = false;
    private boolean showWeChat = false;
    private String adImageUrl;
    private String wechatCode;

    public interface LannoTroListener {
        void onNewsClick(LannoTro lannoTro);

        void onMoreClick();

        void onAddOptionalClick();

        void onAdClick(String str);
    }

    /**
     * The code and URL are passed to a WeChatViewHolder when it is created, so existing holders
     * keep the values they were built with.
     */
    public void setWeChatInfo(boolean showWeChat, String wechatCode, String adImageUrl) {
        this.showWeChat = showWeChat;
        this.wechatCode = wechatCode;
        this.adImageUrl = adImageUrl;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setShowNoOptional(boolean showNoOptional) {
        this.showNoOptional = showNoOptional;
    }

    /**
     * Returns null, not an empty set, when there is no news. Duplicate codes collapse: three items
     * on two codes give a set of two.
     */
    public Set<String> getMarketCodes() {
        if (this.newsList == null || this.newsList.isEmpty()) {
            return null;
        }
        Set<String> marketCodes = new ArraySet<>();
        for (LannoTro news : this.newsList) {
            marketCodes.add(news.marketCode);
        }
        return marketCodes;
    }

    /**
     * Example: three news items with showWeChat and showMore give [n0, 4, n1, n2, 2]. The footer
     * is appended after the ad is placed, so it stays last, and showMore wins over showNoOptional.
     * Any change here is followed by a full refresh.
     */
    public void setNews(List<LannoTro> news) {
        this.items.clear();
        if (news != null) {
            this.newsList = news;
            this.items.addAll(news);
            if (this.showWeChat) {
                // the ad row goes after the first news entry, or first when there is none
                this.items.add(Math.min(1, this.items.size()), 4);
            }
            if (this.showMore) {
                this.items.add(2);
            } else if (this.showNoOptional) {
                this.items.add(3);
            }
        } else if (this.showWeChat) {
            // items was just cleared, so the ad lands at index 0, and no footer is added when news
            // is null.
            this.items.add(Math.min(1, this.items.size()), 4);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the quotation at once but only schedules the redraw, so many updates in a row cost
     * one refresh.
     */
    public void updateQuotation(Quotation quotation) {
        this.quotations.put(quotation.getMarketCode(), quotation);
        scheduleNotify();
    }

    private boolean notifyScheduled;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the adapter, and the refresh runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is reset before notifying, so an update arriving after this point schedules
            // a new refresh instead of being skipped.
            LannoTroAdapter.this.notifyScheduled = false;
            LannoTroAdapter.this.notifyDataSetChanged();
        }
    };

    // Batches quotation updates into at most one refresh every 250 ms.
    public void scheduleNotify() {
        // Example: updates at 0, 100 and 200 ms post one runnable that fires near 250 ms and shows
        // all three. An update at 300 ms then posts the next refresh.
        if (!this.notifyScheduled) {
            this.notifyScheduled = true;
            this.handler.postDelayed(this.notifyRunnable, 250);
        }
    }

    public void setListener(LannoTroListener listener) {
        this.listener = listener;
    }

    public LannoTro getNews(int position) {
        // Returns null both past the end and for Integer marker rows, which is how callers tell
        // news rows apart.
        Object object = this.items != null && this.items.size() > position ? this.items.get(position) : null;
        if (object instanceof LannoTro) {
            return (LannoTro) object;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Marker rows return their stored Integer: 2 for more, 3 for no-optional and 4 for the
        // WeChat ad.
        if (getNews(position) == null) {
            return ((Integer) this.items.get(position)).intValue();
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1, 2 or 4 gets the no-optional holder, which is how type 3 is
        // served.
        if (viewType == 1) {
            return new LannoTroViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_optional_news, parent, false));
        } else if (viewType == 2) {
            return new MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_more, parent, false));
        } else if (viewType == 4) {
            return new WeChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_copy_wechat_optional_news, parent, false), this.wechatCode, this.adImageUrl);
        } else {
            return new NoOptionalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_no_optional_news, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only news rows are rebound; the other holders are set up entirely in their constructors.
        if (holder instanceof LannoTroViewHolder) {
            LannoTroViewHolder lannoTroViewHolder = (LannoTroViewHolder) holder;
            LannoTro news = getNews(position);
            if (news != null) {
                lannoTroViewHolder.titleView.setText(news.title);
                lannoTroViewHolder.timeView.setText(TimeFormatter.formatTime(news.updateTime));
                // With a footer, the last news item sits at count minus 2 (position 3 of [n0, 4,
                // n1, n2, 2]) and hides line, while line2 is always hidden. Without a footer, a
                // news row in the last position hides line and shows line2. The values 8 and 0 are
                // View.GONE and View.VISIBLE.
                if (this.showMore || this.showNoOptional) {
                    lannoTroViewHolder.lineView.setVisibility(position == getItemCount() - 2 ? 8 : 0);
                    lannoTroViewHolder.line2View.setVisibility(8);
                } else {
                    lannoTroViewHolder.lineView.setVisibility(position == getItemCount() - 1 ? 8 : 0);
                    lannoTroViewHolder.line2View.setVisibility(position == getItemCount() - 1 ? 0 : 8);
                }
                Quotation quotation = this.quotations.get(news.marketCode);
                // With no quotation yet, the name and percent views are cleared until
                // updateQuotation supplies one.
                if (quotation != null) {
                    // The color derived from the percent is used for both the name and the percent
                    // text.
                    int color = QuotationUtils.getUpDownColor(NBApplication.getAppContext(), (float) quotation.upDownPercent);
                    lannoTroViewHolder.nameView.setText(quotation.name);
                    lannoTroViewHolder.nameView.setTextColor(color);
                    lannoTroViewHolder.upDownPercentView.setText(QuotationUtils.formatPercent(quotation.upDownPercent, true, 2));
                    lannoTroViewHolder.upDownPercentView.setTextColor(color);
                } else {
                    // Reset explicitly because a recycled holder would otherwise keep the previous
                    // row's quotation.
                    lannoTroViewHolder.nameView.setText("");
                    lannoTroViewHolder.upDownPercentView.setText("");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * The click listener reads the position at click time instead of capturing it, since the
     * holder is reused for other rows.
     */
    class LannoTroViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.nortevio.silver.R.id.tv_name)
        TextView nameView;
        @BindView(com.nortevio.silver.R.id.tv_up_down_percent)
        TextView upDownPercentView;
        @BindView(com.nortevio.silver.R.id.tv_title)
        TextView titleView;
        @BindView(com.nortevio.silver.R.id.tv_time)
        TextView timeView;
        @BindView(R.id.line)
        View lineView;
        @BindView(R.id.line2)
        View line2View;

        public LannoTroViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (LannoTroAdapter.this.listener != null) {
                        // -1 is RecyclerView.NO_POSITION, returned while the holder's position is
                        // unknown after a data change, so such clicks are dropped.
                        int adapterPosition = LannoTroViewHolder.this.getAdapterPosition();
                        if (adapterPosition != -1) {
                            LannoTro news = LannoTroAdapter.this.getNews(adapterPosition);
                            if (news != null) {
                                LannoTroAdapter.this.listener.onNewsClick(news);
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Footer for type 3. Only its add-optional text is clickable, not the whole row.
     */
    class NoOptionalViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.nortevio.silver.R.id.tv_add_optional)
        public TextView addOptionalView;

        public NoOptionalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.addOptionalView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (LannoTroAdapter.this.listener != null) {
                        LannoTroAdapter.this.listener.onAddOptionalClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Footer for type 2. It needs no view binding, and the whole row is the click target.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (LannoTroAdapter.this.listener != null) {
                        LannoTroAdapter.this.listener.onMoreClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * If either the code or the image URL is empty, the row gets neither a click listener nor an
     * image and shows its layout as inflated.
     */
    class WeChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_optional_news_ad)
        ImageView lannoTroAd;

        public WeChatViewHolder(View itemView, final String wechatCode, String adImageUrl) {
            super(itemView);
            ButterKnife.bind(this, this.itemView);
            if (!TextUtils.isEmpty(wechatCode) && !TextUtils.isEmpty(adImageUrl)) {
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        LannoTroAdapter.WeChatViewHolder.this.dispatchAdClick(wechatCode, view);
                    }
                });
                RequestOptions options = new RequestOptions().a(R.mipmap.ad_placeholder_opt_news).c(R.mipmap.ad_placeholder_opt_news);
                // Glide loads into lannoTroAd using that view's context. The request starts once
                // per holder creation, not on each bind.
                Glide.with(this.lannoTroAd.getContext()).load(adImageUrl).apply(options).into(this.lannoTroAd);
            }
        }

        /**
         * Forwards the code captured when the holder was created; nothing happens without a
         * listener.
         */
        final void dispatchAdClick(String vxCode, View view) {
            if (LannoTroAdapter.this.listener != null) {
                LannoTroAdapter.this.listener.onAdClick(vxCode);
            }
        }
    }
}
