/*
 * Binds the settings layout to SettingActivity: the constructor finds each required view in
 * source, stores it in the activity's public fields and attaches debouncing click listeners that
 * call onLogoutClick or setTextSize. Views that get a listener are also kept in fields of this
 * class so that unbind can detach them. unbind clears the target reference, every bound field and
 * every listener, and may run only once.
 */
package com.soltetec.newstar.module.me.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

/**
 * One instance serves one activity; the constructor does all the binding and unbind undoes it.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared.
     */
    public SettingActivity target;

    /**
     * Kept only so unbind can remove the click listener; the activity itself does not hold this
     * view under this name.
     */
    public View logoutView;
    public View rlSetAccountView;
    public View rlSetTextSizeView;
    public View rlClearCacheView;

    /**
     * Rows with a click handler but no activity field are reachable only through these references.
     */
    public View rlAboutUsView;
    public View rlHomeColumnCardView;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, with
        // the quoted description in the message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Found first as a plain View, so that the same object can be cast into the field and also
        // given a listener.
        View viewLogout = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onLogoutClick'");
        target.tvLogout = Utils.castView(viewLogout, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        logoutView = viewLogout;
        // The debouncing listener swallows taps that come in too fast after a previous one, so a
        // double tap opens one dialog.
        viewLogout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogoutClick();
            }
        });
        target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_text_cache, "field 'tvCache'", TextView.class);
        // The account row is both a field and a click source; its clicks go to setTextSize, which
        // tells the rows apart by id.
        View viewAccount = Utils.findRequiredView(source, R.id.rl_set_account, "field 'rlSetAccount' and method 'setTextSize'");
        target.rlSetAccount = Utils.castView(viewAccount, R.id.rl_set_account, "field 'rlSetAccount'", RelativeLayout.class);
        rlSetAccountView = viewAccount;
        viewAccount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTextSize(v);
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
        // This row has no activity field, so only the local reference is kept for unbind.
        View viewTextSize = Utils.findRequiredView(source, R.id.rl_set_text_size, "method 'setTextSize'");
        rlSetTextSizeView = viewTextSize;
        viewTextSize.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTextSize(v);
            }
        });
        View viewClear = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'setTextSize'");
        rlClearCacheView = viewClear;
        viewClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTextSize(v);
            }
        });
        View viewAboutUs = Utils.findRequiredView(source, R.id.rl_about_us, "method 'setTextSize'");
        rlAboutUsView = viewAboutUs;
        viewAboutUs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTextSize(v);
            }
        });
        // All four clickable rows without fields share setTextSize as their handler.
        View viewHomeColumnCard = Utils.findRequiredView(source, R.id.rlHomeColumnCard, "method 'setTextSize'");
        rlHomeColumnCardView = viewHomeColumnCard;
        viewHomeColumnCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTextSize(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails here instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above trips on any later call.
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
        // Removing each listener drops the anonymous class that captured target, so the views no
        // longer keep the activity reachable.
        logoutView.setOnClickListener(null);
        logoutView = null;
        rlSetAccountView.setOnClickListener(null);
        rlSetAccountView = null;
        rlSetTextSizeView.setOnClickListener(null);
        rlSetTextSizeView = null;
        rlClearCacheView.setOnClickListener(null);
        rlClearCacheView = null;
        rlAboutUsView.setOnClickListener(null);
        rlAboutUsView = null;
        rlHomeColumnCardView.setOnClickListener(null);
        rlHomeColumnCardView = null;
    }
}
