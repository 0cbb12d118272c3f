/*
 * Binds the item_news_hot layout, a ConstraintLayout root with a label and a title text view,
 * through inflate and bind. bind casts the root first, then requires tvLabel and tvTitle in that
 * order; a missing one ends in a NullPointerException naming its id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNewsHotBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MediumBoldTextView tvLabel;
    public final TextView tvTitle;

    /**
     * bind supplies the same root for rootLayout and rootLayout2.
     */
    public ItemNewsHotBinding(ConstraintLayout rootLayout, ConstraintLayout rootLayout2,
                              MediumBoldTextView tvLabel, TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.tvLabel = tvLabel;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemNewsHotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it after
     * inflation.
     */
    public static ItemNewsHotBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNewsHotBinding bind(View rootView) {
        // The cast precedes both lookups, so a wrong root type fails before any missing id is
        // checked.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        int id = R.id.tvLabel;
        MediumBoldTextView tvLabel = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvLabel != null) {
            id = com.hyphenate.im.R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                // Reached only when both text views exist.
                return new ItemNewsHotBinding(rootLayout, rootLayout, tvLabel, tvTitle);
            }
        }
        // If tvTitle is missing, id was reassigned to its id before the check, so the message
        // names tvTitle rather than tvLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
