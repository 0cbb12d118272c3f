/*
 * Connects the activity's annotated view fields to the views in its inflated layout, and routes
 * the question-mark click to onQuestionClick. The constructor looks up each view by id and stores
 * it in the target activity. unbind undoes this once: it drops the activity reference, nulls the
 * fields and detaches the click listener.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.support.widget.OrientationsRecyclerView;
import com.soltetec.newstar.support.widget.RedCheckBox;

public class PelrovanHotStocksDetailActivity_ViewBinding implements Unbinder {
  public PelrovanHotStocksDetailActivity target;

  public View questionView;

  public PelrovanHotStocksDetailActivity_ViewBinding(final PelrovanHotStocksDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc, "field 'progressContent'", ProgressContent.class);
    target.orientationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.orv, "field 'orientationsRecyclerView'", OrientationsRecyclerView.class);

    target.redCheckBoxHeavyVolume = Utils.findRequiredViewAsType(source, R.id.cb_whfl, "field 'redCheckBoxHeavyVolume'", RedCheckBox.class);
    target.redCheckBoxCapitalInflow = Utils.findRequiredViewAsType(source, R.id.cb_zjlr, "field 'redCheckBoxCapitalInflow'", RedCheckBox.class);
    target.redCheckBoxBullMarket = Utils.findRequiredViewAsType(source, R.id.cb_dtqs, "field 'redCheckBoxBullMarket'", RedCheckBox.class);

    questionView = Utils.findRequiredView(source, R.id.tv_question, "method 'onQuestionClick'");
    // DebouncingOnClickListener drops clicks that follow too quickly after one it has just
    // handled.
    questionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onQuestionClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PelrovanHotStocksDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.progressContent = null;
    target.orientationsRecyclerView = null;
    target.redCheckBoxHeavyVolume = null;
    target.redCheckBoxCapitalInflow = null;
    target.redCheckBoxBullMarket = null;
    // Detaching the listener releases the anonymous listener, which holds a reference to the
    // activity.
    questionView.setOnClickListener(null);
    questionView = null;

  }
}
