/*
 * Binds the history search view, a ConstraintLayout root holding a FlowLayout and a clear-history
 * ImageView. inflate builds it from R.layout.history_search_view and passes the root to bind. bind
 * looks up both children by id, in that order, and throws a NullPointerException naming the first
 * one missing.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.fund.search.FlowLayout;

/** A view binding container which holds references to a set of view elements. */
public final class HistorySearchViewBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final FlowLayout flowLayout;

  @NonNull public final ImageView tvClearSearchHistory;

  public HistorySearchViewBinding(
      @NonNull ConstraintLayout root,
      @NonNull FlowLayout flowLayout,
      @NonNull ImageView clearSearchHistory) {
    this.root = root;
    this.flowLayout = flowLayout;
    this.tvClearSearchHistory = clearSearchHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistorySearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorySearchViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is this layout's root; parent only supplies
    // LayoutParams and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.history_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorySearchViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks here with id left at that lookup so the throw names it; if flowLayout
    // is missing, tv_clear_search_history is never checked.
    missingId: {
      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // The field is named tvClearSearchHistory but is found by the id tv_clear_search_history.
      id = R.id.tv_clear_search_history;
      ImageView clearSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchHistory == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than earlier.
      return new HistorySearchViewBinding(
          (ConstraintLayout) rootView, flowLayout, clearSearchHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
