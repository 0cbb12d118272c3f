/*
 * Binds views for ExSearchResultFragment under ButterKnife: the constructor looks up the two
 * required views in the inflated layout and stores them in the fragment's fields, and unbind
 * clears them again.
 */
package com.soltetec.newstar.module.quote.examine.searchresult;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class ExSearchResultFragment_ViewBinding implements Unbinder {
    private ExSearchResultFragment fragment;

    public ExSearchResultFragment_ViewBinding(ExSearchResultFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout without these ids fails at bind time.
        fragment.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExSearchResultFragment target = fragment;
        // The fragment reference doubles as the bound flag, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        target.progressContent = null;
        target.recyclerView = null;
    }
}
