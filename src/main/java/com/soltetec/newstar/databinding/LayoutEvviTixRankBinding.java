/*
 * Binds layout_dragon_tiger_rank, exposing its title view, DtTabLayout and NoScrollWrapViewPager
 * as typed fields. inflate creates the tree, and bind looks up the three children in a fixed
 * order. It builds the binding only when all are present, and otherwise throws naming the first
 * one missing.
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
import com.soltetec.newstar.module.quote.dragon.home.widget.DtTabLayout;
import com.soltetec.newstar.module.select.NoScrollWrapViewPager;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class LayoutEvviTixRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CommonTitleView dragonTitle;
    @NonNull
    public final DtTabLayout tabLayout;
    @NonNull
    public final NoScrollWrapViewPager viewPager;

    /**
     * Fields are final and set once. bind is the usual way to obtain an instance, because it
     * verifies every view first.
     */
    public LayoutEvviTixRankBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleView dragonTitle, @NonNull DtTabLayout tabLayout, @NonNull NoScrollWrapViewPager viewPager) {
        this.rootView = rootView;
        this.dragonTitle = dragonTitle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutEvviTixRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEvviTixRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is left to addView, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_dragon_tiger_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEvviTixRankBinding bind(@NonNull View rootView) {
        String missingId;
        // The lookups run ctvDragonTitle, tabLayout, vpDragon, and id is updated before each, so a
        // root missing both the tab layout and the pager reports tabLayout.
        int id = R.id.ctvDragonTitle;
        CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, R.id.ctvDragonTitle);
        if (commonTitleView != null) {
            id = R.id.tabLayout;
            DtTabLayout dtTabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
            if (dtTabLayout != null) {
                id = R.id.vpDragon;
                NoScrollWrapViewPager noScrollWrapViewPager = ViewBindings.findChildViewById(rootView, R.id.vpDragon);
                if (noScrollWrapViewPager != null) {
                    // The root is cast to ConstraintLayout, so a layout with another root type
                    // throws ClassCastException here.
                    return new LayoutEvviTixRankBinding((ConstraintLayout) rootView, commonTitleView, dtTabLayout, noScrollWrapViewPager);
                }
            }
        }
        // The message carries the resource's full package:id/name form.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
