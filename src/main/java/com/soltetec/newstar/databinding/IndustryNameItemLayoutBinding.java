/*
 * Binds the industry_name_item_layout layout's name text and selection image to fields; inflate
 * passes the new root to bind, which requires both children and throws naming the first one it
 * cannot find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class IndustryNameItemLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ImageView selectedImage;

    /**
     * Only stores the views; bind is the path that checks they exist.
     */
    public IndustryNameItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView nameView, @NonNull ImageView selectedImage) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.selectedImage = selectedImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndustryNameItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndustryNameItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is separate so bind gets this layout's root; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.industry_name_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndustryNameItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If nameView is absent the lookup stops here and selectedImage is never searched; id
            // stays at R.id.nameView for the message.
            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.selectedImage;
            ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
            if (selectedImage == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed, so a root that is not a
            // ConstraintLayout fails here with a ClassCastException, not with the missing-view
            // message.
            return new IndustryNameItemLayoutBinding((ConstraintLayout) rootView, nameView,
                    selectedImage);
        }
        // Reached only by a break, so bind returns a full binding or throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
