/*
 * Binds the live_room_main_gift_package layout. inflate() creates the view tree and passes its
 * root to bind(), which resolves nine required children by id, in order, and throws with the name
 * of the first missing id. Only the FrameLayout root, the count and name text views and the two
 * plain View children vLine and vNavigation are exposed as fields. The remaining children are only
 * checked for presence.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.liveroom.R;
import com.soltetec.newstar.liveroom.support.widget.GiftPackageIndicatorView;
import com.soltetec.newstar.liveroom.support.widget.GiftSendView;

public final class LiveRoomMainGiftPackageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vNavigation;

  /**
   * Argument order follows the lookups in bind(). The send view, close icon, indicator, progress
   * content and pager are received but not stored in fields.
   */
  public LiveRoomMainGiftPackageBinding(@NonNull FrameLayout rootView,
      @NonNull GiftSendView btnSendGift, @NonNull AppCompatImageView ivGiftClose,
      @NonNull GiftPackageIndicatorView llPointGroup, @NonNull ProgressContent pcGiftPackage,
      @NonNull TextView tvCount, @NonNull MediumBoldTextView tvName, @NonNull View vLine,
      @NonNull View vNavigation, @NonNull ViewPager vpGift) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.vLine = vLine;
    this.vNavigation = vNavigation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomMainGiftPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomMainGiftPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to obtain its layout params; attaching happens separately. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.live_room_main_gift_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomMainGiftPackageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit. A break leaves id set to the view
    // that was not found, and that id is turned into a resource name below.
    missingId: {
      // The send view is looked up under gsv_send while its local is btnSendGift, and the content
      // view under pc_content_gift_package while its local is pcGiftPackage.
      id = R.id.gsv_send;
      GiftSendView btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_close;
      AppCompatImageView ivGiftClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftClose == null) {
        break missingId;
      }

      id = R.id.ll_point_group;
      GiftPackageIndicatorView llPointGroup = ViewBindings.findChildViewById(rootView, id);
      if (llPointGroup == null) {
        break missingId;
      }

      id = R.id.pc_content_gift_package;
      ProgressContent pcGiftPackage = ViewBindings.findChildViewById(rootView, id);
      if (pcGiftPackage == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_navigation;
      View vNavigation = ViewBindings.findChildViewById(rootView, id);
      if (vNavigation == null) {
        break missingId;
      }

      id = R.id.vp_gift;
      ViewPager vpGift = ViewBindings.findChildViewById(rootView, id);
      if (vpGift == null) {
        break missingId;
      }

      // The view passed to bind() must be a FrameLayout for this cast to succeed.
      return new LiveRoomMainGiftPackageBinding((FrameLayout) rootView, btnSendGift, ivGiftClose,
          llPointGroup, pcGiftPackage, tvCount, tvName, vLine, vNavigation, vpGift);
    }
    // getResourceName yields the package:type/entry form of the missing id. For example, the name
    // ends in id/vp_gift when only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
