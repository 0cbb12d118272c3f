/*
 * Gives typed access to the fragment_dt_desc layout, a FrameLayout root holding one LinearLayout
 * container. inflate builds the tree and calls bind. bind requires the container to be present and
 * throws with its resource name if it is absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDtDescBinding implements ViewBinding {
  public final android.widget.FrameLayout rootView;

  /**
   * The single child container this binding exposes. bind must find it or fail.
   */
  public final android.widget.LinearLayout fundContainer;

  public FragmentDtDescBinding(android.widget.FrameLayout rootView,
      android.widget.LinearLayout fundContainer) {
    this.rootView = rootView;
    this.fundContainer = fundContainer;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentDtDescBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by hand only when attachToParent is true, so a null parent is fine
   * unless attaching is requested.
   */
  public static FragmentDtDescBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dt_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDtDescBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fundContainer;
      android.widget.LinearLayout fundContainer = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fundContainer == null) {
        break missingId;
      }

      // The view passed to bind must be a FrameLayout, and the found container a LinearLayout, or
      // a ClassCastException is thrown.
      return new FragmentDtDescBinding((android.widget.FrameLayout) rootView, fundContainer);
    }
    // With only one lookup, any break here means the container id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
