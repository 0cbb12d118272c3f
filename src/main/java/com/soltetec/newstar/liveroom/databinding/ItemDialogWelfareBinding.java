/*
 * Wraps the welfare dialog item layout: a ConstraintLayout root with a cover image, an animation
 * view, a button text, a name text, and two plain overlay views for a disabled button and a
 * disabled cover. Construction normally goes through bind, which collects the six children in a
 * fixed order and throws on the first one it cannot find. The inflate overloads inflate the item
 * layout, optionally add it to the parent, then call bind.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetec.newstar.base.support.lottile.NewLottieAnimationView;
import com.soltetec.newstar.liveroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Handles for item_dialog_welfare. rootView and clRoot always refer to the same
 * ConstraintLayout, so a change made through one is visible through the other.
 */
public final class ItemDialogWelfareBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout clRoot;

    public final AppCompatImageView ivCover;

    public final NewLottieAnimationView lottie;

    public final TextView tvBtn;

    /**
     * Filled from the tvName id, so the field name and the layout id differ.
     */
    public final TextView name;

    /**
     * This field and viewCoverDisable are held as plain Views, so nothing beyond View is required
     * of them in the layout.
     */
    public final View viewBtnDisable;

    public final View viewCoverDisable;

    public ItemDialogWelfareBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, NewLottieAnimationView newLottieAnimationView, TextView textView, TextView textView2, View view, View viewCoverDisable) {
        this.rootView = constraintLayout;
        this.clRoot = constraintLayout2;
        this.ivCover = appCompatImageView;
        this.lottie = newLottieAnimationView;
        this.tvBtn = textView;
        this.name = textView2;
        this.viewBtnDisable = view;
        this.viewCoverDisable = viewCoverDisable;
    }

    /**
     * The root is cast at the start, before any lookup, so a root that is not a ConstraintLayout
     * fails with a ClassCastException before any missing-child check runs.
     */
    public static ItemDialogWelfareBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id tracks the current lookup, and when one returns null the throw reports that id. For
        // example, a missing viewBtnDisable, found after the four earlier views, produces a
        // message naming viewBtnDisable.
        int id = R.id.ivCover;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.lottie;
            NewLottieAnimationView newLottieAnimationView = (NewLottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (newLottieAnimationView != null) {
                id = R.id.tvBtn;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tvName;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.viewBtnDisable;
                        View viewBtnDisable = ViewBindings.findChildViewById(view, id);
                        if (viewBtnDisable != null) {
                            id = R.id.viewCoverDisable;
                            View viewCoverDisable = ViewBindings.findChildViewById(view, id);
                            if (viewCoverDisable != null) {
                                // The single root object is passed twice, filling both rootView
                                // and clRoot.
                                return new ItemDialogWelfareBinding(constraintLayout, constraintLayout, appCompatImageView, newLottieAnimationView, textView, textView2, viewBtnDisable, viewCoverDisable);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemDialogWelfareBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A true attachToParent needs a non-null viewGroup. The inflater is told not to attach, so the
     * view is added once, by addView below.
     */
    public static ItemDialogWelfareBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_dialog_welfare, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
