/*
 * Binds fragment_dragon_tiger_search_stock to typed fields: a ProgressContent root, a
 * RecyclerView, two text views and a divider. bind checks ll_see_more, casts the root, and then
 * checks four more IDs in order. The first missing ID ends in a NullPointerException carrying its
 * full resource name. The inflate overloads build the tree and go through bind, so they enforce
 * the same checks.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;

/**
 * Binding for fragment_dragon_tiger_search_stock. It has the same shape as the company binding:
 * rootView and progressContent are one ProgressContent, and ll_see_more is checked but not kept.
 */
public final class FragmentEvviTixSearchStockBinding implements ViewBinding {
    @NonNull
    public final ProgressContent rootView;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView searchDesc;

    @NonNull
    public final TextView seeMore;

    @NonNull
    public final View vDivider;

    /**
     * Nothing here checks for null beyond the annotations. Calling it directly skips every lookup
     * bind performs, so the caller must pass real views.
     */
    public FragmentEvviTixSearchStockBinding(@NonNull ProgressContent rootView,
                                                 @NonNull LinearLayout llSeeMore, @NonNull ProgressContent progressContent,
                                                 @NonNull RecyclerView recyclerView, @NonNull TextView searchDesc,
                                                 @NonNull TextView seeMore, @NonNull View vDivider) {
        this.rootView = rootView;
        this.progressContent = progressContent;
        this.recyclerView = recyclerView;
        this.searchDesc = searchDesc;
        this.seeMore = seeMore;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ProgressContent getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEvviTixSearchStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEvviTixSearchStockBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater does not attach; an explicit addView follows, so bind gets the inflated
        // root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_dragon_tiger_search_stock, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEvviTixSearchStockBinding bind(@NonNull View rootView) {
        // Break out with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            // Checked before the root cast, so a missing ll_see_more is reported even when the
            // root type is also wrong.
            LinearLayout llSeeMore = ViewBindings.findChildViewById(rootView, R.id.ll_see_more);
            if (llSeeMore == null) {
                id = R.id.ll_see_more;
                break missingId;
            }

            // Fails with ClassCastException when ll_see_more exists but the root is not a
            // ProgressContent.
            ProgressContent progressContent = (ProgressContent) rootView;

            // This ID comes from com.hyphenate.im.R, and a missing view reports that class's
            // resource name.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, com.hyphenate.im.R.id.recyclerView);
            if (recyclerView == null) {
                id = com.hyphenate.im.R.id.recyclerView;
                break missingId;
            }

            TextView searchDesc = ViewBindings.findChildViewById(rootView, R.id.tv_search_desc);
            if (searchDesc == null) {
                id = R.id.tv_search_desc;
                break missingId;
            }

            TextView seeMore = ViewBindings.findChildViewById(rootView, R.id.tv_see_more);
            if (seeMore == null) {
                id = R.id.tv_see_more;
                break missingId;
            }

            // A plain View, so the divider's concrete type in the layout does not matter.
            View vDivider = ViewBindings.findChildViewById(rootView, R.id.v_divider);
            if (vDivider == null) {
                id = R.id.v_divider;
                break missingId;
            }

            // progressContent fills both the rootView and progressContent slots.
            return new FragmentEvviTixSearchStockBinding(progressContent, llSeeMore, progressContent,
                    recyclerView, searchDesc, seeMore, vDivider);
        }
        // Only a break reaches this point, with id holding the resource ID of the first view not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
