/*
 * Wraps item_rc_home_hot_live, whose root is a ShadowLayout. inflate builds the view tree and
 * passes it to bind, which finds each required child by id in a fixed order and constructs the
 * binding, or throws naming the first id that is absent. Every view bind resolves is kept as a
 * public field, so callers can set the background, avatar, labels, live count, teacher name and
 * title directly. The root appears twice, as rootView and shadowLayout, which refer to the same
 * object.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRcHomeHotLiveBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final RoundedImageView ivBg;

  @NonNull
  public final ImageView ivLabelLive;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final CircleImageView ivTeacherAvatar;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLiveCount;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewShadow;

  public ItemRcHomeHotLiveBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull RoundedImageView ivBg,
      @NonNull ImageView ivLabelLive, @NonNull ImageView ivNotice,
      @NonNull CircleImageView ivTeacherAvatar, @NonNull LinearLayout llStatus,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvLabel, @NonNull TextView tvLiveCount,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTitle, @NonNull View viewBg,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivBg = ivBg;
    this.ivLabelLive = ivLabelLive;
    this.ivNotice = ivNotice;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.llStatus = llStatus;
    this.shadowLayout = shadowLayout;
    this.tvLabel = tvLabel;
    this.tvLiveCount = tvLiveCount;
    this.tvTeacherName = tvTeacherName;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRcHomeHotLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is added to parent only when attachToParent is true, which
   * then needs a non-null parent. Passing parent still lets the inflater size the root's layout
   * params for it.
   */
  @NonNull
  public static ItemRcHomeHotLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rc_home_hot_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRcHomeHotLiveBinding bind(@NonNull View rootView) {
    // Tracks the id under test so the code after the labeled block can name the missing one.
    int id;
    // A missing child view breaks out to the error below.
    missingId: {
      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.ivBg;
      RoundedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLabelLive;
      ImageView ivLabelLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelLive == null) {
        break missingId;
      }

      id = R.id.ivNotice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ivTeacherAvatar;
      CircleImageView ivTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      // The root is not searched for, because findChildViewById looks only at descendants; the
      // cast sits between llStatus and tvLabel, so a root that is not a ShadowLayout throws
      // ClassCastException only after the first six children are found.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLiveCount;
      TextView tvLiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCount == null) {
        break missingId;
      }

      // Ids mix camelCase and snake_case, as here with tv_teacher_name; each constant must match
      // the layout's child exactly or bind throws.
      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The title id is taken from com.hyphenate.im.R rather than the app's R, so the layout's
      // title child must carry that constant's value for this lookup to succeed.
      id = com.hyphenate.im.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views, which is what allows every
      // field to be marked NonNull.
      return new ItemRcHomeHotLiveBinding(shadowLayout, clBg, ivBg, ivLabelLive, ivNotice,
          ivTeacherAvatar, llStatus, shadowLayout, tvLabel, tvLiveCount, tvTeacherName, tvTitle,
          viewBg, viewShadow);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
