/*
 * Wraps an inflated bottom-bar layout and checks that its required children exist before giving
 * out references to them. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up each child by id and builds the binding only if all are found; otherwise it
 * throws, naming the missing id. Of the views it finds, only the root and the comment text view
 * are kept as fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.me.eldavio.CollectView;
import com.soltetec.newstar.module.me.eldavio.SupportView;

public final class EldaVioBottomLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvComment;

    public EldaVioBottomLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CollectView collectView,
                                        @NonNull TextView tvComment, @NonNull SupportView tvLike) {
        this.rootView = rootView;
        this.tvComment = tvComment;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EldaVioBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EldaVioBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for the root.
        // Attaching is done separately below, so bind always receives the layout's own root view
        // rather than the parent.
        View root = inflater.inflate(R.layout.foot_point_bottom_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EldaVioBottomLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // A break out of this labeled block skips the return and falls through to the error path,
        // with id still holding the id that failed; for example, a missing tv_like leaves id equal
        // to R.id.tv_like.
        missingId: {
            id = R.id.collect_view;
            CollectView collectView = ViewBindings.findChildViewById(rootView, id);
            if (collectView == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_like;
            SupportView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here, even when every child was found.
            return new EldaVioBottomLayoutBinding((ConstraintLayout) rootView, collectView, tvComment, tvLike);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
