/*
 * ButterKnife binding that finds the title bar and pager in a source view and stores them in the
 * fragment's fields; unbind clears them and works only once.
 */
package com.soltetec.newstar.module.quote;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneza.trade.R;
import com.soltetec.newstar.module.quote.view.OptionalTitleBar;

public class OptionalStockFragment_ViewBinding implements Unbinder {
  private OptionalStockFragment target;

  public OptionalStockFragment_ViewBinding(OptionalStockFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes construction fail with the field named in
    // the error.
    target.optionalTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'optionalTitleBar'", OptionalTitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OptionalStockFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionalTitleBar = null;
    target.viewPager = null;
  }
}
