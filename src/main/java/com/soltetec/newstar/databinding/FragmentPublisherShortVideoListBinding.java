/*
 * Wraps a layout whose root is a SmartRefreshLayout holding a ProgressContent and a RecyclerView.
 * inflate() builds the view tree and passes its root to bind(), which requires both children and
 * reuses the root as refreshLayout, so getRoot() and refreshLayout return one object. A missing
 * child ends in a NullPointerException that names its id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPublisherShortVideoListBinding implements ViewBinding {
  /**
   * Same instance as refreshLayout; both come from the single root passed to bind().
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentPublisherShortVideoListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ProgressContent progressContent, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout params are not resolved
   * against a container.
   */
  @NonNull
  public static FragmentPublisherShortVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added with parent.addView only after inflation, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentPublisherShortVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.nortevio.silver.R, while the ids in bind() come from the imported
    // com.hyphenate.im.R. Those ids must match the ones set in this layout.
    View root = inflater.inflate(com.nortevio.silver.R.layout.fragment_publisher_short_video_list,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both lookups use ids from com.hyphenate.im.R. The root must be a SmartRefreshLayout, or the
   * casts throw ClassCastException once both children are found.
   */
  @NonNull
  public static FragmentPublisherShortVideoListBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the missing view's id.
    int id;
    missingId: {
      id = R.id.progressContent;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only beneath the root.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentPublisherShortVideoListBinding((SmartRefreshLayout) rootView,
          progressContent, recyclerView, refreshLayout);
    }
    // If progressContent is found but recyclerView is not, id holds R.id.recyclerView here, and
    // the root's resources resolve it to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
