/*
 * Binds the detail-page header: a LinearLayout root holding a ConstraintLayout, two
 * CommonTitleViews, a MarqueeView, a FormSignalPreviewView, a ShadowLayout and a stock-change text
 * view. inflate builds the tree and passes it to bind, which requires all seven children before
 * building the binding. Only four of them are kept in fields, so callers get the ConstraintLayout,
 * the marquee, the signal preview and the stock-change text. A missing child raises
 * NullPointerException naming it, and a root that is not a LinearLayout throws ClassCastException.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.marquee.MarqueeView;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ShadowLayout;
import com.soltetec.newstar.module.quote.quatalia.formdetail.view.FormSignalPreviewView;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class LayoutFormDetailHeaderBinding implements ViewBinding {

    /**
     * A LinearLayout rather than a ConstraintLayout, so getRoot returns that type.
     */
    public final LinearLayout rootView;

    public final ConstraintLayout clPriraLia;

    public final MarqueeView marquee;

    public final FormSignalPreviewView signalPreview;

    public final TextView tvStockChange;

    /**
     * Keeps the root and four children; cvPriraLia, cvDataDetail and slLayout are dropped after
     * bind has confirmed they exist.
     */
    public LayoutFormDetailHeaderBinding(LinearLayout rootView, ConstraintLayout clPriraLia, CommonTitleView cvPriraLia, CommonTitleView cvDataDetail, MarqueeView marquee, FormSignalPreviewView signalPreview, ShadowLayout slLayout, TextView tvStockChange) {
        this.rootView = rootView;
        this.clPriraLia = clPriraLia;
        this.marquee = marquee;
        this.signalPreview = signalPreview;
        this.tvStockChange = tvStockChange;
    }

    /**
     * Seven children must exist and are checked in the order below. id keeps the id of the failed
     * lookup, so the message names the first one missing. cvPriraLia, cvDataDetail and slLayout
     * are required even though no field holds them.
     */
    public static LayoutFormDetailHeaderBinding bind(View view) {
        int id = R.id.clPriraLia;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.cvPriraLia;
            CommonTitleView commonTitleView = (CommonTitleView) ViewBindings.findChildViewById(view, id);
            if (commonTitleView != null) {
                id = R.id.cvDataDetail;
                CommonTitleView commonTitleView2 = (CommonTitleView) ViewBindings.findChildViewById(view, id);
                if (commonTitleView2 != null) {
                    id = R.id.marqueeView;
                    // Field names differ from ids here: marquee comes from marqueeView and
                    // signalPreview from pvSignal, so search the layout by those ids.
                    MarqueeView marquee = (MarqueeView) ViewBindings.findChildViewById(view, id);
                    if (marquee != null) {
                        id = R.id.pvSignal;
                        FormSignalPreviewView formSignalPreviewView = (FormSignalPreviewView) ViewBindings.findChildViewById(view, id);
                        if (formSignalPreviewView != null) {
                            id = R.id.slLayout;
                            ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(view, id);
                            if (shadowLayout != null) {
                                id = R.id.tvStockChange;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    // The root cast to LinearLayout happens only after every child
                                    // is found, so a different root type throws ClassCastException
                                    // at this point rather than earlier.
                                    return new LayoutFormDetailHeaderBinding((LinearLayout) view, constraintLayout, commonTitleView, commonTitleView2, marquee, formSignalPreviewView, shadowLayout, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutFormDetailHeaderBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed and nothing is attached; the caller adds getRoot() to a container
        // itself.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is false so the inflated root is returned and addView does the attaching. attachToParent
     * true requires a non-null viewGroup.
     */
    public static LayoutFormDetailHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_form_detail_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
