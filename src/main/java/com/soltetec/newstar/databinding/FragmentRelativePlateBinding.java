/*
 * Wraps the fragment_relative_plate layout, whose root is a LinearLayoutCompat, in a holder that
 * exposes the root and the tvName text view. Both inflate overloads pass the new tree to bind.
 * bind requires an icon, a plate RecyclerView and the name view to exist, in that order, before it
 * builds the holder.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRelativePlateBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final MediumBoldTextView tvName;

    /**
     * aivIcon and rvPlateList are accepted but not stored, so only rootView and tvName can be
     * reached from the instance. bind still fails if either of them is absent from the layout.
     */
    public FragmentRelativePlateBinding(@NonNull LinearLayoutCompat rootView,
                                        @NonNull AppCompatImageView aivIcon, @NonNull RecyclerView rvPlateList,
                                        @NonNull MediumBoldTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRelativePlateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRelativePlateBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens through the explicit
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_relative_plate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRelativePlateBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one falls through to the error below.
        int id;
        // Lookups run in the order aiv_icon, rv_plate_list, tv_name. If both the icon and the name
        // were missing, the error would report aiv_icon, because the first failure leaves the
        // block.
        missingId: {
            id = R.id.aiv_icon;
            AppCompatImageView aivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (aivIcon == null) {
                break missingId;
            }

            id = R.id.rv_plate_list;
            RecyclerView rvPlateList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPlateList == null) {
                break missingId;
            }

            id = R.id.tv_name;
            MediumBoldTextView tvName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new FragmentRelativePlateBinding((LinearLayoutCompat) rootView, aivIcon,
                    rvPlateList, tvName);
        }
        // Resolving the name of the failed id goes through the view's Resources, which throw
        // NotFoundException if the id is not known to them.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
