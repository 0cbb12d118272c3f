/*
 * Inflates item_stock_rank and binds it, exposing the ConstraintLayout root, the stock name text
 * and the reason text. bind looks up thirteen required children in a fixed order, and the first
 * absent one ends the search with a NullPointerException naming its id. When every child is found,
 * all of them go to the constructor. The constructor keeps only the three exposed views.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollViewV1;

public final class ItemStockRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final TextView tvReason;

  /**
   * The containers, tag list, scroll view, the FontTextView amounts and the stock code view are
   * accepted but not stored. They exist only to prove, through bind, that the layout contains
   * them.
   */
  public ItemStockRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llOtherContainer, @NonNull RelativeLayout rLStockName,
      @NonNull RecyclerView rvStockTags, @NonNull NewHorizontalScrollViewV1 scrollView,
      @NonNull FontTextView tvBuySum, @NonNull FontTextView tvDtAmount,
      @NonNull MediumBoldTextView tvName, @NonNull FontTextView tvNetForAmount,
      @NonNull FontTextView tvNetSum, @NonNull TextView tvReason, @NonNull FontTextView tvSaleSum,
      @NonNull FontTextView tvUpDown, @NonNull StockCodeView vStockCode) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the cast root given to bind, which is the view inflate may have added to a parent.
    return rootView;
  }

  @NonNull
  public static ItemStockRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params match it; attaching happens below. A
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_stock_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // id keeps the value of the lookup that failed when the block is left, so the message after
    // the block always names the first missing view in this sequence.
    missingId: {
      id = R.id.ll_other_container;
      LinearLayout llOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOtherContainer == null) {
        break missingId;
      }

      id = R.id.rLStockName;
      RelativeLayout rLStockName = ViewBindings.findChildViewById(rootView, id);
      if (rLStockName == null) {
        break missingId;
      }

      id = R.id.rvStockTags;
      RecyclerView rvStockTags = ViewBindings.findChildViewById(rootView, id);
      if (rvStockTags == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // This scroll view is typed NewHorizontalScrollViewV1. The view under scroll_view in this
      // layout must be that class or a subclass, or the assignment throws ClassCastException.
      NewHorizontalScrollViewV1 scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBuySum;
      FontTextView tvBuySum = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySum == null) {
        break missingId;
      }

      id = R.id.tvDtAmount;
      FontTextView tvDtAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDtAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNetForAmount;
      FontTextView tvNetForAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNetForAmount == null) {
        break missingId;
      }

      id = R.id.tvNetSum;
      FontTextView tvNetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSum == null) {
        break missingId;
      }

      id = R.id.tvReason;
      // tvReason is a plain TextView, while the neighbouring amount fields are FontTextView; each
      // assignment requires the found view to match its declared type.
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvSaleSum;
      FontTextView tvSaleSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleSum == null) {
        break missingId;
      }

      id = R.id.tvUpDown;
      FontTextView tvUpDown = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDown == null) {
        break missingId;
      }

      id = R.id.v_stock_code;
      StockCodeView vStockCode = ViewBindings.findChildViewById(rootView, id);
      if (vStockCode == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ItemStockRankBinding((ConstraintLayout) rootView, llOtherContainer, rLStockName,
          rvStockTags, scrollView, tvBuySum, tvDtAmount, tvName, tvNetForAmount, tvNetSum, tvReason,
          tvSaleSum, tvUpDown, vStockCode);
    }
    // For example, if tvSaleSum is the first absent child, id holds R.id.tvSaleSum and the message
    // ends with its package:id/tvSaleSum name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
