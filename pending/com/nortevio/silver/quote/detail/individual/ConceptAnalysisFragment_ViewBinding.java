/*
 * Connects the concept-analysis fragment's list and progress view to the views found by id in its
 * layout. It also clears both once the fragment is unbound.
 */
package com.nortevio.silver.quote.detail.individual;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class ConceptAnalysisFragment_ViewBinding implements Unbinder {
    private ConceptAnalysisFragment target;

    public ConceptAnalysisFragment_ViewBinding(ConceptAnalysisFragment target, View source) {
        this.target = target;

        // Both lookups are required, so a layout missing either id makes binding throw.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    }

    @Override
    public void unbind() {
        ConceptAnalysisFragment target = this.target;
        // Nulling target here makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressContent = null;
    }
}
