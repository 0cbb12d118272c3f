/*
 * Wraps a list-row layout whose root view is itself the only text label, so binding needs no child
 * lookup. Both inflate overloads build the view tree from the layout resource and pass it to bind.
 * bind casts the root and stores the same object in both rootView and label, so writing text
 * through either field changes the same view.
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

public final class ListStringItemLayoutBinding implements ViewBinding {
  @NonNull
  public final com.soltetec.newstar.base.support.widget.MediumBoldTextView rootView;

  @NonNull
  public final com.soltetec.newstar.base.support.widget.MediumBoldTextView label;

  public ListStringItemLayoutBinding(@NonNull com.soltetec.newstar.base.support.widget.MediumBoldTextView rootView,
      @NonNull com.soltetec.newstar.base.support.widget.MediumBoldTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public com.soltetec.newstar.base.support.widget.MediumBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStringItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStringItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view yet. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.list_string_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStringItemLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException unless the layout's root element is a
    // MediumBoldTextView.
    com.soltetec.newstar.base.support.widget.MediumBoldTextView label = (MediumBoldTextView) rootView;

    return new ListStringItemLayoutBinding((MediumBoldTextView) rootView, label);
  }
}
