/*
 * Binds the view fields of an HsFundFragment to views found by id inside a given root view, and
 * releases them again. The constructor looks up eleven required views, casts each to its field's
 * type and keeps the fragment so that unbind can later null those same eleven fields. A binding
 * can be unbound only once: unbind clears target first, so a second call finds it null and throws.
 */
package com.soltetec.newstar.module.quote.detail.hs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;

public class HsFundFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  public HsFundFragment target;

  /**
   * Utils.findRequiredViewAsType throws when an id is absent from view or the found view is not of
   * the requested class, using the quoted field description in its message, so the layout must
   * contain every id listed here with a matching view type.
   */
  public HsFundFragment_ViewBinding(HsFundFragment hsFundFragment, View view) {
    this.target = hsFundFragment;
    hsFundFragment.progressContent = Utils.findRequiredViewAsType(view, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    hsFundFragment.pieChart = Utils.findRequiredViewAsType(view, com.hyphenate.im.R.id.pie_chart, "field 'pieChart'", PieChart.class);
    hsFundFragment.barChart = Utils.findRequiredViewAsType(view, R.id.bar_chart, "field 'barChart'", BarChart.class);
    hsFundFragment.fiveDaysBarChart = Utils.findRequiredViewAsType(view, R.id.bar_chart_five_days, "field 'fiveDaysBarChart'", BarChart.class);
    hsFundFragment.mainInputText = Utils.findRequiredViewAsType(view, R.id.tv_main_input, "field 'mainInputText'", TextView.class);
    hsFundFragment.mainOutputText = Utils.findRequiredViewAsType(view, R.id.tv_main_output, "field 'mainOutputText'", TextView.class);
    hsFundFragment.mainPureInputText = Utils.findRequiredViewAsType(view, R.id.tv_main_input_pure, "field 'mainPureInputText'", TextView.class);
    hsFundFragment.dateContainer = Utils.findRequiredViewAsType(view, R.id.ll_date_container, "field 'dateContainer'", LinearLayout.class);
    hsFundFragment.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", FixedNestedScrollView.class);
    hsFundFragment.ctMainPieContainer = Utils.findRequiredViewAsType(view, R.id.main_pie_header, "field 'ctMainPieContainer'", ConstraintLayout.class);
    hsFundFragment.csMainFiveBarHeader = Utils.findRequiredViewAsType(view, R.id.main_five_bar_header, "field 'csMainFiveBarHeader'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HsFundFragment hsFundFragment = this.target;
    if (hsFundFragment != null) {
      // Clearing target before the fields is what sends any later unbind call into the else
      // branch.
      this.target = null;
      hsFundFragment.progressContent = null;
      hsFundFragment.pieChart = null;
      hsFundFragment.barChart = null;
      hsFundFragment.fiveDaysBarChart = null;
      hsFundFragment.mainInputText = null;
      hsFundFragment.mainOutputText = null;
      hsFundFragment.mainPureInputText = null;
      hsFundFragment.dateContainer = null;
      hsFundFragment.root = null;
      hsFundFragment.ctMainPieContainer = null;
      hsFundFragment.csMainFiveBarHeader = null;
    } else {
      // Reached only on a second unbind of the same binding.
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
