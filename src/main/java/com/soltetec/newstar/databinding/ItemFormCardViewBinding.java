/*
 * Binds the form card layout, a ConstraintLayout with a rounded image and a title, to a binding
 * object. Both inflate overloads hand the inflated root to bind. bind requires both children and
 * throws an error naming the first one that is missing.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class ItemFormCardViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MediumBoldTextView title;

    /**
     * Receives the image view from bind but stores only the root and the title.
     */
    public ItemFormCardViewBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView rivImage, @NonNull MediumBoldTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFormCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFormCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the card's own root; attaching happens
        // by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_form_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFormCardViewBinding bind(@NonNull View rootView) {
        // The image is checked before the title, so if both are missing the error names riv_image.
        int id = R.id.riv_image;
        RoundedImageView rivImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
        if (rivImage != null) {
            id = R.id.tv_title;
            MediumBoldTextView title = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                // The ConstraintLayout cast runs only after both lookups succeed.
                return new ItemFormCardViewBinding((ConstraintLayout) rootView, rivImage, title);
            }
        }
        // id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
