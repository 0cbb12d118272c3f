/*
 * Generated view binding for RalvaTecFragment. It fills the progress, list, filter and container
 * fields by id and type, and routes debounced clicks on tv_question to onQuestionClick. unbind
 * clears those fields and the listener, and a second unbind throws IllegalStateException.
 */
package com.soltetec.newstar.module.quote.select.ralvatec;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.support.widget.RedCheckBox;

public class RalvaTecFragment_ViewBinding implements Unbinder {
  public RalvaTecFragment target;

  public View questionView;

  /**
   * findRequiredViewAsType fails when a view is absent from the layout or has another type. Its
   * description string names the field in that error.
   */
  public RalvaTecFragment_ViewBinding(final RalvaTecFragment target, View source) {
    this.target = target;

    View view;
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
    target.whfl = Utils.findRequiredViewAsType(source, R.id.cb_whfl, "field 'whfl'", RedCheckBox.class);
    target.zjlr = Utils.findRequiredViewAsType(source, R.id.cb_zjlr, "field 'zjlr'", RedCheckBox.class);
    target.dtqs = Utils.findRequiredViewAsType(source, R.id.cb_dtqs, "field 'dtqs'", RedCheckBox.class);
    target.checkboxContainer = Utils.findRequiredViewAsType(source, R.id.ll_cb_container, "field 'checkboxContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onQuestionClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept so the fragment's fields can still be cleared after this.target is
    // reset.
    RalvaTecFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields. setQuotations in RalvaTecFragment checks progressContent
    // for null after this.
    target.progressContent = null;
    target.recyclerView = null;
    target.whfl = null;
    target.zjlr = null;
    target.dtqs = null;
    target.checkboxContainer = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
