/*
 * Holds the inflated fragment_search_connect_main layout, whose LinearLayout root is the only view
 * referenced. inflate creates the tree and hands it to bind. bind only null-checks and casts the
 * root, so no child lookup can fail here.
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

public final class FragmentSearchConnectMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public FragmentSearchConnectMainBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchConnectMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchConnectMainBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater, so the returned view is the
        // layout root either way; a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_search_connect_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchConnectMainBinding bind(@NonNull View rootView) {
        // Checked explicitly because the annotation does not stop a null passed from Java; the
        // exception message names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a LinearLayout.
        return new FragmentSearchConnectMainBinding((LinearLayout) rootView);
    }
}
