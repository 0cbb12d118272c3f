/*
 * Wraps the layout_fund_banner_view hierarchy so callers reach its DrawableIndicator and
 * SwipeLoopViewPager through typed final fields instead of repeated ID lookups. Both inflate
 * overloads end in bind, which finds the two children under the root, casts the root to
 * ConstraintLayout and passes everything to the constructor. The object holds no state beyond
 * these references.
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
import com.soltetec.newstar.base.support.widget.indicator.DrawableIndicator;
import com.soltetec.newstar.support.widget.SwipeLoopViewPager;

public final class LayoutDorvaDexViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the child with ID fund_banner_indicator, so an error about this field names that
   * ID rather than indicator.
   */
  @NonNull
  public final DrawableIndicator indicator;

  @NonNull
  public final SwipeLoopViewPager dorvaDexViewPager;

  public LayoutDorvaDexViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableIndicator dorvaDexIndicator, @NonNull ConstraintLayout rootLayout,
      @NonNull SwipeLoopViewPager dorvaDexViewPager) {
    this.rootView = rootView;
    this.indicator = dorvaDexIndicator;
    this.dorvaDexViewPager = dorvaDexViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDorvaDexViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDorvaDexViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind needs, while parent still supplies layout params; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_fund_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDorvaDexViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fund_banner_indicator;
      DrawableIndicator dorvaDexIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dorvaDexIndicator == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root of the wrong class throws
      // ClassCastException only after the indicator was found; a missing indicator is reported
      // first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.fund_banner_view_pager;
      SwipeLoopViewPager dorvaDexViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dorvaDexViewPager == null) {
        break missingId;
      }

      return new LayoutDorvaDexViewBinding(rootLayout, dorvaDexIndicator, rootLayout,
          dorvaDexViewPager);
    }
    // If fund_banner_view_pager is absent, id was last set to that ID, so the message ends in
    // id/fund_banner_view_pager even though the field is dorvaDexViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
