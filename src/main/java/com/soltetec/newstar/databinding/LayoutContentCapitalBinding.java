/*
 * Wraps the root LinearLayout of layout_content_capital, which needs no child lookups. inflate
 * builds the tree, and bind just casts and stores the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class LayoutContentCapitalBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LayoutContentCapitalBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutContentCapitalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutContentCapitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params. addView attaches on request and then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_content_capital, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutContentCapitalBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message "rootView", and a root that is
        // not a LinearLayout fails the cast.
        if (rootView != null) {
            return new LayoutContentCapitalBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
