/*
 * Binds the va_hxg_layout_error tree, exposing its ConstraintLayout root and three text views:
 * tvHint1, tvHint2 and tvNoData. The inflate overloads build the tree and delegate to bind. bind
 * resolves four children, the three text views and the vBgError image, in a fixed order and throws
 * at the first one missing. The constructor stores the root and the three text views.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class VaHxgLayoutErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * tvHint1, tvHint2 and tvNoData are separate AppCompatTextView children, each resolved by its
   * own ID in bind.
   */
  @NonNull
  public final AppCompatTextView tvHint1;

  @NonNull
  public final AppCompatTextView tvHint2;

  @NonNull
  public final AppCompatTextView tvNoData;

  public VaHxgLayoutErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvHint1,
      @NonNull AppCompatTextView tvHint2, @NonNull AppCompatTextView tvNoData,
      @NonNull AppCompatImageView vBgError) {
    this.rootView = rootView;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaHxgLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaHxgLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only informs layout params, and attachment
    // happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.va_hxg_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaHxgLayoutErrorBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies the first child that
    // could not be found.
    int id;
    missingId: {
      // Order of checks is tvHint1, tvHint2, tvNoData, vBgError; for example, with only tvNoData
      // and vBgError missing, the message names tvNoData.
      id = R.id.tvHint1;
      AppCompatTextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      AppCompatTextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The image is required like the text views; its absence makes bind throw.
      id = R.id.vBgError;
      AppCompatImageView vBgError = ViewBindings.findChildViewById(rootView, id);
      if (vBgError == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new VaHxgLayoutErrorBinding((ConstraintLayout) rootView, tvHint1, tvHint2,
          tvNoData, vBgError);
    }
    // Turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
