package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;
import com.soltetec.newstar.support.widget.CommonTitleView;

/**
 * Binding for fragment_pattern_select_classical. All four children must be found, and only the
 * ConstraintLayout root is kept.
 */
public final class FragmentPatternSelectClassicalBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public FragmentPatternSelectClassicalBinding(ConstraintLayout rootView, ImageView errorView,
      RelativeLayout rlError, RecyclerView rvClassical, CommonTitleView tvHistoryClassical) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatternSelectClassicalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatternSelectClassicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.nortevio.silver.R, while the imported R is com.hyphenate.im.R.
    // Inflation never attaches here; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(com.nortevio.silver.R.layout.fragment_pattern_select_classical,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatternSelectClassicalBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds its id for the error message.
    int id;
    missingId: {
      // error_view is resolved through the imported com.hyphenate.im.R; the later ids use
      // com.nortevio.silver.R. The lookup succeeds only if that id matches the view's id in the
      // layout.
      id = R.id.error_view;
      ImageView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.rl_error;
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.rv_classical;
      RecyclerView rvClassical = ViewBindings.findChildViewById(rootView, id);
      if (rvClassical == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_history_classical;
      CommonTitleView tvHistoryClassical = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryClassical == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a wrong root type throws ClassCastException only
      // when every child was found.
      return new FragmentPatternSelectClassicalBinding((ConstraintLayout) rootView, errorView,
          rlError, rvClassical, tvHistoryClassical);
    }
    // id holds the first child not found, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
