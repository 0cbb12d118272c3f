/*
 * Holds typed references to a layout with a back image and a content RecyclerView under a
 * LinearLayoutCompat root. inflate creates the layout and passes its root to bind, which can also
 * bind a root made elsewhere. bind searches beneath the root for ivBack and then rvContentList,
 * returning the binding only when both are found and otherwise throwing a NullPointerException
 * that names the missing ID.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityColumnCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvContentList;

  /**
   * Assigns the views unchanged; bind passes ones found under rootView, so all three refer to the
   * same tree.
   */
  public ActivityColumnCardBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvContentList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvContentList = rvContentList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColumnCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColumnCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params from parent; the add
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_column_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColumnCardBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // id always holds the ID under search when a break happens, so with ivBack present and
    // rvContentList missing, the message names rvContentList.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvContentList;
      RecyclerView rvContentList = ViewBindings.findChildViewById(rootView, id);
      if (rvContentList == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ActivityColumnCardBinding((LinearLayoutCompat) rootView, ivBack, rvContentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
