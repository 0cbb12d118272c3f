/*
 * Binds the fund_selector_content_layout tree: it inflates or accepts a root view, looks up seven
 * children by id in a fixed order, and exposes the root and five of those children as fields.
 * Every lookup must succeed; the first id that finds no view stops bind, and a
 * NullPointerException carries that id's resource name. Because inflate always ends in bind, a
 * binding returned from inflate means every required child was present in the inflated layout.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.widget.StatusBarView;

public final class FundSelectorContentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * ConstraintLayout found under the root by R.id.conditionLayout; bind fails if the view with
   * that id is missing.
   */
  @NonNull
  public final ConstraintLayout conditionLayout;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView modifyBtn;

  @NonNull
  public final ImageView moreImage;

  /**
   * Typed as MediumBoldTextView, so the view with id selectDesc must be that class (or a subclass)
   * for the generic lookup's result to be stored here.
   */
  @NonNull
  public final MediumBoldTextView selectDesc;

  public FundSelectorContentLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout conditionLayout, @NonNull LinearLayoutCompat contentLayout,
      @NonNull TextView modifyBtn, @NonNull ImageView moreImage,
      @NonNull MediumBoldTextView selectDesc, @NonNull StatusBarView statusBarView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.conditionLayout = conditionLayout;
    this.contentLayout = contentLayout;
    this.modifyBtn = modifyBtn;
    this.moreImage = moreImage;
    this.selectDesc = selectDesc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static FundSelectorContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundSelectorContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be generated for the root; attachToRoot
    // stays false, and attaching happens below.
    View root = inflater.inflate(R.layout.fund_selector_content_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundSelectorContentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Lookups run top to bottom and stop at the first null, so later ids are never checked; once
    // one missing view is restored, the next missing one can surface.
    missingId: {
      id = R.id.conditionLayout;
      ConstraintLayout conditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.modifyBtn;
      TextView modifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyBtn == null) {
        break missingId;
      }

      id = R.id.moreImage;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.selectDesc;
      MediumBoldTextView selectDesc = ViewBindings.findChildViewById(rootView, id);
      if (selectDesc == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so the layout's top element must be that type.
      return new FundSelectorContentLayoutBinding((LinearLayoutCompat) rootView, conditionLayout,
          contentLayout, modifyBtn, moreImage, selectDesc, statusBarView, titleBar);
    }
    // Only reached by a break. Example: if the first four lookups succeed and selectDesc is
    // absent, id equals R.id.selectDesc and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
