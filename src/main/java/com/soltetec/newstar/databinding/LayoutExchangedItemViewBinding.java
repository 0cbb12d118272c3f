/*
 * Wraps an inflated exchanged-item row so callers get typed references to its text views without
 * repeated lookups. inflate builds the view tree from its layout and hands it to bind, which finds
 * ten children by id and builds the binding only when every one is present. Four of those children
 * (the copy picture, delivery container, edit icon and goods image) must exist but are not kept in
 * fields, so the binding exposes the root plus six text views. A missing child ends in
 * NullPointerException naming that child's resource, and a root that is not a ConstraintLayout
 * fails with ClassCastException at construction.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutExchangedItemViewBinding implements ViewBinding {

    /**
     * The same object bind received, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    public final TextView itemCopy;

    public final TextView itemGoodsDelivery;

    public final TextView itemGoodsIntegral;

    public final MediumBoldTextView itemGoodsName;

    public final TextView itemStatus;

    public final TextView itemTime;

    /**
     * Keeps only the root and six text views; copyPicView, deliveryRootLayout, editView and
     * goodsImgView are accepted so bind can pass every required child, and are then dropped.
     */
    public LayoutExchangedItemViewBinding(ConstraintLayout root, TextView copy, ImageView copyPicView, LinearLayout deliveryRootLayout, ImageView editView, TextView goodsDelivery, RoundedImageView goodsImgView, TextView goodsIntegral, MediumBoldTextView goodsName, TextView status, TextView time) {
        this.rootView = root;
        this.itemCopy = copy;
        this.itemGoodsDelivery = goodsDelivery;
        this.itemGoodsIntegral = goodsIntegral;
        this.itemGoodsName = goodsName;
        this.itemStatus = status;
        this.itemTime = time;
    }

    /**
     * Lookups run in a fixed order and each assigns id before searching, so when the chain stops,
     * id holds the first missing child; for example, if item_copy exists but item_copy_pic does
     * not, the message names item_copy_pic and no later lookup runs.
     */
    public static LayoutExchangedItemViewBinding bind(View rootView) {
        int id = R.id.item_copy;
        TextView copy = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (copy != null) {
            id = R.id.item_copy_pic;
            ImageView copyPicView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (copyPicView != null) {
                id = R.id.item_delivery_root;
                LinearLayout deliveryRootLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (deliveryRootLayout != null) {
                    id = R.id.item_edit;
                    ImageView editView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (editView != null) {
                        id = R.id.item_goods_delivery;
                        TextView goodsDelivery = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (goodsDelivery != null) {
                            id = R.id.item_goods_img;
                            RoundedImageView goodsImgView = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                            if (goodsImgView != null) {
                                id = R.id.item_goods_integral;
                                TextView goodsIntegral = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (goodsIntegral != null) {
                                    id = R.id.item_goods_name;
                                    MediumBoldTextView goodsName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (goodsName != null) {
                                        id = R.id.item_status;
                                        TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (status != null) {
                                            id = R.id.item_time;
                                            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (time != null) {
                                                // The root cast happens only after all ten children
                                                // are found, so a wrong root type surfaces only when
                                                // the children all exist.
                                                return new LayoutExchangedItemViewBinding((ConstraintLayout) rootView, copy, copyPicView, deliveryRootLayout, editView, goodsDelivery, goodsImgView, goodsIntegral, goodsName, status, time);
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
        // Reached only after a failed lookup; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutExchangedItemViewBinding inflate(LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the caller must place getRoot() in a
        // container itself.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutExchangedItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root itself; parent, when given, still
        // supplies the root's layout params.
        View root = inflater.inflate(R.layout.layout_exchanged_item_view, parent, false);
        // Attaching is done here instead; attachToParent true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind validates the freshly inflated tree, so a layout missing any required id fails
        // here.
        return bind(root);
    }
}
