/*
 * Binds the fragment_pattern_select layout, whose root is a RelativeLayout, and exposes just that
 * root. bind only checks that ll_pattern_content is present, then casts the root and wraps it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class FragmentPatternSelectBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * llPatternContent is verified by bind but not kept in a field.
   */
  public FragmentPatternSelectBinding(RelativeLayout rootView, LinearLayout llPatternContent) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatternSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatternSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pattern_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatternSelectBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_pattern_content;
      LinearLayout llPatternContent = ViewBindings.findChildViewById(rootView, id);
      if (llPatternContent == null) {
        break missingId;
      }

      // The cast is reached only after ll_pattern_content is found. A root of another type then
      // throws ClassCastException instead of the missing-view error.
      return new FragmentPatternSelectBinding((RelativeLayout) rootView, llPatternContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
