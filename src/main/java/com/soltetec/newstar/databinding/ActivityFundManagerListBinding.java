/*
 * Binds the activity_fund_manager_list layout, whose root is a LinearLayout, to typed fields for
 * its app bar, filter and sort controls, list, title bar, toolbar and divider. inflate builds the
 * view tree and hands the root to bind. bind resolves fifteen ids in a fixed order and stops at
 * the first one that is absent, throwing with that id's resource name. An instance is created
 * through bind only when all fifteen views were found.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.support.widget.CommonTitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFundManagerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final RelativeLayout rlFilterLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFilter;

  @NonNull
  public final View vLine;

  public ActivityFundManagerListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView ivFilter, @NonNull ImageView ivSort,
      @NonNull AppCompatImageView ivTopImage, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llSort, @NonNull ProgressContent progressContent,
      @NonNull RelativeLayout rlFilterLayout, @NonNull RecyclerView rvList,
      @NonNull TitleBar titleBar, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvFilter,
      @NonNull CommonTitleView tvOptional, @NonNull View vLine) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivFilter = ivFilter;
    this.ivSort = ivSort;
    this.ivTopImage = ivTopImage;
    this.llFilter = llFilter;
    this.llSort = llSort;
    this.progressContent = progressContent;
    this.rlFilterLayout = rlFilterLayout;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.tvFilter = tvFilter;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a LinearLayout, since bind casts it. The parent supplies layout
    // parameters only; attachment happens through addView, and attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.activity_fund_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundManagerListBinding bind(@NonNull View rootView) {
    // Leaving the labelled block means the view with the current id was not found.
    int id;
    // id keeps the last id tried, so after a break it names the view that failed. If appbar_layout
    // is found but coordinatorLayout is not, id equals R.id.coordinatorLayout and the message
    // names that entry.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // A missing coordinatorLayout aborts the whole binding just as a missing view for any other
      // id does.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.iv_top_image;
      AppCompatImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      // Lookups run in declaration order, so when several views are missing the error reports only
      // the earliest one, such as progress_content before rv_list.
      id = R.id.progress_content;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.rl_filter_layout;
      RelativeLayout rlFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      AppCompatTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // tv_optional is required too: a null result breaks out like the others and no binding is
      // created.
      id = R.id.tv_optional;
      CommonTitleView tvOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvOptional == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed, so a root of the wrong type
      // throws ClassCastException rather than the missing-view error.
      return new ActivityFundManagerListBinding((LinearLayout) rootView, appBarLayout,
          coordinatorLayout, ivFilter, ivSort, ivTopImage, llFilter, llSort, progressContent,
          rlFilterLayout, rvList, titleBar, toolbar, tvFilter, tvOptional, vLine);
    }
    // getResourceName returns the full package:type/entry form, for example pkg:id/v_line, which
    // concat appends to the message. The local String may share the label's name because Java
    // keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
