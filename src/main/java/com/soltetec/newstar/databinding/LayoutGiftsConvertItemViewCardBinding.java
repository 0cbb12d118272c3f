/*
 * Binds the card variant of the gifts conversion item layout, whose root is a ShadowLayout.
 * inflate builds the tree and optionally adds it to a parent. bind then looks up eleven children
 * by id: the same ten as the non-card item binding, plus a FrameLayout under fl checked right
 * after cl_root. If all are found, it casts the root, passes the views and the root again as
 * rootLayout to the constructor, and returns the binding; otherwise it throws a
 * NullPointerException naming the first missing id. Fields expose the root and the convert, count,
 * name and stay-tuned title views.
 */
package com.soltetec.newstar.databinding;

import com.nortevio.silver.R;

public final class LayoutGiftsConvertItemViewCardBinding implements androidx.viewbinding.ViewBinding {


    /**
     * The ShadowLayout root returned by getRoot. bind passes the same object again as the
     * constructor's last argument, rootLayout.
     */
    @androidx.annotation.NonNull
    public final com.soltetec.newstar.base.support.widget.ShadowLayout rootView;

    @androidx.annotation.NonNull
    public final com.soltetec.newstar.base.support.widget.MediumBoldTextView itemGiftsGoodsConvert;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView itemGiftsGoodsCount;

    @androidx.annotation.NonNull
    public final com.soltetec.newstar.base.support.widget.MediumBoldTextView itemGiftsGoodsName;

    @androidx.annotation.NonNull
    public final android.widget.TextView itemGoodsStayTunedTitle;

    /**
     * Takes thirteen arguments in bind's lookup order, with fl second, and assigns the root and
     * four text views to fields. itemGiftsGoodsConvert and itemGiftsGoodsName are both
     * MediumBoldTextView, so swapping those two arguments compiles and puts each view in the
     * other's field.
     */
    public LayoutGiftsConvertItemViewCardBinding(@androidx.annotation.NonNull com.soltetec.newstar.base.support.widget.ShadowLayout rootView,
                                                  @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clRoot,
                                                  @androidx.annotation.NonNull android.widget.FrameLayout fl,
                                                  @androidx.annotation.NonNull android.widget.ImageView itemGiftsGoodsBag,
                                                  @androidx.annotation.NonNull com.soltetec.newstar.base.support.widget.MediumBoldTextView itemGiftsGoodsConvert,
                                                  @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView itemGiftsGoodsCount,
                                                  @androidx.annotation.NonNull android.widget.ImageView itemGiftsGoodsCountBg,
                                                  @androidx.annotation.NonNull com.soltetec.newstar.base.round.RoundedImageView itemGiftsGoodsImg,
                                                  @androidx.annotation.NonNull com.soltetec.newstar.base.support.widget.text.FontTextView itemGiftsGoodsIntegral,
                                                  @androidx.annotation.NonNull com.soltetec.newstar.base.support.widget.MediumBoldTextView itemGiftsGoodsName,
                                                  @androidx.annotation.NonNull androidx.constraintlayout.widget.Group itemGoodsStayTunedRoot,
                                                  @androidx.annotation.NonNull android.widget.TextView itemGoodsStayTunedTitle, @androidx.annotation.NonNull com.soltetec.newstar.base.support.widget.ShadowLayout rootLayout) {
        this.rootView = rootView;
        this.itemGiftsGoodsConvert = itemGiftsGoodsConvert;
        this.itemGiftsGoodsCount = itemGiftsGoodsCount;
        this.itemGiftsGoodsName = itemGiftsGoodsName;
        this.itemGoodsStayTunedTitle = itemGoodsStayTunedTitle;
    }

