/*
 * Binds the dialog_comment_list layout, a ConstraintLayout root holding a ProgressContent, a
 * comment RecyclerView, a count label and an input TextView. bind looks up five children in a
 * fixed order and builds the binding only when all five are found. The first miss ends the chain
 * and raises a NullPointerException carrying that view's resource name. Both inflate overloads
 * inflate without attaching and then delegate to bind, so every instance passes the same checks.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ProgressContent;

/**
 * Every public view field is final and set once in the constructor, so a binding returned by bind
 * has all of them non-null.
 */
public final class DialogCommentListBinding implements ViewBinding {
    /**
     * Bound to rvComment.
     */
    public final RecyclerView commentList;
    /**
     * Bound to tvCommentCount.
     */
    public final MediumBoldTextView commentCountText;
    /**
     * Bound to tvInput.
     */
    public final TextView inputText;
    /**
     * Bound to pcContent.
     */
    public final ProgressContent progressContent;
    public final ConstraintLayout rootView;

    public DialogCommentListBinding(ConstraintLayout constraintLayout, ProgressContent progressContent, RelativeLayout relativeLayout, RecyclerView recyclerView, MediumBoldTextView mediumBoldTextView, TextView textView) {
        this.rootView = constraintLayout;
        this.progressContent = progressContent;
        this.commentList = recyclerView;
        this.commentCountText = mediumBoldTextView;
        this.inputText = textView;
    }

    public static DialogCommentListBinding bind(View view) {
        // id always holds the id of the view being looked up, so the exception names the first
        // missing view. If two views are missing, only the earlier one in this order is reported.
        int id = R.id.pcContent;
        ProgressContent progressContent = (ProgressContent) ViewBindings.findChildViewById(view, R.id.pcContent);
        if (progressContent != null) {
            id = R.id.rlInput;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlInput);
            if (relativeLayout != null) {
                id = R.id.rvComment;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvComment);
                if (recyclerView != null) {
                    id = R.id.tvCommentCount;
                    MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tvCommentCount);
                    if (mediumBoldTextView != null) {
                        id = R.id.tvInput;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvInput);
                        if (textView != null) {
                            // The root is cast to ConstraintLayout only after all lookups succeed.
                            // A wrong root type therefore surfaces as a ClassCastException here,
                            // after the child checks have passed.
                            return new DialogCommentListBinding((ConstraintLayout) view, progressContent, relativeLayout, recyclerView, mediumBoldTextView, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Equivalent to inflate(layoutInflater, null, false). Without a parent, the root's layout_
     * attributes have no container to be resolved against.
     */
    public static DialogCommentListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogCommentListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here. It gets the view only when attachToParent is true, and
        // then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_comment_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
