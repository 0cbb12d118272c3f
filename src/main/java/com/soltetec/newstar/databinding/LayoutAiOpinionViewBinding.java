/*
 * Binds the layout_ai_opinion_view layout. It holds two OpinionItemView entries, a
 * DrawOvalLineChart, a status image, long and short label backgrounds with title text views, and a
 * CommonTitleView heading. inflate creates the tree, and bind resolves all nine children by id in
 * a fixed order, throwing a NullPointerException that names the first id it cannot find. On
 * success each child is exposed as a public final field under a shorter name than its id
 * (opinion_item_long becomes longItem, opinion_title becomes title), and getRoot returns the root
 * ConstraintLayout.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.quatalia.opinion.render.DrawOvalLineChart;
import com.soltetec.newstar.module.quote.quatalia.opinion.view.OpinionItemView;
import com.soltetec.newstar.support.widget.CommonTitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAiOpinionViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OpinionItemView longItem;

  @NonNull
  public final OpinionItemView shortItem;

  @NonNull
  public final DrawOvalLineChart lineChart;

  @NonNull
  public final ImageView lineStatus;

  /**
   * longLabelBg and shortLabelBg are typed as plain View, matching the uncast lookups in bind, so
   * any view type in the layout fits them.
   */
  @NonNull
  public final View longLabelBg;

  @NonNull
  public final TextView longLabelTitle;

  @NonNull
  public final View shortLabelBg;

  @NonNull
  public final TextView shortLabelTitle;

  @NonNull
  public final CommonTitleView title;

  public LayoutAiOpinionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull OpinionItemView longItem, @NonNull OpinionItemView shortItem,
      @NonNull DrawOvalLineChart lineChart, @NonNull ImageView lineStatus,
      @NonNull View longLabelBg, @NonNull TextView longLabelTitle, @NonNull View shortLabelBg,
      @NonNull TextView shortLabelTitle, @NonNull CommonTitleView title) {
    this.rootView = rootView;
    this.longItem = longItem;
    this.shortItem = shortItem;
    this.lineChart = lineChart;
    this.lineStatus = lineStatus;
    this.longLabelBg = longLabelBg;
    this.longLabelTitle = longLabelTitle;
    this.shortLabelBg = shortLabelBg;
    this.shortLabelTitle = shortLabelTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiOpinionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiOpinionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params while
    // keeping it as the value bind receives. addView attaches it only if requested, and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_opinion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiOpinionViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The check order fixes which id is reported: if both opinion_item_long and opinion_title
      // are missing, only opinion_item_long is named, since the first failure exits the block.
      id = R.id.opinion_item_long;
      OpinionItemView opinionItemLong = (OpinionItemView) ViewBindings.findChildViewById(rootView, id);
      if (opinionItemLong == null) {
        break missingId;
      }

      id = R.id.opinion_item_short;
      OpinionItemView opinionItemShort = (OpinionItemView) ViewBindings.findChildViewById(rootView, id);
      if (opinionItemShort == null) {
        break missingId;
      }

      // Each cast assumes the layout declares that view type. A view with the right id but another
      // class makes the cast throw ClassCastException rather than the missing-id error.
      id = R.id.opinion_line_chart;
      DrawOvalLineChart opinionLineChart = (DrawOvalLineChart) ViewBindings.findChildViewById(rootView, id);
      if (opinionLineChart == null) {
        break missingId;
      }

      id = R.id.opinion_line_status;
      ImageView opinionLineStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (opinionLineStatus == null) {
        break missingId;
      }

      id = R.id.opinion_long_label_bg;
      View opinionLongLabelBg = ViewBindings.findChildViewById(rootView, id);
      if (opinionLongLabelBg == null) {
        break missingId;
      }

      id = R.id.opinion_long_label_title;
      TextView opinionLongLabelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (opinionLongLabelTitle == null) {
        break missingId;
      }

      id = R.id.opinion_short_label_bg;
      View opinionShortLabelBg = ViewBindings.findChildViewById(rootView, id);
      if (opinionShortLabelBg == null) {
        break missingId;
      }

      id = R.id.opinion_short_label_title;
      TextView opinionShortLabelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (opinionShortLabelTitle == null) {
        break missingId;
      }

      id = R.id.opinion_title;
      CommonTitleView opinionTitle = (CommonTitleView) ViewBindings.findChildViewById(rootView, id);
      if (opinionTitle == null) {
        break missingId;
      }

      // The root is cast only once every child is found, so a wrong root type is detected last.
      return new LayoutAiOpinionViewBinding((ConstraintLayout) rootView, opinionItemLong,
          opinionItemShort, opinionLineChart, opinionLineStatus, opinionLongLabelBg,
          opinionLongLabelTitle, opinionShortLabelBg, opinionShortLabelTitle, opinionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
