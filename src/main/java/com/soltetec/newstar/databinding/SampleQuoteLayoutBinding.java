/*
 * Binds the sample_quote_layout layout, a ConstraintLayout root with a code label, a label image,
 * a price, a name and a percent text. inflate creates the tree and passes the root to bind, which
 * finds all five children in order and builds the holder, or throws naming the first missing one.
 * Only price, tvName and tvPercent become fields; labelCode and labelImage must exist for bind to
 * succeed but cannot be reached from the holder.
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
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class SampleQuoteLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * price and tvPercent are FontTextView, while tvName is MediumBoldTextView; the layout's views
   * must match these classes, or the lookups throw ClassCastException.
   */
  @NonNull
  public final FontTextView price;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final FontTextView tvPercent;

  public SampleQuoteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView labelCode, @NonNull AppCompatImageView labelImage,
      @NonNull FontTextView price, @NonNull MediumBoldTextView tvName,
      @NonNull FontTextView tvPercent) {
    this.rootView = rootView;
    this.price = price;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleQuoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleQuoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sample_quote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleQuoteLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is labelCode, labelImage, price, tvName, tvPercent. For example, a layout lacking
    // both labelImage and tvPercent reports labelImage, because the break happens at the first
    // null.
    missingId: {
      id = R.id.labelCode;
      FontTextView labelCode = ViewBindings.findChildViewById(rootView, id);
      if (labelCode == null) {
        break missingId;
      }

      id = R.id.labelImage;
      AppCompatImageView labelImage = ViewBindings.findChildViewById(rootView, id);
      if (labelImage == null) {
        break missingId;
      }

      id = R.id.price;
      FontTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tvName;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      FontTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root element.
      return new SampleQuoteLayoutBinding((ConstraintLayout) rootView, labelCode, labelImage, price,
          tvName, tvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
