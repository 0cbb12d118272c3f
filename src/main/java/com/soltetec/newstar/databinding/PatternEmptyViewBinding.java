/*
 * Inflates or wraps the pattern_empty_view layout and exposes its RelativeLayout root and one text
 * view as fields. Both inflate overloads end in bind. bind looks up each required child by id and
 * either builds the binding or throws, naming the first id it could not find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.im.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PatternEmptyViewBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView tvText;

  public PatternEmptyViewBinding(RelativeLayout rootView, ImageView ivEmpty,
      TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PatternEmptyViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PatternEmptyViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout params, and the explicit addView below
    // does the attaching. The one-argument overload passes a null parent, so attachToParent must
    // stay false with it, or addView would throw.
    View root = inflater.inflate(com.nortevio.silver.R.layout.pattern_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PatternEmptyViewBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of the labeled block to the shared error path with id still
    // set. Only a full successful pass returns from inside the block.
    missingId: {
      id = R.id.iv_empty;
      // iv_empty must exist for bind to succeed, even though no field keeps it afterwards.
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new PatternEmptyViewBinding((RelativeLayout) rootView, ivEmpty, tvText);
    }
    // getResourceName turns the numeric id into a full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
