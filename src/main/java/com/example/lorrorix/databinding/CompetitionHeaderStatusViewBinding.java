/*
 * Holds the competition_header_status_view layout. bind requires two image views, a ComTextView
 * with id tvTimeValue and a background view vBg. It then exposes both images, the background and
 * the ConstraintLayout root. The ComTextView must exist for bind to succeed, yet no field keeps
 * it.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lorrorix.R;
import com.example.lorrorix.tradingcompetition.ComTextView;

public final class CompetitionHeaderStatusViewBinding implements ViewBinding {
    /**
     * Typed as plain View because bind reads vBg without a cast, so any view type declared in the
     * layout works for it.
     */
    @NonNull
    public final View bgView;
    @NonNull
    public final AppCompatImageView ivJoin;
    @NonNull
    public final AppCompatImageView ivTime;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameters are positional: the two AppCompatImageView arguments go to ivJoin then ivTime,
     * and the ComTextView argument is not stored.
     */
    public CompetitionHeaderStatusViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull ComTextView comTextView, @NonNull View view) {
        this.rootView = constraintLayout;
        this.ivJoin = appCompatImageView;
        this.ivTime = appCompatImageView2;
        this.bgView = view;
    }

    @NonNull
    public static CompetitionHeaderStatusViewBinding bind(@NonNull View view) {
        int id = R.id.ivJoin;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.ivTime;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView2 != null) {
                // The cast assumes tvTimeValue is a ComTextView; a different type throws
                // ClassCastException instead of the missing-view NullPointerException.
                id = R.id.tvTimeValue;
                ComTextView comTextView = (ComTextView) ViewBindings.findChildViewById(view, id);
                if (comTextView != null) {
                    id = R.id.vBg;
                    View bgView = ViewBindings.findChildViewById(view, id);
                    if (bgView != null) {
                        return new CompetitionHeaderStatusViewBinding((ConstraintLayout) view, appCompatImageView, appCompatImageView2, comTextView, bgView);
                    }
                }
            }
        }
        // id names the last lookup attempted, for example R.id.vBg when the first three children
        // exist but vBg does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CompetitionHeaderStatusViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CompetitionHeaderStatusViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; addView attaches the view when
        // attachToParent is true, which needs viewGroup non-null.
        View inflate = layoutInflater.inflate(R.layout.competition_header_status_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
