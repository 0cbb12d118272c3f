/*
 * Binds RalvaTecFragment's annotated fields to views in a given layout, and undoes that. The
 * constructor looks up each required id, checks its type and assigns it to the fragment, and wires
 * the filter-intro view's click to onClickFilterIntro. unbind reverses every assignment and
 * detaches that listener, and it may be called only once.
 */
package com.nortevio.silver.quote.select.ralvatec;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.support.widget.RedCheckBox;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class RalvaTecFragment_ViewBinding implements Unbinder {
  private RalvaTecFragment target;

  private View filterIntroView;

  public RalvaTecFragment_ViewBinding(final RalvaTecFragment target, View source) {
    this.target = target;

    View view;
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
    target.whfl = Utils.findRequiredViewAsType(source, R.id.cb_whfl, "field 'whfl'", RedCheckBox.class);
    target.zjlr = Utils.findRequiredViewAsType(source, R.id.cb_zjlr, "field 'zjlr'", RedCheckBox.class);
    target.dtqs = Utils.findRequiredViewAsType(source, R.id.cb_dtqs, "field 'dtqs'", RedCheckBox.class);
    target.checkboxContainer = Utils.findRequiredViewAsType(source, R.id.ll_cb_container, "field 'checkboxContainer'", LinearLayout.class);
    // The filter-intro view is both the tvFilter field and the click source, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_filter_intro, "field 'tvFilter' and method 'onClickFilterIntro'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter_intro, "field 'tvFilter'", TextView.class);
    // Kept so that unbind can remove the click listener after the target's tvFilter field is
    // cleared.
    filterIntroView = view;
    // Clicks are forwarded to the fragment's onClickFilterIntro through ButterKnife's debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFilterIntro(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RalvaTecFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds these views after unbind.
    target.progressContent = null;
    target.recyclerView = null;
    target.whfl = null;
    target.zjlr = null;
    target.dtqs = null;
    target.checkboxContainer = null;
    target.tvFilter = null;

    filterIntroView.setOnClickListener(null);
    filterIntroView = null;
  }
}
