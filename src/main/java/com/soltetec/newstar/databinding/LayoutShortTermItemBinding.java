/*
 * Wraps the view tree built from layout_short_term_item in an object that holds typed references
 * to some of its children. inflate creates the view from the layout resource, optionally adds it
 * to a parent, and then passes it to bind. bind searches for each required child by id in a fixed
 * order. If every child is present, it builds the binding; otherwise it throws
 * NullPointerException naming the first id it could not find. Callers read the public final fields
 * to fill in the item, and use getRoot to reach the view that was bound.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.support.widget.DigitalTextView;

public final class LayoutShortTermItemBinding implements ViewBinding {
    /**
     * This is the same object that bind received, cast to RelativeLayout, so the layout's root
     * element must be of that class.
     */
    public final RelativeLayout rootView;
    /**
     * Typed as plain View and never cast in bind, so any view class under the short_item_no_data
     * id is accepted.
     */
    public final View shortItemNoData;
    public final TextView tvDesc;
    public final MediumBoldTextView tvPlateName;
    public final TextView tvStockName1;
    public final TextView tvStockName2;

    /**
     * bind passes the cast root view first, so rootView is always the view that was bound. The
     * eighth, tenth, eleventh, thirteenth and fourteenth arguments fill the other fields in
     * declaration order, so argument positions must stay in step with the call in bind.
     */
    public LayoutShortTermItemBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout3, ImageView imageView, LinearLayout linearLayout3, View view, LinearLayout linearLayout4, TextView textView, MediumBoldTextView mediumBoldTextView, DigitalTextView digitalTextView, TextView textView2, TextView textView3, DigitalTextView digitalTextView2, DigitalTextView digitalTextView3) {
        this.rootView = relativeLayout;
        this.shortItemNoData = view;
        this.tvDesc = textView;
        this.tvPlateName = mediumBoldTextView;
        this.tvStockName1 = textView2;
        this.tvStockName2 = textView3;
    }

    /**
     * Each lookup is nested inside the previous null check, so the search stops at the first
     * missing child and later ids are never looked up. A child of the wrong class under a
     * looked-up id throws ClassCastException from its cast, not the NullPointerException below.
     */
    public static LayoutShortTermItemBinding bind(View view) {
        // id always holds the id being looked up, so the exception at the end names the lookup
        // that failed. Set it before each new lookup when adding views.
        int id = R.id.chart_container;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.chart_have;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.chart_have);
            if (linearLayout != null) {
                id = R.id.chart_no_have;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.chart_no_have);
                if (linearLayout2 != null) {
                    // The root cast sits between lookups. A root that is not a RelativeLayout
                    // therefore throws ClassCastException only after chart_container, chart_have
                    // and chart_no_have were all found.
                    RelativeLayout relativeLayout2 = (RelativeLayout) view;
                    id = R.id.iv_label;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_label);
                    if (imageView != null) {
                        id = R.id.rl_item_container;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rl_item_container);
                        if (linearLayout3 != null) {
                            id = R.id.short_item_no_data;
                            // There is no cast here, so the only requirement is that a view with
                            // this id exists.
                            View findViewById = ViewBindings.findChildViewById(view, R.id.short_item_no_data);
                            if (findViewById != null) {
                                id = R.id.stock_1;
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.stock_1);
                                if (linearLayout4 != null) {
                                    // This id constant comes from an R class in another package,
                                    // so both the lookup and any error message use that constant's
                                    // value rather than one from the app's own R.
                                    id = com.hyphenate.im.R.id.tv_desc;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, com.hyphenate.im.R.id.tv_desc);
                                    if (textView != null) {
                                        id = R.id.tv_plate_name;
                                        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_plate_name);
                                        if (mediumBoldTextView != null) {
                                            id = R.id.tv_plate_profit;
                                            DigitalTextView digitalTextView = (DigitalTextView) ViewBindings.findChildViewById(view, R.id.tv_plate_profit);
                                            if (digitalTextView != null) {
                                                id = R.id.tv_stock_name_1;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stock_name_1);
                                                if (textView2 != null) {
                                                    id = R.id.tv_stock_name_2;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stock_name_2);
                                                    if (textView3 != null) {
                                                        id = R.id.tv_stock_profit_1;
                                                        DigitalTextView digitalTextView2 = (DigitalTextView) ViewBindings.findChildViewById(view, R.id.tv_stock_profit_1);
                                                        if (digitalTextView2 != null) {
                                                            id = R.id.tv_stock_profit_2;
                                                            DigitalTextView digitalTextView3 = (DigitalTextView) ViewBindings.findChildViewById(view, R.id.tv_stock_profit_2);
                                                            if (digitalTextView3 != null) {
                                                                // The root, relativeLayout2, is passed twice, as the
                                                                // first and fifth arguments. relativeLayout, the
                                                                // chart_container child, goes second.
                                                                return new LayoutShortTermItemBinding(relativeLayout2, relativeLayout, linearLayout, linearLayout2, relativeLayout2, imageView, linearLayout3, findViewById, linearLayout4, textView, mediumBoldTextView, digitalTextView, textView2, textView3, digitalTextView2, digitalTextView3);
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
        // Reached only when a lookup returned null. getResourceName turns id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent and no attach, so the root gets no layout params from a parent and is
     * not added anywhere.
     */
    public static LayoutShortTermItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the object stored by the constructor, typed as the root's own class so callers
        // need no cast.
        return this.rootView;
    }

    /**
     * Inflates against viewGroup with attachToRoot false so the parent's layout params apply, then
     * adds the view only when attachToParent is true. When attachToParent is true, viewGroup must not be null, or addView
     * throws NullPointerException.
     */
    public static LayoutShortTermItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_short_term_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a missing child throws while the view is already
        // attached to viewGroup.
        return bind(inflate);
    }
}
