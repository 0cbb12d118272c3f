/*
 * Binds a quote list fragment layout whose root is a ProgressContent that holds a FrameLayout
 * container, an OpticalStockListHeadWrap header, a RecyclerView and a SmartRefreshLayout. inflate
 * produces the root and hands it to bind. bind checks the children in a fixed order, takes the
 * root itself as progressContent through a cast, and throws a NullPointerException with the name
 * of the first child id it cannot find. On a built binding every field is set, and rootView and
 * progressContent are the same object.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.optional.view.OpticalStockListHeadWrap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutQuoteListSlideFragmentBinding implements ViewBinding {
  @NonNull
  public final ProgressContent rootView;

  @NonNull
  public final FrameLayout flTopWelmeVanContainer;

  @NonNull
  public final OpticalStockListHeadWrap headView;

  /**
   * Same object as rootView, so the root can be reached under either name.
   */
  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public LayoutQuoteListSlideFragmentBinding(@NonNull ProgressContent rootView,
      @NonNull FrameLayout flTopWelmeVanContainer, @NonNull OpticalStockListHeadWrap headView,
      @NonNull ProgressContent progressContent, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.flTopWelmeVanContainer = flTopWelmeVanContainer;
    this.headView = headView;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ProgressContent getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuoteListSlideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuoteListSlideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_quote_list_slide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuoteListSlideFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // flTopWelmeVanContainer is filled from the id fl_top_hot_stock_container, so if that id is
      // renamed in the layout, this lookup must change with it.
      id = R.id.fl_top_hot_stock_container;
      FrameLayout flTopWelmeVanContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopWelmeVanContainer == null) {
        break missingId;
      }

      id = R.id.head_view;
      OpticalStockListHeadWrap headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById searches below rootView
      // and would not return it. The cast leaves id unchanged, so a later failure still reports
      // the right child.
      ProgressContent progressContent = (ProgressContent) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A root that is not a ProgressContent fails at the earlier cast with ClassCastException,
      // before recycler_view and refresh_layout are even checked.
      return new LayoutQuoteListSlideFragmentBinding((ProgressContent) rootView, flTopWelmeVanContainer,
          headView, progressContent, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
