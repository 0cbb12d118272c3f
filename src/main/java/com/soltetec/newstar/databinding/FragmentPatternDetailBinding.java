/*
 * Binds the fragment_pattern_detail layout, whose root is a RelativeLayout, as a view binding that
 * exposes only that root. inflate creates the view and passes it to bind, which confirms that the
 * rv_period_select child exists before it builds the binding.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class FragmentPatternDetailBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * rlRoot and rvPeriodSelect are accepted but not stored, so the root is the only reference kept.
   */
  public FragmentPatternDetailBinding(RelativeLayout rootView, RelativeLayout rlRoot,
      RecyclerView rvPeriodSelect) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatternDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatternDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pattern_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatternDetailBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds its id for the error message.
    int id;
    missingId: {
      // rlRoot is the root itself under its layout id, so no lookup is needed. A root of another
      // type throws ClassCastException here, before the child check runs.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rv_period_select;
      RecyclerView rvPeriodSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvPeriodSelect == null) {
        break missingId;
      }

      return new FragmentPatternDetailBinding((RelativeLayout) rootView, rlRoot, rvPeriodSelect);
    }
    // Reached only when rv_period_select is absent, since that is the single id this bind checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
