/*
 * Binds va_fragment_func_tech_cyq and exposes its LinearLayout root and its StockInfoView. bind
 * confirms fl_container first, then stock_info, and throws for the first one absent. It builds the
 * binding only after both checks pass, so stockInfo is non-null in any instance that bind returns.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;
import com.soltetec.vitrualanchor.logic.view.StockInfoView;

public final class VaFragmentFuncTechCyqBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * This field is set once from the lookup of R.id.stock_info and is never looked up again.
   */
  @NonNull
  public final StockInfoView stockInfo;

  public VaFragmentFuncTechCyqBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flContainer, @NonNull StockInfoView stockInfo) {
    this.root = root;
    this.stockInfo = stockInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VaFragmentFuncTechCyqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaFragmentFuncTechCyqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false only shapes the root's layout params; the caller
    // still decides where to add the view.
    View root = inflater.inflate(R.layout.va_fragment_func_tech_cyq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaFragmentFuncTechCyqBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Because fl_container is checked first, a layout missing both views reports fl_container.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.stock_info;
      StockInfoView stockInfo = (StockInfoView) rootView.findViewById(id);
      if (stockInfo == null) {
        break missingId;
      }

      return new VaFragmentFuncTechCyqBinding((LinearLayout) rootView, flContainer, stockInfo);
    }
    // By this point id is the id of the failed lookup; getResourceName turns it into
    // package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
