package com.soltetec.newstar.module.quote.detail.hs.adapater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

/**
 * Binds the four dividend row views by id and releases them in unbind.
 */
public class HsComDividentAdapter$ComDividentViewHolder_ViewBinding implements Unbinder {
    public HsComDividentAdapter.ComDividentViewHolder target;

    public HsComDividentAdapter$ComDividentViewHolder_ViewBinding(HsComDividentAdapter.ComDividentViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the inflated layout lacks the id or it is not a LinearLayout or
        // TextView as required, and the quoted field name is used in the error.
        target.dividengContainerView = Utils.findRequiredViewAsType(source, R.id.ll_divident_container, "field 'dividengContainerView'", LinearLayout.class);
        target.timeView = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.tv_time, "field 'timeView'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.tv_content, "field 'contentView'", TextView.class);
        target.fqTimeView = Utils.findRequiredViewAsType(source, R.id.tv_fq_time, "field 'fqTimeView'", TextView.class);
    }

    @Override
    public void unbind() {
        HsComDividentAdapter.ComDividentViewHolder target = this.target;
        // A second unbind throws. The target reference is cleared before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dividengContainerView = null;
        target.timeView = null;
        target.contentView = null;
        target.fqTimeView = null;
    }
}
