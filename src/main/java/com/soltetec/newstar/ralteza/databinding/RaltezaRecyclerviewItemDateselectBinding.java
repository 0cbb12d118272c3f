/*
 * Binds the ralteza_recyclerview_item_dateselect layout, whose root is a LinearLayout holding two
 * TextViews, tvDate and tvWeek. Both inflate overloads hand the inflated root to bind, which finds
 * both TextViews and builds the binding, or throws naming the first missing id.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltetec.newstar.ralteza.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view holder for ralteza_recyclerview_item_dateselect. root and rootContainer are the
 * same LinearLayout.
 */
public final class RaltezaRecyclerviewItemDateselectBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView week;

    /**
     * bind passes the same cast rootView as both rootView and rootContainer, followed by the
     * tvDate and tvWeek views.
     */
    public RaltezaRecyclerviewItemDateselectBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootContainer,
            @NonNull TextView date, @NonNull TextView week) {
        this.root = rootView;
        this.rootContainer = rootContainer;
        this.date = date;
        this.week = week;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RaltezaRecyclerviewItemDateselectBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RaltezaRecyclerviewItemDateselectBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching. When attachToParent is true, parent must be non-null, or
        // addView throws NullPointerException.
        View root = inflater
                .inflate(R.layout.ralteza_recyclerview_item_dateselect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to LinearLayout before any lookup, so a root of another type throws
     * ClassCastException even if both TextViews exist.
     */
    @NonNull
    public static RaltezaRecyclerviewItemDateselectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            LinearLayout rootContainer = (LinearLayout) rootView;
            // tvDate is checked before tvWeek, so if both are missing the message names only
            // tvDate.
            id = R.id.tvDate;
            TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.tvWeek;
            TextView week = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (week == null) {
                break missingId;
            }
    
            // rootView is cast a second time for the root parameter; both casts yield the same
            // object.
            return new RaltezaRecyclerviewItemDateselectBinding((LinearLayout) rootView, rootContainer, date, week);
        }
        // id holds whichever of tvDate or tvWeek was being looked up when the block broke.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
