/*
 * Binds drag_float_view_layout, a RelativeLayout root with two image views, iv_close and iv_float.
 * The inflate overloads create the tree and hand its root to bind. bind requires both image views
 * to exist and throws, naming the first one absent, before building the binding around the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.hyphenate.im.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * rootView is the only field and is always the view passed to bind.
 */
public final class DragFloatViewLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Arguments follow bind's lookup order, iv_close then iv_float.
     */
    public DragFloatViewLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFloat) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DragFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DragFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind gets the layout root rather than the parent; the parent,
        // when given, only supplies layout params.
        View root = inflater.inflate(com.nortevio.silver.R.layout.drag_float_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DragFloatViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup stores its id and breaks to the throw. Since iv_close is checked first, it
        // is the one reported when both views are missing.
        missingId: {
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close);
            if (ivClose == null) {
                id = R.id.iv_close;
                break missingId;
            }
            AppCompatImageView ivFloat = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                    com.nortevio.silver.R.id.iv_float);
            if (ivFloat == null) {
                id = com.nortevio.silver.R.id.iv_float;
                break missingId;
            }
            // The root cast happens only after both children are found.
            return new DragFloatViewLayoutBinding((RelativeLayout) rootView, ivClose, ivFloat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
