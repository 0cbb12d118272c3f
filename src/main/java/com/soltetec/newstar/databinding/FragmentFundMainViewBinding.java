/*
 * Binds the fragment_fund_main_view layout, whose ConstraintLayout root holds a refresh layout, a
 * search bar, avatar and back images and several custom fund section views. bind looks up fourteen
 * children by id in a fixed order and casts each to its declared type. It builds the binding only
 * when every lookup succeeds; the first missing id ends binding with a NullPointerException naming
 * it. The inflate overloads inflate the layout detached and hand the root to bind, and the
 * constructor sets each final field once.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.fund.banner.DorvaDexView;
import com.soltetec.newstar.module.fund.box.FundBoxView;
import com.soltetec.newstar.module.fund.explosion.FundExplosionView;
import com.soltetec.newstar.module.fund.header.FundAssetsView;
import com.soltetec.newstar.module.fund.novice.FundNoviceView;
import com.soltetec.newstar.module.fund.recommend.FundRecommendView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentFundMainViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FundAssetsView fundAssetsView;

  /**
   * Bound from the layout id fund_banner_view; the field name does not follow that id.
   */
  @NonNull
  public final DorvaDexView dorvaDexView;

  @NonNull
  public final FundBoxView fundBoxView;

  @NonNull
  public final AppCompatTextView fundComplianceView;

  @NonNull
  public final FundExplosionView fundExplosionView;

  /**
   * Found as a child, not the root; the root is the ConstraintLayout.
   */
  @NonNull
  public final SmartRefreshLayout fundMainRefreshLayout;

  @NonNull
  public final FundNoviceView fundNoviceView;

  @NonNull
  public final FundRecommendView fundRecommendView;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View fundStatusBar;

  /**
   * A CircleImageView from the de.hdodenhof library.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat searchBarBox;

  @NonNull
  public final TextView tvSearch;

  /**
   * Assigns each found view to its field; it does no lookups or checks itself.
   */
  public FragmentFundMainViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FundAssetsView fundAssetsView, @NonNull DorvaDexView dorvaDexView,
      @NonNull FundBoxView fundBoxView, @NonNull AppCompatTextView fundComplianceView,
      @NonNull FundExplosionView fundExplosionView,
      @NonNull SmartRefreshLayout fundMainRefreshLayout, @NonNull FundNoviceView fundNoviceView,
      @NonNull FundRecommendView fundRecommendView, @NonNull View fundStatusBar,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivSearchLabel, @NonNull LinearLayoutCompat searchBarBox,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.fundAssetsView = fundAssetsView;
    this.dorvaDexView = dorvaDexView;
    this.fundBoxView = fundBoxView;
    this.fundComplianceView = fundComplianceView;
    this.fundExplosionView = fundExplosionView;
    this.fundMainRefreshLayout = fundMainRefreshLayout;
    this.fundNoviceView = fundNoviceView;
    this.fundRecommendView = fundRecommendView;
    this.fundStatusBar = fundStatusBar;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.searchBarBox = searchBarBox;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because the root is attached with
   * parent.addView after inflating with attachToRoot false.
   */
  @NonNull
  public static FragmentFundMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent without attaching lets the root's layout params be built for
    // that parent.
    View root = inflater.inflate(R.layout.fragment_fund_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundMainViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id holding the view that failed, so the error
    // names it. If fund_box_view and tv_search are both missing, fund_box_view is reported because
    // it is looked up earlier.
    missingId: {
      id = R.id.fund_assets_view;
      FundAssetsView fundAssetsView = (FundAssetsView) ViewBindings.findChildViewById(rootView, id);
      if (fundAssetsView == null) {
        break missingId;
      }

      id = R.id.fund_banner_view;
      // The layout id says banner while the type is DorvaDexView; a view of another type under
      // this id throws ClassCastException.
      DorvaDexView dorvaDexView = (DorvaDexView) ViewBindings.findChildViewById(rootView, id);
      if (dorvaDexView == null) {
        break missingId;
      }

      id = R.id.fund_box_view;
      FundBoxView fundBoxView = (FundBoxView) ViewBindings.findChildViewById(rootView, id);
      if (fundBoxView == null) {
        break missingId;
      }

      id = R.id.fund_compliance_view;
      AppCompatTextView fundComplianceView =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fundComplianceView == null) {
        break missingId;
      }

      id = R.id.fund_explosion_view;
      FundExplosionView fundExplosionView =
          (FundExplosionView) ViewBindings.findChildViewById(rootView, id);
      if (fundExplosionView == null) {
        break missingId;
      }

      id = R.id.fund_main_refresh_layout;
      SmartRefreshLayout fundMainRefreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (fundMainRefreshLayout == null) {
        break missingId;
      }

      id = R.id.fund_novice_view;
      FundNoviceView fundNoviceView = (FundNoviceView) ViewBindings.findChildViewById(rootView, id);
      if (fundNoviceView == null) {
        break missingId;
      }

      id = R.id.fund_recommend_view;
      FundRecommendView fundRecommendView =
          (FundRecommendView) ViewBindings.findChildViewById(rootView, id);
      if (fundRecommendView == null) {
        break missingId;
      }

      id = R.id.fund_status_bar;
      // No cast is needed, since the field type is View.
      View fundStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fundStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search_label;
      ImageView ivSearchLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearchLabel == null) {
        break missingId;
      }

      id = R.id.search_bar_box;
      LinearLayoutCompat searchBarBox =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (searchBarBox == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new FragmentFundMainViewBinding((ConstraintLayout) rootView, fundAssetsView,
          dorvaDexView, fundBoxView, fundComplianceView, fundExplosionView, fundMainRefreshLayout,
          fundNoviceView, fundRecommendView, fundStatusBar, ivAvatar, ivBack, ivSearchLabel,
          searchBarBox, tvSearch);
    }
    // Converts the failing id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
