/*
 * Holds typed references to a layout made of a SmartRecyclerView and a TitleBar on a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind; bind can also be
 * called on a root built elsewhere. bind looks up srv and then title beneath the root and either
 * returns the filled binding or throws a NullPointerException naming the first ID not found.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.belromex.view.recyclerview.SmartRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBoardSecreyaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRecyclerView srv;

  @NonNull
  public final TitleBar title;

  /**
   * Keeps the views exactly as bind found them, so the fields stay tied to the one inflated tree.
   */
  public ActivityBoardSecreyaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRecyclerView srv, @NonNull TitleBar title) {
    this.rootView = rootView;
    this.srv = srv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoardSecreyaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoardSecreyaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_board_secreyary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoardSecreyaryBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in order, srv then title, and id holds the one being searched, so a missing srv
    // is reported without title ever being checked.
    missingId: {
      id = R.id.srv;
      SmartRecyclerView srv = ViewBindings.findChildViewById(rootView, id);
      if (srv == null) {
        break missingId;
      }

      // The title ID is read from a library's R class instead of the one used for srv and the
      // layout; the search matches only its integer value.
      id = butterknife.R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityBoardSecreyaryBinding((ConstraintLayout) rootView, srv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
