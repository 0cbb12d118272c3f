/*
 * Gives typed access to the views of the fragment_dt_busi_detail2_fund layout. Both inflate
 * methods build the view tree and then hand its root to bind, and bind can also be called directly
 * on a root that is already inflated. bind looks up eight child views by id in a fixed order and
 * stops at the first one it cannot find. The instance keeps the LinearLayout root, the two title
 * text views and the empty-state view.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.quote.dragon.business.fund.BugSellTrendView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDtBusiDetail2FundBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts the given view to LinearLayout, so a layout whose
   * root is another widget type fails with ClassCastException.
   */
  public final android.widget.LinearLayout rootView;

  public final MediumBoldTextView tvFund1Title1;

  public final MediumBoldTextView tvFund2Title1;

  /**
   * This field is typed as a plain View, so bind accepts any widget type that carries this id.
   */
  public final View vFundEmpty;

  public FragmentDtBusiDetail2FundBinding(android.widget.LinearLayout rootView,
      android.widget.LinearLayout llFund1Title2, androidx.recyclerview.widget.RecyclerView rcyFund1,
      androidx.recyclerview.widget.RecyclerView rcyFund2, MediumBoldTextView tvFund1Title1,
      MediumBoldTextView tvFund2Title1, BugSellTrendView vFundChart, View vFundEmpty,
      android.widget.FrameLayout vFundTitle) {
    this.rootView = rootView;
    this.tvFund1Title1 = tvFund1Title1;
    this.tvFund2Title1 = tvFund2Title1;
    this.vFundEmpty = vFundEmpty;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  public static FragmentDtBusiDetail2FundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDtBusiDetail2FundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the root is added by hand below. Passing
    // parent still lets the inflater build matching layout params. When attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_dt_busi_detail2_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDtBusiDetail2FundBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup. When a check breaks out of this labelled block, id
    // therefore holds the first missing view in this order, and the code after the block reports
    // it.
    missingId: {
      id = R.id.llFund1Title2;
      android.widget.LinearLayout llFund1Title2 = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFund1Title2 == null) {
        break missingId;
      }

      id = R.id.rcyFund1;
      androidx.recyclerview.widget.RecyclerView rcyFund1 = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcyFund1 == null) {
        break missingId;
      }

      id = R.id.rcyFund2;
      androidx.recyclerview.widget.RecyclerView rcyFund2 = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcyFund2 == null) {
        break missingId;
      }

      id = R.id.tvFund1Title1;
      MediumBoldTextView tvFund1Title1 = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFund1Title1 == null) {
        break missingId;
      }

      id = R.id.tvFund2Title1;
      MediumBoldTextView tvFund2Title1 = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFund2Title1 == null) {
        break missingId;
      }

      id = R.id.vFundChart;
      BugSellTrendView vFundChart = (BugSellTrendView) ViewBindings.findChildViewById(rootView, id);
      if (vFundChart == null) {
        break missingId;
      }

      id = R.id.vFundEmpty;
      View vFundEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vFundEmpty == null) {
        break missingId;
      }

      id = R.id.vFundTitle;
      android.widget.FrameLayout vFundTitle = (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vFundTitle == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point, so every argument passed here is non-null.
      return new FragmentDtBusiDetail2FundBinding((android.widget.LinearLayout) rootView,
          llFund1Title2, rcyFund1, rcyFund2, tvFund1Title1, tvFund2Title1, vFundChart, vFundEmpty,
          vFundTitle);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message. A
    // missing view is reported as a NullPointerException rather than as a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
