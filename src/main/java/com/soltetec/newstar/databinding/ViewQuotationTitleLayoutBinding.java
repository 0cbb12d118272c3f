/*
 * Binds the view_quotation_title_layout layout: inflate builds the tree and passes its root to
 * bind. bind uses the root LinearLayout itself as llQuotationTitle and looks up three text views
 * by id, failing on the first missing one. The finished binding holds only final references.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class ViewQuotationTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final LinearLayout llQuotationTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPrice;

  public ViewQuotationTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llQuotationTitle, @NonNull TextView tvName,
      @NonNull TextView tvPercent, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.llQuotationTitle = llQuotationTitle;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The root LinearLayout, as callers of an included copy name it; same as rootView. */
  @NonNull
  public LinearLayout getLlRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuotationTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuotationTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects;
    // a given parent only supplies layout params until it is added below.
    View root = inflater.inflate(R.layout.view_quotation_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuotationTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no lookup for this view, so no null check; a root that is not a LinearLayout
      // fails here with ClassCastException before any child is searched.
      LinearLayout llQuotationTitle = (LinearLayout)rootView;

      // tv_name, like tv_percent, comes from com.nortevio.silver.R.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // This id is taken from the com.hyphenate.im R class, not com.nortevio.silver.R, so the view
      // in this layout must carry that id.
      id = com.hyphenate.im.R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ViewQuotationTitleLayoutBinding((LinearLayout) rootView, llQuotationTitle, tvName,
          tvPercent, tvPrice);
    }
    // id holds the last id tried. If tv_percent is absent, the message names tv_percent and
    // tv_price is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
