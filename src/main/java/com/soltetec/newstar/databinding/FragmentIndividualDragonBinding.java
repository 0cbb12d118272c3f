/*
 * Wraps the views of the fragment_individual_dragon layout in typed fields under a
 * ConstraintLayout root. inflate builds the view tree from that layout and passes its root to
 * bind. bind looks up each required child by id in a fixed order and builds the binding only when
 * every one is found. The first absent id ends the search and is reported by its resource name in
 * a NullPointerException. The four title fields hold bindings of included layouts, each made by
 * passing the found child view to that layout's own bind method.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;

public final class FragmentIndividualDragonBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view given to bind, and the value getRoot returns.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout conEmpty;

  public final ConstraintLayout conError;

  public final ConstraintLayout conNor;

  public final TextView imgEmptyTv;

  public final TextView imgErrorTv;

  public final FixedNestedScrollView nsvExternal;

  /**
   * A binding of an included layout rather than a plain view, so that layout's children are
   * reached through this field's own fields; the three title fields below work the same way.
   */
  public final IndividualDragonTitleBarBinding titleBar;

  public final IndividualDragonCalendarBinding titleCalendar;

  public final IndividualDragonOnListBinding titleReason;

  public final IndividualDragonTodayBinding titleToday;

  public FragmentIndividualDragonBinding(ConstraintLayout rootView,
      ConstraintLayout conEmpty, ConstraintLayout conError,
      ConstraintLayout conNor, FrameLayout fragmentContainer,
      ImageView imgEmpty, TextView imgEmptyTv, ImageView imgError,
      TextView imgErrorTv,
      FixedNestedScrollView nsvExternal, IndividualDragonTitleBarBinding titleBar,
      IndividualDragonCalendarBinding titleCalendar,
      IndividualDragonOnListBinding titleReason,
      IndividualDragonTodayBinding titleToday) {
    this.rootView = rootView;
    this.conEmpty = conEmpty;
    this.conError = conError;
    this.conNor = conNor;
    this.imgEmptyTv = imgEmptyTv;
    this.imgErrorTv = imgErrorTv;
    this.nsvExternal = nsvExternal;
    this.titleBar = titleBar;
    this.titleCalendar = titleCalendar;
    this.titleReason = titleReason;
    this.titleToday = titleToday;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentIndividualDragonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIndividualDragonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root,
    // which bind needs. A given parent still supplies layout params. When attachToParent is true
    // the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_individual_dragon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIndividualDragonBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks straight to the throw with id still set to the view that was not
    // found. Later lookups are skipped, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.conEmpty;
      ConstraintLayout conEmpty = ViewBindings.findChildViewById(rootView, id);
      if (conEmpty == null) {
        break missingId;
      }

      id = R.id.conError;
      ConstraintLayout conError = ViewBindings.findChildViewById(rootView, id);
      if (conError == null) {
        break missingId;
      }

      id = R.id.conNor;
      ConstraintLayout conNor = ViewBindings.findChildViewById(rootView, id);
      if (conNor == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imgEmpty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.imgEmptyTv;
      TextView imgEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyTv == null) {
        break missingId;
      }

      id = R.id.imgError;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.imgErrorTv;
      TextView imgErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorTv == null) {
        break missingId;
      }

      id = R.id.nsvExternal;
      FixedNestedScrollView nsvExternal = ViewBindings.findChildViewById(rootView, id);
      if (nsvExternal == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Found as a plain View because it is the root of an included layout; the next line wraps it
      // in that layout's binding.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      IndividualDragonTitleBarBinding binding_titleBar = IndividualDragonTitleBarBinding.bind(titleBar);

      id = R.id.titleCalendar;
      View titleCalendar = ViewBindings.findChildViewById(rootView, id);
      if (titleCalendar == null) {
        break missingId;
      }
      IndividualDragonCalendarBinding binding_titleCalendar = IndividualDragonCalendarBinding.bind(titleCalendar);

      id = R.id.titleReason;
      View titleReason = ViewBindings.findChildViewById(rootView, id);
      if (titleReason == null) {
        break missingId;
      }
      IndividualDragonOnListBinding binding_titleReason = IndividualDragonOnListBinding.bind(titleReason);

      id = R.id.titleToday;
      View titleToday = ViewBindings.findChildViewById(rootView, id);
      if (titleToday == null) {
        break missingId;
      }
      IndividualDragonTodayBinding binding_titleToday = IndividualDragonTodayBinding.bind(titleToday);

      // The cast runs only after every lookup has passed, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than the missing-view message.
      return new FragmentIndividualDragonBinding((ConstraintLayout) rootView, conEmpty, conError,
          conNor, fragmentContainer, imgEmpty, imgEmptyTv, imgError, imgErrorTv,
          nsvExternal, binding_titleBar, binding_titleCalendar, binding_titleReason,
          binding_titleToday);
    }
    // getResourceName gives the full package:id/entry form, so a missing conNor yields a message
    // ending in id/conNor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
