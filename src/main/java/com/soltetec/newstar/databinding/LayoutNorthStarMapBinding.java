/*
 * Checks that the map layout has four NorthStarBubbleView children and two LinearLayout rows, in a
 * fixed order. Inflate builds the tree from layout_north_star_map and passes it to bind. bind
 * throws naming the first child that is missing. Otherwise it builds the binding around the
 * ConstraintLayout root, which is held in rootView and returned by getRoot.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.select.northwardcapital.northstar.widget.NorthStarBubbleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNorthStarMapBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public LayoutNorthStarMapBinding(@NonNull ConstraintLayout rootView, @NonNull NorthStarBubbleView btHotSpot, @NonNull NorthStarBubbleView btUpdate, @NonNull NorthStarBubbleView tuyereLurkingButton, @NonNull NorthStarBubbleView btWaitAndSeeAttitude, @NonNull LinearLayout northboundFunds, @NonNull LinearLayout north_node_price) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast to ConstraintLayout.
        return this.rootView;
    }

    @NonNull
    public static LayoutNorthStarMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no parent-resolved layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNorthStarMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout parameters during inflation. Adding the view to it
        // happens below, and only on request.
        View root = inflater.inflate(R.layout.layout_north_star_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNorthStarMapBinding bind(@NonNull View rootView) {
        // The id tracks the current lookup, so the exception names the first absent view. For
        // example, if the four bubbles are found but llNorthboundFunds is not, the message names
        // llNorthboundFunds.
        int id = R.id.btHotSpot;
        NorthStarBubbleView btHotSpot = (NorthStarBubbleView) ViewBindings.findChildViewById(rootView, R.id.btHotSpot);
        if (btHotSpot != null) {
            id = R.id.btNorthUnderweight;
            // The view with id btNorthUnderweight is held in the local btUpdate and passed as the
            // second bubble argument.
            NorthStarBubbleView btUpdate = (NorthStarBubbleView) ViewBindings.findChildViewById(rootView, R.id.btNorthUnderweight);
            if (btUpdate != null) {
                id = R.id.btTuyereLurking;
                NorthStarBubbleView tuyereLurkingButton = (NorthStarBubbleView) ViewBindings.findChildViewById(rootView, R.id.btTuyereLurking);
                if (tuyereLurkingButton != null) {
                    id = R.id.btWaitAndSeeAttitude;
                    NorthStarBubbleView btWaitAndSeeAttitude = (NorthStarBubbleView) ViewBindings.findChildViewById(rootView, R.id.btWaitAndSeeAttitude);
                    if (btWaitAndSeeAttitude != null) {
                        id = R.id.llNorthboundFunds;
                        LinearLayout northboundFunds = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llNorthboundFunds);
                        if (northboundFunds != null) {
                            id = R.id.llPrice;
                            LinearLayout llPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llPrice);
                            if (llPrice != null) {
                                // The root is cast to ConstraintLayout only after all six lookups
                                // have passed.
                                return new LayoutNorthStarMapBinding((ConstraintLayout) rootView, btHotSpot, btUpdate, tuyereLurkingButton, btWaitAndSeeAttitude, northboundFunds, llPrice);
                            }
                        }
                    }
                }
            }
        }
        // Converts the id of the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
