/*
 * Wraps the item_like_info_list_view layout: inflate builds it and bind walks its children in
 * order, a divider, the nested ll_common_like layout, then content, source and time text views.
 * This binding and the nested one are created from the same tree in one pass. Any missing child
 * ends bind with a NullPointerException that names its resource id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.igexin.hwp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds item_like_info_list_view, whose root must be a ConstraintLayout. The view at
 * ll_common_like is bound as its own EldaVioBottomLayoutBinding.
 */
public final class ItemLikeInfoListViewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final AppCompatTextView tvContent;
    public final AppCompatTextView tvSource;
    public final AppCompatTextView tvTime;

    /**
     * bind passes the same ConstraintLayout as both rootLayout and rootLayout2.
     */
    public ItemLikeInfoListViewBinding(ConstraintLayout rootLayout, View divider,
                                       EldaVioBottomLayoutBinding childBinding,
                                       ConstraintLayout rootLayout2, AppCompatTextView tvContent,
                                       AppCompatTextView tvSource, AppCompatTextView tvTime) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.tvContent = tvContent;
        this.tvSource = tvSource;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemLikeInfoListViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Needs a non-null parent whenever attachToParent is true, since the root is added with
     * addView rather than during inflation.
     */
    public static ItemLikeInfoListViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(com.nortevio.silver.R.layout.item_like_info_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLikeInfoListViewBinding bind(View rootView) {
        // divider is looked up as a plain View, so its class is not checked.
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = com.nortevio.silver.R.id.ll_common_like;
            View childLayout = ViewBindings.findChildViewById(rootView, id);
            if (childLayout != null) {
                // The child binding is built as soon as its view is found, before the root cast
                // and the text lookups, so this call runs even if a later text view turns out to
                // be missing.
                EldaVioBottomLayoutBinding childBinding = EldaVioBottomLayoutBinding.bind(childLayout);
                // The root is cast here, in the middle of the chain, so a root that is not a
                // ConstraintLayout fails with ClassCastException before the three text views are
                // checked.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                id = com.hyphenate.im.R.id.tv_content;
                AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvContent != null) {
                    id = com.nortevio.silver.R.id.tv_source;
                    AppCompatTextView tvSource = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvSource != null) {
                        id = com.hyphenate.im.R.id.tv_time;
                        AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTime != null) {
                            // Reached only when the divider, the nested layout and all three text
                            // views were found.
                            return new ItemLikeInfoListViewBinding(rootLayout, divider, childBinding,
                                    rootLayout, tvContent, tvSource, tvTime);
                        }
                    }
                }
            }
        }
        // id still holds the last id tried; for example a missing tv_source leaves R.id.tv_source
        // here, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
