/*
 * Turns the stare list layout into an object holding its login include, progress view, list,
 * refresh layout and tips text. inflate inflates the layout unattached, adds the root to the
 * parent when asked, then calls bind. bind checks the children in field order and stops at the
 * first one missing, throwing NullPointerException with that id's resource name. The login include
 * gets its own binding from LayoutStareLoginBinding before the remaining lookups run, so a missing
 * child inside it is reported before any later id.
 */
package com.dalvazo.staremarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.nortevio.silver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;

/** Binds layout/layout_stare_fragment.xml by id. */
public final class LayoutStareFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LayoutStareLoginBinding stareLoginView;

  @NonNull
  public final ProgressContent stareProgress;

  @NonNull
  public final RecyclerView stareRecyclerView;

  @NonNull
  public final SmartRefreshLayout stareRefreshLayout;

  @NonNull
  public final TextView stareTipsView;

  /**
   * Only bind calls this, so no field is ever null.
   */
  private LayoutStareFragmentBinding(@NonNull FrameLayout rootView, @NonNull LayoutStareLoginBinding stareLoginView, @NonNull ProgressContent stareProgress, @NonNull RecyclerView stareRecyclerView, @NonNull SmartRefreshLayout stareRefreshLayout, @NonNull TextView stareTipsView) {
    this.rootView = rootView;
    this.stareLoginView = stareLoginView;
    this.stareProgress = stareProgress;
    this.stareRecyclerView = stareRecyclerView;
    this.stareRefreshLayout = stareRefreshLayout;
    this.stareTipsView = stareTipsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the return value as the layout's root rather than the parent; adding to the
    // parent happens below, by hand, when asked.
    View root = inflater.inflate(R.layout.layout_stare_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStareFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.stare_login_view;
      View stareLoginViewView = ViewBindings.findChildViewById(rootView, id);
      if (stareLoginViewView == null) {
        break missingId;
      }
      // The nested binding needs the include's root view, which was found just above.
      LayoutStareLoginBinding stareLoginView = LayoutStareLoginBinding.bind(stareLoginViewView);

      id = R.id.stare_progress;
      ProgressContent stareProgress = ViewBindings.findChildViewById(rootView, id);
      if (stareProgress == null) {
        break missingId;
      }

      id = R.id.stare_recycler_view;
      RecyclerView stareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stareRecyclerView == null) {
        break missingId;
      }

      id = R.id.stare_refresh_layout;
      SmartRefreshLayout stareRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (stareRefreshLayout == null) {
        break missingId;
      }

      id = R.id.stare_tips_view;
      TextView stareTipsView = ViewBindings.findChildViewById(rootView, id);
      if (stareTipsView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a FrameLayout.
      return new LayoutStareFragmentBinding((FrameLayout) rootView, stareLoginView, stareProgress, stareRecyclerView, stareRefreshLayout, stareTipsView);
    }
    // At this point id is the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
