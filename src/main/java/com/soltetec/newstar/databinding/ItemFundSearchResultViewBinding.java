/*
 * Binds the fund search result row layout to a typed reference for the fund name. The inflate
 * overloads inflate the row and pass its root to bind. bind casts the root, then requires the fund
 * code and fund name views. It throws an error naming the first one not found.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class ItemFundSearchResultViewBinding implements ViewBinding {
    @NonNull
    public final MediumBoldTextView fundName;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Takes the fund code view and rootLayout but keeps only rootView and fundName.
     */
    public ItemFundSearchResultViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull FontTextView tvFundCode, @NonNull MediumBoldTextView fundName) {
        this.rootView = rootView;
        this.fundName = fundName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFundSearchResultViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFundSearchResultViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the row root comes back for bind; attaching is explicit and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_fund_search_result_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFundSearchResultViewBinding bind(@NonNull View rootView) {
        // Cast before the lookups, so a non-ConstraintLayout root fails with ClassCastException
        // even if both children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int id = R.id.tv_fund_code;
        // The code view is checked first, so if both are missing the error names tv_fund_code.
        FontTextView tvFundCode = (FontTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvFundCode != null) {
            id = R.id.tv_fund_name;
            MediumBoldTextView fundName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (fundName != null) {
                // The root is passed both as rootView and as rootLayout.
                return new ItemFundSearchResultViewBinding(constraintLayout, constraintLayout, tvFundCode, fundName);
            }
        }
        // Reached only after a null lookup; id holds that view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
