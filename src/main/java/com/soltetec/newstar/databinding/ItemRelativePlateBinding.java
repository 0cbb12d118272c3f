/*
 * Wraps item_relative_plate, a RelativeLayout with a plate name and rate, a stock name and rate,
 * and a container for each pair. inflate builds the view tree and passes it to bind, which finds
 * six child ids in order and builds the binding, or throws naming the first id it could not find.
 * Only the root and the two name texts are kept as fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class ItemRelativePlateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MediumBoldTextView atvPlateName;

  @NonNull
  public final MediumBoldTextView atvStockName;

  public ItemRelativePlateBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumBoldTextView atvPlateName, @NonNull DinMediumCompatTextView atvPlateRate,
      @NonNull MediumBoldTextView atvStockName, @NonNull DinMediumCompatTextView atvStockRate,
      @NonNull ConstraintLayout clContainerPlate, @NonNull ConstraintLayout clContainerStock) {
    this.rootView = rootView;
    this.atvPlateName = atvPlateName;
    this.atvStockName = atvStockName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelativePlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and added to parent only when attachToParent is true, so that
   * case needs a non-null parent; parent still guides the layout params the inflater creates.
   */
  @NonNull
  public static ItemRelativePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_relative_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelativePlateBinding bind(@NonNull View rootView) {
    int id;
    // A missing child view breaks out to the error below.
    missingId: {
      // Checks run names and rates first, then containers; if atv_stock_rate and
      // cl_container_plate were both missing, the message would name atv_stock_rate.
      id = R.id.atv_plate_name;
      MediumBoldTextView atvPlateName = ViewBindings.findChildViewById(rootView, id);
      if (atvPlateName == null) {
        break missingId;
      }

      // A child with this id that is not a DinMediumCompatTextView makes the generic lookup throw
      // ClassCastException instead of the missing-id error.
      id = R.id.atv_plate_rate;
      DinMediumCompatTextView atvPlateRate = ViewBindings.findChildViewById(rootView, id);
      if (atvPlateRate == null) {
        break missingId;
      }

      id = R.id.atv_stock_name;
      MediumBoldTextView atvStockName = ViewBindings.findChildViewById(rootView, id);
      if (atvStockName == null) {
        break missingId;
      }

      id = R.id.atv_stock_rate;
      DinMediumCompatTextView atvStockRate = ViewBindings.findChildViewById(rootView, id);
      if (atvStockRate == null) {
        break missingId;
      }

      id = R.id.cl_container_plate;
      ConstraintLayout clContainerPlate = ViewBindings.findChildViewById(rootView, id);
      if (clContainerPlate == null) {
        break missingId;
      }

      id = R.id.cl_container_stock;
      ConstraintLayout clContainerStock = ViewBindings.findChildViewById(rootView, id);
      if (clContainerStock == null) {
        break missingId;
      }

      // The root cast happens only after all six children are found, so a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new ItemRelativePlateBinding((RelativeLayout) rootView, atvPlateName, atvPlateRate,
          atvStockName, atvStockRate, clContainerPlate, clContainerStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
