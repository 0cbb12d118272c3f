/*
 * Binds the stock_and_code layout: a ConstraintLayout root with a FontTextView for the code, an
 * AppCompatImageView for the market and a MediumBoldTextView for the name. bind looks up
 * stockCodeText, stockMarketImage and stockNametText in that order. The first one missing ends the
 * search and throws with its resource name; otherwise all four references are stored. Both inflate
 * overloads end in bind.
 */
package com.soltetec.newstar.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class StockAndCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FontTextView codeText;

  @NonNull
  public final AppCompatImageView marketImage;

  @NonNull
  public final MediumBoldTextView nameText;

  public StockAndCodeBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView codeText,
      @NonNull AppCompatImageView marketImage, @NonNull MediumBoldTextView nameText) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.marketImage = marketImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockAndCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockAndCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the ConstraintLayout root itself, which bind casts.
    // parent only contributes layout params unless attachToParent adds the root afterward.
    View root = inflater.inflate(R.layout.stock_and_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockAndCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stockCodeText;
      FontTextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.stockMarketImage;
      AppCompatImageView marketImage = ViewBindings.findChildViewById(rootView, id);
      if (marketImage == null) {
        break missingId;
      }

      // Example: if the code and market views exist but stockNametText does not, id is left at
      // this value and the exception names stockNametText.
      id = R.id.stockNametText;
      MediumBoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new StockAndCodeBinding((ConstraintLayout) rootView, codeText, marketImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
