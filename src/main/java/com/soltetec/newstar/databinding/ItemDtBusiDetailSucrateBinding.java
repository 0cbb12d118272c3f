/*
 * Creates and binds item_dt_busi_detail_sucrate: a LinearLayout root with a MediumBoldTextView tv1
 * and two FontTextViews. inflate builds the view and delegates to bind. bind finds tv1, tv2 and
 * tv3 by ID in that order and throws a NullPointerException naming the first one it cannot find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class ItemDtBusiDetailSucrateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediumBoldTextView tv1;

  /**
   * Assigns without checks; bind has already verified all three children.
   */
  public ItemDtBusiDetailSucrateBinding(@NonNull LinearLayout rootView,
      @NonNull MediumBoldTextView tv1, @NonNull FontTextView tv2, @NonNull FontTextView tv3) {
    this.rootView = rootView;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDtBusiDetailSucrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDtBusiDetailSucrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_dt_busi_detail_sucrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDtBusiDetailSucrateBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id at that ID. For example, a missing tv2 ends the block
    // with id equal to R.id.tv2.
    missingId: {
      id = R.id.tv1;
      // The declared type sets the expected class. A tv1 of another class throws
      // ClassCastException rather than reaching the missing-ID message.
      MediumBoldTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      FontTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      FontTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemDtBusiDetailSucrateBinding((LinearLayout) rootView, tv1, tv2, tv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
