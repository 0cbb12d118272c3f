/*
 * Binds an industry or concept ranking item with a ConstraintLayout root and twelve children,
 * among them a LinearLayout, an OptiHorizontalScrollView and several FontTextViews. inflate builds
 * the tree from the layout resource and passes it to bind. bind resolves the twelve ids one after
 * another and builds the binding only when all are present. One of those ids is taken from a
 * different R class than the rest. The instance keeps the root and the plateName text view.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.support.widget.OptiHorizontalScrollView;

public final class ItemIndustryConceptRankingBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Found by the id plateName in bind, the third lookup.
     */
    public final MediumBoldTextView plateName;

    public ItemIndustryConceptRankingBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llOtherContainer, @NonNull FontTextView plateCode,
            @NonNull MediumBoldTextView plateName, @NonNull OptiHorizontalScrollView scrollView,
            @NonNull FontTextView tvBuySum, @NonNull FontTextView tvDtAmount,
            @NonNull FontTextView tvNetForAmount, @NonNull FontTextView tvNetForYesterday,
            @NonNull FontTextView tvNetSum, @NonNull FontTextView tvRankingCount,
            @NonNull FontTextView tvSaleSum, @NonNull FontTextView tvUpDown) {
        this.rootView = rootView;
        this.plateName = plateName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIndustryConceptRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIndustryConceptRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; the flag below controls attaching.
        View root = inflater.inflate(R.layout.item_industry_concept_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIndustryConceptRankingBinding bind(@NonNull View rootView) {
        // Looks up each required child; breaks out with the id of the first one missing.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first null. For example, if
            // llOtherContainer and plateCode are found but plateName is not, the exception names
            // plateName, and the scroll view is never searched.
            id = R.id.llOtherContainer;
            LinearLayout llOtherContainer = ViewBindings.findChildViewById(rootView, id);
            if (llOtherContainer == null) {
                break missingId;
            }

            id = R.id.plateCode;
            FontTextView plateCode = ViewBindings.findChildViewById(rootView, id);
            if (plateCode == null) {
                break missingId;
            }

            id = R.id.plateName;
            MediumBoldTextView plateName = ViewBindings.findChildViewById(rootView, id);
            if (plateName == null) {
                break missingId;
            }

            // This id comes from com.lorneza.data.R, not the app's R. The layout must reference that
            // same scrollView id, or this lookup returns null.
            id = com.lorneza.data.R.id.scrollView;
            // If this lookup fails, the exception message carries the resource name of that other
            // R class's id, so it can show a different package prefix from the other ids.
            OptiHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvBuySum;
            FontTextView tvBuySum = ViewBindings.findChildViewById(rootView, id);
            if (tvBuySum == null) {
                break missingId;
            }

            id = R.id.tvDtAmount;
            FontTextView tvDtAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvDtAmount == null) {
                break missingId;
            }

            id = R.id.tvNetForAmount;
            FontTextView tvNetForAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvNetForAmount == null) {
                break missingId;
            }

            // The layout must declare a FontTextView at tvNetForYesterday. Any other class there
            // throws ClassCastException at this assignment.
            id = R.id.tvNetForYesterday;
            FontTextView tvNetForYesterday = ViewBindings.findChildViewById(rootView, id);
            if (tvNetForYesterday == null) {
                break missingId;
            }

            id = R.id.tvNetSum;
            FontTextView tvNetSum = ViewBindings.findChildViewById(rootView, id);
            if (tvNetSum == null) {
                break missingId;
            }

            id = R.id.tvRankingCount;
            FontTextView tvRankingCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRankingCount == null) {
                break missingId;
            }

            id = R.id.tvSaleSum;
            FontTextView tvSaleSum = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleSum == null) {
                break missingId;
            }

            id = R.id.tvUpDown;
            FontTextView tvUpDown = ViewBindings.findChildViewById(rootView, id);
            if (tvUpDown == null) {
                break missingId;
            }

            // Reached only when all twelve lookups return non-null. The root must be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new ItemIndustryConceptRankingBinding((ConstraintLayout) rootView, llOtherContainer,
                    plateCode, plateName, scrollView, tvBuySum, tvDtAmount, tvNetForAmount,
                    tvNetForYesterday, tvNetSum, tvRankingCount, tvSaleSum, tvUpDown);
        }
        // Turns the first missing id into its full resource name for the exception text below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
