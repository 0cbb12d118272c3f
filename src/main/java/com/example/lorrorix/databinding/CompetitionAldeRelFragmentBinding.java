/*
 * Holds the competition_revenue_ranking_fragment layout, exposing its SlidingTabLayout and
 * ViewPager so a caller can page content and link tabs to it. bind requires three children, fl,
 * tabLayout and vp, and throws on the first one missing. Only the last two of these become fields.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.lorrorix.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class CompetitionAldeRelFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The FrameLayout parameter lets bind pass every looked-up view, but it is not stored; the
     * viewPager field is filled from R.id.vp.
     */
    public CompetitionAldeRelFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull SlidingTabLayout slidingTabLayout, @NonNull ViewPager viewPager) {
        this.rootView = constraintLayout;
        this.tabLayout = slidingTabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static CompetitionAldeRelFragmentBinding bind(@NonNull View view) {
        // id tracks the id being searched: if fl and tabLayout are found but vp is absent, the
        // exception names vp's resource name.
        int id = R.id.fl;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.tabLayout;
            SlidingTabLayout slidingTabLayout = (SlidingTabLayout) ViewBindings.findChildViewById(view, id);
            if (slidingTabLayout != null) {
                id = R.id.vp;
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    return new CompetitionAldeRelFragmentBinding((ConstraintLayout) view, frameLayout, slidingTabLayout, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CompetitionAldeRelFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CompetitionAldeRelFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching happens only through addView when attachToParent is true, which then needs a
        // non-null viewGroup; the parent passed to inflate only supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.competition_revenue_ranking_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
