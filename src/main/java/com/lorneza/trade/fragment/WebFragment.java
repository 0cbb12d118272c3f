/*
 * Hosts a WebView that loads the URL given in the fragment arguments, after setting cookies for
 * the app version, the token, a colour preference and the broker on that URL's host. A
 * WebViewClient intercepts navigations and tracks load errors, which it turns into a prompt view
 * when the page finishes. It sends PDF links to a viewer, handles the fdzq scheme as app commands,
 * and hands tel: and weixin: links to other apps. A WebChromeClient drives the progress bar and
 * title and handles uploads: it stores the page's file callback, launches an image chooser with
 * request code 100, and onActivityResult compresses the chosen or captured image and answers that
 * callback. Request codes 200, 201 and 202 return results to page JavaScript through javascript:
 * URLs, and back or up navigation steps through web history before leaving the fragment.
 */
package com.lorneza.trade.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lorneza.trade.R;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.StockCache;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.activity.DynamicActivity;
import com.lorneza.trade.bridge.JsBridge2;
import com.lorneza.trade.util.FileHelper;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.util.WebViewHelper;
import com.lorneza.trade.view.PromptView;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mobi.cangol.mobile.actionbar.ActionMenu;
import mobi.cangol.mobile.actionbar.ActionMenuItem;
import mobi.cangol.mobile.base.BaseFragment;
import mobi.cangol.mobile.base.CustomFragmentActivityDelegate;
import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;
import mobi.cangol.mobile.utils.DeviceInfo;
import mobi.cangol.mobile.utils.StorageUtils;
import mobi.cangol.mobile.utils.UrlUtils;

/**
 * Lifecycle order matters: onCreate reads the arguments, and onActivityCreated finds the views and
 * configures the WebView before initData loads the page.
 */
