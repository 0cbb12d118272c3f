/*
 * Binds the dialog_logout_layout layout, a ConstraintLayout root with cancel, confirm and tip
 * MediumBoldTextViews and a plain TextView title. bind checks tv_cancel, tv_confirm, tv_tip and
 * tv_title in that order and throws a NullPointerException with the resource name of the first
 * missing one. A binding is therefore returned only when all four are found. inflate inflates
 * without attaching, optionally adds the view to the given parent, and then calls bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class DialogLogoutLayoutBinding implements ViewBinding {
    /**
     * Bound to tv_cancel.
     */
    public final MediumBoldTextView cancelButton;
    /**
     * Bound to tv_confirm.
     */
    public final MediumBoldTextView confirmButton;
    public final ConstraintLayout rootView;
    /**
     * Bound to tv_tip.
     */
    public final MediumBoldTextView tipText;
    /**
     * Bound to tv_title. Unlike the other three views it is a plain TextView.
     */
    public final TextView titleText;

    /**
     * The three MediumBoldTextView arguments are cancel, confirm and tip, in that order. Swapping
     * them would still compile but would put views in the wrong fields.
     */
    public DialogLogoutLayoutBinding(ConstraintLayout constraintLayout, MediumBoldTextView mediumBoldTextView, MediumBoldTextView mediumBoldTextView2, MediumBoldTextView mediumBoldTextView3, TextView textView) {
        this.rootView = constraintLayout;
        this.cancelButton = mediumBoldTextView;
        this.confirmButton = mediumBoldTextView2;
        this.tipText = mediumBoldTextView3;
        this.titleText = textView;
    }

    public static DialogLogoutLayoutBinding bind(View view) {
        // id tracks the id being looked up, so the message names the first missing view in this
        // order.
        int id = R.id.tv_cancel;
        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
        if (mediumBoldTextView != null) {
            // The tv_confirm id is resolved from com.hyphenate.im.R, while the other ids come from
            // com.nortevio.silver.R.
            id = com.hyphenate.im.R.id.tv_confirm;
            MediumBoldTextView mediumBoldTextView2 = (MediumBoldTextView) ViewBindings.findChildViewById(view, com.hyphenate.im.R.id.tv_confirm);
            if (mediumBoldTextView2 != null) {
                id = R.id.tv_tip;
                MediumBoldTextView mediumBoldTextView3 = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_tip);
                if (mediumBoldTextView3 != null) {
                    id = R.id.tv_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (textView != null) {
                        // All four lookups have succeeded. The root is cast to ConstraintLayout
                        // here, so a different root type throws ClassCastException.
                        return new DialogLogoutLayoutBinding((ConstraintLayout) view, mediumBoldTextView, mediumBoldTextView2, mediumBoldTextView3, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Same as the three-argument form with a null parent and no attach.
     */
    public static DialogLogoutLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogLogoutLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Parent layout params are applied without attaching. A true attachToParent needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_logout_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
