/*
 * Lists quotations between a head row and a foot row. getItemViewType gives position 0 type -1
 * (head), position size+1 type 1 (foot), and every other position type 0 (quote).
 * onCreateViewHolder inflates a layout for each type, and onBindViewHolder maps quote rows to
 * quotations.get(position - 1). A quote row shows name, code and price, plus either a colored
 * price change or delisted text in gray. Taps go to the optional listener and then to analytics,
 * and a touch listener keeps touchEnded up to date.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.NBApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class PelrovanHotStocksPondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read without a null check in getItemCount, getItemViewType and onBindViewHolder, so it must
     * be set before the adapter is queried.
     */
    private List<Quotation> quotations;
    /**
     * Set to false on ACTION_DOWN and to true on ACTION_UP or ACTION_CANCEL over any quote row.
     */
    private boolean touchEnded;
    /**
     * May be null; handleItemClick then skips the callback but still tracks the click.
     */
    QuoteClickListener listener;

    public interface QuoteClickListener {
        void onQuoteClick(Quotation quotation);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a quote and 1 is the foot. Any other type, in practice the head's -1, falls
        // through to the head layout.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_optional_quote_list, parent, false);
            return new NormalViewHolder(v);
        } else if (viewType == 1) {
            View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_stocks_pond_foot, parent, false);
            return new FootViewHolder(footView);
        } else {
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_stocks_pond_head, parent, false);
            return new HeadViewHolder(headView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {
            // position 0 is the head row
            final Quotation quotation = quotations.get(position - 1);
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.stockName.setText(quotation.name);
            normalViewHolder.stockCode.setText(quotation.code);
            normalViewHolder.lastestPrice.setText(QuotationFormatUtils.formatNumber(quotation.now, false, 2));
            // A non-null state other than NORMAL shows the delisted text in gray. A null state is
            // treated like NORMAL.
            if (quotation.state != Quotation.STATE.NORMAL && quotation.state != null) {
                normalViewHolder.priceChange.setText(normalViewHolder.priceChange.getContext().getResources().getString(R.string.text_optional_stock_delist));
                normalViewHolder.priceChange.setTextColor(normalViewHolder.priceChange.getContext().getResources().getColor(R.color.op_s_list_item_gray_text_color));
            } else {
                normalViewHolder.priceChange.setTextColor(QuotationFormatUtils.getQuoteColor(NBApplication.getInstance(), quotation));
                normalViewHolder.priceChange.setText(QuotationFormatUtils.formatPriceChange(quotation));
            }
            // Both listeners are set again on every bind so that a recycled row acts on its
            // current quotation.
            holder.itemView.setOnClickListener(view -> handleItemClick(quotation, view));
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touchEnded = false;
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        touchEnded = true;
                    }
                    // Returning false leaves the event unconsumed, so the click listener still
                    // receives the tap.
                    return false;
                }
            });
            updateCutLine(holder, position);
        } else if (holder instanceof FootViewHolder) {

            // INVISIBLE hides the foot for an empty list but keeps its space in the layout.
            if (quotations.size() == 0) {
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The listener runs before the analytics call, so an exception in the listener skips the
     * tracking.
     */
    private void handleItemClick(Quotation quotation, View view) {
        if (listener != null) listener.onQuoteClick(quotation);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 quotations the count is 5: position 0 is the head, positions 1 to 3 are quotes,
        // and position 4 is the foot.
        if (position == 0) {
            return -1;
        } else if (position == (quotations.size() + 1)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows, one head and one foot, so an empty list still has a count of 2.
        return quotations.size() + 2;
    }

    /**
     * The last quote row sits at position quotations.size(), so only that row hides its cut line.
     * With 3 quotations, position 3 gets INVISIBLE.
     */
    private void updateCutLine(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        normalViewHolder.cutLine.setVisibility(position != quotations.size() ? View.VISIBLE : View.INVISIBLE);
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.nortevio.silver.R.id.tv_stock_name)
        TextView stockName;

        @BindView(com.nortevio.silver.R.id.tv_stock_id)
        TextView stockCode;

        @BindView(com.nortevio.silver.R.id.tv_lastest_quoted_price)
        TextView lastestPrice;

        @BindView(com.nortevio.silver.R.id.tv_quoted_price_change)
        TextView priceChange;

        @BindView(R.id.v_bottom_cut_line)
        View cutLine;

        public NormalViewHolder(View itemView) {
            super(itemView);
            // Fills the five annotated fields from itemView before any bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
