/*
 * Shows a main-business composition as a list of rows, each with a colored swatch, a name and an
 * income figure. setCompositions replaces the shared list and redraws every row. getItemCount and
 * getComposition read that same field, so a null list gives an empty list. Each row holder binds
 * its widgets through ButterKnife when it is created, so the fields are set before
 * onBindViewHolder uses them.
 */
package com.soltetec.newstar.module.quote.detail.hs.adapater;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.quote.HsIntroduceResult;

import java.util.List;

import app.util.DrawableFactory;

import app.util.DensityUtils;

import format.NumberFormatUtil;

public class HsComBusinessAdapter extends RecyclerView.Adapter {

    public List<HsIntroduceResult.HsIntroduce.MainBusinessComposition> compositions;

    @Override
    public int getItemCount() {
        return compositions == null ? 0 : compositions.size();
    }

    /**
     * Returns null when the list is null or the index is at or past its end. A negative position
     * is not guarded, so callers must pass adapter positions of zero or more.
     */
    public HsIntroduceResult.HsIntroduce.MainBusinessComposition getComposition(int position) {
        if (compositions != null && compositions.size() > position) {
            return compositions.get(position);
        } else {
            return null;
        }
    }

    public void setCompositions(List<HsIntroduceResult.HsIntroduce.MainBusinessComposition> compositions) {
        this.compositions = compositions;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HsIntroduceResult.HsIntroduce.MainBusinessComposition composition = getComposition(position);
        if (composition == null) {
            return;
        }

        HsComBusinessViewHolder comBusinessViewHolder = (HsComBusinessViewHolder) holder;

        // The corner value is 8dp converted to pixels, and the color comes from the data string.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        Drawable drawable = DrawableFactory.createCodeAccountDrawable(comBusinessViewHolder.colorView.getContext(),
                DensityUtils.dp(8), android.graphics.Color.parseColor(composition.color));

        comBusinessViewHolder.colorView.setBackground(drawable);
        comBusinessViewHolder.nameView.setText(composition.className);

        // Double.valueOf throws NumberFormatException on a non-numeric income. The sign is removed
        // and then added back, so formatWithWan only sees the magnitude. For example, -1.5 becomes
        // "-" followed by formatWithWan(15000, 2).
        double money = Double.valueOf(composition.tcoreBizIncome);
        if (money < 0) {
            comBusinessViewHolder.moneyView.setText("-"+NumberFormatUtil.formatWithWan(Math.abs(money) *10000, 2));
        } else {
            comBusinessViewHolder.moneyView.setText(NumberFormatUtil.formatWithWan(money * 10000, 2));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so every row uses this one layout.
        return new HsComBusinessViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_corebiz_incrto, parent, false));
    }

    /**
     * Holds the swatch and the two text views for one composition row.
     */
    public static class HsComBusinessViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.hyphenate.im.R.id.color)
        public View colorView;
        @BindView(R.id.tv_name)
        public TextView nameView;
        @BindView(R.id.tv_money)
        public TextView moneyView;

        public HsComBusinessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
