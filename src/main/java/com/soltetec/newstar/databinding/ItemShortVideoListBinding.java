/*
 * Binds the item_short_video_list layout, a ShadowLayout root that contains an avatar, an image, a
 * like view, an SVGA avatar and two text views. inflate produces the tree, and bind resolves seven
 * children by id in the order declared. At the first missing child, bind stops with a
 * NullPointerException that names its resource. The ivImage and tvTitle ids come from another
 * module's R class, so the layout must reference those exact resources.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.lihang.ShadowLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.headline.shortvideo.widget.like.LikeStatusShortVideoListView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemShortVideoListBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final LikeStatusShortVideoListView llLike;

  @NonNull
  public final SVGAImageView svgaAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * rlAvatar is accepted but not stored in a field. bind still fails if the layout lacks it.
   */
  public ItemShortVideoListBinding(@NonNull ShadowLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull RoundedImageView ivImage,
      @NonNull LikeStatusShortVideoListView llLike, @NonNull ConstraintLayout rlAvatar,
      @NonNull SVGAImageView svgaAvatar, @NonNull TextView tvName,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.llLike = llLike;
    this.svgaAvatar = svgaAvatar;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then calls addView only on request. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_short_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoListBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the missing child.
    // For example, if llLike is absent, the message names R.id.llLike and the later ids are never
    // checked.
    missingId: {
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // This id comes from another module's R class. The lookup compares integer ids, so the view
      // in the layout must carry this exact resource.
      id = com.hyphenate.im.R.id.ivImage;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llLike;
      LikeStatusShortVideoListView llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      ConstraintLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.svgaAvatar;
      SVGAImageView svgaAvatar = ViewBindings.findChildViewById(rootView, id);
      if (svgaAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.hyphenate.im.R.id.tvTitle;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the layout root is a ShadowLayout.
      return new ItemShortVideoListBinding((ShadowLayout) rootView, ivAvatar, ivImage, llLike,
          rlAvatar, svgaAvatar, tvName, tvTitle);
    }
    // Turns the last id tried into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
