/*
 * Binds the LinearLayout-rooted search layout to its frame container, search title bar and
 * touch-tracking container. Both inflate overloads create the tree and pass it to bind. bind
 * checks four required children in order, mixing IDs from two R classes, and throws for the first
 * one missing. The binding keeps references only, so wiring listeners is left to whoever holds it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.im.R;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;
import com.soltetec.newstar.base.widget.StatusBarView;
import com.soltetec.newstar.module.search.SearchTitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.activity_sh_sz_search. In this file the unqualified R is com.hyphenate.im.R,
 * while the layout and most IDs come from com.nortevio.silver.R.
 */
public final class ActivityShSzSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final SearchTitleBar searchTitleBar;

    @NonNull
    public final TouchLocationLinearLayout touchContainer;

    /**
     * bind also requires statusBarView, but it is not stored. Only the frame container, search
     * title bar and touch container become fields.
     */
    public ActivityShSzSearchBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull StatusBarView statusBarView,
            @NonNull SearchTitleBar searchTitleBar,
            @NonNull TouchLocationLinearLayout touchContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.searchTitleBar = searchTitleBar;
        this.touchContainer = touchContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShSzSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShSzSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is read from com.nortevio.silver.R, not the imported R.
        View root = inflater.inflate(com.nortevio.silver.R.layout.activity_sh_sz_search, parent, false);
        // The inflater was given attachToRoot false, so the root is added here only on request.
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShSzSearchBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so that a missing view can be reported by name.
        int id;
        missingId: {
            // fl_container is the single ID here taken from the imported com.hyphenate.im.R. The
            // next three are qualified explicitly.
            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.statusBarView;
            StatusBarView statusBarView = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            // The search title bar is found under title_bar and must be a SearchTitleBar for the
            // cast to succeed.
            id = com.nortevio.silver.R.id.title_bar;
            SearchTitleBar searchTitleBar = (SearchTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (searchTitleBar == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.touch_container;
            // The container under touch_container must be a TouchLocationLinearLayout, or the cast
            // throws.
            TouchLocationLinearLayout touchContainer =
                    (TouchLocationLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (touchContainer == null) {
                break missingId;
            }

            // The cast requires the top view to be a LinearLayout.
            return new ActivityShSzSearchBinding((LinearLayout) rootView, flContainer, statusBarView,
                    searchTitleBar, touchContainer);
        }
        // getResourceName resolves the id against the view's resources, whichever R class the
        // constant came from.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
