/*
 * Wraps a layout whose root view is itself a RecommendView in a binding; there are no child views
 * to look up, so the binding holds only that root.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltetec.vitrualanchor.R;
import com.soltetec.vitrualanchor.recommend.RecommendView;

import androidx.viewbinding.ViewBinding;

public final class VaVsEndRmdBinding implements ViewBinding {
  public final RecommendView rootView;

  public VaVsEndRmdBinding(RecommendView rootView) {
    this.rootView = rootView;
  }

  @Override
  public RecommendView getRoot() {
    return rootView;
  }

  public static VaVsEndRmdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VaVsEndRmdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va_vs_end_rmd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VaVsEndRmdBinding bind(View rootView) {
    // A null root is the only input bind rejects by its own check, since no required children
    // exist to verify.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException.
    return new VaVsEndRmdBinding((RecommendView) rootView);
  }
}
