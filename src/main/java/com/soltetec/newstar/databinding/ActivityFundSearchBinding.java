/*
 * Binds the activity_fund_search layout, a LinearLayout root holding a search title bar, a
 * touch-tracking container and a FrameLayout. inflate creates the tree and passes its root to
 * bind. bind resolves the three ids in order, throws on the first one not found, and builds the
 * instance only when all three are present.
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

/**
 * The imported R here is com.hyphenate.im.R and is used for fl_container. The layout and the other
 * two ids are qualified with com.nortevio.silver.R.
 */
public final class ActivityFundSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchTitleBar searchTitleBar;

  @NonNull
  public final TouchLocationLinearLayout touchContainer;

  public ActivityFundSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull SearchTitleBar searchTitleBar,
      @NonNull TouchLocationLinearLayout touchContainer) {
    this.rootView = rootView;
    this.searchTitleBar = searchTitleBar;
    this.touchContainer = touchContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, since attachment is left to addView. root is
    // therefore the inflated LinearLayout, not parent, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(com.nortevio.silver.R.layout.activity_fund_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundSearchBinding bind(@NonNull View rootView) {
    // Leaving the labelled block means the view with the current id was not found.
    int id;
    missingId: {
      // fl_container is looked up first, so if it and search_title_bar are both absent the
      // exception names fl_container.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.search_title_bar;
      SearchTitleBar searchTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleBar == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.touch_container;
      TouchLocationLinearLayout touchContainer = ViewBindings.findChildViewById(rootView, id);
      if (touchContainer == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and happens after all three lookups succeed, so a wrong
      // root type throws ClassCastException rather than the missing-view error.
      return new ActivityFundSearchBinding((LinearLayout) rootView, flContainer, searchTitleBar,
          touchContainer);
    }
    // For example, a missing touch_container yields a message ending in its full name,
    // pkg:id/touch_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
