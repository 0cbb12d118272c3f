/*
 * Binds the activity_fund_resul_list layout to typed fields for a FundResultLabelView, a
 * ProgressContent, a RecyclerView, a SmartRefreshLayout and a TitleBar under a LinearLayoutCompat
 * root. inflate builds the views and calls bind, which looks up the five ids in order. bind breaks
 * out at the first missing id and throws with its resource name; otherwise it casts the root and
 * builds the instance.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.select.fund.result.FundResultLabelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFundResulListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FundResultLabelView labelLayout;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Fields are assigned as given and nothing here checks the views, so a caller that bypasses bind
   * must supply matching non-null views.
   */
  public ActivityFundResulListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FundResultLabelView labelLayout, @NonNull ProgressContent progressContent,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.labelLayout = labelLayout;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundResulListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundResulListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own
    // LinearLayoutCompat and not parent. addView then attaches it only when asked, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fund_resul_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundResulListBinding bind(@NonNull View rootView) {
    // Leaving the labelled block means the view with the current id was not found.
    int id;
    missingId: {
      // If the layout lacks labelLayout, id already holds R.id.labelLayout when the block is left.
      // The thrown message then names labelLayout, and the later ids are never tried.
      id = R.id.labelLayout;
      FundResultLabelView labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      // This id and recyclerView's come from com.hyphenate.im.R, the rest from
      // com.nortevio.silver.R. The lookup compares only the integer, so this constant must equal the
      // id the inflated layout assigns.
      id = com.hyphenate.im.R.id.progressContent;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = com.hyphenate.im.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, and only after all
      // five lookups pass.
      return new ActivityFundResulListBinding((LinearLayoutCompat) rootView, labelLayout,
          progressContent, recyclerView, smartRefreshLayout, titleBar);
    }
    // The message ends with the full resource name, for example pkg:id/smartRefreshLayout when
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
