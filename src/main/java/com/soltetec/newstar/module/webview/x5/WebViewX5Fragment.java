/*
 * Shows one web page in an X5 web view inside a fragment, taking the page descriptor from the
 * "web_data" argument, adding account and token parameters to its URL, and switching between a
 * progress or error overlay and the web view as page callbacks arrive. A chrome client and a web
 * view client send titles, file uploads, WebRTC permission prompts, full-screen video and load
 * progress back to this fragment. A request interceptor can answer some requests with files kept
 * under the app's h5 directory. A private list of descriptors acts as a back stack beside the web
 * view's own history. EventBus events and a ten-second timer drive JS bridge handlers and an
 * integral-task widget, and onDestroyView tears down the view, the subscriptions and the timer.
 */
package com.soltetec.newstar.module.webview.x5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.appframework.widget.TitleBar;
import com.soltetec.newstar.module.webview.WebViewTitleBar;
import com.nortevio.image.file.selector.ImageFileActivity;
import com.nortevio.jsbridge.ResponseCallback;
import com.nortevio.jsx5bridge.BridgeRouter;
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
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.module.webview.data.WebViewData;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.provider.sharesdk.ShareFragment;
import com.soltetec.newstar.support.widget.FixedJSX5WebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.integral.NewTaskListInfo;
import com.sina.ggt.httpprovider.data.integral.TaskListInfo;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataConstant;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.base.arch.ResultObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import integral.IntegralCenterFragment2;
import integral.earn.IntegralTaskModel;
import integral.signin.EventCodesKt;

import newstock.IntegralTaskRepository;

import app.webview.WebViewActivityUtil;
import app.webview.WebViewTitleBars;
import app.webview.TitleBarCallback;
import app.webview.UrlBuilder;
import app.webview.JumpRealLinkHelper;

import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.MmkvUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.LoginGuardKt;
import app.util2.PermissionChecker;
import app.util2.UrlMatcher;

import recommend.RecommendType;

import webview.WebTitleBarHelper;

import app.domain.DomainManager;

import event.AppEnterEvent;
import event.AppExitEvent;
import event.NeedLoginEvent;
import event.RiskAccessSuccessEvent;
import app.data.UserPermissionChangedEvent;
import event.WebClickPendantEvent;

import common.BooleanHolder;

import app.user.UserHelper;

import app.navigation.UrlUtils;

import app.common.util.PictureSelectHelper;
import app.common.util.TopicUrlUtils;

import permission.PermissionHelper;

import com.luck.picture.lib.basic.PictureSelector;

import kotlin.Unit;

/**
 * Implements the progress overlay's click listener, so a tap on the error view reloads the current
 * page through onErrorClick.
 */
public class WebViewX5Fragment extends NBBaseFragment implements ProgressContent.ProgressItemClickListener {

    /**
     * Views bound by ButterKnife in onCreateView. They are only valid until onDestroyView, which
     * sets webView to null so later callbacks can tell that the view is gone.
     */
    @BindView(R.id.progress_content)
    ProgressContent progressContent;
    @BindView(R.id.web_view)
    FixedJSX5WebView webView;
    @BindView(R.id.videoContainer)
    FrameLayout mVideoContainer;
    @BindView(R.id.fl_root)
    FrameLayout frameLayout;
    @BindView(R.id.title_bar)
    WebViewTitleBar titleBar;

    /**
     * The page currently shown. It starts as the "web_data" argument and is replaced by
     * popHistory, so after a pop it is always the last entry of history.
     */
    private IWebData webData;
    private int state;

    /**
     * Back stack of page descriptors. onViewCreated pushes the first entry, and popHistory drops
     * the last entry and loads the new last one; the host activity is finished once one or fewer
     * entries remain.
     */
    private List<IWebData> history = new ArrayList<>();
    /**
     * Static switch read in initView. When true on KitKat or later, WebView content debugging is
     * turned on for the whole process before any page loads.
     */
    public static boolean debugWebView;
    /**
     * Created lazily by addDisposable3 and cleared in onDestroyView, both under lock, so network
     * results do not arrive after the view is gone.
     */
    private CompositeDisposable disposables;

    /**
     * Single-Uri upload callback from the legacy openFileChooser path. It is answered once in
     * onActivityResult and then reset to null so the same result is not delivered twice.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Multi-Uri upload callback from onShowFileChooser. In the video-capture branch it takes
     * precedence over uploadMessage, and it is reset to null after being answered.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Request code for the batch of four runtime permissions asked on behalf of a page's WebRTC
     * request, matched in onRequestPermissionsResult.
     */
    private final static int REQUEST_WEBRTC_LAST_PERMISSION_CODE = 1;
    /**
     * The page's media permission request, held while runtime permissions are asked;
     * onRequestPermissionsResult later grants or denies it.
     */
    PermissionRequest pendingPermissionRequest;
    /**
     * Optional text-zoom settings. They must be set before onViewCreated runs initView, and they
     * are applied only when the text zoom is above zero.
     */
    ZoomConfig zoomConfig;
    /**
     * Callback received with the full-screen video view; exitFullscreenMode invokes it so the page
     * learns that the custom view was dismissed.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Analytics properties for this page. trackPageView removes the page title key from this map,
     * so a title is reported only once for this map.
     */
    private Map<String, Object> sensorData;
    /**
     * Host callback: onHide when the view is created, onDismiss after each page finishes loading,
     * and onShow when the error view appears.
     */
    private TitleBarCallback listener;
    /**
     * 来源页面，为消息中心时登录成功后跳转主页
     */
    public int sourceTab;
    /**
     * Set when user permissions change. The next onPageFinished consumes it and clears the web
     * view's history, so back cannot return to pages loaded before the change.
     */
    private boolean clearHistoryPending;
    /**
     * Integral-task widget, created lazily by showIntegralTask and then reused.
     */
    private IntegralCenterFragment2 integralTask;
    /**
     * Identifiers copied from the "M103" task entry in loadNewTaskInfo and sent back by the
     * timer's completion call.
     */
    private String taskNo = "";
    private String taskId = "";
    private String taskNature = "";
    /**
     * Completion flags from the task list. When both are true, loadNewTaskInfo shows a different
     * widget tip.
     */
    private boolean newUserTaskCompleted = false;
    private boolean vipTaskCompleted = false;
    /**
     * Becomes true once a loaded URL has the recommend sourceType; after that, every onResume
     * checks the current URL again.
     */
    private boolean recommendSource = false;
    private IntegralTaskRepository integralApi = new IntegralTaskRepository();
    private IntegralTaskModel newTaskApi = new IntegralTaskModel();
    /**
     * Guards creation and clearing of disposables, since results may be added from observer
     * callbacks.
     */
    private final Object lock = new Object();
    /**
     * True while a phone-login page is shown; back then closes the whole activity instead of
     * stepping back.
     */
    private boolean smsLogin = false;
    /**
     * Ten-second task timer. It is cancelled when restarted and in onDestroyView so its network
     * call cannot fire after teardown.
     */
    private CountDownTimer taskTimer;
    /**
     * Time of entering full screen, used only for the duration logged in onHideCustomView.
     */
    private long fullscreenStartTime;

