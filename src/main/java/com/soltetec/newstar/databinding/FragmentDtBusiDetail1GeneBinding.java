/*
 * Exposes the views of fragment_dt_busi_detail1_gene as typed fields. bind checks twelve
 * descendant IDs in a fixed order and stops at the first one missing with a NullPointerException
 * that names it. Otherwise it casts the root to LinearLayout and passes every found view to the
 * constructor. The inflate overloads only create the tree and delegate to bind, so both ways in go
 * through the same checks.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class FragmentDtBusiDetail1GeneBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * text14, text15 and text16 come from the IDs tv14, tv15 and tv16, so a search by field name
     * will not find them in the layout.
     */
    @NonNull
    public final TextView text14;

    @NonNull
    public final TextView text15;

    @NonNull
    public final TextView text16;

    @NonNull
    public final TextView tvFaction;

    @NonNull
    public final TextView tvGeneSum;

    @NonNull
    public final TextView tvProperty;

    @NonNull
    public final TextView tvStyle;

    /**
     * This is a plain View found under v_dash, so any TextView or layout methods need a cast by
     * the caller.
     */
    @NonNull
    public final View vDash;

    /**
     * Takes each view bind found, in bind's lookup order after the root. Only the root and the
     * eight views that have fields are kept on the instance.
     */
    public FragmentDtBusiDetail1GeneBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout llSaleTitle, @NonNull RecyclerView rcyGene1,
                                            @NonNull RecyclerView rcyGene2, @NonNull TextView text14,
                                            @NonNull TextView text15, @NonNull TextView text16, @NonNull TextView tvFaction,
                                            @NonNull TextView tvGeneSum, @NonNull TextView tvProperty,
                                            @NonNull TextView tvStyle, @NonNull View vDash,
                                            @NonNull FrameLayout vGeneTitle) {
        this.rootView = rootView;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.tvFaction = tvFaction;
        this.tvGeneSum = tvGeneSum;
        this.tvProperty = tvProperty;
        this.tvStyle = tvStyle;
        this.vDash = vDash;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDtBusiDetail1GeneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDtBusiDetail1GeneBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToRoot) {
        // Attaching, when asked for, is done by hand after inflating, so bind gets the layout root
        // and not the parent.
        View root = inflater.inflate(R.layout.fragment_dt_busi_detail1_gene, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDtBusiDetail1GeneBinding bind(@NonNull View rootView) {
        // Break out with the ID of the first required view that is missing.
        int id;
        // Lookups run top to bottom, so only the first absent view is reported. For example, with
        // rcyGene2 and tvStyle both removed, the message names rcyGene2 and tvStyle is never
        // searched for.
        missingId:
        {
            // llSaleTitle, rcyGene1, rcyGene2 and vGeneTitle are required here even though no
            // field exposes them, so removing any of them from the layout still makes bind throw.
            LinearLayout llSaleTitle = ViewBindings.findChildViewById(rootView, R.id.llSaleTitle);
            if (llSaleTitle == null) {
                id = R.id.llSaleTitle;
                break missingId;
            }

            RecyclerView rcyGene1 = ViewBindings.findChildViewById(rootView, R.id.rcyGene1);
            if (rcyGene1 == null) {
                id = R.id.rcyGene1;
                break missingId;
            }

            RecyclerView rcyGene2 = ViewBindings.findChildViewById(rootView, R.id.rcyGene2);
            if (rcyGene2 == null) {
                id = R.id.rcyGene2;
                break missingId;
            }

            // Each typed assignment also acts as a type check: a tv14 view that is not a TextView
            // throws ClassCastException here, not a NullPointerException.
            TextView text14 = ViewBindings.findChildViewById(rootView, R.id.tv14);
            if (text14 == null) {
                id = R.id.tv14;
                break missingId;
            }

            TextView text15 = ViewBindings.findChildViewById(rootView, R.id.tv15);
            if (text15 == null) {
                id = R.id.tv15;
                break missingId;
            }

            TextView text16 = ViewBindings.findChildViewById(rootView, R.id.tv16);
            if (text16 == null) {
                id = R.id.tv16;
                break missingId;
            }

            TextView tvFaction = ViewBindings.findChildViewById(rootView, R.id.tvFaction);
            if (tvFaction == null) {
                id = R.id.tvFaction;
                break missingId;
            }

            TextView tvGeneSum = ViewBindings.findChildViewById(rootView, R.id.tvGeneSum);
            if (tvGeneSum == null) {
                id = R.id.tvGeneSum;
                break missingId;
            }

            TextView tvProperty = ViewBindings.findChildViewById(rootView, R.id.tvProperty);
            if (tvProperty == null) {
                id = R.id.tvProperty;
                break missingId;
            }

            TextView tvStyle = ViewBindings.findChildViewById(rootView, R.id.tvStyle);
            if (tvStyle == null) {
                id = R.id.tvStyle;
                break missingId;
            }

            View vDash = ViewBindings.findChildViewById(rootView, R.id.v_dash);
            if (vDash == null) {
                id = R.id.v_dash;
                break missingId;
            }

            FrameLayout vGeneTitle = ViewBindings.findChildViewById(rootView, R.id.vGeneTitle);
            if (vGeneTitle == null) {
                id = R.id.vGeneTitle;
                break missingId;
            }

            // The root is cast only after all lookups, so a missing view is reported before a
            // wrong root type. A root that is not a LinearLayout, with every view present, throws
            // ClassCastException here.
            return new FragmentDtBusiDetail1GeneBinding((LinearLayout) rootView, llSaleTitle, rcyGene1, rcyGene2,
                    text14, text15, text16, tvFaction, tvGeneSum, tvProperty, tvStyle, vDash, vGeneTitle);
        }
        // Reached only through a break, with id holding the resource ID of the first view that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
