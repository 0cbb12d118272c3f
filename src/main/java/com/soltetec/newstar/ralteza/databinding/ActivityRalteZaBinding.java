/*
 * Binds a layout whose root is a ProgressContent holding a FrameLayout with id fragment_container.
 * inflate inflates R.layout.activity_big_live_room and passes the result to bind. bind checks the
 * single required child, casts the root and builds the binding, so root and progressContent end up
 * as the same object.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.ralteza.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRalteZaBinding implements ViewBinding {

    @NonNull
    public final com.soltetec.newstar.base.support.widget.ProgressContent root;

    /**
     * This field is not looked up by id. bind assigns rootView cast to ProgressContent, so it is
     * identical to root.
     */
    @NonNull
    public final com.soltetec.newstar.base.support.widget.ProgressContent progressContent;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * The parameter order (rootView, fragmentContainer, progressContent) differs from the field
     * declaration order, so callers must follow this list, not the fields.
     */
    public ActivityRalteZaBinding(
            @NonNull com.soltetec.newstar.base.support.widget.ProgressContent rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull com.soltetec.newstar.base.support.widget.ProgressContent progressContent) {
        this.root = rootView;
        this.progressContent = progressContent;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public com.soltetec.newstar.base.support.widget.ProgressContent getRoot() {
        return root;
    }

    @NonNull
    public static ActivityRalteZaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRalteZaBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false, then adds the view only when attachToParent is true.
        // In that case parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_big_live_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The fragment_container lookup runs before the root cast, so a missing container is reported
     * first. A root that is not a ProgressContent throws ClassCastException only after the
     * container is found.
     */
    @NonNull
    public static ActivityRalteZaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
    
            com.soltetec.newstar.base.support.widget.ProgressContent progressContent = (com.soltetec.newstar.base.support.widget.ProgressContent) rootView;
    
            return new ActivityRalteZaBinding((com.soltetec.newstar.base.support.widget.ProgressContent) rootView, fragmentContainer, progressContent);
        }
        // Reached only when fragment_container is missing; the message carries its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
