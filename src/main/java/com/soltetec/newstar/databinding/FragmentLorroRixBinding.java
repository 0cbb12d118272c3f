/*
 * Binds the views of the fragment_simulate_trade layout to typed fields so callers can reach them
 * without repeated id lookups. Both inflate overloads create the view tree and pass it to bind.
 * bind finds every required child by id, throws on the first one absent, and otherwise builds the
 * binding. bind can also be called directly on a tree inflated elsewhere. Once built, the binding
 * holds only final references, so it reflects the views present at bind time.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;

/**
 * Holds the root and the child views callers work with; every field is non-null once bind returns.
 */
public final class FragmentLorroRixBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatTextView descText1;

  @NonNull
  public final AppCompatTextView descText2;

  @NonNull
  public final ShadowLayout loginLayout;

  @NonNull
  public final MediumBoldTextView loginText;

  @NonNull
  public final View tradeLayout;

  @NonNull
  public final MediumBoldTextView txtTitle1;

  @NonNull
  public final MediumBoldTextView txtTitle2;

  /**
   * Called by bind only after every lookup has succeeded, so each argument is expected to be
   * non-null; the argument order must match the call in bind.
   */
  public FragmentLorroRixBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayoutTop, @NonNull ConstraintLayout clTop1,
      @NonNull ConstraintLayout clTop2, @NonNull View tradeLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull AppCompatImageView ivImg1,
      @NonNull AppCompatImageView ivImg2, @NonNull ShadowLayout loginLayout,
      @NonNull MediumBoldTextView loginText, @NonNull MediumBoldTextView txtTitle1,
      @NonNull MediumBoldTextView txtTitle2, @NonNull AppCompatTextView descText1,
      @NonNull AppCompatTextView descText2) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.descText1 = descText1;
    this.descText2 = descText2;
    this.loginLayout = loginLayout;
    this.loginText = loginText;
    this.tradeLayout = tradeLayout;
    this.txtTitle1 = txtTitle1;
    this.txtTitle2 = txtTitle2;
  }

  /**
   * Returns the ConstraintLayout at the top of the inflated tree, the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentLorroRixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentLorroRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving attachment to the branch below, so the returned root is always the
    // layout's own root view.
    View root = inflater.inflate(R.layout.fragment_simulate_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one absent, so the order
   * decides which id the error names when several are missing. rootView must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentLorroRixBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // A break from any check skips the return and jumps to the error code below, with id still set
    // to the failed lookup.
    missingId: {
      id = R.id.cl_layout_top;
      ConstraintLayout clLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutTop == null) {
        break missingId;
      }

      id = R.id.cl_top_1;
      ConstraintLayout clTop1 = ViewBindings.findChildViewById(rootView, id);
      if (clTop1 == null) {
        break missingId;
      }

      id = R.id.cl_top_2;
      ConstraintLayout clTop2 = ViewBindings.findChildViewById(rootView, id);
      if (clTop2 == null) {
        break missingId;
      }

      id = R.id.cl_trade_layout;
      View tradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_img_1;
      AppCompatImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img_2;
      AppCompatImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.sl_layout;
      ShadowLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.tv_login;
      MediumBoldTextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tv_txt_1;
      MediumBoldTextView txtTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_txt_2;
      MediumBoldTextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_txt_desc_1;
      AppCompatTextView descText1 = ViewBindings.findChildViewById(rootView, id);
      if (descText1 == null) {
        break missingId;
      }

      id = R.id.tv_txt_desc_2;
      AppCompatTextView descText2 = ViewBindings.findChildViewById(rootView, id);
      if (descText2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new FragmentLorroRixBinding((ConstraintLayout) rootView, clLayoutTop, clTop1,
          clTop2, tradeLayout, fragmentContainer, ivImg1, ivImg2, loginLayout, loginText, txtTitle1,
          txtTitle2, descText1, descText2);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if tv_login
    // is absent, id was last set to R.id.tv_login, so the message names that entry instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException, rather than later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
