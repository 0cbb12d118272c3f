/*
 * Binds a small item layout with a ConstraintLayout root and two text children, created either by
 * inflating the layout resource or from an existing view passed to bind. The inflate overloads
 * delegate to bind, which finds both children below the root. It throws if either child is absent,
 * so a returned binding always has non-null fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class ItemHomeLiveProgramLayoutBinding implements ViewBinding {

    /**
     * Root of the tree; getRoot exposes it so a caller can add it to a parent or hand it to an
     * adapter.
     */
    public final ConstraintLayout rootView;

    public final TextView tvContent;

    public final TextView tvTime;

    public ItemHomeLiveProgramLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvContent, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeLiveProgramLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeLiveProgramLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here. Attaching happens in
        // the next step, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_live_program_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeLiveProgramLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; breaks out with the id of the first one missing.
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches below the root, not the root itself. If
            // tvContent is missing, id stays R.id.tvContent, and tvTime is never looked up.
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast fails with ClassCastException for any root that is not a ConstraintLayout.
            return new ItemHomeLiveProgramLayoutBinding((ConstraintLayout) rootView, tvContent,
                    tvTime);
        }
        // Builds a message naming the first absent id, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
