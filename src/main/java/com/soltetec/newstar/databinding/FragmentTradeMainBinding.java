/*
 * Binds the fragment_trade_main layout to typed fields so callers can reach its child views
 * without their own lookups. A caller either uses one of the inflate overloads, which inflate the
 * layout and pass the root to bind, or calls bind on a root it already holds. bind finds each
 * required child by id in a fixed order. It then either builds the object or throws, naming the
 * first id it could not find. The finished object keeps final references into that one view tree,
 * and getRoot returns the tree as a whole.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingScaleTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTradeMainBinding implements ViewBinding {
  /**
   * Root of the tree, the same FrameLayout that bind also passes as the constructor's second
   * argument.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llTopHeader;

  @NonNull
  public final SlidingScaleTabLayout tlTrade;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final ViewPager vpTrade;

  public FragmentTradeMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivTopBg, @NonNull LinearLayout llTopHeader,
      @NonNull SlidingScaleTabLayout tlTrade, @NonNull View viewStatusBar,
      @NonNull ViewPager vpTrade) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.llTopHeader = llTopHeader;
    this.tlTrade = tlTrade;
    this.viewStatusBar = viewStatusBar;
    this.vpTrade = vpTrade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and any
    // attaching is done by the addView below, so attachToParent may be true only when parent is
    // non-null.
    View root = inflater.inflate(R.layout.fragment_trade_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeMainBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every child is present.
      FrameLayout frameLayout = (FrameLayout) rootView;
      id = R.id.iv_avatar;
      // findChildViewById searches the root's descendants, not the root itself, so the root's own
      // id never satisfies a lookup.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_top_header;
      LinearLayout llTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTopHeader == null) {
        break missingId;
      }

      id = R.id.tl_trade;
      SlidingScaleTabLayout tlTrade = ViewBindings.findChildViewById(rootView, id);
      if (tlTrade == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.vp_trade;
      ViewPager vpTrade = ViewBindings.findChildViewById(rootView, id);
      if (vpTrade == null) {
        break missingId;
      }

      return new FragmentTradeMainBinding(frameLayout, frameLayout, ivAvatar, ivBack, ivTopBg,
          llTopHeader, tlTrade, viewStatusBar, vpTrade);
    }
    // id still holds the id that failed, and getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
