/*
 * Binds the switch_button_view_layout tree, exposing the LinearLayout root and the tv_start and
 * tv_end text views. The inflate overloads create the tree and delegate to bind. bind treats the
 * root itself as the container layout and then requires both text children. Because the root is
 * reused as the container, rootView and containerLayout always refer to the same LinearLayout.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class SwitchButtonViewLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final MediumBoldTextView tvEnd;

  @NonNull
  public final MediumBoldTextView tvStart;

  public SwitchButtonViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout,
      @NonNull MediumBoldTextView tvEnd, @NonNull MediumBoldTextView tvStart) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchButtonViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchButtonViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the addView below does so when requested, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.switch_button_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchButtonViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-ID check can report.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // tv_end is checked before tv_start; with both missing, the message names tv_end.
      id = R.id.tv_end;
      MediumBoldTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      MediumBoldTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The same LinearLayout is passed as both rootView and containerLayout, so changing padding
      // or children through either field changes the one shared view.
      return new SwitchButtonViewLayoutBinding(containerLayout, containerLayout, tvEnd, tvStart);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
