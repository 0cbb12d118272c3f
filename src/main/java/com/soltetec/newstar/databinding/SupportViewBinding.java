/*
 * Binds the support_view layout, exposing its LinearLayout root together with the iv_collect image
 * and tv_collect text children. The inflate overloads create the tree and pass its root to bind,
 * and bind resolves both children in order. If either child is missing, bind throws a
 * NullPointerException that names the child it could not find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class SupportViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatTextView tvCollect;

  public SupportViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCollect,
      @NonNull AppCompatTextView tvCollect) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.tvCollect = tvCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller decides where and when to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the explicit addView below does it, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.support_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path always reports the ID that was being searched when
    // the lookup failed.
    int id;
    missingId: {
      // Lookups run in order, iv_collect then tv_collect; the first missing one decides the
      // message, so if both are absent the exception names iv_collect.
      id = R.id.iv_collect;
      AppCompatImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SupportViewBinding((LinearLayout) rootView, ivCollect, tvCollect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
