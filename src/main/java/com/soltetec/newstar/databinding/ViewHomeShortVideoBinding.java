/*
 * Binds the view_home_short_video layout: a ConstraintLayout root holding a RecyclerView and a
 * CommonTitleView. inflate inflates the layout and hands the root to bind. bind looks up the list
 * first and then the title, and throws naming the first one it cannot find. Both children are
 * exposed under names that differ from their IDs.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class ViewHomeShortVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by the ID rvShort.
     */
    @NonNull
    public final RecyclerView shortVideoList;

    /**
     * Found by the ID tvTitle, which is taken from another package's R class.
     */
    @NonNull
    public final CommonTitleView titleView;

    /**
     * Stores the arguments under the field names shortVideoList and titleView; no checks are made.
     */
    public ViewHomeShortVideoBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvShort, @NonNull CommonTitleView tvTitle) {
        this.rootView = rootView;
        this.shortVideoList = rvShort;
        this.titleView = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewHomeShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams here; attaching is left to the next
        // step.
        View root = inflater.inflate(R.layout.view_home_short_video, parent, false);
        if (attachToParent) {
            // attachToParent being true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeShortVideoBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the error message can report the ID that returned
        // null.
        int id = R.id.rvShort;
        RecyclerView rvShort = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvShort);
        if (rvShort != null) {
            id = com.hyphenate.im.R.id.tvTitle;
            CommonTitleView tvTitle = (CommonTitleView) ViewBindings.findChildViewById(rootView, com.hyphenate.im.R.id.tvTitle);
            if (tvTitle != null) {
                // The root is cast only after both children are found; a root that is not a
                // ConstraintLayout throws ClassCastException here.
                return new ViewHomeShortVideoBinding((ConstraintLayout) rootView, rvShort, tvTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
