/*
 * Connects the three views that OptionalStockSettingActivity marks with @BindView. The constructor
 * finds each view by id in the source view and assigns it to the activity, and unbind clears those
 * fields again. One instance serves a single bind and unbind pair.
 */
package com.soltetec.newstar.module.quote.setting;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.soltetec.newstar.module.quote.optional.view.OptionalSettingTitleBar;

public class OptionalStockSettingActivity_ViewBinding implements Unbinder {

  public OptionalStockSettingActivity target;

  public OptionalStockSettingActivity_ViewBinding(OptionalStockSettingActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view is not of the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'",
        OptionalSettingTitleBar.class);
    target.tabLayoutOptionalSetting = Utils.findRequiredViewAsType(source,
        R.id.tab_layout_optional_setting, "field 'tabLayoutOptionalSetting'", SlidingTabLayout.class);
    target.viewPagerOptionalSetting = Utils.findRequiredViewAsType(source,
        R.id.view_pager_optional_setting, "field 'viewPagerOptionalSetting'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OptionalStockSettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means a repeated unbind hits the exception above, so the bindings are
    // released only once.
    this.target = null;

    target.titleBar = null;
    target.tabLayoutOptionalSetting = null;
    target.viewPagerOptionalSetting = null;
  }
}
