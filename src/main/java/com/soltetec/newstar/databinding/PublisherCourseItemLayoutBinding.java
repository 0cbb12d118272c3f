/*
 * Wraps the publisher_course_item_layout view tree in a holder that exposes five children: a
 * course image, a paid label, pay and play icons, and a title. inflate builds the tree and hands
 * its root to bind. bind looks up each child by id in a fixed order and returns the holder only
 * when all five exist; otherwise it throws, naming the first one that is absent.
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

public final class PublisherCourseItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView courseImage;

  @NonNull
  public final AppCompatTextView coursePaidText;

  @NonNull
  public final AppCompatImageView coursePayImage;

  @NonNull
  public final AppCompatImageView coursePlayImage;

  @NonNull
  public final AppCompatTextView courseTitle;

  public PublisherCourseItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView courseImage, @NonNull AppCompatTextView coursePaidText,
      @NonNull AppCompatImageView coursePayImage, @NonNull AppCompatImageView coursePlayImage,
      @NonNull AppCompatTextView courseTitle) {
    this.rootView = rootView;
    this.courseImage = courseImage;
    this.coursePaidText = coursePaidText;
    this.coursePayImage = coursePayImage;
    this.coursePlayImage = coursePlayImage;
    this.courseTitle = courseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublisherCourseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublisherCourseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the add happens below, so root stays
    // the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.publisher_course_item_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublisherCourseItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run courseImage, coursePaidText, coursePayImage, coursePlayImage, courseTitle, and
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // failed. For example, if only courseTitle is missing, the first four lookups succeed and the
    // exception names courseTitle.
    missingId: {
      id = R.id.courseImage;
      AppCompatImageView courseImage = ViewBindings.findChildViewById(rootView, id);
      if (courseImage == null) {
        break missingId;
      }

      id = R.id.coursePaidText;
      AppCompatTextView coursePaidText = ViewBindings.findChildViewById(rootView, id);
      if (coursePaidText == null) {
        break missingId;
      }

      id = R.id.coursePayImage;
      AppCompatImageView coursePayImage = ViewBindings.findChildViewById(rootView, id);
      if (coursePayImage == null) {
        break missingId;
      }

      id = R.id.coursePlayImage;
      AppCompatImageView coursePlayImage = ViewBindings.findChildViewById(rootView, id);
      if (coursePlayImage == null) {
        break missingId;
      }

      id = R.id.courseTitle;
      AppCompatTextView courseTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root element type throws
      // ClassCastException.
      return new PublisherCourseItemLayoutBinding((ConstraintLayout) rootView, courseImage,
          coursePaidText, coursePayImage, coursePlayImage, courseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
