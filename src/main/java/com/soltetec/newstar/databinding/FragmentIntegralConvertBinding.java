/*
 * Turns the fragment_integral_convert layout, whose root is a ProgressContent, into a typed
 * binding. inflate always creates the tree detached and then calls bind. bind looks up each
 * required child in a fixed order, stops at the first one absent and reports that view's resource
 * name. Otherwise it hands all the views to the constructor, which exposes the root, the bottom
 * hint view and the four MediumBoldTextView titles as public fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.integral.support.widget.convertview.GiftsConvertView;
import com.soltetec.newstar.module.integral.support.widget.convertview.HotConvertView;

public final class FragmentIntegralConvertBinding implements ViewBinding {
  @NonNull
  public final ProgressContent rootView;

  @NonNull
  public final View bottomHint;

  @NonNull
  public final MediumBoldTextView giftTitle;

  @NonNull
  public final MediumBoldTextView stocksTitle;

  @NonNull
  public final MediumBoldTextView tagsTitle;

  @NonNull
  public final MediumBoldTextView zbTitle;

  /**
   * bind passes the cast root twice, as rootView and as root. The scroll view and the list and
   * convert views must exist for bind to succeed, but they are not stored, so callers reach them
   * through the tree under getRoot().
   */
  public FragmentIntegralConvertBinding(@NonNull ProgressContent rootView,
      @NonNull View bottomHint, @NonNull MediumBoldTextView giftTitle,
      @NonNull MediumBoldTextView stocksTitle, @NonNull MediumBoldTextView tagsTitle,
      @NonNull MediumBoldTextView zbTitle, @NonNull NestedScrollView nsv,
      @NonNull ProgressContent root, @NonNull GiftsConvertView rvElectronicCard,
      @NonNull RecyclerView rvGift, @NonNull GiftsConvertView rvGiftsConvert,
      @NonNull HotConvertView rvHotConvert, @NonNull RecyclerView rvStocks,
      @NonNull RecyclerView rvTags, @NonNull RecyclerView rvZb) {
    this.rootView = rootView;
    this.bottomHint = bottomHint;
    this.giftTitle = giftTitle;
    this.stocksTitle = stocksTitle;
    this.tagsTitle = tagsTitle;
    this.zbTitle = zbTitle;
  }

  @Override
  @NonNull
  public ProgressContent getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegralConvertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root pointing at the layout root rather than at the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_integral_convert, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralConvertBinding bind(@NonNull View rootView) {
    // This value is overwritten before every lookup, so it names the failing view when control
    // leaves the block early.
    int id;
    // Every break skips the return and reaches the throw after the block; only a complete set of
    // views produces a binding.
    missingId: {
      id = R.id.bottom_hint;
      View bottomHint = ViewBindings.findChildViewById(rootView, id);
      if (bottomHint == null) {
        break missingId;
      }

      id = R.id.mtv_gift;
      MediumBoldTextView giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.mtv_stocks;
      MediumBoldTextView stocksTitle = ViewBindings.findChildViewById(rootView, id);
      if (stocksTitle == null) {
        break missingId;
      }

      id = R.id.mtv_tags;
      MediumBoldTextView tagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagsTitle == null) {
        break missingId;
      }

      id = R.id.mtv_zb;
      MediumBoldTextView zbTitle = ViewBindings.findChildViewById(rootView, id);
      if (zbTitle == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      // The root is taken by cast, since the child lookup never returns the root itself; a root
      // other than ProgressContent throws ClassCastException.
      ProgressContent root = (ProgressContent) rootView;

      id = R.id.rv_electronic_card;
      GiftsConvertView rvElectronicCard = ViewBindings.findChildViewById(rootView, id);
      if (rvElectronicCard == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.rv_gifts_convert;
      GiftsConvertView rvGiftsConvert = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftsConvert == null) {
        break missingId;
      }

      // findChildViewById is generic, so if a view of another type carries this id, the cast at
      // this assignment throws ClassCastException instead of taking the missing-id path.
      id = R.id.rv_hot_convert;
      HotConvertView rvHotConvert = ViewBindings.findChildViewById(rootView, id);
      if (rvHotConvert == null) {
        break missingId;
      }

      id = R.id.rv_stocks;
      RecyclerView rvStocks = ViewBindings.findChildViewById(rootView, id);
      if (rvStocks == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.rv_zb;
      RecyclerView rvZb = ViewBindings.findChildViewById(rootView, id);
      if (rvZb == null) {
        break missingId;
      }

      return new FragmentIntegralConvertBinding(root, bottomHint, giftTitle,
          stocksTitle, tagsTitle, zbTitle, nsv, root, rvElectronicCard, rvGift, rvGiftsConvert,
          rvHotConvert, rvStocks, rvTags, rvZb);
    }
    // The stored id becomes a readable name such as package:id/rv_gift, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
