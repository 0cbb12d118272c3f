/*
 * Shows a list of stock themes. Each row has the theme's name and change, plus quotes for up to
 * two of its stocks. Themes come in through setThemes and quotes through putQuote, keyed by market
 * code. Neither call notifies the list, so callers follow them with scheduleRefresh, which batches
 * redraws on a Handler. getTopStockCodes gives the codes whose quotes the rows need, and
 * onBindViewHolder and the click handlers look those codes up in quoteMap, showing or sending only
 * quotes that have arrived.
 */
package com.soltetec.newstar.module.quote.detail.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.soltetec.newstar.R;
import app.theme.ThemeProvider;
import com.soltetec.newstar.module.NBApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.httpprovider.data.StockTheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 概念分析界面adapter
 */
public class ConceptAnalysisAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference as given. Null counts as an empty list: zero items, and getTheme returns
     * null.
     */
    private List<StockTheme> themes;
    /**
     * Keyed by Quotation.getMarketCode(), and a later quote for the same code replaces the earlier
     * one. Lookups use the codes split from StockTheme.stocks, so both must use the same code
     * format.
     */
    private Map<String, Quotation> quoteMap = new HashMap<>();
    /**
     * True from a scheduleRefresh call until refreshRunnable runs. While it is set, further
     * requests are dropped instead of posting another runnable.
     */
    private boolean pendingRefresh;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter, and that thread must have a looper.
     */
    private Handler handler = new Handler();
    private ThemeProvider colorSource;
    private OnThemeActionListener clickListener;
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
            // Clearing the flag after notifying lets the next scheduleRefresh post again.
            pendingRefresh = false;
        }
    };

    /**
     * Outside code can only use the ThemeProvider constructor. onBindViewHolder calls colorSource
     * with no null check.
     */
    private ConceptAnalysisAdapter() {
    }


    public ConceptAnalysisAdapter(ThemeProvider colorSource) {
        this.colorSource = colorSource;
    }

    public void setClickListener(OnThemeActionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Merges bursts of requests. For example, calls at 0, 100 and 200 ms post one runnable at 0,
     * which redraws at 250 ms. A call at 300 ms starts a new 250 ms wait.
     */
    public void scheduleRefresh() {
        if (!pendingRefresh) {
            pendingRefresh = true;
            handler.postDelayed(refreshRunnable, 250);
        }
    }

    public void putQuote(Quotation quotation) {
        // Only stores the quote. Rows show it after the next notify, for example through
        // scheduleRefresh.
        quoteMap.put(quotation.getMarketCode(), quotation);
    }

    public void setThemes(List<StockTheme> themes) {
        this.themes = themes;
    }

    /**
     * Returns null, not an empty list, when there are no themes. For each theme it adds at most
     * the first two codes, in order: stocks "A,B,C" gives A and B, "A" gives A, and null gives
     * nothing. Duplicates across themes are kept. An empty stocks string splits into one empty
     * code, which is added.
     */
    public List<String> getTopStockCodes() {
        if (themes == null || themes.isEmpty()) return null;
        List<String> topCodes = new ArrayList<>();
        for (StockTheme theme : themes) {
            //取股票代码部分
            String[] codes = theme.stocks == null ? new String[0] : theme.stocks.split(",");
            for (int j = 0; j < 2 && j < codes.length; j++) {
                topCodes.add(codes[j]);
            }
        }
        return topCodes;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always returns a concept row holder, and viewType is ignored.
        return new ConceptAnalysisViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_concept_analysis, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConceptAnalysisViewHolder viewHolder = (ConceptAnalysisViewHolder) holder;
        // Runs before the null-theme return, so the divider is correct even when no theme exists
        // at this position.
        updateLineVisibility(viewHolder, position);
        StockTheme stockTheme = getTheme(position);
        // Both quote slots start as "--" in the black color; a slot is filled only when its code
        // has a quote.
        viewHolder.quoteName1View.setText("--");
        viewHolder.quotePrice1View.setText("--");
        viewHolder.quotePrice1View.setTextColor(colorSource.getThemeColor(R.color.ggt_stock_black_color));
        viewHolder.quotePercent1View.setText("--");
        viewHolder.quotePercent1View.setTextColor(colorSource.getThemeColor(R.color.ggt_stock_black_color));

        viewHolder.quoteName2View.setText("--");
        viewHolder.quotePrice2View.setText("--");
        viewHolder.quotePrice2View.setTextColor(colorSource.getThemeColor(R.color.ggt_stock_black_color));
        viewHolder.quotePercent2View.setText("--");
        viewHolder.quotePercent2View.setTextColor(colorSource.getThemeColor(R.color.ggt_stock_black_color));
        if (stockTheme == null) {
            return;
        }
        viewHolder.nameView.setText(stockTheme.name);
        viewHolder.namePercentView.setText(QuotationFormatUtils.formatPercent(stockTheme.upDownPercent, false, 2));
        // The color resource comes from getChangeColorRes for the theme's percent change, narrowed
        // to float. It is then resolved through colorSource for the current theme.
        viewHolder.namePercentView.setTextColor(colorSource.getThemeColor(QuotationFormatUtils.getChangeColorRes(NBApplication.getAppContext(), (float) stockTheme.upDownPercent)));
        // Only the first two codes are shown. A code that has no quote in quoteMap yet keeps "--".
        if (stockTheme.stocks == null) {
            return;
        }
        // Split on every bind, so the slots always match the theme now at this position.
        String[] codes = stockTheme.stocks.split(",");
        if (codes.length >= 1) {
            Quotation quotation = quoteMap.get(codes[0]);
            if (quotation != null) {
                viewHolder.quoteName1View.setText(quotation.name);
                viewHolder.quotePrice1View.setText(QuotationFormatUtils.formatPrice(quotation.now, false, 2));
                // The price is colored by the quote's percent change, not by the price itself, so
                // price and percent share one color.
                viewHolder.quotePrice1View.setTextColor(colorSource.getThemeColor(QuotationFormatUtils.getChangeColorRes(NBApplication.getAppContext(), (float) quotation.upDownPercent)));
                viewHolder.quotePercent1View.setText(QuotationFormatUtils.formatPercent(quotation.upDownPercent, true, 2));
                viewHolder.quotePercent1View.setTextColor(colorSource.getThemeColor(QuotationFormatUtils.getChangeColorRes(NBApplication.getAppContext(), (float) quotation.upDownPercent)));
            }
            if (codes.length >= 2) {
                // The second slot is filled independently of the first. If only the second code
                // has a quote, slot one keeps "--" while slot two shows data.
                quotation = quoteMap.get(codes[1]);
                if (quotation != null) {
                    viewHolder.quoteName2View.setText(quotation.name);
                    viewHolder.quotePrice2View.setText(QuotationFormatUtils.formatPrice(quotation.now, false, 2));
                    viewHolder.quotePrice2View.setTextColor(colorSource.getThemeColor(QuotationFormatUtils.getChangeColorRes(NBApplication.getAppContext(), (float) quotation.upDownPercent)));
                    viewHolder.quotePercent2View.setText(QuotationFormatUtils.formatPercent(quotation.upDownPercent, true, 2));
                    viewHolder.quotePercent2View.setTextColor(colorSource.getThemeColor(QuotationFormatUtils.getChangeColorRes(NBApplication.getAppContext(), (float) quotation.upDownPercent)));
                }
            }
        }
    }

    public StockTheme getTheme(int position) {
        // Returns null for positions at or past the end, and when themes is null.
        return themes != null && themes.size() > position ? themes.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return themes == null ? 0 : themes.size();
    }

    private void updateLineVisibility(ConceptAnalysisViewHolder holder, int position) {
        // With 5 themes, only position 4 hides its divider. INVISIBLE keeps the row the same
        // height as the others.
        if (position == getItemCount() - 1) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callbacks for a row's two kinds of tap. A stock slot passes its stored Quotation, and the
     * more area passes the row's theme.
     */
    public interface OnThemeActionListener {
        void onQuoteClick(Quotation quotation);

        void onThemeClick(StockTheme theme);
    }

    /**
     * Inner class, so the click handlers read the adapter's current clickListener, themes and
     * quoteMap.
     */
    class ConceptAnalysisViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.nortevio.silver.R.id.tv_name)
        TextView nameView;
        @BindView(R.id.tv_name_percent)
        TextView namePercentView;
        @BindView(R.id.tv_relative)
        TextView relativeView;
        @BindView(R.id.tv_quote_name1)
        TextView quoteName1View;
        @BindView(R.id.tv_quote_price1)
        TextView quotePrice1View;
        @BindView(R.id.tv_quote_percent1)
        TextView quotePercent1View;
        @BindView(R.id.tv_quote_name2)
        TextView quoteName2View;
        @BindView(R.id.tv_quote_price2)
        TextView quotePrice2View;
        @BindView(R.id.tv_quote_percent2)
        TextView quotePercent2View;
        @BindView(R.id.rl_more_container)
        View moreContainerView;
        @BindView(R.id.line)
        View lineView;
        @BindView(R.id.rl_stock_container1)
        RelativeLayout stockContainer1;
        @BindView(R.id.rl_stock_container2)
        RelativeLayout stockContainer2;

        public ConceptAnalysisViewHolder(View itemView) {
            super(itemView);
            // Must run before the listener setup below, because the view fields are null until
            // bound.
            ButterKnife.bind(this, itemView);
            moreContainerView.setOnClickListener(v -> onMoreClick(v));
            stockContainer1.setOnClickListener(v -> onStockOneClick(v));
            stockContainer2.setOnClickListener(v -> onStockTwoClick(v));
        }

        private void onMoreClick(View view) {
            if (clickListener != null) {
                // RecyclerView.NO_POSITION is returned while the item is removed or
                // the data changed before the next layout.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // getTheme returns null if the list no longer reaches this position, and that
                    // null is passed on to the listener.
                    clickListener.onThemeClick(getTheme(position));
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void onStockOneClick(View v) {
            // The quote is looked up at click time, so a quote that arrived after the last bind is
            // still sent. If there is no quote yet, nothing is sent, but the click is still
            // tracked.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                StockTheme stockTheme = getTheme(position);
                if (stockTheme != null && stockTheme.stocks != null) {
                    String[] codes = stockTheme.stocks.split(",");
                    if (codes.length > 0) {
                        Quotation quotation = quoteMap.get(codes[0]);
                        if (quotation != null) {
                            clickListener.onQuoteClick(quotation);
                        }
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        private void onStockTwoClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                StockTheme stockTheme = getTheme(position);
                if (stockTheme != null && stockTheme.stocks != null) {
                    String[] codes = stockTheme.stocks.split(",");
                    if (codes.length > 1) {
                        // Uses the second code. A theme with fewer than two codes never sends a
                        // quote from this slot.
                        Quotation quotation = quoteMap.get(codes[1]);
                        if (quotation != null) {
                            clickListener.onQuoteClick(quotation);
                        }
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
