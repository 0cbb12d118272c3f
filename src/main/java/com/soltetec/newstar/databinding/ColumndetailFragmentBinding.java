/*
 * Binds columndetail_fragment, a ConstraintLayout holding a ProgressContent, a SmartRefreshLayout
 * and a FixedRecycleView. bind resolves pc, refresh_layout and rv_column in that order beneath the
 * root, stops at the first absent one and throws with its name, and otherwise returns a holder of
 * all three with the root. inflate builds the view from the layout and routes it through the same
 * bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ColumndetailFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FixedRecycleView columnRecycler;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The parameters follow bind's lookup order (pc, refreshLayout, columnRecycler), which differs
     * from the field order; pc is stored as progressContent.
     */
    public ColumndetailFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressContent pc, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull FixedRecycleView columnRecycler) {
        this.rootView = rootView;
        this.columnRecycler = columnRecycler;
        this.progressContent = pc;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColumndetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColumndetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added by hand, so bind sees the layout's own
        // ConstraintLayout root; attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.columndetail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColumndetailFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pc;
            ProgressContent pc = ViewBindings.findChildViewById(rootView, id);
            if (pc == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            // findChildViewById searches each child's subtree, so these views are found even when
            // one is nested inside another child of the root.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_column;
            FixedRecycleView columnRecycler = ViewBindings.findChildViewById(rootView, id);
            if (columnRecycler == null) {
                break missingId;
            }

            return new ColumndetailFragmentBinding((ConstraintLayout) rootView, pc, refreshLayout,
                    columnRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
