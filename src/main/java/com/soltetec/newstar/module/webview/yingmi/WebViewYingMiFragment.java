/*
 * Hosts a JavaScript-bridge web view inside a fragment: onViewCreated reads the page descriptor
 * from arguments and configures settings and both clients in initView, then onResume loads the URL
 * built by loadCurrentUrl. The chrome client sends file-chooser requests through permission checks
 * to a picture selector or the camera, and onActivityResult answers the stored chooser callback.
 * It also swaps the web view for a full-screen video container and flips orientation. The web view
 * client rewrites a custom scheme to https and serves matching files from the app's h5 directory.
 * A list of descriptors acts as back history, EventBus events are forwarded to page handlers, and
 * pages with a recommend sourceType show an integral widget whose ten-second timer completes a
 * daily task. EventBus registration in onCreateView is balanced in onDestroyView, which also
 * destroys the web view, cancels the timer and clears subscriptions.
 */
package com.soltetec.newstar.module.webview.yingmi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.image.file.selector.ImageFileActivity;
import com.nortevio.jsbridge.JsBridge;
import com.nortevio.jsbridge.JsBridgeWebView;
import com.nortevio.jsbridge.ResponseCallback;
import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.integral.IntegralPageType;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.webview.JsActionCode;
import com.soltetec.newstar.module.webview.data.CallJSHandlerType;
import com.soltetec.newstar.module.webview.data.IWebData;
import com.soltetec.newstar.module.webview.data.RightAction;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.module.webview.data.WebViewData;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.provider.sharesdk.ShareFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.integral.NewTaskListInfo;
import com.sina.ggt.httpprovider.data.integral.TaskListInfo;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataConstant;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import app.base.arch.ResultObserver;
import app.common.util.PictureSelectHelper;
import event.AppEnterEvent;
import event.AppExitEvent;
import event.NeedLoginEvent;
import event.RiskAccessSuccessEvent;
import app.data.UserPermissionChangedEvent;
import event.WebClickPendantEvent;
import app.navigation.UrlUtils;
import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;
import app.util.MmkvUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util2.LoginGuardKt;
import app.util2.PermissionChecker;
import app.util2.UrlMatcher;
import app.webview.JumpRealLinkHelper;
import app.webview.UrlBuilder;
import app.webview.WebViewActivityUtil;
import app.webview.WebViewTitleBars;

import common.BooleanHolder;

import integral.IntegralCenterFragment2;
import integral.earn.IntegralTaskModel;
import integral.signin.EventCodesKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import jsinterface.AppJsInterface;

import newstock.IntegralTaskRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.basic.PictureSelector;

import recommend.RecommendType;

import webview.WebTitleBarHelper;

import kotlin.Unit;

/**
 * Implements the progress item listener so the retry control on the error view reaches
 * onErrorClick, which reloads the current page.
 */
public class WebViewYingMiFragment extends NBBaseFragment implements ProgressContent.ProgressItemClickListener {

    /**
     * Request code for the camera intent started in openVideoCapture; onActivityResult matches it
     * to deliver the captured video URI.
     */
    private static final int REQUEST_VIDEO = 100;
    /**
     * The picture selector's result is matched against this code in onActivityResult and handed to
     * whichever chooser callback is pending.
     */
    private static final int REQUEST_SELECT_PICTURE = 188;
    /**
     * Read in initView: when true on API 19 or higher, web contents debugging is turned on, which
     * applies to every WebView in the process. It must be set before this fragment's view is
     * created to have any effect here.
     */
    public static boolean debugEnabled;

    /**
     * Back stack of page descriptors whose last entry is the current page. pushHistory appends and
     * popHistory drops the last entry and reloads the new last one; with one entry left, back
     * leaves the host.
     */
    private List<IWebData> webDataHistory = new ArrayList<>();

    @BindView(R.id.web_view)
    JsBridgeWebView webView;
    @BindView(R.id.videoContainer)
    FrameLayout mVideoContainer;
    @BindView(R.id.progress_content)
    ProgressContent progressContent;

