/*
 * Binds five views of a quote list screen from a source view into fields of the target activity,
 * and clears those fields again on unbind. The constructor fills every field before the activity
 * uses it, and unbind may run only once per binding.
 */
package com.soltetec.newstar.module.quote.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.optional.view.OpticalStockListHeadWrap;
import com.soltetec.newstar.module.quote.view.RefreshTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuoteListActivity_ViewBinding implements Unbinder {
    private QuoteListActivity target;

    /**
     * Each lookup finds the view by id inside source and checks it against the given class. If the
     * view is absent or of another type, it fails with an exception that names the quoted field.
     */
    public QuoteListActivity_ViewBinding(QuoteListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RefreshTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'recyclerLayout'", SmartRefreshLayout.class);
        target.listHeadWrapView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.head_view, "field 'listHeadWrapView'", OpticalStockListHeadWrap.class);
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    }

    @Override
    public void unbind() {
        QuoteListActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.recyclerLayout = null;
        target.listHeadWrapView = null;
        target.progressContent = null;
    }
}
