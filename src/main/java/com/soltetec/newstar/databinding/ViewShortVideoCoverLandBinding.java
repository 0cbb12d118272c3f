/*
 * Binds the view_short_video_cover_land layout: inflate creates the tree from the resource, and
 * bind looks up every required child by id in a fixed order. It then builds the binding around the
 * root ConstraintLayout, which also serves as topLayout. The first absent view ends the lookups
 * and raises a NullPointerException carrying its resource name. A successful bind therefore means
 * every id in the list was found.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.tencent.liteav.demo.play.view.CustomSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewShortVideoCoverLandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group holds no children of its own but references other views by id, so a
   * visibility change on it applies to all the views it references.
   */
  @NonNull
  public final Group cpBottom;

  /**
   * A ConstraintLayout found by id below the root, separate from the cast that yields topLayout.
   */
  @NonNull
  public final ConstraintLayout cpTop;

  @NonNull
  public final CircleImageView ivLandAvatar;

  @NonNull
  public final AppCompatImageView ivLandBack;

  @NonNull
  public final ImageView ivLandConcern;

  @NonNull
  public final AppCompatImageView ivLandLike;

  @NonNull
  public final AppCompatImageView ivLandPlayState;

  /**
   * Must be a RelativeLayout in the layout, as must llLandLike and llLandShare, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llLandComment;

  @NonNull
  public final RelativeLayout llLandLike;

  @NonNull
  public final RelativeLayout llLandShare;

  /**
   * The view with id seekbarProgress must be a CustomSeekBar or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomSeekBar seekbarProgress;

  /**
   * Found under svgaAvatar; like every field, it passed a null check before the binding was built.
   */
  @NonNull
  public final SVGAImageView svgaAvatar;

  @NonNull
  public final MediumBoldTextView tvLandComment;

  @NonNull
  public final TextView tvLandCurrent;

  @NonNull
  public final TextView tvLandDuration;

  /**
   * Unlike the other label fields, this one is a DinMediumCompatTextView, so the layout's
   * tvLandLike element must be that class.
   */
  @NonNull
  public final DinMediumCompatTextView tvLandLike;

  @NonNull
  public final TextView tvLandLine;

  @NonNull
  public final MediumBoldTextView tvLandName;

  @NonNull
  public final MediumBoldTextView tvLandShare;

  @NonNull
  public final MediumBoldTextView tvLandSpeed;

  @NonNull
  public final MediumBoldTextView tvLandTitle;

  /**
   * Assigns references only and does no lookups or checks. When it is called directly, the
   * non-null promise rests on the caller, whereas bind meets it by checking each view first.
   */
  public ViewShortVideoCoverLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group cpBottom, @NonNull ConstraintLayout cpTop,
      @NonNull CircleImageView ivLandAvatar, @NonNull AppCompatImageView ivLandBack,
      @NonNull AppCompatImageView ivLandComment, @NonNull ImageView ivLandConcern,
      @NonNull AppCompatImageView ivLandLike, @NonNull AppCompatImageView ivLandPlayState,
      @NonNull AppCompatImageView ivLandshare, @NonNull LinearLayout llAuthor,
      @NonNull RelativeLayout llLandComment, @NonNull RelativeLayout llLandLike,
      @NonNull RelativeLayout llLandShare, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout rlBottom, @NonNull CustomSeekBar seekbarProgress,
      @NonNull Space space, @NonNull SVGAImageView svgaAvatar,
      @NonNull ConstraintLayout topLayout, @NonNull MediumBoldTextView tvLandComment,
      @NonNull TextView tvLandCurrent, @NonNull TextView tvLandDuration,
      @NonNull DinMediumCompatTextView tvLandLike, @NonNull TextView tvLandLine,
      @NonNull MediumBoldTextView tvLandName, @NonNull MediumBoldTextView tvLandShare,
      @NonNull MediumBoldTextView tvLandSpeed, @NonNull MediumBoldTextView tvLandTitle) {
    this.rootView = rootView;
    this.cpBottom = cpBottom;
    this.cpTop = cpTop;
    this.ivLandAvatar = ivLandAvatar;
    this.ivLandBack = ivLandBack;
    this.ivLandConcern = ivLandConcern;
    this.ivLandLike = ivLandLike;
    this.ivLandPlayState = ivLandPlayState;
    this.llLandComment = llLandComment;
    this.llLandLike = llLandLike;
    this.llLandShare = llLandShare;
    this.seekbarProgress = seekbarProgress;
    this.svgaAvatar = svgaAvatar;
    this.tvLandComment = tvLandComment;
    this.tvLandCurrent = tvLandCurrent;
    this.tvLandDuration = tvLandDuration;
    this.tvLandLike = tvLandLike;
    this.tvLandLine = tvLandLine;
    this.tvLandName = tvLandName;
    this.tvLandShare = tvLandShare;
    this.tvLandSpeed = tvLandSpeed;
    this.tvLandTitle = tvLandTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, the same object passed as topLayout.
    return rootView;
  }

  @NonNull
  public static ViewShortVideoCoverLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShortVideoCoverLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so inflate returns the layout root for bind; the optional
    // parent supplies layout params and is joined only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_short_video_cover_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShortVideoCoverLandBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. When a check breaks out of this block, id names the
    // view that failed, not one found earlier.
    missingId: {
      // Lookups start with cpBottom; a Group is a View, so it is found by id like the rest.
      id = R.id.cpBottom;
      Group cpBottom = ViewBindings.findChildViewById(rootView, id);
      if (cpBottom == null) {
        break missingId;
      }

      id = R.id.cpTop;
      ConstraintLayout cpTop = ViewBindings.findChildViewById(rootView, id);
      if (cpTop == null) {
        break missingId;
      }

      id = R.id.ivLandAvatar;
      CircleImageView ivLandAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLandAvatar == null) {
        break missingId;
      }

      id = R.id.ivLandBack;
      AppCompatImageView ivLandBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLandBack == null) {
        break missingId;
      }

      id = R.id.ivLandComment;
      AppCompatImageView ivLandComment = ViewBindings.findChildViewById(rootView, id);
      if (ivLandComment == null) {
        break missingId;
      }

      id = R.id.ivLandConcern;
      ImageView ivLandConcern = ViewBindings.findChildViewById(rootView, id);
      if (ivLandConcern == null) {
        break missingId;
      }

      id = R.id.ivLandLike;
      AppCompatImageView ivLandLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLandLike == null) {
        break missingId;
      }

      id = R.id.ivLandPlayState;
      AppCompatImageView ivLandPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivLandPlayState == null) {
        break missingId;
      }

      // The id here is ivLandshare with a lower-case s, separate from llLandShare and tvLandShare.
      id = R.id.ivLandshare;
      AppCompatImageView ivLandshare = ViewBindings.findChildViewById(rootView, id);
      if (ivLandshare == null) {
        break missingId;
      }

      // Views such as llAuthor, rlAvatar, rlBottom and space are checked like the field views: a
      // layout lacking any of them makes bind throw.
      id = R.id.llAuthor;
      LinearLayout llAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llAuthor == null) {
        break missingId;
      }

      id = R.id.llLandComment;
      RelativeLayout llLandComment = ViewBindings.findChildViewById(rootView, id);
      if (llLandComment == null) {
        break missingId;
      }

      id = R.id.llLandLike;
      RelativeLayout llLandLike = ViewBindings.findChildViewById(rootView, id);
      if (llLandLike == null) {
        break missingId;
      }

      id = R.id.llLandShare;
      RelativeLayout llLandShare = ViewBindings.findChildViewById(rootView, id);
      if (llLandShare == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.seekbarProgress;
      CustomSeekBar seekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.svgaAvatar;
      SVGAImageView svgaAvatar = ViewBindings.findChildViewById(rootView, id);
      if (svgaAvatar == null) {
        break missingId;
      }

      // This is not a lookup: the root is cast and used as topLayout, so no null check applies. A
      // root that is not a ConstraintLayout throws ClassCastException here, after all earlier
      // lookups have succeeded.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      // Lookups resume after the root cast. For example, if tvLandSpeed and tvLandTitle were both
      // absent, id stops at tvLandSpeed and the error names it.
      id = R.id.tvLandComment;
      MediumBoldTextView tvLandComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLandComment == null) {
        break missingId;
      }

      id = R.id.tvLandCurrent;
      TextView tvLandCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvLandCurrent == null) {
        break missingId;
      }

      id = R.id.tvLandDuration;
      TextView tvLandDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLandDuration == null) {
        break missingId;
      }

      id = R.id.tvLandLike;
      DinMediumCompatTextView tvLandLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLandLike == null) {
        break missingId;
      }

      id = R.id.tvLandLine;
      TextView tvLandLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLandLine == null) {
        break missingId;
      }

      id = R.id.tvLandName;
      MediumBoldTextView tvLandName = ViewBindings.findChildViewById(rootView, id);
      if (tvLandName == null) {
        break missingId;
      }

      id = R.id.tvLandShare;
      MediumBoldTextView tvLandShare = ViewBindings.findChildViewById(rootView, id);
      if (tvLandShare == null) {
        break missingId;
      }

      id = R.id.tvLandSpeed;
      MediumBoldTextView tvLandSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLandSpeed == null) {
        break missingId;
      }

      id = R.id.tvLandTitle;
      MediumBoldTextView tvLandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLandTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so all the arguments passed here are
      // non-null.
      return new ViewShortVideoCoverLandBinding((ConstraintLayout) rootView, cpBottom, cpTop,
          ivLandAvatar, ivLandBack, ivLandComment, ivLandConcern, ivLandLike, ivLandPlayState,
          ivLandshare, llAuthor, llLandComment, llLandLike, llLandShare, rlAvatar, rlBottom,
          seekbarProgress, space, svgaAvatar, topLayout, tvLandComment, tvLandCurrent, tvLandDuration,
          tvLandLike, tvLandLine, tvLandName, tvLandShare, tvLandSpeed, tvLandTitle);
    }
    // Converts the failing id to its full resource name, such as one ending in id/tvLandSpeed, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
