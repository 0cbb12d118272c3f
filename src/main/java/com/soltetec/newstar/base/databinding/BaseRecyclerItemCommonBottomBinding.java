/*
 * Turns the base_recycler_item_common_bottom layout into an object whose fields hold its
 * FrameLayout root and its tv_no_more_text TextView. Both inflate overloads end in bind. bind
 * either finds that view and builds the holder or throws, so a returned instance never holds a
 * null field.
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

public final class BaseRecyclerItemCommonBottomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView noMoreText;

  public BaseRecyclerItemCommonBottomBinding(@NonNull FrameLayout rootView,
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
  public static BaseRecyclerItemCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRecyclerItemCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent without attaching lets it apply the parent's layout params
    // while still returning the layout's own root, which bind needs. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.base_recycler_item_common_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRecyclerItemCommonBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_no_more_text;
      TextView noMoreText = ViewBindings.findChildViewById(rootView, id);
      if (noMoreText == null) {
        // Leaves the labeled block with id still set to the id just searched, so the message below
        // names the view that was not found.
        break missingId;
      }

      return new BaseRecyclerItemCommonBottomBinding((FrameLayout) rootView, noMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
