/*
 * Binds the fans-rank fragment layout, whose root is a LinearLayout, to typed view handles. A
 * caller either inflates the layout through one of the inflate overloads, which both end in bind,
 * or passes an already-inflated root straight to bind. bind looks up six required child ids one
 * after another and stops at the first one that is missing, throwing an exception that names it.
 * Once every lookup succeeds, only the root, the title text view and the navigation view are kept
 * as fields.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.liveroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFansRankBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final MediumBoldTextView tvFansTitle;

    public final View vNavigation;

    public FragmentFansRankBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, ProgressContent progressContent, MediumBoldTextView mediumBoldTextView, View view) {
        this.rootView = linearLayout;
        this.tvFansTitle = mediumBoldTextView;
        this.vNavigation = view;
    }

    /**
     * Each lookup first stores its id in id and then searches, so when a check fails id still
     * holds the missing view's id and the throw below reports it. For example, with iv_fans_intro
     * absent, the message ends in that view's resource name.
     */
    public static FragmentFansRankBinding bind(View view) {
        int id = R.id.cl_fans_rank_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.iv_close_dialog;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.iv_fans_intro;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    // The root is cast only after the first two lookups, so a root of another type
                    // fails with a ClassCastException only once those two views have been found.
                    LinearLayout linearLayout = (LinearLayout) view;
                    id = R.id.progress_content;
                    ProgressContent progressContent = (ProgressContent) ViewBindings.findChildViewById(view, id);
                    if (progressContent != null) {
                        id = R.id.tv_fans_title;
                        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
                        if (mediumBoldTextView != null) {
                            id = R.id.v_navigation;
                            View vNavigation = ViewBindings.findChildViewById(view, id);
                            if (vNavigation != null) {
                                // The same root object fills both LinearLayout parameters of the
                                // constructor.
                                return new FragmentFansRankBinding(linearLayout, constraintLayout, imageView, imageView2, linearLayout, progressContent, mediumBoldTextView, vNavigation);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentFansRankBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, since addView is called on it. The
     * inflater itself is always told not to attach, so viewGroup only supplies layout parameters
     * and the view is added at most once here.
     */
    public static FragmentFansRankBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_fans_rank, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
