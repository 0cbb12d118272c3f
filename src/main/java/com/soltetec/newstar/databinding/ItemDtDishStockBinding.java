/*
 * Creates and binds item_dt_dish_stock: a ConstraintLayout root with a Guideline, a StockCodeView
 * and three text views. inflate builds the view and hands it to bind. bind casts the root and then
 * finds gl, stockCode, tvJme, tvStockName and tvUpDownRate by ID in that order. The first one
 * missing aborts the build with a NullPointerException naming its ID.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView;

public final class ItemDtDishStockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvStockName;

  /**
   * The same ConstraintLayout arrives as rootView and root from bind, and this constructor
   * performs no checks.
   */
  public ItemDtDishStockBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull Guideline gl, @NonNull StockCodeView stockCode, @NonNull FontTextView tvJme,
      @NonNull AppCompatTextView tvStockName, @NonNull FontTextView tvUpDownRate) {
    this.rootView = rootView;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDtDishStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDtDishStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent is applied by the
    // following addView.
    View root = inflater.inflate(R.layout.item_dt_dish_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDtDishStockBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id at the missing ID, skipping the
    // return.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.stockCode;
      // findChildViewById is generic, so a view with this ID of a class other than StockCodeView
      // fails with ClassCastException instead of the missing-ID message.
      StockCodeView stockCode = ViewBindings.findChildViewById(rootView, id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.tvJme;
      FontTextView tvJme = ViewBindings.findChildViewById(rootView, id);
      if (tvJme == null) {
        break missingId;
      }

      // Only the first miss is reported. For example, with tvJme and tvStockName both absent, the
      // message names tvJme because it is looked up earlier.
      id = R.id.tvStockName;
      AppCompatTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tvUpDownRate;
      FontTextView tvUpDownRate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDownRate == null) {
        break missingId;
      }

      return new ItemDtDishStockBinding((ConstraintLayout) rootView, root, gl, stockCode, tvJme,
          tvStockName, tvUpDownRate);
    }
    // Maps the int ID held in id back to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
