/*
 * Binds the fragment_period_selected layout, whose root is a LinearLayout, and keeps the percent
 * tip and select-time text views. bind requires tv_percent_tip, tv_period and tv_select_time in
 * that order and throws on the first one that is absent.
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

public final class FragmentPeriodSelectedBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView percentTip;

  public final TextView selectTime;

  /**
   * period, a CommonTitleView, is required by bind but not kept in a field.
   */
  public FragmentPeriodSelectedBinding(LinearLayout rootView, TextView percentTip,
      CommonTitleView period, TextView selectTime) {
    this.rootView = rootView;
    this.percentTip = percentTip;
    this.selectTime = selectTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeriodSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeriodSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_period_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeriodSelectedBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_percent_tip;
      TextView percentTip = ViewBindings.findChildViewById(rootView, id);
      if (percentTip == null) {
        break missingId;
      }

      // The view at tv_period must be a CommonTitleView or subclass, since the typed assignment
      // casts it.
      id = R.id.tv_period;
      CommonTitleView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView selectTime = ViewBindings.findChildViewById(rootView, id);
      if (selectTime == null) {
        break missingId;
      }

      // The root cast happens last, so every child check has passed before a wrong root type could
      // raise ClassCastException.
      return new FragmentPeriodSelectedBinding((LinearLayout) rootView, percentTip, period,
          selectTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
