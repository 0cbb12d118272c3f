/*
 * Wraps the inflated tinder stock activity layout and exposes its root ConstraintLayout and five
 * child views as final fields. Both inflate methods load the layout and then call bind; callers
 * that already have the view can call bind directly. bind looks up seven child ids in a fixed
 * order and calls the constructor only once every lookup has succeeded. If any id is absent, it
 * throws a NullPointerException naming that id, so a binding built by bind has every field
 * non-null.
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

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.base.widget.StatusBarView;
import com.soltetec.newstar.module.select.fund.condition.selection.TinderStackLayout;

public final class LayoutTinderStockActivityBinding implements ViewBinding {

  /**
   * The root of the layout; bind casts the view it is given to ConstraintLayout, so the layout's
   * top element must be one.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout guideLayout;

  public final ProgressContent progressLayout;

  public final TinderStackLayout tinderStackLayout;

  /**
   * Filled from the child with id tinder_stock_title_bar, which the constructor receives as
   * tinderStockTitleBar.
   */
  public final TitleBar titleBar;

  public final MediumBoldTextView tvAgree;

  public LayoutTinderStockActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideLayout, @NonNull ImageView ivGuide,
      @NonNull ProgressContent progressLayout, @NonNull StatusBarView statusBar,
      @NonNull TinderStackLayout tinderStackLayout, @NonNull TitleBar tinderStockTitleBar,
      @NonNull MediumBoldTextView tvAgree) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
    this.progressLayout = progressLayout;
    this.tinderStackLayout = tinderStackLayout;
    this.titleBar = tinderStockTitleBar;
    this.tvAgree = tvAgree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTinderStockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTinderStockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout root itself and
    // not the parent. The parent is still passed so the root's layout_ attributes become
    // LayoutParams suited to it.
    View root = inflater.inflate(R.layout.layout_tinder_stock_activity, parent, false);
    // Attaching needs a real parent: if attachToParent is true and parent is null, addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTinderStockActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still holding the id that was just tried, so the throw
    // below names the first missing view in this order. The success path returns from inside the
    // block and never reaches the throw.
    missingId: {
      id = R.id.guideLayout;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id.
      ConstraintLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ProgressContent progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tinderStackLayout;
      TinderStackLayout tinderStackLayout = ViewBindings.findChildViewById(rootView, id);
      if (tinderStackLayout == null) {
        break missingId;
      }

      id = R.id.tinder_stock_title_bar;
      TitleBar tinderStockTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tinderStockTitleBar == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      MediumBoldTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutTinderStockActivityBinding((ConstraintLayout) rootView, guideLayout, ivGuide,
          progressLayout, statusBar, tinderStackLayout, tinderStockTitleBar, tvAgree);
    }
    // getResourceName returns the full package:type/entry name, so a missing tvAgree ends the
    // message with something like pkg:id/tvAgree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
