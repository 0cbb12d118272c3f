/*
 * Gives typed access to the seven required children of layout_form_invalid_pool_header: a title
 * Group, a RelativeLayout, a MediumBoldTextView and four TextViews. Callers either inflate or pass
 * an already inflated root to bind; bind resolves every child by ID under that root, and the
 * constructor stores them in final fields that are never reassigned. A missing child stops binding
 * with a NullPointerException naming its resource, so an instance exists only when all seven were
 * found.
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

public final class LayoutFormInvalidPoolHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; changing its visibility also applies to the views it references in
   * the layout.
   */
  @NonNull
  public final Group gpTitle;

  @NonNull
  public final RelativeLayout rlDate;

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

  public LayoutFormInvalidPoolHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gpTitle, @NonNull RelativeLayout rlDate, @NonNull MediumBoldTextView tvDate,
      @NonNull TextView tvNewPrice, @NonNull TextView tvSeePrice, @NonNull TextView tvSignalTime,
      @NonNull TextView tvStockName) {
    this.rootView = rootView;
    this.gpTitle = gpTitle;
    this.rlDate = rlDate;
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
  public static LayoutFormInvalidPoolHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormInvalidPoolHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation here; it must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_form_invalid_pool_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormInvalidPoolHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If tvNewPrice is absent, the block is left with id equal to R.id.tvNewPrice, getResourceName
    // turns that into a name ending in id/tvNewPrice, and tvSeePrice, tvSignalTime and tvStockName
    // are never looked up.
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

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than as a missing-ID error.
      return new LayoutFormInvalidPoolHeaderBinding((ConstraintLayout) rootView, gpTitle, rlDate,
          tvDate, tvNewPrice, tvSeePrice, tvSignalTime, tvStockName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
