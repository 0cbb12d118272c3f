/*
 * Binds a list row whose ConstraintLayout root holds one plain TextView and three
 * MediumBoldTextView children, all found by id. inflate creates the row unattached, adds it to the
 * parent only on request, then calls bind. bind looks up each child in a fixed order and builds
 * the binding only when all four are present; otherwise it throws a NullPointerException naming
 * the first id it could not find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutIndividualDragonUpListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView contentText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final MediumBoldTextView numMText;

  @NonNull
  public final MediumBoldTextView numText;

  /**
   * numText comes before numMText in this parameter list while the fields are assigned by name, so
   * callers must keep this argument order.
   */
  public LayoutIndividualDragonUpListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull MediumBoldTextView contentText,
      @NonNull TextView dayText, @NonNull MediumBoldTextView numText,
      @NonNull MediumBoldTextView numMText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.dayText = dayText;
    this.numMText = numMText;
    this.numText = numText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndividualDragonUpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndividualDragonUpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so inflate returns the row itself and the parent only supplies
    // layout params; the attach, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.layout_individual_dragon_up_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndividualDragonUpListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvContent;
      MediumBoldTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tvNum;
      MediumBoldTextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tvNumM;
      MediumBoldTextView numMText = ViewBindings.findChildViewById(rootView, id);
      if (numMText == null) {
        break missingId;
      }

      return new LayoutIndividualDragonUpListBinding(rootLayout, rootLayout, contentText,
          dayText, numText, numMText);
    }
    // If tvDay is absent, id was last set to R.id.tvDay before the break, and the message carries
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
