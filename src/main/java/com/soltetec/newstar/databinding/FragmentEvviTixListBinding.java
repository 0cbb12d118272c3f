/*
 * Gives typed access to fragment_dragon_tiger_list: a ConstraintLayout root holding a tab view
 * with counts, a text view and a pager. bind resolves seven descendant IDs in order and throws a
 * NullPointerException naming the first one not found. Only after that is the root cast to
 * ConstraintLayout and everything passed to the constructor. clContainer, clWrapper and ivEntrance
 * must be present for bind to succeed, though no field exposes them.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragonnew.DTTabWithCountView;
import com.soltetec.newstar.module.select.NoScrollWrapViewPager;

public final class FragmentEvviTixListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is a descendant distinct from rootView. findChildViewById never matches the root
     * itself, so giving the root this ID does not satisfy the lookup.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final DTTabWithCountView tabLayout;

    @NonNull
    public final AppCompatTextView tvVirtualPlay;

    /**
     * Found under com.hyphenate.im.R.id.viewPager, not under an app-owned ID.
     */
    @NonNull
    public final NoScrollWrapViewPager viewPager;

    /**
     * Receives the root and then the seven views in bind's lookup order. Only the root, clRoot,
     * tabLayout, tvVirtualPlay and viewPager are kept.
     */
    public FragmentEvviTixListBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull LinearLayoutCompat clContainer, @NonNull ConstraintLayout clRoot,
                                          @NonNull ConstraintLayout clWrapper, @NonNull AppCompatImageView ivEntrance,
                                          @NonNull DTTabWithCountView tabLayout, @NonNull AppCompatTextView tvVirtualPlay,
                                          @NonNull NoScrollWrapViewPager viewPager) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.tabLayout = tabLayout;
        this.tvVirtualPlay = tvVirtualPlay;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEvviTixListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEvviTixListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToRoot) {
        // Attaching is done after inflation, so bind receives the layout root and not the parent.
        View root = inflater.inflate(R.layout.fragment_dragon_tiger_list, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEvviTixListBinding bind(@NonNull View rootView) {
        // Break out with the ID of the first required view that is missing.
        int id;
        // Order decides which ID is reported. If both ivEntrance and tvVirtualPlay are absent, the
        // message names ivEntrance, because the lookups after it are skipped.
        missingId:
        {
            // Despite the cl prefix, this must be a LinearLayoutCompat. A ConstraintLayout with
            // this ID throws ClassCastException on assignment rather than a NullPointerException.
            LinearLayoutCompat clContainer = ViewBindings.findChildViewById(rootView, R.id.clContainer);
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

            AppCompatImageView ivEntrance = ViewBindings.findChildViewById(rootView, R.id.ivEntrance);
            if (ivEntrance == null) {
                id = R.id.ivEntrance;
                break missingId;
            }

            // The view under tabLayout must be a DTTabWithCountView here. The rank layout binds
            // the same ID name as a SlidingTabLayout.
            DTTabWithCountView tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
            if (tabLayout == null) {
                id = R.id.tabLayout;
                break missingId;
            }

            AppCompatTextView tvVirtualPlay = ViewBindings.findChildViewById(rootView, R.id.tvVirtualPlay);
            if (tvVirtualPlay == null) {
                id = R.id.tvVirtualPlay;
                break missingId;
            }

            NoScrollWrapViewPager viewPager = ViewBindings.findChildViewById(rootView,
                    com.hyphenate.im.R.id.viewPager);
            if (viewPager == null) {
                id = com.hyphenate.im.R.id.viewPager;
                break missingId;
            }

            // The root is cast last, so a layout missing a view reports that view first. A root
            // that is not a ConstraintLayout, with all views present, throws ClassCastException.
            return new FragmentEvviTixListBinding((ConstraintLayout) rootView, clContainer, clRoot,
                    clWrapper, ivEntrance, tabLayout, tvVirtualPlay, viewPager);
        }
        // Reached only by a break, with id holding the resource ID of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
