/*
 * Binds a screen whose LinearLayoutCompat root contains a FrameLayout fragment container and a
 * status bar view. inflate creates the tree from activity_individual_dragon and hands it to bind.
 * bind insists both children exist and throws with the missing one's resource name.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.widget.StatusBarView;

public final class ActivityIndividualDragonBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat root;

    /**
     * bind passes the two children after checking them. Only the root is stored, so getRoot is the
     * sole view this binding exposes.
     */
    public ActivityIndividualDragonBinding(@NonNull LinearLayoutCompat root, @NonNull FrameLayout fragmentContainer, @NonNull StatusBarView statusBarView) {
        this.root = root;
    }

  @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static ActivityIndividualDragonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityIndividualDragonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the root itself. The explicit addView below
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_individual_dragon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityIndividualDragonBinding bind(@NonNull View rootView) {
        int id;
        // Search order is fragment_container then statusBarView. The id assigned just before the
        // failed search is the one reported.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.statusBarView;
            StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat; a different root type throws
            // ClassCastException.
            return new ActivityIndividualDragonBinding((LinearLayoutCompat) rootView, fragmentContainer, statusBarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
