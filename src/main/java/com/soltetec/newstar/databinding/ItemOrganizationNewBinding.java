/*
 * Inflates and binds item_organization_new, whose ConstraintLayout root holds a wrapper
 * ConstraintLayout, a Guideline, two image views, three recycler views, a plain View and many text
 * views. inflate builds the tree and passes its root to bind. bind looks up 28 children in a fixed
 * order with ViewBindings.findChildViewById, casting each to its expected class, and stops at the
 * first absent one with NullPointerException. The constructor receives every found view but keeps
 * the root and nine views as fields. The remaining children are required to exist and are
 * otherwise dropped.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.nortevio.stock.chart.widget.FixedRecycleView;

public final class ItemOrganizationNewBinding implements ViewBinding {

    /**
     * The view given to bind, cast to ConstraintLayout only once every child has been found.
     */
    public final ConstraintLayout rootView;

    /**
     * The plain TextView under R.id.tvBuyLabel. Its number, found under tvBuyNumber, is passed to
     * the constructor but not stored.
     */
    public final TextView tvBuyLabel;

    /**
     * The MediumBoldTextView under R.id.tv_close. Its price view, tv_close_price, is checked by
     * bind but not kept.
     */
    public final MediumBoldTextView tvClose;

    public final MediumBoldTextView tvHigh;

    public final MediumBoldTextView tvLow;

    /**
     * The TextView under R.id.tv_more. Note the underscore id, unlike the camel-case tvBuyLabel
     * and tvOperate ids.
     */
    public final TextView tvMore;

    /**
     * Holds the AppCompatTextView found under R.id.tv_one_tag. In the constructor it arrives as
     * centerTagsView.
     */
    public final AppCompatTextView tvOneTag;

    /**
     * Holds the view found under R.id.tv_open. In bind and the constructor it travels under the
     * name tv_volume.
     */
    public final MediumBoldTextView tvOpen;

    public final TextView tvOperate;

    /**
     * A plain View under R.id.v_dash, which is the last id bind checks.
     */
    public final View vDash;

    /**
     * This takes 29 positional arguments in the same order as bind passes them. Two different
     * MediumBoldTextView classes appear here. The com.soltetec.newstar one is used for tv_close,
     * tv_high, tv_low and tv_open, and the com.belromex.view.text one for tv_one_stock_name and
     * tvTitle. Same-typed neighbours such as tv_close and tv_high can be swapped without a compile
     * error, so keep the order in step with bind.
     */
    public ItemOrganizationNewBinding(ConstraintLayout rootView, ConstraintLayout cl_wrapper, Guideline guideLine, ImageView ivBg, AppCompatImageView ivMore, ConstraintLayout group, FixedRecycleView rvStock, RecyclerView rv_style_tags, RecyclerView rv_style_tags_single, TextView tvBuyLabel, FontTextView tvBuyNumber, MediumBoldTextView tv_close, FontTextView tv_close_price, MediumBoldTextView tv_high, FontTextView tv_high_price, FontTextView tv_last_price, MediumBoldTextView tv_low, FontTextView tv_low_price, TextView tvMore, FontTextView centerPriceTextView, com.belromex.view.text.MediumBoldTextView centerStockNameTextView, AppCompatTextView centerTagsView, MediumBoldTextView tv_volume, FontTextView tv_volume_price, TextView tvOperate, FontTextView tvOperateRate, FontTextView tvPercent, com.belromex.view.text.MediumBoldTextView tvTitle, View vDash) {
        this.rootView = rootView;
        this.tvBuyLabel = tvBuyLabel;
        this.tvClose = tv_close;
        this.tvHigh = tv_high;
        this.tvLow = tv_low;
        this.tvMore = tvMore;
        this.tvOneTag = centerTagsView;
        // tv_volume here is the view bind found under R.id.tv_open, so tvOpen does hold the
        // tv_open view despite the parameter name.
        this.tvOpen = tv_volume;
        this.tvOperate = tvOperate;
        this.vDash = vDash;
    }

    public static ItemOrganizationNewBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to build layout parameters from, so the
        // root's layout attributes are not turned into parameters at this point.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ItemOrganizationNewBinding inflate(LayoutInflater inflater, ViewGroup rootViewParent, boolean attachToParent) {
        // attachToRoot is always false in this call. Attaching, when asked for, is done by addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_organization_new, rootViewParent, false);
        if (attachToParent) {
            rootViewParent.addView(root);
        }
        return bind(root);
    }

    public static ItemOrganizationNewBinding bind(View rootView) {
        // Before each lookup, id is set to the view about to be searched. When a null check fails,
        // id still names that view, and the exception after the nested checks reports it.
        int id = R.id.clWrapper;
        ConstraintLayout cl_wrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clWrapper);
        if (cl_wrapper != null) {
            id = R.id.guideLine;
            // The Guideline is required like any other child. A layout without guideLine stops
            // here, and the message names guideLine.
            Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideLine);
            if (guideLine != null) {
                id = R.id.ivBg;
                ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBg);
                if (ivBg != null) {
                    id = R.id.iv_more;
                    AppCompatImageView iv_more = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_more);
                    if (iv_more != null) {
                        id = R.id.one_stock_layout;
                        // one_stock_layout is checked as a ConstraintLayout and passed to the
                        // constructor's group parameter.
                        ConstraintLayout one_stock_layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.one_stock_layout);
                        if (one_stock_layout != null) {
                            id = R.id.rvStock;
                            // rvStock is cast to FixedRecycleView from the chart widget package,
                            // while the two style tag lists below are plain RecyclerView.
                            FixedRecycleView rvStock = (FixedRecycleView) ViewBindings.findChildViewById(rootView, R.id.rvStock);
                            if (rvStock != null) {
                                id = R.id.rvStyleTags;
                                RecyclerView rv_style_tags = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvStyleTags);
                                if (rv_style_tags != null) {
                                    id = R.id.rvStyleTagsSingle;
                                    RecyclerView rv_style_tags_single = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvStyleTagsSingle);
                                    if (rv_style_tags_single != null) {
                                        id = R.id.tvBuyLabel;
                                        TextView tvBuyLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBuyLabel);
                                        if (tvBuyLabel != null) {
                                            id = R.id.tvBuyNumber;
                                            FontTextView tvBuyNumber = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tvBuyNumber);
                                            if (tvBuyNumber != null) {
                                                id = R.id.tv_close;
                                                // From here, label and price lookups alternate: each
                                                // MediumBoldTextView label is followed by its
                                                // FontTextView price. tv_last_price is the
                                                // exception, checked between tv_high_price and
                                                // tv_low.
                                                MediumBoldTextView tv_close = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_close);
                                                if (tv_close != null) {
                                                    id = R.id.tv_close_price;
                                                    FontTextView tv_close_price = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_close_price);
                                                    if (tv_close_price != null) {
                                                        id = R.id.tv_high;
                                                        MediumBoldTextView tv_high = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_high);
                                                        if (tv_high != null) {
                                                            id = R.id.tv_high_price;
                                                            FontTextView tv_high_price = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_high_price);
                                                            if (tv_high_price != null) {
                                                                id = R.id.tv_last_price;
                                                                // tv_last_price has no matching label lookup. bind
                                                                // only requires that a FontTextView exists under
                                                                // this id.
                                                                FontTextView tv_last_price = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_last_price);
                                                                if (tv_last_price != null) {
                                                                    id = R.id.tv_low;
                                                                    MediumBoldTextView tv_low = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_low);
                                                                    if (tv_low != null) {
                                                                        id = R.id.tv_low_price;
                                                                        FontTextView tv_low_price = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_low_price);
                                                                        if (tv_low_price != null) {
                                                                            id = R.id.tv_more;
                                                                            // tvMore is the plain TextView field exposed by the
                                                                            // binding. Its neighbour, iv_more, is checked
                                                                            // earlier but not stored.
                                                                            TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_more);
                                                                            if (tvMore != null) {
                                                                                id = R.id.tv_one_price;
                                                                                // tv_one_price, tv_one_stock_name and tv_one_tag are
                                                                                // looked up one after another. bind requires all
                                                                                // three, and only tv_one_tag becomes a field.
                                                                                FontTextView centerPriceTextView = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_one_price);
                                                                                if (centerPriceTextView != null) {
                                                                                    id = R.id.tv_one_stock_name;
                                                                                    // This cast is to the com.belromex.view.text
                                                                                    // MediumBoldTextView. If the layout uses the
                                                                                    // com.soltetec.newstar class for this id, bind throws
                                                                                    // ClassCastException.
                                                                                    com.belromex.view.text.MediumBoldTextView centerStockNameTextView = (com.belromex.view.text.MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_one_stock_name);
                                                                                    if (centerStockNameTextView != null) {
                                                                                        id = R.id.tv_one_tag;
                                                                                        AppCompatTextView centerTagsView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_one_tag);
                                                                                        if (centerTagsView != null) {
                                                                                            id = R.id.tv_open;
                                                                                            // The tv_open view is held in a variable named
                                                                                            // tv_volume, and tv_open_price in tv_volume_price.
                                                                                            // The ids, not the variable names, decide which view
                                                                                            // is bound.
                                                                                            MediumBoldTextView tv_volume = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_open);
                                                                                            if (tv_volume != null) {
                                                                                                id = R.id.tv_open_price;
                                                                                                FontTextView tv_volume_price = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_open_price);
                                                                                                if (tv_volume_price != null) {
                                                                                                    id = R.id.tvOperate;
                                                                                                    // tvOperate is a plain TextView, and tvOperateRate
                                                                                                    // after it is a FontTextView. Only tvOperate is kept
                                                                                                    // as a field.
                                                                                                    TextView tvOperate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvOperate);
                                                                                                    if (tvOperate != null) {
                                                                                                        id = R.id.tvOperateRate;
                                                                                                        FontTextView tvOperateRate = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tvOperateRate);
                                                                                                        if (tvOperateRate != null) {
                                                                                                            id = R.id.tv_percent;
                                                                                                            FontTextView tvPercent = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_percent);
                                                                                                            if (tvPercent != null) {
                                                                                                                // This id comes from com.hyphenate.im.R, not
                                                                                                                // com.nortevio.silver.R. The inflated layout must hold
                                                                                                                // a view carrying that id, and tvTitle's cast also
                                                                                                                // uses the com.belromex.view.text class.
                                                                                                                id = com.hyphenate.im.R.id.tvTitle;
                                                                                                                com.belromex.view.text.MediumBoldTextView tvTitle = (com.belromex.view.text.MediumBoldTextView) ViewBindings.findChildViewById(rootView, com.hyphenate.im.R.id.tvTitle);
                                                                                                                if (tvTitle != null) {
                                                                                                                    id = R.id.v_dash;
                                                                                                                    // No cast is needed because the parameter type is
                                                                                                                    // View, so any view class under v_dash passes this
                                                                                                                    // check.
                                                                                                                    View v_dash = ViewBindings.findChildViewById(rootView, R.id.v_dash);
                                                                                                                    if (v_dash != null) {
                                                                                                                        // Arguments follow the constructor's parameter order
                                                                                                                        // exactly. The root cast here throws
                                                                                                                        // ClassCastException if the root is not a
                                                                                                                        // ConstraintLayout, and that can happen only after
                                                                                                                        // all 28 children were found.
                                                                                                                        return new ItemOrganizationNewBinding((ConstraintLayout) rootView, cl_wrapper, guideLine, ivBg, iv_more, one_stock_layout, rvStock, rv_style_tags, rv_style_tags_single, tvBuyLabel, tvBuyNumber, tv_close, tv_close_price, tv_high, tv_high_price, tv_last_price, tv_low, tv_low_price, tvMore, centerPriceTextView, centerStockNameTextView, centerTagsView, tv_volume, tv_volume_price, tvOperate, tvOperateRate, tvPercent, tvTitle, v_dash);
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
        // Example: if every view up to tvOperate is present but tvOperateRate is missing, id was
        // last set to R.id.tvOperateRate and the message ends with that resource's name. A failure
        // at tvTitle reports the name of the com.hyphenate.im.R id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
