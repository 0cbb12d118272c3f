/*
 * Gives typed access to the chart view of the va_fragment_cyq_chart layout. inflate builds the
 * tree, and bind finds chart and tv_analyse_period by id. bind returns a binding only when both
 * exist; otherwise it throws a NullPointerException naming the first one missing. The binding
 * exposes the root and the chart, while tv_analyse_period is required but reached only through the
 * view tree.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;
import com.soltetec.vitrualanchor.logic.view.ChipDetailHorizontalBarChart;
import com.soltetec.vitrualanchor.view.FontTextView;

public final class VaFragmentCyqChartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * This field is non-null for any binding that bind returns, because bind throws before
   * construction when the chart is absent.
   */
  @NonNull
  public final ChipDetailHorizontalBarChart chart;

  public VaFragmentCyqChartBinding(@NonNull ConstraintLayout root,
      @NonNull ChipDetailHorizontalBarChart chart, @NonNull FontTextView tvAnalysePeriod) {
    this.root = root;
    this.chart = chart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VaFragmentCyqChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, a given parent still supplies layout params to the root, but the
   * root stays detached.
   */
  @NonNull
  public static VaFragmentCyqChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va_fragment_cyq_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaFragmentCyqChartBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chart;
      // The cast requires the view with id chart to be a ChipDetailHorizontalBarChart or a
      // subclass of it.
      ChipDetailHorizontalBarChart chart = (ChipDetailHorizontalBarChart) rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.tv_analyse_period;
      FontTextView tvAnalysePeriod = (FontTextView) rootView.findViewById(id);
      if (tvAnalysePeriod == null) {
        break missingId;
      }

      return new VaFragmentCyqChartBinding((ConstraintLayout) rootView, chart, tvAnalysePeriod);
    }
    // By this point id holds whichever lookup failed, for example R.id.tv_analyse_period when the
    // chart was found but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
