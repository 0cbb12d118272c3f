/*
 * Binds the history list item layout to typed view references. inflate builds the view tree from
 * R.layout.history_list_item_layout, optionally attaches it to a parent, and hands the root to
 * bind. bind looks up each required child by id in a fixed order. The first missing child stops
 * bind with a NullPointerException naming that id's resource name. Otherwise the found views go to
 * the constructor, which keeps them in public final fields, and the root must be a LinearLayout
 * that serves as both root and rootLayout.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.base.widget.StockCodeMarketView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;
import com.soltetec.newstar.support.widget.StockPercentTextView;

/** A view binding container which holds references to a set of view elements. */
public final class HistoryListItemLayoutBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

  /**
   * Same LinearLayout instance as root, since bind passes rootView for both constructor arguments.
   */
  @NonNull public final LinearLayout rootLayout;

  @NonNull public final FontTextView hyPlateNameText;

  @NonNull public final FontTextView inPriceText;

  @NonNull public final FontTextView lastPxText;

  @NonNull public final StockPercentTextView maxChangeRateText;

  @NonNull public final StockPercentTextView pxChangeRateText;

  /**
   * Set from a view found by an id read from com.lorneza.data.R rather than the app's imported R
   * class, so the layout's scroll view must carry that id.
   */
  @NonNull public final NewHorizontalScrollView scrollView;

  @NonNull public final AppCompatImageView selectedImage;

  @NonNull public final StockCodeMarketView stockCodeMarketView;

  @NonNull public final FontTextView tradeDayText;

  @NonNull public final StockPercentTextView ttmPeRateText;

  /**
   * bind calls this only after every lookup has succeeded, so when built through bind no argument
   * is null and all views come from the same inflated tree.
   */
  public HistoryListItemLayoutBinding(
      @NonNull LinearLayout root,
      @NonNull LinearLayout rootLayout,
      @NonNull FontTextView hyPlateNameText,
      @NonNull FontTextView inPriceText,
      @NonNull FontTextView lastPxText,
      @NonNull LinearLayout llOtherContainer,
      @NonNull StockPercentTextView maxChangeRateText,
      @NonNull StockPercentTextView pxChangeRateText,
      @NonNull NewHorizontalScrollView scrollView,
      @NonNull AppCompatImageView selectedImage,
      @NonNull StockCodeMarketView stockCodeMarketView,
      @NonNull FontTextView tradeDayText,
      @NonNull StockPercentTextView ttmPeRateText) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.hyPlateNameText = hyPlateNameText;
    this.inPriceText = inPriceText;
    this.lastPxText = lastPxText;
    this.maxChangeRateText = maxChangeRateText;
    this.pxChangeRateText = pxChangeRateText;
    this.scrollView = scrollView;
    this.selectedImage = selectedImage;
    this.stockCodeMarketView = stockCodeMarketView;
    this.tradeDayText = tradeDayText;
    this.ttmPeRateText = ttmPeRateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into LayoutParams until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns this layout's root, not parent; parent,
    // when given, only supplies LayoutParams. The root is attached by hand afterwards, so parent
    // must be non-null whenever attachToParent is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.history_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListItemLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw with id still holding the failed id; if inPriceText is absent, for example, id
    // is R.id.inPriceText and only hyPlateNameText had been found.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.hyPlateNameText;
      // findChildViewById searches the root's descendants and returns null when none has the id;
      // its generic result is cast to the local's type, so a view of another class under this id
      // throws ClassCastException instead of reaching the missing-id path.
      FontTextView hyPlateNameText = ViewBindings.findChildViewById(rootView, id);
      if (hyPlateNameText == null) {
        break missingId;
      }

      id = R.id.inPriceText;
      FontTextView inPriceText = ViewBindings.findChildViewById(rootView, id);
      if (inPriceText == null) {
        break missingId;
      }

      id = R.id.lastPxText;
      FontTextView lastPxText = ViewBindings.findChildViewById(rootView, id);
      if (lastPxText == null) {
        break missingId;
      }

      id = R.id.ll_other_container;
      LinearLayout llOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOtherContainer == null) {
        break missingId;
      }

      id = R.id.maxChangeRateText;
      StockPercentTextView maxChangeRateText = ViewBindings.findChildViewById(rootView, id);
      if (maxChangeRateText == null) {
        break missingId;
      }

      id = R.id.pxChangeRateText;
      StockPercentTextView pxChangeRateText = ViewBindings.findChildViewById(rootView, id);
      if (pxChangeRateText == null) {
        break missingId;
      }

      id = com.lorneza.data.R.id.scrollView;
      NewHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectedImage;
      AppCompatImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.stockCodeMarketView;
      StockCodeMarketView stockCodeMarketView = ViewBindings.findChildViewById(rootView, id);
      if (stockCodeMarketView == null) {
        break missingId;
      }

      id = R.id.tradeDayText;
      FontTextView tradeDayText = ViewBindings.findChildViewById(rootView, id);
      if (tradeDayText == null) {
        break missingId;
      }

      id = R.id.ttmPeRateText;
      StockPercentTextView ttmPeRateText = ViewBindings.findChildViewById(rootView, id);
      if (ttmPeRateText == null) {
        break missingId;
      }

      return new HistoryListItemLayoutBinding(
          (LinearLayout) rootView,
          rootLayout,
          hyPlateNameText,
          inPriceText,
          lastPxText,
          llOtherContainer,
          maxChangeRateText,
          pxChangeRateText,
          scrollView,
          selectedImage,
          stockCodeMarketView,
          tradeDayText,
          ttmPeRateText);
    }
    // getResourceName gives the package:type/entry form, so a missing tradeDayText is reported as
    // the app package followed by :id/tradeDayText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
