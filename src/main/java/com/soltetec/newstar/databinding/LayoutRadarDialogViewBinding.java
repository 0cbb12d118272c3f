/*
 * Wraps the radar dialog layout, whose ConstraintLayout root holds one RecyclerView that callers
 * reach through a field. Both inflate overloads funnel into bind, which looks the list up by id
 * and either returns a binding or throws, so a caller never receives a binding with a null list.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;

public final class LayoutRadarDialogViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView radarDialogRecycler;

  public LayoutRadarDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView radarDialogRecycler) {
    this.rootView = rootView;
    this.radarDialogRecycler = radarDialogRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadarDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadarDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false even when a parent is given, so the parent
    // only supplies layout params and the call returns the inflated root rather than the parent.
    // Adding it by hand afterwards keeps bind working on the right view.
    View root = inflater.inflate(com.nortevio.silver.R.layout.layout_radar_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadarDialogViewBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.radar_dialog_recycler;
      RecyclerView radarDialogRecycler = ViewBindings.findChildViewById(rootView, id);
      if (radarDialogRecycler == null) {
        break missingId;
      }

      return new LayoutRadarDialogViewBinding((ConstraintLayout) rootView, radarDialogRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
