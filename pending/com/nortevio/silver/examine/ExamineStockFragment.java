/*
 * Shows a web page inside a JS-bridge WebView and keeps a back stack of IWebData entries. When the
 * view is created it builds the first entry from the server base URL, adds a marker suffix to the
 * user agent, installs page clients, pushes the entry, registers the bridge handlers and loads it.
 * It loads the current entry again each time the fragment becomes visible. Every load adds app,
 * device, user and time parameters to the entry's URL. Page start, finish and error callbacks
 * switch ProgressContent and the thin progress bar between the loading, content and error states,
 * and a back press pops the stack and reloads the previous entry.
 */
package com.nortevio.silver.examine;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sina.ggt.domain.config.PageType;
import com.sina.ggt.domain.config.ServerType;
import com.nortevio.jsbridge.JsBridge;
import com.nortevio.jsbridge.JsBridgeWebView;
import com.nortevio.logutil.Logger;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.R;
import com.nortevio.silver.support.webview.JsBridgeHandler;
import com.nortevio.silver.support.webview.JsHandlerType;
import com.nortevio.silver.support.webview.WebUrlBuilder;
import com.nortevio.silver.support.webview.WebUrlHelper;
import com.soltetec.newstar.module.webview.data.IWebData;
import com.nortevio.silver.support.webview.data.WebDataType;
import com.soltetec.newstar.module.webview.data.WebViewData;
import com.nortevio.appframework.widget.TitleBar;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要鉴股界面
 */
public class ExamineStockFragment extends LazyFragment implements JsBridgeHandler.Callback {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.progress_content)
    ProgressContent progressContent;
    @BindView(R.id.web_view)
    JsBridgeWebView webView;
    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * Back stack of pages, with the last element being the one on screen; a back press only acts
     * while it holds two or more entries.
     */
    private List<IWebData> history = new ArrayList<>();
    /**
     * Entry whose URL loadCurrentUrl decorates and loads; it must be non-null before any load.
     */
    private IWebData currentData;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_examine_stock;
    }

    @Override
    public boolean onBackPressed() {
        // The answer is taken before popping. With two entries it is true and the pop below
        // returns to the first; with one entry it is false and nothing changes, so the host
        // handles the back press itself.
        boolean canGoBack = history != null && history.size() > 1;
        registerWithParent();
        return canGoBack;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }


    /**
     * Drops the top entry, makes the new top current, and reinstalls the clients before reloading
     * it; with fewer than two entries it does nothing, so the first page is never removed.
     */
    protected void registerWithParent() {
        if (history != null && history.size() > 1) {
            history.remove(history.size() - 1);
            currentData = history.get(history.size() - 1);
            if (currentData != null) {
                setupWebClients();
                loadCurrentUrl();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both Exception and Error are caught, so a failure while releasing or destroying the
        // WebView is only logged and does not interrupt view teardown.
        try {
            webView.release();
            webView.clearCache(false);
            webView.destroy();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        } catch (Error e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // WebView.onResume is called only on API 17 and above, and only when the bound view
        // exists.
        if (Build.VERSION.SDK_INT >= 17) {
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    @Override
    public void onAction(JsHandlerType action) {

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every later step dereferences webView.
        ButterKnife.bind(this, view);
        // A slash is appended to the base URL of the examine page, and the entry gets an empty
        // title.
        String url = WebUrlHelper.getUrl(ServerType.STOCKS, PageType.EXAMINE_STOCK) + "/";
        currentData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url).title("").build();
        setupWebClients();
        // The initial entry becomes the bottom of the back stack, so a back press on this page
        // returns false.
        pushHistory(currentData);
        unregisterFromParent();
        // Loads the entry now; onVisible loads it again, with freshly appended parameters,
        // whenever the fragment becomes visible.
        isEffectivelyVisible();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        isEffectivelyVisible();
    }

    private void pushHistory(IWebData data) {
        history.add(data);
    }

    /**
     * Registers one JsBridgeHandler for each of the five bridge actions, each given this fragment
     * as its Callback, so actions arrive in onAction.
     */
    private void unregisterFromParent() {
        webView.registerHandler(JsHandlerType.NAVIGATE.getHandlerName(),
                new JsBridgeHandler(this.getContext(), this, webView, JsHandlerType.NAVIGATE));
        webView.registerHandler(JsHandlerType.ANALYTICS.getHandlerName(),
                new JsBridgeHandler(this.getContext(), this, webView, JsHandlerType.ANALYTICS));
        webView.registerHandler(JsHandlerType.SHARE.getHandlerName(),
                new JsBridgeHandler(this.getContext(), this, webView, JsHandlerType.SHARE));
        webView.registerHandler(JsHandlerType.DESTROY.getHandlerName(),
                new JsBridgeHandler(this.getContext(), this, webView, JsHandlerType.DESTROY));
        webView.registerHandler(JsHandlerType.ACTION.getHandlerName(),
                new JsBridgeHandler(this.getContext(), this, webView, JsHandlerType.ACTION));
    }

    private void isEffectivelyVisible() {
        loadCurrentUrl();
        webView.onResume();
    }

    private void loadCurrentUrl() {
        // Starts from the entry's base URL and appends app, device, user and time parameters plus
        // a share flag of false.
        String url = new WebUrlBuilder(getContext(), currentData.getUrl())
                .appendAppParams()
                .appendDeviceParams()
                .appendUserParams()
                .appendTimeParams()
                .appendShareParam(false)
                .build();

        Logger.debug(url + "");
        webView.loadUrl(url);
    }

    private void setupWebClients() {
        // The marker is appended only when it is missing, so calling this again on every back
        // navigation does not stack it on the user agent.
        String user_agent = webView.getSettings().getUserAgentString();
        if (user_agent != null && !user_agent.endsWith("Nugget")) {
            webView.getSettings().setUserAgentString(new StringBuffer(user_agent).append("Nugget").toString());
        }
        // Feeds the page's load progress, 0 to 100, into the thin progress bar.
        webView.setWebChromeClient(new JsBridge.BridgeWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d(ExamineStockFragment.class.getSimpleName(), "onProgressChanged: " + newProgress);
                pb.setProgress(newProgress);
            }
        });
        // Extends the bridge's client so that bridge handling in super still runs, then maps page
        // start to loading, finish to content and error to the error state.
        webView.setWebViewClient(new JsBridge.BridgeWebViewClient(webView.getBridge()) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 恢复界面
                showContent();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 显示加载
                showLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 显示错误
                showErrorState();
            }
        });
    }

    /**
     * 显示加载进度框
     */
    private void showLoading() {
        progressContent.showProgress();
        pb.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on page finish: ProgressContent shows the page and the progress bar is hidden.
     */
    private void showContent() {
        progressContent.showContent();
        pb.setVisibility(View.GONE);
    }

    /**
     * 显示错误页面
     */
    private void showErrorState() {
        progressContent.showError();
        pb.setVisibility(View.GONE);
    }
}
