/*
 * Wraps a layout whose root is a ProgressContent containing two MediumBoldTextView buttons, a
 * description TextView and an image. bind() requires all four children, checked in the order
 * editBtn, nodataDescription, nodataImage, retryBtn, and throws a NullPointerException that names
 * the first absent one. The root fills both rootView and progressContent. The image only has to
 * exist; no field keeps it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public final class FragmentRecognitionFaildeBinding implements ViewBinding {
  /**
   * Same object as progressContent, because bind() casts the one root for both.
   */
  @NonNull
  public final ProgressContent rootView;

  @NonNull
  public final MediumBoldTextView editBtn;

  @NonNull
  public final TextView nodataDescription;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final MediumBoldTextView retryBtn;

  /**
   * nodataImage must be supplied, but only the other views are stored.
   */
  public FragmentRecognitionFaildeBinding(@NonNull ProgressContent rootView,
      @NonNull MediumBoldTextView editBtn, @NonNull TextView nodataDescription,
      @NonNull ImageView nodataImage, @NonNull ProgressContent progressContent,
      @NonNull MediumBoldTextView retryBtn) {
    this.rootView = rootView;
    this.editBtn = editBtn;
    this.nodataDescription = nodataDescription;
    this.progressContent = progressContent;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public ProgressContent getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecognitionFaildeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecognitionFaildeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_recognition_failde, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ProgressContent, or the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentRecognitionFaildeBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the missing view's id.
    int id;
    missingId: {
      id = R.id.editBtn;
      MediumBoldTextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.nodataDescription;
      TextView nodataDescription = ViewBindings.findChildViewById(rootView, id);
      if (nodataDescription == null) {
        break missingId;
      }

      id = R.id.nodataImage;
      ImageView nodataImage = ViewBindings.findChildViewById(rootView, id);
      if (nodataImage == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up because findChildViewById skips the root.
      // Placed between lookups, it does not change id, so a missing retryBtn still reports
      // R.id.retryBtn.
      ProgressContent progressContent = (ProgressContent) rootView;

      id = R.id.retryBtn;
      MediumBoldTextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      return new FragmentRecognitionFaildeBinding((ProgressContent) rootView, editBtn,
          nodataDescription, nodataImage, progressContent, retryBtn);
    }
    // Only a break reaches this line, so id is the lookup that returned null; an id these
    // resources do not know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
