/*
 * Extends the base load-more binding with one extra view. It binds tv_time to the tvTime field and
 * routes its clicks, through a debouncing listener, to the fragment's clickTime. unbind drops this
 * class's references and then calls the base unbind.
 */
package com.soltetec.newstar.module.quote.detail.hkus;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class AbnormalPlateFragment_ViewBinding extends BaseLoadMoreFragment_ViewBinding {
    private AbnormalPlateFragment target;

    /**
     * Kept so unbind can remove the click listener after the field on the target has been cleared.
     */
    private View tvTimeView;

    public AbnormalPlateFragment_ViewBinding(final AbnormalPlateFragment target, View source) {
        // The base binding runs first, so the inherited fields are already set before tv_time is
        // looked up.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'clickTime'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        // DebouncingOnClickListener passes only one click through in quick succession, so rapid
        // taps call clickTime once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTime(v);
            }
        });
    }

    @Override
    public void unbind() {
        AbnormalPlateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;

        // The listener is removed so the view no longer holds the fragment through the anonymous
        // listener.
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;

        // The base unbind runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
