/*
 * Hosts a WebView fragment and drives the title bar above it from a parcelable IWebData read from
 * the launching intent. onCreate binds the views, may show a short-lived overlay page, then
 * attaches or reuses the web fragment and styles the title bar through initView, setupTitleBar and
 * setupRightAction. In immersive mode the title background fades from clear to opaque as the page
 * scrolls, using scrollThreshold and layoutHeight. That threshold comes from a fixed value for
 * topic detail pages or from a content height event. EventBus subscribers react to login, share,
 * text size, compliance and video events by updating the bar, messaging the page's JavaScript or
 * navigating elsewhere.
 */
package com.soltetec.newstar.module.webview.x5;

import android.Manifest;
import android.app.Instrumentation;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nortevio.jsbridge.ResponseCallback;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.google.gson.Gson;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.newstar.module.webview.WebViewTitleBar;
import com.soltetec.newstar.module.webview.data.CallJSHandlerType;
import com.soltetec.newstar.module.webview.data.IWebData;
import com.soltetec.newstar.module.webview.data.OtherDataType;
import com.soltetec.newstar.module.webview.data.RightAction;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.module.webview.data.WebViewDataStock;
import com.soltetec.newstar.module.webview.middle.MiddlePageFragment;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.provider.sharesdk.ShareFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.sensorsdata.MeSensorsMangerKt;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import permission.PermissionHelper;

import app.base.arch.ResultObserver;

import app.ext.ColorUtils;
import app.util.DensityUtils;

import app.util2.StockUtils;
import app.util2.DeviceInfo2;

import app.textsize.TextSizeChangedEvent;
import app.textsize.TextSizePicker;

import event.FloatVideoCloseEvent;

import compliance.ComplianceEvent;

import app.login.LoginCallback;
import app.login.LoginHelper;

import app.navigation.NavigationHelper;

import app.user.UserHelper;

import app.share.SharePreviewKt;

import app.webview.TitleBarCallback;
import app.webview.WebViewTitleBars;

import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.MmkvUtils;

import app.data.CountHolder;
import app.data.SubtitleHolder;
import app.data.JsNativeLoginEvent;
import app.data.PhoneLoginEvent;

import app.common.util.TopicUrlUtils;

import app.dialog8.AssistantDialog;

import home.feed.WebLoginNavigator;

import common.BooleanHolder;
import common.TextCountHolder;

import layout.ViewWidthUtils;

import request.RequestHelper;

import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

@Route(path = "/appModule/activity/WebViewActivity")
public class WebViewX5Activity extends NBBaseActivity {

    /**
     * Maps a text size choice to a WebView text zoom percent; getTextSizeValue looks an option up
     * by its position in values(), so reordering the constants changes which stored index picks
     * which percent.
     */
    public enum TextSizeOption {
        SMALL_TEXT_SIZE(0, 100),
        DEFAULT_TEXT_SIZE(1, 110),
        BIG_TEXT_SIZE(2, 120);

        public int size;

        TextSizeOption(int index, int size) {
            this.size = size;
        }

        public static int getPercent(TextSizeOption option) {
            return option.size;
        }
    }

    public LinearLayout titleLayout;
    public WebViewTitleBar titleBar7;
    public View titleBarView;
    public View divider;
    public WebViewX5Fragment webViewFragment;
    public MiddlePageFragment middlePageFragment;
    public FrameLayout middlePageContainer;
    public Stock stock = null;
    /**
     * Content offset at which the title bar becomes fully opaque in immersive mode; 0 turns
     * scroll-driven styling off.
     */
    public int scrollThreshold = 0;
    /**
     * Records that the dark, opaque styling is already applied, so it is not reapplied on every
     * scroll event past the threshold.
     */
    public boolean darkTitleBar = false;
    public ConstraintLayout contentLayout;
    /**
     * Measured height of the title layout, set after layout in immersive mode and sent to the
     * page's JavaScript; it stays 0 until measured.
     */
    public int layoutHeight;
    /**
     * Set when the right action is INTELLIGENT_LOOK, so setRightShareIcon picks the black share
     * icon instead of the white one.
     */
    public boolean intelligentLook;
    /**
     * Holds the pending request started after a JS-triggered login, so a new login can cancel the
     * previous one and onDestroy can release it.
     */
    public Disposable disposable;
    /**
     * Compared against "0" by isFlagZero to decide whether a login event opens the assistant
     * dialog or the login navigator.
     */
    public String flag = null;
    public RightAction rightAction;
    public IWebData webData;

