/*
 * Wraps the layout_common_banner_view layout so callers reach its indicator and looping view pager
 * through typed fields. Both inflate overloads build the view tree and hand it to bind, which
 * confirms each required child exists before constructing the binding. bind also works on a root
 * inflated elsewhere.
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

public final class LayoutCommonBannerViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DrawableIndicator dorvaDexIndicator;
    @NonNull
    public final SwipeLoopViewPager dorvaDexViewPager;

    public LayoutCommonBannerViewBinding(@NonNull ConstraintLayout rootView, @NonNull DrawableIndicator drawableIndicator, @NonNull ConstraintLayout constraintLayout, @NonNull SwipeLoopViewPager swipeLoopViewPager) {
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
    public static LayoutCommonBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens through the explicit
        // addView, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_common_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonBannerViewBinding bind(@NonNull View rootView) {
        String missingId;
        // id tracks the view being sought, so a failure names the first missing one: if the
        // indicator is found but the pager is not, id is left at fund_banner_view_pager.
        int id = R.id.fund_banner_indicator;
        DrawableIndicator drawableIndicator = ViewBindings.findChildViewById(rootView, R.id.fund_banner_indicator);
        if (drawableIndicator != null) {
            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.fund_banner_view_pager;
            SwipeLoopViewPager swipeLoopViewPager = ViewBindings.findChildViewById(rootView, R.id.fund_banner_view_pager);
            if (swipeLoopViewPager != null) {
                return new LayoutCommonBannerViewBinding((ConstraintLayout) rootView, drawableIndicator, constraintLayout, swipeLoopViewPager);
            }
        }
        // getResourceName returns the package:id/name form used in the exception message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
