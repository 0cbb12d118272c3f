/*
 * Wraps the dialog_plate_today_good layout in an object holding its LinearLayout root and the
 * named child views. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child in a fixed order and either returns a new binding or throws, naming
 * the first child it could not find. Ids come from several generated R classes, so each lookup
 * uses the class named at its call site rather than only the one imported at the top.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor; apart from rootView each one is a child
 * found by bind, so a binding built by bind never holds a null field.
 */
public final class DialogPlateTodayGoodBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View bottomMask;

    @NonNull
    public final TextView content;

    @NonNull
    public final MediumBoldTextView left;

    @NonNull
    public final MediumBoldTextView right;

    @NonNull
    public final MediumBoldTextView title;

    @NonNull
    public final View topMargin;

    @NonNull
    public final View topMask;

    /**
     * bind passes the root view twice, as rootView and as root, because root is the same object
     * cast to LinearLayout; the remaining arguments follow bind's lookup order.
     */
    public DialogPlateTodayGoodBinding(@NonNull LinearLayout rootView, @NonNull View bottomMask,
            @NonNull LinearLayout root, @NonNull TextView content, @NonNull FrameLayout flContent,
            @NonNull MediumBoldTextView left, @NonNull LinearLayout llBottomContainer,
            @NonNull MediumBoldTextView right, @NonNull NestedScrollView scrollView,
            @NonNull MediumBoldTextView title, @NonNull View topMargin, @NonNull View topMask) {
        this.rootView = rootView;
        this.bottomMask = bottomMask;
        this.content = content;
        this.left = left;
        this.right = right;
        this.title = title;
        this.topMargin = topMargin;
        this.topMask = topMask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPlateTodayGoodBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the layout's root layout params
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPlateTodayGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, the inflater would return the parent
        // instead of the layout root, and bind would then search the wrong view. The parent is
        // still passed so the root gets layout params that fit it, and attaching is done below
        // with addView.
        View root = inflater.inflate(com.nortevio.silver.R.layout.dialog_plate_today_good, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPlateTodayGoodBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup stores its id and breaks out past the return, so the
        // throw below runs only when a child is missing. Lookups stop at the first gap, so if both
        // content and left are absent, the message names content.
        missingId: {
            View bottomMask = ViewBindings.findChildViewById(rootView, R.id.bottom_mask);
            if (bottomMask == null) {
                id = R.id.bottom_mask;
                break missingId;
            }
            // The cast runs only after bottom_mask is found, so a root of another type fails with
            // ClassCastException only when that child exists.
            LinearLayout root = (LinearLayout) rootView;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView,
                    com.bun.miitmdid.R.id.content);
            if (content == null) {
                id = com.bun.miitmdid.R.id.content;
                break missingId;
            }
            FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView,
                    com.nortevio.silver.R.id.fl_content);
            if (flContent == null) {
                id = com.nortevio.silver.R.id.fl_content;
                break missingId;
            }
            MediumBoldTextView left = (MediumBoldTextView) ViewBindings.findChildViewById(rootView,
                    com.bun.miitmdid.R.id.left);
            if (left == null) {
                id = com.bun.miitmdid.R.id.left;
                break missingId;
            }
            LinearLayout llBottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
                    R.id.ll_bottom_container);
            if (llBottomContainer == null) {
                id = R.id.ll_bottom_container;
                break missingId;
            }
            MediumBoldTextView right = (MediumBoldTextView) ViewBindings.findChildViewById(rootView,
                    com.bun.miitmdid.R.id.right);
            if (right == null) {
                id = com.bun.miitmdid.R.id.right;
                break missingId;
            }
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView,
                    com.nortevio.silver.R.id.scroll_view);
            if (scrollView == null) {
                id = com.nortevio.silver.R.id.scroll_view;
                break missingId;
            }
            MediumBoldTextView title = (MediumBoldTextView) ViewBindings.findChildViewById(rootView,
                    butterknife.R.id.title);
            if (title == null) {
                id = butterknife.R.id.title;
                break missingId;
            }
            View topMargin = ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.top_margin);
            if (topMargin == null) {
                id = com.nortevio.silver.R.id.top_margin;
                break missingId;
            }
            View topMask = ViewBindings.findChildViewById(rootView, R.id.top_mask);
            if (topMask == null) {
                id = R.id.top_mask;
                break missingId;
            }
            // rootView is cast again for the first argument; it and root are the same object.
            return new DialogPlateTodayGoodBinding((LinearLayout) rootView, bottomMask, root, content,
                    flContent, left, llBottomContainer, right, scrollView, title, topMargin, topMask);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
