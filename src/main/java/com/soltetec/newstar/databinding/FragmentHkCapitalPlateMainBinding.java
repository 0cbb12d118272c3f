/*
 * Binds the Hong Kong capital plate main screen, whose root is a SmartRefreshLayout, to typed
 * fields for its pager, time selector row, tab indicator, title bar, error text and selected-time
 * text. inflate always routes through bind, which looks up seven children by id in a fixed order
 * and throws an exception naming the first one it cannot find. The root is exposed twice, as
 * rootView and as refreshLayout.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import net.lucode.hackware.magicindicator.MagicIndicator;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.select.NoScrollWrapViewPager;
import com.soltetec.newstar.support.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHkCapitalPlateMainBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final NoScrollWrapViewPager flowViewPager;

  @NonNull
  public final LinearLayout selectTimeLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FontTextView selectTimeText;

  /**
   * bind must find every view passed here, arrowCalendar included, even though only the views
   * assigned below stay reachable through the binding.
   */
  public FragmentHkCapitalPlateMainBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull NoScrollWrapViewPager flowViewPager, @NonNull AppCompatImageView arrowCalendar,
      @NonNull LinearLayout selectTimeLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonTitleView titleView,
      @NonNull TextView errorText, @NonNull FontTextView selectTimeText) {
    this.rootView = rootView;
    this.flowViewPager = flowViewPager;
    this.selectTimeLayout = selectTimeLayout;
    this.magicIndicator = magicIndicator;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.errorText = errorText;
    this.selectTimeText = selectTimeText;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHkCapitalPlateMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHkCapitalPlateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached with parent's layout parameters; the flag below controls
    // attaching.
    View root = inflater.inflate(R.layout.fragment_hk_capital_plate_main, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHkCapitalPlateMainBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.flow_view_page;
      NoScrollWrapViewPager flowViewPager = ViewBindings.findChildViewById(rootView, id);
      if (flowViewPager == null) {
        break missingId;
      }

      // The calendar arrow has to exist under iv_arrow_calendar for bind to succeed, although no
      // field of the binding exposes it.
      id = R.id.iv_arrow_calendar;
      AppCompatImageView arrowCalendar = ViewBindings.findChildViewById(rootView, id);
      if (arrowCalendar == null) {
        break missingId;
      }

      id = R.id.ll_select_time;
      LinearLayout selectTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast instead of looked up and id is left
      // unchanged; a non-SmartRefreshLayout root fails here with ClassCastException before the
      // remaining lookups run.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      FontTextView selectTimeText = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeText == null) {
        break missingId;
      }

      // rootView and refreshLayout receive the same object, so either field reaches the refresh
      // container.
      return new FragmentHkCapitalPlateMainBinding((SmartRefreshLayout) rootView, flowViewPager,
          arrowCalendar, selectTimeLayout, magicIndicator, refreshLayout, titleView, errorText,
          selectTimeText);
    }
    // Reached only by a break; for example, if tv_error is the first missing id in order, id still
    // holds R.id.tv_error when the name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
