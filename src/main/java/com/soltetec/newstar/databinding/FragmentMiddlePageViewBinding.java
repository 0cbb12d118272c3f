/*
 * Binds fragment_middle_page_view, a ConstraintLayout root with an image view, a reminder text and
 * a title. bind requires all three children, checks the image first, and throws an exception
 * naming the first one absent. The image view is required by bind, but only the reminder and the
 * title are kept as fields next to the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class FragmentMiddlePageViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView middleReminder;

  @NonNull
  public final MediumBoldTextView middleTitle;

  /**
   * bind passes the cast root and the three views it found; middleImageView is accepted but not
   * stored.
   */
  public FragmentMiddlePageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView middleImageView,
      @NonNull AppCompatTextView middleReminder, @NonNull MediumBoldTextView middleTitle) {
    this.rootView = rootView;
    this.middleReminder = middleReminder;
    this.middleTitle = middleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiddlePageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiddlePageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout root; when attachToParent is true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_middle_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiddlePageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // middle_iv is looked up first, so a layout missing several of these views reports
      // middle_iv.
      id = R.id.middle_iv;
      AppCompatImageView middleImageView = ViewBindings.findChildViewById(rootView, id);
      if (middleImageView == null) {
        break missingId;
      }

      id = R.id.middle_reminder;
      AppCompatTextView middleReminder = ViewBindings.findChildViewById(rootView, id);
      if (middleReminder == null) {
        break missingId;
      }

      id = R.id.middle_title;
      MediumBoldTextView middleTitle = ViewBindings.findChildViewById(rootView, id);
      if (middleTitle == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a missing child is reported before a
      // root that is not a ConstraintLayout throws ClassCastException.
      return new FragmentMiddlePageViewBinding((ConstraintLayout) rootView, middleImageView,
          middleReminder, middleTitle);
    }
    // getResourceName turns the last attempted id into a package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
