/*
 * Base activity that adds shared behaviour on top of CommonBaseActivity: the status bar colour,
 * theme colour lookups, login and trade dialogs, and two flows driven from onResume. The first
 * flow reads an invite code from the clipboard with parseCommand, stores it in pendingCommand and
 * sends it through focusInvitation2, which replays it after login. The second flow runs on pages
 * that remote config lists for the floating ad. There loadBanner fetches a banner, addFloatView
 * attaches a draggable DragFloatView, and onPause and onResume hide it, show it again and pair the
 * exposure tracking. The static floatViewMargin carries the dragged position from one activity to
 * the next.
 */
package com.soltetec.newstar.provider.framework;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nortevio.logutil.Logger;
import com.hyphenate.im.R;
import com.soltetec.newstar.base.provider.framework.CommonBaseActivity;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.home.WechatOnceMessageDialogFragment;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.splash.SplashActivity;
import com.soltetec.newstar.support.widget.DragFloatView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.sensorsdata.BannerTrackEventKt;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import home.feed.ProfitApi;
import appstate.TaskChecker;
import app.dialog7.LoginExpiredDialog;
import app.dialog7.TradeRestrictionDialog;
import app.util2.BannerJumper;
import app.util2.DensityUtil2;
import app.util2.LoginGuardKt;
import app.util2.PollingController;
import app.util2.RemoteConfig;
import lifecycle.PauseDispatcher;
import app.rx.convert.BaseModel;
import app.user.permission.UserPermissionManager;
import app.dialog8.GlobalFlag;
import app.dialog8.PermissionDialog;
import app.presenter.ActivityPresenter;
import app.promo.UserActiveTracker;
import rx.Subscription;
import schedulers.RxSchedulers;
import subscriber.ApiSubscriber;
import app.theme.ThemeProvider;
import mvp.BaseView;
import app.user.UserHelper;
import app.util.ScreenUtil;
import app.util.StatusBarUtils;
import app.util.ToastUtil;

/**
 * 最基本的 Activity 基类
 */
public abstract class NBBaseActivity<F extends ActivityPresenter<? extends BaseModel, ? extends BaseView>> extends CommonBaseActivity<F> implements ThemeProvider{

    // 为 true 时, onStop 中应用不在前台则提示
    public boolean showBackgroundTip;

    /**
     * Created lazily by showTipDialog and then reused, so repeated calls never stack a second
     * login-expired dialog.
     */
    public LoginExpiredDialog tipDialog;
    public TradeRestrictionDialog noticeDialog;

    /**
     * Null until addFloatView runs; resetFloatState clears it in onDestroy, and onResume reads
     * null as "no ad loaded yet, fetch one".
     */
    public DragFloatView floatView;
    /**
     * Invite code taken from the clipboard but not yet sent; onResume sends it after a login and
     * then sets it to "".
     */
    public String pendingCommand;

    /**
     * Kept so cancelBannerRequest can drop a running banner fetch before a new one starts or when
     * the activity is destroyed.
     */
    public Subscription bannerSubscription;
    /**
     * Id returned by trackExposureEndStart; onPause passes it to trackExposureEndFinished so that
     * each exposure start has its matching end.
     */
    public String exposureId = "";

    /**
     * Banner last shown by loadBanner; onResume uses it to start a new exposure when an existing
     * float view is shown again.
     */
    public BannerData banner = null;

    /**
     * Sent as the "position" value in the float click analytics in trackFloatClick.
     */
    public String position = "other";

    /**
     * Shared by every instance because it is static. -1 means "use the 130dp default". Any other
     * value is the bottom margin measured in onResume after a drag, for example screen height
     * 2000px minus view Y 1500px gives 500px. Any activity's onDestroy puts it back to -1.
     */
    public static int floatViewMargin = -1;  //记录floatView 的margin bottom高度，再次回到之前的activity的时候复原

    @Override
    public void onPageResume() {
        // Runs on every page resume, so a VIP user sees this dialog fragment each time a
        // non-splash page resumes.
        if (NBApplication.getInstance().isVip() && !(this instanceof SplashActivity)) {
            WechatOnceMessageDialogFragment.newInstance().show(getSupportFragmentManager(), "WechatOnceMessageDialogFragment");
        }
    }

