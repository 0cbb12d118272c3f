/*
 * Holds typed references to the views of the account destroy screen, such as the agreement
 * checkbox, the destroy button and the account, name, email and time text views. inflate builds
 * the layout and passes its root to bind; bind also serves a root built elsewhere. bind requires
 * twelve IDs beneath the root, checked in a fixed order, and throws a NullPointerException naming
 * the first one it cannot find, so a partly built binding is never returned.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.CommonBigButtonView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDestroyAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final RelativeLayout rlAgree;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final MediumBoldTextView tvAccount;

  @NonNull
  public final CommonBigButtonView tvDestroy;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvEmailTip;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvTipUser;

  @NonNull
  public final TextView tvUserProtocol;

  /**
   * Stores the views bind found; each field refers to a view in the tree under rootView.
   */
  public ActivityDestroyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkAgreement, @NonNull ImageView ivTip, @NonNull RelativeLayout rlAgree,
      @NonNull TitleBar titleBar, @NonNull MediumBoldTextView tvAccount,
      @NonNull CommonBigButtonView tvDestroy, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvEmailTip, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime, @NonNull TextView tvTipUser, @NonNull TextView tvUserProtocol) {
    this.rootView = rootView;
    this.checkAgreement = checkAgreement;
    this.rlAgree = rlAgree;
    this.titleBar = titleBar;
    this.tvAccount = tvAccount;
    this.tvDestroy = tvDestroy;
    this.tvEmail = tvEmail;
    this.tvEmailTip = tvEmailTip;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTipUser = tvTipUser;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDestroyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDestroyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so layout params can be built from it; attaching
    // happens below and, when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_destroy_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDestroyAccountBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // The twelve lookups run in the order written and each sets id first, so a break reports the
    // earliest missing view: if both tvEmail and tvTime are absent, only tvEmail is named.
    missingId: {
      id = R.id.checkAgreement;
      CheckBox checkAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreement == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.rlAgree;
      RelativeLayout rlAgree = ViewBindings.findChildViewById(rootView, id);
      if (rlAgree == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      MediumBoldTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvDestroy;
      CommonBigButtonView tvDestroy = ViewBindings.findChildViewById(rootView, id);
      if (tvDestroy == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailTip;
      AppCompatTextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTipUser;
      TextView tvTipUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTipUser == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityDestroyAccountBinding((ConstraintLayout) rootView, checkAgreement, ivTip,
          rlAgree, titleBar, tvAccount, tvDestroy, tvEmail, tvEmailTip, tvName, tvTime, tvTipUser,
          tvUserProtocol);
    }
    // getResourceName gives the full package, type and entry form, so a missing tvDestroy yields a
    // message ending in id/tvDestroy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
