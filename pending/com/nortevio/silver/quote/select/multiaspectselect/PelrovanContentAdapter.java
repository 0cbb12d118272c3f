/*
 * Lists quotations as rows showing price, change percent, inflow amount, inflow proportion and an
 * add button, followed by one footer row whenever the list is not empty. setQuotations replaces
 * the data, and onBindViewHolder decides by position between the footer and a data row, fills the
 * texts and colours, and then binds the row click and the add button. Row clicks go to the
 * listener. The add button adds the quote to OptionalStockManager when it has room and redraws
 * every row; if the quote is already added, the button behaves like a tap on the row. Footer and
 * data rows share one layout and one holder type.
 */
package com.nortevio.silver.quote.select.multiaspectselect;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.optional.manager.OptionalStockManager;
import com.nortevio.silver.util.ToastUtils;
import com.nortevio.stock.chart.theme.ChartTheme;
import format.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class PelrovanContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setQuotations copies entries in with addAll, so later changes to the
     * caller's list are not seen.
     */
    List<Quotation> quotations = new ArrayList<>();
    /**
     * May stay null; every callback checks it before use.
     */
    QuotationActionListener listener;

    public interface QuotationActionListener {
        void onItemClick(Quotation quotation);
        void onOptionalAdded(Quotation quotation);
    }

    public void setListener(QuotationActionListener listener) {
        this.listener = listener;
    }

    /**
     * Clear then addAll replaces the whole list, and the full notify rebinds every visible row,
     * including the footer.
     */
    public void setQuotations(List<Quotation> quotations) {
        this.quotations.clear();
        this.quotations.addAll(quotations);
        notifyDataSetChanged();
    }

    // one extra trailing row for the footer when there is data
    @Override
    public int getItemCount() {
        // With 5 quotations this returns 6, and position 5 becomes the footer; an empty list shows
        // no footer.
        return quotations.size() == 0 ? quotations.size() : quotations.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            // The footer makes content INVISIBLE rather than GONE, so it keeps its size. Clearing
            // both listeners stops a recycled row from keeping an old quote's handlers.
            if (position == quotations.size()) {
                ((ContentViewHolder) holder).empty.setVisibility(View.VISIBLE);
                ((ContentViewHolder) holder).content.setVisibility(View.INVISIBLE);
                bindClick((ContentViewHolder) holder, null);
                bindStateButton((ContentViewHolder) holder, null);
            } else {
                ((ContentViewHolder) holder).empty.setVisibility(View.INVISIBLE);
                ((ContentViewHolder) holder).content.setVisibility(View.VISIBLE);
                // getQuotation returns null outside the list's bounds, and the else branch below
                // fills every column with dashes.
                Quotation quotation = getQuotation(position);
                if (quotation != null) {
                    Float nowPriceF = quotation.now;
                    String nowPrice = QuotationFormatUtils.formatNumber(nowPriceF, false, 2);
                    ((ContentViewHolder) holder).currentPrice.setText(nowPrice);
                    ((ContentViewHolder) holder).currentPrice.setTextColor(QuotationFormatUtils.getQuotationColor(NuggetApplication.getInstance(), quotation));
                    // Any state other than NORMAL shows the delisted text in gray; a null state
                    // falls through to the normal change-percent display.
                    if (quotation.state != Quotation.STATE.NORMAL && quotation.state != null) {
                        ((ContentViewHolder) holder).upDownPercent.setText(((ContentViewHolder) holder).upDownPercent.getContext().getResources().getString(R.string.text_optional_stock_delist));
                        ((ContentViewHolder) holder).upDownPercent.setTextColor(((ContentViewHolder) holder).itemView.getContext().getResources().getColor(R.color.op_s_list_item_gray_text_color));
                    } else {
                        ((ContentViewHolder) holder).upDownPercent.setText(QuotationFormatUtils.formatUpDownPercent(quotation));
                        int textColor = QuotationFormatUtils.getQuotationColor(NuggetApplication.getInstance(), quotation);
                        ((ContentViewHolder) holder).upDownPercent.setTextColor(textColor);
                    }

                    // je is a numeric string; its text comes from formatAmount and its colour from
                    // the sign of the same value.
                    if (!TextUtils.isEmpty(quotation.je)) {
                        ((ContentViewHolder) holder).inflow.setText(formatAmount(quotation.je));
                        ((ContentViewHolder) holder).inflow.setTextColor(QuotationFormatUtils.getUpDownColor(holder.itemView.getContext(),Float.valueOf(quotation.je)));
                    } else {
                        ((ContentViewHolder) holder).inflow.setText("--");
                        ((ContentViewHolder) holder).inflow.setTextColor(ChartTheme.instance.quoteColors.flatColor);
                    }

                    if(!TextUtils.isEmpty(quotation.jzb)) {
                        // jzb is scaled by 100, so "0.1234" becomes 12.34 and is shown to 2
                        // decimals. Any "+" is stripped, so positive values show bare while
                        // negative ones keep their minus; no percent sign is added.
                        double jzb = Double.valueOf(quotation.jzb) * 100;
                        ((ContentViewHolder) holder).inflowProportion.setText(QuotationFormatUtils.formatSignedNumber(jzb,false,2).replace("+", ""));
                    } else {
                        ((ContentViewHolder) holder).inflowProportion.setText("--");
                    }
                } else {
                    ((ContentViewHolder) holder).currentPrice.setText("--");
                    ((ContentViewHolder) holder).currentPrice.setTextColor(ChartTheme.instance.quoteColors.flatColor);
                    ((ContentViewHolder) holder).upDownPercent.setText("--");
                    ((ContentViewHolder) holder).upDownPercent.setTextColor(ChartTheme.instance.quoteColors.flatColor);
                    ((ContentViewHolder) holder).inflow.setText("--");
                    ((ContentViewHolder) holder).inflow.setTextColor(ChartTheme.instance.quoteColors.flatColor);
                    ((ContentViewHolder) holder).inflowProportion.setText("--");
                }

                // Called for a null quotation too, which clears both listeners.
                bindClick((ContentViewHolder) holder, quotation);
                bindStateButton(((ContentViewHolder) holder), quotation);

            }
        }
    }

    /**
     * A null quotation removes the row's click listener, so a recycled row never reports a stale
     * quote.
     */
    private void bindClick(ContentViewHolder holder, final Quotation quotation) {
        if (quotation != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(quotation, v);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    private void bindStateButton(final ContentViewHolder holder, final Quotation quotation) {
        TextView stateBtn = holder.state;

        if (quotation == null) {
            stateBtn.setSelected(false);
            stateBtn.setText("--");
            stateBtn.setOnClickListener(null);
        } else {
            // Selection and label are both decided by whether OptionalStockManager already holds
            // the quote.
            stateBtn.setSelected(OptionalStockManager.contains(quotation));
            stateBtn.setText(OptionalStockManager.contains(quotation) ?
                    holder.itemView.getContext().getResources().getString(R.string.text_added)
                    : holder.itemView.getContext().getResources().getString(R.string.text_add));

            stateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddClick(quotation, holder, v);
                }
            });
        }
    }

    private Quotation getQuotation(int position) {
        // Returns null for a negative position and for any position at or past the end, including
        // the footer.
        return position < quotations.size() && position >= 0 ? quotations.get(position) : null;
    }

    /**
     * Forwards the quote to the listener if one is set; the view argument is not used.
     */
    final void onItemClick(Quotation position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    final void onAddClick(Quotation quotation, ContentViewHolder holder, View view) {
        // A quote that is not yet added is rejected with a toast when canAdd is false. Otherwise
        // it is added, the listener is told, and every row redraws so each button re-reads its
        // state. A quote already added instead fires the row's own click listener, which reaches
        // onItemClick.
        if (!OptionalStockManager.contains(quotation)) {
            if (!OptionalStockManager.canAdd()) {
                ToastUtils.showToast(NuggetApplication.getInstance().getResources().getString(R.string.add_stock_failed));
            } else {
                OptionalStockManager.add(quotation);
                if (listener != null) {
                    listener.onOptionalAdded(quotation);
                }
                notifyDataSetChanged();
            }
        }else {
            holder.itemView.performClick();
        }
    }

    private String formatAmount(String totalAmount) {
        // Values of 100,000,000 or more in magnitude are divided by 100,000,000, shown to 2
        // decimals and suffixed 亿. Anything smaller is divided by 10,000, shown with 0 decimals
        // and suffixed 万. For example, "250000000" gives 25000, which is at least 10000, so 2.5 is
        // formatted to 2 decimals; "-35000" gives -3.5, formatted with 0 decimals.
        double totalMvd = Double.valueOf(totalAmount) / 10000;
        if (totalMvd >= 10000 || totalMvd <= -10000) {
            double yiMoney = Double.valueOf(totalAmount) / 100000000;
            return NumberFormatUtils.format(yiMoney, 2) + "亿";
        }
        return NumberFormatUtils.format(totalMvd, 0) + "万";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; the footer uses the same layout and relies on toggling the empty
        // frame.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_stocks_pond_detail, parent, false);
        return new ContentViewHolder(root);
    }

    /**
     * The constructor binds the annotated fields against the row's root view, so they are set
     * before any bind call.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_current_price)
        TextView currentPrice;
        @BindView(R.id.tv_up_down_percent)
        TextView upDownPercent;
        @BindView(R.id.tv_state)
        TextView state;
        @BindView(R.id.tv_inflow)
        TextView inflow;
        @BindView(R.id.tv_inflow_proportion)
        TextView inflowProportion;
        @BindView(R.id.ll_content)
        LinearLayout content;
        @BindView(R.id.fl_empty)
        FrameLayout empty;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
