/*
 * Binds a label layout whose root is itself the only view. bind casts the root to
 * AppCompatTextView and uses that one object as both rootView and labelView, with no child
 * lookups. There is therefore no missing-id error, only a ClassCastException if the root has
 * another type.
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

/** A view binding container which holds references to a set of view elements. */
public final class HomeDragonPurchasesItemLabelViewBinding implements ViewBinding {
  @NonNull public final AppCompatTextView rootView;

  @NonNull public final AppCompatTextView labelView;

  public HomeDragonPurchasesItemLabelViewBinding(
      @NonNull AppCompatTextView rootView, @NonNull AppCompatTextView labelView) {
    this.rootView = rootView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDragonPurchasesItemLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDragonPurchasesItemLabelViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the text view itself is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_dragon_purchases_item_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDragonPurchasesItemLabelViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here by name before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView labelView = (AppCompatTextView) rootView;
    // Both fields get the same instance, so text set through labelView is shown by the root
    // returned from getRoot.
    return new HomeDragonPurchasesItemLabelViewBinding(labelView, labelView);
  }
}
