/*
 * Binds the fund_stock_result_item_layout tree: a LinearLayout root holding price, percent and
 * fund-value text views, a horizontal scroller, a selection image and a code/market view. inflate
 * builds the views and calls bind. bind resolves twelve ids in a fixed order, and between the
 * first two lookups it takes the root itself as the container. The first id that finds nothing
 * stops bind with a NullPointerException naming that resource. Every field holds a view taken from
 * this one hierarchy.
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

public final class FundStockResultItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * FontTextView found by R.id.circulateValueText; this is the first lookup, so a layout lacking
   * it fails before anything else is checked.
   */
  @NonNull
  public final FontTextView circulateValueText;

  /**
   * Always the same object as rootView: bind passes the root, cast to LinearLayout, as this value.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FontTextView fundText;

  @NonNull
  public final FontTextView fundValueText;

  @NonNull
  public final FontTextView newFundText;

  @NonNull
  public final FontTextView newRatioText;

  /**
   * Found by R.id.percentText, and must be a StockPercentTextView.
   */
  @NonNull
  public final StockPercentTextView percentText;

  @NonNull
  public final FontTextView priceText;

  /**
   * Found through a library R class id, and must be a NewHorizontalScrollView.
   */
  @NonNull
  public final NewHorizontalScrollView scrollView;

  @NonNull
  public final FontTextView seasonValueText;

  /**
   * AppCompatImageView found by R.id.selectedImage.
   */
  @NonNull
  public final AppCompatImageView selectedImage;

  /**
   * The last view bind looks up, so it is only checked after all the others are found.
   */
  @NonNull
  public final StockCodeMarketView stockCodeMarketView;

  /**
   * bind passes its arguments in this order; containerLayout is the root itself, not a separate
   * child.
   */
  public FundStockResultItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView circulateValueText, @NonNull LinearLayout containerLayout,
      @NonNull FontTextView fundText, @NonNull FontTextView fundValueText,
      @NonNull LinearLayout llOtherContainer, @NonNull FontTextView newFundText,
      @NonNull FontTextView newRatioText, @NonNull StockPercentTextView percentText,
      @NonNull FontTextView priceText, @NonNull NewHorizontalScrollView scrollView,
      @NonNull FontTextView seasonValueText, @NonNull AppCompatImageView selectedImage,
      @NonNull StockCodeMarketView stockCodeMarketView) {
    this.rootView = rootView;
    this.circulateValueText = circulateValueText;
    this.contentLayout = containerLayout;
    this.fundText = fundText;
    this.fundValueText = fundValueText;
    this.newFundText = newFundText;
    this.newRatioText = newRatioText;
    this.percentText = percentText;
    this.priceText = priceText;
    this.scrollView = scrollView;
    this.seasonValueText = seasonValueText;
    this.selectedImage = selectedImage;
    this.stockCodeMarketView = stockCodeMarketView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is returned detached and without container layout params.
   */
  @NonNull
  public static FundStockResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundStockResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent is used only to build layout params, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.fund_stock_result_item_layout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundStockResultItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.circulateValueText;
      FontTextView circulateValueText = ViewBindings.findChildViewById(rootView, id);
      if (circulateValueText == null) {
        break missingId;
      }

      // No lookup is done here: the container is the root itself, so this step cannot break out
      // and leaves id unchanged. A root that is not a LinearLayout throws ClassCastException here,
      // after circulateValueText has already been found.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.fundText;
      FontTextView fundText = ViewBindings.findChildViewById(rootView, id);
      if (fundText == null) {
        break missingId;
      }

      id = R.id.fundValueText;
      FontTextView fundValueText = ViewBindings.findChildViewById(rootView, id);
      if (fundValueText == null) {
        break missingId;
      }

      // This id uses an underscore form, unlike the camel-case ids around it, and is required like
      // the rest.
      id = R.id.ll_other_container;
      LinearLayout llOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOtherContainer == null) {
        break missingId;
      }

      id = R.id.newFundText;
      FontTextView newFundText = ViewBindings.findChildViewById(rootView, id);
      if (newFundText == null) {
        break missingId;
      }

      id = R.id.newRatioText;
      FontTextView newRatioText = ViewBindings.findChildViewById(rootView, id);
      if (newRatioText == null) {
        break missingId;
      }

      id = R.id.percentText;
      StockPercentTextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.priceText;
      FontTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The scrollView id comes from com.lorneza.data.R rather than the app's R class. The view found
      // must be a NewHorizontalScrollView.
      id = com.lorneza.data.R.id.scrollView;
      NewHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seasonValueText;
      FontTextView seasonValueText = ViewBindings.findChildViewById(rootView, id);
      if (seasonValueText == null) {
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

      // The root is cast again as the stored root; since the cast at the container step already
      // succeeded, this one cannot fail.
      return new FundStockResultItemLayoutBinding((LinearLayout) rootView, circulateValueText,
          containerLayout, fundText, fundValueText, llOtherContainer, newFundText, newRatioText,
          percentText, priceText, scrollView, seasonValueText, selectedImage, stockCodeMarketView);
    }
    // Reached only by a break. Example: if every view up to priceText is found but scrollView is
    // missing, id holds the library scrollView id and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
