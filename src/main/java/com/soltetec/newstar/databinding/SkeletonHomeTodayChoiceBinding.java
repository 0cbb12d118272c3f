/*
 * Binds skeleton_home_today_choice, a ConstraintLayout root with two required plain View children
 * found under tvLabel and tvTitle. bind casts the root first, looks up both children in order, and
 * builds an instance holding the root, labelView and titleView. inflate builds the tree detached,
 * optionally attaches it, and calls bind.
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

public final class SkeletonHomeTodayChoiceBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View labelView;

    @NonNull
    public final View titleView;

    /**
     * bind passes the same root for both of the first two arguments.
     */
    public SkeletonHomeTodayChoiceBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull View view, @NonNull View titleView) {
        this.rootView = constraintLayout;
        this.labelView = view;
        this.titleView = titleView;
    }

    @NonNull
    public static SkeletonHomeTodayChoiceBinding bind(@NonNull View view) {
        // Casting before any lookup means a non-ConstraintLayout root throws ClassCastException
        // before the missing-view check is reached.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id tracks the lookup in progress, so the exception names tvLabel when it is missing and
        // the title ID when only the title is missing.
        int id = R.id.tvLabel;
        // The view is kept as a plain View, so no cast can fail and any view type under this ID is
        // accepted.
        View labelView = ViewBindings.findChildViewById(view, R.id.tvLabel);
        if (labelView != null) {
            // The title ID comes from com.hyphenate.im.R, not com.nortevio.silver.R; the lookup
            // succeeds only if that constant equals the ID the layout assigns.
            id = com.hyphenate.im.R.id.tvTitle;
            View titleView = ViewBindings.findChildViewById(view, com.hyphenate.im.R.id.tvTitle);
            if (titleView != null) {
                return new SkeletonHomeTodayChoiceBinding(constraintLayout, constraintLayout, labelView, titleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SkeletonHomeTodayChoiceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SkeletonHomeTodayChoiceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the ConstraintLayout root that bind
        // expects.
        View inflate = layoutInflater.inflate(R.layout.skeleton_home_today_choice, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
