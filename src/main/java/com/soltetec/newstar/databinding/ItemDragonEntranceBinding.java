/*
 * Wraps the item_dragon_entrance layout. inflate creates the view tree from that layout and hands
 * it to bind, which finds the required children by id and builds the binding. getRoot returns the
 * FrameLayout root for the caller to place. bind requires five children to exist, but the binding
 * keeps references only to tvLabel and tvTitle.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class ItemDragonEntranceBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final TextView tvLabel;

    public final MediumBoldTextView tvTitle;

    /**
     * Arguments follow bind's lookup order, with the root first. Only the root, textView and
     * mediumBoldTextView are assigned to fields.
     */
    public ItemDragonEntranceBinding(FrameLayout frameLayout, ConstraintLayout constraintLayout, TextView textView, FontTextView fontTextView, FontTextView fontTextView2, MediumBoldTextView mediumBoldTextView) {
        this.rootView = frameLayout;
        this.tvLabel = textView;
        this.tvTitle = mediumBoldTextView;
    }

    /**
     * Each lookup runs only if the one before it succeeded, so id always names the first missing
     * child. Example: if tvNumber is absent, tvPercent and tvTitle are never searched, and the
     * message ends with the resource name of tvNumber.
     */
    public static ItemDragonEntranceBinding bind(View view) {
        int id = R.id.clWrapper;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.tvLabel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tvNumber;
                FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(view, id);
                if (fontTextView != null) {
                    id = R.id.tvPercent;
                    FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(view, id);
                    if (fontTextView2 != null) {
                        // Unlike the other ids here, tvTitle is read from com.hyphenate.im.R.
                        // Changing which R class is used changes which id is searched.
                        id = com.hyphenate.im.R.id.tvTitle;
                        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
                        if (mediumBoldTextView != null) {
                            // The root is cast to FrameLayout only here, so a root of the wrong
                            // type raises ClassCastException only after every child has been
                            // found.
                            return new ItemDragonEntranceBinding((FrameLayout) view, constraintLayout, textView, fontTextView, fontTextView2, mediumBoldTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemDragonEntranceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching and adds the view only when attachToParent is true. attachToParent true with a null
     * viewGroup throws NullPointerException.
     */
    public static ItemDragonEntranceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_dragon_entrance, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
