// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.me.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nortevio.silver.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f090f85;

  private View view7f0909aa;

  private View view7f0909ac;

  private View view7f090951;

  private View view7f09093c;

  private View view7f09092e;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onLogoutClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view7f090f85 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_text_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_set_account, "field 'rlSetAccount' and method 'setTextSize'");
    target.rlSetAccount = Utils.castView(view, R.id.rl_set_account, "field 'rlSetAccount'", RelativeLayout.class);
    view7f0909aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTextSize(p0);
      }
    });
    target.privacyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'privacyProtocol'", TextView.class);
    target.agreeProtocol = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'agreeProtocol'", TextView.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'disclaimer'", TextView.class);
    target.rlPrivacyStatement = Utils.findRequiredViewAsType(source, R.id.rl_privacy_statement, "field 'rlPrivacyStatement'", RelativeLayout.class);
    target.rlDisclaimer = Utils.findRequiredViewAsType(source, R.id.rl_disclaimer, "field 'rlDisclaimer'", RelativeLayout.class);
    target.rlUserAgreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
    target.tvInfoCheckList = Utils.findRequiredViewAsType(source, R.id.tv_info_check_list, "field 'tvInfoCheckList'", TextView.class);
    target.tvThirdSDKList = Utils.findRequiredViewAsType(source, R.id.tv_third_sdk_list, "field 'tvThirdSDKList'", TextView.class);
    target.tvAppPermission = Utils.findRequiredViewAsType(source, R.id.tv_app_permission, "field 'tvAppPermission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_set_text_size, "method 'setTextSize'");
    view7f0909ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTextSize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'setTextSize'");
    view7f090951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTextSize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'setTextSize'");
    view7f09093c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTextSize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHomeColumnCard, "method 'setTextSize'");
    view7f09092e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTextSize(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLogout = null;
    target.tvTextSize = null;
    target.tvCache = null;
    target.rlSetAccount = null;
    target.privacyProtocol = null;
    target.agreeProtocol = null;
    target.disclaimer = null;
    target.rlPrivacyStatement = null;
    target.rlDisclaimer = null;
    target.rlUserAgreement = null;
    target.tvInfoCheckList = null;
    target.tvThirdSDKList = null;
    target.tvAppPermission = null;

    view7f090f85.setOnClickListener(null);
    view7f090f85 = null;
    view7f0909aa.setOnClickListener(null);
    view7f0909aa = null;
    view7f0909ac.setOnClickListener(null);
    view7f0909ac = null;
    view7f090951.setOnClickListener(null);
    view7f090951 = null;
    view7f09093c.setOnClickListener(null);
    view7f09093c = null;
    view7f09092e.setOnClickListener(null);
    view7f09092e = null;
  }
}