    /**
     * 读取剪切板中的邀请码
     */
    public final void checkClipboardCommand() {
        //获取剪切板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Each guard returns quietly, so an empty clipboard, a clipboard that isn't plain text, or
        // a null item does nothing.
        if (!cmb.hasPrimaryClip()) {
            return;
        }
        // 获取内容
        ClipDescription mDescription = cmb.getPrimaryClipDescription();
        if (mDescription == null) {
            return;
        }
        boolean hasData = mDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
        if (!hasData) {
            return;
        }
        ClipData mClipData = cmb.getPrimaryClip();
        if (mClipData == null) {
            return;
        }
        // 获取内容
        ClipData.Item item = mClipData.getItemAt(0);
        if (item.getText() == null) {
            return;
        }
        String copyStr = item.getText().toString();
        Logger.errorWithTag("copyCommand----", copyStr);
        // An empty result means there is no 16-character code between the first two '&'
        // characters.
        String handledCmd = parseCommand(copyStr);
        if (!TextUtils.isEmpty(handledCmd)) {

            // On the splash screen the clipboard is left as it is and the app jumps straight to
            // MainActivity, so a later check there can read the same code again.
            if (this instanceof SplashActivity) {
                // 启动页复制过邀请码时直接进入首页
                Intent intent = new Intent(NBBaseActivity.this, MainActivity.class);
                startActivity(intent);
                finish();

            } else {
                // Clearing the clipboard stops the same code being handled again on the next
                // resume.
                cmb.setPrimaryClip(ClipData.newPlainText("", ""));
                // Kept so that, if the user is not logged in, the code can be sent from onResume
                // once login succeeds.
                pendingCommand = handledCmd;
                focusInvitation2(handledCmd);
            }
        }
    }

    public final void hideFloatView() {
        if (floatView == null) {
            return;
        }
        floatView.setVisibility(View.GONE);
    }

    public final void handleMiniProgramBanner(BannerData bannerData) {
        // A case-insensitive match on the full class name, so only MainActivity itself reports,
        // and subclasses of it do not.
        if (getClass().getCanonicalName().equalsIgnoreCase(MainActivity.class.getCanonicalName())
                && (bannerData.isMiniProgram() || bannerData.isMiniprogramLink())) {
            UserActiveTracker.reportClickHomeJumpMini(this);
        }
    }

    public final void addFloatView(BannerData bannerData) {
        // The float view sits in the content FrameLayout, anchored to the bottom-right corner as a
        // 90dp square.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        floatView = new DragFloatView(this);
        int dragWidth = ScreenUtil.dpToPx(this, 90);
        int defaultMargin = ScreenUtil.dpToPx(this, 130);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dragWidth, dragWidth);
        floatView.loadBanner(bannerData);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        //如果activity销毁前，存在margin的高度，说明用户拖拽过，给他之前的位置
        if (floatViewMargin == -1) {
            params.bottomMargin = defaultMargin;
        } else {
            params.bottomMargin = floatViewMargin;
        }
        rootView.addView(floatView, params);
        // 增加曝光跟踪
        exposureId = BannerTrackEventKt.trackExposureEndStart(bannerData, "floatingicon");
        floatView.setOnClickListener(v -> onFloatIconClicked(bannerData, v));

