/*
 * Binds a row laid out in a ConstraintLayout with two image views, each inside its own
 * FrameLayout, and a name text view. bind checks all five child ids in order and throws a
 * NullPointerException naming the first one absent. The binding keeps only the root and
 * indexNameText as fields, so the image views and their containers are not reachable through it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutKlineItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child view the binding exposes; callers needing the drag or status images must find
   * them on the root themselves.
   */
  @NonNull
  public final AppCompatTextView indexNameText;

  public LayoutKlineItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIndexDrag, @NonNull FrameLayout ivIndexDragContainer,
      @NonNull AppCompatImageView ivIndexDrawStatus, @NonNull FrameLayout drawStatusContainer,
      @NonNull AppCompatTextView indexNameText) {
    this.rootView = rootView;
    this.indexNameText = indexNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKlineItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKlineItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_kline_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKlineItemViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // Even though only indexNameText is kept, a layout lacking iv_index_drag or any other of
      // these five ids cannot be bound, because the first absent one ends the block.
      id = R.id.iv_index_drag;
      AppCompatImageView ivIndexDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexDrag == null) {
        break missingId;
      }

      id = R.id.iv_index_drag_container;
      FrameLayout ivIndexDragContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexDragContainer == null) {
        break missingId;
      }

      id = R.id.iv_index_status;
      AppCompatImageView ivIndexDrawStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexDrawStatus == null) {
        break missingId;
      }

      id = R.id.iv_index_status_container;
      FrameLayout drawStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawStatusContainer == null) {
        break missingId;
      }

      id = R.id.tv_index_name;
      AppCompatTextView indexNameText = ViewBindings.findChildViewById(rootView, id);
      if (indexNameText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException only for an otherwise complete layout.
      return new LayoutKlineItemViewBinding((ConstraintLayout) rootView, ivIndexDrag,
          ivIndexDragContainer, ivIndexDrawStatus, drawStatusContainer, indexNameText);
    }
    // For example, if only tv_index_name is missing, id was last set to R.id.tv_index_name and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
