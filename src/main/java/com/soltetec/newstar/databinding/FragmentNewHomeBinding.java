/*
 * Gives typed access to the views of the fragment_new_home layout: a RelativeLayout root holding a
 * zoomable header image, a bar container, a title-bar spacer, an intercepting content list, a
 * refresh layout and a placeholder view. The inflate overloads inflate the layout detached and
 * pass the root to bind. bind checks each id in order and stops at the first absent one with a
 * NullPointerException naming it. When bind succeeds, every field of the returned binding is
 * non-null.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.home.view.InterceptRecyclerView;
import com.soltetec.newstar.support.widget.ZoomImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentNewHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ZoomImageView ivHeaderBg;

  @NonNull
  public final LinearLayout llHomeBarContainer;

  /**
   * Declared only as View, so any view type carrying this id passes bind.
   */
  @NonNull
  public final View rlTitleBarSpace;

  @NonNull
  public final InterceptRecyclerView rvOutContentList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View vViewPagerHolder;

  /**
   * When called from bind, rootLayout receives the same object as rootView.
   */
  public FragmentNewHomeBinding(@NonNull RelativeLayout rootView, @NonNull ZoomImageView ivHeaderBg,
      @NonNull LinearLayout llHomeBarContainer, @NonNull RelativeLayout rootLayout,
      @NonNull View rlTitleBarSpace, @NonNull InterceptRecyclerView rvOutContentList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull View vViewPagerHolder) {
    this.rootView = rootView;
    this.ivHeaderBg = ivHeaderBg;
    this.llHomeBarContainer = llHomeBarContainer;
    this.rlTitleBarSpace = rlTitleBarSpace;
    this.rvOutContentList = rvOutContentList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.vViewPagerHolder = vViewPagerHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind always receives the layout root. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.ivHeaderBg;
      ZoomImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.llHomeBarContainer;
      LinearLayout llHomeBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHomeBarContainer == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so it needs no lookup and can never be the missing
      // view. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rlTitleBarSpace;
      View rlTitleBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarSpace == null) {
        break missingId;
      }

      id = R.id.rvOutContentList;
      InterceptRecyclerView rvOutContentList = ViewBindings.findChildViewById(rootView, id);
      if (rvOutContentList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vViewPagerHolder;
      View vViewPagerHolder = ViewBindings.findChildViewById(rootView, id);
      if (vViewPagerHolder == null) {
        break missingId;
      }

      return new FragmentNewHomeBinding(rootLayout, ivHeaderBg, llHomeBarContainer,
          rootLayout, rlTitleBarSpace, rvOutContentList, smartRefreshLayout, vViewPagerHolder);
    }
    // id still holds the last assigned value. For example, a missing rvOutContentList leaves id at
    // R.id.rvOutContentList, and the two lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
