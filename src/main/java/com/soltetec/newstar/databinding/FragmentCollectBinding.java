/*
 * Binds a list screen whose ConstraintLayout root holds a loading container, a pull-to-refresh
 * layout and a RecyclerView. inflate hands the inflated root to bind. bind looks up the three
 * children in that order and builds the binding only when all of them exist. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final  class FragmentCollectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Accepts the views without any check; bind is the path that guarantees each argument is
     * non-null.
     */
    public FragmentCollectBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ProgressContent progressContent, @NonNull SmartRefreshLayout refreshLayout,
                                  @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.progressContent = progressContent;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_collect, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCollectBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            // The ids are snake_case (progress_content, refresh_layout, rv_list) while the fields
            // are camelCase; renaming a field doesn't change which id is looked up.
            id = R.id.progress_content;
            ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
            if (progressContent == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new FragmentCollectBinding((ConstraintLayout) rootView, progressContent, refreshLayout, rvList);
        }
        // If refresh_layout is absent, id holds R.id.refresh_layout, so the message names it and
        // rv_list is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
