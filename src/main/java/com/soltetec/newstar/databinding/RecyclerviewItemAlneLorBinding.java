/*
 * Binds the recyclerview_item_kong_kim layout to a holder with a LinearLayout root, an image view
 * named icon and a text view named name. inflate builds the tree and passes the root to bind,
 * which finds icon, then name, and returns the holder only when both are present. When a lookup
 * fails, bind throws a NullPointerException naming the id it was searching for.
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

import butterknife.R;

public final class RecyclerviewItemAlneLorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView name;

  public RecyclerviewItemAlneLorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemAlneLorBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root layout params from the XML are not
    // applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemAlneLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is named through com.nortevio.silver.R, since the imported R is
    // butterknife.R.
    View root = inflater.inflate(com.nortevio.silver.R.layout.recyclerview_item_kong_kim, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemAlneLorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // icon resolves through butterknife.R while name below resolves through com.nortevio.silver.R;
      // both are matched by integer value only.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new RecyclerviewItemAlneLorBinding((LinearLayout) rootView, icon, name);
    }
    // For example, if icon is found but name is not, id still holds the name id here, so the
    // message names name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
