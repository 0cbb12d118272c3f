/*
 * Binds item_user_hold_record_list, a ConstraintLayout row holding a LinearLayout and eight text
 * views, five of them DinMediumCompatTextView. inflate builds the row, and bind resolves nine
 * children in a fixed order. bind returns a binding on success or throws a NullPointerException
 * naming the first absent id. Only the root, tvName, tvTime and tvTimeDay are kept as fields; the
 * other children are checked but not stored.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lorrorix.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class ItemUserHoldRecordListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDay;

  /**
   * Five arguments are DinMediumCompatTextView and two are TextView. Swapped arguments of one type
   * compile, so the order must match the call in bind.
   */
  public ItemUserHoldRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llItem, @NonNull DinMediumCompatTextView tvCost,
      @NonNull DinMediumCompatTextView tvHoldSum, @NonNull DinMediumCompatTextView tvHoldUseful,
      @NonNull MediumBoldTextView tvName, @NonNull DinMediumCompatTextView tvPrice,
      @NonNull TextView tvTime, @NonNull TextView tvTimeDay,
      @NonNull DinMediumCompatTextView tvValue) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTimeDay = tvTimeDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserHoldRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserHoldRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is not added twice; it is added below only on request.
    View root = inflater.inflate(R.layout.item_user_hold_record_list, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserHoldRecordListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // llItem is resolved first, so a layout missing every id reports llItem.
      id = R.id.llItem;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tvCost;
      // The lookup result is cast to DinMediumCompatTextView here. A child with this id but
      // another class throws ClassCastException.
      DinMediumCompatTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvHoldSum;
      DinMediumCompatTextView tvHoldSum = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldSum == null) {
        break missingId;
      }

      id = R.id.tvHoldUseful;
      DinMediumCompatTextView tvHoldUseful = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldUseful == null) {
        break missingId;
      }

      id = R.id.tvName;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      DinMediumCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeDay;
      TextView tvTimeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDay == null) {
        break missingId;
      }

      // tvValue is looked up last, so its absence surfaces only after the eight other ids were
      // found.
      id = R.id.tvValue;
      DinMediumCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows all nine lookups, so a root of another type fails only
      // once every child resolves.
      return new ItemUserHoldRecordListBinding((ConstraintLayout) rootView, llItem, tvCost,
          tvHoldSum, tvHoldUseful, tvName, tvPrice, tvTime, tvTimeDay, tvValue);
    }
    // id is the lookup that failed. A row missing tvHoldSum, for example, throws with a message
    // ending in "id/tvHoldSum".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
