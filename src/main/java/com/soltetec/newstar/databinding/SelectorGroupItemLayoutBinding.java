/*
 * Binds the selector_group_item_layout layout. inflate creates the tree detached, attaches it to
 * the parent on request, and calls bind. bind finds the check box and then the group name text
 * beneath the ConstraintLayout root. Both lookups must succeed for an instance to be built, and
 * the binding exposes the root and the group name view.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class SelectorGroupItemLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MediumBoldTextView groupName;

    public SelectorGroupItemLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CheckBox checkBox, @NonNull MediumBoldTextView mediumBoldTextView) {
        this.rootView = constraintLayout;
        this.groupName = mediumBoldTextView;
    }

    @NonNull
    public static SelectorGroupItemLayoutBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress, so the exception names the first
        // missing child; with checkBox present and groupName absent, the message names groupName.
        int id = R.id.checkBox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkBox);
        if (checkBox != null) {
            id = R.id.groupName;
            MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.groupName);
            if (mediumBoldTextView != null) {
                // The root must itself be a ConstraintLayout, or this cast throws
                // ClassCastException after both children were found.
                return new SelectorGroupItemLayoutBinding((ConstraintLayout) view, checkBox, mediumBoldTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SelectorGroupItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to inflating with no parent and without attaching, leaving placement in a
        // container to the caller.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SelectorGroupItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which is what bind
        // needs to cast to ConstraintLayout.
        View inflate = layoutInflater.inflate(R.layout.selector_group_item_layout, viewGroup, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and viewGroup must then be non-null or
            // addView throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
