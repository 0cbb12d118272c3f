/*
 * Binds the view_home_hot_live layout, whose root is a LinearLayoutCompat that holds a
 * RecyclerView and a CommonTitleView. inflate inflates the layout and hands the root to bind. bind
 * requires both children and throws naming the first one it cannot find. Only the root and the
 * list are kept in fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class ViewHomeHotLiveBinding implements ViewBinding {
    /**
     * Holds the same object that is also passed as viewHomeHotLive; bind supplies the root for
     * both.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * Found by the ID rvLive.
     */
    @NonNull
    public final RecyclerView liveList;

    /**
     * viewHomeHotLive is the root view itself. tvTitle is required by bind but not stored, so only
     * rootView and liveList are exposed.
     */
    public ViewHomeHotLiveBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat viewHomeHotLive, @NonNull RecyclerView liveList, @NonNull CommonTitleView tvTitle) {
        // viewHomeHotLive and tvTitle are ignored here; only their presence, checked in bind,
        // matters.
        this.rootView = rootView;
        this.liveList = liveList;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewHomeHotLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeHotLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only supplies LayoutParams; attaching happens on the
        // next line, and only when asked.
        View root = inflater.inflate(R.layout.view_home_hot_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeHotLiveBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root of another type fails with
        // ClassCastException before the missing-ID check.
        LinearLayoutCompat viewHomeHotLive = (LinearLayoutCompat) rootView;
        int id = R.id.rvLive;
        RecyclerView liveList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvLive);
        if (liveList != null) {
            // This ID comes from a different package's R class than the layout; getResourceName
            // still resolves it for the error message.
            id = com.hyphenate.im.R.id.tvTitle;
            CommonTitleView tvTitle = (CommonTitleView) ViewBindings.findChildViewById(rootView, com.hyphenate.im.R.id.tvTitle);
            if (tvTitle != null) {
                return new ViewHomeHotLiveBinding((LinearLayoutCompat) rootView, viewHomeHotLive, liveList, tvTitle);
            }
        }
        // The message names rvLive when the list is missing, and tvTitle otherwise.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
