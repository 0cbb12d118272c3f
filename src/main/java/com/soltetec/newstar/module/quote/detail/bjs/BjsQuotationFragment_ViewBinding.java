// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.quote.detail.bjs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.BaseFdzqQuotationFragment_ViewBinding;
import com.soltetec.newstar.module.quote.detail.widget.OptionalAddedFloatLayerView;
import com.soltetec.vitrualanchor.view.VaQuotationDetailBannerVew;
import java.lang.IllegalStateException;
import java.lang.Override;

public class BjsQuotationFragment_ViewBinding extends BaseFdzqQuotationFragment_ViewBinding {
  private BjsQuotationFragment target;

  private View view7f090d85;

  private View view7f0910e4;

  @UiThread
  public BjsQuotationFragment_ViewBinding(final BjsQuotationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.vaQuotationDetailBannerVew = Utils.findRequiredViewAsType(source, R.id.vab, "field 'vaQuotationDetailBannerVew'", VaQuotationDetailBannerVew.class);
    target.mAnchorView = Utils.findRequiredViewAsType(source, R.id.form_anchor, "field 'mAnchorView'", ConstraintLayout.class);
    target.mFormArrow = Utils.findRequiredViewAsType(source, R.id.form_arrow, "field 'mFormArrow'", ImageView.class);
    target.mRelativePlateContainer = Utils.findRequiredViewAsType(source, R.id.fl_relative_plate_container, "field 'mRelativePlateContainer'", FrameLayout.class);
    target.mFlBottomContainer = Utils.findRequiredViewAsType(source, R.id.fl_bottom_container, "field 'mFlBottomContainer'", LinearLayout.class);
    target.addedFloatLayerView = Utils.findRequiredViewAsType(source, R.id.optional_added_float_view, "field 'addedFloatLayerView'", OptionalAddedFloatLayerView.class);
    target.mIndividualKeyPointContainer = Utils.findRequiredViewAsType(source, R.id.individual_key_point_container, "field 'mIndividualKeyPointContainer'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.vLanrivanDialogBg = Utils.findRequiredView(source, R.id.v_lanrivan_dialog_bg, "field 'vLanrivanDialogBg'");
    view = Utils.findRequiredView(source, R.id.tv_add_optional, "field 'addOptionalView' and method 'onAddOptional'");
    target.addOptionalView = Utils.castView(view, R.id.tv_add_optional, "field 'addOptionalView'", TextView.class);
    view7f090d85 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOptional(p0);
      }
    });
    target.rlLanrivanContent = Utils.findRequiredViewAsType(source, R.id.common_lanrivan_layout, "field 'rlLanrivanContent'", ViewGroup.class);
    target.mIndividualFormName = Utils.findRequiredViewAsType(source, R.id.form_name, "field 'mIndividualFormName'", TextView.class);
    target.mFormTime = Utils.findRequiredViewAsType(source, R.id.form_time, "field 'mFormTime'", TextView.class);
    target.clChartContainer = Utils.findRequiredViewAsType(source, R.id.cl_chart_container, "field 'clChartContainer'", ConstraintLayout.class);
    target.loginCover = Utils.findRequiredViewAsType(source, R.id.vb_login, "field 'loginCover'", FrameLayout.class);
    target.lanrivanLayout = Utils.findRequiredViewAsType(source, R.id.a_lanrivan_layout, "field 'lanrivanLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view7f0910e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BjsQuotationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vaQuotationDetailBannerVew = null;
    target.mAnchorView = null;
    target.mFormArrow = null;
    target.mRelativePlateContainer = null;
    target.mFlBottomContainer = null;
    target.addedFloatLayerView = null;
    target.mIndividualKeyPointContainer = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.vLanrivanDialogBg = null;
    target.addOptionalView = null;
    target.rlLanrivanContent = null;
    target.mIndividualFormName = null;
    target.mFormTime = null;
    target.clChartContainer = null;
    target.loginCover = null;
    target.lanrivanLayout = null;

    view7f090d85.setOnClickListener(null);
    view7f090d85 = null;
    view7f0910e4.setOnClickListener(null);
    view7f0910e4 = null;

    super.unbind();
  }
}
