/*
 * Connects the three views of a main-business row holder (a color swatch and two text views) to
 * widgets inside the row's view, and releases them again. The constructor fills the fields. unbind
 * clears them and may run only once per binding.
 */
package com.soltetec.newstar.module.quote.detail.hs.adapater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.im.R;

public class HsComBusinessAdapter$HsComBusinessViewHolder_ViewBinding implements Unbinder {
    public HsComBusinessAdapter.HsComBusinessViewHolder target;

    public HsComBusinessAdapter$HsComBusinessViewHolder_ViewBinding(HsComBusinessAdapter.HsComBusinessViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id. The AsType variants also check
        // the widget's class, and the quoted field name is used in the error message.
        target.colorView = Utils.findRequiredView(source, R.id.color, "field 'colorView'");
        target.nameView = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_name, "field 'nameView'", TextView.class);
        target.moneyView = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_money, "field 'moneyView'", TextView.class);
    }

    @Override
    public void unbind() {
        HsComBusinessAdapter.HsComBusinessViewHolder target = this.target;
        // The first call nulls target, so any later call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.colorView = null;
        target.nameView = null;
        target.moneyView = null;
    }
}
