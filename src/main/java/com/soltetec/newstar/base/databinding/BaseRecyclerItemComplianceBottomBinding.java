/*
 * Wraps the base_recycler_item_compliance_bottom layout. bind finds the tv_no_more_text TextView
 * under a FrameLayout root and stores both in final fields. The inflate overloads only create the
 * view tree and hand it to bind, so lookup and checking happen in one place.
 */
package com.soltetec.newstar.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.R;

public final class BaseRecyclerItemComplianceBottomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView noMoreText;

  public BaseRecyclerItemComplianceBottomBinding(@NonNull FrameLayout rootView,
      @NonNull TextView noMoreText) {
    this.rootView = rootView;
    this.noMoreText = noMoreText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRecyclerItemComplianceBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRecyclerItemComplianceBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the returned view is the layout root rather than
    // parent. Adding it afterward gives the attached result when attachToParent is true.
    View root = inflater.inflate(R.layout.base_recycler_item_compliance_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRecyclerItemComplianceBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_no_more_text;
      TextView noMoreText = ViewBindings.findChildViewById(rootView, id);
      if (noMoreText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a FrameLayout, even though
      // the text view was found.
      return new BaseRecyclerItemComplianceBottomBinding((FrameLayout) rootView, noMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
