/*
 * Binds the search history view, a ConstraintLayout root that must hold a RecyclerView and a
 * CommonTitleView. Both inflate overloads delegate to bind, which finds the list and then the
 * title. It either returns a binding with both set or throws, naming the missing id.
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

public final class LayoutSearchHistoryViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final CommonTitleView historyTitleView;

  public LayoutSearchHistoryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView historyList, @NonNull CommonTitleView historyTitleView) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.historyTitleView = historyTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the root itself. With attach true it would return the
    // parent, and bind would then look for children in the wrong view.
    View root = inflater.inflate(R.layout.layout_search_history_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHistoryViewBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    // Lookup order matters only for error reporting: if both views are absent, the message names
    // history_list because its break comes first.
    missingId: {
      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_title_view;
      CommonTitleView historyTitleView = ViewBindings.findChildViewById(rootView, id);
      if (historyTitleView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutSearchHistoryViewBinding((ConstraintLayout) rootView, historyList,
          historyTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
