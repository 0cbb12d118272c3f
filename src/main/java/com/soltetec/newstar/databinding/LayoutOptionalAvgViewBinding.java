/*
 * Binds a layout with a ConstraintLayout root that must contain an AvgChartView under
 * avg_chart_view. Both inflate methods end in bind, which finds the chart and casts the root. If
 * the chart cannot be found, bind throws a NullPointerException that names its resource.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.nortevio.stock.chart.view.AvgChartView;

public final class LayoutOptionalAvgViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutOptionalAvgViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvgChartView avgChartView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionalAvgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionalAvgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_optional_avg_view, parent, false);
    // Adding the view here requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionalAvgViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failure message always names avg_chart_view.
      id = R.id.avg_chart_view;
      AvgChartView avgChartView = ViewBindings.findChildViewById(rootView, id);
      if (avgChartView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The single root view fills both the first and the last constructor argument.
      return new LayoutOptionalAvgViewBinding(root, avgChartView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
