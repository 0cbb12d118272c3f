/*
 * Binds the LinearLayoutCompat-rooted activity_quote_plate_list layout. bind requires a
 * RefreshSlidingTitleBar and a ProhibitViewPager under the root and throws for the first one
 * missing. The binding built afterwards holds only the root view. Both inflate overloads go
 * through bind, so the same checks apply to every instance.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.viewpager.ProhibitViewPager;
import com.soltetec.newstar.module.quote.view.RefreshSlidingTitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQuotePlateListBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * The title bar and pager are used only by bind's presence check. The root is the one stored
     * reference.
     */
    public ActivityQuotePlateListBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RefreshSlidingTitleBar titleBar, @NonNull ProhibitViewPager viewPager) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuotePlateListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuotePlateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added only when attachToParent is true, which requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_quote_plate_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuotePlateListBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so that a missing view can be reported by name.
        int id;
        missingId: {
            // The title bar uses the title_bar ID, and the cast requires a RefreshSlidingTitleBar.
            id = R.id.title_bar;
            RefreshSlidingTitleBar titleBar =
                    (RefreshSlidingTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ProhibitViewPager viewPager = (ProhibitViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the top view to be a LinearLayoutCompat.
            return new ActivityQuotePlateListBinding((LinearLayoutCompat) rootView, titleBar, viewPager);
        }
        // If title_bar is absent, the message names it even when view_pager is also missing,
        // because that lookup is never reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
