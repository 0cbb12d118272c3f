/*
 * Binds BjsQuotationFragment's views and click handlers onto the fragment after the base binding
 * has bound its own, and reverses that work in unbind. The constructor looks each view up by id in
 * the source view and assigns it to a fragment field. Three lookups are optional and may leave
 * their field null; the rest are required. Two views get debounced click listeners that forward to
 * onAddOptional and onViewClicked. unbind nulls the fragment fields, detaches both listeners, then
 * lets the base class clear its own bindings; a second call throws.
 */
package com.soltetec.newstar.module.quote.detail.bjs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.soltetec.newstar.module.quote.detail.BaseFdzqQuotationFragment_ViewBinding;
import com.soltetec.newstar.module.quote.detail.widget.OptionalAddedFloatLayerView;
import com.soltetec.vitrualanchor.view.VaQuotationDetailBannerVew;

public class BjsQuotationFragment_ViewBinding extends BaseFdzqQuotationFragment_ViewBinding {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  public BjsQuotationFragment target;

  /**
   * Held only so unbind can detach the listener attached in the constructor.
   */
  public View flAddView;

  public View tvShareView;

  public BjsQuotationFragment_ViewBinding(final BjsQuotationFragment target, View source) {
    // The base binding runs first, so its fields are set before this subclass binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Optional lookups leave the field null when the layout has no such id; the fragment must
    // null-check tabLayout, viewPager and addOptionalView.
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.addOptionalView = Utils.findOptionalViewAsType(source, R.id.tv_add_optional, "field 'addOptionalView'", TextView.class);
    // Required lookups fail binding when the id is absent or the view is of another type, so the
    // layout must contain every one of these views.
    target.loginCover = Utils.findRequiredViewAsType(source, R.id.vb_login, "field 'loginCover'", FrameLayout.class);
    target.rlLanrivanContent = Utils.findRequiredViewAsType(source, R.id.common_lanrivan_layout, "field 'rlLanrivanContent'", ViewGroup.class);
    target.lanrivanLayout = Utils.findRequiredViewAsType(source, R.id.a_lanrivan_layout, "field 'lanrivanLayout'", LinearLayout.class);
    // Bound as a plain View, so no cast or type check is applied.
    target.vLanrivanDialogBg = Utils.findRequiredView(source, R.id.v_lanrivan_dialog_bg, "field 'vLanrivanDialogBg'");
    target.clChartContainer = Utils.findRequiredViewAsType(source, R.id.cl_chart_container, "field 'clChartContainer'", ConstraintLayout.class);
    target.mRelativePlateContainer = Utils.findRequiredViewAsType(source, R.id.fl_relative_plate_container, "field 'mRelativePlateContainer'", FrameLayout.class);
    target.mIndividualKeyPointContainer = Utils.findRequiredViewAsType(source, R.id.individual_key_point_container, "field 'mIndividualKeyPointContainer'", LinearLayout.class);
    target.mIndividualFormName = Utils.findRequiredViewAsType(source, R.id.form_name, "field 'mIndividualFormName'", TextView.class);
    target.mFormArrow = Utils.findRequiredViewAsType(source, R.id.form_arrow, "field 'mFormArrow'", ImageView.class);
    target.mFormTime = Utils.findRequiredViewAsType(source, R.id.form_time, "field 'mFormTime'", TextView.class);
    target.mAnchorView = Utils.findRequiredViewAsType(source, R.id.form_anchor, "field 'mAnchorView'", ConstraintLayout.class);
    target.vaQuotationDetailBannerVew = Utils.findRequiredViewAsType(source, R.id.vab, "field 'vaQuotationDetailBannerVew'", VaQuotationDetailBannerVew.class);
    target.mFlBottomContainer = Utils.findRequiredViewAsType(source, R.id.fl_bottom_container, "field 'mFlBottomContainer'", LinearLayout.class);
    target.addedFloatLayerView = Utils.findRequiredViewAsType(source, R.id.optional_added_float_view, "field 'addedFloatLayerView'", OptionalAddedFloatLayerView.class);
    view = Utils.findRequiredView(source, R.id.fl_add, "method 'onAddOptional'");
    flAddView = view;
    // The debouncing listener ignores clicks that come in quick succession, so rapid taps call
    // onAddOptional once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOptional(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken because the field is nulled before the fragment's fields are cleared.
    BjsQuotationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.addOptionalView = null;
    target.loginCover = null;
    target.rlLanrivanContent = null;
    target.lanrivanLayout = null;
    target.vLanrivanDialogBg = null;
    target.clChartContainer = null;
    target.mRelativePlateContainer = null;
    target.mIndividualKeyPointContainer = null;
    target.mIndividualFormName = null;
    target.mFormArrow = null;
    target.mFormTime = null;
    target.mAnchorView = null;
    target.vaQuotationDetailBannerVew = null;
    target.mFlBottomContainer = null;
    target.addedFloatLayerView = null;

    // Removing the listeners drops the anonymous classes that still reference the fragment.
    flAddView.setOnClickListener(null);
    flAddView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;

    // Called last, after this subclass has cleared its own fields and listeners.
    super.unbind();
  }
}
