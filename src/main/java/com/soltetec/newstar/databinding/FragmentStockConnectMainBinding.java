/*
 * Binds the fragment_stock_connect_main layout. Its root is a SmartRefreshLayout that holds a
 * title view, a search bar, a tab layout and a view pager. bind checks six child ids in order and
 * also treats the root as the refresh layout. It then builds the binding, or throws naming the
 * first id not found. inflate creates the views detached and routes them through bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.soltetec.newstar.module.select.NoScrollWrapViewPager;
import com.soltetec.newstar.support.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentStockConnectMainBinding implements ViewBinding {
  /**
   * Refers to the same SmartRefreshLayout object as refreshLayout, since bind passes the root for
   * both.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout searchBarBox;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final NoScrollWrapViewPager viewPager;

  public FragmentStockConnectMainBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout llMainLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout searchBarBox,
      @NonNull CommonTitleView titleView, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvSearch, @NonNull NoScrollWrapViewPager viewPager) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.searchBarBox = searchBarBox;
    this.titleView = titleView;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockConnectMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockConnectMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock_connect_main, parent, false);
    // attachToParent is honoured only through addView, so a null parent with true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockConnectMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      // ll_main_layout is checked first, so bind fails on a layout without it even though the
      // binding keeps no field for it.
      id = R.id.ll_main_layout;
      LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      // Cast from the root rather than found by id. The root must be a SmartRefreshLayout or this
      // throws ClassCastException, and no id is set for this step.
      SmartRefreshLayout refreshLayout = ((SmartRefreshLayout) rootView);

      id = R.id.search_bar_box;
      RelativeLayout searchBarBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBox == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The tab strip is found under id tl_sh_sz and exposed as tabLayout, so a layout change must
      // keep that id.
      id = R.id.tl_sh_sz;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Likewise, the pager lives under id vp_sh_sz and is exposed as viewPager.
      id = R.id.vp_sh_sz;
      NoScrollWrapViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as refreshLayout; the second argument
      // is accepted but not stored in any field.
      return new FragmentStockConnectMainBinding((SmartRefreshLayout) rootView, llMainLayout,
          refreshLayout, searchBarBox, titleView, tabLayout, tvSearch, viewPager);
    }
    // id names whichever of the six lookups failed first, in the order listed above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
