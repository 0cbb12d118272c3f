/*
 * Connects ExamineStockDelegate's text views and two click handlers to its inflated layout, and
 * undoes all of it in unbind. Each required view is looked up by id and fails at bind time if it
 * is missing or of the wrong type. The two clickable views are kept in fields so unbind can still
 * remove their listeners after target has been cleared.
 */
package com.nortevio.silver.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class ExamineStockDelegate_ViewBinding implements Unbinder {
  private ExamineStockDelegate target;

  private View starExamineResultView;

  private View zgActionView;

  public ExamineStockDelegate_ViewBinding(final ExamineStockDelegate target, View source) {
    this.target = target;

    View view;
    target.todayExamine = Utils.findRequiredViewAsType(source, R.id.tv_today_examine, "field 'todayExamine'", TextView.class);
    target.historyExamine = Utils.findRequiredViewAsType(source, R.id.tv_history_examine, "field 'historyExamine'", TextView.class);
    target.zgNameView = Utils.findRequiredViewAsType(source, R.id.tv_zg_name, "field 'zgNameView'", TextView.class);
    target.marketLabel = Utils.findRequiredViewAsType(source, R.id.label_market, "field 'marketLabel'", TextView.class);
    target.market = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'market'", TextView.class);
    target.hs300 = Utils.findRequiredViewAsType(source, R.id.tv_hs300, "field 'hs300'", TextView.class);
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'evaluate'", TextView.class);
    // The detail area forwards clicks to onZgMoreClick, and the debouncing listener drops a click
    // that follows another too quickly.
    view = Utils.findRequiredView(source, R.id.star_examine_result, "method 'onZgMoreClick'");
    starExamineResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onZgMoreClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zg_action, "method 'onZgActionClick'");
    zgActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onZgActionClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExamineStockDelegate target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todayExamine = null;
    target.historyExamine = null;
    target.zgNameView = null;
    target.marketLabel = null;
    target.market = null;
    target.hs300 = null;
    target.evaluate = null;

    // Removing the listeners stops later clicks from reaching a delegate whose views are already
    // null.
    starExamineResultView.setOnClickListener(null);
    starExamineResultView = null;
    zgActionView.setOnClickListener(null);
    zgActionView = null;
  }
}
