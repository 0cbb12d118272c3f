/*
 * Turns the stock-rank row layout into a binding object that holds typed references to its root,
 * name and reason views. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up seventeen required children one after another, then either builds the binding or throws
 * an error naming the first child it could not find. No lookups happen after construction, and the
 * final fields stay fixed, so each inflated row needs its own binding.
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

/**
 * Implements ViewBinding so generic code can reach the row's root through getRoot without knowing
 * this concrete layout type.
 */
public final class ItemFloatingStockRankBinding implements ViewBinding {
    /**
     * The same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Found under R.id.tv_name; bind only constructs the binding once this lookup has returned a
     * view, so it is never null here.
     */
    @NonNull
    public final TextView tvName;
    /**
     * Found under R.id.tvReason; like tvName it is guaranteed non-null once bind has returned.
     */
    @NonNull
    public final TextView tvReason;

    /**
     * Takes every view bind found, all required to be non-null, but keeps only the root, name and
     * reason views as fields; the other fifteen arguments are checked by bind's lookup chain and
     * not stored.
     */
    public ItemFloatingStockRankBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llOtherContainer, @NonNull RelativeLayout rLStockName, @NonNull RecyclerView rvStockTags, @NonNull NewHorizontalScrollViewV1 scrollView, @NonNull FontTextView tvBoBuyNum, @NonNull FontTextView tvBoNetSum, @NonNull FontTextView tvBoNum, @NonNull FontTextView tvBoSaleNum, @NonNull FontTextView tvBuySum, @NonNull FontTextView tvDtAmount, @NonNull TextView tvName, @NonNull FontTextView tvNetForAmount, @NonNull FontTextView tvNetSum, @NonNull TextView tvReason, @NonNull FontTextView tvSaleSum, @NonNull FontTextView tvUpDown, @NonNull StockCodeView vStockCode) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvReason = tvReason;
    }

    /**
     * Returns the ConstraintLayout itself, not any parent it was attached to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFloatingStockRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFloatingStockRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses attachToRoot false even when attaching, because that form returns the layout's own
        // root instead of the parent, and bind needs the root; the parent still supplies the
        // root's layout params.
        View root = inflater.inflate(R.layout.item_floating_stock_rank, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw, so a layout change that drops or renames one of the
        // looked-up ids fails here at inflation time.
        return bind(root);
    }

    /**
     * Also accepts a view that was inflated elsewhere. If a lookup fails, a NullPointerException
     * is thrown before the root is cast; only when all lookups pass does a non-ConstraintLayout
     * root give a ClassCastException.
     */
    @NonNull
    public static ItemFloatingStockRankBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. When a lookup returns null, it still
        // names that view for the error at the end.
        int id = R.id.ll_other_container;
        // findChildViewById searches the root's children and returns null when none has the id;
        // each cast assumes the layout declares the matching widget type there.
        LinearLayout llOtherContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        // Each found view opens the next nested check, so lookups run in a fixed order and stop at
        // the first null, skipping every later one.
        if (llOtherContainer != null) {
            id = R.id.rLStockName;
            RelativeLayout rLStockName = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rLStockName != null) {
                id = R.id.rvStockTags;
                RecyclerView rvStockTags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (rvStockTags != null) {
                    id = R.id.scroll_view;
                    NewHorizontalScrollViewV1 scrollView = (NewHorizontalScrollViewV1) ViewBindings.findChildViewById(rootView, id);
                    if (scrollView != null) {
                        id = R.id.tvBoBuyNum;
                        FontTextView tvBoBuyNum = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvBoBuyNum != null) {
                            id = R.id.tvBoNetSum;
                            FontTextView tvBoNetSum = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvBoNetSum != null) {
                                id = R.id.tvBoNum;
                                FontTextView tvBoNum = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvBoNum != null) {
                                    id = R.id.tvBoSaleNum;
                                    FontTextView tvBoSaleNum = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvBoSaleNum != null) {
                                        id = R.id.tvBuySum;
                                        FontTextView tvBuySum = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvBuySum != null) {
                                            id = R.id.tvDtAmount;
                                            FontTextView tvDtAmount = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvDtAmount != null) {
                                                // tv_name and tvReason are plain TextViews, while
                                                // the numeric cells around them are FontTextViews;
                                                // each cast must match what the layout declares.
                                                id = R.id.tv_name;
                                                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvName != null) {
                                                    id = R.id.tvNetForAmount;
                                                    FontTextView tvNetForAmount = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvNetForAmount != null) {
                                                        id = R.id.tvNetSum;
                                                        FontTextView tvNetSum = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvNetSum != null) {
                                                            id = R.id.tvReason;
                                                            TextView tvReason = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvReason != null) {
                                                                id = R.id.tvSaleSum;
                                                                FontTextView tvSaleSum = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvSaleSum != null) {
                                                                    id = R.id.tvUpDown;
                                                                    FontTextView tvUpDown = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvUpDown != null) {
                                                                        id = R.id.v_stock_code;
                                                                        // Last lookup; the binding is built only if this one
                                                                        // also succeeds.
                                                                        StockCodeView vStockCode = (StockCodeView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (vStockCode != null) {
                                                                            // The root is cast to ConstraintLayout only here,
                                                                            // after all seventeen lookups have passed.
                                                                            return new ItemFloatingStockRankBinding((ConstraintLayout) rootView, llOtherContainer, rLStockName, rvStockTags, scrollView, tvBoBuyNum, tvBoNetSum, tvBoNum, tvBoSaleNum, tvBuySum, tvDtAmount, tvName, tvNetForAmount, tvNetSum, tvReason, tvSaleSum, tvUpDown, vStockCode);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if rvStockTags is missing, the first two checks pass, id has been set to
        // R.id.rvStockTags, and the message ends with that id's resource name in
        // package:type/entry form; getResourceName throws Resources.NotFoundException if the id is
        // unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block and a broken layout fails at bind
        // time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
