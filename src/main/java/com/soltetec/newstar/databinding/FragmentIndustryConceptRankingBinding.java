/*
 * Binds fragment_industry_concept_ranking, a layout whose root is itself a ProgressContent holding
 * a horizontal scroll view, a FixedRecycleView and a set of TextViews. inflate creates the layout
 * and hands the root to bind. bind finds each required child by id and returns the binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id.
 * The root is stored twice, as rootView and as progressContent, so both fields refer to one
 * object.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.soltetec.newstar.support.widget.OptiHorizontalScrollView;

public final class FragmentIndustryConceptRankingBinding implements ViewBinding {
  public final ProgressContent rootView;

  public final OptiHorizontalScrollView horizontalScrollView;

  /**
   * The same object as rootView; bind takes both from the one root view.
   */
  public final ProgressContent progressContent;

  public final FixedRecycleView recyclerView;

  public final TextView tvBuyInDealLabel;

  public final TextView tvBuyInLabel;

  public final TextView tvBuyLabel;

  public final TextView tvBuyYesterday;

  public final TextView tvName;

  public final TextView tvRankingStockCount;

  public final TextView tvSellOutLabel;

  public final TextView tvTotalDealLabel;

  public final TextView tvUpDownLabel;

  public FragmentIndustryConceptRankingBinding(ProgressContent rootView,
      OptiHorizontalScrollView horizontalScrollView,
      ProgressContent progressContent, FixedRecycleView recyclerView,
      LinearLayout titleContainer, TextView tvBuyInDealLabel,
      TextView tvBuyInLabel, TextView tvBuyLabel,
      TextView tvBuyYesterday, TextView tvName,
      TextView tvRankingStockCount, TextView tvSellOutLabel,
      TextView tvTotalDealLabel, TextView tvUpDownLabel) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.tvBuyInDealLabel = tvBuyInDealLabel;
    this.tvBuyInLabel = tvBuyInLabel;
    this.tvBuyLabel = tvBuyLabel;
    this.tvBuyYesterday = tvBuyYesterday;
    this.tvName = tvName;
    this.tvRankingStockCount = tvRankingStockCount;
    this.tvSellOutLabel = tvSellOutLabel;
    this.tvTotalDealLabel = tvTotalDealLabel;
    this.tvUpDownLabel = tvUpDownLabel;
  }

  @Override
  public ProgressContent getRoot() {
    return rootView;
  }

  public static FragmentIndustryConceptRankingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIndustryConceptRankingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the ProgressContent root itself. Attaching
    // happens afterwards only if attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_industry_concept_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIndustryConceptRankingBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in order, and the first one that comes back null jumps to the throw. For
    // example, a layout lacking both tvName and tvUpDownLabel reports only tvName.
    missingId: {
      id = R.id.horizontalScrollView;
      OptiHorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, since findChildViewById searches only
      // below the root. The cast runs before the later lookups, so a root of another type fails
      // here with a ClassCastException before any missing child is reported.
      ProgressContent progressContent = (ProgressContent) rootView;

      // This id comes from the com.hyphenate.im R class while the other ids use
      // com.nortevio.silver.R. The lookup matches on the int value, so the layout's recycler must
      // carry exactly that id.
      id = com.hyphenate.im.R.id.recyclerView;
      FixedRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvBuyInDealLabel;
      TextView tvBuyInDealLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyInDealLabel == null) {
        break missingId;
      }

      id = R.id.tvBuyInLabel;
      TextView tvBuyInLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyInLabel == null) {
        break missingId;
      }

      id = R.id.tvBuyLabel;
      TextView tvBuyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLabel == null) {
        break missingId;
      }

      id = R.id.tvBuyYesterday;
      TextView tvBuyYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyYesterday == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRankingStockCount;
      TextView tvRankingStockCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingStockCount == null) {
        break missingId;
      }

      id = R.id.tvSellOutLabel;
      TextView tvSellOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellOutLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalDealLabel;
      TextView tvTotalDealLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDealLabel == null) {
        break missingId;
      }

      id = R.id.tvUpDownLabel;
      TextView tvUpDownLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDownLabel == null) {
        break missingId;
      }

      // The root is cast to ProgressContent a second time. The cast matches the earlier one, so
      // rootView and progressContent hold the same instance.
      return new FragmentIndustryConceptRankingBinding((ProgressContent) rootView,
          horizontalScrollView, progressContent, recyclerView, titleContainer, tvBuyInDealLabel,
          tvBuyInLabel, tvBuyLabel, tvBuyYesterday, tvName, tvRankingStockCount, tvSellOutLabel,
          tvTotalDealLabel, tvUpDownLabel);
    }
    // getResourceName resolves the int in id through the root's resources, whichever R class
    // supplied it, giving a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
