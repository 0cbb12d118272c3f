/*
 * Holds typed references to the views of the dialog_comment_input layout, a LinearLayout root with
 * one FrameLayout child. Callers either inflate the layout through inflate, which always ends in
 * bind, or call bind on a view they already inflated. bind fails fast with a NullPointerException
 * naming the missing id rather than returning a partial binding.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class DialogCommentInputBinding implements ViewBinding {
    /**
     * The child with id clKeyBoard. bind never builds a binding without it, so this field is never
     * null.
     */
    public final FrameLayout keyboardLayout;
    public final LinearLayout rootView;

    public DialogCommentInputBinding(LinearLayout linearLayout, FrameLayout frameLayout) {
        this.rootView = linearLayout;
        this.keyboardLayout = frameLayout;
    }

    /**
     * The given view is cast to LinearLayout, so it must be the layout's root and not a parent of
     * it.
     */
    public static DialogCommentInputBinding bind(View view) {
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.clKeyBoard);
        if (frameLayout != null) {
            return new DialogCommentInputBinding((LinearLayout) view, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.clKeyBoard)));
    }

    public static DialogCommentInputBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogCommentInputBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_comment_input, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
