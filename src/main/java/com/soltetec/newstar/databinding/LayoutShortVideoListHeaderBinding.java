/*
 * Binds layout_short_video_list_header, whose FrameLayout root must contain a RecyclerView with
 * the rvLiving id. inflate builds the view and passes it to bind. bind either returns the binding
 * holding the root and that list, or throws NullPointerException naming rvLiving when the list is
 * absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class LayoutShortVideoListHeaderBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView rvLiving;

    public LayoutShortVideoListHeaderBinding(FrameLayout frameLayout, RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.rvLiving = recyclerView;
    }

    /**
     * With a single lookup there is no id variable, and the exception uses R.id.rvLiving directly.
     * The root is cast only after the child is found, so a root of the wrong class fails with
     * ClassCastException at that point.
     */
    public static LayoutShortVideoListHeaderBinding bind(View view) {
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvLiving);
        if (recyclerView != null) {
            return new LayoutShortVideoListHeaderBinding((FrameLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rvLiving)));
    }

    public static LayoutShortVideoListHeaderBinding inflate(LayoutInflater layoutInflater) {
        // Uses no parent and no attach, so the root carries no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The view is attached to viewGroup only when attachToParent is true. A null viewGroup is allowed only when
     * attachToParent is false.
     */
    public static LayoutShortVideoListHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_short_video_list_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // If bind throws, any view added to viewGroup just above stays attached.
        return bind(inflate);
    }
}
