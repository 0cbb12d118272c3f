/*
 * Binds selector_new_group_item_layout, whose ConstraintLayout root holds one required TextView,
 * newGroupText. inflate builds the tree detached, adds it to the parent on request, and calls
 * bind. bind searches beneath the root for that text view and returns a binding holding both, or
 * throws when the text view is absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class SelectorNewGroupItemLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView newGroupText;

    public SelectorNewGroupItemLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.newGroupText = textView;
    }

    @NonNull
    public static SelectorNewGroupItemLayoutBinding bind(@NonNull View view) {
        // findChildViewById searches the root's descendants, not the root itself, and returns null
        // when the root is not a ViewGroup; either miss leads to the exception below.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.newGroupText);
        if (textView != null) {
            return new SelectorNewGroupItemLayoutBinding((ConstraintLayout) view, textView);
        }
        // With a single lookup the failing ID can only be newGroupText, so it is named directly
        // rather than through a tracking variable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.newGroupText)));
    }

    @NonNull
    public static SelectorNewGroupItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses a null parent and no attachment, so the caller decides where the returned root
        // goes.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SelectorNewGroupItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating detached means the same bind path runs whether or not the view is then added
        // to viewGroup.
        View inflate = layoutInflater.inflate(R.layout.selector_new_group_item_layout, viewGroup, false);
        // When attachToParent is true viewGroup must be non-null, or addView throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
