/*
 * Wraps the chart_view_loading layout, whose ConstraintLayout root is the only view it exposes.
 * bind does no child lookups; it checks the root, casts it and hands that same view to the
 * constructor.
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

public final class ChartViewLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ChartViewLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added by hand, so bind receives the layout's
        // root rather than the parent, as in the other bindings.
        View root = inflater.inflate(R.layout.chart_view_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartViewLoadingBinding bind(@NonNull View rootView) {
        // Unlike the id-based bindings, this one checks the root for null explicitly and throws
        // NullPointerException with the message rootView; a root of any other type fails the cast
        // below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ConstraintLayout root = (ConstraintLayout) rootView;

        return new ChartViewLoadingBinding(root, root);
    }
}
