/*
 * Binds a settings title bar layout under a ConstraintLayout root. The layout holds a left title
 * image, a stock group LinearLayoutCompat and a stock group text view, plus a stock group image
 * that bind also requires. inflate creates the layout and passes it to bind. bind looks up four
 * children in a fixed order and throws a NullPointerException naming the first missing one.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class LayoutOptionalSettingTitleBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under iv_title_left, whose id comes from a different R class than the
   * other ids.
   */
  @NonNull
  public final ImageView titleLeftImage;

  /**
   * Holds the view found under the id ll_stock_group.
   */
  @NonNull
  public final LinearLayoutCompat llStockGroup;

  /**
   * Holds the view found under the id tv_stock_group.
   */
  @NonNull
  public final AppCompatTextView stockGroupText;

  public LayoutOptionalSettingTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView stockGroupImage, @NonNull ImageView titleLeftImage,
      @NonNull LinearLayoutCompat llStockGroup, @NonNull AppCompatTextView stockGroupText) {
    this.rootView = rootView;
    this.titleLeftImage = titleLeftImage;
    this.llStockGroup = llStockGroup;
    this.stockGroupText = stockGroupText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionalSettingTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionalSettingTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_optional_setting_title_bar, parent, false);
    if (attachToParent) {
      // Adding the view to the parent here requires a non-null parent whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionalSettingTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_stock_group is checked first, so it must be present for bind to succeed. When it and
      // ll_stock_group are both missing, the message names iv_stock_group.
      id = R.id.iv_stock_group;
      AppCompatImageView stockGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (stockGroupImage == null) {
        break missingId;
      }

      // This id comes from a different generated R class than the other lookups in this method.
      id = com.hyphenate.im.R.id.iv_title_left;
      ImageView titleLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftImage == null) {
        break missingId;
      }

      id = R.id.ll_stock_group;
      LinearLayoutCompat llStockGroup = ViewBindings.findChildViewById(rootView, id);
      if (llStockGroup == null) {
        break missingId;
      }

      id = R.id.tv_stock_group;
      AppCompatTextView stockGroupText = ViewBindings.findChildViewById(rootView, id);
      if (stockGroupText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new LayoutOptionalSettingTitleBarBinding((ConstraintLayout) rootView,
          stockGroupImage, titleLeftImage, llStockGroup, stockGroupText);
    }
    // id still holds the id assigned just before the failed lookup, so the message names that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
