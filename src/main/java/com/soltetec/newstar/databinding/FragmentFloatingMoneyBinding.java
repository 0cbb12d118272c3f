/*
 * Holds typed references to the views of the fragment_floating_money layout, so callers avoid
 * repeated id lookups. Each inflate overload builds the view tree and hands it to bind. bind looks
 * up each required child by id in a fixed order, casts it to its expected type and passes the
 * results to the constructor. The root is itself a ProgressContent and is exposed twice, as
 * rootView and as progressContent. Binding stops at the first absent id and throws a
 * NullPointerException that names it.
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

public final class FragmentFloatingMoneyBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as progressContent.
   */
  @NonNull
  public final ProgressContent rootView;

  @NonNull
  public final NewHorizontalScrollViewV1 horizontalScrollView;

  /**
   * Not a separate child: bind fills it by casting the root, so it equals rootView.
   */
  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final FixedRecycleView recyclerView;

  @NonNull
  public final TextView tvBoBuyNumLabel;

  @NonNull
  public final TextView tvBoNetSumLabel;

  @NonNull
  public final TextView tvBoNumLabel;

  @NonNull
  public final TextView tvBoSaleNumLabel;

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
   * Stores the views it is given without checking them; bind is the usual entry point and ensures
   * each argument was found.
   */
  public FragmentFloatingMoneyBinding(@NonNull ProgressContent rootView,
      @NonNull NewHorizontalScrollViewV1 horizontalScrollView,
      @NonNull ProgressContent progressContent, @NonNull FixedRecycleView recyclerView,
      @NonNull LinearLayout titleContainer, @NonNull TextView tvBoBuyNumLabel,
      @NonNull TextView tvBoNetSumLabel, @NonNull TextView tvBoNumLabel,
      @NonNull TextView tvBoSaleNumLabel, @NonNull TextView tvBuySumLabel,
      @NonNull TextView tvDtAmountLabel, @NonNull TextView tvName,
      @NonNull TextView tvNetForAmountLabel, @NonNull TextView tvNetSumLabel,
      @NonNull TextView tvReasonLabel, @NonNull TextView tvSaleSumLabel,
      @NonNull TextView tvUpDownLabel) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.tvBoBuyNumLabel = tvBoBuyNumLabel;
    this.tvBoNetSumLabel = tvBoNetSumLabel;
    this.tvBoNumLabel = tvBoNumLabel;
    this.tvBoSaleNumLabel = tvBoSaleNumLabel;
    this.tvBuySumLabel = tvBuySumLabel;
    this.tvDtAmountLabel = tvDtAmountLabel;
    this.tvName = tvName;
    this.tvNetForAmountLabel = tvNetForAmountLabel;
    this.tvNetSumLabel = tvNetSumLabel;
    this.tvReasonLabel = tvReasonLabel;
    this.tvSaleSumLabel = tvSaleSumLabel;
    this.tvUpDownLabel = tvUpDownLabel;
  }

  /**
   * Returns the root typed as ProgressContent, so callers need no cast.
   */
  @Override
  @NonNull
  public ProgressContent getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left detached for
   * the caller to attach.
   */
  @NonNull
  public static FragmentFloatingMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentFloatingMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // parent, while the next step decides whether to attach.
    View root = inflater.inflate(R.layout.fragment_floating_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree; rootView must be a ProgressContent, and each child must exist
   * with its expected type, or a cast throws ClassCastException.
   */
  @NonNull
  public static FragmentFloatingMoneyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the constructor and reaches the error path with id
    // still set to the failed lookup. Order matters: if both tvBoNumLabel and tvName are missing,
    // only tvBoNumLabel is reported, because it is looked up first.
    missingId: {
      id = R.id.horizontalScrollView;
      // findChildViewById searches the root's children, not the root itself, which is why the root
      // is cast below instead of looked up.
      NewHorizontalScrollViewV1 horizontalScrollView =
          (NewHorizontalScrollViewV1) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused as progressContent, so this step cannot
      // fail on a missing id.
      ProgressContent progressContent = (ProgressContent) rootView;

      id = com.hyphenate.im.R.id.recyclerView;
      FixedRecycleView recyclerView = (FixedRecycleView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvBoBuyNumLabel;
      TextView tvBoBuyNumLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoBuyNumLabel == null) {
        break missingId;
      }

      id = R.id.tvBoNetSumLabel;
      TextView tvBoNetSumLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoNetSumLabel == null) {
        break missingId;
      }

      id = R.id.tvBoNumLabel;
      TextView tvBoNumLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoNumLabel == null) {
        break missingId;
      }

      id = R.id.tvBoSaleNumLabel;
      TextView tvBoSaleNumLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoSaleNumLabel == null) {
        break missingId;
      }

      id = R.id.tvBuySumLabel;
      TextView tvBuySumLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuySumLabel == null) {
        break missingId;
      }

      id = R.id.tvDtAmountLabel;
      TextView tvDtAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDtAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNetForAmountLabel;
      TextView tvNetForAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetForAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvNetSumLabel;
      TextView tvNetSumLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetSumLabel == null) {
        break missingId;
      }

      id = R.id.tvReasonLabel;
      TextView tvReasonLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReasonLabel == null) {
        break missingId;
      }

      id = R.id.tvSaleSumLabel;
      TextView tvSaleSumLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaleSumLabel == null) {
        break missingId;
      }

      id = R.id.tvUpDownLabel;
      TextView tvUpDownLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpDownLabel == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so every constructor argument is non-null.
      return new FragmentFloatingMoneyBinding((ProgressContent) rootView, horizontalScrollView,
          progressContent, recyclerView, titleContainer, tvBoBuyNumLabel, tvBoNetSumLabel,
          tvBoNumLabel, tvBoSaleNumLabel, tvBuySumLabel, tvDtAmountLabel, tvName,
          tvNetForAmountLabel, tvNetSumLabel, tvReasonLabel, tvSaleSumLabel, tvUpDownLabel);
    }
    // Converts the failing numeric id to its full resource name (package, type and entry) for the
    // message; an id unknown to these resources would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once rather than returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
