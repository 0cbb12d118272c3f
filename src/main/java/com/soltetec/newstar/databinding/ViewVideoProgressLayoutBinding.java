/*
 * Binds view_video_progress_layout, a RelativeLayout whose llLayout holds current-position and
 * duration text views. inflate builds the tree, and bind looks up four children in order:
 * llLayout, progress_tv_current, progress_tv_duration, time_separator. It returns a binding only
 * if all four exist. Otherwise it throws a NullPointerException naming the first missing id.
 * getRoot returns the RelativeLayout root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;

public final class ViewVideoProgressLayoutBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final ConstraintLayout llLayout;

    public final DinMediumCompatTextView progressTvCurrent;

    public final DinMediumCompatTextView progressTvDuration;

    public ViewVideoProgressLayoutBinding(RelativeLayout relativeLayout, ConstraintLayout constraintLayout, RelativeLayout relativeLayout2, DinMediumCompatTextView dinMediumCompatTextView, DinMediumCompatTextView dinMediumCompatTextView2, DinMediumCompatTextView dinMediumCompatTextView3) {
        this.rootView = relativeLayout;
        this.llLayout = constraintLayout;
        this.progressTvCurrent = dinMediumCompatTextView;
        this.progressTvDuration = dinMediumCompatTextView2;
    }

    /**
     * id always holds the view currently being sought, so the throw names whichever lookup failed
     * first. For example, a layout lacking both progress_tv_duration and time_separator reports
     * progress_tv_duration, because that check comes first.
     */
    public static ViewVideoProgressLayoutBinding bind(View rootView) {
        int id = R.id.llLayout;
        ConstraintLayout llLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.llLayout);
        if (llLayout != null) {
            // The cast happens only after llLayout is found. A root that is not a RelativeLayout
            // throws a ClassCastException here rather than the missing-view exception.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            id = R.id.progress_tv_current;
            DinMediumCompatTextView progressTvCurrent = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, R.id.progress_tv_current);
            if (progressTvCurrent != null) {
                id = R.id.progress_tv_duration;
                DinMediumCompatTextView progressTvDuration = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, R.id.progress_tv_duration);
                if (progressTvDuration != null) {
                    id = R.id.time_separator;
                    // Each found view is cast to DinMediumCompatTextView. A different view class
                    // under one of these ids throws a ClassCastException, not the missing-view
                    // exception.
                    DinMediumCompatTextView timeSeparator = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, R.id.time_separator);
                    if (timeSeparator != null) {
                        return new ViewVideoProgressLayoutBinding(relativeLayout, llLayout, relativeLayout, progressTvCurrent, progressTvDuration, timeSeparator);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewVideoProgressLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent supplies the root's layout params, and addView runs only when attachToParent is
     * true, which needs a non-null parent. bind runs last, after any attach.
     */
    public static ViewVideoProgressLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_video_progress_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
