/*
 * Wires HomeExpertDelegate's two view fields from an inflated layout. The constructor looks up
 * each required view by id and type and stores it on the target. unbind clears both fields and the
 * stored target.
 */
package com.nortevio.silver.home;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.widget.RecyclerCircleIndicator;

public class HomeExpertDelegate_ViewBinding implements Unbinder {
    private HomeExpertDelegate target;

    public HomeExpertDelegate_ViewBinding(HomeExpertDelegate target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.recycler_indicator, "field 'indicator'", RecyclerCircleIndicator.class);
    }

    @Override
    public void unbind() {
        HomeExpertDelegate target = this.target;
        // The cleared target marks the binding as released, so a second unbind throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.indicator = null;
    }
}
