/*
 * Gives the fragment_dragon_entrance layout's views as typed fields instead of lookups by ID.
 * Either inflate overload builds the view tree and passes its root to bind; bind can also be
 * called on a tree inflated elsewhere. bind casts the root, requires the RecyclerView under
 * rvDragon, and then builds the binding. A missing view ends in a NullPointerException, so a
 * returned binding never holds a null field.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;

/**
 * Binding for fragment_dragon_entrance. The layout root is itself the ProgressContent, so rootView
 * and progressContent always hold the same object.
 */
public final class FragmentDragonEntranceBinding implements ViewBinding {
    @NonNull
    public final ProgressContent rootView;

    @NonNull
    public final ProgressContent progressContent;

    /**
     * Filled from the rvDragon ID, not from an ID called recyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentDragonEntranceBinding(@NonNull ProgressContent rootView,
                                         @NonNull ProgressContent progressContent, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressContent = progressContent;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ProgressContent getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDragonEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, and it stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDragonEntranceBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater never attaches here. The parent only shapes the root's layout params, and
        // adding the view by hand lets bind get the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_dragon_entrance, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDragonEntranceBinding bind(@NonNull View rootView) {
        // This throws ClassCastException when the root is not a ProgressContent, and it does so
        // before any child lookup runs.
        ProgressContent progressContent = (ProgressContent) rootView;

        // Break out with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rvDragon);
            if (recyclerView == null) {
                id = R.id.rvDragon;
                break missingId;
            }

            return new FragmentDragonEntranceBinding(progressContent, progressContent, recyclerView);
        }

        // getResourceName gives the full package:type/entry name, so the message names the exact
        // ID that the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
