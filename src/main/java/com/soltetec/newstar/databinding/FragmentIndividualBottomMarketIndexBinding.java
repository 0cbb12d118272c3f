/*
 * Inflates fragment_individual_bottom_market_index and binds its children under the
 * ConstraintLayout root: a close ImageView, two plain Views, a point LinearLayout, two
 * RelativeLayouts, a SlidingTabLayout and a ViewPager. inflate only builds the tree and optionally
 * attaches it. bind then runs eight lookups in order, and the first missing view ends the search
 * in a NullPointerException that names its id. When every view is found, the constructor copies
 * them into public fields next to root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.im.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentIndividualBottomMarketIndexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as plain View, so the layout may use any view class under market_index_view_hide, since
   * no cast is applied.
   */
  @NonNull
  public final View marketIndexViewHide;

  @NonNull
  public final LinearLayout pointContainer;

  /**
   * Looked up under the id rl and stored as relativeLayout.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Comes from com.flyco.tablayout. bind casts to it, so the layout must declare this class for
   * the id.
   */
  @NonNull
  public final SlidingTabLayout tabLayoutMarketIndex;

  /**
   * Also a plain View looked up without a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager viewPagerMarketIndex;

  /**
   * The parameter order mirrors bind's lookups, including rlTop between relativeLayout and
   * tabLayoutMarketIndex.
   */
  public FragmentIndividualBottomMarketIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull View marketIndexViewHide,
      @NonNull LinearLayout pointContainer, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout rlTop, @NonNull SlidingTabLayout tabLayoutMarketIndex,
      @NonNull View vLine, @NonNull ViewPager viewPagerMarketIndex) {
    this.root = rootView;
    this.ivClose = ivClose;
    this.marketIndexViewHide = marketIndexViewHide;
    this.pointContainer = pointContainer;
    this.relativeLayout = relativeLayout;
    this.tabLayoutMarketIndex = tabLayoutMarketIndex;
    this.vLine = vLine;
    this.viewPagerMarketIndex = viewPagerMarketIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIndividualBottomMarketIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container's layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndividualBottomMarketIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.nortevio.silver.R, as do all ids except iv_close, which uses the
    // imported R class.
    View root = inflater.inflate(com.nortevio.silver.R.layout.fragment_individual_bottom_market_index,
        parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndividualBottomMarketIndexBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Checked first, so a missing close icon is reported even if later views are also absent.
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.market_index_view_hide;
      View marketIndexViewHide = ViewBindings.findChildViewById(rootView, id);
      if (marketIndexViewHide == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.point_container;
      LinearLayout pointContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pointContainer == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.rl;
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // rl_top is required as well, and a missing rl_top stops bind before the tab layout is
      // checked.
      id = com.nortevio.silver.R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tab_layout_market_index;
      SlidingTabLayout tabLayoutMarketIndex = (SlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMarketIndex == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The last lookup. Reaching the constructor means all eight ids resolved.
      id = com.nortevio.silver.R.id.view_pager_market_index;
      ViewPager viewPagerMarketIndex = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMarketIndex == null) {
        break missingId;
      }

      return new FragmentIndividualBottomMarketIndexBinding((ConstraintLayout) rootView, ivClose,
          marketIndexViewHide, pointContainer, relativeLayout, rlTop, tabLayoutMarketIndex, vLine,
          viewPagerMarketIndex);
    }
    // For example, if only view_pager_market_index is missing, id holds that resource, and the
    // message ends with a name of the form package:id/view_pager_market_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
