/*
 * Builds the settings screen from values kept in MMKV storage (text size index, image cache size
 * and the titles of the compliance documents), then sends each row click to a dialog, a web page,
 * another activity or an analytics event. Views are bound by ButterKnife in onCreate before
 * initView reads them. Logout and cache clearing go through LogoutPresenter, which reports back
 * through the LogoutView methods here. The screen is registered with EventBus in initView and
 * unregistered in onDestroy, and a RemoveEvent posted while it is open closes it. The text size
 * label is refreshed both at start-up and when the picker is dismissed.
 */
package com.soltetec.newstar.module.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.UserSessionManager;
import com.soltetec.newstar.module.me.columncard.ColumnCardActivity;
import com.soltetec.newstar.module.me.setting.data.RemoveEvent;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.sensorsdata.HomeTrackEventKt;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import app.account.LogoutModel;
import app.account.LogoutPresenter;
import app.account.LogoutView;
import app.dialog7.ClearCacheDialog;
import app.dialog7.LogoutDialog;
import app.ext.ViewExtKt;
import app.textsize.TextSizePicker;
import app.user.UserHelper;
import app.util.CacheUtils;
import app.util.MmkvUtils;
import app.util.ToastUtil;
import app.webview.WebViewActivityUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import eventbus.EventBusHelper;

import kotlin.Unit;

/**
 * Acts as the presenter's LogoutView and as the dismiss callback of TextSizePicker, so both report
 * straight back into this activity.
 */
public class SettingActivity extends NBBaseActivity<LogoutPresenter> implements LogoutView,
        TextSizePicker.OnDismissCallback

