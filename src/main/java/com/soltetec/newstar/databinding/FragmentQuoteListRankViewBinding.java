/*
 * Wraps a layout that has no bound children, so the binding holds only its ConstraintLayout root
 * and bind() does no id lookups.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class FragmentQuoteListRankViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentQuoteListRankViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuoteListRankViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuoteListRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only when attachToParent is true; that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quote_list_rank_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The explicit null test makes a null root throw NullPointerException with the message rootView
   * before the cast is reached. A root that is not a ConstraintLayout throws ClassCastException.
   */
  @NonNull
  public static FragmentQuoteListRankViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentQuoteListRankViewBinding((ConstraintLayout) rootView);
  }
}
