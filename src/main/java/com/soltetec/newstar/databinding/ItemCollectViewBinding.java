/*
 * Wraps the views of the item_collect_view layout, including a nested bottom layout that has its
 * own binding. inflate builds the tree, optionally attaches it, and calls bind. bind looks up the
 * divider, delegates ll_common_like to EldaVioBottomLayoutBinding.bind, then checks three text
 * views. Ids are drawn from three R classes, so each view must carry the id from the class used
 * for it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.igexin.hwp.R;

public final class ItemCollectViewBinding implements ViewBinding {
  public final ConstraintLayout a;

  public final View b;

  public final AppCompatTextView c;

  public final AppCompatTextView d;

  public final AppCompatTextView e;

  public ItemCollectViewBinding(ConstraintLayout rootView, View divider,
      EldaVioBottomLayoutBinding llCommonLike, ConstraintLayout root,
      AppCompatTextView tvContent, AppCompatTextView tvSource,
      AppCompatTextView tvTime) {
    // a holds the root; b holds the divider, and c, d and e hold tvContent, tvSource and tvTime.
    this.a = rootView;
    this.b = divider;
    this.c = tvContent;
    this.d = tvSource;
    this.e = tvTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return a;
  }

  public static ItemCollectViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCollectViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(com.nortevio.silver.R.layout.item_collect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in order, and ll_common_like is bound in full before tv_content is looked
   * up. A view missing inside it therefore throws from EldaVioBottomLayoutBinding.bind first.
   */
  public static ItemCollectViewBinding bind(View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.ll_common_like;
      // ll_common_like is fetched as a plain View because its own children are checked by the
      // nested bind, not here.
      View llCommonLike = ViewBindings.findChildViewById(rootView, id);
      if (llCommonLike == null) {
        break missingId;
      }
      // The nested bind reports its own failures, so they do not pass through the missingId block
      // or its message.
      EldaVioBottomLayoutBinding binding_llCommonLike = EldaVioBottomLayoutBinding.bind(llCommonLike);

      // The root cast follows the nested bind, so a root of the wrong type is reported only after
      // ll_common_like and its children are found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = com.hyphenate.im.R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_source;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // tv_time and tv_content ids come from com.hyphenate.im.R, divider from com.igexin.hwp.R,
      // and the rest from com.nortevio.silver.R. Each view must carry the id from its own class.
      id = com.hyphenate.im.R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemCollectViewBinding((ConstraintLayout) rootView, divider, binding_llCommonLike,
          root, tvContent, tvSource, tvTime);
    }
    // id holds the last id assigned before the break, so the message names the missing view from
    // this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
