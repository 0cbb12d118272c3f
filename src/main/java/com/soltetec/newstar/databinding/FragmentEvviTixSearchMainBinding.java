/*
 * Gives typed access to fragment_dragon_tiger_search_main: a LinearLayout root with a sliding tab
 * strip and a ViewPager. bind looks up tab_layout and then view_pager, throwing a
 * NullPointerException with the first missing ID's resource name. The root cast happens last.
 * inflate only creates the tree, attaches it by hand if asked, and delegates to bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentEvviTixSearchMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from tab_layout with an underscore, unlike the tabLayout ID used by the list and rank
     * bindings.
     */
    @NonNull
    public final SlidingTabLayout tabLayout;

    /**
     * A plain ViewPager found under view_pager, not the NoScrollWrapViewPager type used elsewhere.
     */
    @NonNull
    public final ViewPager viewPager;

    public FragmentEvviTixSearchMainBinding(@NonNull LinearLayout rootView,
                                                @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEvviTixSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEvviTixSearchMainBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent only supplies layout params; attaching afterwards keeps bind's input as the
        // layout root.
        View root = inflater.inflate(R.layout.fragment_dragon_tiger_search_main, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEvviTixSearchMainBinding bind(@NonNull View rootView) {
        // Break out with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            // If tab_layout is absent, view_pager is never searched for and the message names
            // tab_layout.
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
            if (tabLayout == null) {
                id = R.id.tab_layout;
                break missingId;
            }

            ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
            if (viewPager == null) {
                id = R.id.view_pager;
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new FragmentEvviTixSearchMainBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        // Reached only through a break, with id set to the missing view's resource ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