    /**
     * Single-URI chooser callback; onActivityResult answers it at most once and then nulls it so a
     * later result can't reach a stale callback.
     */
    ValueCallback<Uri> uploadCallback;
    /**
     * Stored by handleFileChooser and answered once in onActivityResult, then cleared; the WebView
     * waits for every chooser callback to be answered.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Current page descriptor, read from arguments in onViewCreated and replaced by popHistory.
     * Most methods dereference it directly, so they assume onViewCreated found one.
     */
    private IWebData webData;
    /**
     * Created lazily under lock by addDisposable4 and cleared in onDestroyView.
     */
    private CompositeDisposable disposables;
    /**
     * Guards both lazy creation and clearing of disposables so the two can't interleave.
     */
    private final Object lock = new Object();
    /**
     * Analytics properties taken from the descriptor; trackPageView removes the page-title key
     * from this map, so a given map produces at most one screen-view event.
     */
    private Map<String, Object> sensorData;
    private int pageIndex;
    /**
     * Kept from onShowCustomView so exitFullScreen can tell the page content that full screen has
     * ended.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Applied only inside initView and only when its text zoom is positive, so setZoomConfig must
     * be called before the view is created.
     */
    private ZoomConfig zoomConfig;
    private int sourceType;
    /**
     * Task number and id of the daily task found by queryNewTasks; the countdown sends them when
     * it finishes.
     */
    private String taskNo = "";
    private String taskId = "";
    /**
     * Both completion flags true makes queryNewTasks show the promo tip; any other combination
     * shows an empty tip.
     */
    private boolean newTaskCompleted = false;
    private boolean taskCompleted = false;
    /**
     * Ten-second timer that completes the daily task; startTaskCountdown cancels the previous one
     * before creating a new one, and onDestroyView cancels it so onFinish won't fire after
     * teardown.
     */
    private CountDownTimer taskTimer;
    /**
     * Created once in showIntegralTask; refreshIntegral and the task observers call it directly,
     * so they rely on showIntegralTask having run first.
     */
    private IntegralCenterFragment2 integralTaskHelper;
    /**
     * Set when a loaded URL carries the recommend sourceType; onResume then re-checks the current
     * URL on every resume so the widget's task state is refreshed.
     */
    private boolean recommendMode = false;

    private IntegralTaskRepository taskApi = new IntegralTaskRepository();
    private IntegralTaskModel newTaskApi = new IntegralTaskModel();
    /**
     * Set before a permission-driven reload. onPageFinished clears the WebView history once the
     * reloaded page is current and resets the flag, so back can't return to pages loaded under the
     * old permissions.
     */
    boolean clearHistoryPending;

    /**
     * Opens the shared picture selector; its result comes back to onActivityResult under
     * REQUEST_SELECT_PICTURE.
     */
    private void openMediaPicker() {
        PictureSelectHelper.Companion.openPictureSelector(this, requireActivity(), 1, true);
    }

    /**
     * Zoom settings supplied by the host and read once in initView.
     */
    public interface ZoomConfig {
        int getTextZoom();

        boolean isSupportZoom();
    }