public class WebFragment extends BaseTradeContentFragment {
    /**
     * Page URL from "web_url". It is also the fallback when retrying and the host that every
     * cookie in initData is set on.
     */
    private String webUrl;
    /**
     * Fixed title from the arguments. When it is non-empty it wins over the page's own title in
     * onReceivedTitle, and getTitle returns it.
     */
    private String webTitle;
    /**
     * The share menu item is only added when this is true and the title is not a report page.
     */
    private boolean webShared;
    /**
     * Share overrides. Each empty value falls back in share() to the page title, a default text or
     * the current URL.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private int shareIcon;
    private PromptView promptView;
    private ProgressBar progressBar;
    private WebView webView;
    private AccountManager userManager;

    /**
     * Single-Uri upload callback from the openFileChooser overloads. It is held until request 100
     * returns, then nulled so it is answered once.
     */
    private ValueCallback<Uri> fileCallback;// 回调文件
    /**
     * Array upload callback from onShowFileChooser. On cancel it gets an empty array so the page's
     * chooser is released.
     */
    private ValueCallback<Uri[]> filesCallback;
    /**
     * File the camera app was told to write to. onActivityResult reads it when the result intent
     * is null.
     */
    private String cameraImagePath;
    private Bundle arguments;
    /**
     * Upload size cap in kilobytes. Larger images are recompressed before upload, and initData
     * lowers the cap to 1000 for two specific page URLs.
     */
    private int maxImageSizeKb = 5000;
    public WebFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userManager = AccountManager.getInstance(getActivity());
        arguments = getArguments();
        // Without arguments every field keeps its default: null strings, false and 0.
        if (arguments != null) {
            webUrl = arguments.getString("web_url");
            webTitle = arguments.getString("web_title");
            webShared = arguments.getBoolean("web_shared", false);
            shareTitle = arguments.getString("share_title");
            // Defaults to an empty string rather than null, and share() treats empty as missing.
            shareContent = arguments.getString("share_content", "");
            shareUrl = arguments.getString("share_url");
            shareIcon = arguments.getInt("share_icon");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment system attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews needs the views found here, and initData loads the page only after the clients
        // and bridge are installed, so the first navigation already goes through them.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        promptView = view.findViewById(R.id.promptView);
        progressBar = view.findViewById(R.id.progressBar);
        webView = view.findViewById(R.id.webView);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(webTitle)) {
            setTitle(webTitle);
        }
        // Stops the WebView from offering to save passwords typed into forms.
        webView.getSettings().setSavePassword(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // The theme background shows before the page paints. One host below overrides it with
        // white.
        webView.setBackgroundColor(getThemeColor(R.color.ggt_trade_common_color_background));

        WebViewHelper.initSettings(webView);
        // Web storage is kept under the app's cache directory from StockCache.
        WebViewHelper.initStorage(webView, StockCache.getInstance().getCacheDir(getActivity().getApplicationContext()).getAbsolutePath());
        WebViewHelper.initFeatures(webView);
        // Exposes JsBridge2 to page scripts under the name fdzq, the same word used as the custom
        // URL scheme handled below.
        webView.addJavascriptInterface(new JsBridge2(this), "fdzq");
        NBSWebViewClient webViewClient = new NBSWebViewClient() {
            // Per-load error state: onPageStarted resets it, onReceivedError sets it and
            // onPageFinished reads it.
            int errorCode;
            String errorDescription;
            boolean pageError;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Once isEnable() is false nothing is intercepted and the default handling
                // decides.
                if (isEnable()) {
                    // Favicon requests are consumed by returning true, so the WebView never
                    // navigates to them.
                    if (url != null && url.toLowerCase().contains("favicon.ico")) {
                        return true;
                    } else if (url != null && url.toLowerCase().endsWith(".pdf") && !url.contains(UrlBuilder.PDF_VIEWER_PATH)) {
                        Log.d(TAG, "toPdfViewerUrl=" + UrlBuilder.toPdfViewerUrl(url));
                        view.loadUrl(UrlBuilder.toPdfViewerUrl(url));
                        return true;
                    } else {
                        // Restarts the bar for the new navigation.
                        progressBar.setProgress(0);
                        // Pages on this host get a white background in place of the theme colour.
                        if (url != null && url.toLowerCase().contains("www.sec.gov")) {
                            webView.setBackgroundColor(Color.WHITE);
                        }
                        Log.d(TAG, "url " + url);
                        // URLs with the fdzq scheme are commands and are never loaded, since true
                        // is returned whatever the command. Only "user/login" acts, and it passes
                        // on the page's "callback" parameter.
                        if ("fdzq".equals(WebViewHelper.getScheme(url))) {
                            String command = WebViewHelper.getCommand(url);
                            if (command != null) {
                                HashMap<String, Object> commandParams = WebViewHelper.parseParams(url);
                                Log.d(TAG, "parser commandParams  " + commandParams);
                                if ("user/login".equals(command)) {
                                    onLoginRequested((String) commandParams.get("callback"));
                                }
                            }
                            return true;
                        } else if (url != null && url.startsWith("tel:")) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Log.e(TAG, "ActivityNotFoundException android.intent.action.DIAL", e);
                            }
                            return true;
                        } else if (url != null && url.startsWith("weixin:")) {
                            openWeChat();
                            return true;
                        } else {
                            Log.d(TAG, "do nothing  " + url);
                        }
                    }
                }
                // All other URLs go to the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted url=" + url);
                // Cleared so that an error from a previous load does not mark this one as failed.
                errorCode = 0;
                errorDescription = "";
                pageError = false;
                if (isEnable()) {
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.VISIBLE);
                    // Hides any prompt left from an earlier failure while the new page loads.
                    promptView.showContent();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished " + pageError + ",error= ,code = " + errorCode + errorDescription + ",url=" + url);
                if (isEnable()) {
                    progressBar.setVisibility(View.GONE);
                    // On error the WebView is hidden, and the prompt click listener makes it
                    // visible again on retry.
                    if (pageError) {
                        webView.setVisibility(View.GONE);
                        // The WebView's description is shown only when the code is not -1 and the
                        // text has no "unknown". For example, code -2 with a name-resolution
                        // message shows that message, while code -1 shows the generic disconnected
                        // prompt.
                        if (errorCode != -1 && !errorDescription.contains("unknown")) {
                            promptView.showPrompt(errorDescription);
                        } else {
                            promptView.showPrompt(R.string.view_disconnected, R.mipmap.ggt_trade_ic_view_disconnected);
                        }
                    } else {
                        promptView.showContent();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Records the failure without touching the views. onPageFinished decides what to
                // show.
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageError = true;
                this.errorDescription = description;
                this.errorCode = errorCode;
                Log.d(TAG, "errorCode=" + errorCode + ",description=" + description);
            }
        };
        // The client is installed through the instrumentation helper rather than through
        // setWebViewClient directly.
        NBSWebLoadInstrument.setWebViewClient(webView, webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isEnable()) {
                    // newProgress runs from 0 to 100, matching the bar's range only if the layout
                    // keeps its default max of 100.
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's title only updates the bar when no fixed title came from the
                // arguments.
                if (isEnable() && !TextUtils.isEmpty(title) && TextUtils.isEmpty(webTitle)) {
                    setTitle(title);
                }
            }

