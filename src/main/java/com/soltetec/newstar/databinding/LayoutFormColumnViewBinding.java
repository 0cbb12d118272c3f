/*
 * Binds a column layout whose ConstraintLayout root must contain a RecyclerView with id rv_column;
 * inflate builds the tree and bind checks for that child before wrapping the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class LayoutFormColumnViewBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Only the root is stored; rvActivity and rvColumn are accepted but dropped, so no field
     * exposes the RecyclerView.
     */
    public LayoutFormColumnViewBinding(ConstraintLayout rootView, ConstraintLayout rvActivity, RecyclerView rvColumn) {
        this.rootView = rootView;
    }

    public static LayoutFormColumnViewBinding bind(View view) {
        // The cast comes first, so a root of another type throws ClassCastException before
        // rv_column is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.rv_column;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // The root is passed twice, once as rootView and once as rvActivity.
            return new LayoutFormColumnViewBinding(constraintLayout, constraintLayout, recyclerView);
        }
        // Only reached when rv_column is absent, so the message always names that id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutFormColumnViewBinding inflate(LayoutInflater layoutInflater) {
        // No parent, nothing attached; the caller adds getRoot() where needed.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so the new root is returned. attachToParent true requires viewGroup to be non-null.
     */
    public static LayoutFormColumnViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_form_column_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
