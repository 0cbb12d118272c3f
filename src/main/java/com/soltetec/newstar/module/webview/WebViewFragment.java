/*
 * Hosts one web page, described by an IWebData taken from the fragment arguments, in a bridged
 * WebView and links it to native features: JS handlers, title bar styling, file and camera
 * pickers, WebRTC permission grants, fullscreen video, locally cached assets and points tasks.
 * onViewCreated picks a progress layout, copies the analytics data, pushes the page onto
 * webDataHistory, registers handlers and configures the WebView. onResume then loads the URL
 * through loadCurrentUrl, but only when the view is empty or the data allows a reload. Back
 * presses try WebView history first, then webDataHistory, then close a WebViewActivity host.
 * EventBus events pass app signals to the page through callJsHandler, and every Rx subscription
 * goes into one CompositeDisposable guarded by syncLock.
 */
package com.soltetec.newstar.module.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.jsbridge.JsBridge;
import com.nortevio.jsbridge.ResponseCallback;
import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.liveroom.CommentReportActivity;
import com.soltetec.newstar.module.headline.specialnew.SpecialNewsType;
import com.soltetec.newstar.module.integral.IntegralPageType;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.webview.data.CallJSHandlerType;
import com.soltetec.newstar.module.webview.data.IWebData;
import com.soltetec.newstar.module.webview.data.RightAction;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.module.webview.data.WebViewData;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.provider.sharesdk.ShareFragment;
import com.soltetec.newstar.provider.sharesdk.data.ClickShareEvent;
import com.soltetec.newstar.provider.sharesdk.data.ClickShareGameEvent;
import com.soltetec.newstar.support.widget.FixedJSWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.fund.ExtendedData;
import com.sina.ggt.httpprovider.data.fund.UniteLoginRequest;
import com.sina.ggt.httpprovider.data.fund.UniteLoginResponse;
import com.sina.ggt.httpprovider.data.integral.NewTaskListInfo;
import com.sina.ggt.httpprovider.data.integral.TaskListInfo;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataConstant;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import app.navigation.UrlUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.MmkvUtils;
import app.util2.LoginGuardKt;
import app.util2.PermissionChecker;
import app.util2.UrlMatcher;
import permission.PermissionHelper;
import app.common.util.PictureSelectHelper;
import app.common.util.TopicUrlUtils;
import com.sina.ggt.httpprovider.RetrofitFactory;
import config.ConfigHelper;
import com.luck.picture.lib.basic.PictureSelector;
import app.domain.DomainManager;
import app.user.UserHelper;
import event.AppEnterEvent;
import event.AppExitEvent;
import event.AppOnResumeEvent;
import event.NeedLoginEvent;
import event.RiskAccessSuccessEvent;
import app.data.UserPermissionChangedEvent;
import event.WebClickPendantEvent;
import app.webview.WebViewJsBridgeHandler;
import app.webview.WebViewActivityUtil;
import app.webview.WebViewTitleBars;
import app.webview.TitleBarCallback;
import app.webview.UrlBuilder;
import app.webview.JumpRealLinkHelper;
import app.base.arch.ResultObserver;
import app.dialog3.TaskSuccessDialog;
import common.BooleanHolder;
import headline.ApngTrackerKt;
import integral.IntegralCenterFragment2;
import integral.earn.IntegralTaskModel;
import integral.signin.EventCodesKt;
import newstock.IntegralTaskRepository;
import recommend.RecommendType;
import webview.WebTitleBarHelper;
import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewFragment extends NBBaseFragment implements ProgressContent.ProgressItemClickListener {
    /**
     * When true, initView turns on remote WebView content debugging on KitKat and later. The field
     * is static, so the switch covers every instance in the process.
     */
    public static boolean debugWebView = false;
    /**
     * Static and volatile, so the flag is shared by every instance. onViewCreated resets it, and
     * clickShareGameEvent sets it before its first report so that later game share events are
     * ignored.
     */
    public static volatile boolean gameShareTriggered = false;
    /**
     * The page currently shown. popHistoryOrFinish and setWebDataAndReload replace it, and most
     * URL checks in this class read its URL rather than the WebView's current URL.
     */
    public IWebData webData;
    /**
     * Stack filled by addWebData. popHistoryOrFinish drops the top entry and makes the entry below
     * it current, so after a pop the top entry and webData are the same page.
     */
    public List<IWebData> webDataHistory = new ArrayList<>();
    /**
     * taskNo, taskId and taskNature are copied from the M103 entry by requestNewTaskList and sent
     * back by startCountDown when its timer ends. They stay empty until a task list arrives.
     */
    public String taskNo = "";
    public String taskId = "";
    public String taskNature = "";
    /**
     * Completion flags for the M101 and M103 tasks. When both are true, requestNewTaskList shows
     * one widget tip; otherwise it shows the other.
     */
    public boolean m101Completed = false;
    public boolean m103Completed = false;
    /**
     * Set once checkRecommendSource finds the recommend source value in a loaded URL. onResume
     * then checks again, so the points widget is refreshed when the user returns to the page.
     */
    public boolean fromRecommend = false;
    /**
     * Compared with the MessageCenter code when a login event arrives, to decide whether to open
     * the main screen on the mine tab.
     */
    public int tabPosition;
    public int displayMode;
    /**
     * Created lazily by addDisposable2 and cleared by disposeSubscriptions in onDestroyView. It is
     * only accessed while holding syncLock.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Single-URI chooser callback. onActivityResult answers it in both result branches and then
     * sets it to null.
     */
    public ValueCallback<Uri> singleFileCallback;
    /**
     * Stored by handleFileChooser. onActivityResult answers it once and then sets it to null,
     * because the WebView expects every chooser callback to receive exactly one value.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Analytics properties taken from webData in onViewCreated. trackPageView removes the page
     * title entry from this map, so the screen event is sent at most once for a given map.
     */
    public Map<String, Object> sensorData;
    /**
     * Set by setFullscreen when fullscreen video starts. onHideCustomView logs the milliseconds
     * elapsed since then.
     */
    public long fullscreenStartTime;
    /**
     * taskHelper finds and completes share tasks and group tasks, while taskRepository, below,
     * fetches the new-user task list.
     */
    public IntegralTaskRepository taskHelper = new IntegralTaskRepository();
    public IntegralTaskModel taskRepository = new IntegralTaskModel();
    /**
     * Guards lazy creation of compositeDisposable, adding to it and clearing it, so that an add
     * cannot race the creation.
     */
    public final Object syncLock = new Object();
    /**
     * Optional. initView applies it only when its text zoom is positive, so it must be set before
     * the view is created to have any effect.
     */
    public ZoomConfig zoomConfig;
    /**
     * Set when user permissions change. After the reload finishes, onPageFinished clears the
     * WebView back history once and resets the flag, so Back cannot return to pages loaded before
     * the change.
     */
    public boolean needClearHistory;
    /**
     * True while the external trading site's SMS login page is shown. onHandleBack then closes the
     * host activity instead of navigating back.
     */
    public boolean smsLoginPage = false;
    /**
     * Set by clickShare on headline special pages. On the next onResume, showTaskCompleteDialog
     * reports the share task and resets the flag.
     */
    public boolean shareClicked = false;
    /**
     * Receives onHide when the view is created, onDismiss when a page finishes and onShow when a
     * load fails.
     */
    public TitleBarCallback pageListener;
    /**
     * Callback from onShowCustomView. restoreFromFullscreen calls it to tell the WebView that the
     * fullscreen view was removed.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Copy and report sheet built by showCopyReportPopup. Each call replaces it with a new window.
     */
    public PopupWindow popupWindow;

    /**
     * Points widget created lazily by showIntegralTask. The task callbacks in this class call it
     * without null checks, so showIntegralTask must run before them.
     */
    public IntegralCenterFragment2 integralTaskDialog;

    /**
     * Pending WebRTC request, kept until onRequestPermissionsResult grants or denies it.
     */
    public PermissionRequest permissionRequest;

    /**
     * ButterKnife binds these views in onCreateView, so they are null before then.
     */
    @BindView(R.id.title_bar)
    public WebViewTitleBar webViewTitleBar;
    @BindView(R.id.progress_content)
    public ProgressContent progressContent;
    @BindView(R.id.web_view)
    public FixedJSWebView webView;
    @BindView(R.id.videoContainer)
    public FrameLayout mVideoContainer;
    @BindView(R.id.fl_root)
    public FrameLayout frameLayout;

    /**
     * Supplied by the host to set whether the page supports zoom and the text zoom percentage that
     * initView applies.
     */
    public interface ZoomConfig {

        boolean isSupportZoom();

        int getTextZoom();
    }

    /**
     * Stores the page data under the argument key that onViewCreated reads back, which requires
     * IWebData to be Parcelable.
     */
    public static WebViewFragment newInstance(IWebData webData) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("web_data", webData);
        fragment.setArguments(bundle);
        return fragment;
    }

    public IntegralCenterFragment2 getIntegralTaskDialog() {
        return integralTaskDialog;
    }


    /**
     * 检查登录并获取积分任务列表
     */
    private void retryTaskLogin() {
        // This method is passed to the points widget in showIntegralTask as its retry action. It
        // runs the same login check as the first request.
        checkLoginAndRequestTasks();
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds the views, then registers with EventBus. onDestroyView unregisters,
        // so these two calls must stay paired.
        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        // Tells the listener that a page is starting; onPageFinished later sends onDismiss.
        if (pageListener != null) {
            pageListener.onHide();
        }
        return rootView;
    }

    /**
     * Fetches the new-user task list. It records whether M101 is complete, stores the M103
     * identifiers, and starts the 10-second reading timer while M103 is still open. The widget tip
     * then follows both flags.
     */
    @SuppressLint("AutoDispose")
    public final void requestNewTaskList() {
        addDisposable2(taskRepository.fetchTaskList(EventCodesKt.code7())
                .subscribeWith(new ResultObserver<Result<NewTaskListInfo>>() {
                    @Override
                    public void onNext(Result<NewTaskListInfo> result) {
                        super.onNext(result);
                        // Expects non-null data and a non-null list. An empty list returns early,
                        // so the flags and the current widget tip stay as they were.
                        List<TaskListInfo> dataList = result.data.getVipNewTaskDTO();
                        if (dataList.isEmpty()) return;
                        for (TaskListInfo taskListInfo : dataList) {
                            // Example: with M101 complete and M103 open, m101Completed becomes
                            // true, the M103 identifiers are stored, startCountDown runs, and the
                            // second tip is shown because m103Completed is false.
                            if ("M101".equals(taskListInfo.getTypeCode())) {
                                if (taskListInfo.isCompleted()) {
                                    m101Completed = true;
                                } else {
                                    m101Completed = false;
                                }
                            }
                            if ("M103".equals(taskListInfo.getTypeCode())) {
                                taskNo = taskListInfo.getTaskNo();
                                taskId = taskListInfo.getId();
                                taskNature = taskListInfo.getTaskNature();
                                if (!taskListInfo.isCompleted()) {
                                    m103Completed = false;
                                    startCountDown();
                                } else {
                                    m103Completed = true;
                                }
                                // The loop stops at the first M103 entry, so an M101 entry listed
                                // after it is never read and m101Completed keeps its earlier
                                // value.
                                break;
                            }
                        }
                        // Flags keep their values from earlier calls when an entry is missing. For
                        // example, a list without M101 leaves m101Completed unchanged.
                        if (m103Completed && m101Completed) {
                            integralTaskDialog.showWidgetTip("点我赚更\n\r多积分", true);
                        } else {
                            integralTaskDialog.showWidgetTip("阅读、评\n论赚积分", true);
                        }
                    }
                }));
    }

    public final void checkRecommendSource(String url) {
        // The URL's query parameters decide the result. A sourceType equal to the recommend value
        // marks the page and shows the points widget. This runs after each page finish, on login
        // and on resume, and showIntegralTask reuses the widget after creating it the first time.
        Map<String, String> map = UrlUtils.parseQueryParams(url);
        if (!TextUtils.isEmpty(url) && map.containsKey("sourceType")) {
            String source = map.get("sourceType");
            if (RecommendType.RECOMMEND.getValue().equals(source)) {
                fromRecommend = true;
                showIntegralTask();
            }
        }
    }

    public final Boolean isHeadlineSpecialUrl(String url) {
        // An empty URL gives false before any parsing. Otherwise the ytxSource value is compared
        // with the local APNG tags of four special news types, and each tag is computed again on
        // every call.
        if (TextUtils.isEmpty(url)) return false;
        Map<String, String> map = UrlUtils.parseQueryParams(url);
        if (!TextUtils.isEmpty(url) && map.containsKey("ytxSource")) {
            String source = map.get("ytxSource");
            if (ApngTrackerKt.toLocalApngTag(SpecialNewsType.HXG_APNG_AGU.getType()).equals(source) ||
                    ApngTrackerKt.toLocalApngTag(SpecialNewsType.HXG_APNG_CAIJING.getType()).equals(source) ||
                    ApngTrackerKt.toLocalApngTag(SpecialNewsType.HXG_APNG_CHANYELIAN.getType()).equals(source) ||
                    ApngTrackerKt.toLocalApngTag(SpecialNewsType.HXG_APNG_BANNER.getType()).equals(source)) {
                return true;
            }
        }
        return false;
    }


    public void addDisposable2(Disposable disposable) {
        // The lock keeps a null check racing another call from creating two containers and losing
        // subscriptions added to the first.
        synchronized (syncLock) {
            if (compositeDisposable == null) {
                compositeDisposable = new CompositeDisposable();
            }
            this.compositeDisposable.add(disposable);
        }
    }

    @SuppressLint("AutoDispose")
    public final void showTaskCompleteDialog() {
        // The flag is reset first so that the next resume does not report the same share again. If
        // no uncompleted task is found, nothing is sent. The dialog appears only when the server
        // reply is a success and marks the task completed.
        shareClicked = false;
        TaskListInfo task = taskHelper.findUncompletedTask();
        if (task != null) {
            addDisposable2(taskHelper.completeTask2(task).subscribeWith(new ResultObserver<Result<TaskListInfo>>() {
                @Override
                public void onNext(Result<TaskListInfo> result) {
                    if (result.isNewSuccess() && result.data != null && result.data.isCompleted()) {
                        new TaskSuccessDialog(requireContext(), task).show();
                    }
                }
            }));
        }
    }

    public final void disposeSubscriptions() {
        // clear disposes every current subscription but leaves the container usable, so
        // addDisposable2 keeps working afterwards.
        synchronized (syncLock) {
            if (compositeDisposable != null) {
                compositeDisposable.clear();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // A null parcel shows the invalid URL toast and returns, leaving the WebView unconfigured
        // and onResume returning early.
        webData = (IWebData) bundle.getParcelable("web_data");
        // Resets the static flag so the new page can report one game share.
        gameShareTriggered = false;

        if (webData == null) {
            ToastUtil.showToast(getString(R.string.invalid_url));
            return;
        }

        // Account-opening URLs get the user type appended as showPermission. For example, a URL
        // containing #/openAccount gains showPermission set to the current user type before any
        // other step reads it.
        if (!TextUtils.isEmpty(webData.getUrl()) && (webData.getUrl().contains("#/open/account") || webData.getUrl().contains("#/openAccount"))) {
            UrlBuilder urlBuilder = new UrlBuilder(requireActivity(), webData.getUrl())
                                    .addParam("showPermission", String.valueOf(UserHelper.getInstance().getUserType()));
            webData.setUrl(urlBuilder.build());
        }
        // Branch order matters. Topic detail pages are checked first, then protocol and account
        // pages, which use the white spinner, and all other pages get the detail skeleton layout.
        if (TopicUrlUtils.isTopicDetailUrl(webData.getUrl())) {
            progressContent.setProgressViewId(com.hyphenate.im.R.layout.widget_progress);
        } else if(!TextUtils.isEmpty(webData.getUrl()) && (webData.getUrl().contains("protocol.html") || webData.getUrl().contains("/open/account") || webData.getUrl().contains("/openAccount"))) {
            progressContent.setProgressViewId(com.hyphenate.im.R.layout.widget_progress_white);
        } else {
            progressContent.setProgressViewId(com.hyphenate.im.R.layout.widget_detail_progress);
        }
        progressContent.setProgressItemClickListener(this);

        // Order of setup: the analytics data and the history need webData, and the handlers are
        // registered before initView installs the bridge clients. The first load happens later, in
        // onResume.
        loadSensorData();

        addWebData(webData);

        registerJsHandlers();

        initView();

    }

    /**
     * Sets up the fragment toolbar and the WebView settings, then installs a chrome client and a
     * bridge web view client. These clients drive progress, titles, file choosing, permissions,
     * fullscreen, cached assets and link routing.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initView() {
        initTitleBar();

        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        // Software layer below Lollipop, hardware layer from Lollipop on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // Turns off nested scrolling only when the data disables scrolling; otherwise the
        // WebView's default is kept.
        if (!webData.isEnableScrolling()){
            webView.setNestedScrollingEnabled(false);
        }
        // File access is allowed, saved passwords are off, and the HTTP cache is skipped, so every
        // load fetches fresh content.
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Adds the app identifier and a platform marker to the stock user agent, so pages can tell
        // they run inside the app.
        StringBuffer stringBuffer = new StringBuffer(userAgent);
        stringBuffer.append(" com.nortevio.silver").append(" android");
        webSettings.setUserAgentString(stringBuffer.toString());
        webView.setBackgroundColor(getThemeColor(R.color.ggt_bg_white));
        // Zoom settings come from zoomConfig only when its text zoom is positive; otherwise the
        // WebView defaults stay in place.
        if (zoomConfig != null && zoomConfig.getTextZoom() > 0) {
            webSettings.setSupportZoom(zoomConfig.isSupportZoom());
            webSettings.setTextZoom(zoomConfig.getTextZoom());
        }

        // The JS bridge handlers registered earlier need JavaScript enabled to be reached.
        webSettings.setJavaScriptEnabled(true);

        if (debugWebView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebChromeClient(new JsBridge.BridgeWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.debugWithTag("WebViewFragment", "onProgressChanged: " + newProgress);
                // Article and topic detail pages are revealed on every progress tick; other pages
                // wait for progress 100. onPageReady can therefore run several times for one load.
                if ((null != webData && UrlMatcher.isHxgArticleUrl(webData.getUrl())) ||
                     webData.getUrl().contains("topicDetail")) {
                    onPageReady();
                }
                if (newProgress == 100) {
                    onPageReady();
                }
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                Logger.debug("hide" + (System.currentTimeMillis()- fullscreenStartTime));
                restoreFromFullscreen();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The default handling runs first, then the player view is moved into the video
                // container.
                super.onShowCustomView(view, callback);
                showCustomView(view,callback);
            }

            @Override
            public void onReceivedTitle(final WebView view, String title) {
                super.onReceivedTitle(view, title);

                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (null != webData && !title.startsWith("http") && !title.startsWith("https")) {
                    updateTitle(title);
                }

                // Only a WebViewActivity host has its own title bar restyled. Other hosts see only
                // the fragment toolbar title set by updateTitle.
                if (activity instanceof WebViewActivity) {
                    WebViewActivity webViewActivity = (WebViewActivity) activity;
                    TitleBar titleBar = webViewActivity.titleBar;
                    String url = view.getUrl();

                    // 设置标题
                    if (null != webData && !title.startsWith("http") && !title.startsWith("https")) {
                        // isHowMaiReport pages always show a fixed title instead of the page's own
                        // title.
                        if (webData.isHowMaiReport()){
                            titleBar.setTitle("动态");
                        }else {
                            titleBar.setTitle(title);
                        }
                    }

                    // 根据不同标题设置不同的标题栏样式
                    if ("概念选股".equals(title)) {
                        WebTitleBarHelper.setupPlaceholderBar(titleBar, getActivity());
                    } else if ("我的奖金".equals(title) || "我的奖金".equals(webData.getTitle())) {
                        WebTitleBarHelper.setupWithdrawBar(titleBar, getActivity());
                    } else if ("竞猜记录".equals(title) || "历史股单".equals(title)) {
                        WebTitleBarHelper.setupTextSizeBar(titleBar, getActivity());
                    } else if ("积分明细".equals(title)) {
                        WebViewTitleBars.bindRuleTitle(requireContext(), titleBar);
                    } else if ("猜涨跌赢积分".equals(title)) {
                        String source = "other";
                        Map<String, Object> sensorData = webData.getSensorData();
                        if (sensorData != null && sensorData.size() > 0) {
                            Object sourceValue = sensorData.get("source");
                            if (sourceValue != null) {
                                source = sourceValue.toString();
                            }
                        }
                        WebViewTitleBars.bindShareTitle(requireContext(), titleBar, source);
                    } else {
                        WebTitleBarHelper.setupTitleBarClick(titleBar);
                    }

                    // URL相关的特殊处理
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("#/preheat")) {
                            WebTitleBarHelper.setupNordeBexShareBar(getChildFragmentManager(), titleBar, getActivity());
                        }

                        if (url.contains("#/activityOfficial")) {
                            WebTitleBarHelper.setupTextSizeBar(titleBar, getActivity());
                        } else if (url.contains("#/topicDetail")) {
                            WebTitleBarHelper.setupShareAction(url, getChildFragmentManager(), titleBar, webData, getActivity());
                        }
                    }

                    // Plain pages get the text size bar: no hash route, not the static H5 path,
                    // and neither HowMai flag set. An empty URL also qualifies. Pages whose right
                    // action is intelligent look, pages showing the more icon, and configured URLs
                    // carrying newsId return early and keep their bar.
                    if (TextUtils.isEmpty(url) || (!url.contains("#") && !url.contains("rjhy/xlzxg-app-h5/static") &&
                            !webData.isLoadHowMai() && !webData.isHowMaiReport())) {
                        if (webData != null && webData.getRightAction() != null &&
                                webData.getRightAction() == RightAction.INTELLIGENT_LOOK) {
                            return;
                        }
                        if (webData != null && webData.isShowMoreIcon()) {
                            return;
                        }
                        if (webData != null && !TextUtils.isEmpty(webData.getUrl())) {
                            Map<String, String> map = UrlUtils.parseQueryParams(webData.getUrl());
                            if (map != null && map.containsKey("newsId")) {
                                return;
                            }
                        }
                        WebTitleBarHelper.setupTextSizeBar(titleBar, getActivity());
                    }

                    // 处理HTML5页面的颜色控制字段
                    if (!TextUtils.isEmpty(url) && WebTitleBarHelper.containsTopBgColor(url)) {
                        webViewActivity.applyTitleBarColor(WebTitleBarHelper.parseTopBgColor(url));
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return handleFileChooser(webView, filePathCallback, fileChooserParams);
            }

            private boolean handleFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is stored for onActivityResult. On M and later, storage permission
                // is requested first and camera permission next. Lollipop to Lollipop MR1 opens
                // the picker directly, and earlier versions fall back to default handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    WebViewFragment.this.filePathCallback = filePathCallback;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PermissionChecker.INSTANCE.requestStorageOrShowDialog(getActivity(), () ->
                                chooseWithCamera(fileChooserParams));
                    } else {
                        openPictureSelector();
                    }
                    return true;
                } else {
                    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
            }

            private Unit chooseWithCamera(FileChooserParams fileChooserParams) {
                PermissionChecker.INSTANCE.requestCamera(getActivity(), () -> {
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();
                    if (acceptTypes.length > 0 && acceptTypes[0].equals("video/*")) {
                        startVideoCapture();
                    } else {
                        openPictureSelector();
                    }
                    return null;
                });
                return null;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Handled on the UI thread, where both the grant and the runtime permission prompt
                // are issued.
                requireActivity().runOnUiThread(() -> handlePermissionRequest(request));
            }

            private void handlePermissionRequest(PermissionRequest request) {
                // Only requests that include camera or microphone are acted on. With RECORD_AUDIO
                // and CAMERA both already granted, every requested resource is granted at once.
                // Otherwise the request is kept and the runtime prompt uses code 1, which
                // onRequestPermissionsResult answers.
                String[] resources = request.getResources();
                if (resources != null && resources.length > 0) {
                    // 检查权限
                    if (Arrays.asList(resources).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) ||
                            Arrays.asList(resources).contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                        permissionRequest = request;
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) ==
                                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                                PackageManager.PERMISSION_GRANTED) {
                            permissionRequest.grant(permissionRequest.getResources());
                        } else {
                            // 请求权限
                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1);

                        }
                    }
                }
            }
        });

        // The bridge client is built on the view's bridge, so each override calls super first or
        // falls back to it to keep bridge behaviour.
        webView.setWebViewClient(new JsBridge.BridgeWebViewClient(webView.getBridge()) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The WebView stays hidden until onPageReady shows it. The configured URL chooses
                // the progress style first, then the URL being loaded.
                hideWebView();
                //如果是猜涨跌页面，则修改背景颜色
                if (!TextUtils.isEmpty(webData.getUrl()) && webData.getUrl().contains("guessUpDown")) {
                    progressContent.setBackgroundResource(R.mipmap.integral_icon_default_guess_up_down);
                } else if (!TextUtils.isEmpty(webData.getUrl()) && webData.getUrl().contains("stockDescription")) {
                    progressContent.setBackgroundResource(com.hyphenate.im.R.color.white);
                } else if (url.contains("/profile-list")) {
                    progressContent.setProgressViewId(com.hyphenate.im.R.layout.widget_progress_white);
                    progressContent.showProgress();
                } else if (url.contains("/profile-detail")) {
                    progressContent.setProgressViewId(com.hyphenate.im.R.layout.widget_detail_progress);
                    progressContent.showProgress();
                } else {
                    progressContent.showProgress();
                    progressContent.setBackground(null);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Returns early once onDestroyView has cleared the view. Otherwise it reveals the
                // content and checks the loaded URL for the recommend source and the SMS login
                // state.
                if (WebViewFragment.this.webView == null) return;
                onPageReady();
                checkRecommendSource(url);
                handleSmsLoginPage(url);
                // History is cleared only after the reload has finished, so the freshly loaded
                // page is kept and everything before it is dropped.
                if (needClearHistory) {
                    WebViewFragment.this.webView.clearHistory();
                    needClearHistory = false;
                }
                if (pageListener != null) {
                    pageListener.onDismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older callback signature reports main-frame failures, and each one switches
                // to the error view.
                super.onReceivedError(view, errorCode, description, failingUrl);
                showLoadError();
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Below O, returns false and leaves default handling. From O on, the loss is
                // reported as handled. When the renderer was killed rather than crashed, the view
                // is detached from its parent and destroyed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    return false;
                }
                super.onRenderProcessGone(view, detail);
                if (!detail.didCrash()) {
                    if (view != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                        view.destroy();
                    }
                }
                return true;
            }

            // 自定义scheme替换为https，命中本地缓存文件时直接返回本地文件
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return super.shouldInterceptRequest(view, request);
                }
                if (!PermissionHelper.with(getActivity()).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    return super.shouldInterceptRequest(view, request);
                }
                if (request.getUrl() != null && !TextUtils.isEmpty(request.getUrl().toString())) {
                    Uri uri = request.getUrl();
                    String webPath = getActivity().getFilesDir().getAbsolutePath() + File.separator + "h5";

                    // Names of locally cached files, read from MMKV on every request.
                    HashSet<String> allLocalFiles = (HashSet<String>) MmkvUtils.getStringSet2(
                            "mmkv_web_file_name", "web_load_file_name");
                    if (uri.toString().contains("ytxioscustomscheme")) {
                        //拦截处理
                        String url = uri.toString().replace("ytxioscustomscheme", "https");
                        // The wrapper repeats the original request except for its URL, which has
                        // the marker replaced with https, so default handling fetches over https.
                        // isRedirect returns false below N, where the method is missing.
                        WebResourceRequest finalRequest = request;
                        request = new WebResourceRequest() {
                            @Override
                            public Uri getUrl() {
                                return Uri.parse(url);
                            }

                            @Override
                            public boolean isForMainFrame() {
                                return finalRequest.isForMainFrame();
                            }

                            @Override
                            public boolean isRedirect() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    return finalRequest.isRedirect();
                                }
                                return false;
                            }

                            @Override
                            public boolean hasGesture() {
                                return finalRequest.hasGesture();
                            }

                            @Override
                            public String getMethod() {
                                return finalRequest.getMethod();
                            }

                            @Override
                            public Map<String, String> getRequestHeaders() {
                                return finalRequest.getRequestHeaders();
                            }
                        };
                        // The first cached name contained in the URL ends the search, whether or
                        // not the file is served. With overlapping names, the result depends on
                        // set iteration order.
                        for (String file : allLocalFiles) {
                            if (uri.toString().contains(file)) {
                                //需要本地处理的
                                try {
                                    String mimeType = resolveMimeType(file);
                                    // An unknown extension or a missing file sends the rewritten
                                    // request to default handling.
                                    if (TextUtils.isEmpty(mimeType)) {
                                        return super.shouldInterceptRequest(view, request);
                                    }
                                    File fileList = new File(webPath + File.separator + file);
                                    if (fileList.exists()) {
                                        // The WebView reads the response body from this stream.
                                        FileInputStream localCopy = new FileInputStream(fileList);
                                        Logger.debugWithTag("WebViewFragment", "返回本地文件");
                                        return new WebResourceResponse(mimeType, "utf-8", localCopy);
                                    } else {
                                        return super.shouldInterceptRequest(view, request);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return super.shouldInterceptRequest(view, request);
                                }
                            }
                        }
                    }

                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (getActivity() != null && JumpRealLinkHelper.isJumpRealLink(url)) {
                    JumpRealLinkHelper.jumpToRealLink(getContext(), url, "");
                    return true;
                }

                if (getActivity() != null && !(getActivity() instanceof WebViewActivity)
                        && isStockDetailUrl(url)) {
                    startActivity(WebViewActivityUtil.buildTitleUrlIntent(getActivity(), url,
                            webData.getTitle() + "详情"));
                    return true;
                }

                FragmentActivity activity = getActivity();
                if (activity instanceof WebViewActivity) {
                    WebViewActivity webViewActivity = (WebViewActivity) activity;
                    if (webViewActivity.isIntelligentLook()) {
                        webViewActivity.updateRightIcon(!isAiDiagnosisUrl(url));
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public final void trackPageView() {
        //跳转时，检查是否需要增加埋点
        if (sensorData != null && sensorData.size() > 0 && sensorData.get(SensorsDataConstant.KEY_PAGE_TITLE) != null) {
            try {
                String pageTitle = (String) sensorData.remove(SensorsDataConstant.KEY_PAGE_TITLE);
                new SensorsDataHelper.SensorsDataBuilder("$AppViewScreen")
                        .withTitle(pageTitle)
                        .withMap(sensorData)
                        .withParam("h5", 1)
                        .track();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void updateTitle(String title) {
        // Only the fragment's own toolbar gets the title, and only when the data asks for that
        // toolbar.
        if (webData != null && webData.isShowWebViewFragmentToolbar()) {
            webViewTitleBar.setTitle(title);
        }
    }


    public final void onPageReady() {

        // Content is shown unless the error view is visible, so a failed load keeps its error
        // screen even when progress reaches 100.
        if (webView == null) return;
        if (progressContent.getErrorView() == null ||
                (progressContent.getErrorView() != null && progressContent.getErrorView().getVisibility() == View.GONE)) {
            progressContent.showContent();
            webView.setVisibility(View.VISIBLE);
        }
        // Each run with an immediate share opens the share sheet, and this method runs on progress
        // ticks as well as on page finish.
        if (webData.getShare() != null && webData.getShare().immediately) {
            this.shareArticle();
        }
    }


    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public final void loadSensorData() {
        // Takes the map from webData; trackPageView later removes entries from it.
        sensorData = webData.getSensorData();
    }

    public int getDisplayMode() {
        return displayMode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 188 reads picker results and code 100 reads video capture results.
        if (requestCode == 188) {
            String imagePath = null;
            // Path choice: a cropped, uncompressed image uses the crop path; other uncompressed
            // images use the original path when the original flag is set, else the real path;
            // compressed images use the compress path. Example: a cropped and compressed image
            // gives the compress path.
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (!selectList.isEmpty()) {
                    LocalMedia localMedia = selectList.get(0);
                    if (localMedia == null || TextUtils.isEmpty(localMedia.getPath())) {
                        imagePath = null;
                    } else if (localMedia.isCut() && !localMedia.isCompressed()) {
                        imagePath = localMedia.getCutPath();
                    } else if (!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed())) {
                        if (localMedia.isOriginal()) {
                            imagePath = localMedia.getOriginalPath();
                        } else {
                            imagePath = localMedia.getRealPath();
                        }
                    } else {
                        imagePath = localMedia.getCompressPath();
                    }
                }
            }

            // Both callbacks are answered, with null when there is no path, and each is then set
            // to null so a later result cannot be delivered twice.
            if (filePathCallback != null) {
                if (TextUtils.isEmpty(imagePath)) {
                    filePathCallback.onReceiveValue(null);
                } else {
                    filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(imagePath))});
                }
                filePathCallback = null;
            }
            if (singleFileCallback != null) {
                if (TextUtils.isEmpty(imagePath)) {
                    singleFileCallback.onReceiveValue(null);
                } else {
                    singleFileCallback.onReceiveValue(Uri.fromFile(new File(imagePath)));
                }
                singleFileCallback = null;
            }
        } else if (requestCode == 100) {
            // With OK the returned URI is used, which is null when no data came back. On cancel
            // the array callback gets an empty array and the single callback gets Uri.EMPTY. Only
            // one callback is answered, and the array callback takes priority.
            if (singleFileCallback == null && filePathCallback == null) {
                return;
            }
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (filePathCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    filePathCallback.onReceiveValue(new Uri[]{result});
                } else {
                    filePathCallback.onReceiveValue(new Uri[0]);
                }

                filePathCallback = null;
            } else if (singleFileCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    singleFileCallback.onReceiveValue(result);
                } else {
                    singleFileCallback.onReceiveValue(Uri.EMPTY);
                }

                singleFileCallback = null;
            }
        }

    }

    /**
     * App lifecycle events reach the page as handler calls with empty data and no response
     * callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEnterEvent(AppEnterEvent event) {
        callJsHandler("", null, CallJSHandlerType.APP_ENTER.getHandlerName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppExitEvent(AppExitEvent event) {
        callJsHandler("", null, CallJSHandlerType.APP_EXIT.getHandlerName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppOnResume(AppOnResumeEvent event) {
        callJsHandler("", null, CallJSHandlerType.APP_ON_RESUME.getHandlerName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the WebView draw the whole document rather than only the visible part. It has to be
        // called before any WebView is created in the process, hence its place in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the WebView, clears its history and cache, destroys it and sets the field to
        // null, so callbacks that arrive later return early on their null checks. Errors are
        // logged along with exceptions, so teardown always continues to unregister EventBus,
        // cancel the timer and clear subscriptions.
        super.onDestroyView();
        try {
            if (webView != null) {
                ViewParent parent = webView.getParent();
                if(parent != null)
                    ((ViewGroup) parent).removeView(webView);
                webView.removeAllViews();
                webView.release();
                webView.clearHistory();
                webView.clearCache(true);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        } catch (Error e) {
            Logger.error(e.getMessage());
        }
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        disposeSubscriptions();
    }

    @Override
    public boolean onHandleBack() {
        if (webView == null) {
            if (getActivity() instanceof WebViewActivity) {
                getActivity().finish();
            }
            return false;
        }

        if (smsLoginPage && (getActivity() != null && getActivity() instanceof WebViewActivity)) {
            getActivity().finish();
            return false;
        }

        // After going back, an intelligent look host shows its right icon again, and topic or
        // account pages are told through the back action handler.
        if (webView != null && webView.canGoBack() && webData.canUsePageHistory()) {
            webView.goBack();
            if (getActivity() instanceof WebViewActivity && ((WebViewActivity) getActivity()).isIntelligentLook()) {
                ((WebViewActivity) getActivity()).updateRightIcon(true);
            } else if (getActivity() instanceof WebViewActivity && webData != null &&
                    (webData.getUrl().contains("topicDetail") || UrlMatcher.isOpenAccountUrl(webData.getUrl()))) {
                callJsHandler("", null, CallJSHandlerType.BACK_ACTION.getHandlerName());
            }
            return true;
        } else if (!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().contains("improving-identity")) {
            callJsHandler("", null, CallJSHandlerType.PERSON_MASK.getHandlerName());
            return true;
        } else if (webData != null && (UrlMatcher.isHxgArticleUrl(webData.getUrl())
                || UrlMatcher.isOpenAccountUrl(webData.getUrl()))) {
            callJsHandler("", null, CallJSHandlerType.BACK_ACTION.getHandlerName());
            return popHistoryOrFinish();
        }
        return popHistoryOrFinish();
    }

    @Subscribe
    public void onLoginStatusChangedEvent(BooleanHolder event) {
        //登录成功
        if (event.enabled && tabPosition == JsActionCode.MessageCenter.getCode()) {
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("selected_tab", MainActivity.MINE_TAB_INDEX);
            getActivity().startActivity(intent);
        }

        if (event.enabled && getActivity() != null && !TextUtils.isEmpty(webData.getUrl())) {
            checkRecommendSource(webData.getUrl());
        }
    }

    @Subscribe
    public void onNeedLogin(NeedLoginEvent event) {
        if (getActivity() != null) {
            ((NBBaseActivity) getActivity()).showText("other");
        }
    }

    @Override
    public void onResume() {
        // Resumes the WebView and reapplies topic zoom and the task checks. The URL is loaded on
        // the first resume, or on any resume when the data allows reloads, and each such load also
        // sends the page view event.
        super.onResume();
        if (webData == null) return;

        // Topic detail pages force zoom support and 100% text zoom on each resume, overriding any
        // zoomConfig.
        if (webData != null && !TextUtils.isEmpty(webData.getUrl()) && webData.getUrl().contains("#/topicDetail")) {
            webView.getSettings().setSupportZoom(true);
            //设置WebView的文字显示大小为100%
            webView.getSettings().setTextZoom(100);
        }

        if (fromRecommend) {
            checkRecommendSource(webData.getUrl());
        }

        // On return from a share started on a headline special page, the share task is reported.
        if (isHeadlineSpecialUrl(webData.getUrl())) {
            if (shareClicked) {
                showTaskCompleteDialog();
            }
        }


        webView.onResume();
        // An empty WebView URL means nothing has loaded yet, so the first resume always loads.
        if (TextUtils.isEmpty(webView.getUrl()) || webData.canReload()) {
            loadCurrentUrl();
            trackPageView();
        }

        refreshToolbarStyle();
    }


    /**
     * 加载url，根据WebViewData配置是否拼接参数
     */
    public final void loadCurrentUrl() {
        // Parameters are added only for remote pages that ask for them and are neither HowMai
        // type. resolveH5Url can map the URL to the current domain, and an empty result keeps the
        // original. UrlBuilder then appends environment, user, token, version, app and device
        // parameters; other pages load the configured URL unchanged.
        String url = webData.getUrl();
        String newUrl = url;
        if (!webData.hasLoadAsset() && !webData.isLoadHowMai() && !webData.isHowMaiReport() && webData.isNeedSpliceParams()) {
            String mUrl = DomainManager.resolveH5Url(url);
            if (!TextUtils.isEmpty(mUrl)) {
                url = mUrl;
            }
            UrlBuilder urlBuilder = new UrlBuilder(getActivity(), url)
                    .withProductionEnv()
                    .withUid()
                    .withRoomToken()
                    .withAppVersion(false)
                    .withUserToken()
                    .withAppCode()
                    .withToken()
                    .withArticlePermission()
                    .withDeviceInfo();
            newUrl = urlBuilder.build();
        } else {
            newUrl = webData.getUrl();
        }

        Logger.debug("===>" + newUrl);
        WebView webView = this.webView;
        // Headers for the final URL are sent with the load, and the same load is reported to the
        // analytics helper.
        HashMap<String, String> header = RetrofitFactory.getHeader(newUrl, null);
        webView.loadUrl(newUrl, header);
        SensorsDataAutoTrackHelper.loadUrl2(webView, newUrl,  header);

    }

    /**
     * 注册JS Handler
     */
    public final void registerJsHandlers() {
        // Each bridge event name is tied to a handler that holds this fragment, the view and its
        // event type. Registration happens in onViewCreated, before the first load in onResume.
        webView.registerHandler(YtxEventType.NAVIGATE.getActionName(), new WebViewJsBridgeHandler(this, webView, YtxEventType.NAVIGATE));
        webView.registerHandler(YtxEventType.ANALYTICS.getActionName(), new WebViewJsBridgeHandler(this, webView, YtxEventType.ANALYTICS));
        webView.registerHandler(YtxEventType.SHARE.getActionName(), new WebViewJsBridgeHandler(this, webView, YtxEventType.SHARE));
        webView.registerHandler(YtxEventType.DESTROY.getActionName(), new WebViewJsBridgeHandler(this, webView, YtxEventType.DESTROY));
        webView.registerHandler(YtxEventType.ACTION.getActionName(), new WebViewJsBridgeHandler(this, webView, YtxEventType.ACTION));
        webView.registerHandler(YtxEventType.WECHAT.getActionName(), new WebViewJsBridgeHandler(this, webView, YtxEventType.WECHAT));
    }

    public boolean popHistoryOrFinish() {
        // With more than one entry, the top is dropped, the new top becomes current and reloads,
        // the host's data is updated, and true is returned. Example: [A, B] becomes [A] and A
        // reloads. With one entry or none, a WebViewActivity host is finished and false is
        // returned; a null entry below also finishes it.
        if (webDataHistory != null && webDataHistory.size() > 1) {
            webDataHistory.remove(webDataHistory.size() - 1);
            webData = webDataHistory.get(webDataHistory.size() - 1);
            if (webData == null) {
                if (getActivity() instanceof WebViewActivity) {
                    getActivity().finish();
                }
                return false;
            }
            loadCurrentUrl();
            if (getActivity() != null && getActivity() instanceof WebViewActivity) {
                WebViewActivity webViewActivity = (WebViewActivity) getActivity();
                webViewActivity.setWebData(webData);
            }
            return true;
        }
        if (getActivity() instanceof WebViewActivity) {
            getActivity().finish();
        }
        return false;
    }

    public final boolean isAiDiagnosisUrl(String url) {
        // Substring match against the AI diagnosis path marker.
        return url.contains("ai-diagnosis");
    }

    public final boolean isStockDetailUrl(String url) {
        // Substring matches against fixed detail, report and announcement paths, so the query
        // parameters do not affect the result.
        return url.contains(".lorneza.com/detail.html?") || url.contains(".lorneza.com/app-h5/module")
                || url.contains(".lorneza.com/report-detail.html?")
                || url.contains("/stockweb/stock/announcement/detail?");
    }

    public final void addWebData(IWebData webData) {
        // Duplicates are kept; each push needs its own pop.
        webDataHistory.add(webData);
    }

    public boolean goBack() {
        // Always reports the press as handled, even without history, so callers check canGoBack
        // first, as the toolbar back icon does.
        webView.goBack();
        return true;
    }

    @Override
    public void onReload() {
        if (webData != null) {
            loadCurrentUrl();
        }
    }

    /**
     * Clicks on the empty view do nothing.
     */
    @Override
    public void onEmptyClick() {
    }

    public final void startCountDown() {
        // Restarts a 10-second timer whose one-second ticks are ignored. When it ends, the M103
        // group task is reported with the stored identifiers. A completed reply shows the points
        // earned, switches to the follow-up tip after 1500 ms and hides it after 3000 ms; any
        // other reply shows the follow-up tip at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // 倒计时结束时，上报任务完成
                addDisposable2(taskHelper.completeGroupTask(taskNo, taskId, taskNature, EventCodesKt.code7(), "daily_task")
                        .subscribeWith(new ResultObserver<Result<TaskListInfo>>() {
                            @Override
                            public void onNext(Result<TaskListInfo> result) {
                                super.onNext(result);
                                if (result.data != null && result.data.isCompleted()) {
                                    integralTaskDialog.showWidgetTip("已获得" + result.data.getIntegral() + "\r\n积分", true);
                                    integralTaskDialog.scheduleShowTip("点我赚更\n\r多积分", true, 1500);
                                    integralTaskDialog.scheduleHideTip(false, 3000);
                                } else {
                                    integralTaskDialog.showWidgetTip("点我赚更\n\r多积分", true);
                                }
                            }
                        })
                );
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancelled by startCountDown before each restart and by onDestroyView.
     */
    public CountDownTimer countDownTimer;

    public final void showLoadError() {
        // The error view replaces the page, and onPageReady keeps it showing while it stays
        // visible.
        progressContent.showError();
        webView.setVisibility(View.GONE);
        if (pageListener != null) {
            pageListener.onShow();
        }
    }

    public final void hideWebView() {
        // INVISIBLE keeps the WebView's layout space during the load, unlike the GONE used for
        // errors.
        WebView webView = this.webView;
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    // 根据文件后缀返回MIME类型，未知类型返回空串
    public final String resolveMimeType(String file) {
        String mimeType = "";
        // The extension is the text after the last dot. Without a dot, lastIndexOf gives -1 and
        // the whole name is used. Examples: a.b.png gives png, and README gives README, which maps
        // to an empty type. Matching is case sensitive, so PNG is unknown.
        int lastIndex = file.lastIndexOf(".");
        String str = file.substring(lastIndex + 1);
        switch (str) {
            case "css":
                mimeType = "text/css";
                break;
            case "xml":
                mimeType = "text/xml";
                break;
            case "html":

                mimeType = "text/html";
                break;
            case "text":
            case "txt":
                mimeType = "text/plain";
                break;
            case "js":
                mimeType = "application/x-javascript";
                break;
            case "json":
                mimeType = "application/json";
                break;
            case "svg":
                mimeType = "image/svg+xml";
                break;
            case "jpg":
            case "jpeg":
            case "jpe":

                mimeType = "image/jpeg";
                break;
            case "png":
                mimeType = "image/png";
                break;
            case "gif":
                mimeType = "image/gif";
                break;
            case "mp4":
                mimeType = "video/mp4";
                break;
            default:
                break;
        }
        return mimeType;
    }

    public void reloadWebView() {
        // Does nothing after the view has been destroyed.
        if (webView != null) {
            loadCurrentUrl();
        }
    }

    public void setWebDataAndReload(IWebData webData) {
        // Replaces the current page without touching webDataHistory, so a later pop returns to the
        // entry below the old top. showContent clears any error view first.
        this.webData = webData;
        progressContent.showContent();
        reloadWebView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPermissionEvent(UserPermissionChangedEvent event) {
        // The flag makes onPageFinished drop the history once this reload completes.
        needClearHistory = true;
        reloadWebView();
    }

    public void setZoomConfig(ZoomConfig zoomConfig) {
        this.zoomConfig = zoomConfig;
    }

    public void setPageListener(TitleBarCallback pageListener) {
        this.pageListener = pageListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebClickPendantEvent(WebClickPendantEvent event) {
        callJsHandler("", null, CallJSHandlerType.CLICK_PENDANT.getHandlerName());
    }

    /**
     * Does nothing once the view is destroyed. Otherwise the arguments are passed unchanged to the
     * bridge's callHandler.
     */
    public void callJsHandler(String previousPage, ResponseCallback callback, String handlerName) {
        if (webView != null) {
            webView.callHandler(previousPage, callback, handlerName);
        }
    }

    /**
     * 退出全屏视频
     */
    public final void restoreFromFullscreen() {
        // The status bar is reset first. Then the WebView is told the custom view is hidden, the
        // player view is removed, and the host title bar comes back.
        setFullscreen(false);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        webView.setVisibility(View.VISIBLE);
        mVideoContainer.removeAllViews();
        mVideoContainer.setVisibility(View.GONE);
        if (getActivity() != null && getActivity() instanceof WebViewActivity) {
            WebViewActivity webViewActivity = (WebViewActivity) getActivity();
            webViewActivity.titleBar.setVisibility(View.VISIBLE);
        }
    }

    public final void setFullscreen(boolean enabled) {
        // Entering fullscreen makes the status bar translucent and records the start time. Leaving
        // restores the status bar mode and the fragment's own status bar color.
        FragmentActivity activity = getActivity();
        if (null != activity) {
            if (enabled) {
                StatusBarUtils.setTranslucentStatusBar(activity);
                fullscreenStartTime = System.currentTimeMillis();

            } else {
                StatusBarUtils.clearTranslucentStatusBar(activity);
                StatusBarUtils.setStatusBarMode(true, false, activity);
                setStatusBarColor(onStatusBarColor());
            }
        }
    }

    public final void showCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // The player view goes into the video container while the WebView is hidden. The callback
        // is kept for restoreFromFullscreen, and the host title bar is hidden.
        setFullscreen(true);
        webView.setVisibility(View.GONE);
        mVideoContainer.setVisibility(View.VISIBLE);
        mVideoContainer.addView(view);
        this.customViewCallback = customViewCallback;
        if (getActivity() != null && getActivity() instanceof WebViewActivity) {
            WebViewActivity webViewActivity = (WebViewActivity) getActivity();
            webViewActivity.titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * 底部弹窗：复制、举报、取消
     */
    public void showCopyReportPopup(String content, int type, String reportId, String reportUser, long reportTime) {
        // A full screen transparent popup anchored at the bottom of the root layout; tapping
        // outside the buttons dismisses it. Type 0 shows the report button, type 1 hides it, and
        // other values keep the layout default. Report opens CommentReportActivity with the fixed
        // value 5 and the given id, user and time.
        View contentView = LayoutInflater.from(requireActivity()).inflate(R.layout.popupwindow_viewpoint_detail_bottom, null);
        TextView copyView = (TextView) contentView.findViewById(R.id.btn_copy);
        TextView reportView = (TextView) contentView.findViewById(R.id.btn_report);
        TextView cancelView = (TextView) contentView.findViewById(R.id.btn_cancel);
        contentView.setOnClickListener(view -> {
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        if (type == 0) {
            reportView.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            reportView.setVisibility(View.GONE);
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        View parentView = frameLayout;
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        // The window is dimmed to half opacity while the popup is open. The dismiss listener
        // restores full opacity, whichever way the popup is closed.
        WindowManager.LayoutParams attributes = requireActivity().getWindow().getAttributes();
        attributes.alpha = 0.5F;
        requireActivity().getWindow().setAttributes(attributes);
        popupWindow.setOnDismissListener(() -> {
            attributes.alpha = 1.0F;
            requireActivity().getWindow().setAttributes(attributes);
        });
        copyView.setOnClickListener(view -> {
            ((ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("content", content));
            ToastUtil.showToast(getString(R.string.viewpoint_copy_success));
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        cancelView.setOnClickListener(view -> {
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        reportView.setOnClickListener(view -> {
            CommentReportActivity.Companion.start(requireActivity(), 5, content, reportId, reportUser, reportTime, "");
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * 分享当前文章
     */
    public final void shareArticle() {
        // The click event is tracked even when the page has no share data.
        SensorsBaseEvent.onEvent("click_share","position","detailpage","type","article");
        Share share = webData.getShare();
        if(share != null)
            ShareFragment.showShare(getChildFragmentManager(), share);
    }

    public final void initTitleBar() {
        // Hidden unless the data asks for the fragment toolbar. When it is shown, padding equal to
        // the status bar height keeps it below the translucent bar set by setImmersiveStatusBar.
        // Its back icon moves back only within WebView history.
        if (webData == null || !webData.isShowWebViewFragmentToolbar()) {
            webViewTitleBar.setVisibility(View.GONE);
            return;
        }
        frameLayout.setBackgroundColor(getResources().getColor(com.hyphenate.im.R.color.white));
        webViewTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(requireContext()), 0, 0);
        webViewTitleBar.setVisibility(View.VISIBLE);
        webViewTitleBar.setLeftIconAction(view -> {
            WebView webView = this.webView;
            if (webView != null && webView.canGoBack()) {
                goBack();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void refreshToolbarStyle() {
        // Runs on each resume so the translucent status bar is set again after other screens
        // change it.
        if (webData == null || !webData.isShowWebViewFragmentToolbar()) {
            return;
        }

        setImmersiveStatusBar();
    }


    public final void setImmersiveStatusBar() {
        StatusBarUtils.setTranslucentStatusBar(requireActivity());
        StatusBarUtils.setStatusBarLightMode(true, requireActivity());
    }

    public final void checkLoginAndRequestTasks() {
        // Logged-in users get the task list; other users see the login prompt tip. The widget must
        // already exist.
        if (LoginGuardKt.isLoggedIn()) {
            requestNewTaskList();
        } else {
            integralTaskDialog.showWidgetTip("登录有礼", true);
        }
    }

    public final void showIntegralTask() {
        // Creates and binds the widget only once, with retryTaskLogin as its retry action. Tasks
        // are refreshed and the widget repositioned on every call.
        if (integralTaskDialog == null) {
            integralTaskDialog = new IntegralCenterFragment2(getActivity(), IntegralPageType.INTEGRAL_TASK, () -> retryTaskLogin());
            integralTaskDialog.bindToFragment(this, new FrameLayout(getContext()));
        }
        checkLoginAndRequestTasks();
        integralTaskDialog.applyPosition();
    }

    @Subscribe
    public void onRiskAccessSuccess(RiskAccessSuccessEvent event) {
        // After a risk check passes, only WebViewData pages stop using WebView history, so Back
        // goes straight to popping or finishing.
        if (webData != null && webData instanceof WebViewData) {
            ((WebViewData) webData).setUsePageHistory(false);
        }
    }

    public final void handleSmsLoginPage(final String url) {
        // Only URLs on the external trading host change the state. Its SMS login path sets the
        // close icon and smsLoginPage, and its other paths clear both; URLs on other hosts keep
        // the last state.
        if (getActivity() != null && getActivity() instanceof WebViewActivity) {
            if (url != null && url.contains("trade.ehowbuy.com")) {
                if (url.contains("sms-login")) {
                    smsLoginPage = true;
                    ((WebViewActivity) getActivity()).setLeftIconClose(true);
                } else {
                    smsLoginPage = false;
                    ((WebViewActivity) getActivity()).setLeftIconClose(false);
                }
            }
        }
    }

    public void loadUniteLoginUrl(String extraParam) {
        // Requests a unified login URL for the current user's phone and extraParam, then loads the
        // returned auth URL on the main thread. Errors go only to the base observer, so the page
        // stays where it was.
        UniteLoginRequest request = new UniteLoginRequest(
                "", "", "", extraParam, new ExtendedData("", UserHelper.getInstance().getUser().getPhone()));
        addDisposable2(HttpApiFactory.getFundApi()
                .getUniteLoginData(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<Result<UniteLoginResponse>>() {
                    @Override
                    public void onNext(Result<UniteLoginResponse> baseResult) {
                        super.onNext(baseResult);
                        final WebView webView = WebViewFragment.this.webView;
                        String url = baseResult.data.getBody().getAuthUrl();
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }));
    }

    @Subscribe
    public void clickShare(ClickShareEvent event) {
        // Marks a share only on headline special pages. onResume then reports it through
        // showTaskCompleteDialog.
        if (getActivity() != null && webView != null) {
            if (isHeadlineSpecialUrl(webData.getUrl())) {
                shareClicked = true;
            }
        }
    }

    @Subscribe
    @SuppressLint("AutoDispose")
    public void clickShareGameEvent(ClickShareGameEvent event) {
        // The static flag is set before the request, so later share events are ignored until
        // onViewCreated resets it. The reply is not used.
        if(gameShareTriggered){
            return;
        }
        if (getActivity() != null && webView != null) {
            gameShareTriggered = true;
            addDisposable2(HttpApiFactory.getLorroRixApi()
                    .shareSuccessGame(ConfigHelper.getSimulateType(false))
                    .subscribeWith(new ResultObserver<Result>() {
                        @Override
                        public void onNext(Result result) {
                            super.onNext(result);
                        }
                    })
            );
        }
    }

    public final void openPictureSelector() {
        // Opens the picker for one item, and onActivityResult reads the picker result under
        // request code 188.
        PictureSelectHelper.Companion.openPictureSelector(this, getActivity(), 1, Boolean.TRUE);
    }

    public final void startVideoCapture() {
        // onActivityResult reads the recorded video under request code 100.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the WebRTC prompt from handlePermissionRequest, which asks for RECORD_AUDIO
        // and then CAMERA. Both must be granted for the page's resources to be granted; otherwise
        // a toast is shown and the pending request is denied.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // 同意
                if (permissionRequest != null) {
                    permissionRequest.grant(permissionRequest.getResources());
                }
            } else {
                // 拒绝
                Toast.makeText(requireContext(), "权限已被禁止，无法使用WebRtc功能", Toast.LENGTH_LONG).show();
                if (permissionRequest != null) {
                    permissionRequest.deny();
                }
            }
        }
    }
}
