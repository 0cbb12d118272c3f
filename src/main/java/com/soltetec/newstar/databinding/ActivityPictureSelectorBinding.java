/*
 * Holds typed references to the picture selector screen: back, preview, selected-count and submit
 * text views, a MediumBoldTextView title and a RecyclerView, under a ConstraintLayout root.
 * inflate and bind resolve their resources from two R classes, the imported one and
 * com.nortevio.silver.R. bind checks eight children, including a bottom layout and a status bar
 * that are not exposed as fields, and constructs the object only when all eight are present.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.widget.StatusBarView;

public final class ActivityPictureSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectedCount;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final MediumBoldTextView titleText;

  /**
   * Parameter order matches bind's lookup order; bottomLayout and statusBar are accepted but not
   * kept. Several parameters share the TextView type, so swapping two still compiles but wires the
   * wrong views.
   */
  public ActivityPictureSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView previewText,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectedCount,
      @NonNull StatusBarView statusBar, @NonNull TextView submitText,
      @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.back = back;
    this.previewText = previewText;
    this.recyclerView = recyclerView;
    this.selectedCount = selectedCount;
    this.submitText = submitText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resolves against com.nortevio.silver.R, not the imported R. Parent only supplies
    // layout params, and attachToParent needs a non-null parent.
    View root = inflater.inflate(com.nortevio.silver.R.layout.activity_picture_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root, not the parent, because attachToRoot was false above.
    return bind(root);
  }

  @NonNull
  public static ActivityPictureSelectorBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // back and recyclerView use ids from the imported R, and every other id is qualified with
      // com.nortevio.silver.R. Each id must be the one the inflated layout assigns, or the lookup
      // returns null and bind throws.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.bottomLayout;
      // bottomLayout is only checked for presence, and it must be a ConstraintLayout or the typed
      // assignment fails.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.previewText;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.selectedCount;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.statusBar;
      // This status bar uses the id statusBar, while other screens look up statusBarView.
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.titleText;
      // titleText must be a MediumBoldTextView, a narrower type than the other text views; a plain
      // TextView here fails the assignment.
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityPictureSelectorBinding((ConstraintLayout) rootView, back, bottomLayout,
          previewText, recyclerView, selectedCount, statusBar, submitText, titleText);
    }
    // id is the last id assigned before the break, so the message names the first absent child in
    // the order above; for example, if back, bottomLayout, previewText and recyclerView exist but
    // selectedCount does not, selectedCount is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
