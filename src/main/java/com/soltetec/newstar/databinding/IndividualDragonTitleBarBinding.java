/*
 * Binds the individual_dragon_title_bar layout's back and search images and its title text to
 * typed fields. inflate builds the tree and passes the root to bind, which finds each required
 * child in order and throws naming the first id it cannot find; the root itself serves as the
 * toolBar view.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class IndividualDragonTitleBarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView ivTitleSearch;

    @NonNull
    public final MediumBoldTextView tvTitle;

    /**
     * Receives the root twice from bind, as rootView and as toolBar; only the assignments below
     * are made.
     */
    public IndividualDragonTitleBarBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgBack, @NonNull ImageView ivTitleSearch,
            @NonNull RelativeLayout toolBar, @NonNull MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.ivTitleSearch = ivTitleSearch;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndividualDragonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndividualDragonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams, but attaching is done separately so bind receives this
        // layout's root, not the parent.
        View root = inflater.inflate(R.layout.individual_dragon_title_bar, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndividualDragonTitleBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.ivTitleSearch;
            ImageView ivTitleSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleSearch == null) {
                break missingId;
            }

            // The cast comes after the first two lookups, so a root that is not a RelativeLayout
            // fails here with a ClassCastException only once imgBack and ivTitleSearch have been
            // found.
            RelativeLayout toolBar = (RelativeLayout) rootView;

            // The title id comes from the IM module's resources
            id = com.hyphenate.im.R.id.tvTitle;
            // The search still runs under this root, so the layout must contain a
            // MediumBoldTextView carrying that id.
            MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // toolBar is the same object as rootView, passed once for each parameter.
            return new IndividualDragonTitleBarBinding(toolBar, imgBack,
                    ivTitleSearch, toolBar, tvTitle);
        }
        // id still holds the last id tried, which is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
