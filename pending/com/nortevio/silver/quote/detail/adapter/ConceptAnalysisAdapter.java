/*
 * Shows one row per stock theme: its name, change percent and correlation ratio, plus live quotes
 * for up to two of its stocks. Themes come in by reference through setThemes. Quotes pile up in a
 * map keyed by market code through putQuote, and rows look them up using the comma-separated codes
 * in each theme's stocks string. getLeadingStockCodes lists exactly the codes a row can show.
 * scheduleNotify merges frequent quote updates into one delayed refresh. Clicks go to an
 * OnItemClickListener: the more area reports the theme, and each stock area reports the stored
 * quote for its code.
 */
package com.nortevio.silver.quote.detail.adapter;

import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sina.ggt.httpprovider.data.StockTheme;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import chart.theme2.ChartTheme;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConceptAnalysisAdapter extends RecyclerView.Adapter {

    /**
     * onThemeClick comes from a row's more area; onQuoteClick comes from either stock area, and
     * only when a quote is stored for that code.
     */
    public interface OnItemClickListener {
        void onThemeClick(StockTheme theme);
        void onQuoteClick(Quotation quotation);
    }

    /**
     * May be null, in which case getItemCount is 0 and getTheme returns null for every position.
     */
    private List<StockTheme> themes;
    /**
     * Keyed by market code; putQuote replaces an entry with the same code, and nothing in this
     * class removes entries.
     */
    private Map<String, Quotation> quotes = new HashMap<>();
    private OnItemClickListener listener;

    /**
     * True from the moment a refresh is posted until it runs, so scheduleNotify posts at most one
     * runnable at a time.
     */
    private boolean notifyPending;
    /**
     * A Handler built with no arguments uses the Looper of the thread that constructs the adapter,
     * so the runnable runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
            // The flag is cleared only after notifying, so a scheduleNotify call after this point
            // starts a fresh 250 ms window.
            notifyPending = false;
        }
    };

    /**
     * The divider is hidden on the last row only, using the item count at bind time.
     */
    private void updateLineVisibility(ConceptAnalysisAdapter.ConceptAnalysisViewHolder viewHolder, int position) {
        viewHolder.lineView.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Resets one quote slot to "--" with the neutral colour, so a recycled holder does not keep
     * the previous row's stock or colours.
     */
    private void showEmptyQuote(TextView nameView, TextView priceView, TextView percentView) {
        nameView.setText("--");
        priceView.setText("--");
        priceView.setTextColor(ChartTheme.neutralColor);
        percentView.setText("--");
        percentView.setTextColor(ChartTheme.neutralColor);
    }

    /**
     * Non-static, so its click handlers can read the adapter's listener, quote map and themes.
     */
    class ConceptAnalysisViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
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
            ButterKnife.bind(this, itemView);

            moreContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The position is re-read at click time. NO_POSITION means the holder is no
                    // longer tied to an item, and the click is ignored.
                    if (listener != null) {
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            listener.onThemeClick(getTheme(pos));
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Resolves the first stock code and its quote when the click happens, so it always
            // uses the current quote map; nothing is reported if no quote is stored yet.
            stockContainer1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        StockTheme theme = getTheme(pos);
                        if (theme != null && theme.stocks != null) {
                            // For stocks "A,B" this gives ["A","B"]. An empty string still gives
                            // one empty code, which has no stored quote.
                            String[] stocks = theme.stocks.split(",");
                            if (stocks.length > 0) {
                                Quotation quotation = quotes.get(stocks[0]);
                                if (quotation != null && listener != null) {
                                    listener.onQuoteClick(quotation);
                                }
                            }
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            stockContainer2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        StockTheme theme = getTheme(pos);
                        if (theme != null && theme.stocks != null) {
                            String[] stocks = theme.stocks.split(",");
                            // Needs at least two codes. For stocks "A" the second area does
                            // nothing when tapped.
                            if (stocks.length > 1) {
                                Quotation quotation = quotes.get(stocks[1]);
                                if (quotation != null && listener != null) {
                                    listener.onQuoteClick(quotation);
                                }
                            }
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }

    /**
     * Returns null when themes is null or the position is past the end.
     */
    public StockTheme getTheme(int position) {
        return themes != null && themes.size() > position ? themes.get(position) : null;
    }

    // Batches refresh requests: at most one notifyDataSetChanged per 250 ms.
    public void scheduleNotify() {
        // Calls at 0, 100 and 200 ms produce a single notifyDataSetChanged at about 250 ms; a call
        // at 300 ms then schedules another.
        if (!notifyPending) {
            notifyPending = true;
            handler.postDelayed(notifyRunnable, 250L);
        }
    }

    public void putQuote(Quotation quotation) {
        // The quote is shown only if its market code exactly equals a code in a theme's stocks
        // string, and only after the next refresh.
        quotes.put(quotation.getMarketCode(), quotation);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setThemes(List<StockTheme> themes) {
        // Does not notify; rows change only after scheduleNotify or another notify call.
        this.themes = themes;
    }

    // Collects up to the first two stock codes of every theme.
    public List<String> getLeadingStockCodes() {
        // Returns null, not an empty list, when there are no themes.
        if (themes == null || themes.isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList<>();
        Iterator<StockTheme> iterator = themes.iterator();
        while (iterator.hasNext()) {
            StockTheme theme = iterator.next();
            // A theme with null stocks adds nothing. For themes "A,B,C", "D" and null, the result
            // is [A, B, D].
            String[] stockCodes = theme.stocks == null ? new String[0] : theme.stocks.split(",");
            int index = 0;
            // Capped at two codes, matching the two quote slots in a row.
            while (index < 2 && index < stockCodes.length) {
                result.add(stockCodes[index]);
                index++;
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return themes == null ? 0 : themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter creates only this holder type, so the cast holds for every bound row.
        ConceptAnalysisAdapter.ConceptAnalysisViewHolder viewHolder = (ConceptAnalysisAdapter.ConceptAnalysisViewHolder) holder;
        updateLineVisibility(viewHolder, position);

        StockTheme theme = getTheme(position);
        // The full layout needs both a theme and its stocks string; otherwise the else branch
        // shows the header only.
        if (theme != null && theme.stocks != null) {
            viewHolder.nameView.setText(theme.name);
            viewHolder.namePercentView.setText(QuotationFormatUtils.formatPercent(theme.upDownPercent, false, 2));
            // The colour comes from the theme's change percent, narrowed to float.
            viewHolder.namePercentView.setTextColor(QuotationFormatUtils.getUpDownColor(NuggetApplication.getInstance(), (float) theme.upDownPercent));
            // The ratio is shown with two decimals followed by a percent sign.
            viewHolder.relativeView.setText("相关性:  " + QuotationFormatUtils.formatNumber(theme.ratio, false, 2) + "%");

            String[] stocks = theme.stocks.split(",");
            // Both slots are reset first so that a missing quote or a single code leaves "--"
            // instead of data from a recycled row.
            showEmptyQuote(viewHolder.quoteName1View, viewHolder.quotePrice1View, viewHolder.quotePercent1View);
            showEmptyQuote(viewHolder.quoteName2View, viewHolder.quotePrice2View, viewHolder.quotePercent2View);
            if (stocks.length >= 1) {
                // If no quote is stored yet for a code, that slot keeps the "--" placeholder.
                Quotation quotation1 = quotes.get(stocks[0]);
                if (quotation1 != null) {
                    viewHolder.quoteName1View.setText(quotation1.name);
                    viewHolder.quotePrice1View.setText(QuotationFormatUtils.formatNumber(quotation1.now, false, 2));
                    viewHolder.quotePrice1View.setTextColor(QuotationFormatUtils.getUpDownColor(NuggetApplication.getInstance(), (float) quotation1.upDownPercent));
                    viewHolder.quotePercent1View.setText(QuotationFormatUtils.formatPercent(quotation1.upDownPercent, true, 2));
                    viewHolder.quotePercent1View.setTextColor(QuotationFormatUtils.getUpDownColor(NuggetApplication.getInstance(), (float) quotation1.upDownPercent));
                }

                // The second slot is filled only when the theme lists at least two codes.
                if (stocks.length >= 2) {
                    Quotation quotation2 = quotes.get(stocks[1]);
                    if (quotation2 != null) {
                        viewHolder.quoteName2View.setText(quotation2.name);
                        viewHolder.quotePrice2View.setText(QuotationFormatUtils.formatNumber(quotation2.now, false, 2));
                        viewHolder.quotePrice2View.setTextColor(QuotationFormatUtils.getUpDownColor(NuggetApplication.getInstance(), (float) quotation2.upDownPercent));
                        viewHolder.quotePercent2View.setText(QuotationFormatUtils.formatPercent(quotation2.upDownPercent, true, 2));
                        viewHolder.quotePercent2View.setTextColor(QuotationFormatUtils.getUpDownColor(NuggetApplication.getInstance(), (float) quotation2.upDownPercent));
                    }
                }
            }
        } else {
            // If stocks is null but the theme exists, the header is still filled. If there is no
            // theme at all, the header texts are left as they were.
            if (theme != null) {
                viewHolder.nameView.setText(theme.name);
                viewHolder.namePercentView.setText(QuotationFormatUtils.formatPercent(theme.upDownPercent, false, 2));
                viewHolder.namePercentView.setTextColor(QuotationFormatUtils.getUpDownColor(NuggetApplication.getInstance(), (float) theme.upDownPercent));
                viewHolder.relativeView.setText("相关性:  " + QuotationFormatUtils.formatNumber(theme.ratio, false, 2) + "%");
            }
            // Both slots get the same placeholder text and neutral colour that showEmptyQuote
            // sets.
            viewHolder.quoteName1View.setText("--");
            viewHolder.quotePrice1View.setText("--");
            viewHolder.quotePrice1View.setTextColor(ChartTheme.neutralColor);
            viewHolder.quotePercent1View.setText("--");
            viewHolder.quotePercent1View.setTextColor(ChartTheme.neutralColor);

            viewHolder.quoteName2View.setText("--");
            viewHolder.quotePrice2View.setText("--");
            viewHolder.quotePrice2View.setTextColor(ChartTheme.neutralColor);
            viewHolder.quotePercent2View.setText("--");
            viewHolder.quotePercent2View.setTextColor(ChartTheme.neutralColor);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ConceptAnalysisViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_concept_analysis, parent, false));
    }

}
