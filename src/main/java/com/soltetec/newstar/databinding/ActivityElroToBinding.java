/*
 * Binds the LinearLayout-rooted activity_special_stock layout to typed references for its progress
 * content, RecyclerView and title bar. Both inflate overloads create the view tree and pass it to
 * bind. Callers holding an existing tree can call bind directly. bind checks four required
 * children in a fixed order and either builds the binding or throws, naming the first ID it could
 * not find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.base.widget.StatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityElroToBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * bind checks that the status bar view exists, but the constructor stores only the root,
     * progress content, list and title bar.
     */
    public ActivityElroToBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressContent progressContent, @NonNull RecyclerView recyclerView,
            @NonNull StatusBarView statusBarView, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.progressContent = progressContent;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityElroToBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityElroToBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the root detached while the parent still shapes its layout
        // parameters. Attaching happens by hand, so attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.activity_special_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityElroToBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.progress_content;
            // findChildViewById searches the views under rootView. The cast throws
            // ClassCastException if the view with this ID is not a ProgressContent.
            ProgressContent progressContent = (ProgressContent) ViewBindings.findChildViewById(rootView, id);
            if (progressContent == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.statusBarView;
            StatusBarView statusBarView = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new ActivityElroToBinding((LinearLayout) rootView, progressContent, recyclerView,
                    statusBarView, titleBar);
        }
        // For example, if rv_list is absent, id still holds R.id.rv_list, and getResourceName
        // gives its package:id/rv_list form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
