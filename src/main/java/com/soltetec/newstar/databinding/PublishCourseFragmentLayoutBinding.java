/*
 * Binds the publish_course_fragment_layout layout and exposes its RelativeLayout root, a progress
 * container, a recycler view and a refresh layout. The inflate overloads create the tree and hand
 * it to bind. bind finds the three children in order and throws a NullPointerException naming the
 * first missing id. On return, every field is non-null.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PublishCourseFragmentLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ProgressContent progressContent;

  public final FixedRecycleView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public PublishCourseFragmentLayoutBinding(RelativeLayout rootView,
      ProgressContent progressContent, FixedRecycleView recyclerView,
      SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PublishCourseFragmentLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PublishCourseFragmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent alone triggers addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.publish_course_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PublishCourseFragmentLayoutBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookups run progress_content, recycler_view, refresh_layout. For example, if
      // recycler_view and refresh_layout are both absent, the message names recycler_view.
      id = R.id.progress_content;
      ProgressContent progressContent = (ProgressContent) ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The view under recycler_view must be a FixedRecycleView; a plain RecyclerView there throws
      // ClassCastException.
      FixedRecycleView recyclerView = (FixedRecycleView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Each lookup searches all of the root's descendants, so nesting between these three views
      // does not affect whether they are found.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException only after
      // all three lookups succeed.
      return new PublishCourseFragmentLayoutBinding((RelativeLayout) rootView, progressContent,
          recyclerView, refreshLayout);
    }
    // The message ends with the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
