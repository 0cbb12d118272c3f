/*
 * Binds special_news_header_layout, a ConstraintLayout root holding a page indicator, a
 * ConstraintLayout under parent_view_pager, and a SwipeLoopViewPager. bind casts the root and then
 * finds the three children in order, each only after the previous one is found. It builds an
 * instance exposing the root, the indicator and the pager. inflate creates the tree detached, adds
 * it to the parent on request, and always goes through bind.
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
import com.soltetec.newstar.base.support.widget.CirclePageIndicatorCustom;
import com.soltetec.newstar.support.widget.SwipeLoopViewPager;

public final class SpecialNewsHeaderLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CirclePageIndicatorCustom pageIndicator;

    @NonNull
    public final SwipeLoopViewPager viewPager;

    /**
     * Arguments follow bind's order: the root twice, then the indicator, the parent_view_pager
     * container and the pager. Only the root, indicator and pager are assigned to fields.
     */
    public SpecialNewsHeaderLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull CirclePageIndicatorCustom circlePageIndicatorCustom, @NonNull ConstraintLayout constraintLayout3, @NonNull SwipeLoopViewPager swipeLoopViewPager) {
        this.rootView = constraintLayout;
        this.pageIndicator = circlePageIndicatorCustom;
        this.viewPager = swipeLoopViewPager;
    }

    @NonNull
    public static SpecialNewsHeaderLayoutBinding bind(@NonNull View view) {
        // The root is cast up front, so a non-ConstraintLayout root fails with ClassCastException
        // before any child lookup.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id is updated before each lookup, so a missing view_pager with both earlier views present
        // yields a message naming view_pager.
        int id = R.id.page_indicator;
        CirclePageIndicatorCustom circlePageIndicatorCustom = (CirclePageIndicatorCustom) ViewBindings.findChildViewById(view, R.id.page_indicator);
        if (circlePageIndicatorCustom != null) {
            id = R.id.parent_view_pager;
            // parent_view_pager must be present for binding to succeed, even though it only
            // travels on as the constructor's fourth argument.
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.parent_view_pager);
            if (constraintLayout2 != null) {
                id = R.id.view_pager;
                // findChildViewById searches all descendants, so view_pager can sit inside
                // parent_view_pager and still be found.
                SwipeLoopViewPager swipeLoopViewPager = (SwipeLoopViewPager) ViewBindings.findChildViewById(view, R.id.view_pager);
                if (swipeLoopViewPager != null) {
                    return new SpecialNewsHeaderLayoutBinding(constraintLayout, constraintLayout, circlePageIndicatorCustom, constraintLayout2, swipeLoopViewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SpecialNewsHeaderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SpecialNewsHeaderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Detached inflation keeps the returned view the layout root, so the cast in bind sees the
        // ConstraintLayout and not the parent.
        View inflate = layoutInflater.inflate(R.layout.special_news_header_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
