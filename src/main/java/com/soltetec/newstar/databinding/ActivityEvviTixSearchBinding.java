/*
 * Binds a search screen layout, exposing a SearchTitleBar and a TouchLocationLinearLayout under a
 * LinearLayout root. inflate builds the layout and hands its root to bind, which can also bind a
 * root built elsewhere. bind checks three IDs in order, fl_container, title_bar and tllContent,
 * and throws a NullPointerException naming the first one not found. Nothing is returned until all
 * three lookups succeed.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.im.R;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;
import com.soltetec.newstar.module.search.SearchTitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEvviTixSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchTitleBar searchTitleBar;

  @NonNull
  public final TouchLocationLinearLayout touchLocationLinearLayout;

  /**
   * Stores the root, search title bar and touch layout as given; bind passes views found under
   * rootView.
   */
  public ActivityEvviTixSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull SearchTitleBar searchTitleBar,
      @NonNull TouchLocationLinearLayout touchLocationLinearLayout) {
    this.rootView = rootView;
    this.searchTitleBar = searchTitleBar;
    this.touchLocationLinearLayout = touchLocationLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvviTixSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvviTixSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attachToParent true with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(com.nortevio.silver.R.layout.activity_dragon_tiger_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvviTixSearchBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Each step records its ID in id before searching, so the error always names the first missing
    // one in the order fl_container, title_bar, tllContent.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The generic result is checked against SearchTitleBar on assignment, so any other view
      // class under title_bar throws ClassCastException here, not a NullPointerException.
      id = com.nortevio.silver.R.id.title_bar;
      SearchTitleBar searchTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleBar == null) {
        break missingId;
      }

      // Same as above: the view under tllContent must be a TouchLocationLinearLayout, or the
      // assignment throws ClassCastException.
      id = com.nortevio.silver.R.id.tllContent;
      TouchLocationLinearLayout touchLocationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLocationLinearLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityEvviTixSearchBinding((LinearLayout) rootView, flContainer,
          searchTitleBar, touchLocationLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
