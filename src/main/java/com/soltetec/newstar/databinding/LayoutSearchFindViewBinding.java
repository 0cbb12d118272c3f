/*
 * Binds the search find view, a ConstraintLayout root holding a RecyclerView and a
 * CommonTitleView. bind requires both by id, list then title, and throws a NullPointerException
 * naming the first one absent. The binding exposes the root and the list.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class LayoutSearchFindViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView hotSearchList;

  public LayoutSearchFindViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView hotSearchList, @NonNull CommonTitleView hotSearchTitle) {
    this.rootView = rootView;
    this.hotSearchList = hotSearchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchFindViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchFindViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attach is false here. The manual
    // addView afterwards keeps the returned binding tied to the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_search_find_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchFindViewBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    // id is set before each lookup so that, on break, the message below names whichever view was
    // not found. With the list present and the title missing, it reports hot_search_title.
    missingId: {
      id = R.id.hot_search_list;
      RecyclerView hotSearchList = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchList == null) {
        break missingId;
      }

      id = R.id.hot_search_title;
      CommonTitleView hotSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTitle == null) {
        break missingId;
      }

      return new LayoutSearchFindViewBinding((ConstraintLayout) rootView, hotSearchList,
          hotSearchTitle);
    }
    // The resource name gives a readable id in the message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
