/*
 * Binds the layout_ai_radar layout, whose root LinearLayoutCompat holds a
 * FunctionCardDismissLayout and a FrameLayout with id realContainer. bind finds both by id and
 * throws a NullPointerException naming the first one missing. The binding exposes them as
 * cardDismissLayout and realContainer next to the root returned by getRoot.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.home.view.FunctionCardDismissLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutQuataLiaBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FunctionCardDismissLayout cardDismissLayout;

  @NonNull
  public final FrameLayout realContainer;

  public LayoutQuataLiaBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FunctionCardDismissLayout cardDismissLayout, @NonNull FrameLayout realContainer) {
    this.rootView = rootView;
    this.cardDismissLayout = cardDismissLayout;
    this.realContainer = realContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuataLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuataLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. addView performs the attach when attachToParent is
    // true, and throws if parent is null in that case.
    View root = inflater.inflate(R.layout.layout_ai_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuataLiaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The dismiss layout is resolved from the id funCardDismissLayout; if the layout lacks that
      // id, bind throws naming it.
      id = R.id.funCardDismissLayout;
      FunctionCardDismissLayout cardDismissLayout = (FunctionCardDismissLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardDismissLayout == null) {
        break missingId;
      }

      id = R.id.realContainer;
      FrameLayout realContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (realContainer == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported before a wrong root
      // type would be.
      return new LayoutQuataLiaBinding((LinearLayoutCompat) rootView, cardDismissLayout,
          realContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
