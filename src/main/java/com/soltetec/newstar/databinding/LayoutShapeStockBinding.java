/*
 * Binds the shape stock card, a LinearLayoutCompat root holding a FunctionCardDismissLayout, a
 * ShapeStockItemView and a CommonTitleView. Inflation hands the root to bind, which looks up the
 * three children in that order and stops at the first missing one with a NullPointerException
 * naming its id. A returned binding therefore has all four fields non-null and ready for callers
 * to populate.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.home.view.FunctionCardDismissLayout;
import com.soltetec.newstar.module.home.view.ShapeStockItemView;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class LayoutShapeStockBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FunctionCardDismissLayout funCardDismissLayout;

  @NonNull
  public final ShapeStockItemView shapeStockItemView;

  @NonNull
  public final CommonTitleView titleView;

  public LayoutShapeStockBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FunctionCardDismissLayout funCardDismissLayout,
      @NonNull ShapeStockItemView shapeStockItemView, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.funCardDismissLayout = funCardDismissLayout;
    this.shapeStockItemView = shapeStockItemView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShapeStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShapeStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the inflated root, which bind needs. When attachToParent
    // is true, the view is added to the parent afterwards, so the parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.layout_shape_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShapeStockBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    // Each id is assigned just before its lookup. So a layout with the dismiss layout and item
    // view present but no title ends with id at R.id.titleView, and that name appears in the
    // exception.
    missingId: {
      id = R.id.funCardDismissLayout;
      FunctionCardDismissLayout funCardDismissLayout = ViewBindings.findChildViewById(rootView, id);
      if (funCardDismissLayout == null) {
        break missingId;
      }

      id = R.id.shapeStockItemView;
      ShapeStockItemView shapeStockItemView = ViewBindings.findChildViewById(rootView, id);
      if (shapeStockItemView == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a wrong root type throws ClassCastException only
      // once all three children are found.
      return new LayoutShapeStockBinding((LinearLayoutCompat) rootView, funCardDismissLayout,
          shapeStockItemView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
