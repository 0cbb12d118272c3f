/*
 * Binds the RelativeLayout-rooted activity_privacy_dialog layout, exposing a title, left and right
 * MediumBoldTextViews, a top mask view and a tip TextView. bind requires nine children in a fixed
 * order and throws for the first one it cannot find. Several of those IDs come from library R
 * classes rather than the app's own R. Both inflate overloads build the tree and then call bind,
 * so every binding passes the same checks.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPrivacyDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MediumBoldTextView left;

    @NonNull
    public final MediumBoldTextView right;

    @NonNull
    public final MediumBoldTextView title;

    @NonNull
    public final View topMask;

    @NonNull
    public final TextView tvTip;

    /**
     * Four of the checked views are accepted here but not stored in fields: container,
     * flContainer, llBottomContainer and scrollView.
     */
    public ActivityPrivacyDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout container, @NonNull FrameLayout flContainer,
            @NonNull MediumBoldTextView left, @NonNull LinearLayout llBottomContainer,
            @NonNull MediumBoldTextView right, @NonNull RelativeLayout scrollView,
            @NonNull MediumBoldTextView title, @NonNull View topMask, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.left = left;
        this.right = right;
        this.title = title;
        this.topMask = topMask;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root stays detached and is added by hand only when attachToParent is true. That case
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_privacy_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyDialogBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // This ID is read from com.hyphenate.im.R. The lookup matches only a view carrying
            // that exact integer.
            id = com.hyphenate.im.R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // left and right take their IDs from com.bun.miitmdid.R, and both are cast to
            // MediumBoldTextView.
            id = com.bun.miitmdid.R.id.left;
            MediumBoldTextView left = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break missingId;
            }

            id = com.hyphenate.im.R.id.ll_bottom_container;
            LinearLayout llBottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBottomContainer == null) {
                break missingId;
            }

            id = com.bun.miitmdid.R.id.right;
            MediumBoldTextView right = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            // The view with ID scroll_view is cast to RelativeLayout. A different type throws
            // ClassCastException.
            id = R.id.scroll_view;
            RelativeLayout scrollView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // title's ID is read from butterknife.R.
            id = butterknife.R.id.title;
            MediumBoldTextView title = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = com.hyphenate.im.R.id.top_mask;
            // topMask has no cast, so any view type with this ID satisfies the check.
            View topMask = ViewBindings.findChildViewById(rootView, id);
            if (topMask == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a RelativeLayout.
            return new ActivityPrivacyDialogBinding((RelativeLayout) rootView, container,
                    flContainer, left, llBottomContainer, right, scrollView, title, topMask, tvTip);
        }
        // The checks run in order, so several missing views still give one message. For example,
        // with both left and tv_tip absent, it names left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
