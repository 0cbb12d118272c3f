/*
 * Binds MainActivity's tab bar, guide stub, gold-stock container and six clickable views from a
 * view tree by id, and wires each click to a MainActivity handler. The constructor looks up every
 * view as required, so a missing id or a wrong type fails immediately. Clickable views are also
 * kept in private fields because unbind needs them to clear their listeners. After unbind, all
 * target fields and listeners are null, and a second unbind throws.
 */
package com.nortevio.silver;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.widget.RotateAnimationImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View liveView;

  private View homeView;

  private View optionalView;

  private View examineView;

  private View selectStockView;

  private View meView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup before its reference is copied into the target field and
    // the matching private field.
    View view;
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.ll_tab_container, "field 'tabContainer'", LinearLayout.class);
    target.guideStub = Utils.findRequiredViewAsType(source, R.id.vb_guide, "field 'guideStub'", ViewStub.class);
    target.goldStockContainer = Utils.findRequiredView(source, R.id.rl_niubi_stock, "field 'goldStockContainer'");
    // Looked up as a plain View, then cast to RotateAnimationImageView for the field, while the
    // same view receives the onClickLive click.
    view = Utils.findRequiredView(source, R.id.raiv_show_gold_stock, "field 'rotateAnimationImageView' and method 'onClickLive'");
    target.rotateAnimationImageView = Utils.castView(view, R.id.raiv_show_gold_stock, "field 'rotateAnimationImageView'", RotateAnimationImageView.class);
    liveView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks on this view and on each tab view
    // below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLive();
      }
    });
    // homeTab is kept as a plain View, so its concrete widget type is not checked.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'homeTab' and method 'onClickHome'");
    target.homeTab = view;
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_optional, "field 'optionalTab' and method 'onClickOptional'");
    target.optionalTab = view;
    optionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickOptional();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_examine_stock, "field 'examineStockTab' and method 'onClickExamine'");
    target.examineStockTab = view;
    examineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickExamine();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_stock, "field 'selectStockTab' and method 'onClickSelectStock'");
    target.selectStockTab = view;
    selectStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSelectStock();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me, "field 'meTab' and method 'onClickMe'");
    target.meTab = view;
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMe();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a later unbind hits the check above and throws instead of
    // writing to the fields again.
    this.target = null;

    target.tabContainer = null;
    target.guideStub = null;
    target.goldStockContainer = null;
    target.rotateAnimationImageView = null;
    target.homeTab = null;
    target.optionalTab = null;
    target.examineStockTab = null;
    target.selectStockTab = null;
    target.meTab = null;

    // Listeners are removed so the views no longer hold click handlers that reference the
    // MainActivity target.
    liveView.setOnClickListener(null);
    liveView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    optionalView.setOnClickListener(null);
    optionalView = null;
    examineView.setOnClickListener(null);
    examineView = null;
    selectStockView.setOnClickListener(null);
    selectStockView = null;
    meView.setOnClickListener(null);
    meView = null;
  }
}