            // For Android < 3.0
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                // Delegates with an empty accept type, which the overload below ignores anyway.
                if (isEnable())
                    openFileChooser(valueCallback, "");
            }

            // For Android 3.0+
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                if (isEnable()) {
                    // acceptType is ignored and the chooser always offers images. The callback is
                    // stored before the launch because the answer only arrives later in
                    // onActivityResult.
                    fileCallback = valueCallback;
                    WebFragment.this.startActivityForResult(createImageChooserIntent(), 100);
                }
            }

            // Same handling as the two-argument form; capture is ignored.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (isEnable()) {
                    fileCallback = valueCallback;
                    WebFragment.this.startActivityForResult(createImageChooserIntent(), 100);
                }
            }

            // For Android 5.0+
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stores the array callback, which onActivityResult answers with one Uri or an
                // empty array.
                if (isEnable()) {
                    filesCallback = filePathCallback;
                    WebFragment.this.startActivityForResult(createImageChooserIntent(), 100);
                }
                return true;
            }

        });

        promptView.setOnPromptClickListener(new PromptView.OnPromptClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("setOnPromptClickListener");
                // While offline the retry only shows the disconnected prompt again and loads
                // nothing.
                if (!DeviceInfo.isConnection(getActionBarActivity())) {
                    promptView.showPrompt(R.string.view_disconnected, R.mipmap.ggt_trade_ic_view_disconnected);
                } else {
                    promptView.showContent();
                    if (!webView.isShown()) {
                        webView.setVisibility(View.VISIBLE);
                    }
                    // Retries the WebView's current URL, or the original webUrl when the WebView
                    // reports none, for example when the first load never started.
                    String url = webView.getUrl() != null ? webView.getUrl() : webUrl;
                    webView.loadUrl(url);
                }
            }
        });
        // Close button (menu id 17) that leaves the web content entirely instead of stepping back
        // through history. It finishes a DynamicActivity host and otherwise pops this fragment,
        // and onDestroyView removes it.
        getCustomActionBar().setLeftMenu(17, R.string.action_menu_close, R.drawable.actionbar_clear_dark, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof DynamicActivity)
                    getActivity().finish();
                else
                    popBackStack();
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.d("url:" + webUrl);
        // Only whether the token is empty is logged, never its value.
        Log.d("token:" + (TextUtils.isEmpty(AccountManager.getInstance().getToken()) ? "empty" : "***"));
        // Cookies are set before loadUrl so the first request already carries them, each scoped to
        // the host of webUrl.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        cookieManager.setCookie(UrlUtils.getHost(webUrl), "appVersion=" + DeviceInfo.getAppVersion(getContext()));
        cookieManager.setCookie(UrlUtils.getHost(webUrl), "token=" + AccountManager.getInstance().getToken());
        // Fixed flag telling the page that the green-for-up, red-for-down colour convention is not
        // preferred.
        cookieManager.setCookie(UrlUtils.getHost(webUrl), "preferGreenUptrendRedDowntrend=false");
        // The broker cookie is set only once user info has been loaded.
        if (AccountManager.getInstance().getUserInfo() != null) {
            cookieManager.setCookie(UrlUtils.getHost(webUrl), "broker=" + AccountManager.getInstance().getUserInfo().getBroker());
        }
        // Offline means no load at all; the prompt's click listener loads the page later.
        if (!DeviceInfo.isConnection(getActionBarActivity())) {
            promptView.showPrompt(R.string.view_disconnected, R.mipmap.ggt_trade_ic_view_disconnected);
        } else {
            webView.loadUrl(webUrl);
        }
        // For these two exact URLs the upload cap drops from 5000 KB to 1000 KB. It is set after
        // loadUrl, but it is only read when an image is picked.
        if ("https://dev-open.tradeapp.example/".equals(webUrl) || "http://open.tradeapp-securities.example/".equals(webUrl)) {
            maxImageSizeKb = 1000;
        }
    }

    @Override
    public boolean onMenuActionCreated(ActionMenu menu) {
        // The share item needs a title that does not contain the report tab string, plus webShared
        // from the arguments.
        if (webTitle != null && !webTitle.contains(getResources().getString(R.string.news_tab_report))) {
            if (webShared)
                menu.addMenu(1, R.string.action_menu_shared, R.mipmap.ic_stock_share, 1);
        }
        return true;
    }

    @Override
    public boolean onMenuActionSelected(ActionMenuItem item) {
        // Id 1 is the share item added in onMenuActionCreated.
        if (item.getId() == 1) {
            if (isEnable()) {
                share();
            }
        }
        return super.onMenuActionSelected(item);
    }

    /**
     * Each empty override is replaced by what the page currently shows: the WebView's title, a
     * default share text and the current URL.
     */
    public void share() {
        if (isEnable()) {
            LoginNavigator.showShareDialog(getActivity(),
                    TextUtils.isEmpty(shareTitle) ? webView.getTitle() : shareTitle,
                    TextUtils.isEmpty(shareContent) ? getString(R.string.adviser_article_share_content) : shareContent,
                    TextUtils.isEmpty(shareUrl) ? webView.getUrl() : shareUrl,
                    null);
        }
    }

    /**
     * Starts that app's launcher activity by explicit component. If the app is not installed the
     * ActivityNotFoundException becomes a toast.
     */
    private void openWeChat() {
        try {
            Intent intent = new Intent();
            ComponentName cop = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cop);
            // Request code 0 has no branch in onActivityResult, so any result from here is
            // ignored.
            startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "ActivityNotFoundException", e);
            showToast(R.string.common_activity_not_found);
        }
    }


    //Create a chooser intent for gallery and camera apps
    public Intent createImageChooserIntent() {
        // Collected intents of all matching apps
        List<Intent> intents = new ArrayList<>();
        //Intents for gallery
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        //Captured Image Intent
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // onActivityResult treats a null result intent as a camera capture and reads the file from
        // cameraImagePath instead of the returned data.
        captureIntent.putExtra("return-data", true);
        // Check for Image File Directory created, if not then create it.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Camera output goes to a browser-photos folder under the public DCIM directory, created
        // on first use.
        File browserPhotos = new File(folder.getAbsolutePath() + File.separator + "browser-photos");
        // If it is not present then create it.
        if (!browserPhotos.exists()) {
            browserPhotos.mkdirs();
        }
        //Create image at certain path
        File imageFile = new File(browserPhotos.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg");
        // The name is the current time in milliseconds plus .jpg, so each call gets a new path.
        // Only the latest path is remembered, because each call overwrites this field.
        cameraImagePath = imageFile.getAbsolutePath();
        //Generate Uri for the captured Image
        Uri photoUri = Uri.fromFile(imageFile);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        //Get all installed packages that can resolve our galleryIntent
        List<Intent> listGal = getIntentsForPackages(getActivity(), intents, galleryIntent);
        //Get all installed packages that can resolve our captureIntent, added to the same list
        List<Intent> listAll = getIntentsForPackages(getActivity(), listGal, captureIntent);
        // Now create a chooser including all the packages that can handle our Intents
        Intent chooserIntent = null;
        // For example, two gallery apps and one camera app give three intents. The last one, the
        // camera, becomes the chooser target and the two gallery intents become extra initial
        // entries. With no matching app, null is returned.
        if (listAll.size() > 0) {
            // Take the last intent from the list as the main intent, the rest become initial intents
            chooserIntent = Intent.createChooser(listAll.remove(listAll.size() - 1), "选择");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, listAll.toArray(new Parcelable[]{}));
        }
        return chooserIntent;
    }

    ///Get all packages that can resolve the given Intent packages
    private List<Intent> getIntentsForPackages(Context context, List<Intent> list, Intent queryIntent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> listInfo = packageManager.queryIntentActivities(queryIntent, 0);
        for (ResolveInfo resolveInfo : listInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent intent = new Intent(queryIntent);
            intent.setPackage(packageName);
            list.add(intent);
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 is the upload request started by the chooser callbacks in the WebChromeClient.
        if (requestCode == 100) { // 上传文件
            if (resultCode == Activity.RESULT_OK) {
                // webivew上传了文件
                Uri result = null;
                // A null intent is taken as a camera capture into cameraImagePath.
                if (intent == null) {
                    // This means that image is taken from Camera included
                    if (!TextUtils.isEmpty(cameraImagePath)) {
                        //Get Uri for the captured image
                        result = getCompressedImageUri(cameraImagePath);
                    }
                } else {
                    //This means that image is taken from intent of local file browsing
                    String path = FileHelper.getPath(getActivity(), intent.getData());
                    if (!TextUtils.isEmpty(path)) {
                        //Compress and return uri
                        result = getCompressedImageUri(path);
                    }
                }

                // The media scan makes the image show up in gallery apps.
                if (result != null) {
                    //notify the system of new image file
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }

                Log.e(TAG, "image upload " + fileCallback + "/uri=" + result);
                // Only one callback is answered, the single-Uri one first. Each is nulled
                // afterwards so a later result cannot reach it.
                if (fileCallback != null) {
                    //5.0以前
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                } else if (filesCallback != null) {
                    //5.0以后
                    filesCallback.onReceiveValue(result != null ? new Uri[]{result} : new Uri[]{});
                    filesCallback = null;
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // On cancel the array callback is checked first. Both forms still get an answer,
                // so the page is not left waiting.
                if (filesCallback != null) {
                    //5.0以后
                    filesCallback.onReceiveValue(new Uri[]{});
                    filesCallback = null;
                } else if (fileCallback != null) {
                    //5.0以前
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
            }
        } else if (requestCode == 200) {
            if (intent != null) {// 结果回调给页面
                try {
                    String result = intent.getStringExtra("result");
                    if (!TextUtils.isEmpty(result)) {
                        String callback = NBSJSONObjectInstrumentation.init(result).getString("callback");
                        webView.loadUrl("javascript:" + callback + "('" + result + "')");
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "request 200 result callback", ex);
                }
            }
        } else if (requestCode == 201 || requestCode == 202) {// 身份证图片回调
            if (intent != null) {
                callbackWithIdCardImage(intent);

            }
        }
    }

    /**
     * 将身份证图片以Base64传回页面 注意都是byte数组
     */
    private void callbackWithIdCardImage(Intent data) {
        try {
            // The image bytes and the name of the page function come from the result intent's
            // extras.
            byte[] idcardImg = data.getByteArrayExtra("idcardImg");
            String callback = data.getStringExtra("callback");
            org.json.JSONObject ret = new org.json.JSONObject();
            // NO_WRAP keeps the Base64 text on one line, because a line break would end the
            // single-quoted JavaScript string.
            ret.put("idcardImg", Base64.encodeToString(idcardImg, Base64.NO_WRAP));
            // This builds javascript:callback('{"idcardImg":"..."}'), serialising ret through the
            // instrumentation's toString.
            String url = "javascript:" + callback + "('" + (!(ret instanceof org.json.JSONObject) ? ret.toString() : NBSJSONObjectInstrumentation.toString(ret)) + "')";
            webView.loadUrl(url);

        } catch (Exception ex) {
            Log.e(TAG, "callbackWithIdCardImage", ex);
        }
    }


    /**
     * Returns a file Uri for path, substituting a compressed copy in the external cache directory
     * when the file is larger than maxImageSizeKb. Any exception is logged and gives null.
     */
    private Uri getCompressedImageUri(String path) {
        Uri uri = null;
        try {
            File imageFile = new File(path);
            if (imageFile.exists()) {
                // Integer division rounds down, so a file of 5000.9 KB counts as 5000 and is not
                // compressed. A 7340032-byte file is 7168 KB, which is over the default 5000 KB
                // cap.
                long size = imageFile.length() / 1024;
                //压缩大于上限的图片
                if (size > maxImageSizeKb) {
                    String dirPath = StorageUtils.getExternalCacheDir(getActivity()).getAbsolutePath();
                    // The copy keeps the original file name, so a second upload of the same name
                    // reuses the earlier copy without recompressing.
                    String filename = path.substring(path.lastIndexOf("/") + 1);
                    File compressFile = new File(dirPath + File.separator + filename);
                    if (!compressFile.exists()) {
                        // The target is maxImageSizeKb times 1024 bytes, for example 5120000 bytes
                        // with the default cap.
                        Bitmap bitmap = FileHelper.compressBitmap(path, maxImageSizeKb * 1024);
                        if (bitmap != null) {
                            FileHelper.saveBitmap(dirPath, filename, bitmap);
                        }
                    }
                    uri = Uri.fromFile(new File(dirPath + File.separator + filename));
                } else {
                    uri = Uri.fromFile(imageFile);
                }
            }
            // A path that does not exist still gets a file Uri for the original path.
            if (uri == null) {
                uri = Uri.fromFile(new File(path));
            }
        } catch (Exception e) {
            Log.e(TAG, "getCompressImageUri ", e);
        }
        return uri;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers affects every WebView in the process, so it only runs when the whole app
            // has left the foreground, not when this fragment alone pauses.
            if (!DeviceInfo.isForegroundApplication(getContext().getPackageName(), getContext())) {
                webView.pauseTimers();//小心使用，全局关闭webview
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Undoes the global pause from onPause. It runs on every resume, even when nothing was
            // paused.
            webView.resumeTimers();

        }
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "on destroy view");
        getCustomActionBar().clearLeftMenu();
        if (webView != null) {
            // Loading blank content first replaces the current page and its scripts before the
            // WebView is torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * 处理返回键事件
     */
    @Override
    public boolean onBackPressed() {
        // Back first walks the web history. When none is left it calls popFragment and still
        // reports the event as handled.
        if (webView != null) {
            WebBackForwardList forwardList = webView.copyBackForwardList();
            if (forwardList != null && forwardList.getSize() > 0 && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {//网页栈为空，退到上一级
                popFragment();
                return true;
            }
        }
        return super.onBackPressed();
    }

    /**
     * Acts only inside a DynamicActivity. It pops the parent fragment's custom back stack when
     * nested, or the activity's otherwise, and finishes the activity when nothing was popped.
     */
    private void popFragment() {
        if (getActivity() instanceof DynamicActivity) {
            //pop fragmentManager 只能是CustomFragmentManager
            boolean isPop;
            BaseFragment parent = (BaseFragment) getParentFragment();
            if (parent != null) {
                isPop = parent.getCustomFragmentManager().popBackStack();
            } else {
                // The activity is cast to CustomFragmentActivityDelegate, so a DynamicActivity
                // host must implement it.
                if (getActivity() == null) throw new IllegalStateException("getActivity is null");
                isPop = (((CustomFragmentActivityDelegate) getActivity()).getCustomFragmentManager()).popBackStack();
            }
            if (!isPop)
                getActivity().finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Works like back, except that outside a DynamicActivity with no web history it falls
        // through to the default up handling instead of consuming the event.
        if (webView != null) {
            WebBackForwardList forwardList = webView.copyBackForwardList();
            if (forwardList != null && forwardList.getSize() > 0 && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            if (getActivity() instanceof DynamicActivity) {
                //pop fragmentManager 只能是CustomFragmentManager
                popFragment();
                return true;
            }
        }
        return super.onSupportNavigateUp();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        // Null means there is no fixed fragment to navigate up to; up navigation relies on the
        // overrides above.
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public CharSequence getTitle() {
        // Returns the title from the arguments, which can be null even while the action bar shows
        // the page's own title.
        return webTitle;
    }

    /**
     * For callers on other threads, such as methods invoked from page JavaScript, because WebView
     * calls must run on the UI thread.
     */
    public void loadUrlOnUiThread(final String url) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });

    }

    /**
     * Receives the callback name taken from an fdzq "user/login" command URL.
     */
    private void onLoginRequested(String callback) {
    }
}
