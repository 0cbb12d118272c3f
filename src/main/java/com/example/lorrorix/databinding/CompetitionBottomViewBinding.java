/*
 * Holds the competition_bottom_view layout, a LinearLayout root with two image views and three
 * text views. inflate creates the tree and calls bind, which looks the five children up in order.
 * bind throws a NullPointerException naming the first absent id. Every looked-up view is kept in a
 * field, so callers can attach listeners or set text directly.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lorrorix.R;

public final class CompetitionBottomViewBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivHome;
    @NonNull
    public final AppCompatImageView ivTry;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView tvPlan;
    @NonNull
    public final AppCompatTextView tvRule;
    @NonNull
    public final AppCompatTextView tvShare;

    /**
     * Both image views share a type and all three text views share another, so the argument order
     * must match the field order: a swapped pair would compile and bind the wrong view.
     */
    public CompetitionBottomViewBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3) {
        this.rootView = linearLayout;
        this.ivHome = appCompatImageView;
        this.ivTry = appCompatImageView2;
        this.tvPlan = appCompatTextView;
        this.tvRule = appCompatTextView2;
        this.tvShare = appCompatTextView3;
    }

    @NonNull
    public static CompetitionBottomViewBinding bind(@NonNull View view) {
        // id is updated before each lookup; if ivHome and ivTry exist but tvPlan does not, id is
        // R.id.tvPlan when the throw runs and the message names it.
        int id = R.id.ivHome;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.ivTry;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView2 != null) {
                id = R.id.tvPlan;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    id = R.id.tvRule;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView2 != null) {
                        id = R.id.tvShare;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView3 != null) {
                            // The root is cast to LinearLayout only once all children are found; a
                            // layout with a different root type throws ClassCastException here.
                            return new CompetitionBottomViewBinding((LinearLayout) view, appCompatImageView, appCompatImageView2, appCompatTextView, appCompatTextView2, appCompatTextView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CompetitionBottomViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CompetitionBottomViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The optional parent only supplies layout params; attaching is done through addView, so
        // attachToParent true requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.competition_bottom_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
