/*
 * RecyclerView adapter for watch-list rows. It keeps its own list of quotations, fills each row
 * with name, code, price and change, and reports row clicks by position to an ItemClickListener.
 * setQuotations replaces the whole list and redraws it, except while a finger is down on a row:
 * then the redraw is skipped so rows do not shift under the touch. Top rows get their own
 * background, and the last row hides its divider.
 */
package com.nortevio.silver.quote.optional.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import java.util.List;

public class OpticalStockListAdapter extends RecyclerView.Adapter<OpticalStockListAdapter.OpticalStockItemViewHolder> {
    /**
     * Cleared on ACTION_DOWN over any row and set again on UP or CANCEL; while it is false,
     * setQuotations still replaces the data but sends no notify, so the screen shows old rows
     * until a later notify.
     */
    private boolean updatesEnabled = true;
    /**
     * Owned list: setQuotations copies the elements in, so later changes to the caller's list do
     * not reach the adapter.
     */
    private List<Quotation> quotes = new ArrayList<>();
    ItemClickListener itemClickListener;

    public interface ItemClickListener{
        void onItemClick(int position);
    }
    /**
     * Example: with 5 rows, positions 0 to 3 show the divider and position 4 hides it; INVISIBLE
     * keeps the row height unchanged.
     */
    private void updateCutLine(OpticalStockItemViewHolder holder, final int position) {
        if (position != (quotes.size() - 1)) {
            holder.cutLine.setVisibility(View.VISIBLE);
        } else {
            holder.cutLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns null instead of throwing for an index outside 0 to size-1, such as a stale click
     * position after the list shrank.
     */
    public Quotation getItem(int position) {
        if (position < quotes.size() && position >= 0)
            return quotes.get(position);
        return null;
    }

    @Override
    public OpticalStockItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OpticalStockItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    public OpticalStockItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote_list, parent, false);
        return new OpticalStockItemViewHolder(itemView);
    }

    public void bindItemViewHolder(OpticalStockItemViewHolder holder, final int position) {
        // A null item leaves a recycled row showing whatever it was last bound to.
        Quotation quotation = getItem(position);
        if (quotation != null) {
            holder.stockName.setText(quotation.name);
            holder.stockId.setText(quotation.code);
            Float price = quotation.now;
            holder.lastedQuotedPriced.setText(QuotationFormatUtils.formatPrice(price, false, 2));

            // A null state is treated like NORMAL and shows the coloured change; any other state
            // shows the text_optional_stock_delist string in the gray list colour.
            if (quotation.state == Quotation.STATE.NORMAL || quotation.state == null) {
                holder.raiseDownsData.setTextColor(QuotationFormatUtils.getRaiseDownColor(NuggetApplication.getInstance(), quotation));
                holder.raiseDownsData.setText(QuotationFormatUtils.formatRaiseDown(quotation));
            } else {
                holder.raiseDownsData.setText(holder.raiseDownsData.getContext().getResources().getString(R.string.text_optional_stock_delist));
                holder.raiseDownsData.setTextColor(holder.raiseDownsData.getContext().getResources().getColor(R.color.op_s_list_item_gray_text_color));
            }
            // Both branches set a background, so a recycled row never keeps the top-row drawable
            // from an earlier binding.
            if(quotation.isTop){
                holder.container.setBackgroundDrawable(holder.container.getResources().getDrawable(R.drawable.bg_stock_list_top_item));
            }else{
                holder.container.setBackgroundDrawable(holder.container.getResources().getDrawable(R.drawable.bg_previous_item));
            }
            // Replaced on each bind. It returns false so that the touch still reaches the row's
            // click listener; its only effect is to toggle updatesEnabled.
            holder.container.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // 当触屏点击按下的时候关闭更新数据
                    updatesEnabled = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // 当触屏抬起或者取消的时候开启更新数据
                    updatesEnabled = true;
                }
                return false;
            });
            updateCutLine(holder, position);
        }
    }

    public void setItemClickListener(ItemClickListener listener){
        itemClickListener = listener;
    }

    /**
     * quotations must not be null, since ArrayList.addAll throws on null.
     */
    public void setQuotations(List<Quotation> quotations) {
        quotes.clear();
        quotes.addAll(quotations);
        if (updatesEnabled) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    /**
     * Inner (non-static) so that clicks can read the adapter's itemClickListener.
     */
    public class OpticalStockItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_stock_name)
        TextView stockName;
        @BindView(R.id.tv_stock_id)
        TextView stockId;
        @BindView(R.id.tv_lastest_quoted_price)
        TextView lastedQuotedPriced;
        @BindView(R.id.tv_quoted_price_change)
        TextView raiseDownsData;
        @BindView(R.id.cl_container)
        ConstraintLayout container;
        @BindView(R.id.v_bottom_cut_line)
        View cutLine;

        OpticalStockItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onClick);
        }

        final void onClick(View view) {
            // getAdapterPosition returns NO_POSITION for a row that is being removed or is not yet
            // laid out, so those clicks are ignored, as are clicks when no listener is set.
            int position = getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