    @SensorsDataInstrumented
    private void shareByText(View view) {
        shareWebPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void shareByIcon(View view) {
        shareWebPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void shareByTitleIcon(View view) {
        shareWebPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onOptionalStockClick(TextView tvTitleRight, View view) {
        //未关注添加关注
        if (!OptionalManager.isOptional(stock)) {
            // When the market is known but the exchange is empty, fills in the exchange from the
            // stock's market so the followed entry has one.
            if (stock != null && !TextUtils.isEmpty(stock.market) && TextUtils.isEmpty(stock.exchange)) {
                if (StockUtils.isShStock(stock)) {
                    stock.exchange = "SHA";
                }
                if (StockUtils.isSzStock(stock)) {
                    stock.exchange = "SZA";
                }
            }
            OptionalManager.addStock(this, stock);
            trackAddOptionalStock();

        }
        updateOptionalStockText(tvTitleRight);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads stock fields without a null check, so call it only after stock has been set.
     */
    public final void trackAddOptionalStock() {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("add_optional")
                .withParam("source", "caibao")
                .withParam("type", StockUtils.getStockType(stock))
                .withParam("market", StockUtils.getCategory(stock))
                .withParam("title", stock.name)
                .withParam("code", stock.getCode())
                .track();
    }

    public void setCloseIcon(boolean isClose) {
        if (isClose) {
            titleBar7.setLeftIcon(R.mipmap.icon_web_close_black);
        } else {
            titleBar7.setLeftIcon(R.mipmap.icon_web_back_black);
        }
    }

    /**
     * A true value shows the share icon, black when intelligentLook is set and white otherwise;
     * false clears the right icon.
     */
    public void setRightShareIcon(Boolean hasShareTitle) {
        if (hasShareTitle) {
            if (intelligentLook) {
                titleBar7.setRightIcon(R.mipmap.icon_web_share_black);
            } else {
                titleBar7.setRightIcon(R.mipmap.icon_web_share_white);
            }
        } else {
            titleBar7.setRightIcon(null);
        }
    }

    /**
     * Called by ViewWidthUtils once titleLayout has been laid out, so getHeight returns a real
     * value; returns null because the Kotlin callback expects a Unit result.
     */
    private Unit updateLayoutHeight(View view) {
        layoutHeight = titleLayout.getHeight();
        return null;
    }

    /**
     * Replaces the page data and restyles the title bar by running initView again; the web
     * fragment keeps the data it was created with.
     */
    public void setWebData(IWebData webData) {
        this.webData = webData;
        initView();
    }

    public boolean isIntelligentLook() {
        return rightAction == RightAction.INTELLIGENT_LOOK;
    }

    public final boolean isFlagZero() {
        return "0".equals(flag);
    }

    @SensorsDataInstrumented
    private void onSecondShareClick(View view) {
        shareTitleAndUrl();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFontSettingClick(View view) {
        TextSizePicker textSizePicker = new TextSizePicker();
        textSizePicker.show(this);

        //神策埋点: 设置字体
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("font_setting")
            .withParam("source","articledetail")
            .track();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //发送数据给js
    public void sendJsMessage(String data, ResponseCallback callback, String handlerName) {
        webViewFragment.callJsHandler(data, callback, handlerName);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // While the overlay page is still showing, back closes the whole screen instead of
        // stepping back in the web history.
        if (middlePageFragment != null) {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (null != webViewFragment) {
            webViewFragment.onHandleBack();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Routes the web view's scroll offsets to updateTitleBarOnScroll; the fragment calls it from
     * its onHide callback in immersive mode.
     */
    public final void setScrollListener() {
        webViewFragment.webView.setScrollInterfaces((l, t, oldl, oldT) -> updateTitleBarOnScroll(l, t, oldl, oldT));
    }

    /**
     * A followed stock shows the followed label with no drawable; otherwise the text is empty and
     * the follow drawable appears on the right.
     */
    public final void updateOptionalStockText(TextView tvTitleRight) {
        if (tvTitleRight != null) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setTextColor(Color.WHITE);
            String optional = OptionalManager.isOptional(stock) ? "已关注" : "";
            tvTitleRight.setText(optional);
            tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    OptionalManager.isOptional(stock) ? null : getResources().getDrawable(R.mipmap.stock_optional_second_right), null);
        }
    }

    @SensorsDataInstrumented
    private void onShareImageClick(byte[] data, View view) {
        // Takes the analytics source from the page's sensor data under the key "source", falling
        // back to "other" when the map is null, empty or lacks that key.
        Map<String, Object> sensorData = webData.getSensorData();
        String source = "other";
        if (sensorData != null && sensorData.size() > 0) {
            Object o = sensorData.get("source");
            if (o != null) {
                source = o.toString();
            }
        }
        MeSensorsMangerKt.clickMineSignInShareIcon(source);
        // The preview is shown only if the storage write permission is granted; on denial the tap
        // does nothing beyond tracking.
        PermissionHelper.with(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> saveImageIfPermitted(data, aBoolean));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void saveImageIfPermitted(byte[] data, Boolean aBoolean) {
        if (aBoolean) {
            SharePreviewKt.showBitmapPreview(this, data);
        }
    }

    /**
     * Fades the title bar in as the page scrolls: past scrollThreshold minus the title height it
     * turns opaque with dark icons, below that it keeps white icons and sets opacity in proportion
     * to the offset.
     */
    private void updateTitleBarOnScroll(int l, int t, int oldl, int oldT) {
        if (scrollThreshold == 0) {
            return;
        }
        // Subtracting the title height makes the bar fully opaque once its bottom edge reaches the
        // threshold line, not its top.
        int verticalOffsetForTop = scrollThreshold - titleLayout.getHeight();
        boolean isScrollLimitTop = t >= verticalOffsetForTop;
        // The darkTitleBar check applies the dark style once when crossing the line; the light
        // branch runs on every scroll because the opacity changes.
        if (isScrollLimitTop && !darkTitleBar) {
            titleBar7.setRightIcon(R.mipmap.icon_web_share_black);
            titleBar7.setRightVisibilityFlags(1);
            titleBar7.setLeftIcon(R.mipmap.icon_web_back_black);
            titleBar7.getTvTitle().setTextColor(ColorUtils.getColor(this, com.hyphenate.im.R.color.color_333333));
            StatusBarUtils.setDarkFont(true, this);
            titleLayout.getBackground().setAlpha(255);
            darkTitleBar = true;
        } else if (!isScrollLimitTop) {
            titleBar7.setRightIcon(R.mipmap.icon_web_share_white);
            titleBar7.setRightVisibilityFlags(1);
            titleBar7.setLeftIcon(R.mipmap.icon_web_back_white);
            titleBar7.getTvTitle().setTextColor(Color.WHITE);
            StatusBarUtils.setDarkFont(false, this);
            int alpha;
            if (t < scrollThreshold) {
                // Example: threshold 300 and title height 100 give an offset of 200; scrolling to
                // t = 100 gives 255 * 100 / 200 = 127.5, stored as alpha 127.
                alpha = (int) (255.0f * t / verticalOffsetForTop);
            } else {
                alpha = 255;
            }
            titleLayout.getBackground().setAlpha(alpha);
            darkTitleBar = false;
        }
    }

    /**
     * Styles the title text and decides whether content sits below the title bar or runs under it;
     * immersive mode needs the second case so the page shows behind the transparent bar.
     */
    public final void setupTitleBar() {
        TextView tvTitle = titleBar7.getTvTitle();
        TextPaint paint = tvTitle.getPaint();
        paint.setStrokeWidth(0.9F);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp2px(1);
        tvTitle.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        if (webData.isImmersionStatus()) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            // The title height is only known after layout, so it is read in a callback rather than
            // here.
            ViewWidthUtils.afterLayout(titleLayout, this::updateLayoutHeight);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
            params.height = statusBarHeight;
            titleBarView.setLayoutParams(params);
            titleBarView.setBackgroundColor(ColorUtils.getColor(this, R.color.transparent));
            // Dropping the BELOW rule lets the content start at the top of the screen, under the
            // status bar spacer and the title bar.
            contentLayoutParams.removeRule(RelativeLayout.BELOW);
            StatusBarUtils.setTransparent(this);
            contentLayout.setLayoutParams(contentLayoutParams);
            titleLayout.setBackgroundColor(Color.WHITE);
            // Starts fully transparent; updateTitleBarOnScroll raises this alpha as the page
            // scrolls.
            titleLayout.getBackground().setAlpha(0);
            titleBar7.setBgColor(0);
            StatusBarUtils.setImmersive(false, false, this);
            titleBar7.setRightIcon(R.mipmap.icon_web_share_white);
            titleBar7.setRightVisibilityFlags(1);
            titleBar7.setLeftIcon(R.mipmap.icon_web_back_white);
            titleBar7.getTvTitle().setTextColor(Color.WHITE);
        } else {
            contentLayoutParams.addRule(RelativeLayout.BELOW, titleLayout.getId());
            contentLayout.setLayoutParams(contentLayoutParams);
        }
    }

    /**
     * Applies the percent for the given text size index; an out-of-range index leaves the current
     * zoom unchanged. Example: index 2 sets text zoom to 120.
     */
    public final void applyTextZoom(WebView webView, int index) {
        if (webView != null) {
            int textSizeId = getTextSizeValue(index);
            if (textSizeId == -1) {
                return;
            }
            WebSettings settings = webView.getSettings();
            settings.setSupportZoom(true);
            settings.setTextZoom(textSizeId);
        }
    }

    /**
     * Cancels the pending login request if it is still live; it can be called repeatedly,
     * including when nothing was ever started.
     */
    public final void disposeTimer() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Returns -1 for any index outside the option list, so callers must check for it before using
     * the result as a zoom percent.
     */
    public final int getTextSizeValue(int index) {
        if (TextSizeOption.values().length <= index || index < 0) {
            return -1;
        }
        return TextSizeOption.getPercent(TextSizeOption.values()[index]);
    }

    public final void shareWebPage() {
        Share share = webData.getShare();
        if (share == null) {
            return;
        }
        ShareFragment.showShare(getSupportFragmentManager(), share);
    }

    /**
     * Shows the overlay fragment for 1500 ms, then hides and removes it on the main thread; the
     * null check prevents stacking a second overlay while one is up.
     */
    public final void showMiddlePage() {
        if (middlePageFragment == null) {
            middlePageContainer.setVisibility(View.VISIBLE);
            middlePageFragment = new MiddlePageFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_middle_page, middlePageFragment)
                    .commitAllowingStateLoss();
            Observable.timer(1500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new ResultObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            middlePageContainer.setVisibility(View.GONE);
                            getSupportFragmentManager().beginTransaction()
                                    .remove(middlePageFragment)
                                    .commitAllowingStateLoss();
                            // Clearing the field returns back handling to the web fragment.
                            middlePageFragment = null;
                        }
                    });
        }
    }

    /**
     * Shares a new Share built from the title, content and URL with isOnlyTitleAndUrl set, leaving
     * the page's own Share object unchanged.
     */
    public final void shareTitleAndUrl() {
        Share share = webData.getShare();
        if (share == null) {
            return;
        }
        Share data = new Share(share.title, share.content, share.url);
        data.isOnlyTitleAndUrl = true;
        ShareFragment.showShare(getSupportFragmentManager(), data);
    }

    public final void initWebFragment() {
        // After a configuration change the fragment manager has already restored the fragment
        // under this tag, so a fresh one is built and configured only when none exists.
        webViewFragment = (WebViewX5Fragment) getSupportFragmentManager().findFragmentByTag(WebViewX5Fragment.class.getSimpleName());
        if (null == webViewFragment) {
            // With no title supplied, the fragment is told to show the page's own title instead.
            if (TextUtils.isEmpty(webData.getTitle())) {
                webData.setShowH5Title(true);
            }
            webViewFragment = WebViewX5Fragment.newInstance(webData);
            if (webData.isImmersionStatus()) {
                // Topic detail pages in immersive mode use a fixed 170 dp scroll threshold; other
                // pages wait for a content height event to set one.
                if (TopicUrlUtils.isTopicDetailUrl(webData.getUrl())) {
                    scrollThreshold = DensityUtils.dp2px(170);
                }
                webViewFragment.setListener(new TitleBarCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onHide() {
                        setScrollListener();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
            webViewFragment.setZoomConfig(new WebViewX5Fragment.ZoomConfig() {

                @Override
                public boolean isSupportZoom() {
                    return true;
                }

                @Override
                public int getTextZoom() {
                    // Reads the stored text size index, defaulting to 0, which maps to 100
                    // percent; a stored index outside the options yields -1.
                    int anInt = MmkvUtils.getIntOrDefault("mmkv_setting_file",
                            "setting_text_size", 0);
                    return getTextSizeValue(anInt);
                }
            });
            addFragment(webViewFragment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComplianceEvent(ComplianceEvent event) {
        sendJsMessage(null, null, "ytx:videoPermission");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTextSize(TextSizeChangedEvent event) {
        // The event's progress is treated as a TextSizeOption index, so an out-of-range value is
        // ignored by applyTextZoom.
        applyTextZoom(webViewFragment.getWebView(), event.progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseFloatVideoEvent(FloatVideoCloseEvent event){
        finish();
    }

    //根据内容高度更新滚动阈值，并把标题栏高度发给js
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivacyContentHeight(CountHolder countHolder) {
        // Zero, negative or null counts are ignored, which leaves the previous threshold in place.
        if (countHolder != null && countHolder.getCount() > 0) {
            DensityUtils.getDensity(this);
            float scale = 0;
            if (webViewFragment != null && webViewFragment.webView != null) {
                scale = webViewFragment.webView.getScale();
            }
            int scrolledLayoutHeight = countHolder.getCount();
            // Converts the page's content height to view pixels by the web view scale. Example:
            // count 400 at scale 2.0 gives threshold 800, and a title height of 120 is sent to the
            // page as 60.
            scrollThreshold = scale > 0 ? (int) (scale * scrolledLayoutHeight) : scrolledLayoutHeight;
            Map<String, Float> map = new HashMap<>();
            // The title height goes the other way, divided by the scale so the page receives it in
            // its own units; with scale 0 both values pass through unscaled.
            map.put("height", scale == 0 ? layoutHeight : layoutHeight / scale);
            String json = new Gson().toJson(map);
            sendJsMessage(json, null, CallJSHandlerType.APP_PARAMETER.getHandlerName());
        }
    }

    @Subscribe
    public void onConcernChangedEvent(TextCountHolder event) {
        // Reloads only when another activity is on top, so the page refreshes in the background
        // rather than while the user is looking at it.
        if (webViewFragment != null && !DeviceInfo2.isTopActivity(this, getClass().getName())) {
            webViewFragment.reloadIfNeeded();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsNativeLogin(JsNativeLoginEvent event) {
        // Ignored unless this screen is resumed, so a background instance does not start a second
        // login flow.
        if (!isActivityResumed()) {
            return;
        }
        LoginHelper.requireLoginForResult(this, "others", new LoginCallback() {
            @Override
            public void onSuccess(@NotNull Instrumentation.ActivityResult result) {
                // Cancels any earlier request before storing the new one, so only one fetch is
                // tracked at a time.
                disposeTimer();
                disposable = new RequestHelper().fetch(h5Url -> openH5Url(h5Url));
            }

            @Override
            public void onCancel() {

            }

            private void openH5Url(String h5Url) {
                // Opens the URL stored under "h5_url" in the "finance_file_name" store and does
                // nothing when that stored value is empty.
                String optH5Url = MmkvUtils.getStringOrDefault("finance_file_name",
                        "h5_url", "");

                if (TextUtils.isEmpty(optH5Url)) {
                    return;
                }
                NavigationHelper.navigate(WebViewX5Activity.this, optH5Url, "", "others");

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowShareEvent(SubtitleHolder event) {
        // Ignored without a page URL, since the URL decides which share button to show.
        if (webData == null || TextUtils.isEmpty(webData.getUrl())) {
            return;
        }
        if (webData.getUrl().contains("#/topicDetail")) {
            titleBar7.setRightIcon(R.mipmap.icon_web_share_white);
            titleBar7.setRightVisibilityFlags(1);
        } else {
            titleBar7.setRightIcon(R.mipmap.icon_web_share_black);
            titleBar7.setRightVisibilityFlags(3);
            // The event's subtitle carries a Base64 image; the decoded bytes are captured by the
            // click action and passed to the preview when the share icon is tapped.
            String base64Image = event.getSubtitle();
            if (!TextUtils.isEmpty(base64Image)) {
                byte[] data = Base64.decode(base64Image, Base64.DEFAULT);
                titleBar7.setRightIconAction(view -> onShareImageClick(data, view));
            }
        }
    }

    @Subscribe
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        // Only a successful login combined with a flag of "0" reaches the assistant dialog or
        // login navigator; any other event, including null, takes the typed navigation below.
        if (event != null && event.success && isFlagZero()) {
            if (UserHelper.getInstance().hasInvestWechat()) {
                new AssistantDialog(this).show();
            } else {
                WebLoginNavigator.navigate(this, webViewFragment.getState(), "click_webpage");
            }
        } else {
            WebLoginNavigator.navigateWithType(this, webViewFragment.getState(), "click_webpage", 1);
        }
    }

    @Subscribe
    public void onLoginEvent(BooleanHolder event) {
        // Unlike onPhoneLoginEvent, a failed or non-matching event does nothing here.
        if (event != null && event.enabled && isFlagZero()) {
            if (UserHelper.getInstance().hasInvestWechat()) {
                new AssistantDialog(this).show();
            } else {
                WebLoginNavigator.navigate(this, webViewFragment.getState(), "click_webpage");
            }
        }
    }

    /**
     * Needs the views bound and webData set; later steps can overwrite the right icon set by
     * earlier ones, so resizable-text pages end with the font setting icon on the right.
     */
    public void initView() {
        divider.setVisibility(View.GONE);
        if (webData.isLoadHowMai()) {
            titleBar7.setTitle("好买基金");
        } else {
            titleBar7.setTitle("");
        }
        setupTitleBar();
        rightAction = webData.getRightAction();
        // With no right action the right side is hidden, and the share, second-share and font
        // options are skipped entirely.
        if (null == rightAction) {
            titleBar7.hideRight();
        } else {
            if (webData.isCanShare()) {
                setupRightAction(rightAction);
            }

            //分享第二个菜单
            if (webData.isShowRightSecondShare()) {
                titleBar7.setShareVisible(true);
                titleBar7.setRightSecondShareAction(this::onSecondShareClick);
            }

            //字体设置
            if (webData.isCanResizeText()) {
                titleBar7.setRightIcon(R.mipmap.icon_set_textsize);
                titleBar7.setRightVisibilityFlags(1);
                titleBar7.setRightIconAction(this::onFontSettingClick);
            }

            // Runs after the local setup so the shared binding applies on top of the right action
            // configured here.
            WebViewTitleBars.bindRightAction(this, titleBar7, rightAction);
        }
        titleBar7.setLeftIconAction(this::onBackClick);
        Map<String, Object> otherData = webData.getOtherData();
        // Applies a theme from the page's extra data last, so it can override colours set above.
        WebViewTitleBars.applyRedTheme(this, titleBar7, otherData);
    }

    public final void setupRightAction(RightAction event) {
        // Follow-stock and intelligent-look actions get their own styling; any other value falls
        // back to a text share button.
        switch (event) {
            case OPTIONAL_STOCK_SETTING:
                setupOptionalStockTitle();
                break;
            case INTELLIGENT_LOOK:
                intelligentLook = true;
                setupIntelligentLookTitle();
                break;
            default:
                setupShareTextAction();
        }
    }

    public final void setupShareTextAction() {
        titleBar7.setRightText(R.string.share);
        titleBar7.setRightVisibilityFlags(2);
        titleBar7.setRightTextAction(this::shareByText);
    }

    /**
     * Gives a white bar with black icons and a dark status bar font, and sizes the spacer view to
     * the status bar height so the bar clears it.
     */
    public final void setupIntelligentLookTitle() {
        titleBar7.setRightIcon(R.mipmap.icon_web_share_black);
        titleBar7.setRightVisibilityFlags(1);
        titleBar7.setLeftIcon(R.mipmap.icon_web_back_black);
        titleBar7.getTvTitle().setTextColor(Color.BLACK);
        titleBar7.setBgColor(Color.WHITE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(this);
        titleBarView.setLayoutParams(params);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setImmersive(false, false, this);
        StatusBarUtils.setStatusBarColor(this, com.hyphenate.im.R.color.white);
        StatusBarUtils.setDarkFont(true, this);
        titleBar7.setRightIconAction(this::shareByIcon);
    }

    public final void setupOptionalStockTitle() {
        // Takes the stock only when the extra data holds a WebViewDataStock under the follow-stock
        // key; otherwise stock stays as it was and no follow button is wired.
        if (webData.getOtherData() != null && webData.getOtherData().containsKey(OtherDataType.OPTIONAL_STOCK.getValue())
                && webData.getOtherData().get(OtherDataType.OPTIONAL_STOCK.getValue()) instanceof WebViewDataStock) {
            stock = ((WebViewDataStock) webData.getOtherData().get(OtherDataType.OPTIONAL_STOCK.getValue())).getFdStock();
        }
        titleBar7.setRightIcon(R.mipmap.icon_web_share_white);
        titleBar7.setRightVisibilityFlags(1);
        titleBar7.setLeftIcon(R.mipmap.icon_web_back_white);
        //文字颜色
        titleBar7.getTvTitle().setTextColor(Color.WHITE);
        //标题背景色
        titleBar7.setBgColor(Color.parseColor("#007AFF"));
        //沉浸式模式
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(this);
        titleBarView.setLayoutParams(params);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setImmersive(false, false, this);
        titleBar7.setRightIconAction(this::shareByTitleIcon);
        //添加自选
        if (stock != null) {
            // The follow label uses the bar's right text view, and tapping it follows the stock
            // and refreshes this same view.
            TextView tvTitleRight = titleBar7.findViewById(com.hyphenate.im.R.id.tv_title_right);
            updateOptionalStockText(tvTitleRight);
            titleBar7.setRightTextAction(view -> onOptionalStockClick(tvTitleRight, view));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Registers for events before checking the data, so a finish on missing data still relies
        // on onDestroy to unregister.
        StatusBarUtils.setImmersive(true, false, this);
        EventBus.getDefault().register(this);
        webData = this.getIntent().getParcelableExtra("web_data");
        System.currentTimeMillis();
        // Without page data there is nothing to load, so the screen reports an invalid URL and
        // closes.
        if (null == webData) {
            ToastUtil.showToast(this.getString(R.string.invalid_url));
            this.finish();
            return;
        }
        titleLayout = findViewById(R.id.llTitle);
        contentLayout = findViewById(R.id.clContent);
        titleBar7 = findViewById(R.id.title_bar);
        titleBarView = findViewById(R.id.view_title_bar);
        divider = findViewById(R.id.fragment_divider);
        middlePageContainer = findViewById(R.id.fragment_middle_page);
        // The overlay is added before the web fragment, so it appears while the page starts
        // loading.
        if (webData.isLoadHowMai()) {
            showMiddlePage();
        }
        // Must run after the views are found, since initView and setupTitleBar use the bound views
        // and webData.
        initWebFragment();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the login request and stops event delivery so no handler touches views after
        // destruction.
        disposeTimer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: it closes the screen while the overlay shows, otherwise
        // the web fragment handles it, and the activity's default back action is never used.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (middlePageFragment != null) {
                finish();
                return true;
            }
            if (webViewFragment != null) {
                webViewFragment.onHandleBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
