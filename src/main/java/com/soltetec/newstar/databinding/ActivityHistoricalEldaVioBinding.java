/*
 * Binds the activity_historical_foot_point layout, whose LinearLayout root holds a title bar, a
 * SlidingTabLayout and a ViewPager, to typed fields. inflate builds the tree and passes its root
 * to bind. bind casts the root up front, then resolves title_bar, tl_foot_point_stock and
 * vp_foot_point_stock in order and throws naming the first one missing.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHistoricalEldaVioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SlidingTabLayout tlEldaVioStock;

  @NonNull
  public final ViewPager vpEldaVioStock;

  /**
   * bind passes the same root as both rootView and rootView0; the other views are stored as
   * passed, unchecked.
   */
  public ActivityHistoricalEldaVioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootView0, @NonNull TitleBar titleBar,
      @NonNull SlidingTabLayout tlEldaVioStock, @NonNull ViewPager vpEldaVioStock) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tlEldaVioStock = tlEldaVioStock;
    this.vpEldaVioStock = vpEldaVioStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoricalEldaVioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoricalEldaVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here must have a LinearLayout root and the three ids that bind looks up.
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_historical_foot_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoricalEldaVioBinding bind(@NonNull View rootView) {
    // Leaving the labelled block means the view with the current id was not found.
    int id;
    missingId: {
      // Unlike the other bindings, this cast happens before any search, so a root that is not a
      // LinearLayout throws ClassCastException even when every child id is present.
      LinearLayout rootView0 = (LinearLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tl_foot_point_stock;
      SlidingTabLayout tlEldaVioStock = ViewBindings.findChildViewById(rootView, id);
      if (tlEldaVioStock == null) {
        break missingId;
      }

      id = R.id.vp_foot_point_stock;
      ViewPager vpEldaVioStock = ViewBindings.findChildViewById(rootView, id);
      if (vpEldaVioStock == null) {
        break missingId;
      }

      return new ActivityHistoricalEldaVioBinding(rootView0, rootView0,
          titleBar, tlEldaVioStock, vpEldaVioStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
