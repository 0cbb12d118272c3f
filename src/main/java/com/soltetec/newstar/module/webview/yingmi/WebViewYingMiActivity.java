/*
 * Hosts a WebViewYingMiFragment for the IWebData passed in the launching intent and sets up the
 * title bar around it: the divider, title styling, share actions, a text-size button and, for the
 * optional-stock right action, a blue bar with a follow toggle for a stock taken from the web
 * data. EventBus events drive login prompts after phone or general login, a reload when followed
 * stocks change while another screen is on top, and live text zoom changes. Text size indexes map
 * to WebView zoom percentages through TextSize. This covers both live changes and the fragment's
 * first zoom, which is read from MMKV. The back key and the title bar's back icon both hand back
 * handling to the fragment.
 */
package com.soltetec.newstar.module.webview.yingmi;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.newstar.module.webview.WebViewTitleBar;
import com.soltetec.newstar.module.webview.data.IWebData;
import com.soltetec.newstar.module.webview.data.OtherDataType;
import com.soltetec.newstar.module.webview.data.RightAction;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.module.webview.data.WebViewDataStock;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.provider.sharesdk.ShareFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import app.data.PhoneLoginEvent;
import app.dialog8.AssistantDialog;
import app.util.DensityUtils;
import app.textsize.TextSizeChangedEvent;
import app.textsize.TextSizePicker;
import app.user.UserHelper;
import app.util.MmkvUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util2.DeviceInfo2;
import app.util2.StockUtils;
import app.webview.WebViewTitleBars;
import common.BooleanHolder;
import common.TextCountHolder;
import home.feed.WebLoginNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewYingMiActivity extends NBBaseActivity {

    /**
     * Maps a picker index to a WebView text zoom percent; the index argument is never stored, so
     * lookups depend on declaration order in values(): 0 gives 100, 1 gives 110, 2 gives 120.
     */
    public enum TextSize{
        SMALL_TEXT_SIZE(0, 100), DEFAULT_TEXT_SIZE(1, 110), BIG_TEXT_SIZE(2, 120);

        public int value;

        TextSize(int index, int value){
            this.value = value;
        }

        public static int getValue(TextSize e){
            return e.value;
        }
    }

    public WebViewYingMiFragment fragment;
    public WebViewTitleBar webViewTitleBar;
    public View titleBarView;//顶部状态栏底色
    /**
     * Stock for the optional-stock title bar; it stays null unless the web data's other data holds
     * a WebViewDataStock under the optional-stock key, and onOptionalClick may fill in its
     * exchange.
     */
    public Stock stock = null;
    /**
     * Only compared with "0" by isStatusDefault; while null, no login event counts as the default
     * status.
     */
    public String statusCode = null;
    public boolean isNordeBex = false;

    public IWebData webData;
    public View dividerLine;
    public RightAction rightAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        StatusBarUtils.setStatusBarStyle(true, false, this);
        EventBus.getDefault().register(this);
        webData = getIntent().getParcelableExtra("web_data");
        long fastLaunchBeginTime = System.currentTimeMillis();
        // Without web data nothing is built and the activity closes; the EventBus registration
        // above is still undone in onDestroy.
        if (webData != null) {
            webViewTitleBar = (WebViewTitleBar) findViewById(R.id.title_bar);
            titleBarView = findViewById(R.id.view_title_bar);
            dividerLine = findViewById(R.id.divider_line);

            // The fragment is set up before initView; both read webData, which is non-null on this
            // path.
            initFragment();
            initView();

        } else {
            ToastUtil.showToast(getString(R.string.invalid_url));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, even with no fragment, so default handling never closes
        // the activity; the fragment decides what back does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment != null) {
                fragment.onHandleBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        // A null or unsuccessful event, or one arriving while statusCode is not "0", falls to the
        // else branch and opens login with type 1. A successful default-status login shows the
        // assistant dialog when hasInvestWechat() is true, otherwise starts the plain login flow.
        if (event != null && event.success && isStatusDefault()) {
            if (UserHelper.getInstance().hasInvestWechat()) {
                new AssistantDialog(this).show();
            } else {
                WebLoginNavigator.startLogin(this, fragment.getPageIndex(), "click_webpage");
            }
        } else {
            WebLoginNavigator.startLoginWithType(this, fragment.getPageIndex(), "click_webpage", 1);
        }

    }

    public final boolean isStatusDefault() {
        return "0".equals(statusCode);
    }


    @Subscribe
    public void onLoginEvent(BooleanHolder holder) {
        // Unlike onPhoneLoginEvent, this handler does nothing unless the holder is enabled and the
        // status is default.
        if (holder != null && holder.enabled) {
            if (isStatusDefault()) {
                if (UserHelper.getInstance().hasInvestWechat()) {
                    new AssistantDialog(this).show();
                } else {
                    WebLoginNavigator.startLogin(this, fragment.getPageIndex(), "click_webpage");
                }
            }
        }
    }

    @Subscribe
    public void onConcernChangedEvent(TextCountHolder holder) {
        if (fragment != null) {
            // Reloads only while another activity is on top, so a follow change made elsewhere
            // shows when the user returns; changes made while this page is visible trigger no
            // reload.
            if (!DeviceInfo2.isTopActivity(this, this.getClass().getName())) {
                fragment.reloadWebView();
            }
        }
    }


    /**
     * 根据id切换字体大小
     * -1：不做字体大小处理
     */
    public final int getTextSizeValue(int id) {
        // Valid ids run from 0 to values().length - 1; for example id 1 gives 110, while id 3 or
        // -1 gives -1.
        if (TextSize.values().length > id && id >= 0)
            return TextSize.getValue(TextSize.values()[id]);
        return -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTextSize(TextSizeChangedEvent event) {
        // Runs on the main thread because it changes WebSettings; event.progress is used as a
        // TextSize index.
        applyTextZoom(fragment.getWebView(), event.progress);
    }

    public final void applyTextZoom(WebView webView, int id) {
        if (webView != null) {
            final int textSizeValue = getTextSizeValue(id);
            // An out-of-range id or a null WebView leaves the current zoom untouched.
            if (textSizeValue != -1) {
                WebSettings settings = webView.getSettings();
                settings.setSupportZoom(true);
                settings.setTextZoom(textSizeValue);
            }
        }
    }

    //右边分享弹窗
    public final void showShareDialog() {
        Share share = webData.getShare();
        if (share == null) {
            return;
        }
        ShareFragment.showShare(getSupportFragmentManager(), share);
    }

    //二次分享弹窗，只带标题和链接
    public final void showTitleUrlShareDialog() {
        Share share = webData.getShare();
        if (share == null) {
            return;
        }
        // Only title, content and url are copied into a new Share, so setting isOnlyTitleAndUrl
        // leaves the web data's own Share unchanged.
        Share titleUrlShare = new Share(share.title, share.content, share.url);
        titleUrlShare.isOnlyTitleAndUrl = true;
        ShareFragment.showShare(getSupportFragmentManager(), titleUrlShare);
    }


    public final void setupShareRightAction() {
        //分享
        webViewTitleBar.setRightText(R.string.share);
        webViewTitleBar.setRightVisibilityFlags(2);
        webViewTitleBar.setRightTextAction(this::onRightTextClick);
    }

    public void initView() {
        // initView can run again through setWebData, and the divider is set explicitly in both
        // branches rather than left to the layout.
        if (webData.isShowBottomLine()) {
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
        }
        webViewTitleBar.setTitle("");
        styleTitleText();

        rightAction = webData.getRightAction();

        // With no right action the whole right side is hidden, and no share, second-share or
        // text-size option is shown, even if the web data enables them.
        if (rightAction == null) {
            webViewTitleBar.hideRight();
        } else {
            // isCanShare gates the primary right action whatever it is; OPTIONAL_STOCK_SETTING
            // builds the stock bar and every other value builds the share text.
            if (webData.isCanShare()) {
                setupRightAction(rightAction);
            }

            if (webData.isShowRightSecondShare()) {
                //二次分享
                webViewTitleBar.setShareVisible(true);
                webViewTitleBar.setRightSecondShareAction(this::onSecondShareClick);
            }

            // This runs after setupRightAction, so when both apply, its icon, visibility flags and
            // icon action are the last set on the right side, after those from the optional-stock
            // bar.
            if (webData.isCanResizeText()) {
                webViewTitleBar.setRightIcon(R.mipmap.icon_set_textsize);
                webViewTitleBar.setRightVisibilityFlags(1);
                webViewTitleBar.setRightIconAction(this::onFontSettingClick);
            }
            WebViewTitleBars.bindRightAction(this, webViewTitleBar, rightAction);

        }
        webViewTitleBar.setLeftIconAction(this::onBackClick);
        WebViewTitleBars.applyRedTheme(this, webViewTitleBar, webData.getOtherData());
    }

    public final void setupOptionalStockTitleBar() {
        // The stock is taken only when the key is present and its value is a WebViewDataStock;
        // otherwise stock keeps its previous value and no follow control is added below.
        if (webData.getOtherData() != null && webData.getOtherData().containsKey(OtherDataType.OPTIONAL_STOCK.getValue()) &&
                webData.getOtherData().get(OtherDataType.OPTIONAL_STOCK.getValue()) instanceof WebViewDataStock) {
            stock = ((WebViewDataStock) (webData.getOtherData().get(OtherDataType.OPTIONAL_STOCK.getValue()))).getFdStock();
        }

        webViewTitleBar.setRightIcon(R.mipmap.icon_web_share_white);
        webViewTitleBar.setRightVisibilityFlags(1);
        webViewTitleBar.setLeftIcon(R.mipmap.ic_back_wht);
        webViewTitleBar.getTvTitle().setTextColor(Color.WHITE);
        webViewTitleBar.setBgColor(Color.parseColor("#007AFF"));

        // The status-bar backing view is sized to the status bar height and the status bar is made
        // translucent, so the coloured view sits beneath it; the cast requires LinearLayout layout
        // params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        titleBarView.setLayoutParams(layoutParams);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarStyle(false, false, this);

        webViewTitleBar.setRightIconAction(this::onRightIconClick);

        if (stock != null) {
            //关注
            TextView mTvRightText = (TextView) webViewTitleBar.findViewById(com.hyphenate.im.R.id.tv_title_right);
            updateOptionalText(mTvRightText);

            // The follow handler is bound only when a stock exists, which trackAddOptional relies
            // on because it reads stock fields directly.
            webViewTitleBar.setRightTextAction(v -> onOptionalClick(mTvRightText, v));
        }
    }

    public final void setupRightAction(RightAction actionID) {
        switch (actionID) {
            case OPTIONAL_STOCK_SETTING:
                setupOptionalStockTitleBar();
                break;
            default:
                //分享
                setupShareRightAction();
                break;
        }
    }


    public final void styleTitleText() {
        TextView title = webViewTitleBar.getTvTitle();
        TextPaint tp = title.getPaint();
        // A 0.9 stroke drawn with FILL_AND_STROKE thickens each glyph, giving a bolder title
        // without changing the typeface.
        tp.setStrokeWidth(0.9f);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp2px(1);
        title.setLayoutParams(layoutParams);
    }

    public final void updateOptionalText(TextView textView) {
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.WHITE);
            // Followed shows the text 已关注 with no drawable; not followed shows empty text with the
            // add drawable on the right. OptionalManager is queried once for each.
            textView.setText(OptionalManager.isOptional(stock) ? "已关注" : "");
            textView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, OptionalManager.isOptional(stock)
                            ? null : getResources().getDrawable(R.mipmap.stock_optional_second_right),
                    null);
        }
    }

    /**
     * A null Boolean throws on unboxing. true shows a share icon, using the god-eye variant when
     * isNordeBex is set. false clears the icon.
     */
    public void updateRightIcon(Boolean isOptional) {
        if (isOptional) {
            if (isNordeBex) {
                webViewTitleBar.setRightIcon(R.mipmap.icon_god_eye_toolbar_share);
            } else {
                webViewTitleBar.setRightIcon(R.mipmap.icon_web_share_white);
            }
        } else {
            webViewTitleBar.setRightIcon(null);
        }
    }


    /**
     * 添加fragment
     */
    public final void initFragment() {

        // Looks for a fragment already registered under the class simple name, so a restored
        // fragment is reused rather than a second one added; the zoom config is set only on a
        // newly created fragment.
        fragment = (WebViewYingMiFragment)
                getSupportFragmentManager().findFragmentByTag(WebViewYingMiFragment.class.getSimpleName());

        if (fragment == null) {
            // An empty title in the web data makes the fragment show the page's own H5 title.
            if (TextUtils.isEmpty(webData.getTitle())) {
                webData.setShowH5Title(true);
            }
            fragment = WebViewYingMiFragment.newInstance(webData);

            fragment.setZoomConfig(new WebViewYingMiFragment.ZoomConfig() {
                @Override
                public boolean isSupportZoom() {
                    return true;
                }

                @Override
                public int getTextZoom() {
                    // The stored index is read each time the fragment asks; when nothing is
                    // stored, the default 0 gives a zoom of 100.
                    final int intOrDefault = MmkvUtils.getIntOrDefault("mmkv_setting_file", "setting_text_size", 0);
                    return getTextSizeValue(intOrDefault);
                }
            });
            addFragment(fragment);
        }
    }


    /**
     * Replaces the data and reruns initView on the existing title bar; the fragment is not rebuilt
     * with the new data.
     */
    public void setWebData(IWebData webData) {
        this.webData = webData;
        initView();
    }


    public boolean isIntelligentLook() {
        return rightAction == RightAction.INTELLIGENT_LOOK;
    }


    /**
     * Requires a non-null stock; it is reached only from onOptionalClick, which is bound only when
     * a stock was found.
     */
    public final void trackAddOptional() {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("add_optional")
                .withParam("source", "caibao")
                .withParam("type", StockUtils.getStockType(stock))
                .withParam("market", StockUtils.getCategory(stock))
                .withParam("title", stock.name)
                .withParam("code", stock.getCode())
                .track();
    }

    @SensorsDataInstrumented
    private void onRightTextClick(View v) {
        showShareDialog();
        // Each click handler runs its action first and then reports the click to SensorsData.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRightIconClick(View v) {
        showShareDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onOptionalClick(TextView tv, View v) {
        // An already-followed stock is not added again; the label is refreshed either way.
        if (!OptionalManager.isOptional(stock)) {
            // Fills a missing exchange before adding: a stock with a market and an empty exchange
            // gets "SHA" if StockUtils.isShStock holds and "SZA" if isSzStock holds. If both hold,
            // "SZA" wins because it is assigned last.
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
        updateOptionalText(tv);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSecondShareClick(View v) {
        showTitleUrlShareDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFontSettingClick(View v) {
        new TextSizePicker().show(this);
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("font_setting")
                .withParam("source", "articledetail")
                .track();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // Mirrors the hardware back key in onKeyDown, handing the press to the fragment when one
        // exists.
        if (fragment != null) {
            fragment.onHandleBack();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Static helper that returns the same percent as getTextSizeValue on the given activity, or -1
     * for an out-of-range index.
     */
    public static int resolveTextZoom(WebViewYingMiActivity activity, int textSizeIndex) {
        return activity.getTextSizeValue(textSizeIndex);
    }
}
