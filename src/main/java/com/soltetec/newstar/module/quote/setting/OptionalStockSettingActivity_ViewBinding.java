// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.quote.setting;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.optional.view.OptionalSettingTitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OptionalStockSettingActivity_ViewBinding implements Unbinder {
  private OptionalStockSettingActivity target;

  @UiThread
  public OptionalStockSettingActivity_ViewBinding(OptionalStockSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionalStockSettingActivity_ViewBinding(OptionalStockSettingActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", OptionalSettingTitleBar.class);
    target.tabLayoutOptionalSetting = Utils.findRequiredViewAsType(source, R.id.tab_layout_optional_setting, "field 'tabLayoutOptionalSetting'", SlidingTabLayout.class);
    target.viewPagerOptionalSetting = Utils.findRequiredViewAsType(source, R.id.view_pager_optional_setting, "field 'viewPagerOptionalSetting'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalStockSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayoutOptionalSetting = null;
    target.viewPagerOptionalSetting = null;
  }
}
