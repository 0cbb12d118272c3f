/*
 * Binds the pattern_detail_no_permission layout, a RelativeLayout root with two required children,
 * ll_open_lock and tv_show. bind checks them in that order and throws a NullPointerException
 * naming the first one absent; inflate builds the tree and calls bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class PatternDetailNoPermissionBinding implements ViewBinding {

  public final RelativeLayout rootView;

  public final TextView tvShow;

  public PatternDetailNoPermissionBinding(RelativeLayout rootView,
      RelativeLayout relativeLayout, LinearLayout llOpenLock, TextView tvShow) {
    this.rootView = rootView;
    this.tvShow = tvShow;
  }


  public static PatternDetailNoPermissionBinding bind(
      View rootView) {
    // The cast precedes the lookups, so a root of the wrong type throws ClassCastException before
    // either child is checked.
    RelativeLayout relativeLayout = (RelativeLayout)rootView;
    int id = R.id.ll_open_lock;
    View view = rootView;
    LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
    if (linearLayout != null) {
      id = R.id.tv_show;
      view = rootView;
      TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
      if (textView != null) {
        // The root fills both layout parameters; of the two children only tv_show ends up in a
        // field.
        return new PatternDetailNoPermissionBinding(relativeLayout, relativeLayout, linearLayout, textView);
      }
    }
    // id is ll_open_lock or tv_show, whichever lookup returned null first; getResourceName turns
    // it into its full name for the message.
    String str = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
      "Missing required view with ID: ".concat(str));
    throw nullPointerException;
  }


  public static PatternDetailNoPermissionBinding inflate(
      LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the root itself.
    return inflate(inflater, null, false);
  }


  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }


  /**
   * The parent supplies layout params during inflation. It must be non-null when attachToParent is
   * true, because addView is then called on it.
   */
  public static PatternDetailNoPermissionBinding inflate(
      LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int i = R.layout.pattern_detail_no_permission;
    View view = inflater.inflate(i, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }
}
