/*
 * Binds the signed-in fund summary layout, which holds asset and revenue text views, their labels,
 * an eye icon, a looping view pager and its page indicator. Both inflate methods load
 * layout_trade_fund_login_view and hand the root to bind. bind resolves seventeen child ids one
 * after another and builds the binding only when every one of them is found. The first id that
 * cannot be found stops the sequence, and bind throws a NullPointerException that names it. The
 * resulting fields are plain references into the inflated view tree, with no state beyond that.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.CirclePageIndicatorCustom;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;
import com.soltetec.newstar.support.widget.SwipeLoopViewPager;

public final class LayoutTradeFundLoginViewBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Bound from the child with id assets_eye_open.
   */
  public final AppCompatImageView assetsEyeOpenImage;

  /**
   * Bound from the child with id ll_total_assets.
   */
  public final LinearLayout totalAssetsLayout;

  public final CirclePageIndicatorCustom pageIndicator;

  /**
   * Bound from tv_compliance, whose id is read from the com.hyphenate.im R class and not from this
   * module's R.
   */
  public final DinMediumCompatTextView complianceText;

  public final TextView tvHold;

  public final TextView tvIncomeDetail;

  public final DinMediumCompatTextView tvLastRevenue;

  public final AppCompatTextView tvLastRevenueLabel;

  public final DinMediumCompatTextView tvTotalAssets;

  public final AppCompatTextView tvTotalAssetsLabel;

  /**
   * Bound from tv_total_revenue; the constructor receives it as tvTotalRevenue.
   */
  public final DinMediumCompatTextView totalRevenueText;

  public final AppCompatTextView tvTotalRevenueLabel;

  public final TextView tvTradeRecord;

  /**
   * The view_pager child, which is the last of the seventeen lookups in bind.
   */
  public final SwipeLoopViewPager viewPager;

  /**
   * Takes the root followed by all seventeen children in bind's lookup order. Where a field name
   * differs from its parameter, the field holds that parameter; for example, llTotalAssets is
   * stored as totalAssetsLayout.
   */
  public LayoutTradeFundLoginViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView assetsEyeOpen, @NonNull LinearLayout llTotalAssets,
      @NonNull CirclePageIndicatorCustom pageIndicator,
      @NonNull ConstraintLayout parentViewPager, @NonNull ShadowLayout slBannerContainer,
      @NonNull ShadowLayout slTopView, @NonNull DinMediumCompatTextView tvCompliance,
      @NonNull TextView tvHold, @NonNull TextView tvIncomeDetail,
      @NonNull DinMediumCompatTextView tvLastRevenue, @NonNull AppCompatTextView tvLastRevenueLabel,
      @NonNull DinMediumCompatTextView tvTotalAssets,
      @NonNull AppCompatTextView tvTotalAssetsLabel,
      @NonNull DinMediumCompatTextView tvTotalRevenue,
      @NonNull AppCompatTextView tvTotalRevenueLabel, @NonNull TextView tvTradeRecord,
      @NonNull SwipeLoopViewPager viewPager) {
    this.rootView = rootView;
    this.assetsEyeOpenImage = assetsEyeOpen;
    this.totalAssetsLayout = llTotalAssets;
    this.pageIndicator = pageIndicator;
    this.complianceText = tvCompliance;
    this.tvHold = tvHold;
    this.tvIncomeDetail = tvIncomeDetail;
    this.tvLastRevenue = tvLastRevenue;
    this.tvLastRevenueLabel = tvLastRevenueLabel;
    this.tvTotalAssets = tvTotalAssets;
    this.tvTotalAssetsLabel = tvTotalAssetsLabel;
    this.totalRevenueText = tvTotalRevenue;
    this.tvTotalRevenueLabel = tvTotalRevenueLabel;
    this.tvTradeRecord = tvTradeRecord;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradeFundLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTradeFundLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attach is
    // false here so that the returned view is the layout root.
    View root = inflater.inflate(R.layout.layout_trade_fund_login_view, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTradeFundLoginViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress. When a view is missing, breaking out
    // leaves that id for the error message below, and later ids are never tried.
    missingId: {
      id = R.id.assets_eye_open;
      AppCompatImageView assetsEyeOpen = ViewBindings.findChildViewById(rootView, id);
      if (assetsEyeOpen == null) {
        break missingId;
      }

      id = R.id.ll_total_assets;
      LinearLayout llTotalAssets = ViewBindings.findChildViewById(rootView, id);
      if (llTotalAssets == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CirclePageIndicatorCustom pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // parent_view_pager, sl_banner_container and sl_top_view are checked like every other id, so
      // a layout without them fails to bind.
      id = R.id.parent_view_pager;
      ConstraintLayout parentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (parentViewPager == null) {
        break missingId;
      }

      id = R.id.sl_banner_container;
      ShadowLayout slBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (slBannerContainer == null) {
        break missingId;
      }

      id = R.id.sl_top_view;
      ShadowLayout slTopView = ViewBindings.findChildViewById(rootView, id);
      if (slTopView == null) {
        break missingId;
      }

      // The id is resolved through com.hyphenate.im.R, so the lookup matches whichever view
      // carries that id value in the merged resources.
      id = com.hyphenate.im.R.id.tv_compliance;
      DinMediumCompatTextView tvCompliance = ViewBindings.findChildViewById(rootView, id);
      if (tvCompliance == null) {
        break missingId;
      }

      id = R.id.tv_hold;
      TextView tvHold = ViewBindings.findChildViewById(rootView, id);
      if (tvHold == null) {
        break missingId;
      }

      id = R.id.tv_income_detail;
      TextView tvIncomeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeDetail == null) {
        break missingId;
      }

      id = R.id.tv_last_revenue;
      DinMediumCompatTextView tvLastRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRevenue == null) {
        break missingId;
      }

      id = R.id.tv_last_revenue_label;
      AppCompatTextView tvLastRevenueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRevenueLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_assets;
      DinMediumCompatTextView tvTotalAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssets == null) {
        break missingId;
      }

      id = R.id.tv_total_assets_label;
      AppCompatTextView tvTotalAssetsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssetsLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_revenue;
      DinMediumCompatTextView tvTotalRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRevenue == null) {
        break missingId;
      }

      id = R.id.tv_total_revenue_label;
      AppCompatTextView tvTotalRevenueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRevenueLabel == null) {
        break missingId;
      }

      id = R.id.tv_trade_record;
      TextView tvTradeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeRecord == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SwipeLoopViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of layout_trade_fund_login_view is not a
      // ConstraintLayout.
      return new LayoutTradeFundLoginViewBinding((ConstraintLayout) rootView, assetsEyeOpen,
          llTotalAssets, pageIndicator, parentViewPager, slBannerContainer, slTopView,
          tvCompliance, tvHold, tvIncomeDetail, tvLastRevenue, tvLastRevenueLabel, tvTotalAssets,
          tvTotalAssetsLabel, tvTotalRevenue, tvTotalRevenueLabel, tvTradeRecord, viewPager);
    }
    // For example, if tv_hold is absent while the six ids before it exist, the message ends with
    // that view's full resource name, such as pkg:id/tv_hold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
