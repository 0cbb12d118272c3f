/*
 * Binds the home page header: a RelativeLayout root holding two SwipeLoopViewPager banners, two
 * DrawableIndicator views, a HomeHotLiveView, skeleton layouts and several container views.
 * inflate creates it unattached, adds it to the parent only on request, then calls bind, which
 * resolves every child id in a fixed order. skeletonItem1 and skeletonItem2 are included layouts
 * that each get their own ViewHomeHotLiveSkeletonBinding during the lookup. The first absent id
 * ends the block and is reported in a NullPointerException; the root is cast to RelativeLayout
 * only after all lookups succeed.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.indicator.DrawableIndicator;
import com.soltetec.newstar.module.home.main.widget.AlneLorAreaView;
import com.soltetec.newstar.module.home.widget.HomeHotLiveView;
import com.soltetec.newstar.support.widget.SwipeLoopViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the home header. bind requires all sixteen child ids but keeps thirteen as fields.
 * rvLiveSkeleton and both skeleton items must still exist, or binding throws.
 */
public final class LayoutNewHomeHeaderViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeLoopViewPager appBanner;

  @NonNull
  public final ConstraintLayout appBannerLayout;

  @NonNull
  public final DrawableIndicator appIndicator;

  @NonNull
  public final ConstraintLayout ctlHeaderCard;

  /**
   * drawableIndicator and appIndicator share the type DrawableIndicator but are separate children
   * found under different ids.
   */
  @NonNull
  public final DrawableIndicator drawableIndicator;

  @NonNull
  public final FrameLayout examineContainer;

  /**
   * flDynamicPanel is typed as LinearLayoutCompat, so code treating it as another layout type will
   * fail to compile or cast.
   */
  @NonNull
  public final LinearLayoutCompat flDynamicPanel;

  @NonNull
  public final HomeHotLiveView hotLiveView;

  /**
   * llSkeletonLayout and vSkeletonLabel are the only skeleton views kept as fields; the two
   * skeleton items are reachable only through the root.
   */
  @NonNull
  public final LinearLayoutCompat llSkeletonLayout;

  @NonNull
  public final FrameLayout recommendIcons;

  @NonNull
  public final SwipeLoopViewPager topSlideBanner;

  @NonNull
  public final AlneLorAreaView tvTempGridBanner;

  /**
   * vSkeletonLabel is held only as a plain View, so callers must cast it to use any more specific
   * API.
   */
  @NonNull
  public final View vSkeletonLabel;

  /**
   * Parameters follow bind's lookup order with the root first; the call at the end of bind passes
   * them by position, so reordering parameters requires reordering that call too.
   */
  public LayoutNewHomeHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeLoopViewPager appBanner, @NonNull ConstraintLayout appBannerLayout,
      @NonNull DrawableIndicator appIndicator, @NonNull ConstraintLayout ctlHeaderCard,
      @NonNull DrawableIndicator drawableIndicator, @NonNull FrameLayout examineContainer,
      @NonNull LinearLayoutCompat flDynamicPanel, @NonNull HomeHotLiveView hotLiveView,
      @NonNull LinearLayoutCompat llSkeletonLayout, @NonNull FrameLayout recommendIcons,
      @NonNull LinearLayoutCompat rvLiveSkeleton,
      @NonNull ViewHomeHotLiveSkeletonBinding skeletonItem1,
      @NonNull ViewHomeHotLiveSkeletonBinding skeletonItem2,
      @NonNull SwipeLoopViewPager topSlideBanner, @NonNull AlneLorAreaView tvTempGridBanner,
      @NonNull View vSkeletonLabel) {
    this.rootView = rootView;
    this.appBanner = appBanner;
    this.appBannerLayout = appBannerLayout;
    this.appIndicator = appIndicator;
    this.ctlHeaderCard = ctlHeaderCard;
    this.drawableIndicator = drawableIndicator;
    this.examineContainer = examineContainer;
    this.flDynamicPanel = flDynamicPanel;
    this.hotLiveView = hotLiveView;
    this.llSkeletonLayout = llSkeletonLayout;
    this.recommendIcons = recommendIcons;
    this.topSlideBanner = topSlideBanner;
    this.tvTempGridBanner = tvTempGridBanner;
    this.vSkeletonLabel = vSkeletonLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewHomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewHomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the RelativeLayout itself is returned and can be cast in
    // bind.
    View root = inflater.inflate(R.layout.layout_new_home_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewHomeHeaderViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // Ids are checked in alphabetical order of their names, so when several are absent the
    // exception names the alphabetically first, for example appIndicator before topSlideBanner.
    missingId: {
      id = R.id.appBanner;
      SwipeLoopViewPager appBanner = ViewBindings.findChildViewById(rootView, id);
      if (appBanner == null) {
        break missingId;
      }

      id = R.id.appBannerLayout;
      ConstraintLayout appBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBannerLayout == null) {
        break missingId;
      }

      id = R.id.appIndicator;
      DrawableIndicator appIndicator = ViewBindings.findChildViewById(rootView, id);
      if (appIndicator == null) {
        break missingId;
      }

      id = R.id.ctlHeaderCard;
      ConstraintLayout ctlHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (ctlHeaderCard == null) {
        break missingId;
      }

      id = R.id.drawableIndicator;
      DrawableIndicator drawableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (drawableIndicator == null) {
        break missingId;
      }

      id = R.id.examineContainer;
      FrameLayout examineContainer = ViewBindings.findChildViewById(rootView, id);
      if (examineContainer == null) {
        break missingId;
      }

      id = R.id.flDynamicPanel;
      LinearLayoutCompat flDynamicPanel = ViewBindings.findChildViewById(rootView, id);
      if (flDynamicPanel == null) {
        break missingId;
      }

      id = R.id.hotLiveView;
      HomeHotLiveView hotLiveView = ViewBindings.findChildViewById(rootView, id);
      if (hotLiveView == null) {
        break missingId;
      }

      id = R.id.llSkeletonLayout;
      LinearLayoutCompat llSkeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSkeletonLayout == null) {
        break missingId;
      }

      id = R.id.recommendIcons;
      FrameLayout recommendIcons = ViewBindings.findChildViewById(rootView, id);
      if (recommendIcons == null) {
        break missingId;
      }

      id = R.id.rvLiveSkeleton;
      LinearLayoutCompat rvLiveSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveSkeleton == null) {
        break missingId;
      }

      id = R.id.skeletonItem1;
      // skeletonItem1 is found as a plain View and then handed to
      // ViewHomeHotLiveSkeletonBinding.bind, so the included layout is bound by that class rather
      // than here.
      View skeletonItem1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonItem1 == null) {
        break missingId;
      }
      // This nested bind runs before skeletonItem2 and the later ids are looked up; an exception
      // from it ends this method before any missing id report.
      ViewHomeHotLiveSkeletonBinding binding_skeletonItem1 = ViewHomeHotLiveSkeletonBinding.bind(skeletonItem1);

      id = R.id.skeletonItem2;
      View skeletonItem2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonItem2 == null) {
        break missingId;
      }
      // The second skeleton gets its own binding instance from the same class, built from a
      // different view.
      ViewHomeHotLiveSkeletonBinding binding_skeletonItem2 = ViewHomeHotLiveSkeletonBinding.bind(skeletonItem2);

      id = R.id.topSlideBanner;
      SwipeLoopViewPager topSlideBanner = ViewBindings.findChildViewById(rootView, id);
      if (topSlideBanner == null) {
        break missingId;
      }

      id = R.id.tvTempGridBanner;
      AlneLorAreaView tvTempGridBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvTempGridBanner == null) {
        break missingId;
      }

      id = R.id.vSkeletonLabel;
      View vSkeletonLabel = ViewBindings.findChildViewById(rootView, id);
      if (vSkeletonLabel == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of the wrong type throws ClassCastException
      // only when all sixteen ids resolve.
      return new LayoutNewHomeHeaderViewBinding((RelativeLayout) rootView, appBanner, appBannerLayout,
          appIndicator, ctlHeaderCard, drawableIndicator, examineContainer, flDynamicPanel,
          hotLiveView, llSkeletonLayout, recommendIcons, rvLiveSkeleton, binding_skeletonItem1,
          binding_skeletonItem2, topSlideBanner, tvTempGridBanner, vSkeletonLabel);
    }
    // If only vSkeletonLabel is missing, id was last assigned R.id.vSkeletonLabel and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
