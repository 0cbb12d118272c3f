/*
 * Binds the fragment_special_new layout: a LinearLayout root holding a progress view, a
 * SmartRefreshLayout with a two-level header, and a FixedRecycleView list. inflate creates the
 * tree and passes it to bind. bind resolves the four children in order, throws naming the first
 * one absent, and otherwise builds the binding. Each field is final and non-null once bind
 * returns.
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

public final class FragmentSpecialNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final FixedRecycleView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TwoLevelHeaderCompat twoLevelHeader;

  public FragmentSpecialNewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressContent progressContent, @NonNull FixedRecycleView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TwoLevelHeaderCompat twoLevelHeader) {
    this.rootView = rootView;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.twoLevelHeader = twoLevelHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is always the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_special_new, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves progress_content, recycler_view, refresh_layout and twoLevelHeader in that order; the
   * first one missing decides the error message.
   */
  @NonNull
  public static FragmentSpecialNewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.progress_content;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      // The view under this id must be a FixedRecycleView; a view of another class under this id
      // throws ClassCastException at this assignment.
      id = R.id.recycler_view;
      FixedRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Here refresh_layout is a child of the root rather than the root itself, so it is looked up
      // and checked like the others.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.twoLevelHeader;
      TwoLevelHeaderCompat twoLevelHeader = ViewBindings.findChildViewById(rootView, id);
      if (twoLevelHeader == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; this cast runs only after all four children are found.
      return new FragmentSpecialNewBinding((LinearLayout) rootView, progressContent, recyclerView,
          refreshLayout, twoLevelHeader);
    }
    // For instance, a missing twoLevelHeader leaves id at R.id.twoLevelHeader, and getResourceName
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
