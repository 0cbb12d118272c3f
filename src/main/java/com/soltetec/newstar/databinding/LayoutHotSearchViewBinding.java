/*
 * Binds a section layout with a title image and a RecyclerView under a ConstraintLayout root.
 * inflate creates it detached, attaches it on request and binds it. bind requires both children
 * and keeps the list.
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

public final class LayoutHotSearchViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView hotSearchList;

  /**
   * hotSearchTitle is passed in, but only the root and the list are kept as fields.
   */
  public LayoutHotSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView hotSearchList, @NonNull AppCompatImageView hotSearchTitle) {
    this.rootView = rootView;
    this.hotSearchList = hotSearchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated ConstraintLayout itself, which bind
    // then casts. Attaching is left to addView when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hot_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotSearchViewBinding bind(@NonNull View rootView) {
    int id;
    // Both ids must resolve. A missing hot_search_list stops at the first check and a missing
    // hot_search_title at the second, each leaving its own id for the message.
    missingId: {
      id = R.id.hot_search_list;
      RecyclerView hotSearchList = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchList == null) {
        break missingId;
      }

      id = R.id.hot_search_title;
      AppCompatImageView hotSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTitle == null) {
        break missingId;
      }

      return new LayoutHotSearchViewBinding((ConstraintLayout) rootView, hotSearchList,
          hotSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
