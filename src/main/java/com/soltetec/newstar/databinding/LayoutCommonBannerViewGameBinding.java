/*
 * Binds the layout_common_banner_view_game layout, exposing its DrawableIndicator and
 * SwipeLoopViewPager as typed fields with the same shape as the plain banner binding. Callers
 * either inflate through an overload or pass an existing root to bind. bind looks up the indicator
 * first and then the pager, and refuses to build a binding when either is absent.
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
import com.soltetec.newstar.base.support.widget.indicator.DrawableIndicator;
import com.soltetec.newstar.support.widget.SwipeLoopViewPager;

public final class LayoutCommonBannerViewGameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DrawableIndicator dorvaDexIndicator;
    @NonNull
    public final SwipeLoopViewPager dorvaDexViewPager;

    public LayoutCommonBannerViewGameBinding(@NonNull ConstraintLayout rootView, @NonNull DrawableIndicator drawableIndicator, @NonNull ConstraintLayout constraintLayout, @NonNull SwipeLoopViewPager swipeLoopViewPager) {
        this.rootView = rootView;
        this.dorvaDexIndicator = drawableIndicator;
        this.dorvaDexViewPager = swipeLoopViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCommonBannerViewGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonBannerViewGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching still gives the root the parent's layout params. addView
        // then attaches it only on request, and parent must not be null in that case.
        View root = inflater.inflate(R.layout.layout_common_banner_view_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonBannerViewGameBinding bind(@NonNull View rootView) {
        String missingId;
        // Starting with the indicator id means a root lacking both views reports the indicator,
        // since the lookups stop at the first failure.
        int id = R.id.fund_banner_indicator;
        DrawableIndicator drawableIndicator = ViewBindings.findChildViewById(rootView, R.id.fund_banner_indicator);
        if (drawableIndicator != null) {
            // Casting throws ClassCastException unless the root view is a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.fund_banner_view_pager;
            SwipeLoopViewPager swipeLoopViewPager = ViewBindings.findChildViewById(rootView, R.id.fund_banner_view_pager);
            if (swipeLoopViewPager != null) {
                return new LayoutCommonBannerViewGameBinding((ConstraintLayout) rootView, drawableIndicator, constraintLayout, swipeLoopViewPager);
            }
        }
        // The thrown message ends with the full resource name, such as the package-qualified form
        // of fund_banner_view_pager when only the pager is absent.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
