/*
 * Shows a list of quotations as rows with price, change percent, inflow amount and inflow share,
 * plus a button that adds the stock to the user's optional groups. setItems replaces the list and
 * triggers a full rebind. onBindViewHolder fills each row, then wires the row click and the add
 * button, which call back through ContentListener. A non-empty list gets one footer row after the
 * last item, drawn with the empty frame shown and with no click handling. Adding a stock goes
 * through OptionalManager and then rebinds every row, so each button shows its new group
 * membership.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ToastUtil;
import app.util2.StockUtils;
import butterknife.BindView;
import butterknife.ButterKnife;

import chart.util2.DecimalUtils;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import theme.ChartTheme;

import format.NumberFormatUtil;

public class PelrovanContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds its own copy of the references passed to setItems, but the Quotation objects are
     * shared, and onAddButtonClick edits their market and exchange.
     */
    public List<Quotation> items = new ArrayList<>();
    public ContentListener listener;

    @Override
    public int getItemCount() {
        // A non-empty list gets one extra trailing slot for the empty footer
        if (items.size() == 0) {
            return items.size();
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            // A position equal to items.size() is the footer slot, which exists only when
            // getItemCount added it for a non-empty list. Both listeners are cleared so a recycled
            // row keeps no stale handlers.
            if (position == items.size()) {
                ((ContentViewHolder) holder).empty.setVisibility(View.VISIBLE);
                ((ContentViewHolder) holder).content.setVisibility(View.INVISIBLE);
                bindItemClick((ContentViewHolder) holder, null);
                bindStateButton((ContentViewHolder) holder, null);
            } else {
                ((ContentViewHolder) holder).empty.setVisibility(View.INVISIBLE);
                ((ContentViewHolder) holder).content.setVisibility(View.VISIBLE);
                Quotation quotation = getItem(position);
                // getItem yields null for positions out of range, so a null quotation falls back
                // to the placeholder dashes below.
                if (quotation != null) {
                    Float now = quotation.now;
                    ((ContentViewHolder) holder).currentPrice.setText(NumberFormatUtil.formatPrice(now, false, 2));
                    ((ContentViewHolder) holder).currentPrice.setTextColor(NumberFormatUtil.getQuotationColor(NBApplication.getInstance(), quotation));
                    // A null state counts as normal trading. Any other state shows the delist text
                    // in gray in place of the percent.
                    if (quotation.state == Quotation.STATE.NORMAL || quotation.state == null) {
                        ((ContentViewHolder) holder).upDownPercent.setText(NumberFormatUtil.formatUpDownPercent(quotation));
                        ((ContentViewHolder) holder).upDownPercent.setTextColor(NumberFormatUtil.getQuotationColor(NBApplication.getInstance(), quotation));
                    } else {
                        ((ContentViewHolder) holder).upDownPercent.setText(((ContentViewHolder) holder).upDownPercent.getContext().getResources().getString(R.string.text_optional_stock_delist));
                        ((ContentViewHolder) holder).upDownPercent.setTextColor(((ContentViewHolder) holder).itemView.getContext().getResources().getColor(R.color.op_s_list_item_gray_text_color));
                    }
                    // je is a numeric string. When present, its sign picks the change color and
                    // formatInflow scales it to a unit.
                    if (!TextUtils.isEmpty(quotation.je)) {
                        ((ContentViewHolder) holder).inflow.setText(formatInflow(quotation.je));
                        ((ContentViewHolder) holder).inflow.setTextColor(NumberFormatUtil.getChangeColor(holder.itemView.getContext(), Float.valueOf(quotation.je)));
                    } else {
                        ((ContentViewHolder) holder).inflow.setText("--");
                        ((ContentViewHolder) holder).inflow.setTextColor(ChartTheme.current.baseTheme.textSecondary);
                    }
                    // jzb is a fraction, so 0.125 becomes 12.5 before percent formatting, and the
                    // leading plus sign from formatPercent is stripped.
                    if (!TextUtils.isEmpty(quotation.jzb)) {
                        ((ContentViewHolder) holder).inflowProportion.setText(NumberFormatUtil.formatPercent(100 * Double.valueOf(quotation.jzb), false, 2).replace("+", ""));
                    } else {
                        ((ContentViewHolder) holder).inflowProportion.setText("--");
                    }
                } else {
                    ((ContentViewHolder) holder).currentPrice.setText("--");
                    ((ContentViewHolder) holder).currentPrice.setTextColor(ChartTheme.current.baseTheme.textSecondary);
                    ((ContentViewHolder) holder).upDownPercent.setText("--");
                    ((ContentViewHolder) holder).upDownPercent.setTextColor(ChartTheme.current.baseTheme.textSecondary);
                    ((ContentViewHolder) holder).inflow.setText("--");
                    ((ContentViewHolder) holder).inflow.setTextColor(ChartTheme.current.baseTheme.textSecondary);
                    ((ContentViewHolder) holder).inflowProportion.setText("--");
                }
                // Placeholder rows also get the null-safe bindings, which clear the row click and
                // reset the button.
                bindItemClick((ContentViewHolder) holder, quotation);
                bindStateButton((ContentViewHolder) holder, quotation);
            }
        }
    }

    /**
     * Values of at least 10^8 in magnitude are shown in units of 10^8 with two decimals, and
     * smaller ones in units of 10^4 with none. For example, 350000000 gives 3.5 at scale 2
     * followed by 亿, and 56780000 gives 5678 followed by 万. A non-numeric string makes
     * Double.valueOf throw.
     */
    public final String formatInflow(String jeText) {
        double value = Double.valueOf(jeText);
        if (value / 10000 >= 10000 || value / 10000 <= -10000) {
            return DecimalUtils.formatScale(Double.valueOf(jeText) / (double) 100000000, 2) + "亿";
        } else {
            return DecimalUtils.formatScale(Double.valueOf(jeText) / (double) 10000, 0) + "万";
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, including the footer, uses this one layout, and onBindViewHolder switches
        // between the empty and content frames by position.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_stocks_pond_detail, parent, false);
        return new ContentViewHolder(view);
    }

    /**
     * Bounds-checked lookup that returns null outside 0 to items.size() - 1, which covers the
     * footer position.
     */
    public final Quotation getItem(int position) {
        if (position < items.size() && position >= 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public void setListener(ContentListener listener) {
        this.listener = listener;
    }

    /**
     * The list is cleared before adding, so an empty list leaves the adapter with no rows and no
     * footer. notifyDataSetChanged then rebinds every row.
     */
    public void setItems(List<Quotation> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * A null item removes the click listener, so recycled footer or placeholder rows do not open a
     * stale quotation.
     */
    public final void bindItemClick(ContentViewHolder holder, Quotation item) {
        if (item != null) {
            holder.itemView.setOnClickListener(v -> onItemViewClick(item, v));
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * For a null item the button is unselected and its add text is overwritten with dashes.
     * Otherwise its state comes from whether the lower-cased market code is in any optional group.
     */
    public final void bindStateButton(ContentViewHolder holder, Quotation item) {
        AppCompatCheckedTextView button = holder.state;
        if (item == null) {
            setAddState(button, false);
            button.setText("--");
            button.setOnClickListener(null);
        } else {
            setAddState(button, OptionalManager.isCodeInGroups(item.getMarketCode().toLowerCase()));
            button.setOnClickListener(v -> onAddButtonClick(item, holder, v));
        }
    }

    public final void setAddState(AppCompatCheckedTextView textView, boolean isAdded) {
        Resources resources = textView.getResources();
        String image = resources.getString(R.string.text_add);
        String imageChecked = resources.getString(R.string.text_added);
        textView.setSelected(isAdded);
        textView.setText(isAdded ? imageChecked : image);
    }

    @SensorsDataInstrumented
    private void onItemViewClick(Quotation item, View v) {
        if (listener != null) {
            listener.onItemClick(item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAddButtonClick(Quotation item, ContentViewHolder holder, View v) {
        // A stock not yet in any group is added unless OptionalManager reports no room; in that
        // case a toast is shown and nothing changes. For a stock already added, the button behaves
        // like a row click.
        if (!OptionalManager.isCodeInGroups(item.getMarketCode().toLowerCase())) {
            if (!OptionalManager.canAddMoreStocks()) {
                ToastUtil.showToast(NBApplication.getInstance().getResources().getString(R.string.add_stock_failed));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The market is upper-cased on the shared quotation and, for SH or SZ, the exchange is
            // set to SHA or SZA before StockUtils.fromQuotation converts it.
            if (!TextUtils.isEmpty(item.market)) {
                item.market = item.market.toUpperCase();
                if ("SH".equals(item.market)) {
                    item.exchange = "SHA";
                }
                if ("SZ".equals(item.market)) {
                    item.exchange = "SZA";
                }
            }
            OptionalManager.addStock(holder.itemView.getContext(), StockUtils.fromQuotation(item));
            if (listener != null) {
                listener.onStockAdded(item);
            }
            // Rows read group membership only at bind time in bindStateButton, so a full rebind is
            // needed for the buttons to change.
            notifyDataSetChanged();
        } else {
            // performClick runs the row listener from bindItemClick, which forwards the quotation
            // to onItemClick.
            holder.itemView.performClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The field names must match the generated binding class, which fills them during
     * ButterKnife.bind in the constructor.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_current_price)
        public TextView currentPrice;
        @BindView(R.id.tv_up_down_percent)
        public TextView upDownPercent;
        @BindView(R.id.tv_state)
        public AppCompatCheckedTextView state;
        @BindView(R.id.tv_inflow)
        public TextView inflow;
        @BindView(R.id.tv_inflow_proportion)
        public TextView inflowProportion;
        @BindView(R.id.ll_content)
        public LinearLayout content;
        @BindView(R.id.fl_empty)
        public FrameLayout empty;


        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onStockAdded fires after a successful add from the row button. onItemClick fires on row taps
     * and on button taps for a stock already added.
     */
    public interface ContentListener {

        void onStockAdded(Quotation quotation);

        void onItemClick(Quotation quotation);
    }
}
