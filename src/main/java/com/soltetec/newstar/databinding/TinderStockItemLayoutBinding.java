/*
 * Binds the tinder_stock_item_layout tree and exposes the root LinearLayoutCompat plus nine typed
 * children. Those children are a fragment container, a reason icon and text, a plate container and
 * label, and stock name, code, last price and percent views. The inflate overloads build the tree
 * and delegate to bind. bind casts the root first, then resolves each child in a fixed order and
 * stops at the first one that is missing. The constructor only stores references, so the object
 * holds the same views as the inflated tree and adds no state of its own.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.support.widget.StockPercentTextView;

public final class TinderStockItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * bind checks only that this container exists; it adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView fragmentLayout;

  @NonNull
  public final ImageView ivReason;

  @NonNull
  public final LinearLayout plateLayout;

  /**
   * tvLastPrice and tvStockCode share the FontTextView type, while tvStockName and tvPlate share
   * MediumBoldTextView.
   */
  @NonNull
  public final FontTextView tvLastPrice;

  @NonNull
  public final StockPercentTextView tvPercent;

  @NonNull
  public final MediumBoldTextView tvPlate;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final FontTextView tvStockCode;

  @NonNull
  public final MediumBoldTextView tvStockName;

  /**
   * Takes the root twice, as rootView and rootLayout; bind passes the same LinearLayoutCompat for
   * both.
   */
  public TinderStockItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat rootLayout,
      @NonNull FragmentContainerView fragmentLayout, @NonNull ImageView ivReason,
      @NonNull LinearLayout plateLayout,
      @NonNull FontTextView tvLastPrice, @NonNull StockPercentTextView tvPercent,
      @NonNull MediumBoldTextView tvPlate, @NonNull TextView tvReason,
      @NonNull FontTextView tvStockCode, @NonNull MediumBoldTextView tvStockName) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.ivReason = ivReason;
    this.plateLayout = plateLayout;
    this.tvLastPrice = tvLastPrice;
    this.tvPercent = tvPercent;
    this.tvPlate = tvPlate;
    this.tvReason = tvReason;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TinderStockItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; callers such as list adapters usually want the overload that takes
    // the parent, so the root gets proper layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TinderStockItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only supplies layout params, and the addView
    // below attaches when asked, which fails with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.tinder_stock_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TinderStockItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error path can name it after a break.
    int id;
    missingId: {
      // Cast first, so a root of another type throws ClassCastException before any child is
      // searched.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      // Lookups run in this order: fragmentLayout, ivReason, plateLayout, tvLastPrice, tvPercent,
      // tvPlate, tvReason, tvStockCode, tvStockName. Only the first missing ID is reported; for
      // example, with tvPlate and tvReason both absent, the message names tvPlate.
      id = R.id.fragmentLayout;
      FragmentContainerView fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.ivReason;
      ImageView ivReason = ViewBindings.findChildViewById(rootView, id);
      if (ivReason == null) {
        break missingId;
      }

      id = R.id.plateLayout;
      LinearLayout plateLayout = ViewBindings.findChildViewById(rootView, id);
      if (plateLayout == null) {
        break missingId;
      }

      id = R.id.tvLastPrice;
      FontTextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      // findChildViewById returns the found view typed by the variable, so a view with this ID but
      // of an incompatible class fails with ClassCastException rather than a missing-view error.
      StockPercentTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPlate;
      MediumBoldTextView tvPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlate == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvStockCode;
      FontTextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tvStockName;
      MediumBoldTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      // All nine children are non-null here, because each null result above left the block before
      // reaching this line.
      return new TinderStockItemLayoutBinding(rootLayout, rootLayout, fragmentLayout,
          ivReason, plateLayout, tvLastPrice, tvPercent, tvPlate, tvReason, tvStockCode,
          tvStockName);
    }
    // Converts the failing ID into its resource name so the thrown message identifies the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