    /**
     * Must be called before the view is created, because initView reads the config only once.
     */
    public void setZoomConfig(ZoomConfig zoomConfig) {
        this.zoomConfig = zoomConfig;
    }

    /**
     * Must be set before onCreateView to receive its onHide; later page events reach whatever
     * listener is set at that time.
     */
    public void setListener(TitleBarCallback listener) {
        this.listener = listener;
    }

    /**
     * Passed to the integral widget as its login action; it runs the same login check that
     * showIntegralTask runs.
     */
    private void onLoginClick() {
        requireLogin();
    }

    /**
     * Parcels the descriptor under "web_data", the key that onViewCreated reads back.
     */
    public static WebViewX5Fragment newInstance(IWebData data) {
        WebViewX5Fragment fragment = new WebViewX5Fragment();
        Bundle args = new Bundle();
        args.putParcelable("web_data", data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs before inflation because slow whole-document drawing on the system WebView must be
     * enabled before any WebView is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.webkit.WebView.enableSlowWholeDocumentDraw();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers with EventBus here so that onDestroyView, which unregisters, pairs with it on
        // every view lifecycle.
        View view = inflater.inflate(R.layout.fragment_x5_web_view, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        if (listener != null) {
            listener.onHide();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a descriptor it only shows a toast and returns before initView, so the web view
        // gets no clients and no URL.
        webData = getArguments().getParcelable("web_data");
        if (webData == null) {
            ToastUtil.showToast(getString(R.string.invalid_url));
            return;
        }
        // 开户页面拼接权限参数
        String url = webData.getUrl();
        // For open-account pages a showPermission parameter carrying the user type is added. For
        // example a URL containing "#/openAccount" gets showPermission set to the current user
        // type, and the rebuilt URL is stored back into webData so loadPageUrl and the history
        // entry use it.
        if (!TextUtils.isEmpty(webData.getUrl())
                && (webData.getUrl().contains("#/open/account") || webData.getUrl().contains("#/openAccount"))) {
            url = new UrlBuilder(requireActivity(), webData.getUrl())
                    .addParam("showPermission", String.valueOf(UserHelper.getInstance().getUserType()))
                    .build();
            webData.setUrl(url);
        }

        //适配三级页面自定义进度条
        if (TopicUrlUtils.isTopicDetailUrl(webData.getUrl())) {
            progressContent.setProgressViewId(com.hyphenate.im.R.layout.widget_progress);
        } else if (!TextUtils.isEmpty(webData.getUrl()) && (webData.getUrl().contains("protocol.html")
                || webData.getUrl().contains("/open/account") || webData.getUrl().contains("/openAccount"))) {
            progressContent.setProgressViewId(com.hyphenate.im.R.layout.widget_progress_white);
        } else {
            progressContent.setProgressViewId(com.hyphenate.im.R.layout.widget_detail_progress);
        }
        progressContent.setProgressItemClickListener(this);
        // Only prepares the page here; the first load happens in onResume, when the web view still
        // has no URL.
        loadSensorData();
        addHistory(webData);
        initView();
    }

    /**
     * Handles two results: request code 100 comes from the video capture intent, and 188 from the
     * picture selector opened for uploads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String fileCameraPath = null;
        if (requestCode == 100) {
            // Nothing is waiting for a file, so the result is dropped.
            if (uploadMessage == null && filePathCallback == null) {
                return;
            }
            // The result is null when the user cancelled or no data came back.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (filePathCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    filePathCallback.onReceiveValue(new Uri[]{result});
                } else {
                    // A cancelled chooser still gets an empty array, since the page's file chooser
                    // expects its callback to be answered before it can open again.
                    filePathCallback.onReceiveValue(new Uri[]{});
                }
                filePathCallback = null;
            } else if (uploadMessage != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uploadMessage.onReceiveValue(result);
                } else {
                    // The legacy single-Uri callback is answered with Uri.EMPTY on cancel.
                    uploadMessage.onReceiveValue(Uri.EMPTY);
                }
                uploadMessage = null;
            }
        } else if (requestCode == 188) {
            if (resultCode == Activity.RESULT_OK) {
                // Picture-selector result; only the first selected item is used.
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (!selectList.isEmpty()) {
                    LocalMedia localMedia = selectList.get(0);
                    // 按选择结果取文件路径
                    if (localMedia == null || TextUtils.isEmpty(localMedia.getPath())) {
                        fileCameraPath = null;
                    } else if ((localMedia.isCut() && !localMedia.isCompressed())) {
                        fileCameraPath = localMedia.getCutPath();
                    } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                        fileCameraPath = localMedia.getCompressPath();
                    } else if (localMedia.isOriginal()) {
                        fileCameraPath = localMedia.getOriginalPath();
                    } else {
                        fileCameraPath = localMedia.getRealPath();
                    }
                }
            }
            // Unlike the capture branch, both callbacks can be answered here. Each receives null
            // when no path was found, otherwise a file Uri built from the path.
            if (filePathCallback != null) {
                if (TextUtils.isEmpty(fileCameraPath)) {
                    filePathCallback.onReceiveValue(null);
                } else {
                    filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(fileCameraPath))});
                }
                filePathCallback = null;
            }
            if (uploadMessage != null) {
                if (TextUtils.isEmpty(fileCameraPath)) {
                    uploadMessage.onReceiveValue(null);
                } else {
                    uploadMessage.onReceiveValue(Uri.fromFile(new File(fileCameraPath)));
                }
                uploadMessage = null;
            }
        }
    }

    /**
     * On a login status change that is enabled, a page opened from the message center sends the
     * user to the main screen's mine tab. Then the current URL is checked again for the recommend
     * source.
     */
    @Subscribe
    public void onLoginStatusChangedEvent(BooleanHolder event) {
        if (event.enabled && sourceTab == JsActionCode.MessageCenter.getCode()) {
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

    /**
     * Relies on the host being an NBBaseActivity, because the cast throws for any other host.
     */
    @Subscribe
    public void onNeedLogin(NeedLoginEvent needLoginEventEvent) {
        if (getActivity() != null) {
            ((NBBaseActivity) getActivity()).showText("other");
        }
    }

    /**
     * After risk access succeeds, page history is turned off, so onHandleBack stops using
     * webView.goBack and falls through to its other branches.
     */
    @Subscribe
    public void onRiskAccessSuccess(RiskAccessSuccessEvent event) {
        if (webData != null && webData instanceof WebViewData) {
            WebViewData Iwebdata = (WebViewData) webData;
            Iwebdata.setUsePageHistory(false);
        }
    }

    /**
     * Tears down in a set order: detach the web view from its parent, remove children, destroy the
     * bridge, clear cache, destroy the view, then unregister from EventBus, stop the timer and
     * clear subscriptions.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Exceptions and Errors from the web view teardown are only logged, so the unregister and
        // cleanup below still run.
        try {
            if (webView != null) {
                ViewParent viewParent = webView.getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(webView);
                }
                webView.removeAllViews();
                webView.destroyBridge();
                webView.clearCache(false);
                webView.destroy();
                // Nulling the field tells later callbacks, such as onPageFinished and
                // callJsHandler, that the view is gone.
                webView = null;
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        } catch (Error e) {
            Logger.error(e.getMessage());
        }
        EventBus.getDefault().unregister(this);
        if (taskTimer != null) {
            taskTimer.cancel();
        }
        clearDisposables();
    }

    /**
     * Returns true when back was consumed here. The checks run in order: no view, phone login, web
     * view history, identity page, article or open-account page, then the fragment's own history.
     */
    @Override
    public boolean onHandleBack() {
        // With no web view a WebViewX5Activity host is finished, and back is reported as not
        // handled.
        if (webView == null) {
            if (getActivity() instanceof WebViewX5Activity) {
                getActivity().finish();
            }
            return false;
        }

        if (smsLogin && getActivity() != null && getActivity() instanceof WebViewX5Activity) {
            getActivity().finish();
            return false;
        }

        // Steps back inside the page only when the descriptor allows page history.
        if (webView.canGoBack() && webData.canUsePageHistory()) {
            webView.goBack();
            // After stepping back, an intelligent-look host shows its share icon again, while
            // topic-detail and open-account pages are told through the BACK_ACTION JS handler.
            if (getActivity() instanceof WebViewX5Activity && ((WebViewX5Activity) getActivity()).isIntelligentLook()) {
                ((WebViewX5Activity) getActivity()).setRightShareIcon(true);
            } else if (getActivity() instanceof WebViewX5Activity && webData != null && (webData.getUrl().contains("topicDetail") || UrlMatcher.isOpenAccountUrl(webData.getUrl()))) {
                callJsHandler("", null, CallJSHandlerType.BACK_ACTION.getHandlerName());
            }
            return true;
        }
        // The identity page handles back itself through the PERSON_MASK handler, so navigation
        // does not happen here.
        if (!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().contains("improving-identity")) {
            callJsHandler("", null, CallJSHandlerType.PERSON_MASK.getHandlerName());
            return true;
        }
        // Article and open-account pages are told about back before the history entry is popped.
        if (webData != null && (UrlMatcher.isHxgArticleUrl(webData.getUrl()) || UrlMatcher.isOpenAccountUrl(webData.getUrl()))) {
            callJsHandler("", null, CallJSHandlerType.BACK_ACTION.getHandlerName());
            return popHistory();
        }
        return popHistory();
    }

    /**
     * Loads and tracks the page on the first resume, when the web view has no URL yet, and on
     * every resume when the descriptor allows reloading.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (recommendSource) {
            checkRecommendSource(webView.getUrl());
        }
        webView.onResume();

        if (TextUtils.isEmpty(webView.getUrl()) || webData.canReload()) {
            loadPageUrl();
            trackPageView();
        }
        // Restores the translucent status bar, which full-screen mode or other screens may have
        // changed.
        restoreToolbar();
    }

    /**
     * The fragment title bar's back icon only steps back in the web view's history, never in the
     * fragment's history. The analytics helper call records the click because this handler is
     * wired as a lambda.
     */
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Logs a share click event and opens the share sheet only when the page descriptor carries
     * share data.
     */
    private void showShareDialog() {
        SensorsBaseEvent.onEvent("click_share", "position", "detailpage",
                "type", "article");
        Share share = webData.getShare();
        if (share != null) {
            ShareFragment.showShare(getChildFragmentManager(), share);
        }
    }


    @Override
    public void onEmptyClick() {

    }

    /**
     * Retry from the error view reloads the current descriptor's URL.
     */
    @Override
    public void onErrorClick() {
        if (webData != null) {
            loadPageUrl();
        }
    }

    public int getState() {
        return state;
    }

    /**
     * The fragment's own title bar shows only when the descriptor asks for it. It is padded by the
     * status bar height because setImmersiveMode makes the status bar translucent, so without the
     * padding the bar would sit under it.
     */
    private void initTitleBar() {
        if (webData != null && webData.isShowWebViewFragmentToolbar()) {
            frameLayout.setBackgroundColor(getResources().getColor(com.hyphenate.im.R.color.white));
            titleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(requireContext()), 0, 0);
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setLeftIconAction(this::onBackClick);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onResume; re-enters the translucent status bar with dark text for pages that
     * show the fragment title bar.
     */
    public void restoreToolbar() {
        if (webData != null && webData.isShowWebViewFragmentToolbar()) {
            setImmersiveMode();
        }
    }

    /**
     * Undoes enterFullscreenView: restore the status bar, tell the page the custom view is hidden,
     * bring back the web view, empty the video container and show the host's title bar again.
     */
    private void exitFullscreenMode() {
        setFullScreenMode(false);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        webView.setVisibility(View.VISIBLE);
        mVideoContainer.removeAllViews();
        mVideoContainer.setVisibility(View.GONE);
        if (getActivity() != null && getActivity() instanceof WebViewX5Activity) {
            ((WebViewX5Activity) getActivity()).titleBar7.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the web view and the host's title bar, and puts the page's video view into the
     * container. The callback is stored for exitFullscreenMode.
     */
    private void enterFullscreenView(View view, IX5WebChromeClient.CustomViewCallback viewCallback) {
        setFullScreenMode(true);
        webView.setVisibility(View.GONE);
        mVideoContainer.setVisibility(View.VISIBLE);
        mVideoContainer.addView(view);
        customViewCallback = viewCallback;
        if (getActivity() != null && getActivity() instanceof WebViewX5Activity) {
            ((WebViewX5Activity) getActivity()).titleBar7.setVisibility(View.GONE);
        }
    }

    private void loadSensorData() {
        sensorData = webData.getSensorData();
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Creates the widget once, bound to a detached FrameLayout, then on every call checks login
     * and repositions it. Each call therefore runs a new task-list fetch when the user is logged
     * in.
     */
    private void showIntegralTask() {
        if (integralTask == null) {
            integralTask = new IntegralCenterFragment2(getActivity(), IntegralPageType.INTEGRAL_TASK, this::onLoginClick);
            integralTask.bindToFragment(this, new FrameLayout(getContext()));
        }
        requireLogin();

        integralTask.applyPosition();
    }

    /**
     * Logged-in users get their task list fetched; others see the login tip. Relies on
     * integralTask having been created by showIntegralTask.
     */
    private void requireLogin() {
        if (LoginGuardKt.isLoggedIn()) {
            loadNewTaskInfo();
        } else {
            integralTask.showWidgetTip("登录有礼", true);
        }
    }

    // 加载新手任务，获取新手任务id
    @SuppressLint("AutoDispose")
    private void loadNewTaskInfo() {
        // The subscription is added to disposables so onDestroyView cancels a fetch that is still
        // running.
        addDisposable3(newTaskApi.fetchTaskList(EventCodesKt.code7()).subscribeWith(new ResultObserver<Result<NewTaskListInfo>>() {
            @Override
            public void onNext(Result<NewTaskListInfo> t) {
                super.onNext(t);
                // Scans the task list. An "M101" entry sets newUserTaskCompleted. An "M103" entry
                // stores its ids, starts the timer when not completed and ends the scan, so an
                // "M101" entry after it keeps its earlier flag. For example [M101 completed, M103
                // not completed] sets the flags to true and false, starts the timer and shows the
                // second tip.
                List<TaskListInfo> list = t.data.getVipNewTaskDTO();
                if (list.isEmpty()) {
                    return;
                }
                for (TaskListInfo info : list) {
                    if ("M101".equals(info.getTypeCode())) {
                        if (info.isCompleted()) {
                            newUserTaskCompleted = true;
                        } else {
                            newUserTaskCompleted = false;
                        }
                    }
                    if ("M103".equals(info.getTypeCode())) {
                        taskNo = info.getTaskNo();
                        taskId = info.getId();
                        taskNature = info.getTaskNature();
                        //已完成，不用刷新了
                        if (!info.isCompleted()) {
                            vipTaskCompleted = false;
                            startTaskTimer();
                        } else {
                            vipTaskCompleted = true;
                        }
                        break;
                    }
                }
                // Only when both tasks are complete does the widget show the first tip; otherwise
                // it shows the second.
                if (vipTaskCompleted && newUserTaskCompleted) {
                    integralTask.showWidgetTip("点我赚更\n\r多积分", true);
                } else {
                    integralTask.showWidgetTip("阅读、评\n论赚积分", true);
                }
            }
        }));
    }

    /**
     * Restarts the ten-second countdown; earlier timers are cancelled so only one completion call
     * can be pending. Ticks do nothing, and only the finish matters.
     */
    private void startTaskTimer() {
        if (taskTimer != null) {
            taskTimer.cancel();
        }
        taskTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Reports the stored task as done. It uses the ids captured in loadNewTaskInfo, so
                // that method must have run first.
                addDisposable3(integralApi.completeGroupTask(taskNo, taskId, taskNature, EventCodesKt.code7(),
                        "daily_task").subscribeWith(new ResultObserver<Result<TaskListInfo>>() {
                    @Override
                    public void onNext(Result<TaskListInfo> t) {
                        super.onNext(t);
                        // On success the earned points are shown, the tip text changes after 1500
                        // ms and the tip hides after 3000 ms; otherwise the default tip is shown.
                        if (t.data != null && t.data.isCompleted()) {
                            integralTask.showWidgetTip("已获得" + t.data.getIntegral() + "\r\n积分", true);
                            integralTask.scheduleShowTip("点我赚更\n\r多积分", true, 1500);
                            integralTask.scheduleHideTip(false, 3000);
                        } else {
                            integralTask.showWidgetTip("点我赚更\n\r多积分", true);
                        }
                    }
                }));
            }
        };
        taskTimer.start();
    }

    /**
     * Reads the query string. Only a sourceType equal to the recommend type marks the page and
     * shows the task widget, and other values leave recommendSource unchanged.
     */
    private void checkRecommendSource(String userUrl) {
        Map<String, String> params = UrlUtils.parseQueryParams(userUrl);
        if (!TextUtils.isEmpty(userUrl) && params.containsKey("sourceType")) {
            String type = params.get("sourceType");
            if (RecommendType.RECOMMEND.getType().equals(type)) {
                recommendSource = true;
                showIntegralTask();
            }
        }
    }

    /**
     * Entering full screen makes the status bar translucent and records the start time. Leaving it
     * restores the status bar and its color. Nothing happens when the fragment is detached.
     */
    private void setFullScreenMode(boolean full) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (full) {
                StatusBarUtils.enterTranslucent(activity);
                fullscreenStartTime = System.currentTimeMillis();
            } else {
                StatusBarUtils.exitTranslucent(activity);
                StatusBarUtils.restoreStatusBar(true, false, activity);
                setStatusBarColor(onStatusBarColor());
            }
        }

    }

    /**
     * Titles go to the fragment's own title bar only when the descriptor shows it.
     */
    private void setTitleText(String title) {
        if (webData != null && webData.isShowWebViewFragmentToolbar()) {
            titleBar.setTitle(title);
        }
    }

    /**
     * Opens the picture selector for a single item; the choice comes back through
     * onActivityResult's picture-selector branch.
     */
    private void requestImagePermission(){
        PictureSelectHelper.Companion.openPictureSelector(this, requireActivity(), 1, true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        initTitleBar();
        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        // Uses a software layer below Lollipop and a hardware layer on later versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        if (!webData.isEnableScrolling()) {
            webView.setNestedScrollingEnabled(false);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Appends an app marker and platform to the default user agent, giving "<default>
        // com.nortevio.silver android", which pages can use to detect the app.
        webSettings.setUserAgentString(new StringBuffer(userAgent)
                .append(" com.nortevio.silver").append(" android").toString());

        webView.setBackgroundColor(getThemeColor(R.color.ggt_bg_white));
        // Text zoom is a percentage; a config returning 120 renders text at 120 percent. A zero or
        // negative value leaves the defaults.
        if (zoomConfig != null && zoomConfig.getTextZoom() > 0) {
            webSettings.setSupportZoom(zoomConfig.isSupportZoom());
            webSettings.setTextZoom(zoomConfig.getTextZoom());
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (debugWebView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Chrome client based on the bridge's client, so the JS bridge keeps working while titles,
        // uploads, permissions, progress and full screen are handled here.
        webView.setWebChromeClient(new BridgeRouter.BridgeChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (webData != null) {
                    if (!title.startsWith("http") && !title.startsWith("https")) {
                        setTitleText(title);
                    }
                }
                // On a WebViewX5Activity host, the title bar's buttons are chosen first by exact
                // title match and then by URL; URL-based setups run later and can add to or
                // replace the title-based ones.
                if (activity instanceof WebViewX5Activity) {
                    WebViewX5Activity webViewX5Activity = (WebViewX5Activity) activity;
                    TitleBar titleBar = webViewX5Activity.titleBar7;
                    if (webData != null && !title.startsWith("http") && !title.startsWith("https")) {
                        //动态标题特殊
                        if (webData.isHowMaiReport()) {
                            titleBar.setTitle("动态");
                        } else {
                            titleBar.setTitle(title);
                        }

                    }
                    if ("概念选股".equals(title)) {
                        WebTitleBarHelper.setupPlaceholderBar(titleBar, getActivity());
                    } else if ("我的奖金".equals(title) || "我的奖金".equals(webData.getTitle())) {
                        WebTitleBarHelper.setupWithdrawBar(titleBar, getActivity());
                    } else if ("竞猜记录".equals(title) || "历史股单".equals((title))) {
                        WebTitleBarHelper.setupTextSizeBar(titleBar, getActivity());
                    } else if ("积分明细".equals(title)) {
                        WebViewTitleBars.bindRuleTitle(requireContext(), titleBar);
                    } else if ("猜涨跌赢积分".equals(title)) {
                        // The share channel comes from the "source" analytics entry and defaults
                        // to "other" when the entry is missing.
                        Map<String, Object> params = webData.getSensorData();
                        String channel = "other";
                        if (params != null && params.size() > 0 && params.get("source") != null) {
                            channel = params.get("source").toString();
                        }
                        WebViewTitleBars.bindShareTitle(requireContext(), titleBar, channel);
                    } else {
                        WebTitleBarHelper.setupTitleBarClick(titleBar);
                    }
                    String url = webView.getUrl();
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

                    // Plain URLs with no '#' fragment, outside the static app path, and not in the
                    // HowMai modes get the text-size bar. An empty URL gets it as well.
                    if (TextUtils.isEmpty(url) || (!url.contains("#") && !url.contains("example/app-h5/static") && !webData.isLoadHowMai() && !webData.isHowMaiReport())) {
                        WebTitleBarHelper.setupTextSizeBar(titleBar, getActivity());
                    }
                }
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
                return handleFileChooser(webView, callback, params);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                if (acceptType.equals("video/*")) {
                    openVideoCaptureIntent();
                } else {
                    requestImagePermission();
                }
            }


            // On Lollipop and later it keeps the callback and returns true, which means this
            // client must answer it later. From Marshmallow on, storage and then camera permission
            // are asked before the chooser opens.
            private boolean handleFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String[] acceptTypes = params.getAcceptTypes();
                    filePathCallback = callback;
                    final Intent intent = new Intent(getActivity(), ImageFileActivity.class);
                    intent.putExtra("type", 3);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PermissionChecker.INSTANCE.requestStorageOrShowDialog(getActivity(), () -> {
                            PermissionChecker.INSTANCE.requestCamera(getActivity(), () -> {
                                openChooser(acceptTypes);
                                return null;
                            });
                            return null;
                        });
                    } else {
                        requestImagePermission();
                    }

                    return true;
                } else {
                    return super.onShowFileChooser(webView, callback, params);
                }
            }

            private Unit openChooser(String[] acceptTypes) {
                if (acceptTypes.length > 0 && acceptTypes[0].equals("video/*")) {
                    openVideoCaptureIntent();
                } else {
                    requestImagePermission();
                }

                return null;
            }

            // Only requests for video or audio capture are handled. They are granted at once when
            // all four permissions are already held; otherwise the request is parked and the four
            // permissions are asked together.
            private void grantWebRtcPermission(PermissionRequest request) {
                String[] resources = request.getResources();
                if (resources != null && resources.length > 0) {
                    boolean needWebRtcPermission = false;
                    if (Arrays.asList(resources).contains("android.webkit.resource.VIDEO_CAPTURE")
                            || Arrays.asList(resources).contains("android.webkit.resource.AUDIO_CAPTURE")) {
                        needWebRtcPermission = true;
                    }
                    if (needWebRtcPermission) {
                        pendingPermissionRequest = request;
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, REQUEST_WEBRTC_LAST_PERMISSION_CODE);
                        }
                    }

                }
            }

            // Moved to the UI thread because granting and requestPermissions act on the fragment
            // and the web view.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                requireActivity().runOnUiThread(() -> {
                    grantWebRtcPermission(request);
                });
            }

            // Article and topic-detail pages show content before loading completes. A value of 100
            // always shows content unless the error view is visible.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.debugWithTag("WebViewX5Fragment", "onProgressChanged: " + newProgress);
                if (webData != null && UrlMatcher.isHxgArticleUrl(webData.getUrl())
                        || webData.getUrl().contains("topicDetail")) {
                    showContentView();
                }
                if (webData != null && webData.isShowWebViewFragmentToolbar()) {
                    // On two specific account pages of one fixed domain the back icon is hidden;
                    // elsewhere it is shown with the black back icon.
                    if (isCiticsUrl(view.getUrl())) {
                        titleBar.hideLeft();
                    } else {
                        titleBar.showLeft();
                        titleBar.setLeftIcon(R.mipmap.ic_back_black);
                    }
                }

                if (newProgress == 100) {
                    showContentView();
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                enterFullscreenView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Logs how long the video stayed full screen, measured from the time recorded in
                // setFullScreenMode.
                long endTime = System.currentTimeMillis();
                Logger.debug("hide" + (endTime - fullscreenStartTime));
                exitFullscreenMode();
            }

        });

        // Web view client built on the bridge, so bridge messages are still handled by the parent
        // methods this class calls.
        webView.setWebViewClient(new BridgeRouter.BridgeWebViewClient(webView.getBridge()) {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Shows the error overlay and hides the web view. showContentView then refuses to
                // bring content back while the error view is visible.
                super.onReceivedError(webView, errorCode, description, failingUrl);
                showErrorView();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that need the real-link jump are handed to JumpRealLinkHelper and not
                // loaded here.
                if (getActivity() != null && JumpRealLinkHelper.isJumpRealLink(url)) {//判断是否跳真实链接
                    JumpRealLinkHelper.jumpToRealLink(getContext(), url, "");
                    return true;
                }
                // When embedded in another activity, stock detail links open in a new web activity
                // titled with this page's title plus a suffix.
                if (getActivity() != null && !(getActivity() instanceof WebViewX5Activity)
                        && isDetailUrl(url)) {
                    startActivity(WebViewActivityUtil.buildTitleUrlIntent(getActivity(), url, webData.getTitle() + "详情"));
                    return true;
                }

                FragmentActivity activity = getActivity();
                if (activity instanceof WebViewX5Activity) {
                    WebViewX5Activity webViewX5Activity = (WebViewX5Activity) activity;
                    // On an intelligent-look host, the share icon is hidden only for diagnosis
                    // URLs.
                    if (webViewX5Activity.isIntelligentLook()) {
                        webViewX5Activity.setRightShareIcon(!isAiDiagnosisUrl(url));
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            // 页面完全加载结束时调用
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The view may already be destroyed when a late load finishes.
                if (webView == null) {
                    return;
                }
                showContentView();
                checkRecommendSource(url);
                updateSmsLoginState(url);
                // The history is cleared only once the page reloaded after a permission change has
                // finished, so the old entries before it are gone and back cannot return to them.
                if (clearHistoryPending) {
                    webView.clearHistory();
                    clearHistoryPending = false;
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // The web view is made INVISIBLE, not GONE, so it keeps its layout size while the
                // overlay shows progress.
                hideWebView();
                // The overlay background depends first on the descriptor's URL; the profile list
                // and detail pages get their own progress layouts.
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

            /** 拦截本地资源来读取本地路径*/
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Local files are looked up only when the host is alive and storage permission is
                // granted; otherwise the request goes through unchanged.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    //如果没有文件存储权限，则不做本地文件查找
                    if (!PermissionHelper.getInstance(getActivity()).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        return super.shouldInterceptRequest(view, request);
                    }
                    if (request.getUrl() != null && !TextUtils.isEmpty(request.getUrl().toString())) {
                        Uri uri = request.getUrl();
                        // Local copies live in files/h5, and the names to look for come from a
                        // string set stored in MMKV.
                        String localDirPath = getActivity().getFilesDir().getAbsolutePath() + File.separator + "h5";
                        HashSet<String> webLoadFileNames = (HashSet<String>)  MmkvUtils.getStringSet2("mmkv_web_file_name", "web_load_file_name");
                        // The custom scheme is rewritten to https. The copied request keeps the
                        // original's method, headers and flags, and reports isRedirect as false
                        // below Android N.
                        if (uri.toString().contains("ytxioscustomscheme")) {
                            //支持https协议
                            String url = uri.toString().replace("ytxioscustomscheme", "https");
                            WebResourceRequest originalRequest = request;
                            WebResourceRequest httpsRequest = new WebResourceRequest() {
                                @Override
                                public Uri getUrl() {
                                    return Uri.parse(url);
                                }

                                @Override
                                public boolean isForMainFrame() {
                                    return originalRequest.isForMainFrame();
                                }

                                @Override
                                public boolean isRedirect() {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        return originalRequest.isRedirect();
                                    }
                                    return false;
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

                            for(String webLoadFile:webLoadFileNames) {
                                if (uri.toString().contains(webLoadFile)) {
                                    try {
                                        String mimeType = getMimeType(webLoadFile);
                                        if (TextUtils.isEmpty(mimeType)) {
                                            // A name with no known MIME type is not served
                                            // locally.
                                            return super.shouldInterceptRequest(view, httpsRequest);
                                        }
                                        File localFile = new File(localDirPath + File.separator + webLoadFile  );
                                        if (localFile.exists()) {
                                            FileInputStream fis = new FileInputStream(localFile);
                                            Logger.debugWithTag("WebViewX5Fragment", "返回本地文件");
                                            return new WebResourceResponse(mimeType, "utf-8", fis);
                                        } else {
                                            return super.shouldInterceptRequest(view, httpsRequest);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        return super.shouldInterceptRequest(view, httpsRequest);
                                    }
                                }
                            }
                            // When no stored name matches, the https version is loaded instead of
                            // the custom-scheme URL.
                            request = httpsRequest;
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }


            private boolean isAiDiagnosisUrl(String url) {
                return url.contains("ai-diagnosis");
            }

            // Markers of stock detail and announcement pages that shouldOverrideUrlLoading opens
            // in a separate activity when this fragment is embedded.
            private static final String PC_STOCK_DETAIL = ".lorneza.com/detail.html?";
            private static final String M_STOCK_DETAIL = ".lorneza.com/app-h5/module";
            private static final String PC_STOCK_INFO = ".lorneza.com/report-detail.html?";
            private static final String M_STOCK_INFO = "/stockweb/stock/announcement/detail?";

            private boolean isDetailUrl(String url) {
                return url.contains(PC_STOCK_DETAIL) || url.contains(M_STOCK_DETAIL)
                        || url.contains(PC_STOCK_INFO) || url.contains(M_STOCK_INFO);

            }

        });
    }

    /**
     * Maps the text after the last dot to a MIME type; for example "a.min.js" gives "js", which
     * maps to application/x-javascript. A name with no dot is compared whole. Unknown extensions
     * return an empty string, which makes the interceptor skip the local file.
     */
    private String getMimeType(String webLoadFileName) {
        String mimeType = "";
        String fileName = webLoadFileName.substring(webLoadFileName.lastIndexOf(".")+1);
        switch (fileName) {
            case "js":
                mimeType = "application/x-javascript";
                break;
            case "css":
                mimeType = "text/css";
                break;
            case "gif":
                mimeType = "image/gif";
                break;
            case "png":
                mimeType = "image/png";
                break;
            case "jpeg":
            case "jpg":
            case "jpe":
                mimeType = "image/jpeg";
                break;
            case "text":
            case "txt":
                mimeType = "text/plain";
                break;
            case "html":
                mimeType = "text/html";
                break;
            case "xml":
                mimeType = "text/xml";
                break;
            case "json":
                mimeType = "application/json";
                break;
            case "svg":
                mimeType = "image/svg+xml";
                break;
            case "mp4":
                mimeType = "video/mp4";
                break;
            default:
                break;
        }
        return mimeType;
    }

    /**
     * True only for non-empty URLs on one fixed domain whose path matches either of two account
     * pages.
     */
    public boolean isCiticsUrl(String currentUrl) {
        return !TextUtils.isEmpty(currentUrl) && currentUrl.contains("citics.com") &&
                (currentUrl.contains("jfhxg/index.html") ||
                        currentUrl.startsWith("https://h5khtest.citics.com/h5_sjkh/accopen.htm"));
    }


    /**
     * Assets, HowMai pages and descriptors that do not need parameters load their URL as given.
     * Other URLs are first passed through DomainManager, keeping the original when it returns
     * nothing, and then get environment, user, token, version, app code and article-permission
     * parameters.
     */
    private void loadPageUrl() {
        String url = webData.getUrl();
        String prepareUrl;
        if (webData.hasLoadAsset() || webData.isLoadHowMai() || webData.isHowMaiReport() || !webData.isNeedSpliceParams()) {
            prepareUrl = webData.getUrl();
        } else {
            String check = DomainManager.resolveH5Url(url);
            if (!TextUtils.isEmpty(check)) {
                url = check;
            }
            prepareUrl = new UrlBuilder(getActivity(), url)
                    .withProductionEnv()
                    .withUid().withRoomToken().withAppVersion(false).withUserToken()
                    .withAppCode().withToken()
                    .withArticlePermission()
                    .build();
        }


        Logger.debug("===>" + prepareUrl);
        webView.loadUrl(prepareUrl);
    }

    /**
     * Its result comes back to onActivityResult under request code 100.
     */
    private void openVideoCaptureIntent() {
        Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(captureIntent, 100);
    }

    /**
     * Example: with history [A, B, C] it removes C, makes B current, loads B, tells the host and
     * returns true. With [A] alone, or when the new last entry is null, it finishes a
     * WebViewX5Activity host and returns false.
     */
    public boolean popHistory() {
        if (history == null || history.size() <= 1) {
            if (getActivity() instanceof WebViewX5Activity) {
                getActivity().finish();
            }
            return false;
        }
        IWebData data;
        history.remove(history.size() - 1);
        // 获取当前页的前一页，因为当前页已经被移除掉，所以现在的最后一页就是当前页的前一页
        data = history.get(history.size() - 1);
        webData = data;
        if (data == null) {
            if (getActivity() instanceof WebViewX5Activity) {
                getActivity().finish();
            }
            return false;
        }
        loadPageUrl();
        if (getActivity() != null && getActivity() instanceof WebViewX5Activity) {
            ((WebViewX5Activity) getActivity()).setWebData(data);
        }
        return true;
    }

    private void addHistory(IWebData data) {
        history.add(data);
    }

    /**
     * Translucent status bar with dark text; initTitleBar's top padding depends on this.
     */
    private void setImmersiveMode() {
        StatusBarUtils.enterTranslucent(requireActivity());
        StatusBarUtils.setDarkStatusText(true, requireActivity());
    }

    /**
     * Reloads whenever the view exists, regardless of the descriptor's canReload.
     */
    public void reloadIfNeeded() {
        if (webView != null) {
            loadPageUrl();
        }
    }

    /**
     * Does nothing after teardown, so EventBus handlers and back handling can call it at any time.
     */
    public void callJsHandler(String data, ResponseCallback callback, String handlerName) {
        if (webView != null) {
            webView.callHandler(data, callback, handlerName);
        }
    }

    /**
     * Hides the web view completely and tells the host listener that the error view is showing.
     */
    private void showErrorView() {
        progressContent.showError();
        webView.setVisibility(View.GONE);
        if (listener != null) {
            listener.onShow();

        }
    }

    private void hideWebView() {
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Content is shown only when there is no error view or it is GONE, so a late progress callback
     * cannot cover an error. Share data flagged immediately opens the share sheet from here.
     */
    private void showContentView() {
        if (webView == null) {
            return;
        }
        // 并非在错误视图显示时也显示webView
        if (progressContent.getErrorView() == null || (progressContent.getErrorView() != null && progressContent.getErrorView().getVisibility() == View.GONE)) {
            progressContent.showContent();
            webView.setVisibility(View.VISIBLE);
        }
        if (webData.getShare() != null && webData.getShare().immediately) {
            showShareDialog();
        }
    }

    /**
     * Reports a screen view with h5 set to 1 only while the title key is present. The key is
     * removed when reported, and sensorData is only read in onViewCreated, so later reloads do not
     * report again.
     */
    private void trackPageView() {
        if (sensorData != null && sensorData.size() > 0 && sensorData.get(SensorsDataConstant.KEY_PAGE_TITLE) != null) {
            try {
                String title = (String) sensorData.remove(SensorsDataConstant.KEY_PAGE_TITLE);
                new SensorsDataHelper.SensorsDataBuilder("$AppViewScreen")
                        .withTitle(title)
                        .withMap(sensorData)
                        .withParam("h5", 1)
                        .track();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * clear cancels the current subscriptions but leaves the composite usable, so addDisposable3
     * can keep adding to it.
     */
    private void clearDisposables() {
        synchronized (lock) {
            if (disposables != null) {
                disposables.clear();
            }
        }
    }

    /**
     * Public so that observers created elsewhere can tie their lifetime to this fragment's view.
     */
    public void addDisposable3(Disposable disposable) {
        synchronized (lock) {
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add(disposable);
        }
    }

    //更新sms-login状态
    private void updateSmsLoginState(String url) {
        // Only URLs of one trade domain change the state: a sms-login page sets smsLogin and shows
        // the close icon, while its other pages reset both. URLs of other domains leave the state
        // as it is.
        if (getActivity() != null && getActivity() instanceof WebViewX5Activity) {
            //手机登录
            if (url != null && url.contains("trade.ehowbuy.com")) {
                if (url.contains("sms-login")) {
                    smsLogin = true;
                    ((WebViewX5Activity) getActivity()).setCloseIcon(true);
                } else {
                    smsLogin = false;
                    ((WebViewX5Activity) getActivity()).setCloseIcon(false);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WEBRTC_LAST_PERMISSION_CODE:
                // Results arrive in the order they were asked: two storage permissions, audio,
                // then camera. All four must be granted; for example a denied camera makes
                // grantResults[3] denied, so a toast is shown and the page's request is denied.
                if (grantResults.length > 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingPermissionRequest != null) {
                        pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
                    }
                } else {
                    Toast.makeText(this.requireContext(), "权限已被禁止，无法使用WebRtc功能", Toast.LENGTH_LONG).show();
                    if (pendingPermissionRequest != null) {
                        pendingPermissionRequest.deny();
                    }
                }

                break;
        }

    }

    /**
     * Tells the page that the app came to the foreground, through the APP_ENTER bridge handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEnterEvent(AppEnterEvent appEnterEvent) {
        callJsHandler("", null, CallJSHandlerType.APP_ENTER.getHandlerName());
    }

    /**
     * Tells the page that the app went to the background, through the APP_EXIT bridge handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppExitEvent(AppExitEvent appExitEvent) {
        callJsHandler("", null, CallJSHandlerType.APP_EXIT.getHandlerName());
    }

    /**
     * Forwards a pendant click to the page through the CLICK_PENDANT bridge handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebClickPendantEvent(WebClickPendantEvent webClickPendantEvent) {
        callJsHandler("", null, CallJSHandlerType.CLICK_PENDANT.getHandlerName());
    }

    /**
     * After a permission change the page is reloaded with fresh parameters, and its history is
     * cleared once that load finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPermissionEvent(UserPermissionChangedEvent userPermissionEvent) {
        clearHistoryPending = true;
        reloadIfNeeded();
    }

    /**
     * Supplies a text zoom percentage and whether zoom is supported; initView applies both only
     * when the percentage is above zero.
     */
    public interface ZoomConfig {
        int getTextZoom();

        boolean isSupportZoom();
    }
}
