/*
 * Binds the fragment's title bar and pager to views by id, failing with an error that names the
 * field if either view is missing or of the wrong type; unbind clears both fields.
 */
package com.nortevio.silver.quote;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.quote.view.OptionalTitleBar;

public class OptionalStockFragment_ViewBinding implements Unbinder {
  private OptionalStockFragment target;

  public OptionalStockFragment_ViewBinding(OptionalStockFragment target, View source) {
    this.target = target;

    target.optionalTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'optionalTitleBar'", OptionalTitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OptionalStockFragment target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionalTitleBar = null;
    target.viewPager = null;
  }
}
