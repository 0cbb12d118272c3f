/*
 * Binds the delegate_home_today_choice layout, whose root is a LinearLayout. It exposes a loading
 * container, an indicator image, a MarqueeView, a top RelativeLayout, a news RecyclerView, a time
 * text view and two plain Views. Inflation goes through bind, which requires nine child ids in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.marquee.MarqueeView;
import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DelegateHomeTodayChoiceBinding implements ViewBinding {
  public final LinearLayout root;

  public final ConstraintLayout loadingLayout;

  public final ImageView indicateImage;

  public final MarqueeView newsMarquee;

  public final RelativeLayout topLayout;

  public final RecyclerView newsList;

  public final TextView timeText;

  /**
   * Typed only as View, so callers reach nothing beyond View methods without a cast of their own.
   */
  public final View loadingTitleView;

  public final View firstView;

  /**
   * Parameters follow bind's lookup order and are matched by position only.
   */
  public DelegateHomeTodayChoiceBinding(LinearLayout rootView,
      ConstraintLayout clLoading, ImageView ivIndicate,
      AppCompatImageView ivLabel, MarqueeView mvNews,
      RelativeLayout rlTop, RecyclerView rvNews, TextView tvTime,
      View tvTitleLoading, View viewOne) {
    this.root = rootView;
    this.loadingLayout = clLoading;
    this.indicateImage = ivIndicate;
    this.newsMarquee = mvNews;
    this.topLayout = rlTop;
    this.newsList = rvNews;
    this.timeText = tvTime;
    this.loadingTitleView = tvTitleLoading;
    this.firstView = viewOne;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static DelegateHomeTodayChoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always detached, so the returned view is the layout root; attachToParent with a
   * null parent fails at addView.
   */
  public static DelegateHomeTodayChoiceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_home_today_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DelegateHomeTodayChoiceBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With mvNews missing, the first three lookups pass and the break leaves id at R.id.mvNews, so
    // mvNews is named even if rvNews is missing too.
    missingId: {
      id = R.id.clLoading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.ivIndicate;
      ImageView ivIndicate = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicate == null) {
        break missingId;
      }

      id = R.id.ivLabel;
      AppCompatImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.mvNews;
      MarqueeView mvNews = ViewBindings.findChildViewById(rootView, id);
      if (mvNews == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvNews;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The local is declared as View, so whatever widget class carries tv_title_loading is
      // accepted. A change of widget type there cannot throw ClassCastException here, unlike the
      // typed lookups above.
      id = R.id.tv_title_loading;
      View tvTitleLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLoading == null) {
        break missingId;
      }

      id = R.id.v_one;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups, so a root that is not a LinearLayout shows
      // up as ClassCastException, never as the missing-id message.
      return new DelegateHomeTodayChoiceBinding((LinearLayout) rootView, clLoading, ivIndicate,
          ivLabel, mvNews, rlTop, rvNews, tvTime, tvTitleLoading, viewOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
