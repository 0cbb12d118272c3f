/*
 * Binds the three text views of a shareholder data row into its view holder, and clears them on
 * unbind.
 */
package com.soltetec.newstar.module.quote.detail.introduction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class StockHolderAdapter$StockHolderDataViewHolder_ViewBinding implements Unbinder {
    private StockHolderAdapter.StockHolderDataViewHolder target;

    /**
     * Each required lookup fails with an exception naming the field if its id is missing from
     * source or is not a TextView.
     */
    public StockHolderAdapter$StockHolderDataViewHolder_ViewBinding(StockHolderAdapter.StockHolderDataViewHolder target, View source) {
        this.target = target;

        target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
        target.percentView = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'percentView'", TextView.class);
        target.numberview = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_number, "field 'numberview'", TextView.class);
    }

    @Override
    public void unbind() {
        StockHolderAdapter.StockHolderDataViewHolder target = this.target;
        // Target is nulled before the fields, so any later unbind call throws here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameView = null;
        target.percentView = null;
        target.numberview = null;
    }
}
