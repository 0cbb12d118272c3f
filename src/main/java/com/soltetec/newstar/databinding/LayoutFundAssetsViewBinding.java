/*
 * Wraps layout_fund_assets_view, exposing nine looked-up children plus the root under two fields.
 * Both inflate overloads hand the inflated root to bind, which looks up the children in a fixed
 * order, casts the root partway through and passes everything to the constructor. The constructor
 * stores each reference in a final field; nothing is reassigned later, so the binding reflects the
 * view objects present at bind time.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

/**
 * Binds layout_fund_assets_view. assetsRoot is not a looked-up child: it is the root itself cast
 * to ConstraintLayout, so assetsRoot and rootView always refer to the same object.
 */
public final class LayoutFundAssetsViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout assetsRoot;

  /**
   * Looked up first, from assets_eye_open, so it is the one reported whenever it is absent.
   */
  @NonNull
  public final AppCompatImageView assetsEyeOpen;

  /**
   * Declared before assetsLogin but looked up after assetsLogin and assetsLoginInfo, from
   * assets_login_root.
   */
  @NonNull
  public final LinearLayout assetsLoginRoot;

  @NonNull
  public final MediumBoldTextView assetsLogin;

  @NonNull
  public final AppCompatTextView assetsLoginInfo;

  @NonNull
  public final AppCompatImageView assetsQuestion;

  @NonNull
  public final AppCompatTextView assetsTitle;

  /**
   * assetsTotal and assetsYesterdayIncomes are DinMediumCompatTextView; the views with their IDs
   * must be of that class or a subclass, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final DinMediumCompatTextView assetsTotal;

  @NonNull
  public final DinMediumCompatTextView assetsYesterdayIncomes;

  @NonNull
  public final AppCompatTextView assetsYesterdayIncomesTitle;

  /**
   * Parameter order follows the lookup order in bind, not the field declarations; assetsRoot sits
   * sixth, between assetsQuestion and assetsTitle. Values are stored without checks.
   */
  public LayoutFundAssetsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView assetsEyeOpen, @NonNull MediumBoldTextView assetsLogin,
      @NonNull AppCompatTextView assetsLoginInfo, @NonNull LinearLayout assetsLoginRoot,
      @NonNull AppCompatImageView assetsQuestion, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView assetsTitle, @NonNull DinMediumCompatTextView assetsTotal,
      @NonNull DinMediumCompatTextView assetsYesterdayIncomes,
      @NonNull AppCompatTextView assetsYesterdayIncomesTitle) {
    this.rootView = rootView;
    // assetsRoot is taken from rootLayout, the seventh argument, rather than from rootView, the
    // first.
    this.assetsRoot = rootLayout;
    this.assetsEyeOpen = assetsEyeOpen;
    this.assetsLoginRoot = assetsLoginRoot;
    this.assetsLogin = assetsLogin;
    this.assetsLoginInfo = assetsLoginInfo;
    this.assetsQuestion = assetsQuestion;
    this.assetsTitle = assetsTitle;
    this.assetsTotal = assetsTotal;
    this.assetsYesterdayIncomes = assetsYesterdayIncomes;
    this.assetsYesterdayIncomesTitle = assetsYesterdayIncomesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFundAssetsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFundAssetsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the assets root itself, with parent used only for
    // layout params; attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_fund_assets_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFundAssetsViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // With both assets_login and assets_login_root missing, the message names assets_login,
      // because it is looked up second and assets_login_root fourth.
      id = R.id.assets_eye_open;
      AppCompatImageView assetsEyeOpen = ViewBindings.findChildViewById(rootView, id);
      if (assetsEyeOpen == null) {
        break missingId;
      }

      id = R.id.assets_login;
      MediumBoldTextView assetsLogin = ViewBindings.findChildViewById(rootView, id);
      if (assetsLogin == null) {
        break missingId;
      }

      id = R.id.assets_login_info;
      AppCompatTextView assetsLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (assetsLoginInfo == null) {
        break missingId;
      }

      id = R.id.assets_login_root;
      LinearLayout assetsLoginRoot = ViewBindings.findChildViewById(rootView, id);
      if (assetsLoginRoot == null) {
        break missingId;
      }

      id = R.id.assets_question;
      AppCompatImageView assetsQuestion = ViewBindings.findChildViewById(rootView, id);
      if (assetsQuestion == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only when the
      // first five children were all present; otherwise the missing-ID error comes first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Remaining children are looked up under the same root after the cast; assetsRoot has no ID
      // to miss.
      id = R.id.assets_title;
      AppCompatTextView assetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetsTitle == null) {
        break missingId;
      }

      id = R.id.assets_total;
      DinMediumCompatTextView assetsTotal = ViewBindings.findChildViewById(rootView, id);
      if (assetsTotal == null) {
        break missingId;
      }

      id = R.id.assets_yesterday_incomes;
      DinMediumCompatTextView assetsYesterdayIncomes = ViewBindings.findChildViewById(rootView, id);
      if (assetsYesterdayIncomes == null) {
        break missingId;
      }

      id = R.id.assets_yesterday_incomes_title;
      AppCompatTextView assetsYesterdayIncomesTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetsYesterdayIncomesTitle == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as assetsRoot, in their
      // separate parameter positions.
      return new LayoutFundAssetsViewBinding((ConstraintLayout) rootView, assetsEyeOpen,
          assetsLogin, assetsLoginInfo, assetsLoginRoot, assetsQuestion, rootLayout, assetsTitle,
          assetsTotal, assetsYesterdayIncomes, assetsYesterdayIncomesTitle);
    }
    // id always holds the last ID assigned before the break, for example assets_total when that is
    // the first absent child, and getResourceName builds the reported name from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
