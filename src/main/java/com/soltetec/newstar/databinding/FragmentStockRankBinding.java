/*
 * Binds the fragment_stock_rank layout: a ProgressContent root with a horizontal scroll view, a
 * list, a title container and eight column label text views. inflate creates the views detached
 * and hands the root to bind. bind looks up every child in a fixed order and treats the root
 * itself as progressContent. It returns the binding only when every lookup succeeds, and otherwise
 * throws naming the first missing id. Fields are final and set once in the constructor.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollViewV1;
import com.nortevio.stock.chart.widget.FixedRecycleView;

public final class FragmentStockRankBinding implements ViewBinding {
  /**
   * Same object as progressContent, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final ProgressContent rootView;

  @NonNull
  public final NewHorizontalScrollViewV1 horizontalScrollView;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final FixedRecycleView recyclerView;

  @NonNull
  public final TextView tvBuySumLabel;

  @NonNull
  public final TextView tvDtAmountLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetForAmountLabel;

  @NonNull
  public final TextView tvNetSumLabel;

  @NonNull
  public final TextView tvReasonLabel;

  @NonNull
  public final TextView tvSaleSumLabel;

  @NonNull
  public final TextView tvUpDownLabel;

  /**
   * titleContainer is accepted here but not kept in a field, so callers cannot reach it through
   * the binding.
   */
  public FragmentStockRankBinding(@NonNull ProgressContent rootView,
      @NonNull NewHorizontalScrollViewV1 horizontalScrollView,
      @NonNull ProgressContent progressContent, @NonNull FixedRecycleView recyclerView,
      @NonNull LinearLayout titleContainer,
      @NonNull TextView tvBuySumLabel, @NonNull TextView tvDtAmountLabel, @NonNull TextView tvName,
      @NonNull TextView tvNetForAmountLabel, @NonNull TextView tvNetSumLabel,
      @NonNull TextView tvReasonLabel, @NonNull TextView tvSaleSumLabel,
      @NonNull TextView tvUpDownLabel) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.tvBuySumLabel = tvBuySumLabel;
    this.tvDtAmountLabel = tvDtAmountLabel;
    this.tvName = tvName;
    this.tvNetForAmountLabel = tvNetForAmountLabel;
    this.tvNetSumLabel = tvNetSumLabel;
    this.tvReasonLabel = tvReasonLabel;
    this.tvSaleSumLabel = tvSaleSumLabel;
    this.tvUpDownLabel = tvUpDownLabel;
  }

  @Override
  @NonNull
  public ProgressContent getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock_rank, parent, false);
    // Attaching needs a non-null parent; addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockRankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      // The scroll view is the first lookup, so its absence is reported before any later view is
      // checked.
      id = R.id.horizontalScrollView;
      NewHorizontalScrollViewV1 horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by id, so this step sets no id and never breaks out; a
      // root that is not a ProgressContent throws ClassCastException.
      ProgressContent progressContent = (ProgressContent) rootView;

      // The list's id comes from the com.hyphenate.im R class rather than the app's R, and the
      // layout must use it.
      id = com.hyphenate.im.R.id.recyclerView;
      FixedRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The title container is required to exist even though the binding does not expose it.
      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The eight label lookups run in this order, from tvBuySumLabel to tvUpDownLabel. With
      // tvDtAmountLabel and tvReasonLabel both missing, tvDtAmountLabel is the one reported.
      id = R.id.tvBuySumLabel;
      TextView tvBuySumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySumLabel == null) {
        break missingId;
      }

      id = R.id.tvDtAmountLabel;
      TextView tvDtAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDtAmountLabel == null) {
        break missingId;
      }

      // This label uses id tv_name, unlike the camel-case ids of its neighbours.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNetForAmountLabel;
      TextView tvNetForAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetForAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvNetSumLabel;
      TextView tvNetSumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSumLabel == null) {
        break missingId;
      }

      id = R.id.tvReasonLabel;
      TextView tvReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonLabel == null) {
        break missingId;
      }

      id = R.id.tvSaleSumLabel;
      TextView tvSaleSumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleSumLabel == null) {
        break missingId;
      }

      id = R.id.tvUpDownLabel;
      TextView tvUpDownLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDownLabel == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root fills both rootView and
      // progressContent.
      return new FragmentStockRankBinding((ProgressContent) rootView, horizontalScrollView,
          progressContent, recyclerView, titleContainer, tvBuySumLabel, tvDtAmountLabel, tvName,
          tvNetForAmountLabel, tvNetSumLabel, tvReasonLabel, tvSaleSumLabel, tvUpDownLabel);
    }
    // Every break leaves id set to the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
