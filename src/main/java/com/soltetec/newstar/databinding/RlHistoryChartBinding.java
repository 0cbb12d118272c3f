/*
 * Binds the rl_history_chart layout, a RelativeLayout root with a line chart, an empty-state
 * image, three RelativeLayout containers, four time labels and two plain marker views. inflate
 * builds the tree and passes the root to bind, which looks up all eleven children in a fixed order
 * and breaks out at the first one missing. The constructor stores the root, the four labels and
 * the two marker views as fields. The image, the chart and the three containers must be present
 * for bind to succeed, but the holder does not keep them.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.github.mikephil.charting.charts.LineChart;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class RlHistoryChartBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MediumBoldTextView tvTimeEnd;

  @NonNull
  public final MediumBoldTextView tvTimeMid;

  @NonNull
  public final MediumBoldTextView tvTimeMidSecond;

  @NonNull
  public final MediumBoldTextView tvTimeStart;

  @NonNull
  public final View viewBlue;

  @NonNull
  public final View viewRed;

  public RlHistoryChartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgEmpty,
      @NonNull LineChart lineChart, @NonNull RelativeLayout rlBlue, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlOneYear, @NonNull MediumBoldTextView tvTimeEnd,
      @NonNull MediumBoldTextView tvTimeMid, @NonNull MediumBoldTextView tvTimeMidSecond,
      @NonNull MediumBoldTextView tvTimeStart, @NonNull View viewBlue, @NonNull View viewRed) {
    this.rootView = rootView;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeMid = tvTimeMid;
    this.tvTimeMidSecond = tvTimeMidSecond;
    this.tvTimeStart = tvTimeStart;
    this.viewBlue = viewBlue;
    this.viewRed = viewRed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlHistoryChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlHistoryChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by a manual addView keeps root equal to the inflated
    // RelativeLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.rl_history_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlHistoryChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id of the view that
    // failed. For example, with every view present except tv_time_mid, the first six lookups
    // succeed and the exception names tv_time_mid.
    missingId: {
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.line_chart;
      // The view with id line_chart must be the charting library's LineChart, or the assignment
      // throws ClassCastException instead of breaking out.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.rl_blue;
      RelativeLayout rlBlue = ViewBindings.findChildViewById(rootView, id);
      if (rlBlue == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_one_year;
      RelativeLayout rlOneYear = ViewBindings.findChildViewById(rootView, id);
      if (rlOneYear == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      MediumBoldTextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_mid;
      MediumBoldTextView tvTimeMid = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMid == null) {
        break missingId;
      }

      id = R.id.tv_time_mid_second;
      MediumBoldTextView tvTimeMidSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMidSecond == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      MediumBoldTextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.view_blue;
      // viewBlue and viewRed are typed as plain View, so any widget class with these ids passes.
      View viewBlue = ViewBindings.findChildViewById(rootView, id);
      if (viewBlue == null) {
        break missingId;
      }

      id = R.id.view_red;
      View viewRed = ViewBindings.findChildViewById(rootView, id);
      if (viewRed == null) {
        break missingId;
      }

      // The holder is built only after all eleven lookups succeed; a root other than a
      // RelativeLayout throws ClassCastException here.
      return new RlHistoryChartBinding((RelativeLayout) rootView, imgEmpty, lineChart, rlBlue,
          rlHeader, rlOneYear, tvTimeEnd, tvTimeMid, tvTimeMidSecond, tvTimeStart, viewBlue,
          viewRed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
