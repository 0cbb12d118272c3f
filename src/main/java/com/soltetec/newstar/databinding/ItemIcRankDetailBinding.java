/*
 * Binds a ranking-detail item layout with a ConstraintLayout root and thirteen children, including
 * a RecyclerView, a custom horizontal scroll view and a custom stock-code view. Both inflate
 * overloads create the tree and delegate to bind. bind checks the thirteen ids in a fixed order
 * and builds the binding only if every one is present. The resulting instance exposes the root and
 * two text fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollViewV1;

public final class ItemIcRankDetailBinding implements ViewBinding {

    /**
     * Root from the inflated layout; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    /**
     * Found by the id tv_name in bind.
     */
    public final TextView tvName;

    /**
     * Found by the id tvReason in bind, the tenth of the thirteen lookups.
     */
    public final TextView tvReason;

    public ItemIcRankDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llOtherContainer, @NonNull RelativeLayout rLStockName,
            @NonNull RecyclerView rvStockTags, @NonNull NewHorizontalScrollViewV1 scrollView,
            @NonNull FontTextView tvBuySum, @NonNull FontTextView tvDtAmount,
            @NonNull TextView tvName, @NonNull FontTextView tvNetForAmount,
            @NonNull FontTextView tvNetSum, @NonNull TextView tvReason,
            @NonNull FontTextView tvSaleSum, @NonNull FontTextView tvUpDown,
            @NonNull StockCodeView vStockCode) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvReason = tvReason;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIcRankDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIcRankDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent shapes only the root's layout params; attaching is explicit and conditional
        // below.
        View root = inflater.inflate(R.layout.item_ic_rank_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIcRankDetailBinding bind(@NonNull View rootView) {
        // Looks up each required child; breaks out with the id of the first one missing.
        int id;
        missingId: {
            // Lookups stop at the first null result, so id then names the earliest missing child
            // in this order. For example, if the first nine children are found and tvReason is
            // not, id is R.id.tvReason, and the last three are never searched.
            id = R.id.ll_other_container;
            LinearLayout llOtherContainer = ViewBindings.findChildViewById(rootView, id);
            if (llOtherContainer == null) {
                break missingId;
            }

            id = R.id.rLStockName;
            RelativeLayout rLStockName = ViewBindings.findChildViewById(rootView, id);
            if (rLStockName == null) {
                break missingId;
            }

            id = R.id.rvStockTags;
            RecyclerView rvStockTags = ViewBindings.findChildViewById(rootView, id);
            if (rvStockTags == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            // Declared as NewHorizontalScrollViewV1, so the layout must place that class at
            // scroll_view. Another scroll view class would throw ClassCastException at this
            // assignment rather than break out.
            NewHorizontalScrollViewV1 scrollView = ViewBindings.findChildViewById(rootView, id);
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

            // The id tv_name is snake_case while most neighbours are camelCase. Each name must
            // match the layout file exactly.
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNetForAmount;
            FontTextView tvNetForAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvNetForAmount == null) {
                break missingId;
            }

            id = R.id.tvNetSum;
            FontTextView tvNetSum = ViewBindings.findChildViewById(rootView, id);
            if (tvNetSum == null) {
                break missingId;
            }

            id = R.id.tvReason;
            TextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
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

            id = R.id.v_stock_code;
            // Last lookup. StockCodeView is an app widget, so the layout must declare that class
            // at v_stock_code.
            StockCodeView vStockCode = ViewBindings.findChildViewById(rootView, id);
            if (vStockCode == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups return non-null. The cast requires the root
            // to be a ConstraintLayout.
            return new ItemIcRankDetailBinding((ConstraintLayout) rootView, llOtherContainer,
                    rLStockName, rvStockTags, scrollView, tvBuySum, tvDtAmount, tvName,
                    tvNetForAmount, tvNetSum, tvReason, tvSaleSum, tvUpDown, vStockCode);
        }
        // Converts the failing id into its package:type/entry name. An id unknown to the root's
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
