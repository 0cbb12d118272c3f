/*
 * Inflates fragment_hot_spot and binds the SearchHotSpotView registered under rl_search_hot_spot
 * in the LinearLayout root. The inflate overloads only create the tree and optionally attach it
 * before calling bind. bind does the single lookup and either returns a binding holding root and
 * searchHotSpotView, or throws a NullPointerException whose message is that id's resource name.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.search.hotspot.SearchHotSpotView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHotSpotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SearchHotSpotView searchHotSpotView;

  public FragmentHotSpotBinding(@NonNull LinearLayout rootView,
      @NonNull SearchHotSpotView searchHotSpotView) {
    this.root = rootView;
    this.searchHotSpotView = searchHotSpotView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHotSpotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root keeps no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotSpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hot_spot, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotSpotBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.rl_search_hot_spot;
      SearchHotSpotView searchHotSpotView = (SearchHotSpotView) ViewBindings.findChildViewById(rootView, id);
      if (searchHotSpotView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentHotSpotBinding((LinearLayout) rootView, searchHotSpotView);
    }
    // Here id is always rl_search_hot_spot, since that is the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
