/*
 * Wraps item_popular_list_view, a LinearLayout row with a horizontal scroller, a stock code view
 * and seven value texts. inflate produces the view tree and hands it to bind. bind checks each
 * required child id in order and builds the binding from them, or throws naming the first id not
 * found. Only the root is exposed as a field, through rootView and getRoot.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.base.widget.StockCodeMarketView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

public final class ItemPopularListViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The root arrives twice, as rootView and as llParent, because the root view itself stands for
   * the llParent entry.
   */
  public ItemPopularListViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOtherContainer, @NonNull LinearLayout llParent,
      @NonNull NewHorizontalScrollView scrollView, @NonNull StockCodeMarketView stockCodeMarketView,
      @NonNull FontTextView tvValue1, @NonNull FontTextView tvValue2, @NonNull FontTextView tvValue3,
      @NonNull FontTextView tvValue4, @NonNull FontTextView tvValue5, @NonNull FontTextView tvValue6,
      @NonNull FontTextView tvValue7) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is added to it by hand
   * after a detached inflate.
   */
  @NonNull
  public static ItemPopularListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popular_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularListViewBinding bind(@NonNull View rootView) {
    int id;
    // A missing child view breaks out to the error below.
    missingId: {
      id = R.id.ll_other_container;
      LinearLayout llOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOtherContainer == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead of looked up;
      // this cast runs after ll_other_container is found, so a missing child there is reported
      // before a wrong root type.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.scroll_view;
      NewHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stockCodeMarketView;
      StockCodeMarketView stockCodeMarketView = ViewBindings.findChildViewById(rootView, id);
      if (stockCodeMarketView == null) {
        break missingId;
      }

      // The seven value texts are checked from 1 to 7, so if tv_value_3 and tv_value_6 were both
      // absent the message would name tv_value_3.
      id = R.id.tv_value_1;
      FontTextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value_2;
      FontTextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tv_value_3;
      FontTextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.tv_value_4;
      FontTextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue4 == null) {
        break missingId;
      }

      id = R.id.tv_value_5;
      FontTextView tvValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue5 == null) {
        break missingId;
      }

      id = R.id.tv_value_6;
      FontTextView tvValue6 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue6 == null) {
        break missingId;
      }

      id = R.id.tv_value_7;
      FontTextView tvValue7 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue7 == null) {
        break missingId;
      }

      return new ItemPopularListViewBinding(llParent, llOtherContainer, llParent,
          scrollView, stockCodeMarketView, tvValue1, tvValue2, tvValue3, tvValue4, tvValue5,
          tvValue6, tvValue7);
    }
    // Only reached through a break; id still holds the last id tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
