/*
 * Sets FinancialNewsActivity's tab indicator and view pager fields from the given root view and
 * clears them on unbind. After unbind, the binding cannot be used again.
 */
package com.soltetec.newstar.module.news.financialnews;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the tab indicator and the pager. The pager id comes from com.nortevio.silver.R and the
 * indicator id from com.soltetec.newstar.R.
 */
public class FinancialNewsActivity_ViewBinding implements Unbinder {
  private FinancialNewsActivity target;

  /**
   * Both views are required: a missing id or a view of another type makes the constructor throw,
   * naming the field in the message.
   */
  public FinancialNewsActivity_ViewBinding(FinancialNewsActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FinancialNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
