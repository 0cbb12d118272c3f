/*
 * Turns the item_institution_view_one_new layout into a binding object holding typed references to
 * its ConstraintLayout root and to the open, high, low, close and tag labels. inflate creates the
 * view tree without attaching it during inflation, optionally adds it to a parent, then calls
 * bind. bind requires thirteen child views, found one after another in a fixed order; the first
 * one absent stops the chain and is reported by resource name in a NullPointerException. Callers
 * then reach the labels through the public final fields or the root through getRoot.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.belromex.view.text.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInstitutionViewOneNewBinding implements ViewBinding {
    /**
     * Same object that getRoot returns and that bind received as rootView.
     */
    public final ConstraintLayout rootLayout;
    /**
     * When the object is built through bind, these label fields are never null, because bind
     * constructs it only after every lookup succeeds.
     */
    public final AppCompatTextView tvClose;
    public final AppCompatTextView tvHigh;
    public final AppCompatTextView tvLow;
    public final AppCompatTextView tvOpen;
    public final AppCompatTextView tvTag;

    /**
     * Parameters follow the alphabetical order of the ids bind looks up, with the root first, so
     * bind's argument list lines up with its lookup chain.
     */
    public ItemInstitutionViewOneNewBinding(ConstraintLayout rootLayout, AppCompatTextView tvClose,
                                            FontTextView tvClosePrice, AppCompatTextView tvHigh,
                                            FontTextView tvHighPrice, FontTextView tvLastPrice,
                                            AppCompatTextView tvLow, FontTextView tvLowPrice,
                                            AppCompatTextView tvOpen, FontTextView tvOpenPrice,
                                            FontTextView tvPercent, FontTextView tvPrice,
                                            MediumBoldTextView tvStockName, AppCompatTextView tvTag) {
        this.rootLayout = rootLayout;
        this.tvClose = tvClose;
        this.tvHigh = tvHigh;
        this.tvLow = tvLow;
        this.tvOpen = tvOpen;
        this.tvTag = tvTag;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Shorthand for inflating with no parent and no attaching; the root's layout params are then
     * not derived from any container.
     */
    public static ItemInstitutionViewOneNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it.
     */
    public static ItemInstitutionViewOneNewBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the returned view as the inflated root; with true,
        // LayoutInflater would return the parent instead, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.item_institution_view_one_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view with an unexpected class fails with ClassCastException at its own cast, and a root
     * that is not a ConstraintLayout fails at the final cast; only a missing id leads to the
     * message below.
     */
    public static ItemInstitutionViewOneNewBinding bind(View rootView) {
        // Each step overwrites id before its lookup, so whichever check fails leaves id naming the
        // view that was not found.
        int id = R.id.tv_close;
        AppCompatTextView tvClose = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvClose != null) {
            id = R.id.tv_close_price;
            FontTextView tvClosePrice = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClosePrice != null) {
                id = R.id.tv_high;
                AppCompatTextView tvHigh = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvHigh != null) {
                    id = R.id.tv_high_price;
                    FontTextView tvHighPrice = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvHighPrice != null) {
                        id = R.id.tv_last_price;
                        FontTextView tvLastPrice = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvLastPrice != null) {
                            id = R.id.tv_low;
                            AppCompatTextView tvLow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvLow != null) {
                                id = R.id.tv_low_price;
                                FontTextView tvLowPrice = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvLowPrice != null) {
                                    id = R.id.tv_open;
                                    AppCompatTextView tvOpen = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvOpen != null) {
                                        id = R.id.tv_open_price;
                                        FontTextView tvOpenPrice = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvOpenPrice != null) {
                                            id = R.id.tv_percent;
                                            FontTextView tvPercent = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvPercent != null) {
                                                // The price id is read from a different R class than
                                                // the neighbouring ids; the lookup matches whatever
                                                // view in this layout carries that integer id.
                                                id = com.hyphenate.im.R.id.tv_price;
                                                FontTextView tvPrice = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvPrice != null) {
                                                    id = R.id.tv_stock_name;
                                                    // This casts to
                                                    // com.belromex.view.text.MediumBoldTextView, not the
                                                    // base.support.widget class. The layout must use
                                                    // this class for tv_stock_name, or the cast throws
                                                    // ClassCastException.
                                                    MediumBoldTextView tvStockName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvStockName != null) {
                                                        id = R.id.tv_tag;
                                                        AppCompatTextView tvTag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvTag != null) {
                                                            // Reached only after all thirteen lookups succeed;
                                                            // the root is cast here, last.
                                                            return new ItemInstitutionViewOneNewBinding((ConstraintLayout) rootView,
                                                                    tvClose, tvClosePrice, tvHigh, tvHighPrice,
                                                                    tvLastPrice, tvLow, tvLowPrice,
                                                                    tvOpen, tvOpenPrice, tvPercent,
                                                                    tvPrice, tvStockName, tvTag);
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
        // Example: with tv_low_price absent, the chain stops at its check with id equal to
        // R.id.tv_low_price, and the message appends that view's full resource name to the prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
