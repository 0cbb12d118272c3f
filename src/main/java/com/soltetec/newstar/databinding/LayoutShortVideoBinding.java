/*
 * Binds a layout whose root element is itself a HomeShortVideoView, with no child lookups. bind
 * only null-checks and casts the view; getRoot hands it back with its own type.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.home.widget.HomeShortVideoView;

public final class LayoutShortVideoBinding implements ViewBinding {
    public final HomeShortVideoView rootView;

    /**
     * bind passes the same view for both arguments, and only the first is stored.
     */
    public LayoutShortVideoBinding(HomeShortVideoView homeShortVideoView, HomeShortVideoView homeShortVideoView2) {
        this.rootView = homeShortVideoView;
    }

    /**
     * A non-null view that is not a HomeShortVideoView throws ClassCastException from the cast. A
     * null view throws NullPointerException with the message rootView.
     */
    public static LayoutShortVideoBinding bind(View view) {
        if (view != null) {
            HomeShortVideoView homeShortVideoView = (HomeShortVideoView) view;
            return new LayoutShortVideoBinding((HomeShortVideoView) view, homeShortVideoView);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutShortVideoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public HomeShortVideoView getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, or addView throws.
     */
    public static LayoutShortVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_short_video, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The optional addView happens before bind, so a cast failure leaves the view attached to
        // viewGroup.
        return bind(inflate);
    }
}
