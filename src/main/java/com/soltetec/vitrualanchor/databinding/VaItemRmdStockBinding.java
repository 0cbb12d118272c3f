/*
 * Binds the va_item_rmd_stock layout, a FrameLayout root holding the views ivOptionalTag and
 * tvStockName, and exposes tvStockName as a field. Inflation always goes through bind, which looks
 * up each required child in order and throws on the first one it cannot find.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;

public final class VaItemRmdStockBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvStockName;

  public VaItemRmdStockBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivOptionalTag,
      @NonNull AppCompatTextView tvStockName) {
    this.rootView = rootView;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaItemRmdStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaItemRmdStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va_item_rmd_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaItemRmdStockBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the missing
    // child. ivOptionalTag is checked first, so if both views are absent the message names
    // ivOptionalTag.
    int id;
    missingId: {
      id = R.id.ivOptionalTag;
      ImageView ivOptionalTag = rootView.findViewById(id);
      if (ivOptionalTag == null) {
        break missingId;
      }

      id = R.id.tvStockName;
      AppCompatTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-FrameLayout root surfaces as a
      // ClassCastException, not as the missing-ID message.
      return new VaItemRmdStockBinding((FrameLayout) rootView, ivOptionalTag, tvStockName);
    }
    // getResourceName turns the int ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
