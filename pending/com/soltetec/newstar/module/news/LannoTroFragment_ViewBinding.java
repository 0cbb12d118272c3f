/*
 * Connects LannoTroFragment's recycler view and progress widget to the views in an inflated
 * layout, and sets both fields to null again on unbind.
 */
package com.soltetec.newstar.module.news;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class LannoTroFragment_ViewBinding implements Unbinder {
    private LannoTroFragment target;

    public LannoTroFragment_ViewBinding(LannoTroFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressContent'", ProgressContent.class);
    }

    @Override
    public void unbind() {
        LannoTroFragment target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressContent = null;
    }
}
