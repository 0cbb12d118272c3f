/*
 * Sets SelectionMessageFragment's list and progress fields from the inflated layout and clears
 * them again on unbind. The fragment keeps the returned Unbinder and calls unbind in
 * onDestroyView.
 */
package com.nortevio.silver.news;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class SelectionMessageFragment_ViewBinding implements Unbinder {
    private SelectionMessageFragment target;

    public SelectionMessageFragment_ViewBinding(SelectionMessageFragment target, View source) {
        this.target = target;

        // Both ids are required; a missing view or a wrong view type fails binding instead of
        // leaving a field null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    }

    @Override
    public void unbind() {
        SelectionMessageFragment target = this.target;
        // Clearing the target first lets a second unbind be detected and rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressContent = null;
    }
}
