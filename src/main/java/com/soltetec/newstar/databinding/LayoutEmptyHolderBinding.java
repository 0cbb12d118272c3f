/*
 * Gives a typed handle on the ConstraintLayout root of layout_empty_holder, which has no required
 * children. inflate creates the tree and hands it to bind, which only checks for null and casts.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class LayoutEmptyHolderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public LayoutEmptyHolderBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutEmptyHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only. Actual attachment is the addView call, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_empty_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyHolderBinding bind(@NonNull View rootView) {
        // A null root raises NullPointerException naming "rootView", and any root other than a
        // ConstraintLayout raises ClassCastException.
        if (rootView != null) {
            return new LayoutEmptyHolderBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
