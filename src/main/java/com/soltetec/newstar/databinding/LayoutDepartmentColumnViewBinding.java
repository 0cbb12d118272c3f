/*
 * Binds layout_department_column_view, whose ConstraintLayout root must contain a RecyclerView
 * with id rv_department_column. inflate builds the tree and bind checks for that child, so a
 * layout without it fails as soon as it is bound.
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

public final class LayoutDepartmentColumnViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public LayoutDepartmentColumnViewBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvDepartmentColumn) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDepartmentColumnViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDepartmentColumnViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching gives the root its layout params. The addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_department_column_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDepartmentColumnViewBinding bind(@NonNull View rootView) {
        String missingId;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rv_department_column);
        if (recyclerView != null) {
            // The root must be a ConstraintLayout for this cast to succeed.
            return new LayoutDepartmentColumnViewBinding((ConstraintLayout) rootView, recyclerView);
        }
        // With only one required child, its id is used directly, and the message ends with its
        // package:id/name resource name.
        missingId = rootView.getResources().getResourceName(R.id.rv_department_column);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
