/*
 * Holds the inflated va_quotation_detail_banner views so callers can set the banner image and the
 * close label without their own lookups. The inflate overloads build the tree using the optional
 * parent's layout params and pass it to bind. bind checks the four children in a fixed order and
 * either builds the binding or throws naming the first absent ID.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;

/**
 * Binds va_quotation_detail_banner. The ConstraintLayout root must hold clClose, iv_banner,
 * ivClose and tvClose, exposed as clClose, ivBanner and tvClose.
 */
public final class VaQuotationDetailBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final ConstraintLayout clClose;

  @NonNull
  public final AppCompatTextView tvClose;

  /**
   * Parameter order follows the lookup order in bind: clClose, ivBanner, ivClose,
   * tvClose.
   */
  public VaQuotationDetailBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClose, @NonNull AppCompatImageView ivBanner,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvClose) {
    this.rootView = rootView;
    this.clClose = clClose;
    this.ivBanner = ivBanner;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaQuotationDetailBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaQuotationDetailBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here means the inflater uses parent only for layout params. Attaching,
    // if requested, happens next and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.va_quotation_detail_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaQuotationDetailBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clClose is searched first, so its absence is reported even when later views are also
      // missing.
      id = R.id.clClose;
      ConstraintLayout clClose = rootView.findViewById(id);
      if (clClose == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      AppCompatImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      // ivClose is required in the same way as the other children; a layout without it fails to
      // bind.
      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvClose;
      AppCompatTextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup succeeds, so a wrong
      // root type surfaces as a ClassCastException rather than the missing-ID message.
      return new VaQuotationDetailBannerBinding((ConstraintLayout) rootView, clClose,
          ivBanner, ivClose, tvClose);
    }
    // getResourceName converts the recorded int ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
