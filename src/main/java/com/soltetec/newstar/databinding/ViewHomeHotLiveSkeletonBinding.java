/*
 * Binds the view_home_hot_live_skeleton layout, which exposes no child views; the binding holds
 * only the root LinearLayoutCompat. inflate inflates the layout and hands the root to bind, which
 * performs no child lookups and so cannot fail on a missing ID.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

import java.util.Objects;

public final class ViewHomeHotLiveSkeletonBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * The single field is also what getRoot returns.
     */
    public ViewHomeHotLiveSkeletonBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewHomeHotLiveSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeHotLiveSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that attaching stays under the caller's control through
        // attachToParent.
        View root = inflater.inflate(R.layout.view_home_hot_live_skeleton, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeHotLiveSkeletonBinding bind(@NonNull View rootView) {
        // This throws NullPointerException with the message "rootView" for a null root. The cast
        // on the next line throws ClassCastException if the root is not a LinearLayoutCompat.
        Objects.requireNonNull(rootView, "rootView");
        return new ViewHomeHotLiveSkeletonBinding((LinearLayoutCompat) rootView);
    }
}
