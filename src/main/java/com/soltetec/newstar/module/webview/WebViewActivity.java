/*
 * Hosts a web page in an activity with a configurable title bar, built from the parcelable web
 * data passed in the launch intent. onCreate optionally shows a timed middle page, adds or reuses
 * the web fragment, styles the title bar from the web data and may request article details to
 * enable the more/collect menu. The title bar's right slot is set by several methods in turn, so
 * the last call to set it decides what shows. EventBus subscribers react to share, text-size,
 * privacy, login and follow events by restyling the bar, calling JavaScript handlers, reloading or
 * navigating. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.soltetec.newstar.module.webview;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.main.PrivacyDialogActivity;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.newstar.module.webview.data.CallJSHandlerType;
import com.soltetec.newstar.module.webview.data.IWebData;
import com.soltetec.newstar.module.webview.data.OtherDataType;
import com.soltetec.newstar.module.webview.data.RightAction;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.module.webview.data.ShowShareGameEvent;
import com.soltetec.newstar.module.webview.data.WebDataType;
import com.soltetec.newstar.module.webview.data.WebViewData;
import com.soltetec.newstar.module.webview.data.WebViewDataStock;
import com.soltetec.newstar.module.webview.middle.MiddlePageFragment;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.provider.sharesdk.CommonShareFragment;
import com.soltetec.newstar.provider.sharesdk.ShareFragment;
import com.soltetec.newstar.support.widget.FixedJSWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.eldavio.ArticleDetailData;
import com.sina.ggt.sensorsdata.MeSensorsMangerKt;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import layout.ViewWidthUtils;

import app.base.arch.ResultObserver;

import app.share.SharePreviewKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import app.webview.PaddingChangeListener;
import app.webview.TitleBarCallback;
import app.webview.WebViewTitleBars;

import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.MmkvUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.ext.ViewExtKt;
import app.util.DensityUtils;
import app.ext.ColorUtils;

import app.util2.DeviceInfo2;
import app.util2.UserProtocolHelper;
import app.util2.ShareHelper;
import app.util2.StockUtils;

import app.data.JsNativeLoginEvent;
import app.data.PhoneLoginEvent;
import app.data.CountHolder;
import app.data.LoadingState;
import event.GetPrivacyEvent;
import app.data.SubtitleHolder;

import app.navigation.NavigationHelper;
import app.navigation.UrlUtils;

import app.common.util.TopicUrlUtils;

import com.soltetec.newstar.provider.permission.PermissionRequester;

import app.textsize.TextSizeChangedEvent;
import app.textsize.TextSizePicker;

import event.FloatVideoCloseEvent;

import compliance.ComplianceEvent;

import common.BooleanHolder;
import com.soltetec.newstar.base.provider.event.ConcernChangedEvent;

import app.dialog8.AssistantDialog;

import app.login.LoginHelper;
import app.login.LoginCallback;

import app.user.UserHelper;

import home.feed.WebLoginNavigator;

import request.RequestHelper;

import app.rx.AutoDisposeConverters;

import privacy.agreement.PrivacyHelper;

/**
 * Reachable through the router path below; every caller must supply the web data extra, or the
 * activity finishes right after showing an invalid-URL toast.
 */
@Route(path = "/appModule/activity/WebViewActivity")
public class WebViewActivity extends NBBaseActivity {

    private static final String SOURCE = "source";
    private static final String CAIBAO = "caibao";
    private static final String TITLE = "title";
    /**
     * Maps each text size level to a WebView text zoom percentage: SMALL is 100, DEFAULT is 110
     * and BIG is 120. getTextZoom picks a level by its position in values(), so the stored setting
     * 0 gives 100 and 2 gives 120.
     */
    private enum TextSizeLevel {
        SMALL_TEXT_SIZE(0, 100), DEFAULT_TEXT_SIZE(1, 110), BIG_TEXT_SIZE(2, 120);

        TextSizeLevel(int textSizeLevel, int textSize) {
            this.textSize = textSize;
        }

        public int textSize;

        public static int getTextSize(TextSizeLevel textSizeLevel) {
            return textSizeLevel.textSize;
        }
    }

    /**
     * Created in initWebFragment, or found again by tag when the activity is recreated; callJs and
     * the back handling both go through it.
     */
    private WebViewFragment webViewFragment;
    private IWebData webData;
    private MiddlePageFragment middlePageFragment;
    private Disposable articleDisposable;
    private PrivacyHelper privacyDialogManager;
    private ConstraintLayout contentLayout;
    private WebViewTitleBar webViewTitleBar;

    private View titleBarView, dividerView;
    private FrameLayout middlePageContainer;

    private Disposable eventDisposable;

    /**
     * Set when the right action is INTELLIGENT_LOOK, so that updateRightIcon picks the black share
     * icon that suits the white bar applyIntelligentStyle sets up.
     */
    private boolean intelligentLook;
    private RightAction rightAction;

    public WebViewFragment getWebViewFragment() {
        return webViewFragment;
    }

