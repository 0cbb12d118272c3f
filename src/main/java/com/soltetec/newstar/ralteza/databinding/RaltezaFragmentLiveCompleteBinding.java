/*
 * Binds the ralteza_fragment_live_complete layout, whose root is a ConstraintLayout. Both inflate
 * overloads pass the inflated view to bind. bind looks up backLeft, then image, then text, and
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetec.newstar.ralteza.R;
import com.belromex.view.text.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view holder for ralteza_fragment_live_complete. backLeft, image and text must all
 * exist for bind to succeed.
 */
public final class RaltezaFragmentLiveCompleteBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Found under the id backLeft, so the field name and the id differ.
     */
    @NonNull
    public final AppCompatImageView backLeftIcon;

    @NonNull
    public final ImageView image;

    /**
     * Parameter order matches the call at the end of bind: rootView, backLeftIcon, image, text.
     */
    public RaltezaFragmentLiveCompleteBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backLeftIcon, @NonNull ImageView image,
            @NonNull MediumBoldTextView text) {
        this.root = rootView;
        this.backLeftIcon = backLeftIcon;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RaltezaFragmentLiveCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RaltezaFragmentLiveCompleteBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by hand after inflating. When attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ralteza_fragment_live_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast of rootView to ConstraintLayout happens only in the final constructor call. Missing
     * ids are therefore reported before a wrong root type, which throws ClassCastException only
     * once all three lookups succeed.
     */
    @NonNull
    public static RaltezaFragmentLiveCompleteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.backLeft;
            AppCompatImageView backLeftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backLeftIcon == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.text;
            // The found view is cast to the imported MediumBoldTextView, so a view of another
            // class under this id throws ClassCastException.
            MediumBoldTextView text = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
    
            return new RaltezaFragmentLiveCompleteBinding((ConstraintLayout) rootView, backLeftIcon, image, text);
        }
        // id still holds the id whose lookup failed, so the message names exactly that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
