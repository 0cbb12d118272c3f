/*
 * Binds the fragment_pattern_select_header layout, rooted in a LinearLayout, and keeps the root
 * and the view_line view. bind aliases the root, then fetches ll_introduce, tv_intro and view_line
 * in that order, stopping at the first one that is absent. tv_intro must be an
 * ExpandableTextViewWithImage, because assigning the lookup result to that type inserts a cast
 * that throws ClassCastException for other widgets.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.view.ExpandableTextViewWithImage;

public final class FragmentPatternSelectHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View viewLine;

  /**
   * Of the four views passed in, only viewLine is stored. llHeaderRoot, llIntroduce and tvIntro
   * exist only during bind.
   */
  public FragmentPatternSelectHeaderBinding(LinearLayout rootView, LinearLayout llHeaderRoot,
      LinearLayout llIntroduce, ExpandableTextViewWithImage tvIntro, View viewLine) {
    this.rootView = rootView;
    this.viewLine = viewLine;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatternSelectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatternSelectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pattern_select_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatternSelectHeaderBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds its id for the error message.
    int id;
    missingId: {
      LinearLayout llHeaderRoot = (LinearLayout) rootView;

      id = R.id.ll_introduce;
      LinearLayout llIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      ExpandableTextViewWithImage tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.view_line;
      // It is typed as a plain View, so any widget with the id view_line satisfies this check.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new FragmentPatternSelectHeaderBinding((LinearLayout) rootView, llHeaderRoot,
          llIntroduce, tvIntro, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
