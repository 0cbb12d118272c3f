/*
 * Feeds a RecyclerView with news entries tied to market codes, optionally followed by one footer
 * row. Each entry row shows its title and time plus the cached quotation name, percent change and
 * price. setNews rebuilds the row list from the current showMore and showNoOptional flags, so
 * those setters must be called before setNews to take effect. Quotation updates are cached by
 * market code and coalesced into one full refresh through a Handler. Clicks on rows and footers
 * are forwarded to the OnLannoTroListener when one is set.
 */
package com.nortevio.silver.news;

import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sina.ggt.httpprovider.data.LannoTro;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.util.DateFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class LannoTroAdapter extends RecyclerView.Adapter {

    public interface OnLannoTroListener {
        void onNewsClick(LannoTro lannoTro);

        void onMoreClick();

        void onAddOptionalClick();
    }

    /**
     * Rows in display order: LannoTro entries, then at most one Integer marker. The marker is
     * its own view type: 2 for the "more" footer, 3 for the no-optional footer.
     */
    private List items = new ArrayList();

    // data
    private List<LannoTro> newsList;
    /**
     * Keyed by market code. Entries are only added or replaced, never removed, so a row keeps the
     * last quotation received for its code.
     */
    private HashMap<String, Quotation> quotations = new HashMap<>();

    // state
    private boolean showMore = false;
    /**
     * When both flags are set and news exists, setNews adds only the more footer. With no news,
     * only the no-optional footer can appear.
     */
    private boolean showNoOptional = false;

    // event
    private OnLannoTroListener listener;

    // for refresh
    private Handler handler = new Handler();
    /**
     * True while a refresh is posted but has not run yet, so scheduleRefresh does not post twice.
     */
    private boolean refreshPending;

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before notifying, so an update arriving after this point
            // schedules a fresh refresh.
            refreshPending = false;
            notifyDataSetChanged();
        }
    };

    // ---------
    // Listener
    // ---------
    public void setListener(OnLannoTroListener listener) {
        this.listener = listener;
    }

    // ---------
    // Data
    // ---------
    public void setNews(List<LannoTro> newsList) {
        // For example, three entries with showMore give rows [n1, n2, n3, 2]. An empty or null
        // list with showNoOptional gives [3]. An empty list with neither flag gives no rows.
        items.clear();
        if (newsList != null && !newsList.isEmpty()) {
            this.newsList = newsList;
            items.addAll(newsList);
            if (showMore) {
                items.add(2);
            } else if (showNoOptional) {
                items.add(3);
            }
        } else if (showNoOptional) {
            items.add(3);
        }
        notifyDataSetChanged();
    }

    public void updateQuotation(Quotation quotation) {
        // Repeated updates for one code overwrite the cached entry. Rows redraw only when the
        // pending refresh runs.
        quotations.put(quotation.getMarketCode(), quotation);
        scheduleRefresh();
    }

    // ---------
    // States
    // ---------
    /**
     * 添加尾巴 -- 查看更多
     */
    public void setShowMore(boolean showMore) {
        // This only stores the flag; the rows change on the next setNews call.
        this.showMore = showMore;
    }

    public void setShowNoOptional(boolean showNoOptional) {
        // Like showMore, this takes effect only when setNews next rebuilds the rows.
        this.showNoOptional = showNoOptional;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public LannoTro getNews(int position) {
        // Positions past the end and footer markers both yield null instead of throwing.
        Object item = items != null && items.size() > position ? items.get(position) : null;
        return item instanceof LannoTro ? (LannoTro) item : null;
    }

    @Override
    public int getItemViewType(int position) {
        // A row without a news entry unboxes its marker as the type, so a position past the end
        // would throw here.
        int viewType = 1;
        LannoTro news = getNews(position);
        if (news == null) {
            viewType = (int) items.get(position);
        }
        return viewType;
    }

    public Set<String> getMarketCodes() {
        if (newsList != null && !newsList.isEmpty()) {
            // Returns null rather than an empty set when there is no news. Entries sharing a
            // market code collapse into one element.
            Set<String> marketCodes = new androidx.collection.ArraySet<>();
            for (LannoTro news : newsList) {
                marketCodes.add(news.marketCode);
            }
            return marketCodes;
        }
        return null;
    }

    // Batches quotation updates into a single refresh every 250 ms
    public void scheduleRefresh() {
        // For example, updates at 0, 100 and 200 ms post a single runnable at 0 ms, which redraws
        // at 250 ms with all three quotations cached.
        if (!refreshPending) {
            refreshPending = true;
            handler.postDelayed(refreshRunnable, 250);
        }
    }

    class LannoTroViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView titleView;
        @BindView(R.id.tv_name)
        TextView nameView;
        @BindView(R.id.tv_up_down_percent)
        TextView upDownPercentView;
        @BindView(R.id.tv_time)
        TextView timeView;
        @BindView(R.id.line)
        View lineView;
        @BindView(R.id.line2)
        View line2View;
        @BindView(R.id.tv_price)
        TextView priceView;

        public LannoTroViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time because the holder may now show
                        // another row. A null from getNews is ignored.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            LannoTro news = getNews(position);
                            if (news != null) {
                                listener.onNewsClick(news);
                            }
                        }
                    }
                }
            });
        }
    }

    class NoOptionalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_add_optional)
        public TextView addOptionalView;

        public NoOptionalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            addOptionalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddOptionalClick();
                    }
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
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only news rows need binding here. Footer holders carry no per-row data and set their
        // listeners in their constructors.
        if (holder instanceof LannoTroViewHolder) {
            LannoTroViewHolder vh = (LannoTroViewHolder) holder;
            LannoTro news = getNews(position);
            if (news != null) {
                vh.titleView.setText(news.title);
                vh.timeView.setText(DateFormatter.formatUpdateTime(news.updateTime));

                // With a footer, the last entry sits at count - 2 and hides its divider. Without
                // one, the last entry at count - 1 swaps lineView for line2View. For example, 3
                // entries plus a footer give a count of 4, and row 2 hides lineView.
                if (showMore || showNoOptional) {
                    vh.lineView.setVisibility(position == getItemCount() - 2 ? View.GONE : View.VISIBLE);
                    vh.line2View.setVisibility(View.GONE);
                } else {
                    vh.lineView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                    vh.line2View.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
                }

                Quotation quotation = quotations.get(news.marketCode);
                // With no cached quotation, the name, percent and price views are cleared.
                if (quotation != null) {
                    // One up/down color is computed from the percent change and applied to the
                    // name, the percent and the price alike.
                    int colorId = QuotationFormatUtils.getUpDownColor(NuggetApplication.getInstance().getApplicationContext(), (float) quotation.upDownPercent);
                    vh.nameView.setText(quotation.name);
                    vh.nameView.setTextColor(colorId);
                    vh.upDownPercentView.setText(QuotationFormatUtils.formatPercent(quotation.upDownPercent, true, 2));
                    vh.upDownPercentView.setTextColor(colorId);
                    float now = quotation.now;
                    vh.priceView.setText(QuotationFormatUtils.formatPrice(now, false, 2));
                    vh.priceView.setTextColor(colorId);
                } else {
                    vh.nameView.setText("");
                    vh.upDownPercentView.setText("");
                    vh.priceView.setText("");
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than 1 or 2 falls through to the no-optional footer, which covers marker
        // 3.
        if (viewType == 1) {
            holder = new LannoTroViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_optional_news, parent, false));
        } else if (viewType == 2) {
            holder = new MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_more, parent, false));
        } else {
            holder = new NoOptionalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_no_optional_news, parent, false));
        }
        return holder;
    }
}
