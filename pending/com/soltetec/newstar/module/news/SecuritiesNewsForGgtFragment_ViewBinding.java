/*
 * Binds the fragment's list and progress views. The constructor finds the required
 * LoadMoreRecycleView and ProgressContent by id in the inflated layout and assigns them to the
 * fragment's fields, failing if either is absent or of another type. unbind sets both fields and
 * its own target to null, and a second call throws because target is already cleared.
 */
package com.soltetec.newstar.module.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import fc.recycleview.LoadMoreRecycleView;

public class SecuritiesNewsForGgtFragment_ViewBinding implements Unbinder {
    private SecuritiesNewsForGgtFragment target;

    public SecuritiesNewsForGgtFragment_ViewBinding(SecuritiesNewsForGgtFragment securitiesNewsForGgtFragment, View view) {
        this.target = securitiesNewsForGgtFragment;
        securitiesNewsForGgtFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.lmrv, "field 'recyclerView'", LoadMoreRecycleView.class);
        securitiesNewsForGgtFragment.progressContent = Utils.findRequiredViewAsType(view, com.nortevio.silver.R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    }

    @Override
    public void unbind() {
        SecuritiesNewsForGgtFragment securitiesNewsForGgtFragment = this.target;
        if (securitiesNewsForGgtFragment != null) {
            this.target = null;
            securitiesNewsForGgtFragment.recyclerView = null;
            securitiesNewsForGgtFragment.progressContent = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
