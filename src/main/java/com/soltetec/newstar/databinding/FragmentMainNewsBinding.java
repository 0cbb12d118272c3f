/*
 * Binds fragment_main_news, a LinearLayout root. bind checks five children in order: progress
 * content, recycler view, refresh layout, status bar and two-level header. It throws an exception
 * naming the first one absent. Only the root and the status bar view become fields, so callers
 * reach the other views through the tree under getRoot().
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.soltetec.newstar.support.widget.TwoLevelHeaderCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMainNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View statusBar;

  /**
   * bind is the usual caller; it passes the cast root along with every child it found, and only
   * rootView and statusBar are kept.
   */
  public FragmentMainNewsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressContent progressContent, @NonNull FixedRecycleView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View statusBar,
      @NonNull TwoLevelHeaderCompat twoLevelHeader) {
    this.rootView = rootView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_main_news, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the failing id for the throw
    // below.
    missingId: {
      id = R.id.progress_content;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic lookup casts to FixedRecycleView at this assignment; a view of another type
      // under recycler_view throws ClassCastException rather than the missing-id exception.
      FixedRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.twoLevelHeader;
      TwoLevelHeaderCompat twoLevelHeader = ViewBindings.findChildViewById(rootView, id);
      if (twoLevelHeader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast only after all five children have been
      // found.
      return new FragmentMainNewsBinding((LinearLayout) rootView, progressContent, recyclerView,
          refreshLayout, statusBar, twoLevelHeader);
    }
    // The id is turned into a package:id/entry name, for example ending in id/status_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
