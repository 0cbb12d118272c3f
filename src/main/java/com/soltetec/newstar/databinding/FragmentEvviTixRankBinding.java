/*
 * Binds fragment_dragon_tiger_rank, whose root is a FixedNestedScrollView holding container
 * layouts, a fund list container, a sliding tab strip, a text view and a pager. bind checks eight
 * descendant IDs in order and throws a NullPointerException naming the first one missing. The root
 * is cast partway through the checks and is passed as both rootView and nestedScrollView.
 * clWrapper and ivEntrance must be present for bind to succeed, though no field exposes them.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.soltetec.newstar.module.select.NoScrollWrapViewPager;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;

public final class FragmentEvviTixRankBinding implements ViewBinding {
    /**
     * Same object as nestedScrollView, because bind passes the cast root into both slots.
     */
    @NonNull
    public final FixedNestedScrollView rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * A LinearLayout found under fundContainer. Like the other children, it is a descendant of the
     * root and never the root itself.
     */
    @NonNull
    public final LinearLayout fundContainer;

    /**
     * Not looked up by ID: this is the cast root, so holding a nestedScrollView ID on some child
     * does not change it.
     */
    @NonNull
    public final FixedNestedScrollView nestedScrollView;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final AppCompatTextView tvVirtualPlay;

    @NonNull
    public final NoScrollWrapViewPager viewPager;

    /**
     * Arguments follow bind's order: root, the five views found before the cast, the cast root
     * again, then the last three views. Only the three container views are left off the instance
     * fields.
     */
    public FragmentEvviTixRankBinding(@NonNull FixedNestedScrollView rootView,
                                          @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clRoot,
                                          @NonNull ConstraintLayout clWrapper, @NonNull LinearLayout fundContainer,
                                          @NonNull AppCompatImageView ivEntrance,
                                          @NonNull FixedNestedScrollView nestedScrollView,
                                          @NonNull SlidingTabLayout tabLayout,
                                          @NonNull AppCompatTextView tvVirtualPlay,
                                          @NonNull NoScrollWrapViewPager viewPager) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clRoot = clRoot;
        this.fundContainer = fundContainer;
        this.nestedScrollView = nestedScrollView;
        this.tabLayout = tabLayout;
        this.tvVirtualPlay = tvVirtualPlay;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FixedNestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEvviTixRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEvviTixRankBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflation does not attach; attaching by hand afterwards keeps the returned root as the
        // layout root for bind.
        View root = inflater.inflate(R.layout.fragment_dragon_tiger_rank, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEvviTixRankBinding bind(@NonNull View rootView) {
        // Break out with the ID of the first required view that is missing.
        int id;
        // Lookups stop at the first gap. For example, with fundContainer and viewPager both
        // absent, the message names fundContainer.
        missingId:
        {
            // This is a ConstraintLayout here, while the list layout's clContainer is a
            // LinearLayoutCompat. A view of the wrong type throws ClassCastException on
            // assignment.
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, R.id.clContainer);
            if (clContainer == null) {
                id = R.id.clContainer;
                break missingId;
            }

            ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, R.id.clRoot);
            if (clRoot == null) {
                id = R.id.clRoot;
                break missingId;
            }

            ConstraintLayout clWrapper = ViewBindings.findChildViewById(rootView, R.id.clWrapper);
            if (clWrapper == null) {
                id = R.id.clWrapper;
                break missingId;
            }

            LinearLayout fundContainer = ViewBindings.findChildViewById(rootView, R.id.fundContainer);
            if (fundContainer == null) {
                id = R.id.fundContainer;
                break missingId;
            }

            AppCompatImageView ivEntrance = ViewBindings.findChildViewById(rootView, R.id.ivEntrance);
            if (ivEntrance == null) {
                id = R.id.ivEntrance;
                break missingId;
            }

            // The cast sits after the ivEntrance lookup. A missing earlier view is therefore
            // reported before a non-FixedNestedScrollView root, and a wrong root type with those
            // views present fails here.
            FixedNestedScrollView nestedScrollView = (FixedNestedScrollView) rootView;

            // The same ID name as in the list binding, but here the view must be a
            // SlidingTabLayout.
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
            if (tabLayout == null) {
                id = R.id.tabLayout;
                break missingId;
            }

            AppCompatTextView tvVirtualPlay = ViewBindings.findChildViewById(rootView, R.id.tvVirtualPlay);
            if (tvVirtualPlay == null) {
                id = R.id.tvVirtualPlay;
                break missingId;
            }

            // Uses com.hyphenate.im.R's viewPager ID, which also goes into the error message if
            // the view is missing.
            NoScrollWrapViewPager viewPager = ViewBindings.findChildViewById(rootView,
                    com.hyphenate.im.R.id.viewPager);
            if (viewPager == null) {
                id = com.hyphenate.im.R.id.viewPager;
                break missingId;
            }

            // nestedScrollView appears twice, as rootView and as nestedScrollView, so the two
            // fields stay identical.
            return new FragmentEvviTixRankBinding(nestedScrollView, clContainer, clRoot,
                    clWrapper, fundContainer, ivEntrance, nestedScrollView, tabLayout, tvVirtualPlay, viewPager);
        }
        // Only a break reaches this point, with id set to the first missing view's resource ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
