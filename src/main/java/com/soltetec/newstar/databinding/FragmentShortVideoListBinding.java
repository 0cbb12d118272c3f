/*
 * Binds the fragment_short_video_list layout, whose root is a SmartRefreshLayout holding a
 * two-level header, a progress view and a RecyclerView. inflate creates the tree and passes it to
 * bind. bind finds the three children by id, throws naming the first one absent, and otherwise
 * builds the binding. rootView and refreshLayout end up as the same object.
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
import com.soltetec.newstar.support.widget.TwoLevelHeaderCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentShortVideoListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TwoLevelHeaderCompat twoLevelHeader;

  /**
   * Callers are expected to pass the root twice, as rootView and as refreshLayout, as bind does.
   */
  public FragmentShortVideoListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ProgressContent progressContent, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TwoLevelHeaderCompat twoLevelHeader) {
    this.rootView = rootView;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.twoLevelHeader = twoLevelHeader;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params fitted to parent without
    // attaching it yet.
    View root = inflater.inflate(com.nortevio.silver.R.layout.fragment_short_video_list, parent,
        false);
    // parent must be non-null here, and because inflation above never attaches, this is the only
    // place the root is added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves children in the order progressContent, recyclerView, twoLevelHeader, stopping at the
   * first absent one.
   */
  @NonNull
  public static FragmentShortVideoListBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      // progressContent and recyclerView resolve through the imported R class, while
      // twoLevelHeader resolves through com.nortevio.silver.R.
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

      // No lookup is needed because the root is the refresh layout. A root of another type makes
      // this cast throw ClassCastException after progressContent and recyclerView have been found.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = com.nortevio.silver.R.id.twoLevelHeader;
      TwoLevelHeaderCompat twoLevelHeader = ViewBindings.findChildViewById(rootView, id);
      if (twoLevelHeader == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root goes in as both rootView and
      // refreshLayout.
      return new FragmentShortVideoListBinding((SmartRefreshLayout) rootView, progressContent,
          recyclerView, refreshLayout, twoLevelHeader);
    }
    // id holds whichever of progressContent, recyclerView or twoLevelHeader failed, so the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
