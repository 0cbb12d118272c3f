/*
 * Binds the pattern_k_line_delegate layout, keeping only its ConstraintLayout root as a field. The
 * inflate overloads build the view tree and pass it to bind. bind checks five children in a fixed
 * order: empty image, loading image, chart, error layout, loading layout. It throws naming the
 * first absent one, so a returned binding means all five were found.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.stock.chart.view.KlineChartView;
import com.hyphenate.im.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PatternKLineDelegateBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Stores rootView only; bind has already confirmed the other arguments exist before calling
   * this.
   */
  public PatternKLineDelegateBinding(ConstraintLayout rootView,
      ConstraintLayout clRoot, ImageView ivEmpty, ImageView ivLoading,
      KlineChartView klineChart, RelativeLayout rlError,
      RelativeLayout rlLoading) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PatternKLineDelegateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PatternKLineDelegateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachToParent alone decides whether addView runs; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(com.nortevio.silver.R.layout.pattern_k_line_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PatternKLineDelegateBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // clRoot is the root cast directly, not a lookup, so it cannot be reported missing. A root
      // of another type throws ClassCastException before any child is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several views are absent the exception names the
      // earliest. For example, with both iv_loading and rl_error gone, it reports iv_loading.
      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.kline_chart;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when nothing matches. A match of another type fails this cast with
      // ClassCastException, not the missing-view error.
      KlineChartView klineChart = (KlineChartView) ViewBindings.findChildViewById(rootView, id);
      if (klineChart == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.rl_error;
      RelativeLayout rlError = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.rl_loading;
      RelativeLayout rlLoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      return new PatternKLineDelegateBinding((ConstraintLayout) rootView, clRoot, ivEmpty, ivLoading,
          klineChart, rlError, rlLoading);
    }
    // For a missing rl_error the message is the fixed prefix followed by the full resource name
    // ending in id/rl_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
