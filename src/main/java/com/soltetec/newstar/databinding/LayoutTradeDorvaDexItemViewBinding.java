/*
 * Binds an item layout and keeps its root, buy label, fund name and profit time views as fields.
 * Both inflate methods load layout_trade_fund_banner_item_view and pass the result to bind. bind
 * checks five child ids in order and calls the constructor only when all five are present;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.trade.TradeFundTagView;

public final class LayoutTradeDorvaDexItemViewBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final MediumBoldTextView tvBuy;

  public final MediumBoldTextView tvFundName;

  /**
   * Found under tv_profit_time, the last of the five lookups, so its absence is reported only when
   * the four ids checked before it all exist.
   */
  public final AppCompatTextView tvProfitTime;

  /**
   * Does no checking of its own; it relies on bind having found every argument before calling it.
   */
  public LayoutTradeDorvaDexItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView tvBuy, @NonNull TradeFundTagView tvFundLabel,
      @NonNull MediumBoldTextView tvFundName, @NonNull DinMediumCompatTextView tvProfit,
      @NonNull AppCompatTextView tvProfitTime) {
    this.rootView = rootView;
    this.tvBuy = tvBuy;
    this.tvFundName = tvFundName;
    this.tvProfitTime = tvProfitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradeDorvaDexItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTradeDorvaDexItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Loads layout_trade_fund_banner_item_view with attach set to false; the parent, when given,
    // only decides the root's LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_trade_fund_banner_item_view, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTradeDorvaDexItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out of this block with id set to that view's id; a full match returns
    // from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.tv_buy;
      MediumBoldTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_fund_label;
      TradeFundTagView tvFundLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFundLabel == null) {
        break missingId;
      }

      id = R.id.tv_fund_name;
      MediumBoldTextView tvFundName = ViewBindings.findChildViewById(rootView, id);
      if (tvFundName == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      DinMediumCompatTextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_profit_time;
      AppCompatTextView tvProfitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitTime == null) {
        break missingId;
      }

      // Throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new LayoutTradeDorvaDexItemViewBinding((ConstraintLayout) rootView, tvBuy,
          tvFundLabel, tvFundName, tvProfit, tvProfitTime);
    }
    // Turns the numeric id into its resource name, for example pkg:id/tv_profit, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
