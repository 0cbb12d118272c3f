/*
 * Inflates fragment_hot_search and binds the HotSearchView found under rl_search_hot_search inside
 * the LinearLayout root. inflate builds the tree and optionally attaches it, then bind does the
 * one lookup. The result either holds both root and hotSearchView, or bind throws a
 * NullPointerException naming the missing id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.search.hotsearch.HotSearchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHotSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final HotSearchView hotSearchView;

  public FragmentHotSearchBinding(@NonNull LinearLayout rootView,
      @NonNull HotSearchView hotSearchView) {
    this.root = rootView;
    this.hotSearchView = hotSearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so no container's layout params are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hot_search, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The view is found by the id rl_search_hot_search but is stored as hotSearchView.
      id = R.id.rl_search_hot_search;
      HotSearchView hotSearchView = (HotSearchView) ViewBindings.findChildViewById(rootView, id);
      if (hotSearchView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new FragmentHotSearchBinding((LinearLayout) rootView, hotSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
