/*
 * Binds the virtual-goods variant of an exchanged-item row, giving callers typed references to its
 * audit, card number, copy, coin, delivery, name, status and time views. inflate builds the tree
 * from its layout and passes it to bind, which looks up seventeen children by id in a fixed order
 * and constructs the binding only if all are found. Seven of the required children, including
 * three RelativeLayout containers, are never stored, so their presence is checked but not exposed.
 * Any missing child raises NullPointerException naming its resource, and the root must be a
 * ConstraintLayout or construction fails with ClassCastException.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutExchangedItemVirViewBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns this field.
     */
    public final ConstraintLayout rootView;

    public final TextView itemAuditsStatus;

    public final TextView itemAuditsTip;

    public final TextView itemCardNoValue;

    public final TextView itemCopy;

    public final TextView itemCopyCardNo;

    /**
     * itemGoodsCoins and itemGoodsName are typed as MediumBoldTextView, so callers get that type
     * without a cast.
     */
    public final MediumBoldTextView itemGoodsCoins;

    public final TextView itemGoodsDelivery;

    public final MediumBoldTextView itemGoodsName;

    public final TextView itemStatus;

    public final TextView itemTime;

    /**
     * Receives the root and all seventeen children in lookup order; only ten children are kept,
     * and auditsLayout, cardNoLayout, copyPicView, copyPicCardNoView, deliveryRootLayout, editView
     * and goodsImgView are discarded.
     */
    public LayoutExchangedItemVirViewBinding(ConstraintLayout root, RelativeLayout auditsLayout, TextView auditsStatus, TextView auditsTip, RelativeLayout cardNoLayout, TextView cardNoValue, TextView copy, TextView copyCardNo, ImageView copyPicView, ImageView copyPicCardNoView, RelativeLayout deliveryRootLayout, ImageView editView, MediumBoldTextView goodsCoins, TextView goodsDelivery, RoundedImageView goodsImgView, MediumBoldTextView goodsName, TextView status, TextView time) {
        this.rootView = root;
        this.itemAuditsStatus = auditsStatus;
        this.itemAuditsTip = auditsTip;
        this.itemCardNoValue = cardNoValue;
        this.itemCopy = copy;
        this.itemCopyCardNo = copyCardNo;
        this.itemGoodsCoins = goodsCoins;
        this.itemGoodsDelivery = goodsDelivery;
        this.itemGoodsName = goodsName;
        this.itemStatus = status;
        this.itemTime = time;
    }

    /**
     * Each step assigns id before its lookup, so after the first null, id names that child; for
     * example, if every view up to item_copy_pic exists but item_copy_pic_card_no does not, the
     * exception names item_copy_pic_card_no and nothing after it is searched.
     */
    public static LayoutExchangedItemVirViewBinding bind(View rootView) {
        int id = R.id.item_audits;
        RelativeLayout auditsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (auditsLayout != null) {
            id = R.id.item_audits_status;
            TextView auditsStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (auditsStatus != null) {
                id = R.id.item_audits_tip;
                TextView auditsTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (auditsTip != null) {
                    id = R.id.item_card_no;
                    RelativeLayout cardNoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (cardNoLayout != null) {
                        id = R.id.item_card_no_value;
                        TextView cardNoValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (cardNoValue != null) {
                            id = R.id.item_copy;
                            TextView copy = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (copy != null) {
                                id = R.id.item_copy_card_no;
                                TextView copyCardNo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (copyCardNo != null) {
                                    id = R.id.item_copy_pic;
                                    ImageView copyPicView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (copyPicView != null) {
                                        id = R.id.item_copy_pic_card_no;
                                        ImageView copyPicCardNoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (copyPicCardNoView != null) {
                                            id = R.id.item_delivery_root;
                                            // item_delivery_root is cast to RelativeLayout here,
                                            // while the plain exchanged-item binding casts that id
                                            // to LinearLayout, so each binding's layout must
                                            // declare the matching type or the cast throws
                                            // ClassCastException.
                                            RelativeLayout deliveryRootLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (deliveryRootLayout != null) {
                                                id = R.id.item_edit;
                                                ImageView editView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (editView != null) {
                                                    id = R.id.item_goods_coins;
                                                    MediumBoldTextView goodsCoins = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (goodsCoins != null) {
                                                        id = R.id.item_goods_delivery;
                                                        TextView goodsDelivery = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (goodsDelivery != null) {
                                                            id = R.id.item_goods_img;
                                                            RoundedImageView goodsImgView = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (goodsImgView != null) {
                                                                id = R.id.item_goods_name;
                                                                MediumBoldTextView goodsName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (goodsName != null) {
                                                                    id = R.id.item_status;
                                                                    TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (status != null) {
                                                                        id = R.id.item_time;
                                                                        TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (time != null) {
                                                                            // The root cast is deferred to this point, after all
                                                                            // seventeen lookups have succeeded.
                                                                            return new LayoutExchangedItemVirViewBinding((ConstraintLayout) rootView, auditsLayout, auditsStatus, auditsTip, cardNoLayout, cardNoValue, copy, copyCardNo, copyPicView, copyPicCardNoView, deliveryRootLayout, editView, goodsCoins, goodsDelivery, goodsImgView, goodsName, status, time);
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
        // id still holds the lookup that returned null, because the chain stops at the first
        // failure and never advances id past it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutExchangedItemVirViewBinding inflate(LayoutInflater inflater) {
        // Detached inflation with no parent; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutExchangedItemVirViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the new root; a non-null parent is still
        // used to build the root's layout params.
        View root = inflater.inflate(R.layout.layout_exchanged_item_vir_view, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        // Validation runs on every inflate, so a layout lacking a required id fails before the
        // caller ever sees a binding.
        return bind(root);
    }
}
