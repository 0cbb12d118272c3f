/*
 * Wraps the views of the item_ai_examine_layout layout in a typed holder. The inflate overloads
 * build the tree, attach it to a parent only on request, and pass it to bind. bind checks seven
 * required children in a fixed order and throws with the first missing id. The constructor keeps
 * the root in field a and four text views in fields b through e.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class ItemAiExamineLayoutBinding implements ViewBinding {
  public final ConstraintLayout a;

  public final MediumBoldTextView b;

  public final MediumBoldTextView c;

  public final MediumBoldTextView d;

  public final MediumBoldTextView e;

  public ItemAiExamineLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout root, AppCompatImageView ivImage,
      MediumBoldTextView score, DinMediumCompatTextView tvScore,
      MediumBoldTextView tvSee, DinMediumCompatTextView tvStockCode,
      MediumBoldTextView tvStockName, MediumBoldTextView tvTotal) {
    // a holds the root, and b, c, d and e hold score, tvSee, tvStockName and tvTotal, in that
    // order.
    this.a = rootView;
    this.b = score;
    this.c = tvSee;
    this.d = tvStockName;
    this.e = tvTotal;
  }

  @Override
  public ConstraintLayout getRoot() {
    return a;
  }

  public static ItemAiExamineLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAiExamineLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so the parent's layout params apply; a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_ai_examine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAiExamineLayoutBinding bind(View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.iv_image;
      // findChildViewById is generic, so a view that carries this id but has another type throws
      // ClassCastException at this assignment instead of breaking out.
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.score;
      MediumBoldTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tv_score;
      DinMediumCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_see;
      MediumBoldTextView tvSee = ViewBindings.findChildViewById(rootView, id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      DinMediumCompatTextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      MediumBoldTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_total;
      MediumBoldTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the extra root argument, so both
      // refer to the same view.
      return new ItemAiExamineLayoutBinding((ConstraintLayout) rootView, root, ivImage, score,
          tvScore, tvSee, tvStockCode, tvStockName, tvTotal);
    }
    // At this point id holds the first id whose lookup returned null, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
