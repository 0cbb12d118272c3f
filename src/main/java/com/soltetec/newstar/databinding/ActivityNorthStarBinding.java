/*
 * Wraps the inflated activity_north_star layout and holds typed references to its app bar, title
 * bar, stock list header, map overview, progress content, stock RecyclerView and the nested
 * no-permission binding. Callers either use inflate, which inflates the layout and passes its root
 * to bind, or call bind directly on a view that is already inflated. bind checks that every
 * required child id is present before it builds the object, so a binding that is returned has
 * every field set. The object only holds references and does no work after construction.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.select.northwardcapital.northstar.widget.NorthStarListHeadView;
import com.soltetec.newstar.module.select.northwardcapital.northstar.widget.NorthStarMapOverview;

public final class ActivityNorthStarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding built from the llNoPermission child, so the views inside that block are
   * reached through this object rather than by their own id lookups here.
   */
  @NonNull
  public final ViewNorthStarNoPermissionBinding noPermissionBinding;

  @NonNull
  public final NorthStarListHeadView stockListHeadView;

  @NonNull
  public final NorthStarMapOverview mapOverview;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final RecyclerView stockRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Takes every view that bind checked, in bind's lookup order; coordinatorLayout and northStarMap
   * are accepted without being stored as fields.
   */
  public ActivityNorthStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ViewNorthStarNoPermissionBinding noPermissionBinding,
      @NonNull NorthStarListHeadView stockListHeadView, @NonNull FrameLayout northStarMap,
      @NonNull NorthStarMapOverview mapOverview, @NonNull ProgressContent progressContent,
      @NonNull RecyclerView stockRecyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.noPermissionBinding = noPermissionBinding;
    this.stockListHeadView = stockListHeadView;
    this.mapOverview = mapOverview;
    this.progressContent = progressContent;
    this.stockRecyclerView = stockRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is never attached.
   */
  @NonNull
  public static ActivityNorthStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNorthStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, and the returned view is the layout's own root; with true it would
    // return parent, and bind would then look in the wrong view.
    View root = inflater.inflate(R.layout.activity_north_star, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument inflate never
      // takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNorthStarBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.llNoPermission;
      View llNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (llNoPermission == null) {
        break missingId;
      }
      // The child view found here is passed to the nested binding type instead of being stored
      // directly.
      ViewNorthStarNoPermissionBinding noPermissionBinding = ViewNorthStarNoPermissionBinding.bind(llNoPermission);

      id = R.id.llStockListHead;
      NorthStarListHeadView stockListHeadView = ViewBindings.findChildViewById(rootView, id);
      if (stockListHeadView == null) {
        break missingId;
      }

      id = R.id.northStarMap;
      FrameLayout northStarMap = ViewBindings.findChildViewById(rootView, id);
      if (northStarMap == null) {
        break missingId;
      }

      id = R.id.northStarMapOverview;
      NorthStarMapOverview mapOverview = ViewBindings.findChildViewById(rootView, id);
      if (mapOverview == null) {
        break missingId;
      }

      id = R.id.pc;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.rvStock;
      RecyclerView stockRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stockRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityNorthStarBinding((ConstraintLayout) rootView, appBarLayout,
          coordinatorLayout, noPermissionBinding, stockListHeadView, northStarMap, mapOverview,
          progressContent, stockRecyclerView, titleBar);
    }
    // id still holds the last id assigned, which is the one whose lookup failed; for example, if
    // only rvStock is absent, the message names rvStock's resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that handles missing views has to
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
