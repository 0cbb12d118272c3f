/*
 * Binds the fragment_fill_address layout, whose ConstraintLayout root holds a single TextView with
 * ID tv_fill. inflate creates and optionally attaches the tree, and bind checks for the text view,
 * throwing a NullPointerException naming tv_fill if it is absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFillAddressBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvFill;

    public FragmentFillAddressBinding(ConstraintLayout rootView, ConstraintLayout clContainer, TextView tvFill) {
        this.rootView = rootView;
        this.tvFill = tvFill;
    }

    public static FragmentFillAddressBinding bind(View rootView) {
        // The root is cast before any lookup, so a root of another class throws ClassCastException
        // before tv_fill is checked.
        ConstraintLayout clContainer = (ConstraintLayout) rootView;
        int id = R.id.tv_fill;
        TextView tvFill = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvFill != null) {
            // The cast root fills both the rootView and clContainer arguments.
            return new FragmentFillAddressBinding(clContainer, clContainer, tvFill);
        }
        // tv_fill is the only lookup, so this message always names tv_fill.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentFillAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentFillAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root. Attaching happens via
        // addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_fill_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
