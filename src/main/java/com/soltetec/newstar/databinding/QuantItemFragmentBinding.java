/*
 * Binds the quant_item_fragment layout, whose root is itself a ShapeStockItemView with no bound
 * children. bind checks for null, casts the root and builds the holder. inflate produces the root
 * from the resource and routes it through bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.home.view.ShapeStockItemView;

public final class QuantItemFragmentBinding implements ViewBinding {
  @NonNull
  public final ShapeStockItemView rootView;

  public QuantItemFragmentBinding(@NonNull ShapeStockItemView rootView,
      @NonNull ShapeStockItemView shapeStockItemView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeStockItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quant_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantItemFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to the same type twice, once here and once for the rootView argument; a
    // root of any other class throws ClassCastException at this first cast.
    ShapeStockItemView shapeStockItemView = (ShapeStockItemView) rootView;

    return new QuantItemFragmentBinding((ShapeStockItemView) rootView, shapeStockItemView);
  }
}
