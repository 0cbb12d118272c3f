/*
 * Binds the views and click handlers of an IndexFragment by looking up ids in a source view, after
 * the superclass has bound its own fields. The constructor fills the fragment's fields and
 * attaches click listeners that forward to fragment methods. Each clicked view is also kept here
 * so that unbind can detach its listener. unbind clears everything and can run only once per
 * binding.
 */
package com.soltetec.newstar.module.quote.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.soltetec.newstar.module.quote.detail.widget.OptionalAddedFloatLayerView;

public class IndexFragment_ViewBinding extends BaseFdzqQuotationFragment_ViewBinding {
  public IndexFragment target;

  /**
   * Each of these four View fields holds a view that got a click listener, and is kept only so
   * unbind can remove that listener.
   */
  public View addRemoveOptionalView;

  public View addWarningView;

  public View shareView;

  public View postView;

  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    // The superclass binds its own fields first, so its setup is done before this class touches
    // the shared target.
    super(target, source);

    this.target = target;

    View view;
    // Optional lookups leave the field null when the layout lacks the id, so the fragment must
    // null-check tabLayout, viewPager, addOptional and removeOptional.
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.addOptional = Utils.findOptionalViewAsType(source, R.id.tv_add_optional, "field 'addOptional'", TextView.class);
    target.removeOptional = Utils.findOptionalViewAsType(source, R.id.tv_remove_optional, "field 'removeOptional'", TextView.class);
    // Required lookups throw an IllegalStateException that names the field when the id is missing.
    target.rlLanrivanContent = Utils.findRequiredViewAsType(source, R.id.common_lanrivan_layout, "field 'rlLanrivanContent'", ViewGroup.class);
    target.lanrivanLayout = Utils.findRequiredViewAsType(source, R.id.a_lanrivan_layout, "field 'lanrivanLayout'", LinearLayout.class);
    target.vLanrivan = Utils.findRequiredView(source, R.id.v_pan_kou_dialog_bg, "field 'vLanrivan'");
    // One view serves both the mFlOptional field and the addRemoveOptional click, so the
    // description names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.fl_add_remove_optional, "field 'mFlOptional' and method 'addRemoveOptional'");
    target.mFlOptional = Utils.castView(view, R.id.fl_add_remove_optional, "field 'mFlOptional'", FrameLayout.class);
    addRemoveOptionalView = view;
    // The debouncing listener ignores a rapid second tap, so addRemoveOptional runs once for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addRemoveOptional(v);
      }
    });
    target.mTvSettingOptional = Utils.findRequiredViewAsType(source, R.id.tv_setting_optional, "field 'mTvSettingOptional'", TextView.class);
    target.addedFloatLayerView = Utils.findRequiredViewAsType(source, R.id.optional_added_float_view, "field 'addedFloatLayerView'", OptionalAddedFloatLayerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_warning, "method 'onAddWarning'");
    addWarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddWarning(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShareStock'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareStock(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onStockPost'");
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStockPost(v);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.addOptional = null;
    target.removeOptional = null;
    target.rlLanrivanContent = null;
    target.lanrivanLayout = null;
    target.vLanrivan = null;
    target.mFlOptional = null;
    target.mTvSettingOptional = null;
    target.addedFloatLayerView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that reference the fragment.
    addRemoveOptionalView.setOnClickListener(null);
    addRemoveOptionalView = null;
    addWarningView.setOnClickListener(null);
    addWarningView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    postView.setOnClickListener(null);
    postView = null;

    // The superclass unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
