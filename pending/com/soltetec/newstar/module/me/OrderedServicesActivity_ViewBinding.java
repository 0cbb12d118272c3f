/*
 * Connects OrderedServicesActivity to its layout. Two text views are looked up into lastestUpdate
 * and date, and tv_upgrade gets a click listener that calls upgrad with the clicked view. unbind
 * clears those fields and the listener, and throws if called a second time.
 */
package com.soltetec.newstar.module.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

public class OrderedServicesActivity_ViewBinding implements Unbinder {
    private OrderedServicesActivity target;
    private View upgradeView;

    public OrderedServicesActivity_ViewBinding(final OrderedServicesActivity target, View source) {
        this.target = target;
        target.lastestUpdate = Utils.findRequiredViewAsType(source, R.id.tv_lastest_update, "field 'lastestUpdate'", TextView.class);
        // tv_date is resolved through com.nortevio.silver.R, not the app's R. The id must still
        // exist in the source layout or binding throws.
        target.date = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_date, "field 'date'", TextView.class);
        // upgradeView is kept only so unbind can remove this listener, which holds the activity
        // through the captured target.
        View view = Utils.findRequiredView(source, R.id.tv_upgrade, "method 'upgrad'");
        this.upgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upgrad(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderedServicesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so a repeat call fails the check above.
        this.target = null;
        target.lastestUpdate = null;
        target.date = null;
        this.upgradeView.setOnClickListener(null);
        this.upgradeView = null;
    }
}
