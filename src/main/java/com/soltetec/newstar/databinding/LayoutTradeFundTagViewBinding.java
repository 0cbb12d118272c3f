/*
 * Binds a layout whose root is itself the tag text view, so there are no child lookups. bind
 * rejects a null view, casts it to MediumBoldTextView and stores that one object as both rootView
 * and tagText.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutTradeFundTagViewBinding implements ViewBinding {

  public final MediumBoldTextView rootView;

  /**
   * The same object as rootView, not a child of it.
   */
  public final MediumBoldTextView tagText;

  public LayoutTradeFundTagViewBinding(@NonNull MediumBoldTextView rootView,
      @NonNull MediumBoldTextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public MediumBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradeFundTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTradeFundTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_trade_fund_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTradeFundTagViewBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a null view would produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of layout_trade_fund_tag_view is not a
    // MediumBoldTextView.
    MediumBoldTextView tagText = (MediumBoldTextView) rootView;

    return new LayoutTradeFundTagViewBinding((MediumBoldTextView) rootView, tagText);
  }
}
