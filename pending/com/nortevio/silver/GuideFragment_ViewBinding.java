/*
 * Fills GuideFragment's viewPager and indicator fields from a view tree by id and clears them on
 * unbind; a missing or wrongly typed view fails in the constructor.
 */
package com.nortevio.silver;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
  }
}
