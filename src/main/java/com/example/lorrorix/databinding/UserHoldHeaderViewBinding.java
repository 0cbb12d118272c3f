/*
 * Gives typed access to the ten child views of the user_hold_header_view layout under a
 * ConstraintLayout root: a CircleImageView, a LinearLayout, plain TextViews and the custom
 * DinMediumCompatTextView and MediumBoldTextView text views. Inflation and binding are split, so a
 * caller can either inflate fresh views or bind a view that is already in a hierarchy. bind
 * resolves every child before constructing anything, so a binding returned by bind holds no null
 * field.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.lorrorix.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserHoldHeaderViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CircleImageView ivHeader;

  public final LinearLayout llHeader;

  public final TextView tvAll;

  public final DinMediumCompatTextView tvAllMarking;

  public final TextView tvKui;

  public final MediumBoldTextView tvName;

  public final MediumBoldTextView tvRank;

  public final TextView tvW;

  public final DinMediumCompatTextView tvWValue;

  public final DinMediumCompatTextView tvY;

  /**
   * The constructor stores the references as given without checking them. Only bind guarantees
   * they are non-null and taken from this layout.
   */
  public UserHoldHeaderViewBinding(ConstraintLayout rootView, CircleImageView ivHeader,
      LinearLayout llHeader, TextView tvAll, DinMediumCompatTextView tvAllMarking, TextView tvKui,
      MediumBoldTextView tvName, MediumBoldTextView tvRank, TextView tvW,
      DinMediumCompatTextView tvWValue, DinMediumCompatTextView tvY) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.llHeader = llHeader;
    this.tvAll = tvAll;
    this.tvAllMarking = tvAllMarking;
    this.tvKui = tvKui;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvW = tvW;
    this.tvWValue = tvWValue;
    this.tvY = tvY;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserHoldHeaderViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserHoldHeaderViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added to parent afterwards, so bind always starts from the
    // layout's own root. An attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.user_hold_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserHoldHeaderViewBinding bind(View rootView) {
    int id;
    // Each lookup reassigns id before searching, so whichever lookup fails leaves id naming the
    // missing view. For example, a missing tv_rank stops the sequence after tv_name succeeded, and
    // the later checks for tv_w, tv_w_value and tvY never run.
    missingId: {
      id = R.id.iv_header;
      CircleImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_all_marking;
      DinMediumCompatTextView tvAllMarking = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMarking == null) {
        break missingId;
      }

      id = R.id.tv_kui;
      TextView tvKui = ViewBindings.findChildViewById(rootView, id);
      if (tvKui == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      MediumBoldTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_w;
      TextView tvW = ViewBindings.findChildViewById(rootView, id);
      if (tvW == null) {
        break missingId;
      }

      id = R.id.tv_w_value;
      DinMediumCompatTextView tvWValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWValue == null) {
        break missingId;
      }

      id = R.id.tvY;
      DinMediumCompatTextView tvY = ViewBindings.findChildViewById(rootView, id);
      if (tvY == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this binding only fits layouts whose root has
      // that type; any other root throws ClassCastException.
      return new UserHoldHeaderViewBinding((ConstraintLayout) rootView, ivHeader, llHeader, tvAll,
          tvAllMarking, tvKui, tvName, tvRank, tvW, tvWValue, tvY);
    }
    // getResourceName converts the numeric id into its full resource name for the message, and the
    // failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
