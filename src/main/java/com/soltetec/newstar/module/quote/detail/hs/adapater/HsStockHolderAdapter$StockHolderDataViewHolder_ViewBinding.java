/*
 * ButterKnife view binding for a shareholder data row. The constructor copies three required
 * TextViews from the row view into the holder's fields, and unbind clears them and drops the
 * holder reference.
 */
package com.soltetec.newstar.module.quote.detail.hs.adapater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class HsStockHolderAdapter$StockHolderDataViewHolder_ViewBinding implements Unbinder {
    public HsStockHolderAdapter.StockHolderDataViewHolder target;

    public HsStockHolderAdapter$StockHolderDataViewHolder_ViewBinding(HsStockHolderAdapter.StockHolderDataViewHolder target, View source) {
        this.target = target;

        target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
        target.percentView = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'percentView'", TextView.class);
        target.numberview = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberview'", TextView.class);
    }

    @Override
    public void unbind() {
        HsStockHolderAdapter.StockHolderDataViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameView = null;
        target.percentView = null;
        target.numberview = null;
    }
}
