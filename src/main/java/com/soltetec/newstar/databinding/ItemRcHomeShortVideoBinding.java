/*
 * Wraps item_rc_home_short_video, whose root is a ShadowLayout. inflate creates the view tree and
 * hands it to bind. bind looks up nine child ids in order and builds the binding only when all
 * exist, otherwise it throws with the name of the first missing id. The binding exposes the root,
 * the content container, avatar, cover icon, live marker, like view, name and title; shadowLayout
 * and rootView are the same object.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.soltetec.newstar.base.support.lottile.NewLottieAnimationView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;
import com.soltetec.newstar.module.headline.shortvideo.widget.like.LikeStatusShortVideoListView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRcHomeShortVideoBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final ImageView ivLiving;

  @NonNull
  public final LikeStatusShortVideoListView llLike;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Parameters follow bind's lookup order, so the cast root sits in the shadowLayout position
   * between lvLiving and tvName as well as first.
   */
  public ItemRcHomeShortVideoBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull CircleImageView ivAvatar,
      @NonNull RoundedImageView ivIcon, @NonNull ImageView ivLiving,
      @NonNull ConstraintLayout llAvatar, @NonNull LikeStatusShortVideoListView llLike,
      @NonNull NewLottieAnimationView lvLiving, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvName, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.ivLiving = ivLiving;
    this.llLike = llLike;
    this.shadowLayout = shadowLayout;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRcHomeShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is inflated detached and then
   * added with addView; parent is still given to the inflater so the root gets layout params
   * suited to it.
   */
  @NonNull
  public static ItemRcHomeShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rc_home_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRcHomeShortVideoBinding bind(@NonNull View rootView) {
    int id;
    // A missing child view breaks out to the error below.
    missingId: {
      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLiving;
      ImageView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      // If the child with this id is not a ConstraintLayout, the generic lookup throws
      // ClassCastException here rather than taking the missing-id path.
      id = R.id.llAvatar;
      ConstraintLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.llLike;
      LikeStatusShortVideoListView llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.lvLiving;
      NewLottieAnimationView lvLiving = ViewBindings.findChildViewById(rootView, id);
      if (lvLiving == null) {
        break missingId;
      }

      // The root is cast rather than looked up since findChildViewById searches only descendants;
      // placed after lvLiving, a root of the wrong type is detected only once the first seven
      // children are found.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The title id comes from com.hyphenate.im.R, not the app's R, so this constant is what the
      // layout's title child must carry.
      id = com.hyphenate.im.R.id.tvTitle;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRcHomeShortVideoBinding(shadowLayout, clParent, ivAvatar, ivIcon,
          ivLiving, llAvatar, llLike, lvLiving, shadowLayout, tvName, tvTitle);
    }
    // Reached only by a break, with id naming the child that was absent; getResourceName expands
    // it to package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
