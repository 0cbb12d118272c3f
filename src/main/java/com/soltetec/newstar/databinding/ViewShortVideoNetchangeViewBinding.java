/*
 * Binds the view_short_video_netchange_view layout, a ConstraintLayout whose only required child
 * is the TextView msg. The inflate overloads inflate the layout and hand its root to bind, which
 * finds msg, casts the root and builds the binding; getRoot returns that ConstraintLayout.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;

public final class ViewShortVideoNetchangeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView msg;

  @NonNull
  public static ViewShortVideoNetchangeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // msg's id is taken from com.hyphenate.im.R, while the layout comes from
      // com.nortevio.silver.R. The lookup finds the view only if both modules give msg the same
      // value.
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // Reached only when msg was found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewShortVideoNetchangeViewBinding((ConstraintLayout) rootView, msg);
    }
    // With a single lookup, id can only be the msg id at this point, so the message always names
    // msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewShortVideoNetchangeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled after inflation with addView rather than by the inflater, so parent
   * must be non-null whenever it is true.
   */
  @NonNull
  public static ViewShortVideoNetchangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.nortevio.silver.R.layout.view_short_video_netchange_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ViewShortVideoNetchangeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView msg) {
    this.rootView = rootView;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
