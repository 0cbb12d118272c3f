/*
 * Binds fragment_department_dialog, a LinearLayout holding a looping pager, a rectangular page
 * indicator and a title. bind looks up the pager, the indicator and the title in that order and
 * throws at the first one that is absent. The constructor exposes the pager and indicator as
 * fields alongside the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.SwipeLoopViewPager;
import com.soltetec.newstar.module.nordebex.main.RectanglePageIndicator;
import com.belromex.view.text.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDepartmentDialogBinding implements ViewBinding {

    /**
     * Bound to column_view_page.
     */
    @NonNull
    public final SwipeLoopViewPager columnViewPage;

    /**
     * Bound to page_indicator.
     */
    @NonNull
    public final RectanglePageIndicator pageIndicator;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Arguments follow bind's lookup order after the root: pager, indicator, then the tv_title
     * text view.
     */
    public FragmentDepartmentDialogBinding(@NonNull LinearLayout linearLayout, @NonNull SwipeLoopViewPager swipeLoopViewPager, @NonNull RectanglePageIndicator rectanglePageIndicator, @NonNull MediumBoldTextView mediumBoldTextView) {
        this.rootView = linearLayout;
        this.columnViewPage = swipeLoopViewPager;
        this.pageIndicator = rectanglePageIndicator;
    }

    @NonNull
    public static FragmentDepartmentDialogBinding bind(@NonNull View view) {
        // id tracks the current lookup. For example, if page_indicator is absent, the pager is
        // found, id becomes R.id.page_indicator and the exception names it.
        int id = R.id.column_view_page;
        SwipeLoopViewPager swipeLoopViewPager = (SwipeLoopViewPager) ViewBindings.findChildViewById(view, R.id.column_view_page);
        if (swipeLoopViewPager != null) {
            id = R.id.page_indicator;
            RectanglePageIndicator rectanglePageIndicator = (RectanglePageIndicator) ViewBindings.findChildViewById(view, R.id.page_indicator);
            if (rectanglePageIndicator != null) {
                id = R.id.tv_title;
                // The title must be the com.belromex.view.text MediumBoldTextView. A view of the same
                // simple name from another package fails the cast.
                MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (mediumBoldTextView != null) {
                    // Built only when all three views exist, and the root must be a LinearLayout
                    // or the cast throws.
                    return new FragmentDepartmentDialogBinding((LinearLayout) view, swipeLoopViewPager, rectanglePageIndicator, mediumBoldTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentDepartmentDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Parentless inflation returns the view unattached, and the root's layout_ attributes have
        // no parent to apply to.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentDepartmentDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so that bind sees the LinearLayout root. attachToParent true
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_department_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
