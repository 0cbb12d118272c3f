/*
 * Holds the competition_ql_layout layout, a FrameLayout root with two image views and two text
 * views. bind requires all four children, but it keeps only tv_count and tv_desc, as tvCount and
 * tvDesc. The images with ids raffle and tvRule are checked for presence and then not stored by
 * the constructor.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lorrorix.R;

public final class CompetitionQlLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AppCompatTextView tvCount;
    @NonNull
    public final AppCompatTextView tvDesc;

    public CompetitionQlLayoutBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull ImageView imageView2) {
        this.rootView = frameLayout;
        this.tvCount = appCompatTextView;
        this.tvDesc = appCompatTextView2;
    }

    @NonNull
    public static CompetitionQlLayoutBinding bind(@NonNull View view) {
        // id tracks the id being looked up, so a layout missing raffle fails at once and the
        // message names R.id.raffle.
        int id = R.id.raffle;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tv_count;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appCompatTextView != null) {
                id = R.id.tv_desc;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView2 != null) {
                    // Here tvRule is cast to ImageView, while the bottom-view binding casts an id
                    // of the same name to AppCompatTextView; each cast must match the type
                    // declared in the layout being bound.
                    id = R.id.tvRule;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        // The root is cast to FrameLayout only after all four children are found.
                        return new CompetitionQlLayoutBinding((FrameLayout) view, imageView, appCompatTextView, appCompatTextView2, imageView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CompetitionQlLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CompetitionQlLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView when attachToParent
        // is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.competition_ql_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
