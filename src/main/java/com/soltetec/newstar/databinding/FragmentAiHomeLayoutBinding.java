/*
 * Binds a layout whose LinearLayout root contains a single RecyclerView. Both inflate overloads
 * feed the inflated root to bind. bind finds the list by id and returns a binding holding the root
 * and the list, or throws a NullPointerException naming the missing id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class FragmentAiHomeLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvExamine;

    /**
     * Stores the views exactly as given, without checking them; bind is the path that confirms the
     * child exists before calling this.
     */
    public FragmentAiHomeLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvExamine) {
        this.rootView = rootView;
        this.rvExamine = rvExamine;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAiHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAiHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ai_home_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAiHomeLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.rv_examine;
            // The search covers only views beneath rootView, so a view elsewhere in the window
            // that uses the same id is not picked up.
            RecyclerView rvExamine = ViewBindings.findChildViewById(rootView, id);
            if (rvExamine == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new FragmentAiHomeLayoutBinding((LinearLayout) rootView, rvExamine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
