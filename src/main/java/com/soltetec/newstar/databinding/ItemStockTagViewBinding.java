/*
 * Binds item_stock_tag_view, whose root is itself the only bound view. Both rootView and tagText
 * refer to the same AppCompatTextView, and bind performs no child lookups.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class ItemStockTagViewBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tagText;

  public ItemStockTagViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tagText) {
    this.rootView = rootView;
    // tagText and rootView are the same object, so text set through either one shows on the single
    // inflated view.
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below and needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.item_stock_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockTagViewBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast, and casting null succeeds, so this check is what
    // makes a null root fail here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an AppCompatTextView.
    AppCompatTextView tagText = (AppCompatTextView) rootView;

    return new ItemStockTagViewBinding((AppCompatTextView) rootView, tagText);
  }
}
