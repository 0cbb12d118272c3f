/*
 * Wraps the risk report layout, whose root is a NordeBexView. bind only checks for null and casts,
 * so no child lookup can fail, and inflating without a parent leaves the root without parent
 * layout params.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.select.selecthome.NordeBexView;

/**
 * The layout root is a NordeBexView and there are no child views to bind.
 */
public final class LayoutRiskReportBinding implements ViewBinding {
  @NonNull
  public final NordeBexView rootView;

  public LayoutRiskReportBinding(@NonNull NordeBexView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NordeBexView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRiskReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRiskReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_risk_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRiskReportBinding bind(@NonNull View rootView) {
    // Non-null annotations are not enforced at runtime, so this check throws an explicit
    // NullPointerException named "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    return new LayoutRiskReportBinding((NordeBexView) rootView);
  }
}
