/*
 * Binds the seven view fields of PelrovanContentAdapter.ContentViewHolder to views found by id in
 * the item layout, and clears them again on unbind. The constructor runs when the holder calls
 * ButterKnife.bind, and a second unbind call fails because the target is already null.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class PelrovanContentAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    public PelrovanContentAdapter.ContentViewHolder target;

    public PelrovanContentAdapter$ContentViewHolder_ViewBinding(PelrovanContentAdapter.ContentViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the layout must contain all seven ids.
        target.currentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'currentPrice'", TextView.class);
        target.upDownPercent = Utils.findRequiredViewAsType(source, R.id.tv_up_down_percent, "field 'upDownPercent'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'state'", AppCompatCheckedTextView.class);
        target.inflow = Utils.findRequiredViewAsType(source, R.id.tv_inflow, "field 'inflow'", TextView.class);
        target.inflowProportion = Utils.findRequiredViewAsType(source, R.id.tv_inflow_proportion, "field 'inflowProportion'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'content'", LinearLayout.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'empty'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PelrovanContentAdapter.ContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that any later unbind throws instead of nulling the
        // fields twice.
        this.target = null;

        target.currentPrice = null;
        target.upDownPercent = null;
        target.state = null;
        target.inflow = null;
        target.inflowProportion = null;
        target.content = null;
        target.empty = null;
    }
}
