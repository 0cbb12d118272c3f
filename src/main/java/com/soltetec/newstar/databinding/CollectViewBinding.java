/*
 * Binds collect_view, a LinearLayout with an icon and a text label. bind resolves iv_collect and
 * then tv_collect beneath the root and returns a holder of both, or throws naming whichever id is
 * missing first. The field names differ from the layout ids: collectIcon comes from iv_collect and
 * collectText from tv_collect.
 */
package com.soltetec.newstar.databinding;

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

import com.nortevio.silver.R;

public final class CollectViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView collectIcon;

    @NonNull
    public final AppCompatTextView collectText;

    public CollectViewBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView collectIcon, @NonNull AppCompatTextView collectText) {
        this.rootView = rootView;
        this.collectIcon = collectIcon;
        this.collectText = collectText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollectViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollectViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand, so bind gets the LinearLayout root
        // rather than the parent; a non-null parent is needed when attachToParent is true.
        View root = inflater.inflate(R.layout.collect_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollectViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This id is checked first, so when both views are missing the exception names
            // iv_collect.
            id = R.id.iv_collect;
            AppCompatImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
            if (collectIcon == null) {
                break missingId;
            }

            id = R.id.tv_collect;
            AppCompatTextView collectText = ViewBindings.findChildViewById(rootView, id);
            if (collectText == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException for any other root type.
            return new CollectViewBinding((LinearLayout) rootView, collectIcon, collectText);
        }
        // id still holds the lookup that failed, either R.id.iv_collect or R.id.tv_collect.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
