/*
 * Wraps a layout whose root is a single TextView and hands it out both as the root and as
 * tagsView. Both inflate overloads end in bind, which only null-checks the view and casts it, so
 * no child lookup takes place.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutIndividualDragonSpTagsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tagsView;

  /**
   * bind passes the same TextView for both arguments, so rootView and tagsView are one object.
   */
  public LayoutIndividualDragonSpTagsBinding(@NonNull TextView rootView,
      @NonNull TextView tagsView) {
    this.rootView = rootView;
    this.tagsView = tagsView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndividualDragonSpTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndividualDragonSpTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_individual_dragon_sp_tags, parent, false);
    // Passing true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndividualDragonSpTagsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    TextView tagsView = (TextView) rootView;

    return new LayoutIndividualDragonSpTagsBinding((TextView) rootView, tagsView);
  }
}
