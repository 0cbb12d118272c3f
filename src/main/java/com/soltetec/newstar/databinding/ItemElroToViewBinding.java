/*
 * Inflates the item_special_stock_view layout and exposes its ConstraintLayout root and eleven
 * text views as typed fields. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up twenty-two required children by id in a fixed order and stops at the first
 * one that is absent. In that case it throws with that id's resource name; otherwise it passes
 * every view to the constructor. The constructor stores only the root and the text views, so the
 * other children are checked for presence but not kept.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.soltetec.newstar.base.support.ConcernView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class ItemElroToViewBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout; it is the top of the inflated item and
   * the view getRoot hands out.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvLatestTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final MediumBoldTextView tvStrategyName;

  @NonNull
  public final MediumBoldTextView tvTextTitle;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  @NonNull
  public final TextView tvValue5;

  /**
   * Parameters arrive in bind's lookup order, after the root. Only rootView and the eleven text
   * views are stored. The two constraint containers, the cover image, the more icon, the two
   * linear layouts, both lists, the scroll view, tvBoardList and tvSubscribe cannot be reached
   * through this binding afterwards.
   */
  public ItemElroToViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLatestSelectLayout, @NonNull ConstraintLayout clLayoutTop,
      @NonNull RoundedImageView coverImage, @NonNull ImageView ivMore,
      @NonNull LinearLayout llLabelContainer, @NonNull LinearLayout llLatestLayout,
      @NonNull RecyclerView rvHistoryList, @NonNull RecyclerView rvList,
      @NonNull NewHorizontalScrollView scrollView, @NonNull CommonTitleView tvBoardList,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvLatestTime,
      @NonNull TextView tvName, @NonNull TextView tvSeeMore,
      @NonNull MediumBoldTextView tvStrategyName, @NonNull ConcernView tvSubscribe,
      @NonNull MediumBoldTextView tvTextTitle, @NonNull TextView tvValue1, @NonNull TextView tvValue2,
      @NonNull TextView tvValue3, @NonNull TextView tvValue4, @NonNull TextView tvValue5) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvLatestTime = tvLatestTime;
    this.tvName = tvName;
    this.tvSeeMore = tvSeeMore;
    this.tvStrategyName = tvStrategyName;
    this.tvTextTitle = tvTextTitle;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view that inflate attached to a parent, if it attached it at all.
    return rootView;
  }

  @NonNull
  public static ItemElroToViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params for, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElroToViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root's layout params
    // for that parent, and leaves the attach to the explicit step below. With attachToParent true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_special_stock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemElroToViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just searched. The
    // code after the block therefore reports the first missing view in this order, even when later
    // ones are also absent.
    missingId: {
      id = R.id.cl_latest_select_layout;
      ConstraintLayout clLatestSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLatestSelectLayout == null) {
        break missingId;
      }

      id = R.id.cl_layout_top;
      ConstraintLayout clLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutTop == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_label_container;
      LinearLayout llLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLabelContainer == null) {
        break missingId;
      }

      id = R.id.ll_latest_layout;
      LinearLayout llLatestLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLatestLayout == null) {
        break missingId;
      }

      id = R.id.rv_history_list;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NewHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_board_list;
      CommonTitleView tvBoardList = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardList == null) {
        break missingId;
      }

      // This id comes from a different R class than every other lookup here. The search still
      // walks rootView's descendants for whatever int value it holds.
      id = com.hyphenate.im.R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_latest_time;
      AppCompatTextView tvLatestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_strategy_name;
      MediumBoldTextView tvStrategyName = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyName == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      ConcernView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_text_title;
      MediumBoldTextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      id = R.id.tv_value_1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value_2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tv_value_3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.tv_value_4;
      TextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue4 == null) {
        break missingId;
      }

      id = R.id.tv_value_5;
      TextView tvValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue5 == null) {
        break missingId;
      }

      // The cast runs only after all twenty-two lookups succeed. It throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new ItemElroToViewBinding((ConstraintLayout) rootView, clLatestSelectLayout,
          clLayoutTop, coverImage, ivMore, llLabelContainer, llLatestLayout, rvHistoryList, rvList,
          scrollView, tvBoardList, tvDesc, tvLatestTime, tvName, tvSeeMore, tvStrategyName,
          tvSubscribe, tvTextTitle, tvValue1, tvValue2, tvValue3, tvValue4, tvValue5);
    }
    // For example, if only tv_latest_time is absent, the block exits with id set to
    // R.id.tv_latest_time. getResourceName returns a name of the form package:id/tv_latest_time,
    // and that name is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
