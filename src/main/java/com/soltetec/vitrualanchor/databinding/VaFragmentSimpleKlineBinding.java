/*
 * Wraps the va_fragment_simple_kline layout, whose root view is itself the KlineChartView, so bind
 * needs no child lookups and cannot fail for a missing id.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.stock.vachart.view.KlineChartView;
import com.soltetec.vitrualanchor.R;

import java.util.Objects;

public final class VaFragmentSimpleKlineBinding implements ViewBinding {
    @NonNull
    public final KlineChartView rootView;

    public VaFragmentSimpleKlineBinding(@NonNull KlineChartView rootView,
            @NonNull KlineChartView root) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public KlineChartView getRoot() {
        return rootView;
    }

    @NonNull
    public static VaFragmentSimpleKlineBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VaFragmentSimpleKlineBinding inflate( @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.va_fragment_simple_kline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VaFragmentSimpleKlineBinding bind( @NonNull View rootView) {
        // A null view fails here with a NullPointerException whose message is rootView, before the
        // cast runs.
        Objects.requireNonNull(rootView, "rootView");

        // A root of any other class throws ClassCastException; both constructor arguments receive
        // this same view.
        KlineChartView root = (KlineChartView) rootView;

        return new VaFragmentSimpleKlineBinding((KlineChartView) rootView, root);
    }
}
