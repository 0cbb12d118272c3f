/*
 * Binds the fragment_pattern_detail_header layout, rooted in a LinearLayout, and keeps the intro
 * TextView for callers. inflate creates the view without attaching it, then bind fetches
 * tv_detail_intro and throws at once if it is missing.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class FragmentPatternDetailHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView introText;

  /**
   * rlHeaderRoot is the same view as rootView and is not stored, so introText is the one child
   * kept.
   */
  public FragmentPatternDetailHeaderBinding(LinearLayout rootView, LinearLayout rlHeaderRoot,
      TextView introText) {
    this.rootView = rootView;
    this.introText = introText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatternDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatternDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pattern_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatternDetailHeaderBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds its id for the error message.
    int id;
    missingId: {
      LinearLayout rlHeaderRoot = (LinearLayout) rootView;

      // The field is named introText while the layout id is tv_detail_intro, so a missing view
      // produces an error that names tv_detail_intro.
      id = R.id.tv_detail_intro;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      return new FragmentPatternDetailHeaderBinding((LinearLayout) rootView, rlHeaderRoot,
          introText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
