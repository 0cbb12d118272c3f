/*
 * Binds focus_footer_view_no_line, a layout whose binding holds only its FrameLayout root. The
 * inflate overloads create the tree, and bind does no child lookups. It only rejects a null view
 * and casts the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;

/**
 * rootView is the only field, so callers reach any content of this footer through getRoot.
 */
public final class FocusFooterViewNoLineBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FocusFooterViewNoLineBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FocusFooterViewNoLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FocusFooterViewNoLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root; addView attaches it if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.focus_footer_view_no_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FocusFooterViewNoLineBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else would reject a null view: casting null succeeds, so
        // without this check a binding with a null root could be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a FrameLayout.
        return new FocusFooterViewNoLineBinding((FrameLayout) rootView);
    }
}
