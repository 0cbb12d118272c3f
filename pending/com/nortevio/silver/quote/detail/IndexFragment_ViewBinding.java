/*
 * Connects IndexFragment's annotated fields and click handlers to the views of its inflated
 * layout, with the base class binding its own fields first. Most views use optional lookups, so a
 * view missing from the layout leaves its field null. The add and remove buttons are required and
 * get debounced listeners that call onAddOptional and onRemoveOptional. unbind clears every field,
 * detaches both listeners and may run only once.
 */
package com.nortevio.silver.quote.detail;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;

public class IndexFragment_ViewBinding extends BaseQuotationFragment_ViewBinding {
  /**
   * The bound fragment, or null once unbind has run; this null value is what the double-unbind
   * check detects.
   */
  private IndexFragment target;

  /**
   * The button views are kept so unbind can remove their click listeners.
   */
  private View addOptionalView;
  private View removeOptionalView;

  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    super(target, source);

    this.target = target;

    // An optional lookup returns null when the id is missing, which is why IndexFragment
    // null-checks some of these fields.
    target.nestedScrollView = Utils.findOptionalViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", FixedNestedScrollView.class);
    target.viewPageContainerView = Utils.findOptionalViewAsType(source, R.id.ll_view_page_container, "field 'viewPageContainerView'", LinearLayout.class);
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.currentPrice = Utils.findOptionalViewAsType(source, R.id.tv_current_price, "field 'currentPrice'", TextView.class);
    target.change = Utils.findOptionalViewAsType(source, R.id.tv_change, "field 'change'", TextView.class);
    target.changePercent = Utils.findOptionalViewAsType(source, R.id.tv_change_percent, "field 'changePercent'", TextView.class);
    target.preClosePrice = Utils.findOptionalViewAsType(source, R.id.tv_zs, "field 'preClosePrice'", TextView.class);
    target.openPrice = Utils.findOptionalViewAsType(source, R.id.tv_jk, "field 'openPrice'", TextView.class);
    target.commitMoney = Utils.findOptionalViewAsType(source, R.id.tv_cje, "field 'commitMoney'", TextView.class);
    target.zhenfu = Utils.findOptionalViewAsType(source, R.id.tv_zhenfu, "field 'zhenfu'", TextView.class);
    target.highest = Utils.findOptionalViewAsType(source, R.id.tv_zuigao, "field 'highest'", TextView.class);
    target.lowest = Utils.findOptionalViewAsType(source, R.id.tv_zuidi, "field 'lowest'", TextView.class);
    target.commitNumber = Utils.findOptionalViewAsType(source, R.id.tv_chengjiaoliang, "field 'commitNumber'", TextView.class);
    target.upNums = Utils.findOptionalViewAsType(source, R.id.tv_zjs, "field 'upNums'", TextView.class);
    target.downNums = Utils.findOptionalViewAsType(source, R.id.tv_djs, "field 'downNums'", TextView.class);
    target.equalNums = Utils.findOptionalViewAsType(source, R.id.tv_pjs, "field 'equalNums'", TextView.class);
    target.pointer = Utils.findOptionalViewAsType(source, R.id.iv_pointer, "field 'pointer'", ImageView.class);
    target.tvDate = Utils.findOptionalViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSuggest = Utils.findOptionalViewAsType(source, R.id.tv_today_suggest, "field 'tvSuggest'", TextView.class);
    View view;
    // A required lookup fails at bind time if the view is missing. The same view is cast into the
    // field and used as the click target.
    view = Utils.findRequiredView(source, R.id.tv_add_optional, "method 'onAddOptional'");
    target.addOptional = Utils.castView(view, R.id.tv_add_optional, "field 'addOptional'", TextView.class);
    addOptionalView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot add the quotation
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddOptional(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove_optional, "method 'onRemoveOptional'");
    target.removeOptional = Utils.castView(view, R.id.tv_remove_optional, "field 'removeOptional'", TextView.class);
    removeOptionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRemoveOptional(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind throws, because the target reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The reference is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Setting each field to null lets the fragment outlive its views without holding on to them.
    target.nestedScrollView = null;
    target.viewPageContainerView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.currentPrice = null;
    target.change = null;
    target.changePercent = null;
    target.preClosePrice = null;
    target.openPrice = null;
    target.commitMoney = null;
    target.zhenfu = null;
    target.highest = null;
    target.lowest = null;
    target.commitNumber = null;
    target.upNums = null;
    target.downNums = null;
    target.equalNums = null;
    target.pointer = null;
    target.tvDate = null;
    target.tvSuggest = null;
    target.addOptional = null;
    target.removeOptional = null;

    // Detaching the listeners stops the views from holding the fragment through the click
    // callbacks.
    addOptionalView.setOnClickListener(null);
    addOptionalView = null;
    removeOptionalView.setOnClickListener(null);
    removeOptionalView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
