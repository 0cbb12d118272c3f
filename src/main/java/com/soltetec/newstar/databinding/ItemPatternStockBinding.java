/*
 * Wraps the item_pattern_stock layout: inflate turns the layout into a view tree and hands it to
 * bind, which casts the root to ConstraintLayout, looks up the required children by id and builds
 * the binding, or throws naming the first id it could not find. Callers then reach the root
 * through getRoot and the name text through stvName.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;

public final class ItemPatternStockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stvName;

  public ItemPatternStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView stvName,
      @NonNull DinMediumCompatTextView stvNameNumNew) {
    this.rootView = rootView;
    this.stvName = stvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatternStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and added by hand afterwards; passing parent still lets the
   * inflater build layout params that fit it. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemPatternStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pattern_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatternStockBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // rather than the missing-id error.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    // A missing child view breaks out to the error below.
    missingId: {
      id = R.id.stv_name;
      TextView stvName = ViewBindings.findChildViewById(rootView, id);
      if (stvName == null) {
        break missingId;
      }

      id = R.id.stv_name_num_new;
      DinMediumCompatTextView stvNameNumNew = ViewBindings.findChildViewById(rootView, id);
      if (stvNameNumNew == null) {
        break missingId;
      }

      return new ItemPatternStockBinding(rootLayout, rootLayout, stvName, stvNameNumNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
