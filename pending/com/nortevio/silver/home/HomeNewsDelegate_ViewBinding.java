/*
 * Fills the two view fields of HomeNewsDelegate by looking each one up by id in the inflated view
 * and casting it. unbind nulls them so that the delegate stops holding the views.
 */
package com.nortevio.silver.home;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class HomeNewsDelegate_ViewBinding implements Unbinder {
  private HomeNewsDelegate target;

  public HomeNewsDelegate_ViewBinding(HomeNewsDelegate target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page_news, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeNewsDelegate target = this.target;
    // Because target is cleared first, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
