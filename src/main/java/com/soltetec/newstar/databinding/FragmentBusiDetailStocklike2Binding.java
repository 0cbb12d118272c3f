/*
 * Binds a layout with a loading container, a list, a selector text and three plain text views
 * under a LinearLayout root. inflate passes the inflated root to bind, which resolves six children
 * in a fixed order. bind builds the binding only when every child is found. A missing child ends
 * the lookups and produces a NullPointerException naming that id.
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
import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class FragmentBusiDetailStocklike2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final RecyclerView rcyStockLikeList;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final MediumBoldTextView tvStockLikeSelect;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvTitle3;

    /**
     * Three parameters share the TextView type (textView2, tvTitle2, tvTitle3), so a reordering at
     * the call in bind compiles silently; the argument list there must match this order.
     */
    public FragmentBusiDetailStocklike2Binding(@NonNull LinearLayout rootView,
                                               @NonNull ProgressContent progressContent,
                                               @NonNull RecyclerView rcyStockLikeList, @NonNull TextView textView2,
                                               @NonNull MediumBoldTextView tvStockLikeSelect,
                                               @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
        this.rootView = rootView;
        this.progressContent = progressContent;
        this.rcyStockLikeList = rcyStockLikeList;
        this.textView2 = textView2;
        this.tvStockLikeSelect = tvStockLikeSelect;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBusiDetailStocklike2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBusiDetailStocklike2Binding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // In this file, unqualified R is the imported com.hyphenate.im.R. The layout and all ids
        // except progressContent are therefore qualified with com.nortevio.silver.R.
        View root = inflater.inflate(com.nortevio.silver.R.layout.fragment_busi_detail_stocklike2, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBusiDetailStocklike2Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            // Because progressContent is checked first, its absence is reported before any of the
            // other five children are looked at.
            id = R.id.progressContent;
            ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
            if (progressContent == null) {
                break missingId;
            }

            // This and the following ids come from com.nortevio.silver.R and must stay qualified,
            // because bare R would point at the other package.
            id = com.nortevio.silver.R.id.rcyStockLikeList;
            RecyclerView rcyStockLikeList = ViewBindings.findChildViewById(rootView, id);
            if (rcyStockLikeList == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.tvStockLikeSelect;
            MediumBoldTextView tvStockLikeSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvStockLikeSelect == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.tvTitle2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.tvTitle3;
            TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws ClassCastException
            // after all six lookups have passed.
            return new FragmentBusiDetailStocklike2Binding((LinearLayout) rootView, progressContent,
                    rcyStockLikeList, textView2, tvStockLikeSelect, tvTitle2, tvTitle3);
        }
        // Suppose tvTitle2 is absent. The lookups up to textView2 and tvStockLikeSelect have
        // passed, id equals com.nortevio.silver.R.id.tvTitle2, and the message carries its
        // package-qualified name; tvTitle3 is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
