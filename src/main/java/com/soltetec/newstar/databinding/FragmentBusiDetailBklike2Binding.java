/*
 * Binds a list-style layout with a loading container, a top-three list, a full list and a selector
 * text, all under a LinearLayout root. inflate inflates the layout and passes its root to bind.
 * bind looks up five children in a fixed order and, only when all are present, builds a binding
 * that keeps each one as a final field. The first missing child stops the lookups and raises a
 * NullPointerException with that id's resource name.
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

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class FragmentBusiDetailBklike2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBkLikeList;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final RecyclerView rcyBkLikeTop3;

    @NonNull
    public final RecyclerView rcyBkLikeList;

    @NonNull
    public final MediumBoldTextView tvBkLikeSelect;

    public FragmentBusiDetailBklike2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBkLikeList,
                                            @NonNull ProgressContent progressContent,
                                            @NonNull RecyclerView rcyBkLikeTop3,
                                            @NonNull RecyclerView rcyBkLikeList,
                                            @NonNull MediumBoldTextView tvBkLikeSelect) {
        // Each field is assigned once here and is final, so every reference stays fixed for the
        // life of the binding.
        this.rootView = rootView;
        this.llBkLikeList = llBkLikeList;
        this.progressContent = progressContent;
        this.rcyBkLikeTop3 = rcyBkLikeTop3;
        this.rcyBkLikeList = rcyBkLikeList;
        this.tvBkLikeSelect = tvBkLikeSelect;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBusiDetailBklike2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBusiDetailBklike2Binding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_busi_detail_bklike2, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBusiDetailBklike2Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.llBkLikeList;
            LinearLayout llBkLikeList = ViewBindings.findChildViewById(rootView, id);
            if (llBkLikeList == null) {
                break missingId;
            }

            // This id is referenced through com.hyphenate.im.R rather than the imported
            // com.nortevio.silver.R. Changing that qualification changes which id constant the
            // lookup searches for.
            id = com.hyphenate.im.R.id.progressContent;
            ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
            if (progressContent == null) {
                break missingId;
            }

            // The constant is spelled rcyBKLikeTop3, with an upper-case K, while the field is
            // rcyBkLikeTop3; the lookup uses the constant as it is spelled in R.
            id = R.id.rcyBKLikeTop3;
            RecyclerView rcyBkLikeTop3 = ViewBindings.findChildViewById(rootView, id);
            if (rcyBkLikeTop3 == null) {
                break missingId;
            }

            id = R.id.rcyBkLikeList;
            RecyclerView rcyBkLikeList = ViewBindings.findChildViewById(rootView, id);
            if (rcyBkLikeList == null) {
                break missingId;
            }

            id = R.id.tvBkLikeSelect;
            MediumBoldTextView tvBkLikeSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvBkLikeSelect == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. The two RecyclerView
            // parameters sit side by side, so swapping them still compiles but puts the full list
            // into rcyBkLikeTop3.
            return new FragmentBusiDetailBklike2Binding((LinearLayout) rootView, llBkLikeList, progressContent,
                    rcyBkLikeTop3, rcyBkLikeList, tvBkLikeSelect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
