/*
 * Binds the recyclerview_item_edit_kong_kim_empty layout, which has no bound children, so the
 * holder carries only its LinearLayout root. inflate creates the tree and calls bind, which only
 * checks for null and casts.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class RecyclerviewItemEditAlneLorEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RecyclerviewItemEditAlneLorEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemEditAlneLorEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemEditAlneLorEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_item_edit_kong_kim_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemEditAlneLorEmptyBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView rather than a
    // failure inside the cast. With no child lookups, the only other failure is a non-LinearLayout
    // root, which raises ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecyclerviewItemEditAlneLorEmptyBinding((LinearLayout) rootView);
  }
}
