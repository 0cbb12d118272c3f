/*
 * Binds the va_dialog_recommend_popup layout. inflate creates the view tree and passes it to bind,
 * which requires rv_list, a RecyclerView, and tv_title, a MediumBoldTextView, before it wraps the
 * ConstraintLayout root. Only the root is kept as a field. The two children are still checked, so
 * a layout lacking either fails at bind time with that view's resource name.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortevio.stock.vachart.util.MediumBoldTextView;
import com.soltetec.vitrualanchor.R;

public final class VaDialogRecommendPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public VaDialogRecommendPopupBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView rvList, @NonNull MediumBoldTextView tvTitle) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VaDialogRecommendPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaDialogRecommendPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va_dialog_recommend_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaDialogRecommendPopupBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // The checks run rv_list first, then tv_title; if both are absent, the error names rv_list,
    // the first one hit.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // A view with this id that is not a MediumBoldTextView raises ClassCastException here rather
      // than the missing-view error.
      MediumBoldTextView tvTitle = (MediumBoldTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VaDialogRecommendPopupBinding((ConstraintLayout) rootView, rvList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
