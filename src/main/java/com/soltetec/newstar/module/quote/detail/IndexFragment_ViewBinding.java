// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.quote.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.widget.OptionalAddedFloatLayerView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class IndexFragment_ViewBinding extends BaseFdzqQuotationFragment_ViewBinding {
  private IndexFragment target;

  private View view7f09033d;

  private View view7f090d89;

  private View view7f0910e6;

  private View view7f0905bc;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lanrivanLayout = Utils.findRequiredViewAsType(source, R.id.a_lanrivan_layout, "field 'lanrivanLayout'", LinearLayout.class);
    target.rlLanrivanContent = Utils.findRequiredViewAsType(source, R.id.common_lanrivan_layout, "field 'rlLanrivanContent'", ViewGroup.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.vLanrivan = Utils.findRequiredView(source, R.id.v_pan_kou_dialog_bg, "field 'vLanrivan'");
    view = Utils.findRequiredView(source, R.id.fl_add_remove_optional, "field 'mFlOptional' and method 'addRemoveOptional'");
    target.mFlOptional = Utils.castView(view, R.id.fl_add_remove_optional, "field 'mFlOptional'", FrameLayout.class);
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRemoveOptional(p0);
      }
    });
    target.addOptional = Utils.findRequiredViewAsType(source, R.id.tv_add_optional, "field 'addOptional'", TextView.class);
    target.removeOptional = Utils.findRequiredViewAsType(source, R.id.tv_remove_optional, "field 'removeOptional'", TextView.class);
    target.mTvSettingOptional = Utils.findRequiredViewAsType(source, R.id.tv_setting_optional, "field 'mTvSettingOptional'", TextView.class);
    target.addedFloatLayerView = Utils.findRequiredViewAsType(source, R.id.optional_added_float_view, "field 'addedFloatLayerView'", OptionalAddedFloatLayerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_warning, "method 'onAddWarning'");
    view7f090d89 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddWarning(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_stock, "method 'onShareStock'");
    view7f0910e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareStock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stock_post, "method 'onStockPost'");
    view7f0905bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStockPost(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lanrivanLayout = null;
    target.rlLanrivanContent = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.vLanrivan = null;
    target.mFlOptional = null;
    target.addOptional = null;
    target.removeOptional = null;
    target.mTvSettingOptional = null;
    target.addedFloatLayerView = null;

    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f090d89.setOnClickListener(null);
    view7f090d89 = null;
    view7f0910e6.setOnClickListener(null);
    view7f0910e6 = null;
    view7f0905bc.setOnClickListener(null);
    view7f0905bc = null;

    super.unbind();
  }
}
