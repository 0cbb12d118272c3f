/*
 * Binds one recognition quote item, a ConstraintLayout root with a market code text, a selection
 * image and a stock name text. Inflation hands the root to bind, which looks up the three children
 * in a fixed order and stops at the first one missing. The binding keeps direct references to
 * these views, so callers need no further findViewById calls.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class LayoutRecognitionQuoteItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FontTextView marketCode;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final MediumBoldTextView stockName;

  public LayoutRecognitionQuoteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView marketCode, @NonNull ImageView selectedImage,
      @NonNull MediumBoldTextView stockName) {
    this.rootView = rootView;
    this.marketCode = marketCode;
    this.selectedImage = selectedImage;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecognitionQuoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecognitionQuoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recognition_quote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecognitionQuoteItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    // Each lookup overwrites id before searching, so on break the variable names the view that
    // failed. For example, if marketCode and selectedImage are found but stockName is not, id is
    // R.id.stockName and the message reports that name.
    missingId: {
      id = R.id.marketCode;
      FontTextView marketCode = ViewBindings.findChildViewById(rootView, id);
      if (marketCode == null) {
        break missingId;
      }

      id = R.id.selectedImage;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.stockName;
      MediumBoldTextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutRecognitionQuoteItemBinding((ConstraintLayout) rootView, marketCode,
          selectedImage, stockName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
