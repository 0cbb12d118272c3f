/*
 * Binds fragment_dialog_chart_permission, a ConstraintLayout with a sliding tab strip, a divider
 * view and a ViewPager. bind finds them in that order, tracking each in the id variable, and
 * throws on the first one that is absent. The binding keeps the root and the divider as fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDialogChartPermissionBinding implements ViewBinding {

    /**
     * Bound to v_line; it is declared as a plain View, so a view of any class with that id passes.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final ConstraintLayout rootView;

    public FragmentDialogChartPermissionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SlidingTabLayout slidingTabLayout, @NonNull View view, @NonNull ViewPager viewPager) {
        this.rootView = constraintLayout;
        this.lineView = view;
    }

    @NonNull
    public static FragmentDialogChartPermissionBinding bind(@NonNull View view) {
        // If v_line is absent, tab_layout has already been found, id is R.id.v_line and the throw
        // names v_line.
        int id = R.id.tab_layout;
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
        if (slidingTabLayout != null) {
            id = R.id.v_line;
            // There is no cast here, because the target type is View itself.
            View findViewById = ViewBindings.findChildViewById(view, R.id.v_line);
            if (findViewById != null) {
                id = R.id.view_page;
                // This is the androidx.viewpager ViewPager, so a ViewPager2 with this id would
                // fail the cast.
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.view_page);
                if (viewPager != null) {
                    return new FragmentDialogChartPermissionBinding((ConstraintLayout) view, slidingTabLayout, findViewById, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentDialogChartPermissionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the caller is responsible for attaching the returned root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentDialogChartPermissionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so that bind gets the root. attachToParent true requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_dialog_chart_permission, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
