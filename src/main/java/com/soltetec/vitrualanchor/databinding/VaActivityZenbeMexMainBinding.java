/*
 * Holds typed references to the root ConstraintLayout, the loading view, the state layout and the
 * ViewPager2 of the va_activity_virtual_anchor_main layout. Callers get an instance through
 * inflate, which builds the view tree and hands it to bind. bind looks up each child by id and
 * either builds the binding or throws. The fields are final and set once, so they describe the
 * tree as it was when bind ran.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.soltetec.vitrualanchor.R;
import com.soltetec.vitrualanchor.view.VaMainLoadingView;
import com.soltetec.vitrualanchor.view.VaStateLayout;

public final class VaActivityZenbeMexMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final VaMainLoadingView vLoading;

  @NonNull
  public final VaStateLayout vaStateLayout;

  @NonNull
  public final ViewPager2 vp2;

  public VaActivityZenbeMexMainBinding(@NonNull ConstraintLayout root,
      @NonNull VaMainLoadingView vLoading, @NonNull VaStateLayout vaStateLayout,
      @NonNull ViewPager2 vp2) {
    this.root = root;
    this.vLoading = vLoading;
    this.vaStateLayout = vaStateLayout;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VaActivityZenbeMexMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to derive layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaActivityZenbeMexMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does that only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.va_activity_virtual_anchor_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaActivityZenbeMexMainBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump past the constructor while id still holds the
    // missing view's id.
    missingId: {
      id = R.id.vLoading;
      VaMainLoadingView vLoading = (VaMainLoadingView) rootView.findViewById(id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.vaStateLayout;
      VaStateLayout vaStateLayout = (VaStateLayout) rootView.findViewById(id);
      if (vaStateLayout == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = (ViewPager2) rootView.findViewById(id);
      if (vp2 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException instead.
      return new VaActivityZenbeMexMainBinding((ConstraintLayout) rootView, vLoading,
          vaStateLayout, vp2);
    }
    // getResourceName turns the numeric id into text such as <package>:id/vp2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
