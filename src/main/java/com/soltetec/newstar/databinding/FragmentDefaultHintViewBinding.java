/*
 * Wraps the fragment_default_hint_view layout, whose whole content is a single TextView root. bind
 * checks only that a view was given and casts it, so there are no child lookups, and getRoot
 * returns that same TextView.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class FragmentDefaultHintViewBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    public FragmentDefaultHintViewBinding(@NonNull TextView textView) {
        this.rootView = textView;
    }

    @NonNull
    public static FragmentDefaultHintViewBinding bind(@NonNull View view) {
        // Throws NullPointerException with the message rootView when view is null; no child ids
        // are checked.
        Objects.requireNonNull(view, "rootView");
        // The cast fails with ClassCastException if the layout root is anything other than a
        // TextView.
        return new FragmentDefaultHintViewBinding((TextView) view);
    }

    @NonNull
    public static FragmentDefaultHintViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the TextView comes back detached and without parent-derived
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentDefaultHintViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so the TextView itself is returned. attachToParent true requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_default_hint_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
