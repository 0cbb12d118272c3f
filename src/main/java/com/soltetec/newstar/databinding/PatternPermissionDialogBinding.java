/*
 * Wraps the pattern_permission_dialog layout in a LinearLayout-rooted binding that exposes an open
 * button, a title and two text views. The inflate overloads create the tree from the layout and
 * hand it to bind. bind resolves the four children in order and throws a NullPointerException
 * naming the first id it cannot find. As a result, a returned binding has every field non-null.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PatternPermissionDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MediumBoldTextView btnOpen;

  public final MediumBoldTextView dialogTitle;

  public final TextView tvBottom;

  public final TextView tvTop;

  public PatternPermissionDialogBinding(LinearLayout rootView,
      MediumBoldTextView btnOpen, MediumBoldTextView dialogTitle,
      TextView tvBottom, TextView tvTop) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.dialogTitle = dialogTitle;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PatternPermissionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PatternPermissionDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; attaching happens only through the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pattern_permission_dialog, parent, false);
    // With the one-argument overload parent is null and this flag is false, so addView is never
    // reached with a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PatternPermissionDialogBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // On success the block returns directly. Any break skips to the error path below with id
    // naming the view that was missing.
    missingId: {
      id = R.id.btn_open;
      // btn_open and dialog_title must be MediumBoldTextView instances; a plain TextView under
      // either id throws ClassCastException here.
      MediumBoldTextView btnOpen = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      MediumBoldTextView dialogTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the four children are passed in the same order the
      // fields are declared.
      return new PatternPermissionDialogBinding((LinearLayout) rootView, btnOpen, dialogTitle,
          tvBottom, tvTop);
    }
    // If rootView itself is null, every lookup returns null, and this getResources call throws
    // instead of building a message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
