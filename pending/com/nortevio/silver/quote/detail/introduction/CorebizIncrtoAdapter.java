/*
 * Lists breakdown entries with one row each, showing a colour swatch, a category name and a signed
 * amount. setItems replaces the list and refreshes every row. onBindViewHolder reads the item at
 * the same position and formats its income figure.
 */
package com.nortevio.silver.quote.detail.introduction;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sina.ggt.httpprovider.data.CorebizIncrto;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.R;

import java.util.List;

public class CorebizIncrtoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CorebizIncrto.Data> items;

    public CorebizIncrto.Data getItem(int position) {
        // There is no title offset here, unlike ComDividentAdapter. A position past the end
        // returns null.
        if (items != null && items.size() > position) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public void setItems(List<CorebizIncrto.Data> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder builds only CorebizIncrtoViewHolder, so the cast holds. The item and
        // its tcorebizincome must be non-null.
        CorebizIncrto.Data data = getItem(position);
        CorebizIncrtoViewHolder viewHolder = (CorebizIncrtoViewHolder) holder;
        viewHolder.colorView.setBackgroundColor(data.color);
        viewHolder.nameView.setText(data.classname);
        // The value is scaled by 10000 and formatted with two decimals. A negative value is
        // formatted by its magnitude and then given a leading "-". Example: "-1.5" gives
        // formatAmount(15000.0, 2) with a minus sign in front.
        double value = Double.valueOf(data.tcorebizincome);
        if (value < 0) {
            viewHolder.moneyView.setText("-" + QuotationFormatUtils.formatAmount(Math.abs(value) * 10000d, 2));
        } else {
            viewHolder.moneyView.setText(QuotationFormatUtils.formatAmount(value * 10000d, 2));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because there is only one row layout.
        return new CorebizIncrtoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_corebiz_incrto, parent, false));
    }

    static class CorebizIncrtoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.color)
        View colorView;
        @BindView(R.id.tv_name)
        TextView nameView;
        @BindView(R.id.tv_money)
        TextView moneyView;

        public CorebizIncrtoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
