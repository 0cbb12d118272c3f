/*
 * Binds the fragment's view fields and its bottom-container click at construction, and clears them
 * in unbind. Optional lookups leave a field null when the layout lacks the id, while required
 * lookups fail at once. The click on fl_bottom_container is forwarded to addRemoveOptional through
 * a debouncing listener. unbind nulls every field, detaches that listener, then lets the base
 * binding clear its own fields.
 */
package com.soltetec.newstar.module.quote.detail.plate;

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
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.quote.detail.BaseFdzqQuotationFragment_ViewBinding;
import com.soltetec.newstar.module.quote.detail.widget.OptionalAddedFloatLayerView;

public class PlateQuotationFragment_ViewBinding extends BaseFdzqQuotationFragment_ViewBinding {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  public PlateQuotationFragment target;

  /**
   * Held only so unbind can detach the click listener from the bottom container.
   */
  public View bottomContainer;

  public PlateQuotationFragment_ViewBinding(final PlateQuotationFragment target, View source) {
    super(target, source);

    this.target = target;

    // These four use optional lookups and may stay null when the layout has no such id; the fields
    // below use required lookups, which throw if the view is missing.
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout,"field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.view_page,"field 'viewPager'", ViewPager.class);
    target.addOptional = Utils.findOptionalViewAsType(source, R.id.tv_add_optional_no_exam,"field 'addOptional'", TextView.class);
    target.removeOptional = Utils.findOptionalViewAsType(source, R.id.tv_remove_optional,"field 'removeOptional'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container,"field 'fragmentContainer'", FrameLayout.class);
    target.lanrivanLayout = Utils.findRequiredViewAsType(source, R.id.a_lanrivan_layout,"field 'lanrivanLayout'", LinearLayout.class);
    target.rlLanrivanContent = Utils.findRequiredViewAsType(source, R.id.common_lanrivan_layout,"field 'rlLanrivanContent'", ViewGroup.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ll_quote_ad,"field 'adView'", LinearLayout.class);
    target.todayGoodView = Utils.findRequiredViewAsType(source, R.id.ll_deliver_news,"field 'todayGoodView'", LinearLayout.class);
    target.vLanrivanDialogBg = Utils.findRequiredView(source, R.id.v_lanrivan_dialog_bg,"field 'vLanrivanDialogBg'");
    target.mTvSettingOptional = Utils.findRequiredViewAsType(source, R.id.tv_setting_optional_no_exam,"field 'mTvSettingOptional'", MediumBoldTextView.class);
    target.addedFloatLayerView = Utils.findRequiredViewAsType(source, R.id.optional_added_float_view,"field 'addedFloatLayerView'", OptionalAddedFloatLayerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_bottom_container, "method 'addRemoveOptional'");
    bottomContainer = view;
    // The debouncing listener drops repeated clicks until its reset runs on the main thread, so
    // one tap triggers addRemoveOptional once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addRemoveOptional(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PlateQuotationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above fails for any later call.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.addOptional = null;
    target.removeOptional = null;
    target.fragmentContainer = null;
    target.lanrivanLayout = null;
    target.rlLanrivanContent = null;
    target.adView = null;
    target.todayGoodView = null;
    target.vLanrivanDialogBg = null;
    target.mTvSettingOptional = null;
    target.addedFloatLayerView = null;

    // Detaching the listener drops its reference to the fragment before the base binding unbinds.
    bottomContainer.setOnClickListener(null);
    bottomContainer = null;

    super.unbind();
  }
}
