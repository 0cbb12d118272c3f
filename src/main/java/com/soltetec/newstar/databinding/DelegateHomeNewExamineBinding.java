/*
 * Wraps an inflated delegate_home_new_examine layout and exposes its ConstraintLayout root and
 * eight children as fields: the content layout, two ad images, a teacher image, an update image,
 * the stock RecyclerView, the ScanningRoundView and one text view. Both inflate overloads inflate
 * the layout detached and pass it to bind. bind checks ten child ids in order and throws a
 * NullPointerException naming the first absent one, so an instance exists only when all ten were
 * found.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.support.widget.ScanningRoundView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DelegateHomeNewExamineBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout contentLayout;

  public final RoundedImageView adOneImage;

  public final RoundedImageView adTwoImage;

  public final ImageView teacherImage;

  public final AppCompatImageView updateImage;

  public final RecyclerView stockList;

  public final ScanningRoundView scanView;

  public final MediumBoldTextView jsText;

  /**
   * Arguments arrive positionally in bind's lookup order; several share a type, such as
   * ConstraintLayout and RoundedImageView, so swapping two of them still compiles but binds the
   * wrong view.
   */
  public DelegateHomeNewExamineBinding(ConstraintLayout rootView,
      ConstraintLayout clContent, ConstraintLayout clStock,
      FrameLayout flProgress, RoundedImageView ivAdOne,
      RoundedImageView ivAdTwo, ImageView ivTeacher,
      AppCompatImageView ivUpdate, RecyclerView rvStock,
      ScanningRoundView scan, MediumBoldTextView tvJs) {
    this.root = rootView;
    this.contentLayout = clContent;
    this.adOneImage = ivAdOne;
    this.adTwoImage = ivAdTwo;
    this.teacherImage = ivTeacher;
    this.updateImage = ivUpdate;
    this.stockList = rvStock;
    this.scanView = scan;
    this.jsText = tvJs;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DelegateHomeNewExamineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false, so bind gets the layout root itself; the manual addView then
   * attaches it when asked, which needs a non-null parent.
   */
  public static DelegateHomeNewExamineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_home_new_examine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout happens only in the final constructor call, after all ten lookups
   * succeed. A missing id is therefore reported before a wrong root type is.
   */
  public static DelegateHomeNewExamineBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookup order decides which id is reported when several are missing. With both clStock
    // and scan absent, the break happens at clStock and only clStock is named.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clStock;
      ConstraintLayout clStock = ViewBindings.findChildViewById(rootView, id);
      if (clStock == null) {
        break missingId;
      }

      id = R.id.fl_;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.ivAdOne;
      RoundedImageView ivAdOne = ViewBindings.findChildViewById(rootView, id);
      if (ivAdOne == null) {
        break missingId;
      }

      id = R.id.ivAdTwo;
      RoundedImageView ivAdTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTwo == null) {
        break missingId;
      }

      id = R.id.ivTeacher;
      ImageView ivTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.ivUpdate;
      AppCompatImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.rvStock;
      RecyclerView rvStock = ViewBindings.findChildViewById(rootView, id);
      if (rvStock == null) {
        break missingId;
      }

      id = R.id.scan;
      ScanningRoundView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.tv_js;
      MediumBoldTextView tvJs = ViewBindings.findChildViewById(rootView, id);
      if (tvJs == null) {
        break missingId;
      }

      return new DelegateHomeNewExamineBinding((ConstraintLayout) rootView, clContent, clStock,
          flProgress, ivAdOne, ivAdTwo, ivTeacher, ivUpdate, rvStock, scan, tvJs);
    }
    // The name comes back in package:id/entry form, for example ending in id/clStock for the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
