/*
 * Inflates and binds the fragment_column_detail_introduction layout, whose root must be a
 * FixedNestedScrollView. Both inflate overloads end in bind, which requires the aiv image view
 * below the root and throws if it is absent. getRoot hands back the scroll view stored at
 * construction.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentColumnDetailIntroductionBinding implements ViewBinding {

    @NonNull
    public final FixedNestedScrollView rootView;

    public FragmentColumnDetailIntroductionBinding(@NonNull FixedNestedScrollView rootVar, @NonNull AppCompatImageView appCompatImageView) {
        this.rootView = rootVar;
    }

    @NonNull
    public static FragmentColumnDetailIntroductionBinding bind(@NonNull View view) {
        // findChildViewById searches the root's descendants, not the root itself, so aiv must sit
        // inside the scroll view.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.aiv);
        if (appCompatImageView != null) {
            // The cast throws ClassCastException if the layout root is not a
            // FixedNestedScrollView.
            return new FragmentColumnDetailIntroductionBinding((FixedNestedScrollView) view, appCompatImageView);
        }
        // Reached only when aiv is absent, and the message carries the full resource name of aiv.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.aiv)));
    }

    @NonNull
    public static FragmentColumnDetailIntroductionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the root's own layout_ attributes are not applied, because
        // LayoutInflater needs a parent to build layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public FixedNestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentColumnDetailIntroductionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated with attachToRoot false so that bind receives the layout root
        // itself. When attachToParent is true the view is added afterwards, so viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_column_detail_introduction, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
