/*
 * Binds the fragment_pattern_select_stock layout, a LinearLayout holding a
 * CirclePageIndicatorCustom and a QuantViewPager, and exposes only the root. bind looks up
 * loop_indicator and then loop_view_pager, aborting at the first one missing, and casts the root
 * only afterwards.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.CirclePageIndicatorCustom;
import com.soltetec.newstar.module.select.quantstock.QuantViewPager;

public final class FragmentPatternSelectStockBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * loopIndicator, loopViewPager and rlLayout are passed in for the check in bind but not stored,
   * so callers find them through getRoot.
   */
  public FragmentPatternSelectStockBinding(LinearLayout rootView,
      CirclePageIndicatorCustom loopIndicator, QuantViewPager loopViewPager,
      LinearLayout rlLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatternSelectStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatternSelectStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pattern_select_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatternSelectStockBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds its id for the error message.
    int id;
    missingId: {
      // If both ids are missing, loop_indicator is the one reported, because it is checked first.
      id = R.id.loop_indicator;
      CirclePageIndicatorCustom loopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loopIndicator == null) {
        break missingId;
      }

      id = R.id.loop_view_pager;
      QuantViewPager loopViewPager = ViewBindings.findChildViewById(rootView, id);
      if (loopViewPager == null) {
        break missingId;
      }

      // rlLayout is the root itself under its layout id. The same cast is repeated in the
      // constructor call below, so both references point to one view.
      LinearLayout rlLayout = (LinearLayout) rootView;

      return new FragmentPatternSelectStockBinding((LinearLayout) rootView, loopIndicator,
          loopViewPager, rlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
