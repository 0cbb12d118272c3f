/*
 * Binds the dialog_clear_cache_layout layout, a ConstraintLayout root with three
 * MediumBoldTextView children and one TextView. bind checks the four ids in the order cancel,
 * confirm, tip, title and throws naming the first one that is absent. Both inflate overloads
 * inflate the layout and then call bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogClearCacheLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MediumBoldTextView tvCancel;
    @NonNull
    public final MediumBoldTextView tvConfirm;
    @NonNull
    public final MediumBoldTextView tvTip;
    /**
     * Unlike the other three fields, this is a plain TextView rather than a MediumBoldTextView.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * The three MediumBoldTextView arguments map by position to tvCancel, tvConfirm and tvTip, so
     * their order must match the call in bind.
     */
    public DialogClearCacheLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MediumBoldTextView mediumBoldTextView, @NonNull MediumBoldTextView mediumBoldTextView2, @NonNull MediumBoldTextView mediumBoldTextView3, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.tvCancel = mediumBoldTextView;
        this.tvConfirm = mediumBoldTextView2;
        this.tvTip = mediumBoldTextView3;
        this.tvTitle = textView;
    }

    /**
     * Example: if tv_tip is missing, tv_cancel and tv_confirm have passed, id holds R.id.tv_tip,
     * and the message ends in id/tv_tip. The root is cast only in the return statement, after all
     * four lookups succeed.
     */
    @NonNull
    public static DialogClearCacheLayoutBinding bind(@NonNull View view) {
        // id tracks the lookup in progress so the exception names the first missing id.
        int id = R.id.tv_cancel;
        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
        if (mediumBoldTextView != null) {
            // tv_confirm comes from the com.hyphenate.im R class rather than com.nortevio.silver.
            // Renaming it there breaks this lookup.
            id = com.hyphenate.im.R.id.tv_confirm;
            MediumBoldTextView mediumBoldTextView2 = (MediumBoldTextView) ViewBindings.findChildViewById(view, com.hyphenate.im.R.id.tv_confirm);
            if (mediumBoldTextView2 != null) {
                id = R.id.tv_tip;
                MediumBoldTextView mediumBoldTextView3 = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_tip);
                if (mediumBoldTextView3 != null) {
                    id = R.id.tv_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (textView != null) {
                        return new DialogClearCacheLayoutBinding((ConstraintLayout) view, mediumBoldTextView, mediumBoldTextView2, mediumBoldTextView3, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes no parent, so the detached root carries no layout params built from a container.
     */
    @NonNull
    public static DialogClearCacheLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogClearCacheLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent for layout params but not attached. When attachToParent is true,
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_clear_cache_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // addView precedes this call, so when attachToParent is true a failed lookup throws only
        // after the view is already in viewGroup.
        return bind(inflate);
    }
}
