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
 * ivClose and tvClose, exposed as closeLayout, bannerImage, ivClose and closeText.
 */
public final class VaQuotationDetailBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final ConstraintLayout closeLayout;

  @NonNull
  public final AppCompatTextView closeText;

  /**
   * Parameter order follows the lookup order in bind: closeLayout, bannerImage, ivClose,
   * closeText.
   */
  public VaQuotationDetailBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout closeLayout, @NonNull AppCompatImageView bannerImage,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView closeText) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.bannerImage = bannerImage;
    this.closeText = closeText;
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
    View root = inflater.inflate(R.layout.va_quotation_detail_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaQuotationDetailBannerBinding bind(@NonNull View rootView) {
    int id;
    // All four ids are required, including ivClose. The first one absent, in the order clClose,
    // iv_banner, ivClose, tvClose, is named in the exception.
    missingId: {
      id = R.id.clClose;
      ConstraintLayout closeLayout = rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      AppCompatImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvClose;
      AppCompatTextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException once all lookups pass.
      return new VaQuotationDetailBannerBinding((ConstraintLayout) rootView, closeLayout,
          bannerImage, ivClose, closeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
