/*
 * Binds the operate_style_item_view layout, whose root is itself a MediumBoldTextView with no
 * children to look up; inflate creates it and bind wraps it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import java.util.Objects;

public final class OperateStyleItemViewBinding implements ViewBinding {

  public final MediumBoldTextView rootView;

  public final MediumBoldTextView textView;

  public OperateStyleItemViewBinding(MediumBoldTextView rootView,
      MediumBoldTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }


  public static OperateStyleItemViewBinding bind(View rootView) {
    // A null view fails here with the message rootView; a non-null view of another type fails at
    // the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    MediumBoldTextView mediumBoldTextView = (MediumBoldTextView)rootView;
    // The text view is the root, so the same object fills both fields.
    return new OperateStyleItemViewBinding(mediumBoldTextView, mediumBoldTextView);
  }


  public static OperateStyleItemViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @Override
  public MediumBoldTextView getRoot() {
    return this.rootView;
  }


  public static OperateStyleItemViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int i = R.layout.operate_style_item_view;
    // Inflated unattached so the returned view is the text view itself, not parent.
    View view = inflater.inflate(i, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }
}
