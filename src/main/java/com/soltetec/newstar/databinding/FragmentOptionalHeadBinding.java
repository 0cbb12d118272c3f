/*
 * Binds the fragment_optional_head tree, rooted at a ConstraintLayout, exposing a description
 * text, a line view, a RecyclerView and a reset text. inflate builds the tree and passes it to
 * bind. bind finds five children in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. A reset layout is among those five, so the layout must contain it for
 * binding to succeed.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOptionalHeadBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView descriptionText;

  public final View lineView;

  public final RecyclerView recyclerView;

  public final TextView resetText;

  public FragmentOptionalHeadBinding(ConstraintLayout rootView,
      AppCompatTextView descriptionText, View lineView,
      RecyclerView recyclerView, ConstraintLayout resetLayout,
      TextView resetText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.lineView = lineView;
    this.recyclerView = recyclerView;
    this.resetText = resetText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentOptionalHeadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it only after
   * inflation.
   */
  public static FragmentOptionalHeadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_optional_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOptionalHeadBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, so the
    // message names that view.
    missingId: {
      id = R.id.descriptionText;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // lineView and recyclerView take their ids from com.hyphenate.im.R, while the rest use the
      // imported R.
      id = com.hyphenate.im.R.id.line;
      // The line is looked up as a plain View, so it is not cast and any view type with this id is
      // accepted.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = com.hyphenate.im.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This view must be found for bind to succeed, even though it is not one of the public
      // fields.
      id = R.id.resetLayout;
      ConstraintLayout resetLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.resetText;
      TextView resetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      return new FragmentOptionalHeadBinding((ConstraintLayout) rootView, descriptionText, lineView,
          recyclerView, resetLayout, resetText);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