    /**
     * Returns the root typed as ShadowLayout, narrowing ViewBinding's View return type so callers
     * need no cast.
     */
    @Override
    @androidx.annotation.NonNull
    public com.soltetec.newstar.base.support.widget.ShadowLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutGiftsConvertItemViewCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutGiftsConvertItemViewCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the addView below does when attachToParent is true, which
        // then needs a non-null parent. A given parent shapes the root's LayoutParams either way.
        android.view.View root = inflater.inflate(R.layout.layout_gifts_convert_item_view_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutGiftsConvertItemViewCardBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Look up each child view; break out on the first one missing.
        int id;
        // All eleven lookups must succeed. A layout with the ten ids of the non-card item but no
        // fl fails at the second lookup.
        missingId: {
            // cl_root is a ConstraintLayout found beneath the ShadowLayout root, not the root
            // itself, because findChildViewById searches only the views below rootView.
            id = R.id.cl_root;
            androidx.constraintlayout.widget.ConstraintLayout clRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            // fl is the lookup this layout adds. It must resolve to a FrameLayout or a subclass of
            // it; otherwise the assignment throws ClassCastException.
            id = R.id.fl;
            android.widget.FrameLayout fl = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fl == null) {
                break missingId;
            }

            id = R.id.item_gifts_goods_bag;
            android.widget.ImageView itemGiftsGoodsBag = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemGiftsGoodsBag == null) {
                break missingId;
            }

            id = R.id.item_gifts_goods_convert;
            com.soltetec.newstar.base.support.widget.MediumBoldTextView itemGiftsGoodsConvert = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemGiftsGoodsConvert == null) {
                break missingId;
            }

            id = R.id.item_gifts_goods_count;
            androidx.appcompat.widget.AppCompatTextView itemGiftsGoodsCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemGiftsGoodsCount == null) {
                break missingId;
            }

            id = R.id.item_gifts_goods_count_bg;
            android.widget.ImageView itemGiftsGoodsCountBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemGiftsGoodsCountBg == null) {
                break missingId;
            }

            id = R.id.item_gifts_goods_img;
            com.soltetec.newstar.base.round.RoundedImageView itemGiftsGoodsImg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemGiftsGoodsImg == null) {
                break missingId;
            }

            id = R.id.item_gifts_goods_integral;
            com.soltetec.newstar.base.support.widget.text.FontTextView itemGiftsGoodsIntegral = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemGiftsGoodsIntegral == null) {
                break missingId;
            }

            id = R.id.item_gifts_goods_name;
            com.soltetec.newstar.base.support.widget.MediumBoldTextView itemGiftsGoodsName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemGiftsGoodsName == null) {
                break missingId;
            }

            // A ConstraintLayout Group is a View, so findChildViewById can return it like the
            // other children.
            id = R.id.item_goods_stay_tuned_root;
            androidx.constraintlayout.widget.Group itemGoodsStayTunedRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemGoodsStayTunedRoot == null) {
                break missingId;
            }

            id = R.id.item_goods_stay_tuned_title;
            android.widget.TextView itemGoodsStayTunedTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemGoodsStayTunedTitle == null) {
                break missingId;
            }

            // The root needs no lookup. This cast and the one in the constructor call give the
            // same object, and a root of another class throws ClassCastException here.
            com.soltetec.newstar.base.support.widget.ShadowLayout rootLayout = (com.soltetec.newstar.base.support.widget.ShadowLayout) rootView;

            return new LayoutGiftsConvertItemViewCardBinding((com.soltetec.newstar.base.support.widget.ShadowLayout) rootView,
                    clRoot, fl, itemGiftsGoodsBag, itemGiftsGoodsConvert, itemGiftsGoodsCount, itemGiftsGoodsCountBg,
                    itemGiftsGoodsImg, itemGiftsGoodsIntegral, itemGiftsGoodsName, itemGoodsStayTunedRoot,
                    itemGoodsStayTunedTitle, rootLayout);
        }
        // Reached only through a break. Example: if fl is missing, cl_root is found, the second
        // lookup returns null, id holds R.id.fl, and the message carries that id's resource name.
        android.content.res.Resources res = rootView.getResources();
        java.lang.String missingId = res.getResourceName(id);
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
