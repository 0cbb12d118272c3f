// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.quote.detail.plate;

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
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.quote.detail.BaseFdzqQuotationFragment_ViewBinding;
import com.soltetec.newstar.module.quote.detail.widget.OptionalAddedFloatLayerView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PlateQuotationFragment_ViewBinding extends BaseFdzqQuotationFragment_ViewBinding {
  private PlateQuotationFragment target;

  private View view7f09033f;

  @UiThread
  public PlateQuotationFragment_ViewBinding(final PlateQuotationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.addOptional = Utils.findRequiredViewAsType(source, R.id.tv_add_optional_no_exam, "field 'addOptional'", TextView.class);
    target.removeOptional = Utils.findRequiredViewAsType(source, R.id.tv_remove_optional, "field 'removeOptional'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.lanrivanLayout = Utils.findRequiredViewAsType(source, R.id.a_lanrivan_layout, "field 'lanrivanLayout'", LinearLayout.class);
    target.rlLanrivanContent = Utils.findRequiredViewAsType(source, R.id.common_lanrivan_layout, "field 'rlLanrivanContent'", ViewGroup.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ll_quote_ad, "field 'adView'", LinearLayout.class);
    target.todayGoodView = Utils.findRequiredViewAsType(source, R.id.ll_deliver_news, "field 'todayGoodView'", LinearLayout.class);
    target.vLanrivanDialogBg = Utils.findRequiredView(source, R.id.v_lanrivan_dialog_bg, "field 'vLanrivanDialogBg'");
    target.mTvSettingOptional = Utils.findRequiredViewAsType(source, R.id.tv_setting_optional_no_exam, "field 'mTvSettingOptional'", MediumBoldTextView.class);
    target.addedFloatLayerView = Utils.findRequiredViewAsType(source, R.id.optional_added_float_view, "field 'addedFloatLayerView'", OptionalAddedFloatLayerView.class);
    view = Utils.findRequiredView(source, R.id.fl_bottom_container, "method 'addRemoveOptional'");
    view7f09033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRemoveOptional(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlateQuotationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addOptional = null;
    target.removeOptional = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fragmentContainer = null;
    target.lanrivanLayout = null;
    target.rlLanrivanContent = null;
    target.adView = null;
    target.todayGoodView = null;
    target.vLanrivanDialogBg = null;
    target.mTvSettingOptional = null;
    target.addedFloatLayerView = null;

    view7f09033f.setOnClickListener(null);
    view7f09033f = null;

    super.unbind();
  }
}
