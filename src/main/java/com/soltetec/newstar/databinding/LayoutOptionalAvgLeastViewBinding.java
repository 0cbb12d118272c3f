/*
 * Binds a layout with a ConstraintLayout root that must contain an AvgChartView under
 * chart_avg_view. inflate builds the layout and passes the root to bind. bind checks for the chart
 * and casts the root. If the chart is absent, bind throws a NullPointerException that names the
 * missing id.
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

import com.nortevio.stock.chart.view.AvgChartView;
import com.hyphenate.im.R;

public final class LayoutOptionalAvgLeastViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutOptionalAvgLeastViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvgChartView chartAvgView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionalAvgLeastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionalAvgLeastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from com.nortevio.silver.R, while the child id below comes from the
    // imported com.hyphenate.im.R.
    View root = inflater.inflate(com.nortevio.silver.R.layout.layout_optional_avg_least_view, parent, false);
    // A true attachToParent requires a non-null parent, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionalAvgLeastViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is looked up, so any failure message always names this id.
      id = R.id.chart_avg_view;
      AvgChartView chartAvgView = ViewBindings.findChildViewById(rootView, id);
      if (chartAvgView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The same root view is passed as both the first and the last argument.
      return new LayoutOptionalAvgLeastViewBinding(root, chartAvgView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
