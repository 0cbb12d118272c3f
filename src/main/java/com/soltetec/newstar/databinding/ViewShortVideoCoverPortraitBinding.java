/*
 * Binds the view_short_video_cover_portrait layout, a ConstraintLayout whose 22 required child ids
 * are looked up one by one. bind walks those ids in a fixed order inside a labelled block and
 * constructs the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id it could not find. The inflate overloads inflate the
 * layout and then delegate to bind. Afterwards the found views are reached through public final
 * fields, and the ConstraintLayout through getRoot.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.soltetec.newstar.support.widget.ExpandableTextView2;
import com.soltetec.player.example.support.ShortVideoProgressLayout;
import com.tencent.liteav.demo.play.view.CustomSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewShortVideoCoverPortraitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in the layout, so callers toggle that set of views through this one field.
   */
  @NonNull
  public final Group gpShortInfo;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivConcern;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final ConstraintLayout llComment;

  @NonNull
  public final ConstraintLayout llInput;

  @NonNull
  public final ConstraintLayout llLike;

  @NonNull
  public final ConstraintLayout llShare;

  @NonNull
  public final ShortVideoProgressLayout plShadow;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlConcern;

  @NonNull
  public final CustomSeekBar skProgress;

  /**
   * An SVGAImageView, the view type from the svgaplayer library that renders SVGA animation files.
   */
  @NonNull
  public final SVGAImageView svgaAvatar;

  @NonNull
  public final MediumBoldTextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final DinMediumCompatTextView tvLike;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final MediumBoldTextView tvShare;

  @NonNull
  public final ExpandableTextView2 tvTitle;

  /**
   * Each step stores the id before its lookup, so when a lookup returns null the break leaves id
   * naming that view. For example, if gpShortInfo and ivAvatar are found but ivComment is missing,
   * id holds R.id.ivComment and the exception message carries its resource name. Only the first
   * missing view is reported, even when several are absent.
   */
  @NonNull
  public static ViewShortVideoCoverPortraitBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the throw below;
    // the return inside it is the only way bind succeeds.
    missingId: {
      id = R.id.gpShortInfo;
      Group gpShortInfo = ViewBindings.findChildViewById(rootView, id);
      if (gpShortInfo == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivComment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivConcern;
      ImageView ivConcern = ViewBindings.findChildViewById(rootView, id);
      if (ivConcern == null) {
        break missingId;
      }

      id = R.id.ivEmotion;
      ImageView ivEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llComment;
      ConstraintLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llInput;
      ConstraintLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.llLike;
      ConstraintLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llShare;
      ConstraintLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.plShadow;
      ShortVideoProgressLayout plShadow = ViewBindings.findChildViewById(rootView, id);
      if (plShadow == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rlConcern;
      RelativeLayout rlConcern = ViewBindings.findChildViewById(rootView, id);
      if (rlConcern == null) {
        break missingId;
      }

      id = R.id.skProgress;
      CustomSeekBar skProgress = ViewBindings.findChildViewById(rootView, id);
      if (skProgress == null) {
        break missingId;
      }

      id = R.id.svgaAvatar;
      SVGAImageView svgaAvatar = ViewBindings.findChildViewById(rootView, id);
      if (svgaAvatar == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException before tvComment and the later ids are checked. The same
      // reference is later passed twice, as rootView and as rootView_.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // tvComment's id comes from com.hyphenate.im.R while the ids around it use
      // com.nortevio.silver.R, so the view is found only if both modules give it the same value.
      id = com.hyphenate.im.R.id.tvComment;
      MediumBoldTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLike;
      DinMediumCompatTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvName;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvShare;
      MediumBoldTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // tvTitle's id also comes from com.hyphenate.im.R, so the same agreement of id values is
      // needed here.
      id = com.hyphenate.im.R.id.tvTitle;
      ExpandableTextView2 tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which places rootView_ between
      // svgaAvatar and tvComment rather than next to rootView; reordering the lookups must keep
      // this argument list matched to that order.
      return new ViewShortVideoCoverPortraitBinding((ConstraintLayout) rootView, gpShortInfo,
          ivAvatar, ivComment, ivConcern, ivEmotion, ivLike, ivShare, llComment, llInput, llLike,
          llShare, plShadow, rlAvatar, rlConcern, skProgress, svgaAvatar, rootView_, tvComment,
          tvContent, tvLike, tvName, tvShare, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewShortVideoCoverPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only contributes layout parameters during inflation; the root is added to it afterwards
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ViewShortVideoCoverPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_short_video_cover_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ViewShortVideoCoverPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gpShortInfo, @NonNull CircleImageView ivAvatar,
      @NonNull AppCompatImageView ivComment, @NonNull ImageView ivConcern,
      @NonNull ImageView ivEmotion, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivShare, @NonNull ConstraintLayout llComment,
      @NonNull ConstraintLayout llInput, @NonNull ConstraintLayout llLike,
      @NonNull ConstraintLayout llShare, @NonNull ShortVideoProgressLayout plShadow,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlConcern,
      @NonNull CustomSeekBar skProgress, @NonNull SVGAImageView svgaAvatar,
      @NonNull ConstraintLayout rootView_, @NonNull MediumBoldTextView tvComment,
      @NonNull TextView tvContent, @NonNull DinMediumCompatTextView tvLike,
      @NonNull MediumBoldTextView tvName, @NonNull MediumBoldTextView tvShare,
      @NonNull ExpandableTextView2 tvTitle) {
    this.rootView = rootView;
    this.gpShortInfo = gpShortInfo;
    this.ivAvatar = ivAvatar;
    this.ivConcern = ivConcern;
    this.ivEmotion = ivEmotion;
    this.ivLike = ivLike;
    this.llComment = llComment;
    this.llInput = llInput;
    this.llLike = llLike;
    this.llShare = llShare;
    this.plShadow = plShadow;
    this.rlAvatar = rlAvatar;
    this.rlConcern = rlConcern;
    this.skProgress = skProgress;
    this.svgaAvatar = svgaAvatar;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
