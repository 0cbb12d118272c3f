/*
 * Lists business segments with no header row, one row per item at the matching position. Each row
 * shows a colour swatch, the segment name and its income, scaled by 10000 and formatted to two
 * decimals.
 */
package com.soltetec.newstar.module.quote.detail.introduction;

import android.graphics.Color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.soltetec.newstar.R;
import com.sina.ggt.httpprovider.data.CorebizIncrto;

import java.util.List;

public class CorebizIncrtoAdapter extends RecyclerView.Adapter {

    private List<CorebizIncrto.Data> items;

    /**
     * Positions map straight to list indices. Returns null for a null list or an index past the
     * end, and the bind then skips the row.
     */
    public CorebizIncrto.Data getItem(int idx) {
        if (items == null || items.size() <= idx) {
            return null;
        }
        return items.get(idx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CorebizIncrtoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_corebiz_incrto, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CorebizIncrto.Data model = getItem(position);
        if (model == null) {
            return;
        }
        CorebizIncrtoViewHolder viewHolder = (CorebizIncrtoViewHolder) holder;
        // color is colour text such as "#FF5A5A", parsed to a packed ARGB int.
        viewHolder.colorView.setBackgroundColor(Color.parseColor(model.color));
        viewHolder.nameView.setText(model.classname);

        // The income text must parse as a number. Values are multiplied by 10000 before
        // formatAmount. A negative value is formatted from its absolute value with "-" in front,
        // so -1.5 gives "-" plus formatAmount(15000, 2).
        double moneyValue = Double.valueOf(model.tcorebizincome);
        if (moneyValue < 0) {
            viewHolder.moneyView.setText("-" + QuotationFormatUtils.formatAmount(Math.abs(moneyValue) * 10000F, 2));
        } else {
            viewHolder.moneyView.setText(QuotationFormatUtils.formatAmount(moneyValue * 10000, 2));
        }
    }

    @Override
    public int getItemCount() {
        // With no list there are no rows; there is no header or empty placeholder.
        return items == null ? 0 : items.size();
    }

    static class CorebizIncrtoViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.nortevio.silver.R.id.tv_name)
        TextView nameView;
        @BindView(R.id.tv_money)
        TextView moneyView;
        @BindView(R.id.color)
        View colorView;

        public CorebizIncrtoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
