/*
 * Binds the optional_delete_float_view layout, a ConstraintLayout root holding two
 * AppCompatTextViews, tv_delete and tv_edit. bind casts the root, looks up both children in that
 * order and throws a NullPointerException naming the first one missing; the inflate overloads
 * build the tree and delegate to bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class OptionalDeleteFloatViewBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final AppCompatTextView tvDelete;

  public final AppCompatTextView tvEdit;

  /**
   * Fields are set without null checks; bind only calls this after both lookups succeed.
   */
  public OptionalDeleteFloatViewBinding(ConstraintLayout rootView,
      ConstraintLayout constraintLayout, AppCompatTextView tvDelete,
      AppCompatTextView tvEdit) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }


  public static OptionalDeleteFloatViewBinding bind(
      View rootView) {
    // Cast before the lookups, so a root of the wrong type throws ClassCastException before any
    // child is searched.
    ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
    int id = R.id.tv_delete;
    View view = rootView;
    AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
    if (appCompatTextView != null) {
      id = R.id.tv_edit;
      view = rootView;
      AppCompatTextView appCompatTextView1 = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
      if (appCompatTextView1 != null) {
        // The root goes in twice, as rootView and as the constructor's layout argument.
        return new OptionalDeleteFloatViewBinding(constraintLayout, constraintLayout, appCompatTextView, appCompatTextView1);
      }
    }
    // id holds the id of whichever lookup returned null.
    String str = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
      "Missing required view with ID: ".concat(str));
    throw nullPointerException;
  }


  public static OptionalDeleteFloatViewBinding inflate(
      LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }


  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }


  /**
   * The parent is used only for layout params during inflation. If attachToParent is true, it must
   * be non-null for the addView call.
   */
  public static OptionalDeleteFloatViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int i = R.layout.optional_delete_float_view;
    View view = inflater.inflate(i, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }
}
