/*
 * Binds the signed-out fund layout and keeps only its root and login text view as fields. Both
 * inflate methods load layout_trade_fund_unlogin_view and pass it to bind. bind requires the
 * iv_view_item and tv_login_new children, in that order, and throws a NullPointerException naming
 * whichever is found missing first.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutTradeFundUnloginViewBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Bound from the child with id tv_login_new, the second and last lookup.
   */
  public final MediumBoldTextView tvLoginNew;

  /**
   * Assigns without checks; bind calls it only after both lookups have succeeded.
   */
  public LayoutTradeFundUnloginViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivViewItem, @NonNull MediumBoldTextView tvLoginNew) {
    this.rootView = rootView;
    this.tvLoginNew = tvLoginNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradeFundUnloginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTradeFundUnloginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root, which is what bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_trade_fund_unlogin_view, parent, false);
    // This branch needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTradeFundUnloginViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If iv_view_item is absent, the break leaves id set to it and tv_login_new is never looked
    // up.
    missingId: {
      id = R.id.iv_view_item;
      AppCompatImageView ivViewItem = ViewBindings.findChildViewById(rootView, id);
      if (ivViewItem == null) {
        break missingId;
      }

      id = R.id.tv_login_new;
      MediumBoldTextView tvLoginNew = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNew == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new LayoutTradeFundUnloginViewBinding((ConstraintLayout) rootView, ivViewItem,
          tvLoginNew);
    }
    // The message carries the full resource name of the missing id, for example
    // pkg:id/tv_login_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
