/*
 * Holds the fragment_search_default layout, whose LinearLayout root is the only view it exposes.
 * inflate builds the tree and passes it to bind, which checks the root for null and casts it; it
 * never looks up any child views.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSearchDefaultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public FragmentSearchDefaultBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the explicit addView afterwards performs any
        // attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchDefaultBinding bind(@NonNull View rootView) {
        // The annotation alone does not reject null, so a null root fails here with a message
        // naming the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than LinearLayout causes a ClassCastException.
        return new FragmentSearchDefaultBinding((LinearLayout) rootView);
    }
}
