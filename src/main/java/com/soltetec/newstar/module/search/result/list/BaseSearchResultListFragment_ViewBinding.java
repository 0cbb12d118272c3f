/*
 * ButterKnife binding for BaseSearchResultListFragment. The constructor resolves each annotated
 * view from the inflated layout into the fragment's public fields. unbind nulls them, so the
 * fragment releases its views in onDestroyView. The fields are declared on the base class, so this
 * one binding fills them for whatever subclass instance is passed in.
 */
package com.soltetec.newstar.module.search.result.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class BaseSearchResultListFragment_ViewBinding implements Unbinder {
    public BaseSearchResultListFragment target;

    public BaseSearchResultListFragment_ViewBinding(BaseSearchResultListFragment target, View source) {
        this.target = target;

        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
        // The divider is fetched as a plain View, so any view type with this id passes; the other
        // lookups must match their declared class or throw IllegalStateException.
        target.recyclerViewDivivder = Utils.findRequiredView(source, R.id.v_divider, "field 'recyclerViewDivivder'");
        target.seeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'seeMore'", TextView.class);
        target.llSeeMore = Utils.findRequiredViewAsType(source, R.id.ll_see_more, "field 'llSeeMore'", LinearLayout.class);
        target.llSearchDesc = Utils.findRequiredViewAsType(source, R.id.ll_search_desc, "field 'llSearchDesc'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseSearchResultListFragment target = this.target;
        // A second unbind throws; the fragment nulls its Unbinder after the first call so this
        // cannot happen.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.progressContent = null;
            target.recyclerView = null;
            target.recyclerViewDivivder = null;
            target.seeMore = null;
            target.llSeeMore = null;
            target.llSearchDesc = null;
        }
    }
}
