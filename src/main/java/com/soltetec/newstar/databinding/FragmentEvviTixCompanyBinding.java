/*
 * Binds fragment_dragon_tiger_company to typed fields: a ProgressContent root holding a
 * RecyclerView, a search description text, a see-more text and a divider. bind first checks
 * ll_see_more and then casts the root. It then checks the other four IDs in order, throwing a
 * NullPointerException with the resource name of the first one missing. The class name and the
 * layout name differ, so the layout is tied to this class only through the inflate call.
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
 * Binding for fragment_dragon_tiger_company. rootView and progressContent are the same ProgressContent.
 * ll_see_more must exist at bind time but is not kept as a field.
 */
public final class FragmentEvviTixCompanyBinding implements ViewBinding {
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

    public FragmentEvviTixCompanyBinding(@NonNull ProgressContent rootView,
                                             @NonNull LinearLayout llSeeMore, @NonNull ProgressContent progressContent,
                                             @NonNull RecyclerView recyclerView, @NonNull TextView searchDesc, @NonNull TextView seeMore,
                                             @NonNull View vDivider) {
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
    public static FragmentEvviTixCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEvviTixCompanyBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent only supplies layout params; attaching happens below, so bind always gets the
        // inflated root itself.
        View root = inflater.inflate(R.layout.fragment_dragon_tiger_company, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEvviTixCompanyBinding bind(@NonNull View rootView) {
        // Break out with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            // ll_see_more is looked up before the root cast. If it is missing, the
            // NullPointerException wins even when the root is also the wrong type.
            LinearLayout llSeeMore = ViewBindings.findChildViewById(rootView, R.id.ll_see_more);
            if (llSeeMore == null) {
                id = R.id.ll_see_more;
                break missingId;
            }

            // If ll_see_more exists but the root is not a ProgressContent, bind fails here with
            // ClassCastException.
            ProgressContent progressContent = (ProgressContent) rootView;

            // This ID comes from com.hyphenate.im.R rather than the app's own R class, and both
            // the lookup and the error message use it.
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

            // tv_see_more is a separate ID from ll_see_more, and both must be present for bind to
            // succeed.
            TextView seeMore = ViewBindings.findChildViewById(rootView, R.id.tv_see_more);
            if (seeMore == null) {
                id = R.id.tv_see_more;
                break missingId;
            }

            // Kept as a plain View, so the divider can be any view type in the layout.
            View vDivider = ViewBindings.findChildViewById(rootView, R.id.v_divider);
            if (vDivider == null) {
                id = R.id.v_divider;
                break missingId;
            }

            return new FragmentEvviTixCompanyBinding(progressContent, llSeeMore, progressContent,
                    recyclerView, searchDesc, seeMore, vDivider);
        }
        // Only a break reaches this point, with id set to the first missing view's resource ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