{
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_logout)
    public TextView tvLogout;
    @BindView(R.id.tv_text_size)
    public TextView tvTextSize;
    @BindView(R.id.tv_text_cache)
    public TextView tvCache;
    @BindView(R.id.rl_set_account)
    public RelativeLayout rlSetAccount;
    @BindView(R.id.tv_privacy)
    public TextView privacyProtocol;
    @BindView(R.id.tv_agreement)
    public TextView agreeProtocol;
    @BindView(R.id.tv_disclaimer)
    public TextView disclaimer;
    @BindView(R.id.rl_privacy_statement)
    public RelativeLayout rlPrivacyStatement;
    @BindView(R.id.rl_disclaimer)
    public RelativeLayout rlDisclaimer;
    @BindView(R.id.rl_user_agreement)
    public RelativeLayout rlUserAgreement;
    @BindView(R.id.tv_info_check_list)
    public TextView tvInfoCheckList;
    @BindView(R.id.tv_third_sdk_list)
    public TextView tvThirdSDKList;
    @BindView(R.id.tv_app_permission)
    public TextView tvAppPermission;

    /**
     * Last image cache size shown; showClearCacheDialog treats 0 as "nothing to clear", so it must
     * be kept in step with updateCacheText and showDeviceInfo.
     */
    public long cacheSize = 0L;
    /**
     * Position matches the stored "setting_text_size" index: 0 small, 1 middle, 2 big.
     */
    public String[] textSizeOptions;
    /**
     * Set only inside createPresenter, so it stays null until that method has run; clearCache and
     * onLogoutConfirmed dereference it.
     */
    public LogoutPresenter presenter;

    @Override
    public LogoutPresenter createPresenter() {
        presenter = new LogoutPresenter(new LogoutModel(), this);
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come before initView, which reads the bound view fields and would otherwise hit
        // null views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus drops its reference to a destroyed
        // activity.
        EventBusHelper.unregister(this);
    }

    /**
     * 关闭页面消息
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveEvent event) {
        // Delivered on the main thread, so finish can be called directly.
        finish();
    }

    public final void initView() {
        EventBusHelper.register(this);
        // Must be filled before updateTextSizeText, which indexes into it.
        textSizeOptions = new String[]{
                getString(R.string.setting_text_size_small),
                getString(R.string.setting_text_size_middle),
                getString(R.string.setting_text_size_big)
        };
        updateTextSizeText();
        updateCacheText();

        ivBack.setOnClickListener(this::onBackClick);
        // Login state is read once here; after a logout, finishActivity hides the account row
        // itself.
        tvLogout.setVisibility(UserHelper.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        rlSetAccount.setVisibility(UserHelper.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        // Each title comes from the compliance store, with the built-in text used when the key is
        // absent.
        privacyProtocol.setText(MmkvUtils.getStringOrDefault("mmkv_compliance_file_name", "mmkv_privacy", "个人信息保护指引"));
        agreeProtocol.setText(MmkvUtils.getStringOrDefault("mmkv_compliance_file_name", "user_agreement", "用户协议"));
        disclaimer.setText(MmkvUtils.getStringOrDefault("mmkv_compliance_file_name", "mmkv_disclaimer", "免责声明"));
        tvInfoCheckList.setText(MmkvUtils.getStringOrDefault("mmkv_compliance_file_name", "mmkv_info_check_list", "个人信息收集清单"));
        tvThirdSDKList.setText(MmkvUtils.getStringOrDefault("mmkv_compliance_file_name", "mmkv_sdk_list", "第三方SDK列表"));
        tvAppPermission.setText(MmkvUtils.getStringOrDefault("mmkv_compliance_file_name", "mmkv_app_permission", "应用权限"));

        // The type code selects the page in buildPrivacyPromptIntent; rows 3, 4 and 5 get an empty
        // track name because openPage never tracks them.
        setupItemClick(rlPrivacyStatement, "0", "privacy_statement");
        setupItemClick(rlUserAgreement, "1", "user_agreement");
        setupItemClick(rlDisclaimer, "2", "mine_statement");
        setupItemClick(tvInfoCheckList, "4", "");
        setupItemClick(tvThirdSDKList, "5", "");
        setupItemClick(tvAppPermission, "3", "");
    }

    public final void updateTextSizeText() {
        // Defaults to 0, so a user who never chose a size sees the "small" label.
        int idx = MmkvUtils.getIntOrDefault("mmkv_setting_file", "setting_text_size", 0);
        // A stored index of 3 or more leaves the label as it is instead of reading past the array.
        if (idx < textSizeOptions.length) {
            tvTextSize.setText(textSizeOptions[idx]);
        }
    }

    public final void updateCacheText() {
        try {
            // A stored size of 0 means it has not been measured yet
            long cached = MmkvUtils.getLongOrDefault("mmkv_setting_file", "cache_image_size_base", 0);
            // Example: stored 0, so CacheUtils measures the cache; stored 2048, so 2048 is reused
            // without measuring.
            cacheSize = (cached == 0) ? CacheUtils.getImageCacheSize(this) : cached;
            tvCache.setText(CacheUtils.formatSize(cacheSize, 1));
            // Writes the value back so the next visit can skip measuring; a measured size of 0
            // stays 0 and is measured again every time.
            MmkvUtils.putLong2("mmkv_setting_file", "cache_image_size_base", cacheSize);
        } catch (Exception e) {
            // Any failure while reading or measuring blanks the label; cacheSize keeps whatever it
            // held before the failing step.
            tvCache.setText("");
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void setupItemClick(View view, String type, String trackName) {
        // Debounced so rapid taps open one page; the lambda returns the Unit that openPage yields.
        ViewExtKt.setDebouncedClick(view, v -> openPage(type, trackName, v));
    }

    @OnClick(R.id.tv_logout)
    public void onLogoutClick() {
        showLogoutDialog();
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_mine_exit")
                .withParam("source", "set")
                .track();
    }

    public final void showLogoutDialog() {
        // On confirm, onLogoutConfirmed asks the presenter to log out; its result comes back
        // through finishActivity.
        new LogoutDialog(this, this::onLogoutConfirmed).show();
    }

    public final void showClearCacheDialog() {
        // Relies on cacheSize from the last updateCacheText; an empty cache shows a toast instead
        // of the dialog.
        if (cacheSize == 0) {
            ToastUtil.showToast("暂无缓存");
        } else {
            new ClearCacheDialog(this, this::onClearCacheConfirmed).show();
        }
    }

    public final void clearCache() {
        // The loading indicator is hidden again in showDeviceInfo or navigateToLogin.
        showLoading();
        presenter.loadDeviceInfo();
    }

    @OnClick({
            R.id.rl_set_text_size,
            R.id.rl_set_account,
            R.id.rl_clear_cache,
            R.id.rl_about_us,
            R.id.rlHomeColumnCard
    })
    public void setTextSize(View view) {
        switch (view.getId()) {
            case R.id.rlHomeColumnCard:
                ColumnCardActivity.start(this);
                HomeTrackEventKt.traceMainColumnCard();
                break;
            case R.id.rl_set_text_size: {
                TextSizePicker picker = new TextSizePicker();
                picker.show(this);
                // The picker calls onDismiss when it closes, which re-reads the stored size and
                // updates the label.
                picker.setDismissCallback(this);
                new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                        .withElementContent("font_setting")
                        .withParam("source", "mine")
                        .track();
                break;
            }

            case R.id.rl_set_account: {
                // Opens the account-removal screen; a RemoveEvent posted from there closes this
                // screen through onEvent.
                DestroyAccountActivity.Launcher.start(this);

                new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                        .withElementContent("log_off")
                        .track();
                break;
            }
            case R.id.rl_clear_cache: {
                showClearCacheDialog();
                new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                        .withElementContent("clear_cache")
                        .track();
                break;
            }
            case R.id.rl_about_us: {
                Intent intent = WebViewActivityUtil.buildAboutUsIntent(this);
                startActivity(intent);
                // 神策埋点
                new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                        .withElementContent("about_us")
                        .track();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Re-reads the stored index so the label matches the setting as it stands once the picker
        // closes.
        updateTextSizeText();
    }

    /**
     * Shared by openPage for the document rows that are tracked.
     */
    public final void trackClick(String content) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent(content)
                .track();
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.showToast(getResources().getString(resId));
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showDeviceInfo(Boolean isOk) {
        // Hidden first so the indicator goes away whether or not clearing worked.
        hideLoading();
        if (isOk) {
            // This resets only the stored cache size, keeping the text size index. updateCacheText
            // then measures afresh.
            MmkvUtils.putLong2("mmkv_setting_file", "cache_image_size_base", 0L);
            updateCacheText();
        }
        // Shown in both cases; on failure the stored size and cacheSize are left as they were.
        ToastUtil.showToast(isOk ? "清理缓存成功" : "清理缓存失败");
    }

    @Override
    public void finishActivity() {
        // Hides the account row, ends the session through UserSessionManager, then closes the
        // screen.
        rlSetAccount.setVisibility(View.GONE);
        UserSessionManager.logout2(this);
        finish();
    }

    @Override
    public void navigateToLogin() {
        // Also ends the loading state started by clearCache, with a failure toast.
        hideLoading();
        ToastUtil.showToast("清理失败");
    }

    public void onClickCompleteSettingText(View view) {
    }

    /**
     * Kotlin callback shape: returns null where the Unit type is declared.
     */
    private Unit onLogoutConfirmed() {
        presenter.logout();
        return null;
    }

    private Unit onClearCacheConfirmed() {
        clearCache();
        return null;
    }

    /**
     * Example: type "0" opens the privacy page and tracks "privacy_statement"; type "4" opens its
     * page with no event.
     */
    private Unit openPage(String type, String trackName, View view) {
        Intent intent = WebViewActivityUtil.buildPrivacyPromptIntent(this, type);
        startActivity(intent);
        // Pages 3, 4 and 5 are opened without a click event
        if (!"5".equals(type) && !"4".equals(type) && !"3".equals(type)) {
            trackClick(trackName);
        }
        return null;
    }
}
