/*
 * Binds the va_hxg_layout_empty tree, exposing the ConstraintLayout root and the tvNoData text
 * view. The inflate overloads build the tree and call bind. bind requires both the tvNoData and
 * vBgError children to exist, and the binding stores the root and tvNoData. A missing child makes
 * bind throw a NullPointerException that names that child's resource ID.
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

public final class VaHxgLayoutEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNoData;

  public VaHxgLayoutEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvNoData, @NonNull AppCompatImageView vBgError) {
    this.rootView = rootView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaHxgLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaHxgLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the explicit addView below handles attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.va_hxg_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaHxgLayoutEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvNoData is checked before vBgError; if both are missing, the message names tvNoData.
      id = R.id.tvNoData;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // A layout without vBgError fails here even though tvNoData was found.
      id = R.id.vBgError;
      AppCompatImageView vBgError = ViewBindings.findChildViewById(rootView, id);
      if (vBgError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new VaHxgLayoutEmptyBinding((ConstraintLayout) rootView, tvNoData, vBgError);
    }
    // Resolves the numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