    /**
     * Puts the descriptor in arguments under "web_data", the key onViewCreated reads, so arguments
     * survive fragment recreation.
     */
    public static WebViewYingMiFragment newInstance(IWebData string) {
        WebViewYingMiFragment webViewFragment = new WebViewYingMiFragment();
        Bundle args = new Bundle();
        args.putParcelable("web_data", string);
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    /**
     * Passed to IntegralCenterFragment2 as its refresh callback, letting the widget ask for the
     * task state to be queried again.
     */
    private void refreshIntegralTask() {
        refreshIntegral();
    }

    /**
     * Adds a subscription to the shared composite, creating it on first use. Because
     * clearDisposables uses clear rather than dispose, the composite stays usable and accepts
     * subscriptions added after a clear.
     */
    public void addDisposable4(Disposable d) {
        synchronized (lock) {
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add(d);
        }
    }

    /**
     * Runs a 10000 ms countdown with 1000 ms ticks that do nothing; only onFinish matters. On
     * finish it posts completion of the daily task with the stored taskNo and taskId, and the
     * result decides which tip the widget shows.
     */
    private void startTaskCountdown() {
        if (taskTimer != null)
            taskTimer.cancel();
        taskTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // 倒计时结束后触发的逻辑（10秒到时）

                //完成每日任务
                addDisposable4(taskApi
                        .completeGroupTask(taskNo, taskId, EventCodesKt.code7(), EventCodesKt.code7()
                        , "daily_task")
                        .subscribeWith(new ResultObserver<Result<TaskListInfo>>() {
                            @Override
                            public void onNext(Result<TaskListInfo> result) {
                                super.onNext(result);
                                // Example: a completed result with integral 20 shows "20", then
                                // the promo tip is scheduled at 1500 ms and hidden at 3000 ms.
                                if (result.data != null && result.data.isCompleted()) {
                                    integralTaskHelper.showWidgetTip(result.data.getIntegral() + "", true);
                                    integralTaskHelper.scheduleShowTip("点我赚更\n\r多积分", true, 1500);
                                    integralTaskHelper.scheduleHideTip(false, 3000);
                                } else {
                                    // A null or uncompleted result leaves the promo tip showing
                                    // instead of earned points.
                                    integralTaskHelper.showWidgetTip("点我赚更\n\r多积分", true);
                                }
                            }
                        }));
            }
        };
        taskTimer.start();
    }

    public int getPageIndex() {
        return pageIndex;
    }


    private void loadSensorData() {
        sensorData = webData.getSensorData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enableSlowWholeDocumentDraw must run before any WebView is created, so it is called in
        // onCreate, ahead of the inflation in onCreateView; it lets the whole page, not only the
        // visible part, be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        ButterKnife.bind(this, view);
        // EventBus rejects a second registration of the same subscriber, so this must stay paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Reverses showCustomView: toggles orientation back, notifies the page, restores the web view,
     * empties and hides the video container and shows the host title bar. toggleOrientation
     * decides by the current orientation, so this must only follow a matching showCustomView.
     */
    private void exitFullScreen() {
        toggleOrientation();
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }

        webView.setVisibility(View.VISIBLE);
        mVideoContainer.removeAllViews();
        mVideoContainer.setVisibility(View.GONE);

        if (getActivity() != null && getActivity() instanceof WebViewYingMiActivity)
            ((WebViewYingMiActivity) getActivity()).titleBar.setVisibility(View.VISIBLE);
    }


    /**
     * Creates the widget once and attaches it with a detached FrameLayout, then refreshes task
     * state and repositions it; repeated calls from handleSourceType only refresh and reposition.
     */
    private void showIntegralTask() {
        if (integralTaskHelper == null) {
            integralTaskHelper = new IntegralCenterFragment2(getActivity(), IntegralPageType.INTEGRAL_TASK, this::refreshIntegralTask);
            integralTaskHelper.bindToFragment(this, new FrameLayout(getContext()));
        }
        refreshIntegral();
        integralTaskHelper.applyPosition();
    }


    /**
     * The retry control reloads only when a descriptor exists, since loadCurrentUrl builds from
     * it.
     */
    @Override
    public void onErrorClick() {
        if (webData != null) {
            loadCurrentUrl();
        }
    }

    /**
     * Fetches the new-task list and scans it for the entry whose type code matches the checked
     * code: it records that entry's completion, task number and id, starts the countdown if it is
     * unfinished, and stops at that entry. The two completion flags then pick the widget's tip.
     */
    @SuppressLint("AutoDispose")
    private void queryNewTasks() {
        addDisposable4(newTaskApi.fetchTaskList(EventCodesKt.code7())
                .subscribeWith(new ResultObserver<Result<NewTaskListInfo>>() {
                    @Override
                    public void onNext(Result<NewTaskListInfo> result) {
                        super.onNext(result);
                        List<TaskListInfo> list = result.data.getVipNewTaskDTO();
                        // An empty list returns before any tip is set, so the widget keeps
                        // whatever it showed before.
                        if (list.isEmpty()) return;
                        for (TaskListInfo info : list) {
                            if ("".equals(info.getTypeCode())) {
                                if (info.isCompleted()) {
                                    newTaskCompleted = true;
                                } else {
                                    newTaskCompleted = false;
                                }
                            }
                            if (!"".equals(info.getTypeCode())) {
                                continue;
                            }
                            taskNo = info.getTaskNo();
                            taskId = info.getId();
                            if (!info.isCompleted()) {
                                // 如果没有完成，启动倒计时
                                taskCompleted = false;
                                startTaskCountdown();
                            } else {
                                taskCompleted = true;
                            }
                            break;
                        }
                        // The flags persist across queries, so a flag not reassigned in this run
                        // keeps its earlier value.
                        if (taskCompleted && newTaskCompleted) {
                            integralTaskHelper.showWidgetTip("点我赚更\n\r多积分", true);
                        } else {
                            integralTaskHelper.showWidgetTip("", true);
                        }
                    }
                }));
    }

    /**
     * Substring test used by shouldOverrideUrlLoading to hide the host's right icon on diagnosis
     * pages.
     */
    private boolean isAiDiagnosisUrl(String url) {
        return url.contains("ai-diagnosis");
    }

    private boolean isExternalUrl(String url) {
        return url.contains("") ||
                url.contains("") ||
                url.contains(".broker.example/report-detail.html?") ||
                url.contains("/stockweb/stock/announcement/detail?");
    }

    /**
     * Every load path (resume, retry, reload and history pop) goes through here, so environment,
     * user, token, version, app code and permission parameters are always added to the
     * descriptor's URL before loading, and the load is reported to the analytics helper.
     */
    private void loadCurrentUrl() {
        String _url = new UrlBuilder(getActivity(), webData.getUrl())
                .withProductionEnv()
                .withUid()
                .withRoomToken()
                .withAppVersion(false)
                .withUserToken()
                .withAppCode()
                .withToken()
                .withArticlePermission()
                .build();
        Logger.debug("" + _url);
        webView.loadUrl(_url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
    }


    /**
     * Turns on recommend mode and shows the widget only when the URL's sourceType equals the
     * recommend type; an empty URL or a missing key returns with no change.
     */
    private void handleSourceType(String url) {
        Map<String, String> queryParams = UrlUtils.parseQueryParams(url);
        if (TextUtils.isEmpty(url) || !queryParams.containsKey("sourceType")) return;
        String sourceTypeString = queryParams.get("sourceType");
        if (RecommendType.RECOMMEND.getType().equals(sourceTypeString)) {
            recommendMode = true;
            showIntegralTask();
        }
    }

    /**
     * Starts the system camera in video mode; the captured URI comes back under REQUEST_VIDEO.
     */
    private void openVideoCapture() {
        Intent intentCapture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(intentCapture, REQUEST_VIDEO);
    }

    /**
     * Reveals the page unless the error view is visible, so a failed load keeps its error until
     * retry. It is called from both the progress and the finish callbacks, and opens the share
     * sheet when the descriptor asks for immediate sharing.
     */
    private void refreshWebState() {
        if (webView == null) {
            return;
        }
        if ((progressContent.getErrorView() == null) ||
                (progressContent.getErrorView() != null && progressContent.getErrorView().getVisibility() == View.GONE)) {
            progressContent.showContent();
            webView.setVisibility(View.VISIBLE);
        }
        //份享的话题或者帖子，需要立即打开系统份享
        if (webData.getShare() != null && webData.getShare().immediately) {
            shareArticle();
        }
    }

    /**
     * After onDestroyView the web view is null, so reloads requested by late events are ignored.
     */
    public void reloadWebView() {
        if (null != webView) {
            loadCurrentUrl();
        }
    }

    /**
     * Forwards a call to a named page handler through the bridge; events pass empty data and a
     * null callback, and calls are dropped once the view is destroyed.
     */
    public void callJsHandler(String data, ResponseCallback callback, String functionName) {
        if (null != webView) {
            webView.callHandler(data, callback, functionName);
        }
    }

    /**
     * Configures the web view once per view: layer type, file access, caching, user agent,
     * background, JavaScript and the app interface, optional zoom and debugging, then installs the
     * chrome and page clients that drive the rest of this fragment.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        WebSettings settings = webView.getSettings();

        String oldUserAgent = settings.getUserAgentString();

        int a = Build.VERSION.SDK_INT;
        // Below API 21 the view renders in software; from 21 on it uses a hardware layer.
        if (a < 21) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        // 加入文件访问权限
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        // With no cache, every load goes to the network; the request interception below is what
        // serves locally stored files.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 在UA中加入 Silver标识
        settings.setUserAgentString(new StringBuffer(oldUserAgent)
                .append(" com.nortevio.silver")
                .append(" android")
                .toString());

        webView.setBackgroundColor(getThemeColor(R.color.ggt_bg_white));

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        // Exposes AppJsInterface to page scripts under the name "_app_"; it is added before any
        // URL loads so the first page already sees it.
        webView.addJavascriptInterface(new AppJsInterface(requireActivity()), "_app_");

        // A text zoom of zero or below leaves the WebView's default zoom settings unchanged.
        if (zoomConfig != null && zoomConfig.getTextZoom() > 0) {
            settings.setSupportZoom(zoomConfig.isSupportZoom());
            settings.setTextZoom(zoomConfig.getTextZoom());
        }

        if (debugEnabled && a >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setWebChromeClient(new JsBridge.BridgeWebChromeClient() {
            //兼容Android5.0以上的文件选择
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                return handleFileChooser(webView, valueCallback, fileChooserParams);
            }

            // On API 21 and higher it stores the callback and returns true, promising an answer
            // later. On M and higher it requests storage permission, then camera permission, then
            // calls chooseFile; below M it opens the picture selector directly. Older versions
            // fall back to the default handling.
            private boolean handleFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, final FileChooserParams fileChooserParams) {
                int a = Build.VERSION.SDK_INT;
                if (a >= 21) {
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();
                    filePathCallback = valueCallback;
                    Intent intent = new Intent(getActivity(), ImageFileActivity.class);
                    intent.putExtra("type", 3);
                    if (a >= Build.VERSION_CODES.M) {
                        PermissionChecker.INSTANCE.requestStorageOrShowDialog(getActivity(), () -> {
                            return requestStorageThenChoose(acceptTypes);
                        });
                    } else {
                        openMediaPicker();
                    }
                    return true;
                } else {
                    return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
                }
            }

            @Nullable
            private Unit requestStorageThenChoose(String[] acceptTypes) {
                PermissionChecker.INSTANCE.requestCamera(getActivity(), () -> {
                    return chooseFile(acceptTypes);
                });
                return null;
            }

            @Nullable
            private Unit chooseFile(String[] acceptTypes) {
                if (acceptTypes.length > 0 && acceptTypes[0].equals("video/*")) {
                    openVideoCapture();
                } else {
                    openMediaPicker();
                }
                return null;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                exitFullScreen();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                showCustomView(view, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.debugWithTag("WebViewFragment", "onProgressChanged: " + newProgress);
                // Because && binds tighter than ||, this reads as (descriptor present and article
                // URL) or URL containing "topicDetail"; for those pages the content is revealed on
                // every progress step instead of waiting for 100.
                if (webData != null && UrlMatcher.isHxgArticleUrl(webData.getUrl()) || webData.getUrl().contains("topicDetail")) {
                    refreshWebState();
                }
                if (newProgress == 100) {
                    refreshWebState();
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                FragmentActivity activity = getActivity();
                if (null == activity) {
                    return;
                }
                if (activity instanceof WebViewYingMiActivity) {
                    TitleBar titleBar = ((WebViewYingMiActivity) activity).titleBar;
                    // Titles starting with "http" look like raw URLs and are not shown.
                    if (webData != null && !title.startsWith("http") && !title.startsWith("https")) {
                        titleBar.setTitle(title);
                    }
                    String url = webView.getUrl();
                    if ("".equals(title)) {
                        WebTitleBarHelper.setupPlaceholderBar(titleBar, getActivity());
                    } else if (!"".equals(title) && !"".equals(webData.getTitle())) {
                        if (!"".equals(title) && !"".equals(title)) {
                            if ("".equals(title)) {
                                WebViewTitleBars.bindRuleTitle(requireContext(), titleBar);
                            } else if ("".equals(title)) {
                                String source;
                                Map<String, Object> sensorData = webData.getSensorData();
                                if (sensorData != null && sensorData.size() > 0 && sensorData.get("source") != null) {
                                    source = sensorData.get("source").toString();
                                } else {
                                    source = "other";
                                }
                                WebViewTitleBars.bindShareTitle(requireContext(), titleBar, source);
                            } else {
                                WebTitleBarHelper.setupTitleBarClick(titleBar);           //一般网页
                            }
                        } else {
                            WebTitleBarHelper.setupTextSizeBar(titleBar, getActivity());
                        }
                    } else {
                        WebTitleBarHelper.setupWithdrawBar(titleBar, getActivity());
                    }

                    // A special-topic share right action adds a share button built from the
                    // descriptor.
                    if (webData.getRightAction() != null && RightAction.SPECIAL_TOPIC_SHARE.getValue().equals(webData.getRightAction().getValue())) {
                        WebTitleBarHelper.setupShareAction("", getChildFragmentManager(), titleBar, webData, getActivity());
                    }
                    // Hash routes override the bar: "#/preheat" gets a share bar and
                    // "#/activityOfficial" a text-size bar.
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("#/preheat")) {
                            WebTitleBarHelper.setupNordeBexShareBar(getChildFragmentManager(), titleBar, getActivity());
                        } else if (url.contains("#/activityOfficial")) {
                            WebTitleBarHelper.setupTextSizeBar(titleBar, getActivity());
                        }
                    }
                    if (TextUtils.isEmpty(url) || (!url.contains("#") && !url.contains(""))) {
                        WebTitleBarHelper.setupTextSizeBar(titleBar, getActivity());
                    }
                }
            }
        });


        // The bridge client handles bridge messages; these overrides add local file serving,
        // progress and error views, history clearing and link routing.
        webView.setWebViewClient(new JsBridge.BridgeWebViewClient(webView.getBridge()) {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (null == getActivity() || getActivity().isFinishing()) {
                    return super.shouldInterceptRequest(view, request);
                }
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    return super.shouldInterceptRequest(view, request);
                }

                if (request.getUrl() == null ||
                        TextUtils.isEmpty(request.getUrl().toString())) {
                    return super.shouldInterceptRequest(view, request);
                }

                Uri uri = request.getUrl();
                String fileAbsolutePathPrefix = getActivity().getFilesDir().getAbsolutePath()
                        + File.separator
                        + "h5";

                // File names read from the key-value store; a request matches a name when its URL
                // contains it.
                HashSet<String> webLoadFileNames = (HashSet<String>) MmkvUtils.getStringSet2("mmkv_web_file_name", "web_load_file_name");

                if (uri.toString().contains("ytxioscustomscheme")) {
                    String filePath = uri.toString();
                    String httpsUrl = filePath.replace("ytxioscustomscheme", "https");
                    final WebResourceRequest originalRequest = request;
                    // Wraps the original request so the bridge client sees the https URL while
                    // method, headers, frame and gesture stay as they were.
                    WebResourceRequest httpsRequest = new WebResourceRequest() {
                        @Override
                        public Uri getUrl() {
                            return Uri.parse(httpsUrl);
                        }

                        @Override
                        public boolean isForMainFrame() {
                            return originalRequest.isForMainFrame();
                        }

                        @Override
                        public boolean isRedirect() {
                            // isRedirect exists only from API 24, so older versions report false.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                return originalRequest.isRedirect();
                            } else {
                                return false;
                            }
                        }

                        @Override
                        public boolean hasGesture() {
                            return originalRequest.hasGesture();
                        }

                        @Override
                        public String getMethod() {
                            return originalRequest.getMethod();
                        }

                        @Override
                        public Map<String, String> getRequestHeaders() {
                            return originalRequest.getRequestHeaders();
                        }
                    };
                    // The first name contained in the URL wins, and matching is by substring: for
                    // example a stored "a.js" also matches ".../data.js".
                    for (String fileName : webLoadFileNames) {
                        if (uri.toString().contains(fileName)) {
                            try {
                                // An extension getMimeType doesn't know returns empty, and the
                                // request then goes to the network over https.
                                String mimeType = getMimeType(fileName);
                                if (TextUtils.isEmpty(mimeType)) {
                                    return super.shouldInterceptRequest(view, httpsRequest);
                                }
                                File file = new File(fileAbsolutePathPrefix + File.separator + fileName);
                                if (file.exists()) {
                                    FileInputStream fileInputStream = new FileInputStream(file);
                                    Logger.debugWithTag("WebViewFragment", "返回本地文件");
                                    // Files are returned with the utf-8 encoding whatever their
                                    // type.
                                    return new WebResourceResponse(mimeType, "utf-8", fileInputStream);
                                } else {
                                    return super.shouldInterceptRequest(view, httpsRequest);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                return super.shouldInterceptRequest(view, httpsRequest);
                            }
                        }
                    }

                    return super.shouldInterceptRequest(view, httpsRequest);
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            }

            // Hides the page while loading and shows either the progress view or, for
            // "guessUpDown" pages, a fixed background image in its place.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                hideWebView();
                //guessUpDown 页面使用默认的背景图
                if (!TextUtils.isEmpty(webData.getUrl()) && webData.getUrl().contains("guessUpDown")) {
                    progressContent.setBackgroundResource(R.mipmap.integral_icon_default_guess_up_down);
                } else {
                    progressContent.showProgress();
                    progressContent.setBackground(null);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webView == null) {
                    return;
                }
                refreshWebState();
                handleSourceType(url);
                if (clearHistoryPending) {
                    webView.clearHistory();
                    clearHistoryPending = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (null != getActivity() && JumpRealLinkHelper.isJumpRealLink(url)) {
                    JumpRealLinkHelper.jumpToRealLink(getContext(), url, "");
                    return true;
                }
                if (null != getActivity() && !(getActivity() instanceof WebViewYingMiActivity) && isExternalUrl(url)) {
                    startActivity(WebViewActivityUtil.buildYingMiUrlIntent(getActivity(), url, webData.getTitle() + ""));
                    return true;
                } else {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof WebViewYingMiActivity) {
                        WebViewYingMiActivity webViewYingMiActivity = (WebViewYingMiActivity) activity;
                        if (webViewYingMiActivity.isIntelligentLook()) {
                            boolean isAiDiagnosisUrl = isAiDiagnosisUrl(url);
                            webViewYingMiActivity.updateRightIcon(!isAiDiagnosisUrl);
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });


    }

    //全屏显示视频
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        toggleOrientation();

        webView.setVisibility(View.GONE);
        mVideoContainer.setVisibility(View.VISIBLE);
        mVideoContainer.addView(view);
        customViewCallback = callback;
        if (getActivity() != null && getActivity() instanceof WebViewYingMiActivity)
            ((WebViewYingMiActivity) getActivity()).titleBar.setVisibility(View.GONE);
    }

    //刷新积分浮窗
    private void refreshIntegral() {
        if (LoginGuardKt.isLoggedIn()) {
            queryNewTasks();
        } else {
            integralTaskHelper.showWidgetTip("", true);
        }
    }

    //配置全屏播放和竖屏状态栏布局
    private void toggleOrientation() {
        Activity activity = getActivity();
        if (activity != null) {
            if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                StatusBarUtils.hideStatusBar(activity);
            } else {
                StatusBarUtils.showStatusBar(activity);
                setStatusBarColor(onStatusBarColor());
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onEmptyClick() {
        // do nothing
    }

    /**
     * Casts the host to NBBaseActivity, so this fragment expects hosts of that type when the event
     * arrives.
     */
    @Subscribe
    public void onNeedLogin(NeedLoginEvent event) {
        if (getActivity() != null) {
            ((NBBaseActivity) getActivity()).showText("other");
        }
    }

    /**
     * On login, a message-center source opens the main activity on the mine tab, and the current
     * URL's sourceType is checked again so the widget appears or refreshes for the logged-in user.
     */
    @Subscribe
    public void onLoginStatusChangedEvent(BooleanHolder booleanHolder) {
        if (booleanHolder.enabled) {
            if (sourceType == JsActionCode.MessageCenter.getCode()) {
                if (getActivity() == null) return;
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("selected_tab", MainActivity.MINE_TAB_INDEX);
                getActivity().startActivity(intent);
            }
        }
        if (booleanHolder.enabled && getActivity() != null && !TextUtils.isEmpty(webData.getUrl())) {
            handleSourceType(webData.getUrl());
        }
    }

    /**
     * A missing descriptor shows a toast and returns before initView, so the web view stays
     * unconfigured. Otherwise it picks the progress layout by "topicDetail", records the first
     * history entry and configures the view; loading waits for onResume.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webData = getArguments().getParcelable("web_data");
        if (webData == null) {
            ToastUtil.showToast(getString(R.string.invalid_url));
            return;
        }
        if (!TextUtils.isEmpty(webData.getUrl()) && webData.getUrl().contains("topicDetail")) {
            progressContent.setProgressViewId(com.hyphenate.im.R.layout.widget_progress);
        } else {
            progressContent.setProgressViewId(com.hyphenate.im.R.layout.widget_detail_progress);
        }
        progressContent.setProgressItemClickListener(this);
        loadSensorData();
        pushHistory(webData);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recommendMode) {
            handleSourceType(webView.getUrl());
        }
        webView.onResume();
        // Loads when nothing is loaded yet or when the descriptor allows reloading on every
        // resume; the page view is tracked only alongside such a load.
        if (TextUtils.isEmpty(webView.getUrl()) || webData.canReload()) {
            loadCurrentUrl();
            trackPageView();
        }
    }

    /**
     * Removes the title from the analytics map and sends a screen-view event with the remaining
     * properties; since the key is gone, later resumes send nothing unless the title is put back.
     * Failures such as a non-String title are caught and printed.
     */
    private void trackPageView() {
        if (sensorData != null && sensorData.size() > 0 && sensorData.get(SensorsDataConstant.KEY_PAGE_TITLE) != null) {
            try {
                String title = (String) sensorData.remove(SensorsDataConstant.KEY_PAGE_TITLE);
                new SensorsDataHelper.SensorsDataBuilder("$AppViewScreen").withTitle(title).withMap(sensorData).withParam("", 1).track();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * While the error view is visible, refreshWebState won't reveal the page, so the error stays
     * until retry.
     */
    private void showError() {
        progressContent.showError();
        webView.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE rather than GONE keeps the view's layout size while the new page loads behind the
     * progress view.
     */
    private void hideWebView() {
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Takes the text after the last dot, case-sensitively: "app.min.js" gives "js", "LOGO.PNG"
     * gives "PNG" and so empty, and a name with no dot uses the whole name.
     */
    private String getMimeType(String url) {
        String filePrefix = url.substring(url.lastIndexOf(".") + 1);
        switch (filePrefix) {
            case "js":
                return "application/x-javascript";
            case "text":
            case "txt":
                return "text/plain";
            case "css":
                return "text/css";
            case "jpg":
            case "jpe":
            case "jpeg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            case "png":
                return "image/png";
            case "xml":
                return "text/xml";
            case "mp4":
                return "video/mp4";
            case "svg":
                return "image/svg+xml";
            case "json":
                return "application/json";
            case "html":
                return "text/html";
            default:
                return "";
        }
    }

    /**
     * Takes effect only if called before initView runs in onViewCreated.
     */
    public void setZoomConfig(ZoomConfig config) {
        this.zoomConfig = config;
    }

    /**
     * Runs on the main thread because the bridge call touches the WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebClickPendantEvent(WebClickPendantEvent event) {
        callJsHandler("", null, CallJSHandlerType.CLICK_PENDANT.getHandlerName());
    }

    /**
     * The flag is set before reloading so the reload's onPageFinished clears the old history.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPermissionEvent(UserPermissionChangedEvent event) {
        clearHistoryPending = true;
        reloadWebView();
    }

    /**
     * Only WebViewData descriptors have page-history use turned off; other IWebData types are left
     * unchanged. It runs on the posting thread.
     */
    @Subscribe
    public void onRiskAccessSuccess(RiskAccessSuccessEvent event) {
        if (webData != null && webData instanceof WebViewData) {
            ((WebViewData) webData).setUsePageHistory(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEnterEvent(AppEnterEvent appEnterEvent) {
        callJsHandler("", null, CallJSHandlerType.APP_ENTER.getHandlerName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppExitEvent(AppExitEvent appExitEvent) {
        callJsHandler("", null, CallJSHandlerType.APP_EXIT.getHandlerName());
    }

    /**
     * Picture results prefer a cut-but-uncompressed path, then a compressed path, then the
     * original or the real path; for example a cut and compressed image delivers its compressed
     * path. A cancel or an empty pick answers null, and each callback is nulled after answering.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_PICTURE) {
            List<LocalMedia> result;
            String cameraPath = null;
            if (resultCode == Activity.RESULT_OK) {
                result = PictureSelector.obtainSelectorList(data);
                if (!result.isEmpty()) {
                    LocalMedia media = result.get(0);
                    if (media == null || TextUtils.isEmpty(media.getPath())) {
                        return;
                    }
                    if (media.isCut() && !media.isCompressed()) {
                        cameraPath = media.getCutPath();
                    } else {
                        cameraPath = media.isCompressed() || (media.isCut() && media.isCompressed()) ? media.getCompressPath() :
                                media.isOriginal() ? media.getOriginalPath() : media.getRealPath();
                    }
                }
            }
            if (filePathCallback != null) {
                if (TextUtils.isEmpty(cameraPath)) {
                    filePathCallback.onReceiveValue(null);
                } else {
                    filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(cameraPath))});
                }
                filePathCallback = null;
            }
            if (uploadCallback != null) {
                if (TextUtils.isEmpty(cameraPath)) {
                    uploadCallback.onReceiveValue(null);
                } else {
                    uploadCallback.onReceiveValue(Uri.fromFile(new File(cameraPath)));
                }
                uploadCallback = null;
            }
        } else if (requestCode == REQUEST_VIDEO) {
            // Returns when no chooser is waiting; otherwise only one callback is answered, the
            // array callback first. A cancel gives an empty array or Uri.EMPTY.
            if (uploadCallback == null && filePathCallback == null) {
                return;
            }
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (filePathCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    filePathCallback.onReceiveValue(new Uri[]{result});
                } else {
                    filePathCallback.onReceiveValue(new Uri[]{});
                }
                filePathCallback = null;
            } else if (uploadCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uploadCallback.onReceiveValue(result);
                } else {
                    uploadCallback.onReceiveValue(Uri.EMPTY);
                }
                uploadCallback = null;
            }
        }
    }

    /**
     * Uses clear rather than dispose, so the composite accepts new subscriptions afterwards.
     */
    private void clearDisposables() {
        synchronized (lock) {
            if (null != disposables)
                disposables.clear();
        }
    }

    /**
     * Detaches the web view, releases the bridge, clears the in-memory cache and destroys it, then
     * nulls the field that other methods check. Exceptions and errors are logged so the
     * unregister, timer cancel and subscription clearing below still run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (null != webView) {
                ViewParent parent = webView.getParent();
                if (null != parent) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(webView);
                }
                webView.removeAllViews();
                webView.release();
                webView.clearCache(false);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        } catch (Error e) {
            Logger.error(e.getMessage());
        }
        EventBus.getDefault().unregister(this);
        if (taskTimer != null)
            taskTimer.cancel();
        clearDisposables();
    }

    /**
     * Called only from onViewCreated, so history starts with the initial descriptor.
     */
    private void pushHistory(IWebData data) {
        webDataHistory.add(data);
    }

    /**
     * With two or more entries it drops the last and loads the previous one, syncing the host
     * activity; for example [A, B] becomes [A], A loads and true is returned. One entry finishes
     * the dedicated host and returns false so the caller handles back.
     */
    public boolean popHistory() {
        if (null != webDataHistory && webDataHistory.size() > 1) {
            webDataHistory.remove(webDataHistory.size() - 1);
            webData = webDataHistory.get(webDataHistory.size() - 1);
            if (webData == null) {
                if (getActivity() instanceof WebViewYingMiActivity)
                    getActivity().finish();
                return false;
            }
            loadCurrentUrl();
            if (getActivity() != null && getActivity() instanceof WebViewYingMiActivity)
                ((WebViewYingMiActivity) getActivity()).setWebData(webData);
            return true;
        } else {
            if (getActivity() instanceof WebViewYingMiActivity)
                getActivity().finish();
            return false;
        }
    }

    /**
     * Back is handled in order: a destroyed view finishes the host; in-page back when allowed;
     * "improving-identity" pages hand back to the page's mask handler; article pages notify the
     * page and pop history; anything else pops history. True means back was consumed.
     */
    @Override
    public boolean onHandleBack() {
        if (null == webView) {
            if (getActivity() instanceof WebViewYingMiActivity) {
                getActivity().finish();
            }
            return false;
        }
        if (webView.canGoBack() && webData.canUsePageHistory()) {
            webView.goBack();
            if (getActivity() instanceof WebViewYingMiActivity && ((WebViewYingMiActivity) getActivity()).isIntelligentLook()) {
                ((WebViewYingMiActivity) getActivity()).updateRightIcon(true);
            } else if (getActivity() instanceof WebViewYingMiActivity && null != webData && webData.getUrl().contains("topicDetail")) {
                callJsHandler("", null, CallJSHandlerType.BACK_ACTION.getHandlerName());
            }
            return true;
        } else if (!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().contains("improving-identity")) {
            callJsHandler("", null, CallJSHandlerType.PERSON_MASK.getHandlerName());
            return true;
        } else if (null != webData && UrlMatcher.isHxgArticleUrl(webData.getUrl())) {
            callJsHandler("", null, CallJSHandlerType.BACK_ACTION.getHandlerName());
            return popHistory();
        }
        return popHistory();
    }

    /**
     * Logs the share click, then opens the share sheet only when the descriptor carries share
     * data.
     */
    private void shareArticle() {
        SensorsBaseEvent.onEvent("click_share", "position", "detailpage", "type", "article");
        Share share = webData.getShare();
        if (share != null) {
            ShareFragment.showShare(getChildFragmentManager(), share);
        }
    }
}
