/*
 * Binds the item_signal_radar_layout layout, a ConstraintLayout root with status and stock-info
 * containers, two icons, and signal, price and time text views. inflate builds the tree, and bind
 * looks up eleven children by id in order and takes the root itself as itemView. The first missing
 * id ends binding with a NullPointerException that names it. Two different DinMediumCompatTextView
 * classes are in use: the imported one for tvPrice and the fully qualified base widget one for
 * tvSignalTime. Only the root and five text views are kept as fields, but the other resolved views
 * must still exist.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.nortevio.stock.chart.widget.text.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class ItemSignalRadarLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvInvalidTime;

  @NonNull
  public final AppCompatTextView tvSeePrice;

  @NonNull
  public final AppCompatTextView tvSignalName;

  @NonNull
  public final MediumBoldTextView tvSignalStatus;

  @NonNull
  public final MediumBoldTextView tvStockName;

  /**
   * The tvSignalTime parameter uses the fully qualified base widget type so that it does not clash
   * with the imported DinMediumCompatTextView used for tvPrice.
   */
  public ItemSignalRadarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStatusContainer,
      @NonNull ConstraintLayout clStockInfoContainer,
      @NonNull AppCompatImageView ivAddOptional, @NonNull AppCompatImageView ivAiDivider,
      @NonNull ConstraintLayout itemView, @NonNull AppCompatTextView tvInvalidTime,
      @NonNull DinMediumCompatTextView tvPrice, @NonNull AppCompatTextView tvSeePrice,
      @NonNull AppCompatTextView tvSignalName, @NonNull MediumBoldTextView tvSignalStatus,
      @NonNull com.soltetec.newstar.base.support.widget.DinMediumCompatTextView tvSignalTime,
      @NonNull MediumBoldTextView tvStockName) {
    this.rootView = rootView;
    this.tvInvalidTime = tvInvalidTime;
    this.tvSeePrice = tvSeePrice;
    this.tvSignalName = tvSignalName;
    this.tvSignalStatus = tvSignalStatus;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignalRadarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignalRadarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then calls addView only on request. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_signal_radar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignalRadarLayoutBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that could not be
    // found.
    missingId: {
      id = R.id.cl_status_container;
      ConstraintLayout clStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (clStatusContainer == null) {
        break missingId;
      }

      id = R.id.cl_stock_info_container;
      ConstraintLayout clStockInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (clStockInfoContainer == null) {
        break missingId;
      }

      id = R.id.iv_add_optional;
      AppCompatImageView ivAddOptional = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOptional == null) {
        break missingId;
      }

      id = R.id.iv_ai_divider;
      AppCompatImageView ivAiDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivAiDivider == null) {
        break missingId;
      }

      // itemView is the root cast again. A root that is not a ConstraintLayout throws a
      // ClassCastException here, after four lookups have succeeded.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.tv_invalid_time;
      AppCompatTextView tvInvalidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidTime == null) {
        break missingId;
      }

      // Uses the com.nortevio.stock.chart DinMediumCompatTextView imported above, with an id from
      // the com.hyphenate.im R class. A view of the other DinMediumCompatTextView class here
      // throws ClassCastException.
      id = com.hyphenate.im.R.id.tv_price;
      DinMediumCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_see_price;
      AppCompatTextView tvSeePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSeePrice == null) {
        break missingId;
      }

      id = R.id.tv_signal_name;
      AppCompatTextView tvSignalName = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalName == null) {
        break missingId;
      }

      id = R.id.tv_signal_status;
      MediumBoldTextView tvSignalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalStatus == null) {
        break missingId;
      }

      // Expects the base widget DinMediumCompatTextView. findChildViewById's result is cast on
      // assignment, so a view of the chart class with this id would throw a ClassCastException.
      id = R.id.tv_signal_time;
      com.soltetec.newstar.base.support.widget.DinMediumCompatTextView tvSignalTime =
          ViewBindings.findChildViewById(rootView, id);
      if (tvSignalTime == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      MediumBoldTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      // rootView is cast twice, once as the root and once through itemView, so both arguments
      // refer to the same view.
      return new ItemSignalRadarLayoutBinding((ConstraintLayout) rootView, clStatusContainer,
          clStockInfoContainer, ivAddOptional, ivAiDivider, itemView, tvInvalidTime, tvPrice,
          tvSeePrice, tvSignalName, tvSignalStatus, tvSignalTime, tvStockName);
    }
    // For example, with tv_see_price absent, id still holds R.id.tv_see_price, so the message
    // names that resource and the later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
