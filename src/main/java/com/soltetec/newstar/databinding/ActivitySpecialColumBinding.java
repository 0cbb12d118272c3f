/*
 * Binds the ConstraintLayout-rooted activity_special_colum layout to its single
 * FragmentContainerView. Both inflate overloads create the tree and call bind. bind throws if the
 * fragment container is absent and otherwise stores both views. The binding holds the container so
 * fragment transactions can target it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySpecialColumBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentLayout;

    /**
     * Both references are stored as given. bind guarantees neither is null.
     */
    public ActivitySpecialColumBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragmentLayout) {
        this.rootView = rootView;
        this.fragmentLayout = fragmentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpecialColumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpecialColumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to the parent only when attachToParent is true. That case requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_special_colum, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpecialColumBinding bind(@NonNull View rootView) {
        // The ID is stored first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.fragmentLayout;
            // The view with ID fragmentLayout must be a FragmentContainerView, or the cast throws
            // ClassCastException.
            FragmentContainerView fragmentLayout =
                    (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentLayout == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout.
            return new ActivitySpecialColumBinding((ConstraintLayout) rootView, fragmentLayout);
        }
        // Only fragmentLayout can be missing here, so the message always names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
