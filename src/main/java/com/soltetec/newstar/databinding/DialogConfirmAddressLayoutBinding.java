/*
 * Binds the dialog_confirm_address_layout layout, a ConstraintLayout root with TextViews at
 * tv_address, tv_name and tv_phone and MediumBoldTextViews at tv_cancel, tv_confirm and tv_title.
 * bind resolves the six children one after another and keeps the id of the current lookup in a
 * local, so a failure reports exactly the view that was absent. Ids come from two generated R
 * classes, so the layout depends on resources contributed by both. inflate always inflates
 * unattached, optionally adds the view to the parent, then hands it to bind.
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

public final class DialogConfirmAddressLayoutBinding implements ViewBinding {
    /**
     * Bound to tv_address.
     */
    public final TextView addressText;
    /**
     * Bound to tv_cancel.
     */
    public final MediumBoldTextView cancelButton;
    /**
     * Bound to tv_confirm.
     */
    public final MediumBoldTextView confirmButton;
    /**
     * Bound to tv_name.
     */
    public final TextView nameText;
    /**
     * Bound to tv_phone.
     */
    public final TextView phoneText;
    public final ConstraintLayout rootView;
    /**
     * Bound to tv_title.
     */
    public final MediumBoldTextView titleText;

    /**
     * Arguments follow the order in which bind looks up the views: address, cancel, confirm, name,
     * phone, title. Swapping two arguments of the same type would still compile but would bind
     * fields to the wrong views.
     */
    public DialogConfirmAddressLayoutBinding(ConstraintLayout constraintLayout, TextView textView, MediumBoldTextView mediumBoldTextView, MediumBoldTextView mediumBoldTextView2, TextView textView2, TextView textView3, MediumBoldTextView mediumBoldTextView3) {
        this.rootView = constraintLayout;
        this.addressText = textView;
        this.cancelButton = mediumBoldTextView;
        this.confirmButton = mediumBoldTextView2;
        this.nameText = textView2;
        this.phoneText = textView3;
        this.titleText = mediumBoldTextView3;
    }

    public static DialogConfirmAddressLayoutBinding bind(View view) {
        // id tracks the id currently being looked up. The exception below names that view, so
        // lookup order decides which view is reported when several are missing.
        int id = R.id.tv_address;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_address);
        if (textView != null) {
            id = R.id.tv_cancel;
            // Example: if tv_cancel and tv_phone are both absent, the chain stops here with id at
            // tv_cancel, and tv_phone is never looked up or reported.
            MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
            if (mediumBoldTextView != null) {
                // The tv_confirm id is resolved from com.hyphenate.im.R, while every other id here
                // comes from com.nortevio.silver.R.
                id = com.hyphenate.im.R.id.tv_confirm;
                MediumBoldTextView mediumBoldTextView2 = (MediumBoldTextView) ViewBindings.findChildViewById(view, com.hyphenate.im.R.id.tv_confirm);
                if (mediumBoldTextView2 != null) {
                    id = R.id.tv_name;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                    if (textView2 != null) {
                        id = R.id.tv_phone;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_phone);
                        if (textView3 != null) {
                            id = R.id.tv_title;
                            MediumBoldTextView mediumBoldTextView3 = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                            if (mediumBoldTextView3 != null) {
                                // Reaching this line means all six lookups returned non-null. The
                                // root is cast to ConstraintLayout only at this point.
                                return new DialogConfirmAddressLayoutBinding((ConstraintLayout) view, textView, mediumBoldTextView, mediumBoldTextView2, textView2, textView3, mediumBoldTextView3);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id in id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Same as calling the three-argument inflate with a null parent and false.
     */
    public static DialogConfirmAddressLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogConfirmAddressLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Parent layout params are applied without attaching. A true attachToParent with a null viewGroup
        // throws in addView.
        View inflate = layoutInflater.inflate(R.layout.dialog_confirm_address_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
