/*
 * Wires an IndividualFragment to its inflated layout. The constructor first lets the base
 * quotation binding fill its own fields. It then looks up the quote text views, tab layout, pager,
 * scroll view and login stub by id, stores each straight into the fragment's fields, and attaches
 * three click handlers that call back into the fragment. unbind works in the opposite order: it
 * clears the fragment's fields, detaches the listeners and then hands off to the base binding, so
 * the two calls must be paired once per view lifetime.
 */
package com.nortevio.silver.quote.detail.individual;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.quote.detail.BaseQuotationFragment_ViewBinding;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;

public class IndividualFragment_ViewBinding extends BaseQuotationFragment_ViewBinding {
  /**
   * The fragment being bound; the first unbind sets it to null so that a second call can be
   * detected and rejected.
   */
  private IndividualFragment target;

  /**
   * Holds the fl_add_optional container, not the tv_add_optional text view, so the whole frame
   * takes the tap; kept only so unbind can detach its listener.
   */
  private View viewAddOptional;

  /**
   * Holds the examine view so unbind can remove its listener.
   */
  private View viewExamine;

  /**
   * Holds the more-stock view so unbind can remove its listener.
   */
  private View viewMoreStock;

  public IndividualFragment_ViewBinding(final IndividualFragment target, View source) {
    // Runs before any lookup here, so the base binding's fields are in place before this subclass
    // adds its own.
    super(target, source);

    this.target = target;

    View view;
    // An optional lookup leaves its field null when the layout has no view with that id, so the
    // fragment must null-check these views; a view with the id but of another type still throws.
    target.nestedScrollView = Utils.findOptionalViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", FixedNestedScrollView.class);
    target.viewPageContainerView = Utils.findOptionalViewAsType(source, R.id.ll_view_page_container, "field 'viewPageContainerView'", LinearLayout.class);
    target.nowPrice = Utils.findOptionalViewAsType(source, R.id.tv_current_price, "field 'nowPrice'", TextView.class);
    target.changed = Utils.findOptionalViewAsType(source, R.id.tv_change, "field 'changed'", TextView.class);
    target.changedPercent = Utils.findOptionalViewAsType(source, R.id.tv_change_percent, "field 'changedPercent'", TextView.class);
    target.open = Utils.findOptionalViewAsType(source, R.id.tv_jk, "field 'open'", TextView.class);
    target.close = Utils.findOptionalViewAsType(source, R.id.tv_zs, "field 'close'", TextView.class);
    target.commitNumber = Utils.findOptionalViewAsType(source, R.id.tv_cjl, "field 'commitNumber'", TextView.class);
    target.hsl = Utils.findOptionalViewAsType(source, R.id.tv_hsl, "field 'hsl'", TextView.class);
    target.max = Utils.findOptionalViewAsType(source, R.id.tv_zuigao, "field 'max'", TextView.class);
    target.min = Utils.findOptionalViewAsType(source, R.id.tv_zuidi, "field 'min'", TextView.class);
    target.commitMoney = Utils.findOptionalViewAsType(source, R.id.tv_cje, "field 'commitMoney'", TextView.class);
    target.neipan = Utils.findOptionalViewAsType(source, R.id.tv_neipan, "field 'neipan'", TextView.class);
    target.waipan = Utils.findOptionalViewAsType(source, R.id.tv_waipan, "field 'waipan'", TextView.class);
    target.shizhi = Utils.findOptionalViewAsType(source, R.id.tv_zsz, "field 'shizhi'", TextView.class);
    target.shiyinglv = Utils.findOptionalViewAsType(source, R.id.tv_shiyinglv, "field 'shiyinglv'", TextView.class);
    target.zhenfu = Utils.findOptionalViewAsType(source, R.id.tv_zhenfu, "field 'zhenfu'", TextView.class);
    target.liutongshizhi = Utils.findOptionalViewAsType(source, R.id.tv_ltsz, "field 'liutongshizhi'", TextView.class);
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.addOptionalView = Utils.findOptionalViewAsType(source, R.id.tv_add_optional, "field 'addOptionalView'", TextView.class);
    target.removeOptionalView = Utils.findOptionalViewAsType(source, R.id.tv_remove_optional, "field 'removeOptionalView'", TextView.class);
    target.operationNameView = Utils.findOptionalViewAsType(source, R.id.tv_operation_name, "field 'operationNameView'", TextView.class);
    target.loginStub = Utils.findOptionalViewAsType(source, R.id.vb_login, "field 'loginStub'", ViewStub.class);
    // Views with click handlers use the required lookup, which throws IllegalStateException naming
    // the method when the id is missing, so every layout used with this fragment must contain all
    // three clickable ids.
    view = Utils.findRequiredView(source, R.id.tv_more_stock, "method 'onMoreStock'");
    viewMoreStock = view;
    // The debouncing listener drops further taps until the main thread re-enables clicks, so a
    // fast double tap calls onMoreStock only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreStock(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_optional, "method 'onAddOptional'");
    viewAddOptional = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddOptional(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_examine, "method 'onExamineStock'");
    viewExamine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExamineStock(v);
      }
    });
  }

  @Override
  public void unbind() {
    IndividualFragment target = this.target;
    // Copying to a local and nulling the field first makes a repeated unbind throw instead of
    // clearing a fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the old view hierarchy be collected while the fragment
    // itself lives on.
    target.nestedScrollView = null;
    target.viewPageContainerView = null;
    target.nowPrice = null;
    target.changed = null;
    target.changedPercent = null;
    target.open = null;
    target.close = null;
    target.commitNumber = null;
    target.hsl = null;
    target.max = null;
    target.min = null;
    target.commitMoney = null;
    target.neipan = null;
    target.waipan = null;
    target.shizhi = null;
    target.shiyinglv = null;
    target.zhenfu = null;
    target.liutongshizhi = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.addOptionalView = null;
    target.removeOptionalView = null;
    target.operationNameView = null;
    target.loginStub = null;

    // Listeners are removed before the references are dropped, since the anonymous listeners hold
    // the fragment and would otherwise keep it reachable from the old views.
    viewMoreStock.setOnClickListener(null);
    viewMoreStock = null;
    viewAddOptional.setOnClickListener(null);
    viewAddOptional = null;
    viewExamine.setOnClickListener(null);
    viewExamine = null;

    // Base fields are cleared last, after this subclass's own state, which reverses the
    // constructor order.
    super.unbind();
  }
}
