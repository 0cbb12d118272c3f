/*
 * Creates and binds item_dt_busi_detail_tab, a LinearLayout root with a tab-name TextView and an
 * indicator view. inflate builds the view and hands it to bind. bind takes the root by casting,
 * then finds tvTabName and vIndicator by ID and throws a NullPointerException naming the first one
 * missing.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class ItemDtBusiDetailTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final View vIndicator;

  /**
   * bind passes the same LinearLayout as both rootView and root.
   */
  public ItemDtBusiDetailTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView tvTabName, @NonNull View vIndicator) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDtBusiDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDtBusiDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_dt_busi_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDtBusiDetailTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException before any child lookup.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvTabName;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.vIndicator;
      // Declared as a plain View, so any view class with this ID passes the lookup.
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      return new ItemDtBusiDetailTabBinding((LinearLayout) rootView, root, tvTabName, vIndicator);
    }
    // Reached only after a break. For example, with tvTabName present and vIndicator absent, the
    // message names vIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
