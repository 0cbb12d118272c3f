/*
 * Wraps layout_fund_novice_view: three numbered image and text pairs plus a right-hand
 * ConstraintLayout, all under a ConstraintLayout root. bind resolves the first pair and the right
 * container, casts the root, then resolves the second and third pairs, stopping at the first
 * missing id with a NullPointerException. Each inflate overload ends in bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

/**
 * Binds layout_fund_novice_view. contentLayout is not a separate view; it is the root itself, so
 * contentLayout and rootView always refer to the same object.
 */
public final class LayoutFundNoviceViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fundNoviceFirstIv;

  @NonNull
  public final MediumBoldTextView fundNoviceFirstTv;

  /**
   * Unlike contentLayout, this is a child found under fund_novice_right, so it is a view distinct
   * from the root.
   */
  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView fundNoviceSecondIv;

  @NonNull
  public final MediumBoldTextView fundNoviceSecondTv;

  @NonNull
  public final AppCompatImageView fundNoviceThirdIv;

  @NonNull
  public final MediumBoldTextView fundNoviceThirdTv;

  /**
   * rightLayout and rootLayout share the ConstraintLayout type, as do the three image parameters
   * and the three text parameters among themselves, so a misplaced argument compiles silently.
   */
  public LayoutFundNoviceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstIv, @NonNull MediumBoldTextView firstTv,
      @NonNull ConstraintLayout rightLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView secondIv, @NonNull MediumBoldTextView secondTv,
      @NonNull AppCompatImageView thirdIv, @NonNull MediumBoldTextView thirdTv) {
    this.rootView = rootView;
    this.fundNoviceFirstIv = firstIv;
    this.fundNoviceFirstTv = firstTv;
    this.rightContainer = rightLayout;
    this.contentLayout = rootLayout;
    this.fundNoviceSecondIv = secondIv;
    this.fundNoviceSecondTv = secondTv;
    this.fundNoviceThirdIv = thirdIv;
    this.fundNoviceThirdTv = thirdTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFundNoviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFundNoviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching false and then adding the view by hand keeps root as the novice layout itself,
    // which bind then casts.
    View root = inflater.inflate(R.layout.layout_fund_novice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFundNoviceViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      // Example: with fund_novice_first_iv present and fund_novice_first_tv missing, id holds the
      // first_tv id at the break, and the message names that id.
      id = R.id.fund_novice_first_iv;
      AppCompatImageView firstIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIv == null) {
        break missingId;
      }

      id = R.id.fund_novice_first_tv;
      MediumBoldTextView firstTv = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTv == null) {
        break missingId;
      }

      id = R.id.fund_novice_right;
      ConstraintLayout rightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException before the second and third pairs are checked, even if
      // one of them is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.fund_novice_second_iv;
      AppCompatImageView secondIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIv == null) {
        break missingId;
      }

      id = R.id.fund_novice_second_tv;
      MediumBoldTextView secondTv = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.fund_novice_third_iv;
      AppCompatImageView thirdIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdIv == null) {
        break missingId;
      }

      id = R.id.fund_novice_third_tv;
      // This is the last required child; once it is found, every constructor parameter has a
      // non-null value.
      MediumBoldTextView thirdTv = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTv == null) {
        break missingId;
      }

      // The same object fills both the rootView and the contentLayout parameters.
      return new LayoutFundNoviceViewBinding(rootLayout, firstIv, firstTv, rightLayout, rootLayout,
          secondIv, secondTv, thirdIv, thirdTv);
    }
    // Reached only through a break, when id holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
