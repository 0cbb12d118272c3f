/*
 * Binds one item layout whose root is a ShadowLayout, exposing a name, a count and two bold text
 * fields for callers to fill. bind walks seven ids in a fixed order and stops at the first missing
 * one, so a layout that lacks any of them fails at bind time rather than when a field is used.
 * inflate produces the detached root, attaches it to a parent only on request, and delegates to
 * bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class LayoutHotConvertItemViewBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final MediumBoldTextView integral;

  @NonNull
  public final MediumBoldTextView itemGoodsConvert;

  @NonNull
  public final TextView itemGoodsCount;

  @NonNull
  public final MediumBoldTextView itemGoodsName;

  /**
   * Receives every looked-up view plus the root twice, but keeps only the root and four text
   * fields. The count background, image and integral views must exist for bind to succeed, yet
   * they are not reachable through this binding.
   */
  public LayoutHotConvertItemViewBinding(@NonNull ShadowLayout rootView,
      @NonNull MediumBoldTextView integral, @NonNull MediumBoldTextView itemGoodsConvert,
      @NonNull TextView itemGoodsCount, @NonNull ImageView itemGoodsCountBg,
      @NonNull RoundedImageView itemGoodsImg, @NonNull FontTextView itemGoodsIntegral,
      @NonNull MediumBoldTextView itemGoodsName, @NonNull ShadowLayout root) {
    this.rootView = rootView;
    this.integral = integral;
    this.itemGoodsConvert = itemGoodsConvert;
    this.itemGoodsCount = itemGoodsCount;
    this.itemGoodsName = itemGoodsName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotConvertItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotConvertItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than the parent, which
    // bind needs because it casts that root to ShadowLayout. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_hot_convert_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotConvertItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. For
    // example, if item_goods_img is absent, the three ids after it are never checked and the
    // message reports item_goods_img.
    missingId: {
      id = R.id.integral;
      MediumBoldTextView integral = ViewBindings.findChildViewById(rootView, id);
      if (integral == null) {
        break missingId;
      }

      id = R.id.item_goods_convert;
      MediumBoldTextView itemGoodsConvert = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsConvert == null) {
        break missingId;
      }

      id = R.id.item_goods_count;
      TextView itemGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsCount == null) {
        break missingId;
      }

      id = R.id.item_goods_count_bg;
      ImageView itemGoodsCountBg = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsCountBg == null) {
        break missingId;
      }

      id = R.id.item_goods_img;
      RoundedImageView itemGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsImg == null) {
        break missingId;
      }

      id = R.id.item_goods_integral;
      FontTextView itemGoodsIntegral = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsIntegral == null) {
        break missingId;
      }

      id = R.id.item_goods_name;
      MediumBoldTextView itemGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsName == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById does not test the root
      // itself.
      ShadowLayout root = (ShadowLayout) rootView;

      return new LayoutHotConvertItemViewBinding((ShadowLayout) rootView, integral,
          itemGoodsConvert, itemGoodsCount, itemGoodsCountBg, itemGoodsImg, itemGoodsIntegral,
          itemGoodsName, root);
    }
    // This runs only after a break, never on success. getResourceName turns the int id into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
