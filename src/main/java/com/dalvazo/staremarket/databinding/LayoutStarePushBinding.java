/*
 * Turns the push notification bar layout into an object holding the bar, its close icon and its
 * open text. bind finds the close icon and then the open text by id, throwing NullPointerException
 * that names the first id missing. LayoutStareActivityBinding calls this bind on its stare_push
 * child.
 */
package com.dalvazo.staremarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.nortevio.silver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binds layout/layout_stare_push.xml by id. */
public final class LayoutStarePushBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout starePushNotification;

  @NonNull
  public final ImageView starePushClose;

  @NonNull
  public final TextView starePushOpen;

  private LayoutStarePushBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout starePushNotification, @NonNull ImageView starePushClose, @NonNull TextView starePushOpen) {
    this.rootView = rootView;
    this.starePushNotification = starePushNotification;
    this.starePushClose = starePushClose;
    this.starePushOpen = starePushOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the caller's flag below, so inflate returns the layout's root and bind
    // can look up children beneath it.
    View root = inflater.inflate(R.layout.layout_stare_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarePushBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // The bar is the layout root itself, so starePushNotification and rootView hold the same
      // view and the bar is never reported missing. A root that is not a LinearLayout fails here
      // with ClassCastException.
      LinearLayout starePushNotification = (LinearLayout) rootView;

      id = R.id.stare_push_close;
      ImageView starePushClose = ViewBindings.findChildViewById(rootView, id);
      if (starePushClose == null) {
        break missingId;
      }

      id = R.id.stare_push_open;
      TextView starePushOpen = ViewBindings.findChildViewById(rootView, id);
      if (starePushOpen == null) {
        break missingId;
      }

      return new LayoutStarePushBinding((LinearLayout) rootView, starePushNotification, starePushClose, starePushOpen);
    }
    // Reached only by a break, with id set to the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
