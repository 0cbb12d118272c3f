/*
 * Binds QuoteFragment to its layout: the constructor looks up the three required views and assigns
 * them to the fragment's fields, and unbind sets those fields back to null.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.hushen;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class QuoteFragment_ViewBinding implements Unbinder {
    private QuoteFragment target;

    public QuoteFragment_ViewBinding(QuoteFragment target, View source) {
        this.target = target;

        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressContent'", ProgressContent.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        QuoteFragment target = this.target;
        // A second unbind throws here, which is why QuoteFragment clears its Unbinder reference
        // after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressContent = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
