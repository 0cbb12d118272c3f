/*
 * ButterKnife binding for the sticky date header holder of RealTimeDataAdapter: the constructor
 * keeps the holder and fills its headDate field from the tv_head_date view, and unbind clears both
 * the kept holder and that field.
 */
package com.soltetec.newstar.module.news.financialnews.realtimenews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class RealTimeDataAdapter$RealTimeHeadViewHolder_ViewBinding implements Unbinder {
    public RealTimeDataAdapter.RealTimeHeadViewHolder target;

    public RealTimeDataAdapter$RealTimeHeadViewHolder_ViewBinding(RealTimeDataAdapter.RealTimeHeadViewHolder target, View source) {
        this.target = target;

        // The lookup fails when tv_head_date is missing or is not a TextView, and the message
        // names the headDate field.
        target.headDate = Utils.findRequiredViewAsType(source, R.id.tv_head_date, "field 'headDate'", TextView.class);
    }

    @Override
    public void unbind() {
        RealTimeDataAdapter.RealTimeHeadViewHolder target = this.target;
        // Because target is nulled right after this check, a second unbind throws instead of
        // quietly succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headDate = null;
    }
}
