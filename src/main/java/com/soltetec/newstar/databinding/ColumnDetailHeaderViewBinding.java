/*
 * Binds column_detail__header_view, a ConstraintLayout holding a RecyclerView and a bold title.
 * bind resolves rv and then the title beneath the root and returns both with the root, or throws
 * naming the first missing id. inflate builds the view from the layout and passes it through the
 * same bind.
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
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class ColumnDetailHeaderViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MediumBoldTextView titleText;

    public ColumnDetailHeaderViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull MediumBoldTextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColumnDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColumnDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name contains a double underscore, which the R constant mirrors. The layout
        // is inflated detached and added by hand, so bind gets the layout's own root; attaching
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.column_detail__header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColumnDetailHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The short id rv maps to the recyclerView field. It is checked before the title, so
            // when both are missing the message names rv.
            id = R.id.rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This id comes from another package's R class, not com.nortevio.silver.R. The layout's
            // title view must carry that id, or bind throws and names it.
            id = butterknife.R.id.title;
            MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast runs after both lookups and throws ClassCastException if the layout
            // root is not a ConstraintLayout.
            return new ColumnDetailHeaderViewBinding((ConstraintLayout) rootView, recyclerView,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
