/*
 * Binds ExamineActivity's search title bar and touch-tracking container to its fields by id, and
 * unbind clears both along with the stored target.
 */
package com.soltetec.newstar.module.quote.examine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneza.trade.R;
import com.soltetec.newstar.module.search.SearchTitleBar;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;

public class ExamineActivity_ViewBinding implements Unbinder {
  private ExamineActivity target;

  public ExamineActivity_ViewBinding(ExamineActivity target, View source) {
    this.target = target;

    target.searchTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'searchTitleBar'", SearchTitleBar.class);
    target.touchContainer = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.touch_container, "field 'touchContainer'", TouchLocationLinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamineActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTitleBar = null;
    target.touchContainer = null;
  }
}