        // Closing the float view sets the global flag, and onResume checks that flag to keep the
        // ad hidden on later resumes of any page.
        floatView.ivClose.setOnClickListener(v -> onFloatCloseClicked(v));
    }

    @SensorsDataInstrumented
    private void onFloatIconClicked(BannerData bannerData, View v) {
        // 处理index小程序跳转问题
        handleMiniProgramBanner(bannerData);
        // 广告跳转
        BannerJumper.open(bannerData, this, "hxg_floating");
        trackFloatClick(bannerData);
        BannerTrackEventKt.trackExposureAd(bannerData, "floatingicon");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SensorsDataInstrumented
    private void onFloatCloseClicked(View v) {
        // While this flag is true, onResume on every ad page hides the float view instead of
        // loading or showing it.
        GlobalFlag.Companion.setEnabled(true);
        hideFloatView();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public final void trackFloatClick(BannerData bannerData) {
        // Sends the click to two trackers: a NativeAppClick event with the banner details, then an
        // ad-click event keyed by position.
        SensorsDataHelper.SensorsDataBuilder builder = new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_floatingicon")
                .withParam("position", position)
                .withParam("title", bannerData.title)
                .withParam("url", bannerData.getLink())
                .withParam("ad_id", bannerData.id)
                .withParam("position_type", bannerData.position);
        builder.track();
        // 点击
        BannerTrackEventKt.trackClickAd(bannerData, position, "1");
    }

    public final void resetFloatState() {
        // 重置
        floatView = null;
        // Because floatViewMargin is static, this also drops the dragged position for every other
        // activity.
        floatViewMargin = -1;

    }

    public final void cancelBannerRequest() {
        // Does nothing when no request was made or the request has already finished.
        if (bannerSubscription != null && !bannerSubscription.isUnsubscribed()) {
            bannerSubscription.unsubscribe();
        }
    }

    /**
     * 沉浸式状态栏使用的颜色
     */
    public int getDefaultTitleBarColor() {
        return getThemeColor(R.color.ggt_bg_title_bar);
    }

    /**
     * When the user is not logged in, only the type-1 dialog is shown. The code stays in
     * pendingCommand, and onResume calls this method again after login.
     */
    public final void focusInvitation2(final String inviteCode) {
        if (TextUtils.isEmpty(inviteCode))
            return;

        if (UserHelper.getInstance().isLogin()) {
            HttpApiFactory.getUserActiveApi()
                    .focusInvitation(UserHelper.getInstance().getToken(), inviteCode, 1)
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Result>() {
                        @Override
                        public void onNext(Result result) {
                            // On success, permissions are refreshed before the type-2 dialog is
                            // shown, so that dialog reflects the new state.
                            if (result.isSuccess()) {
                                UserPermissionManager.getInstance().refreshPermissions();
                                new PermissionDialog(NBBaseActivity.this, 2).show();
                            }
                        }
                    });
        } else {
            new PermissionDialog(this, 1).show();
        }
    }

    public void initLayout() {
    }

    public boolean isTopActivity() {
        // A plain substring test: the page counts as an ad page when its simple class name appears
        // anywhere in the remote-config string. An empty or null config turns the float ad off
        // everywhere.
        String adLocation = RemoteConfig.getFloatAdLocation(this);
        Logger.debugWithTag("NBBaseActivity", "this.getClass().getSimpleName() = " + this.getClass().getSimpleName());
        return !TextUtils.isEmpty(adLocation) && adLocation.contains(this.getClass().getSimpleName());
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Both switches return true here; subclasses override them to change the status bar branch
        // in onCreate.
        return true;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    public void showMessage(int code, String message) {
        LoginGuardKt.openLoginPage(this, message);
    }

    @Override
    public int getThemeColor(int resId) {
        // Uses the application context, so these colours come from the app-level resources and not
        // from this activity's theme.
        Context context = getApplicationContext();
        return getColorCompat(context, resId);
    }

    @Override
    public Drawable getThemeMipmap(int resId) {
        Context context = getApplicationContext();
        return getMipmapCompat(context, resId);
    }

    public int getColorCompat(Context context, int resId) {

        // Returns 0 when there is no context, and getMipmapCompat returns null; callers receive
        // these values instead of an exception.
        if (context == null) {
            return 0;
        }
        //noinspection deprecation
        return context.getResources().getColor(resId);
    }

    public Drawable getMipmapCompat(Context context, int resId) {
        if (context == null) {
            return null;
        }

        //noinspection deprecation
        return context.getResources().getDrawable(resId);
    }


    public void showText(String message) {
        LoginGuardKt.openLoginPage(this, message);
    }


    public void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new LoginExpiredDialog(this);
        }
        // Shown only if it is not already visible, so repeated triggers leave a single dialog on
        // screen.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * 显示交易中断弹窗
     */
    public void showNoticeDialog() {
        if (noticeDialog == null) {
            noticeDialog = new TradeRestrictionDialog(this);
        }
        // Unlike showTipDialog, this calls show() every time, whether or not the dialog is already
        // showing.
        noticeDialog.show();
    }

    public void loadBanner() {
        // Cancelling first stops two overlapping fetches from each adding a float view.
        cancelBannerRequest();
        bannerSubscription = ProfitApi.getInstance().getFloatAdLoader().getBanners()
                .subscribe(new ApiSubscriber<List<BannerData>>() {
                    @Override
                    public void onNext(List<BannerData> bannerData) {
                        // Only the first banner is used; a null or empty list leaves the page with
                        // no float view.
                        if (bannerData != null && bannerData.size() > 0) {
                            BannerData data = bannerData.get(0);

                            banner = data;

                            addFloatView(data);
                        }
                    }
                });
    }

    public String getPendingCommand() {
        return pendingCommand;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subclasses can set their content in initLayout before the
        // status bar is styled.
        initLayout();

        if (isSwipeBackEnabled()) {
            // The theme title-bar colour is used only on API 23 and above with immersive mode on;
            // otherwise the gray status bar colour is used.
            if (isImmersiveEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setStatusBarColor2(getDefaultTitleBarColor());
            } else {
                setStatusBarColor2(getResources().getColor(R.color.color_gray_statusbar));
            }
        }

        StatusBarUtils.setStatusBarMode(true, false, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetFloatState();
        NBApplication.getInstance().setLogin(false);
        cancelBannerRequest();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set again in onResume, so currentActivity points only at a page that is
        // in the foreground.
        NBApplication.getInstance().currentActivity = null;

        PauseDispatcher.getInstance().dispatchPause();
        // Ends the exposure that addFloatView or onResume started, using the same exposureId.
        if (isTopActivity()) {
            hideFloatView();
            BannerTrackEventKt.trackExposureEndFinished(exposureId, banner, "floatingicon");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Held through a WeakReference so the application object does not keep this activity
        // alive.
        NBApplication.getInstance().currentActivity = new WeakReference<>(this);
        PollingController.getInstance().start();

        // The pending invite is sent once per login signal, after which both the flag and the code
        // are cleared; an empty pendingCommand is ignored by focusInvitation2.
        if (NBApplication.getInstance().isLogin2()) {
            // 登陆成功后复制粘贴板的邀请码
            focusInvitation2(pendingCommand);
            NBApplication.getInstance().setLogin(false);
            pendingCommand = "";
        }

        if (RemoteConfig.isShowCopyCommand(this)) {
            checkClipboardCommand();
        }

        // On an ad page where the user has not closed the ad, the first resume fetches a banner. A
        // later resume shows the existing view again and records where the user dragged it.
        if (isTopActivity() && !GlobalFlag.Companion.isEnabled()) {
            //如果是广告页面，直接拉取广告
            if (floatView == null) {
                loadBanner();
            } else {
                if(banner != null) {
                    exposureId = BannerTrackEventKt.trackExposureEndStart(banner, "floatingicon");
                }
                try {
                    floatView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }

                int floatViewBottom = 0;
                int[] location = new int[2];
                floatView.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
                // Screen height minus the view's Y position becomes the bottom margin that the
                // next addFloatView uses.
                floatViewBottom = (int) (DensityUtil2.getScreenHeight(getResources()) - floatView.getY()); //手机高度-view底部距离屏幕顶部的距离，得到拖拽后的margin bottom

                floatViewMargin = floatViewBottom;
                Log.i("111", "测试数据---Y-->" + floatViewMargin + "---" + DensityUtil2.getScreenHeight(getResources()) + "---" + floatView.getY());
            }
        } else {
            hideFloatView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Shows a toast only when a subclass sets showBackgroundTip and the app has left the
        // foreground.
        if (showBackgroundTip) {
            boolean isForeground = TaskChecker.isAppForeground(getApplicationContext());
            if (!isForeground) {
                ToastUtil.showToast(getResources().getString(com.nortevio.silver.R.string.app_is_background));
            }
        }
    }

    /**
     * Worked example: "x&ABCDEFGHIJKLMNOP&y" takes the text after the first '&', cuts it at the
     * next '&' and gets "ABCDEFGHIJKLMNOP", which is 16 characters and is returned. Input with
     * fewer than two '&', or a segment of any other length, returns "".
     */
    public final String parseCommand(String copyString) {
        // 取第一个和第二个 & 之间的内容, 长度为16时视为邀请码
        String commandStr = "";
        int indexFirstRe = copyString.indexOf("&");
        if (indexFirstRe >= 0) {
            commandStr = copyString.substring(indexFirstRe + 1);
        }
        int indexSecondRe = commandStr.indexOf("&");
        if (indexSecondRe >= 0) {
            commandStr = commandStr.substring(0, indexSecondRe);
            Logger.errorWithTag("copyCommand--handled--", commandStr);
            if (commandStr.length() == 16) {
                return commandStr;
            }
        }

        return "";
    }

}
