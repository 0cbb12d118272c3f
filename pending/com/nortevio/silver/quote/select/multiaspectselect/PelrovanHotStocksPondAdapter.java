/*
 * Shows a quotation list in a RecyclerView as one head row, one row per quotation and one foot
 * row, and limits how often live price updates redraw it. setQuotations replaces the list, indexes
 * it by market code and redraws at once. updateQuotation copies incoming data into the indexed
 * object and calls scheduleNotify, which posts at most one redraw 100 ms later. That redraw is
 * skipped while refreshEnabled is false, which row touches set here and the owner sets through
 * setRefreshEnabled during scrolls. Skipped changes already live in the objects and appear at the
 * next redraw.
 */
package com.nortevio.silver.quote.select.multiaspectselect;

import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PelrovanHotStocksPondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private; set through setClickListener and read by onItemClick, which does nothing
     * while it is null.
     */
    QuoteClickListener clickListener;
    private List<Quotation> quotations = new ArrayList<>();
    /**
     * Position 0 maps to viewTypeHead, position size+1 to viewTypeFoot and every position between
     * to viewTypeNormal; onCreateViewHolder builds the head layout for any type other than normal
     * or foot.
     */
    private final int viewTypeHead = -1;
    private final int viewTypeNormal = 0;
    private final int viewTypeFoot = 1;
    /**
     * Maps market codes to the very Quotation objects held in quotations, so copying into an entry
     * here changes what its row shows at the next redraw.
     */
    private Map<String, Quotation> quotationsByMarketCode = new HashMap<>();
    /**
     * True from the moment a redraw is posted until notifyRunnable runs, which keeps
     * scheduleNotify from queuing a second post.
     */
    private boolean notifyPending;
    private boolean refreshEnabled = true;
    /**
     * Built with no looper argument, so it uses the looper of the thread that creates the adapter,
     * and notifyRunnable runs there.
     */
    private Handler handler = new Handler();
    // Refreshes the list at most once per delay, and only while the user is not touching or scrolling it
    private Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            notifyPending = false;
            if (refreshEnabled) {
                notifyDataSetChanged();
            }
        }
    };

    public interface QuoteClickListener {
        void onQuoteClick(Quotation quotation);
    }

    private static class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_stock_name)
        TextView stockName;
        @BindView(R.id.tv_stock_id)
        TextView stockCode;
        @BindView(R.id.tv_lastest_quoted_price)
        TextView lastestPrice;
        @BindView(R.id.tv_quoted_price_change)
        TextView priceChange;
        @BindView(R.id.v_bottom_cut_line)
        View cutLine;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Positions are shifted by one for the head row, so the last quotation sits at position
     * quotations.size(). With 3 quotations, only position 3 hides its divider, and INVISIBLE keeps
     * the line's space.
     */
    private void updateCutLine(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder vh = (NormalViewHolder) holder;
        vh.cutLine.setVisibility(position == quotations.size() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * A quotation whose market code is already a key replaces the earlier entry.
     */
    private void indexQuotations() {
        for (Quotation quotation : quotations) {
            quotationsByMarketCode.put(quotation.getMarketCode(), quotation);
        }
    }

    /**
     * Returns the adapter's own list, not a copy; the fragment reads it to build socket
     * subscriptions and its cache.
     */
    public List<Quotation> getQuotations() {
        return quotations;
    }

    /**
     * Only an object already indexed under the same market code is updated in place. An unknown
     * code changes nothing, but a redraw is still scheduled.
     */
    public void updateQuotation(Quotation quotation) {
        Quotation cachedQuote = quotationsByMarketCode.get(quotation.getMarketCode());
        if (cachedQuote != null && quotation != null) {
            cachedQuote.copy(quotation);
        }
        scheduleNotify();
    }

    final void onItemClick(Quotation quote, View view) {
        if (clickListener != null) {
            clickListener.onQuoteClick(quote);
        }
    }

    public void setClickListener(QuoteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stores the caller's list itself, so the caller's later changes to it reach the adapter.
     */
    public void setQuotations(List<Quotation> quotations) {
        this.quotations = quotations;
        indexQuotations();
        notifyDataSetChanged();
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    /**
     * Calls within the 100 ms window fold into the one pending post. For example, ten updates in
     * 50 ms give a single notifyDataSetChanged.
     */
    public void scheduleNotify() {
        if (!notifyPending) {
            notifyPending = true;
            handler.postDelayed(notifyRunnable, 100);
        }
    }

    // One head item and one foot item around the quotations
    @Override
    public int getItemCount() {
        // An empty list still yields 2 items, the head and the foot.
        return quotations.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 quotations, position 0 is the head, positions 1 to 3 are normal rows and position
        // 4 is the foot.
        if (position == 0) {
            return viewTypeHead;
        } else if (position == quotations.size() + 1) {
            return viewTypeFoot;
        } else {
            return viewTypeNormal;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NormalViewHolder) {
            // Subtracts one for the head row, so position 1 shows index 0.
            final Quotation quotation = quotations.get(position - 1);
            ((NormalViewHolder) holder).stockName.setText(quotation.name);
            ((NormalViewHolder) holder).stockCode.setText(quotation.code);
            // Unboxed to a float and formatted with 2 decimals.
            Float value = quotation.now;
            ((NormalViewHolder) holder).lastestPrice.setText(QuotationFormatUtils.formatPrice(value.floatValue(), false, 2));
            // Any non-null state other than NORMAL shows the delist text in gray in place of the
            // change. A null state is handled like NORMAL.
            if (quotation.state != Quotation.STATE.NORMAL && quotation.state != null) {
                ((NormalViewHolder) holder).priceChange.setText(((NormalViewHolder) holder).priceChange.getContext().getResources().getString(R.string.text_optional_stock_delist));
                ((NormalViewHolder) holder).priceChange.setTextColor(((NormalViewHolder) holder).priceChange.getContext().getResources().getColor(R.color.op_s_list_item_gray_text_color));
            } else {
                ((NormalViewHolder) holder).priceChange.setTextColor(QuotationFormatUtils.getPriceChangeColor(NuggetApplication.getInstance(), quotation));
                ((NormalViewHolder) holder).priceChange.setText(QuotationFormatUtils.formatPriceChange(quotation));
            }
            // The lambda captures the quotation bound here, and setting it again on rebind
            // replaces the listener of a recycled row.
            holder.itemView.setOnClickListener(v -> onItemClick(quotation, v));
            // Pause list refreshes while the item is being touched
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // ACTION_DOWN stops refreshes and UP or CANCEL restore them. Returning false
                    // leaves the events to the click listener and to list scrolling.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        refreshEnabled = false;
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                        refreshEnabled = true;
                    return false;
                }
            });
            updateCutLine(holder, position);
        } else if (holder instanceof FootViewHolder) {
            // With no quotations the foot row is made invisible but keeps its space.
            if (quotations.size() == 0) {
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each view type inflates its own layout without attaching it, since the RecyclerView adds
        // the row itself.
        if (viewType == viewTypeNormal) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote_list, parent, false);
            holder = new NormalViewHolder(itemView);
        } else if (viewType == viewTypeFoot) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_stocks_pond_foot, parent, false);
            holder = new FootViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_stocks_pond_head, parent, false);
            holder = new HeadViewHolder(itemView);
        }
        return holder;
    }


}
