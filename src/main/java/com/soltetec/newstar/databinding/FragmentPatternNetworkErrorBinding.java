/*
 * Binds the fragment_pattern_network_error layout, rooted in a RelativeLayout, and exposes only
 * the root. bind requires a progress_content child of type ProgressContent before it builds the
 * binding, so the layout must keep that view even though no field holds it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public final class FragmentPatternNetworkErrorBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * progressContent and rlRoot are both discarded, and callers reach them only through getRoot.
   */
  public FragmentPatternNetworkErrorBinding(RelativeLayout rootView,
      ProgressContent progressContent, RelativeLayout rlRoot) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatternNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatternNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pattern_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatternNetworkErrorBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds its id for the error message.
    int id;
    missingId: {
      id = R.id.progress_content;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      // The root is aliased here rather than looked up. The cast comes after the child check, so a
      // missing progress_content is reported before any type mismatch of the root.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new FragmentPatternNetworkErrorBinding((RelativeLayout) rootView, progressContent,
          rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
