/*
 * Binds a compact chart marker made of a LinearLayout with a date, a key and three value text
 * views, plus a nested container. Both inflate overloads inflate the layout and pass it to bind.
 * bind casts the root first, then requires six children in a fixed order and throws on the first
 * one absent. Fields expose the root, date, key and three values under shorter names than their
 * ids.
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

public final class MarkerNorthFundHistoryChartSimpleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView key;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  /**
   * Parameters are positional; bind passes them in this exact order, so any change must be
   * mirrored there.
   */
  public MarkerNorthFundHistoryChartSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull LinearLayout llValue2, @NonNull TextView tvDate,
      @NonNull TextView key2, @NonNull TextView value1, @NonNull TextView value2,
      @NonNull TextView value3) {
    this.rootView = rootView;
    this.date = tvDate;
    this.key = key2;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerNorthFundHistoryChartSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerNorthFundHistoryChartSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives parent-appropriate layout params. Adding to
    // parent happens only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.marker_north_fund_history_chart_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerNorthFundHistoryChartSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any id is assigned. A root that is not a LinearLayout fails
      // with ClassCastException, and the missing-id message is never reached.
      LinearLayout root = (LinearLayout) rootView;

      // From here on, id names the current lookup, so a break reports exactly which view was
      // absent. For example, if tv_value2 is missing, the first four lookups pass and the message
      // names tv_value2.
      id = R.id.ll_value2;
      LinearLayout llValue2 = ViewBindings.findChildViewById(rootView, id);
      if (llValue2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The view with id tv_key2 becomes the key field.
      id = R.id.tv_key2;
      TextView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.tv_value1;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.tv_value2;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.tv_value3;
      TextView value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      // Reaching this line means all six children were found.
      return new MarkerNorthFundHistoryChartSimpleBinding((LinearLayout) rootView, root, llValue2,
          tvDate, key2, value1, value2, value3);
    }
    // The leftover id is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
