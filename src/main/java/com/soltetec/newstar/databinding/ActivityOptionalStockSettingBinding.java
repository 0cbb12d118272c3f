/*
 * Inflates activity_optional_stock_setting and checks that its sliding tab layout,
 * OptionalSettingTitleBar and ViewPager are present under a LinearLayout root. Only the root is
 * exposed as a field, so the checked children cannot be reached from this object after bind
 * returns.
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
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.soltetec.newstar.module.quote.optional.view.OptionalSettingTitleBar;

public final class ActivityOptionalStockSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * All three children are passed in from the checks in bind; only rootView is kept.
   */
  public ActivityOptionalStockSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabLayoutOptionalSetting,
      @NonNull OptionalSettingTitleBar titleBar,
      @NonNull ViewPager viewPagerOptionalSetting) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptionalStockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptionalStockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root; parent, if given, only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.activity_optional_stock_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptionalStockSettingBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tab_layout_optional_setting;
      SlidingTabLayout tabLayoutOptionalSetting = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutOptionalSetting == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // findChildViewById's result is cast to OptionalSettingTitleBar on assignment, so any other
      // widget type under title_bar throws ClassCastException here.
      OptionalSettingTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager_optional_setting;
      ViewPager viewPagerOptionalSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOptionalSetting == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityOptionalStockSettingBinding((LinearLayout) rootView,
          tabLayoutOptionalSetting, titleBar, viewPagerOptionalSetting);
    }
    // id names the first absent child, for example view_pager_optional_setting when the tab layout
    // and title bar were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
