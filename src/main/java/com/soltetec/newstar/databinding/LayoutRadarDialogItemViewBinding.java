/*
 * Binds a dialog list item layout with a ConstraintLayout root, a MediumBoldTextView and a
 * DinMediumCompatTextView. inflate produces the root and passes it to bind. bind looks up the two
 * views by id and builds the binding, or throws a NullPointerException naming the first id it
 * cannot find. Callers reach the root and dialogRadarItemShape.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutRadarDialogItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView dialogRadarItemShape;

  public LayoutRadarDialogItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView dialogRadarItemShape,
      @NonNull DinMediumCompatTextView dialogRadarItemTime) {
    this.rootView = rootView;
    this.dialogRadarItemShape = dialogRadarItemShape;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadarDialogItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadarDialogItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for LayoutParams, so bind works on the new root
    // whether or not it is added to parent below.
    View root = inflater.inflate(com.nortevio.silver.R.layout.layout_radar_dialog_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadarDialogItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_radar_item_shape;
      MediumBoldTextView dialogRadarItemShape = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadarItemShape == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.dialog_radar_item_time;
      // dialog_radar_item_time is required just like the first view; if dialogRadarItemShape is
      // found but this view is absent, the error names dialog_radar_item_time.
      DinMediumCompatTextView dialogRadarItemTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadarItemTime == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new LayoutRadarDialogItemViewBinding((ConstraintLayout) rootView, dialogRadarItemShape,
          dialogRadarItemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
