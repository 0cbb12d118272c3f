/*
 * Binds the northward_capital_view layout, a LinearLayout root that holds a title view, a progress
 * view, a RecyclerView, a scroll view and six TextViews, among other children. Both inflate
 * overloads create the tree and pass it to bind, which resolves twelve required children one after
 * another and builds the binding only if every lookup succeeds. A lookup that returns null stops
 * the chain and leads to a NullPointerException naming that child's resource. Every resolved child
 * is kept in a public final field, so callers reach views directly without further id searches.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.home.view.FunctionCardDismissLayout;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class NorthwardCapitalViewBinding implements ViewBinding {

  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  public final LinearLayout rootView;

  public final FunctionCardDismissLayout funCardDismissLayout;

  public final LinearLayout llContainer;

  public final ProgressContent progressContent;

  public final RecyclerView recyclerView;

  public final NewHorizontalScrollView scrollView;

  public final CommonTitleView titleView;

  public final TextView tvAmountSold;

  public final TextView tvBuyIn;

  public final TextView tvName;

  public final TextView tvNetPurchase;

  public final TextView tvPercent;

  public final TextView tvTotal;

  /**
   * Stores every argument unchanged with no null checks; bind supplies non-null views, so direct
   * callers must do the same to keep the fields non-null.
   */
  public NorthwardCapitalViewBinding(LinearLayout rootView,
      FunctionCardDismissLayout funCardDismissLayout, LinearLayout llContainer,
      ProgressContent progressContent, RecyclerView recyclerView,
      NewHorizontalScrollView scrollView, CommonTitleView titleView,
      TextView tvAmountSold, TextView tvBuyIn, TextView tvName,
      TextView tvNetPurchase, TextView tvPercent, TextView tvTotal) {
    this.rootView = rootView;
    this.funCardDismissLayout = funCardDismissLayout;
    this.llContainer = llContainer;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.tvAmountSold = tvAmountSold;
    this.tvBuyIn = tvBuyIn;
    this.tvName = tvName;
    this.tvNetPurchase = tvNetPurchase;
    this.tvPercent = tvPercent;
    this.tvTotal = tvTotal;
  }


  /**
   * Resolves children in a fixed order, from funCardDismissLayout through tv_total, stopping at
   * the first null. Reordering these checks changes which id the exception reports when more than
   * one view is missing, because id keeps only the last id tried.
   */
  public static NorthwardCapitalViewBinding bind(View rootView) {
    // The first id checked; if this view is missing, the error names it even when later views are
    // missing too.
    int id = R.id.funCardDismissLayout;
    View view = rootView;
    // findChildViewById searches below the root for the id and returns null when nothing matches,
    // which is what each if below tests.
    FunctionCardDismissLayout functionCardDismissLayout = (FunctionCardDismissLayout)ViewBindings
      .findChildViewById(view, id);
    if (functionCardDismissLayout != null) {
      id = com.hyphenate.im.R.id.ll_container;
      view = rootView;
      LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
      if (linearLayout != null) {
        id = R.id.progress_content;
        view = rootView;
        ProgressContent progressContent = (ProgressContent)ViewBindings.findChildViewById(view, id);
        if (progressContent != null) {
          id = R.id.recycler_view;
          view = rootView;
          RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
          if (recyclerView != null) {
            id = R.id.scroll_view;
            view = rootView;
            NewHorizontalScrollView newHorizontalScrollView = (NewHorizontalScrollView)ViewBindings
              .findChildViewById(view, id);
            if (newHorizontalScrollView != null) {
              id = R.id.titleView;
              view = rootView;
              CommonTitleView commonTitleView = (CommonTitleView)ViewBindings.findChildViewById(view, id);
              if (commonTitleView != null) {
                id = R.id.tv_amount_sold;
                view = rootView;
                // The six TextViews go to the constructor by position in lookup order: amount
                // sold, buy in, name, net purchase, percent, total; reordering lookups without the
                // constructor call would put views in the wrong fields.
                TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                  id = R.id.tv_buy_in;
                  view = rootView;
                  TextView textView1 = (TextView)ViewBindings.findChildViewById(view, id);
                  if (textView1 != null) {
                    id = R.id.tv_name;
                    view = rootView;
                    TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                      id = R.id.tv_net_purchase;
                      view = rootView;
                      TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                      if (textView3 != null) {
                        id = R.id.tv_percent;
                        view = rootView;
                        TextView textView4 = (TextView)ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                          id = R.id.tv_total;
                          view = rootView;
                          TextView textView5 = (TextView)ViewBindings.findChildViewById(view, id);
                          if (textView5 != null) {
                            // Built only after all twelve lookups return non-null; the root cast
                            // throws ClassCastException if the layout's top view is not a
                            // LinearLayout.
                            return new NorthwardCapitalViewBinding((LinearLayout)rootView, functionCardDismissLayout, linearLayout, progressContent, recyclerView, newHorizontalScrollView, commonTitleView, textView, textView1, textView2, textView3, textView4, textView5);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, with id holding that lookup's id.
    String str = rootView.getResources().getResourceName(id);
    // getResourceName gives the package-qualified name of the missing id for the message; an id
    // unknown to these resources throws Resources.NotFoundException instead.
    NullPointerException nullPointerException = new NullPointerException(
      "Missing required view with ID: ".concat(str));
    throw nullPointerException;
  }


  public static NorthwardCapitalViewBinding inflate(
      LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }


  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }


  public static NorthwardCapitalViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int i = R.layout.northward_capital_view;
    // attachToRoot is false so the returned view is the layout root that bind casts; parent, if
    // non-null, only provides layout params here.
    View view = inflater.inflate(i, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }
}
