/*
 * Binds the fragment_pattern_selected_header layout, rooted in a LinearLayout, and keeps the
 * percent tip and select-time text views. bind treats the root as llHeaderRoot, then requires
 * tv_percent_tip, tv_period_ceiling and tv_select_time_ceiling in that order. The CommonTitleView
 * under tv_period_ceiling must be present but is not kept.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class FragmentPatternSelectedHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView percentTip;

  public final TextView selectTimeCeiling;

  /**
   * Four views arrive, but only percentTip and selectTimeCeiling become fields alongside the root.
   */
  public FragmentPatternSelectedHeaderBinding(LinearLayout rootView, LinearLayout llHeaderRoot,
      TextView percentTip, CommonTitleView periodCeiling, TextView selectTimeCeiling) {
    this.rootView = rootView;
    this.percentTip = percentTip;
    this.selectTimeCeiling = selectTimeCeiling;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatternSelectedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatternSelectedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pattern_selected_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatternSelectedHeaderBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds its id for the error message.
    int id;
    missingId: {
      LinearLayout llHeaderRoot = (LinearLayout) rootView;

      id = R.id.tv_percent_tip;
      TextView percentTip = ViewBindings.findChildViewById(rootView, id);
      if (percentTip == null) {
        break missingId;
      }

      // tv_period_ceiling must hold a CommonTitleView or subclass. A plain TextView there fails
      // with ClassCastException on assignment, not with the missing-view error.
      id = R.id.tv_period_ceiling;
      CommonTitleView periodCeiling = ViewBindings.findChildViewById(rootView, id);
      if (periodCeiling == null) {
        break missingId;
      }

      id = R.id.tv_select_time_ceiling;
      TextView selectTimeCeiling = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeCeiling == null) {
        break missingId;
      }

      return new FragmentPatternSelectedHeaderBinding((LinearLayout) rootView, llHeaderRoot,
          percentTip, periodCeiling, selectTimeCeiling);
    }
    // Only the first absent view is named. With tv_percent_tip and tv_select_time_ceiling both
    // missing, the message gives tv_percent_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