    /**
     * The order of steps matters: views are looked up before the middle page is shown, the
     * fragment is added before initView styles the bar, and the article request runs last because
     * it replaces webData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        StatusBarUtils.setStatusBarMode(true, false, this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // EventBus is already registered at this point, so the early finish below still relies on
        // onDestroy to unregister.
        webData = intent.getParcelableExtra("web_data");
        System.currentTimeMillis();
        if (webData == null) {
            ToastUtil.showToast(getString(R.string.invalid_url));
            finish();
            return;
        }

        titleLayout = findViewById(R.id.llTitle);
        contentLayout = findViewById(R.id.clContent);
        webViewTitleBar = findViewById(R.id.title_bar);
        titleBarView = findViewById(R.id.view_title_bar);
        dividerView = findViewById(R.id.fragment_divider);
        middlePageContainer = findViewById(R.id.fragment_middle_page);
        // The middle page covers the web content and is removed after 1.5 seconds by a timer;
        // until then, back finishes the activity instead of going back in the page.
        if (webData.isLoadHowMai()) {
            showMiddlePage();
        }
        initWebFragment();
        initView();
        loadArticleDetail();
    }

    /**
     * After recreation the fragment manager already holds the fragment under its simple class
     * name, and in that case none of the setup below runs, so no second fragment is stacked on
     * top.
     */
    private void initWebFragment() {
        webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getSimpleName());
        if (webViewFragment == null) {
            String title = webData.getTitle();
            // With no native title, the fragment is told to show the page's own H5 title instead.
            if (TextUtils.isEmpty(title)) {
                webData.setShowH5Title(true);
            }
            webViewFragment = WebViewFragment.newInstance(webData);
            // Immersion pages get a scroll threshold that starts at 0, which keeps the scroll
            // listener from doing anything until a height arrives; topic detail URLs start it at
            // 170dp.
            if (webData.isImmersionStatus()) {
                if (TopicUrlUtils.isTopicDetailUrl(webData.getUrl())) {
                    scrollThreshold = DensityUtils.dp2px(170);
                }
                // The scroll listener is bound only when the fragment reports onDismiss, so the
                // title bar stops reacting to scrolling until the page has reached that state.
                webViewFragment.setPageListener(new TitleBarCallback() {
                    @Override
                    public void onDismiss() {
                        bindScrollListener();
                    }

                    @Override
                    public void onHide() {
                    }

                    @Override
                    public void onShow() {
                    }
                });

            }
            // The zoom comes from the saved text size setting each time the fragment asks for it,
            // so a level chosen earlier still applies when a page opens.
            webViewFragment.setZoomConfig(new WebViewFragment.ZoomConfig() {
                @Override
                public int getTextZoom() {
                    // The setting defaults to 0 when it is missing, which means the SMALL level
                    // and a 100 percent zoom.
                    int textSizeLevel = MmkvUtils.getIntOrDefault("mmkv_setting_file", "setting_text_size", 0);
                    return WebViewActivity.this.getTextZoom(textSizeLevel);
                }

                @Override
                public boolean isSupportZoom() {
                    return true;
                }
            });
            addFragment(webViewFragment);
        }
    }


    /**
     * Forwards to the fragment's JS bridge under the given handler name; it works only after
     * initWebFragment has set webViewFragment.
     */
    public void callJs(String data, ResponseCallback callback, String handlerName) {
        webViewFragment.callJsHandler(data, callback, handlerName);
    }

    private Stock stock = null;
    /**
     * Scroll position in pixels at which the title bar turns opaque; set to 170dp for topic detail
     * pages or from the H5 content height in onPrivacyContentHeight.
     */
    private int scrollThreshold = 0;
    /**
     * Keeps the switch to the dark title bar from running again on every scroll event once the
     * threshold is passed; it goes back to false as soon as the page scrolls above the threshold.
     */
    private boolean scrolledPastTitle = false;

    private LinearLayout titleLayout;

    /**
     * Uses the web view's padding-change callback as a scroll hook, reading getScrollY on each
     * call and changing the title bar's icons, text color and status bar font between a light
     * style and a dark one.
     */
    private void bindScrollListener() {
        FixedJSWebView webView = webViewFragment.webView;
        webView.setScrollInterfaces(new PaddingChangeListener() {
            @Override
            public void setPadding(int l, int t, int r, int b) {
                // A threshold of 0 means no target height is known yet, so the bar stays in its
                // transparent, light-icon state.
                if (scrollThreshold == 0) {
                    return;
                }
                int y = webView.getScrollY();
                // The switch point is the threshold minus the title layout height, so the bar is
                // fully solid by the time the content below it meets the title bar; with a
                // threshold of 510 and a 150px title that gives 360.
                int i = scrollThreshold - titleLayout.getHeight();
                boolean isAtOrBelowThreshold = y >= i;

                // Past the switch point the dark icons and an opaque white background are applied
                // once; above it the light icons are applied on every scroll and the background
                // alpha follows the scroll position.
                final int MAX_ALPHA = 255;
                /**
                 * getScrollY() 返回的是垂直滚动位置，单位是像素。
                 * 值越大 → 滚动的越靠下，也就是越接近底部。
                 * 值越小 → 还在顶部。
                 * 例如：页面总高 3000px，屏幕高 800px。
                 * 滚动前：getScrollY() = 0。
                 * 滚动到中间：getScrollY() = 1000。
                 * 滚动到底部：getScrollY() = 2200。
                 * 所以它本质是“当前内容已经被滚动了多少”，不是“距离顶部多远”——两者数值其实一样，但语义是内容块相对窗口的偏移量。
                 */
                if (isAtOrBelowThreshold && !scrolledPastTitle) {
                    webViewTitleBar.setRightIcon(R.mipmap.icon_web_share_black);
                    webViewTitleBar.setRightVisibilityFlags(1);
                    webViewTitleBar.setLeftIcon(R.mipmap.icon_web_back_black);
                    webViewTitleBar.getTvTitle().setTextColor(ColorUtils.getColor(WebViewActivity.this, com.hyphenate.im.R.color.color_333333));
                    StatusBarUtils.setDarkFont(true, WebViewActivity.this);
                    int alpha = 255;
                    titleLayout.getBackground().setAlpha(alpha);
                    scrolledPastTitle = true;
                } else if (!isAtOrBelowThreshold) {
                    webViewTitleBar.setRightIcon(R.mipmap.icon_web_share_white);
                    webViewTitleBar.setRightVisibilityFlags(1);
                    webViewTitleBar.setLeftIcon(R.mipmap.icon_web_back_white);
                    webViewTitleBar.getTvTitle().setTextColor(Color.WHITE);
                    StatusBarUtils.setDarkFont(false, WebViewActivity.this);
                    int alpha;
                    // The alpha grows with the scroll: with a switch point of 360, y = 180 gives
                    // 180 * 255 / 360 = 127, about half opaque; at y = 0 the background is fully
                    // transparent.
                    if (y < scrollThreshold) {
                        alpha = (int) (y * 255.0F / i);
                    } else {
                        alpha = MAX_ALPHA;
                    }
                    titleLayout.getBackground().setAlpha(alpha);
                    scrolledPastTitle = false;
                }
            }
        });


    }

    /**
     * Only pages whose URL contains the competition main page route react; the event either shows
     * a share icon that asks the page to share through its JS handler, or hides the icon and
     * leaves click tracking as the action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowShareGameEvent(ShowShareGameEvent event) {
        if (webData != null && !TextUtils.isEmpty(webData.getUrl()) && webData.getUrl().contains("#/mainPageActivity")) {
            if (event.getShowShare().getShowShare()) {
                webViewTitleBar.setRightIcon(R.mipmap.icon_web_share_black);
                webViewTitleBar.setRightVisibilityFlags(1);
                webViewTitleBar.setRightIconAction(this::onCompetitionShareClick);
            } else {
                webViewTitleBar.setRightIcon(0);
                webViewTitleBar.setRightIconAction(WebViewActivity::trackClick);
            }
        }
    }

    /**
     * Switches the left button between the close and back icons on the dark style; only the icon
     * changes, and the back click action stays the same.
     */
    public void setLeftIconClose(boolean close) {
        if (close) {
            webViewTitleBar.setLeftIcon(R.mipmap.icon_web_close_black);
        } else {
            webViewTitleBar.setLeftIcon(R.mipmap.icon_web_back_black);
        }
    }

    public boolean isIntelligentLook() {
        return rightAction == RightAction.INTELLIGENT_LOOK;
    }

    /**
     * Shows the share icon in the color that matches the current bar, black for the white
     * intelligent-look bar and white otherwise, or clears the icon when visible is false.
     */
    public void updateRightIcon(Boolean visible) {
        if (visible) {
            if (intelligentLook) {
                webViewTitleBar.setRightIcon(R.mipmap.icon_web_share_black);
            } else {
                webViewTitleBar.setRightIcon(R.mipmap.icon_web_share_white);
            }
        } else {
            webViewTitleBar.setRightIcon(null);
        }
    }


    /**
     * Makes the spacer view above the title exactly as tall as the status bar, so the content
     * under a translucent status bar is not covered.
     */
    private void adjustImmersionHeight() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        titleBarView.setLayoutParams(layoutParams);
    }


    /**
     * A color of 0 is ignored, which keeps the current bar; any other color restyles the bar and
     * resizes the status bar spacer.
     */
    public void applyTitleBarColor(int color) {
        if (color != 0) {
            WebViewTitleBars.applyTitleBarBackground(this, webViewTitleBar, color);
            adjustImmersionHeight();
        }
    }


    /**
     * Replaces whatever the right icon showed before with the more menu; it is called again after
     * the article detail response turns the flag on.
     */
    private void updateMoreIcon() {
        if (webData.isShowMoreIcon()) {
            webViewTitleBar.setRightIcon(R.mipmap.icon_common_more);
            webViewTitleBar.setRightVisibilityFlags(1);
            webViewTitleBar.setRightIconAction(this::onMoreClick);
        }
    }

    /**
     * Replaces the web data and restyles the title bar from it; the fragment is not recreated, so
     * the page content stays as it is.
     */
    public void setWebData(IWebData webData) {
        this.webData = webData;
        initView();
    }

    /**
     * Height of the title layout measured after layout in immersion mode and 0 otherwise; it is
     * converted into H5 units in onPrivacyContentHeight.
     */
    private int webViewHeight;

    /**
     * When the stock is followed, the text reads "已关注" with no drawable; when it is not followed,
     * the text is empty and the add-to-watchlist drawable shows on the right.
     */
    private void updateOptionalText(TextView textView) {
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.WHITE);
            textView.setText(OptionalManager.isOptional(stock) ? "已关注" : "");
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, OptionalManager.isOptional(stock) ? null : getResources().getDrawable(R.mipmap.stock_optional_second_right), null);
        }
    }

    /**
     * Every setting below writes to the same right slot, so the order decides what it shows: the
     * right action style first, then the text-size icon, then the binding for the right action,
     * and last the more icon.
     */
    public void initView() {
        dividerView.setVisibility(View.GONE);
        if (webData.isLoadHowMai()) {
            webViewTitleBar.setTitle("好买基金");
        } else {
            webViewTitleBar.setTitle("");
        }
        applyTitleBarStyle();

        // With no right action, the whole right area is hidden, and the share, second share and
        // text size options are skipped.
        rightAction = webData.getRightAction();
        if (rightAction == null) {
            webViewTitleBar.hideRight();
        } else {
            if (webData.isCanShare()) {
                setupRightAction(rightAction);
            }
            if (webData.isShowRightSecondShare()) {
                webViewTitleBar.setShareVisible(true);
                webViewTitleBar.setRightSecondShareAction(this::onSecondShareClick);
            }
            // When set, this replaces the icon and click action that setupRightAction just
            // installed.
            if (webData.isCanResizeText()) {
                webViewTitleBar.setRightIcon(R.mipmap.icon_set_textsize);
                webViewTitleBar.setRightVisibilityFlags(1);
                webViewTitleBar.setRightIconAction(this::onTextSizeClick);
            }
            WebViewTitleBars.bindRightAction(this, webViewTitleBar, rightAction);
        }

        updateMoreIcon();
        webViewTitleBar.setLeftIconAction(this::onBackClick);

        // Applied last so that the red theme taken from the extra data overrides the colors set
        // above.
        WebViewTitleBars.applyRedTheme(this, webViewTitleBar, webData.getOtherData());
    }

    /**
     * Does nothing when the web view is missing or the level gives -1; otherwise it turns on zoom
     * support and sets the text zoom percentage.
     */
    private void applyTextSize(WebView webView, int textSizeLevel) {
        int textZoom = getTextZoom(textSizeLevel);
        if (webView == null || textZoom == -1) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setTextZoom(textZoom);
    }


    /**
     * Turns a stored or chosen level into a zoom percentage; a negative position returns -1, which
     * callers treat as no change.
     */
    private int getTextZoom(int position) {
        if (TextSizeLevel.values().length < position || position < 0) {
            return -1;
        }
        return TextSizeLevel.getTextSize(TextSizeLevel.values()[position]);
    }

    /**
     * 右上角分享(页面信息分享)
     */
    private void shareWeb() {
        Share share = webData.getShare();
        if (null == share) {
            return;
        }
        ShareFragment.showShare(getSupportFragmentManager(), share);
    }

    /**
     * 右上角分享(页面信息分享)
     */
    private void shareWebTitleOnly() {
        Share share = webData.getShare();
        if (null == share) {
            return;
        }
        // The copy carries only the title, content and URL, so setting the flag does not change
        // the share object held by webData.
        share = new Share(share.title, share.content, share.url);
        share.isOnlyTitleAndUrl = true;
        ShareFragment.showShare(getSupportFragmentManager(), share);
    }


    /**
     * 右Actino 图标为文字（分享）
     */
    private void setRightShareText() {
        webViewTitleBar.setRightText(R.string.share);
        webViewTitleBar.setRightVisibilityFlags(2);
        webViewTitleBar.setRightTextAction(this::onRightTextShareClick);
    }

    /**
     * Starts the main screen with the device permission check flag and finishes this activity, so
     * back does not return to the web page.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("key_check_device_permissions", true);
        startActivity(intent);
        finish();
    }

    /**
     * When the privacy dialog returns OK, the agreement is recorded and the splash-time setup runs
     * before the app moves on to the main screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PrivacyDialogActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            UserProtocolHelper.agreeUserProtocol(this);
            UserProtocolHelper.onSplashCreate(this);
            goToMain();
        }
    }

    /**
     * Disposes the pending login follow-up request, unregisters from EventBus and cancels any
     * running privacy fetch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeEvents();
        EventBus.getDefault().unregister(this);
        if (privacyDialogManager != null) {
            privacyDialogManager.cancelJob();
        }
    }

    /**
     * Creates the privacy helper on first use and reuses it after that; its callback goes to the
     * main screen and returns null, as a Kotlin Unit callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPrivacy(GetPrivacyEvent privacyNetChangeEvent) {
        if (privacyDialogManager == null) {
            privacyDialogManager = new PrivacyHelper(this, () -> {
                goToMain();
                return null;
            });
        }
        privacyDialogManager.fetchPrivacyInfo(true,false);
    }


    /**
     * Shows the image preview only when the storage permission was granted; a denied permission
     * does nothing.
     */
    private void saveImage(byte[] imageData, Boolean b) {
        if (b) {
            SharePreviewKt.showBitmapPreview(this, imageData);
        }
    }

    /**
     * For topic detail pages only a white share icon is shown; for other pages the event's
     * subtitle carries Base64 image bytes, decoded once here and bound to the right icon click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowShareEvent(SubtitleHolder imageUrl) {
        if (webData == null || TextUtils.isEmpty(webData.getUrl())) {
            return;
        }
        if (webData.getUrl().contains("#/topicDetail")) {
            webViewTitleBar.setRightIcon(R.mipmap.icon_web_share_white);
            webViewTitleBar.setRightVisibilityFlags(1);
        } else {
            webViewTitleBar.setRightIcon(R.mipmap.icon_web_share_black);
            webViewTitleBar.setRightVisibilityFlags(3);
            String subtitle = imageUrl.getSubtitle();
            if (!TextUtils.isEmpty(subtitle)) {
                // Base64.DEFAULT throws IllegalArgumentException on input that is not valid
                // Base64.
                byte[] decode = Base64.decode(subtitle, Base64.DEFAULT);
                webViewTitleBar.setRightIconAction(v -> onSaveImageClick(decode, v));
            }
        }
    }

    /**
     * Back is always consumed: during the middle page it finishes the activity, otherwise the
     * fragment decides whether to go back in its history or to close.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    /**
     * Picks one of three layouts: hidden toolbar, content drawn under a transparent bar (immersion
     * mode or a "path=noHeader" URL), or content placed below the title layout.
     */
    private void applyTitleBarStyle() {
        // With the toolbar hidden, the return skips the layout rule that puts the content below
        // the title.
        if (webData.isHideToolbar()) {
            ViewExtKt.setGone(titleLayout);
            return;
        }

        TextView textView = webViewTitleBar.getTvTitle();
        TextPaint paint = textView.getPaint();
        // A thin fill-and-stroke makes the title look bold without changing its typeface.
        paint.setStrokeWidth(0.9f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp2px(1);
        textView.setLayoutParams(layoutParams);

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // Removing the BELOW rule lets the content run under the transparent bar; the white
        // background starts at alpha 0 and the scroll listener raises it later.
        if (webData.isImmersionStatus()) {
            // The title layout is measured after layout, because its height is 0 before the first
            // pass; the height is needed for the JS height message.
            ViewWidthUtils.afterLayout(titleLayout, this::measureTitleLayout);
            LinearLayout.LayoutParams titleBarLayoutParams = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
            titleBarLayoutParams.height = statusBarHeight;
            titleBarView.setLayoutParams(titleBarLayoutParams);
            titleBarView.setBackgroundColor(ColorUtils.getColor(this, R.color.transparent));
            contentLayoutParams.removeRule(RelativeLayout.BELOW);
            StatusBarUtils.setTranslucentStatus(this);
            contentLayout.setLayoutParams(contentLayoutParams);
            titleLayout.setBackgroundColor(Color.WHITE);
            titleLayout.getBackground().setAlpha(0);
            webViewTitleBar.setBgColor(Color.TRANSPARENT);
            StatusBarUtils.setStatusBarMode(false, false, this);
            webViewTitleBar.setRightIcon(R.mipmap.icon_web_share_white);
            webViewTitleBar.setRightVisibilityFlags(1);
            webViewTitleBar.setLeftIcon(R.mipmap.icon_web_back_white);
            webViewTitleBar.getTvTitle().setTextColor(Color.WHITE);
        } else {
            String url = webData.getUrl();
            // A "path=noHeader" URL gets the same see-through bar as immersion mode, but without a
            // share icon and without measuring the title height.
            if (!TextUtils.isEmpty(url) && (url.contains("path=noHeader"))) {
                LinearLayout.LayoutParams titleBarLayoutParams = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
                titleBarLayoutParams.height = statusBarHeight;
                titleBarView.setLayoutParams(titleBarLayoutParams);
                titleBarView.setBackgroundColor(ColorUtils.getColor(this, R.color.transparent));
                contentLayoutParams.removeRule(RelativeLayout.BELOW);
                StatusBarUtils.setTranslucentStatus(this);
                contentLayout.setLayoutParams(contentLayoutParams);
                StatusBarUtils.setStatusBarMode(false, false, this);
                titleLayout.setBackgroundColor(Color.WHITE);
                titleLayout.getBackground().setAlpha(0);
                webViewTitleBar.setBgColor(Color.TRANSPARENT);
                webViewTitleBar.setLeftIcon(R.mipmap.icon_web_back_white);
                webViewTitleBar.getTvTitle().setTextColor(Color.WHITE);
            } else {
                // Plain pages keep the content below the title layout, so nothing overlaps.
                contentLayoutParams.addRule(RelativeLayout.BELOW, titleLayout.getId());
                contentLayout.setLayoutParams(contentLayoutParams);
            }
        }
    }

    /**
     * Fetches the article's collect state when the page supports collecting and the source is not
     * "headline_724"; on success it sets up the more menu with collect and share.
     */
    private void loadArticleDetail() {
        Map<String, String> sensorData = webData.getSensorViewArticleData();
        if (sensorData != null && sensorData.containsKey(SOURCE)) {
            source = sensorData.get(SOURCE);
        }
        // The source read from the sensor data decides whether to skip the request, and it is kept
        // in the field for later tracking.
        if (!"headline_724".equals(source) && webData.isShowCollect()) {
            // The earlier request is disposed, because this method runs again after each login and
            // its callback replaces webData.
            if (articleDisposable != null) {
                articleDisposable.dispose();
            }

            if (webData != null && !TextUtils.isEmpty(webData.getUrl())) {
                String url = webData.getUrl();
                Map<String, String> params = UrlUtils.parseQueryParams(url);
                // newsId comes from the URL's "newsId" query parameter; if the URL has none, the
                // field keeps its previous value.
                if (params != null && params.containsKey("newsId")) {
                    newsId = params.get("newsId");
                }
            }

            articleDisposable = HttpApiFactory.getNewStockApiV2().queryArticleDetail("com.nortevio.silver", newsId, 2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDisposeConverters.bindLifecycle(AndroidLifecycleScopeProvider.from(this)))
                    .subscribeWith(new ResultObserver<Result<ArticleDetailData>>() {
                        @Override
                        public void onNext(Result<ArticleDetailData> articleDetailDataResult) {
                            super.onNext(articleDetailDataResult);
                            ArticleDetailData data = articleDetailDataResult.data;
                            // A failed result or a null payload leaves webData unchanged, so no
                            // more icon appears; errors go only to the base observer.
                            if (articleDetailDataResult.isNewSuccess() && data != null) {
                                collected = data.collect();
                                webData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, webData.getUrl())
                                        .showMoreIcon(true)
                                        .showCollect(true)
                                        .setNewsId(data.getNewsId())
                                        .share(new Share(data.getTitle(), data.getTitle(), webData.getUrl()))
                                        .build();
                                updateMoreIcon();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * The tracking source passed to the share sheet becomes "lanmu" for articles and "zixun" for
     * everything else, together with the current collect state.
     */
    private void onMoreClick(View view) {
        Map<String, String> sensorData = webData.getSensorViewArticleData();
        if (sensorData != null && sensorData.containsKey(SOURCE)) {
            source = sensorData.get(SOURCE);
        }

        if (webData.isArticle()) {
            source = "lanmu";
        } else {
            source = "zixun";
        }
        CommonShareFragment.configureAndShow(
                getSupportFragmentManager(),
                webData.getShare(),
                webData.getNewsId(),
                webData.getUrl(),
                2,
                collected,
                webData.isShowCollect(),
                source,
                ""
        );
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Matches onKeyDown: while the middle page is showing the activity finishes, otherwise the
     * fragment handles back; the click is tracked in both cases.
     */
    private void onBackClick(View view) {
        if (middlePageFragment != null) {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (webViewFragment != null) {
            webViewFragment.onHandleBack();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The picker reports the chosen level through TextSizeChangedEvent, which onChangeTextSize
     * applies to the web view.
     */
    private void onTextSizeClick(View view) {
        TextSizePicker textSizePicker = new TextSizePicker();
        textSizePicker.show(this);
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("font_setting")
                .withParam("source", "articledetail")
                .track();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRightTextShareClick(View view) {
        shareWeb();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSecondShareClick(View view) {
        shareWebTitleOnly();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The tracking source defaults to "other" unless the sensor data has a non-null source entry;
     * saving waits for the storage permission result.
     */
    private void onSaveImageClick(byte[] decode, View view) {
        Map<String, Object> data = webData.getSensorData();
        String source = "other";
        if (data != null && data.size() > 0 && data.get(SOURCE) != null) {
            source = data.get(SOURCE).toString();
        }
        MeSensorsMangerKt.clickMineSignInShareIcon(source);
        WebViewActivity activity = this;
        PermissionRequester.with(this)
                .request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(b -> activity.saveImage(decode, b));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends an empty payload to the page's competition share handler, and the page carries out the
     * share itself.
     */
    private void onCompetitionShareClick(View view) {
        callJs("", null, CallJSHandlerType.APP_STOCK_COMPETITON_SHARE.getHandlerName());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 1.5秒后移除中间页
     */
    private void showMiddlePage() {
        // Only one middle page can exist at a time; the timer is bound to the lifecycle, so it is
        // dropped if the activity is destroyed before it fires.
        if (middlePageFragment == null) {
            middlePageContainer.setVisibility(View.VISIBLE);
            middlePageFragment = new MiddlePageFragment();
            // commitAllowingStateLoss lets the add and remove go through even after the activity
            // state has been saved, which can happen when the timer fires in the background.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_middle_page, middlePageFragment).commitAllowingStateLoss();
            Observable.timer(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDisposeConverters.bindLifecycle(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new ResultObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            middlePageContainer.setVisibility(View.GONE);
                            getSupportFragmentManager().beginTransaction().remove(middlePageFragment).commitAllowingStateLoss();
                            // Clearing the field lets back and the left button go back to normal
                            // page navigation.
                            middlePageFragment = null;
                        }
                    });
        }
    }


    /**
     * The event's progress is used as the level, so 1 sets a zoom of 110.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTextSize(TextSizeChangedEvent event) {
        WebView webView = webViewFragment.getWebView();
        applyTextSize(webView, event.progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseFloatVideoEvent(FloatVideoCloseEvent compliance) {
        finish();
    }

    /**
     * Tells the page through its video permission handler, with no payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComplianceEvent(ComplianceEvent compliance) {
        callJs(null, null, "ytx:videoPermission");
    }

    /**
     * Sets the scroll threshold from an H5 content height given in CSS pixels, scaled to screen
     * pixels, and sends the title height back to the page in H5 units.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivacyContentHeight(CountHolder count) {
        if (count == null || count.getCount() <= 0) {
            return;
        }
        //需要转换为H5对应的高度
        DensityUtils.getDensity(this);
        float scale = 0f;
        if (webViewFragment != null && webViewFragment.webView != null) {
            scale = webViewFragment.webView.getScale();
        }
        int contentHeight = count.getCount();
        // The H5 height is multiplied by the web view scale: a count of 400 at scale 2.0 sets the
        // threshold to 800px; at scale 0 the raw count is used.
        scrollThreshold = scale > 0 ? (int) (contentHeight * scale) : contentHeight;
        Map<String, Float> height = new HashMap<>();
        // The title height is divided by the scale to turn it into H5 units: 150px at scale 2.0 is
        // sent as {"height":75.0}.
        height.put("height", scale == 0.0f ? webViewHeight : webViewHeight / scale);
        Gson gson = new Gson();
        String toJson = gson.toJson(height);
        callJs(toJson, null, CallJSHandlerType.APP_PARAMETER.getHandlerName());
    }


    /**
     * Stores the collect state reported elsewhere, so the next more-menu sheet shows the current
     * state.
     */
    @Subscribe
    public void onCollectStatus(LoadingState state) {
        collected = state.getLoading();
    }

    /**
     * Reloads only when another activity is on top, so the page picks up follow changes made
     * elsewhere; without a thread mode, EventBus runs this on the posting thread.
     */
    @Subscribe
    public void onConcernChangedEvent(ConcernChangedEvent event) {
        if (webViewFragment != null && !DeviceInfo2.isTopActivity(this, getClass().getName())) {
            webViewFragment.reloadWebView();
        }
    }

    /**
     * Only the resumed instance reacts, so web activities in the back stack do not all open the
     * login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsNativeLogin(JsNativeLoginEvent jsNativeLoginEvent) {
        if (!isActivityResumed()) {
            return;
        }
        LoginHelper.requireLoginForResult(this, "others", new LoginCallback() {
            @Override
            public void onSuccess(@NotNull Instrumentation.ActivityResult result) {
                // Any earlier follow-up request is disposed before a new one starts, so only one
                // is pending at a time.
                disposeEvents();
                eventDisposable = new RequestHelper().fetch(this::openH5Url);
            }

            @Override
            public void onCancel() {

            }

            private void openH5Url(String s) {
                String h5Url = MmkvUtils.getStringOrDefault("finance_file_name", "h5_url", "");
                // Nothing happens if no H5 URL is stored under "h5_url" in "finance_file_name".
                if (TextUtils.isEmpty(h5Url)) {
                    return;
                }
                NavigationHelper.navigate(WebViewActivity.this, h5Url, "", "others");
            }
        });
    }

    /**
     * Safe to call more than once; it disposes only a request that is still running.
     */
    private void disposeEvents() {
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
    }



    /**
     * Collect state of the article, taken from the detail response and LoadingState events and
     * passed to the share sheet.
     */
    private boolean collected;


    //=============================  埋点=============================
    private static final String NATIVE_APP_CLICK = "NativeAppClick";
    /**
     * News id parsed from the page URL for the detail request; source holds the tracking source
     * from the sensor data.
     */
    private String newsId;
    private String source = "";

    /**
     * Reads the stock's name and code, so it must run only when stock is set.
     */
    private void trackAddOptional() {
        new SensorsDataHelper.SensorsDataBuilder(NATIVE_APP_CLICK)
                .withElementContent("add_optional")
                .withParam(SOURCE, CAIBAO)
                .withParam("type", StockUtils.getStockType(stock))
                .withParam("market", StockUtils.getCategory(stock))
                .withParam(TITLE, stock.name)
                .withParam("code", stock.getCode())
                .track();
    }

    /**
     * Kotlin callback run after layout; it stores the title layout height and returns null as
     * Unit.
     */
    private Unit measureTitleLayout(View view) {
        webViewHeight = titleLayout.getHeight();

        return null;
    }

    private static void trackClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Optional-stock and intelligent-look actions get their own bar styles; every other action
     * shows a text "share" button on the right.
     */
    private void setupRightAction(RightAction action) {
        switch (action) {
            case OPTIONAL_STOCK_SETTING:
                applyOptionalStockStyle();
                break;
            case INTELLIGENT_LOOK:
                intelligentLook = true;
                applyIntelligentStyle();
                break;
            default:
                setRightShareText();
                break;
        }
    }

    /**
     * True only when fromLoginSource equals "0"; any other value, including null, is false.
     */
    private boolean isFromLoginSource() {
        return "0".equals(fromLoginSource);
    }

    /**
     * A white bar with dark icons and dark status bar text; the right icon builds a poster from
     * the web view instead of sharing the URL.
     */
    private void applyIntelligentStyle() {
        webViewTitleBar.setRightIcon(R.mipmap.icon_web_share_black);
        webViewTitleBar.setRightVisibilityFlags(1);
        webViewTitleBar.setLeftIcon(R.mipmap.icon_web_back_black);
        webViewTitleBar.getTvTitle().setTextColor(Color.BLACK);
        webViewTitleBar.setBgColor(Color.WHITE);
        adjustImmersionHeight();
        titleBarView.setBackgroundColor(Color.WHITE);
        StatusBarUtils.setDarkFont(true, this);
        webViewTitleBar.setRightIconAction(this::onPosterClick);
    }

    /**
     * The stock comes from the extra data only when the entry under the optional-stock key is a
     * WebViewDataStock; otherwise stock stays null and the follow text is not shown.
     */
    @SuppressWarnings("unchecked")
    private void applyOptionalStockStyle() {
        if (webData.getOtherData() != null
                && webData.getOtherData().containsKey(OtherDataType.OPTIONAL_STOCK.getValue())
                && webData.getOtherData().get(OtherDataType.OPTIONAL_STOCK.getValue()) instanceof WebViewDataStock) {
            stock = ((WebViewDataStock) webData.getOtherData().get(OtherDataType.OPTIONAL_STOCK.getValue())).getFdStock();
        }
        webViewTitleBar.setRightIcon(R.mipmap.icon_web_share_white);
        webViewTitleBar.setRightVisibilityFlags(1);
        webViewTitleBar.setLeftIcon(R.mipmap.icon_web_back_white);
        webViewTitleBar.getTvTitle().setTextColor(Color.WHITE);
        webViewTitleBar.setBgColor(Color.parseColor("#007AFF"));

        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
        params.height = statusHeight;
        titleBarView.setLayoutParams(params);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarMode(false, false, this);
        webViewTitleBar.setRightIconAction(this::onShareClick);

        // The right text only works as a follow button when a stock was found.
        if (stock != null) {
            TextView tvOptional = webViewTitleBar.findViewById(com.hyphenate.im.R.id.tv_title_right);
            updateOptionalText(tvOptional);
            webViewTitleBar.setRightTextAction(tvView -> onOptionalClick(tvOptional, tvView));
        }
    }

    /**
     * Adds the stock when it is not yet followed, after filling in a missing exchange from its
     * market ("SHA" for Shanghai, "SZA" for Shenzhen); the label is refreshed either way.
     */
    private void onOptionalClick(TextView textView, View view) {
        if (!OptionalManager.isOptional(stock)) {
            if (stock != null && !TextUtils.isEmpty(stock.market) && TextUtils.isEmpty(stock.exchange)) {
                if (StockUtils.isShStock(stock)) {
                    stock.exchange = "SHA";
                }
                if (StockUtils.isSzStock(stock)) {
                    stock.exchange = "SZA";
                }
            }
            OptionalManager.addStockChecked(this, stock);
            trackAddOptional();
        }
        updateOptionalText(textView);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onShareClick(View view) {
        this.shareWeb();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds the share poster from the fragment's web view and the native title.
     */
    private void onPosterClick(View view) {
        ShareHelper shareHelper = new ShareHelper();
        shareHelper.shareWebView(webViewFragment, webViewFragment.webView, webData.getTitle());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Stays null unless set, so the login-source branches in the login handlers do not run while
     * it is null.
     */
    private String fromLoginSource = null;

    /**
     * On a successful login, a login-source page opens the assistant dialog if the user has the
     * investment WeChat, or otherwise the web login route; then the article state is loaded again,
     * since collect status depends on the user.
     */
    @Subscribe
    public void onLoginEvent(BooleanHolder event) {
        if (event != null && event.enabled) {
            if (isFromLoginSource()) {
                if (UserHelper.getInstance().hasInvestWechat()) {
                    new AssistantDialog(this).show();
                } else {
                    WebLoginNavigator.navigate(this, webViewFragment.getDisplayMode(), "click_webpage");
                }
            }
        }
        if (event != null && event.enabled) {
            this.loadArticleDetail();
        }
    }

    /**
     * Only a successful phone login from the login source follows the dialog or navigate path;
     * every other event, including a failed login or a non-login source, goes to the navigate call
     * with type 1.
     */
    @Subscribe
    public void onPhoneLoginEvent(PhoneLoginEvent phoneLoginEvent){
        if (phoneLoginEvent != null && phoneLoginEvent.success && isFromLoginSource()){
            if (UserHelper.getInstance().hasInvestWechat()) {
                new AssistantDialog(this).show();
            } else {
                WebLoginNavigator.navigate(this, webViewFragment.getDisplayMode(), "click_webpage");
            }
        }else {
            WebLoginNavigator.navigateWithType(this, webViewFragment.getDisplayMode(), "click_webpage",1);
        }

    }
}
