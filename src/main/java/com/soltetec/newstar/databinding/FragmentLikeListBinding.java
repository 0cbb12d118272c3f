/*
 * Binds fragment_like_list, a ConstraintLayout root whose children include a ProgressContent, a
 * SmartRefreshLayout and a RecyclerView. Here the ProgressContent is looked up as a child, so
 * getRoot() and progressContent are different views. bind checks progress_content, refresh_layout
 * and rv_list in that order and throws an exception naming the first one absent. If all are
 * present, the constructor stores them unchanged.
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

public final class FragmentLikeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvList;

    /**
     * bind supplies these views after finding each one under rootView; every argument becomes a
     * field as passed.
     */
    public FragmentLikeListBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps root as the layout root; when attachToParent is true, the
        // parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_like_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLikeListBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup; for example, if refresh_layout is absent, progress_content
        // has already passed and the message names refresh_layout.
        missingId: {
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

            // The root cast throws ClassCastException if the view passed in is not a
            // ConstraintLayout; it runs only after all children are found.
            return new FragmentLikeListBinding((ConstraintLayout) rootView, progressContent,
                    refreshLayout, rvList);
        }
        // getResourceName converts the id into a package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
