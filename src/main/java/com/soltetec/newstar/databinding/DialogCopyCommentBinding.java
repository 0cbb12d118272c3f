/*
 * Binds the dialog_copy_comment layout, a LinearLayout root with four TextView children for
 * cancel, copy, delete and report. bind casts the root before any lookup, then checks tvCancel,
 * tvCopy, tvDelete and tvReport in that order and throws a NullPointerException naming the first
 * absent id. Both inflate overloads end in bind, so a returned binding always has all four fields
 * set.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class DialogCopyCommentBinding implements ViewBinding {
    /**
     * Bound to tvCancel.
     */
    public final TextView cancelButton;
    /**
     * Bound to tvCopy.
     */
    public final TextView copyButton;
    /**
     * Bound to tvDelete.
     */
    public final TextView deleteButton;
    /**
     * Bound to tvReport.
     */
    public final TextView reportButton;
    public final LinearLayout rootView;

    /**
     * The TextView parameters follow bind's lookup order (cancel, copy, delete, report), and each
     * one lands in the matching field.
     */
    public DialogCopyCommentBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.cancelButton = textView;
        this.copyButton = textView2;
        this.deleteButton = textView3;
        this.reportButton = textView4;
    }

    public static DialogCopyCommentBinding bind(View view) {
        // The cast happens before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when all children exist.
        LinearLayout linearLayout = (LinearLayout) view;
        // id holds the id being looked up, so the message names the first missing view in this
        // order.
        int id = R.id.tvCancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCancel);
        if (textView != null) {
            id = R.id.tvCopy;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvCopy);
            if (textView2 != null) {
                id = R.id.tvDelete;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvDelete);
                if (textView3 != null) {
                    id = R.id.tvReport;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tvReport);
                    if (textView4 != null) {
                        return new DialogCopyCommentBinding(linearLayout, linearLayout, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with a null parent and no attach.
     */
    public static DialogCopyCommentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogCopyCommentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach happens only when attachToParent is true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_copy_comment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
