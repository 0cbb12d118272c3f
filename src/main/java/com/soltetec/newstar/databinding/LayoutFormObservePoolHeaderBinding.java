/*
 * Gives typed access to the six required children of layout_form_observe_pool_header: a title
 * Group, a MediumBoldTextView date and four TextViews. Unlike the invalid and signal pool headers,
 * it has no RelativeLayout date container. inflate feeds bind, bind finds each child by ID under
 * the root and casts the root, and the constructor stores the references in final fields that stay
 * fixed afterwards.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutFormObservePoolHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group gpTitle;

  @NonNull
  public final MediumBoldTextView tvDate;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvSeePrice;

  @NonNull
  public final TextView tvSignalTime;

  @NonNull
  public final TextView tvStockName;

  public LayoutFormObservePoolHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gpTitle, @NonNull MediumBoldTextView tvDate, @NonNull TextView tvNewPrice,
      @NonNull TextView tvSeePrice, @NonNull TextView tvSignalTime, @NonNull TextView tvStockName) {
    this.rootView = rootView;
    this.gpTitle = gpTitle;
    this.tvDate = tvDate;
    this.tvNewPrice = tvNewPrice;
    this.tvSeePrice = tvSeePrice;
    this.tvSignalTime = tvSignalTime;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormObservePoolHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormObservePoolHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the header root, not parent; attachToParent true
    // needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_form_observe_pool_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormObservePoolHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.gpTitle;
      // findChildViewById searches below rootView, not rootView itself, and its result is cast to
      // the declared type, so a child with this ID but another class throws ClassCastException at
      // this assignment.
      Group gpTitle = ViewBindings.findChildViewById(rootView, id);
      if (gpTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MediumBoldTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNewPrice;
      TextView tvNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrice == null) {
        break missingId;
      }

      id = R.id.tvSeePrice;
      TextView tvSeePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSeePrice == null) {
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

      // The cast to ConstraintLayout comes after all six lookups, so a root of another class fails
      // only when every child was found.
      return new LayoutFormObservePoolHeaderBinding((ConstraintLayout) rootView, gpTitle, tvDate,
          tvNewPrice, tvSeePrice, tvSignalTime, tvStockName);
    }
    // getResourceName yields a package:type/entry string; with tvSignalTime missing, the message
    // ends in id/tvSignalTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
