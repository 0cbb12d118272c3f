/*
 * Wraps the views of the item_business_rank layout in a typed holder. inflate builds the tree,
 * attaches it only on request, and passes it to bind. bind looks up sixteen required children one
 * after another, and the first one whose lookup returns null ends the search with a
 * NullPointerException that names it. Once all are found, the constructor keeps the root in a and
 * seven text views in b through h.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.nortevio.stock.chart.widget.FixedRecycleView;

public final class ItemBusinessRankBinding implements ViewBinding {
  public final ConstraintLayout a;

  public final TextView b;

  public final TextView c;

  public final TextView d;

  public final TextView e;

  public final TextView f;

  public final TextView g;

  public final TextView h;

  public ItemBusinessRankBinding(ConstraintLayout rootView,
      ConstraintLayout clWrapper, Guideline guideLine, ImageView ivBg,
      FixedRecycleView rvStock, RecyclerView rvStyleTags,
      LinearLayout titleContainer, TextView tvBuyLabel,
      FontTextView tvBuyNumber, TextView tvFollow, FontTextView tvFollowRate,
      TextView tvOperate, FontTextView tvOperateRate, TextView tvPercentTip,
      TextView tvPercentTip1, FontTextView tvStockCount, TextView tvTitle,
      TextView tvTodayStock) {
    // a holds the root; b through h hold tvBuyLabel, tvFollow, tvOperate, tvPercentTip,
    // tvPercentTip1, tvTitle and tvTodayStock, in that order.
    this.a = rootView;
    this.b = tvBuyLabel;
    this.c = tvFollow;
    this.d = tvOperate;
    this.e = tvPercentTip;
    this.f = tvPercentTip1;
    this.g = tvTitle;
    this.h = tvTodayStock;
  }

  @Override
  public ConstraintLayout getRoot() {
    return a;
  }

  public static ItemBusinessRankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBusinessRankBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_business_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBusinessRankBinding bind(View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Only the first missing child in lookup order is reported; for example, if tvFollow and
    // tvTitle are both absent, the loop breaks at tvFollow with id set to R.id.tvFollow, and
    // tvTitle is never checked.
    missingId: {
      id = R.id.clWrapper;
      // findChildViewById searches below rootView, not rootView itself, so the root's own id
      // cannot satisfy any of these lookups.
      ConstraintLayout clWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clWrapper == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rvStock;
      // The generic lookup casts on assignment, so a view with the rvStock id that is not a
      // FixedRecycleView throws ClassCastException here instead of breaking to the missing-id
      // path.
      FixedRecycleView rvStock = ViewBindings.findChildViewById(rootView, id);
      if (rvStock == null) {
        break missingId;
      }

      id = R.id.rvStyleTags;
      RecyclerView rvStyleTags = ViewBindings.findChildViewById(rootView, id);
      if (rvStyleTags == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvBuyLabel;
      TextView tvBuyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLabel == null) {
        break missingId;
      }

      id = R.id.tvBuyNumber;
      FontTextView tvBuyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNumber == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFollowRate;
      FontTextView tvFollowRate = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowRate == null) {
        break missingId;
      }

      id = R.id.tvOperate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tvOperateRate;
      FontTextView tvOperateRate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateRate == null) {
        break missingId;
      }

      // These ids use snake_case while their neighbours use camelCase; each lookup needs the exact
      // name shown, so renaming one side of the layout breaks the binding.
      id = R.id.tv_percent_tip;
      TextView tvPercentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentTip == null) {
        break missingId;
      }

      id = R.id.tv_percent_tip1;
      TextView tvPercentTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentTip1 == null) {
        break missingId;
      }

      id = R.id.tvStockCount;
      FontTextView tvStockCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCount == null) {
        break missingId;
      }

      // The tvTitle id is read from com.hyphenate.im.R while the others come from
      // com.nortevio.silver.R. The view must carry that exact id to be found.
      id = com.hyphenate.im.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayStock;
      TextView tvTodayStock = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayStock == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all sixteen children are found, so a root of
      // another type surfaces as ClassCastException, not as a missing id.
      return new ItemBusinessRankBinding((ConstraintLayout) rootView, clWrapper, guideLine, ivBg,
          rvStock, rvStyleTags, titleContainer, tvBuyLabel, tvBuyNumber, tvFollow, tvFollowRate,
          tvOperate, tvOperateRate, tvPercentTip, tvPercentTip1, tvStockCount, tvTitle,
          tvTodayStock);
    }
    // id still holds the value set before the failed lookup, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
