/*
 * Gives typed access to the seven required children of layout_form_signal_pool_header: a title
 * Group, a RelativeLayout, a MediumBoldTextView and four TextViews, with tvHighRate and
 * tvToNowPrice in place of the price views of the other pool headers. Both inflate overloads end
 * in bind, which finds each child by ID under the root and passes them to the constructor. The
 * constructor stores the references in final fields, and getRoot returns the same root for the
 * object's whole life.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutFormSignalPoolHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group gpTitle;

  /**
   * The view with ID rlDate must be a RelativeLayout or a subclass; any other class makes bind
   * throw ClassCastException at its assignment.
   */
  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final MediumBoldTextView tvDate;

  @NonNull
  public final TextView tvHighRate;

  @NonNull
  public final TextView tvSignalTime;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvToNowPrice;

  public LayoutFormSignalPoolHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gpTitle, @NonNull RelativeLayout rlDate, @NonNull MediumBoldTextView tvDate,
      @NonNull TextView tvHighRate, @NonNull TextView tvSignalTime, @NonNull TextView tvStockName,
      @NonNull TextView tvToNowPrice) {
    this.rootView = rootView;
    this.gpTitle = gpTitle;
    this.rlDate = rlDate;
    this.tvDate = tvDate;
    this.tvHighRate = tvHighRate;
    this.tvSignalTime = tvSignalTime;
    this.tvStockName = tvStockName;
    this.tvToNowPrice = tvToNowPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormSignalPoolHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormSignalPoolHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the header root itself reaches bind; attachToParent true requires a
    // non-null parent for the later addView.
    View root = inflater.inflate(R.layout.layout_form_signal_pool_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormSignalPoolHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.gpTitle;
      Group gpTitle = ViewBindings.findChildViewById(rootView, id);
      if (gpTitle == null) {
        break missingId;
      }

      id = R.id.rlDate;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MediumBoldTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Lookups run gpTitle, rlDate, tvDate, tvHighRate, tvSignalTime, tvStockName, tvToNowPrice;
      // if both tvHighRate and tvToNowPrice are missing, only tvHighRate is reported because its
      // break is reached first.
      id = R.id.tvHighRate;
      TextView tvHighRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHighRate == null) {
        break missingId;
      }

      id = R.id.tvSignalTime;
      TextView tvSignalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalTime == null) {
        break missingId;
      }

      id = R.id.tvStockName;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tvToNowPrice;
      TextView tvToNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvToNowPrice == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a wrong root class throws
      // ClassCastException only when none is missing.
      return new LayoutFormSignalPoolHeaderBinding((ConstraintLayout) rootView, gpTitle, rlDate,
          tvDate, tvHighRate, tvSignalTime, tvStockName, tvToNowPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
