/*
 * Binds the ConstraintLayout-rooted activity_shipping_address layout. bind only confirms that a
 * FrameLayout with ID fragment_container exists under the root, throwing if it does not. The
 * binding itself exposes just the root. Both inflate overloads reach bind, so the check always
 * runs.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityShippingAddressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The container is accepted for bind's check but not kept. getRoot is the only way into the
     * tree from the binding.
     */
    public ActivityShippingAddressBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to the parent only when attachToParent is true. That case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_shipping_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShippingAddressBinding bind(@NonNull View rootView) {
        // The ID is stored first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.fragment_container;
            // The cast requires the view under fragment_container to be a FrameLayout.
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout at the top of the layout.
            return new ActivityShippingAddressBinding((ConstraintLayout) rootView, fragmentContainer);
        }
        // With one lookup, the message can only name fragment_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
