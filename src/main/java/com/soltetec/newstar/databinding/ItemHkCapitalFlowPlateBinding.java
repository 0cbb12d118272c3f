/*
 * Wraps one inflated list-item layout so callers reach its LinearLayout root and seven children
 * through final fields instead of repeated id lookups. Both inflate overloads build the view tree
 * from the layout resource and hand it to bind. bind resolves each child by id and constructs the
 * binding only when all of them are found. Fields are fixed at construction, so one instance stays
 * tied to one view tree.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class ItemHkCapitalFlowPlateBinding implements ViewBinding {

    /**
     * Same object getRoot returns; bind fills it by casting the view it was given.
     */
    public final LinearLayout rootView;

    public final LinearLayout llTopLayout;

    public final RecyclerView rvList;

    public final FontTextView tvIncreaseCount;

    public final FontTextView tvIncreaseRatio;

    public final AppCompatTextView tvPlateName;

    public final FontTextView tvPlatePercent;

    public final FontTextView tvShSzCount;

    public ItemHkCapitalFlowPlateBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llTopLayout, @NonNull RecyclerView rvList,
            @NonNull FontTextView tvIncreaseCount, @NonNull FontTextView tvIncreaseRatio,
            @NonNull AppCompatTextView tvPlateName, @NonNull FontTextView tvPlatePercent,
            @NonNull FontTextView tvShSzCount) {
        this.rootView = rootView;
        this.llTopLayout = llTopLayout;
        this.rvList = rvList;
        this.tvIncreaseCount = tvIncreaseCount;
        this.tvIncreaseRatio = tvIncreaseRatio;
        this.tvPlateName = tvPlateName;
        this.tvPlatePercent = tvPlatePercent;
        this.tvShSzCount = tvShSzCount;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHkCapitalFlowPlateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHkCapitalFlowPlateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent's type. Attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.item_hk_capital_flow_plate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHkCapitalFlowPlateBinding bind(@NonNull View rootView) {
        // Looks up each required child; breaks out with the id of the first one missing.
        int id;
        missingId: {
            // id is reassigned before every lookup, so after a break it holds the id that failed.
            // For example, if ll_top_layout is found and rv_list is not, id ends as R.id.rv_list.
            id = R.id.ll_top_layout;
            LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTopLayout == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_increase_count;
            FontTextView tvIncreaseCount = ViewBindings.findChildViewById(rootView, id);
            if (tvIncreaseCount == null) {
                break missingId;
            }

            id = R.id.tv_increase_ratio;
            FontTextView tvIncreaseRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvIncreaseRatio == null) {
                break missingId;
            }

            id = R.id.tv_plate_name;
            AppCompatTextView tvPlateName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlateName == null) {
                break missingId;
            }

            id = R.id.tv_plate_percent;
            FontTextView tvPlatePercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPlatePercent == null) {
                break missingId;
            }

            id = R.id.tv_sh_sz_count;
            FontTextView tvShSzCount = ViewBindings.findChildViewById(rootView, id);
            if (tvShSzCount == null) {
                break missingId;
            }

            // Throws ClassCastException unless the given root is a LinearLayout.
            return new ItemHkCapitalFlowPlateBinding((LinearLayout) rootView, llTopLayout, rvList,
                    tvIncreaseCount, tvIncreaseRatio, tvPlateName, tvPlatePercent, tvShSzCount);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
