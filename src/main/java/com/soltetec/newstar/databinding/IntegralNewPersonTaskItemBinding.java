/*
 * Wraps the views of the integral_new_person_task_item layout in a typed holder. The one-argument
 * inflate calls the three-argument inflate, which builds the view tree without attaching it, adds
 * it to the parent only when asked, and hands it to bind. bind looks up each required child by id
 * and either builds the holder or throws. The constructor stores the root and six children in
 * fields a through h, and callers reach the tree through getRoot or those fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class IntegralNewPersonTaskItemBinding implements ViewBinding {
  public final ConstraintLayout a;

  public final View b;

  public final ConstraintLayout c;

  public final TextView d;

  public final MediumBoldTextView e;

  public final DinMediumCompatTextView f;

  public final TextView g;

  public final TextView h;

  public IntegralNewPersonTaskItemBinding(ConstraintLayout rootView,
      View llLoading, ConstraintLayout root, TextView tvComplete,
      MediumBoldTextView tvTaskDesc, DinMediumCompatTextView tvTaskIntegral,
      TextView tvTaskName, TextView tvTaskProgress) {
    // bind passes the same ConstraintLayout as both rootView and root, so a and c refer to one
    // view, and getRoot returns it.
    this.a = rootView;
    this.b = llLoading;
    this.c = root;
    this.d = tvComplete;
    this.e = tvTaskDesc;
    this.f = tvTaskIntegral;
    this.g = tvTaskName;
    this.h = tvTaskProgress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return a;
  }

  public static IntegralNewPersonTaskItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IntegralNewPersonTaskItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets the parent's layout
    // params apply while leaving attachment to the flag; when attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(com.nortevio.silver.R.layout.integral_new_person_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IntegralNewPersonTaskItemBinding bind(View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // id is set before each lookup, so after a failed lookup it still holds the failing id; for
    // example, if tv_task_name is absent, the break leaves id at R.id.tv_task_name and the message
    // names that view.
    missingId: {
      // ll_loading is read from com.hyphenate.im.R, while the layout and every other id come from
      // com.nortevio.silver.R, so this child must carry exactly this id to be found.
      id = R.id.ll_loading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it runs
      // only after ll_loading is found, so a missing ll_loading is reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = com.nortevio.silver.R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_task_desc;
      MediumBoldTextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_task_integral;
      DinMediumCompatTextView tvTaskIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskIntegral == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_task_progress;
      TextView tvTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskProgress == null) {
        break missingId;
      }

      return new IntegralNewPersonTaskItemBinding((ConstraintLayout) rootView, llLoading, root,
          tvComplete, tvTaskDesc, tvTaskIntegral, tvTaskName, tvTaskProgress);
    }
    // getResourceName turns the numeric id back into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
