/*
 * Binds the LinearLayout-rooted activity_redeemed_view layout to a title bar, a SlidingTabLayout
 * and a ViewPager. Both inflate overloads create the tree and hand it to bind. bind requires all
 * three children and either returns a binding or throws, naming the missing ID. The binding only
 * holds references. Setting up the tabs and pages is left to the caller.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRedeemedViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Every view passed in is stored, so each checked child is reachable through a field.
     */
    public ActivityRedeemedViewBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBar titleBar, @NonNull SlidingTabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRedeemedViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRedeemedViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching. It is added to parent only when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_redeemed_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRedeemedViewBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so that a missing view can be reported by name.
        int id;
        // The lookup order is exchanged_title, tabLayout, viewPager. The first absent one is named in the
        // exception.
        missingId: {
            id = R.id.exchanged_title;
            // The cast requires the view with ID exchanged_title to be this TitleBar type.
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            // bind only locates the tab layout and pager. It never connects tabLayout to viewPager.
            SlidingTabLayout tabLayout = (SlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.vp;
            // The pager's ID is vp, and the cast requires a ViewPager.
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a LinearLayout.
            return new ActivityRedeemedViewBinding((LinearLayout) rootView, titleBar,
                    tabLayout, viewPager);
        }
        // getResourceName turns the stored integer into a readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
