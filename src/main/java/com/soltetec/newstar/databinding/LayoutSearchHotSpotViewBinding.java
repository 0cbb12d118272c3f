/*
 * Binds the search hot spot view, a ConstraintLayout root with a RecyclerView list and an
 * AppCompatImageView title. bind requires both children, checks the list first, and only then
 * builds a binding that exposes the root and the list.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class LayoutSearchHotSpotViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView hotSpotList;

  public LayoutSearchHotSpotViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView hotSpotList, @NonNull AppCompatImageView hotSpotTitle) {
    this.rootView = rootView;
    this.hotSpotList = hotSpotList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHotSpotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHotSpotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the view is attached afterwards when
    // requested. That step needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_search_hot_spot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHotSpotViewBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    // If the list is found but the title is not, id holds R.id.hot_spot_title at the break, and
    // the exception reports that resource name.
    missingId: {
      id = R.id.hot_spot_list;
      RecyclerView hotSpotList = ViewBindings.findChildViewById(rootView, id);
      if (hotSpotList == null) {
        break missingId;
      }

      id = R.id.hot_spot_title;
      AppCompatImageView hotSpotTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotSpotTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new LayoutSearchHotSpotViewBinding((ConstraintLayout) rootView, hotSpotList,
          hotSpotTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
