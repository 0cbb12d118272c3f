/*
 * Routes WebView navigations to pluggable scheme actions and supplies the WebView clients that
 * connect the JavaScript bridge to page loading. A shared JsBridge holds the action set, and
 * BridgeWebViewClient offers each URL to it before default loading. Below API 17 the client also
 * catches bridge messages encoded in URLs. Both clients inject the local bridge script into the
 * page.
 */
package com.nortevio.jsbridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nortevio.logutil.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.util.concurrent.CopyOnWriteArraySet;

public class JsBridge {

    public static JsBridge instance;
    /**
     * Iterates in insertion order, so the first action whose isProcess matches wins. Copy-on-write
     * lets handle iterate while actions are being added.
     */
    public CopyOnWriteArraySet<SchemeAction> schemeActions;
    public TelSchemeAction telSchemeAction;
    public PdfSchemeAction pdfSchemeAction;

    public String appVersion;

    public JsBridge() {
        schemeActions = new CopyOnWriteArraySet<>();
        telSchemeAction = new TelSchemeAction();
        pdfSchemeAction = new PdfSchemeAction();
    }

    public static JsBridge getInstance() {
        if (instance == null) {
            synchronized (JsBridge.class) {
                if (instance == null) {
                    instance = new JsBridge();
                }
            }
        }
        return instance;
    }

    /**
     * Also registers the built-in tel and PDF actions, ahead of any actions added later. Before
     * this call, handle sees only actions added through addSchemeAction. Repeat calls add nothing,
     * because the set ignores instances it already holds.
     */
    public void initAppVersion(String appVersion) {
        this.appVersion = appVersion;
        schemeActions.add(telSchemeAction);
        schemeActions.add(pdfSchemeAction);
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void addSchemeAction(SchemeAction action){
        schemeActions.add(action);
    }


    /**
     * Stops at the first matching action and returns its result, even when that result is false.
     * It returns false when nothing matches, so the WebView loads the URL normally.
     */
    public boolean handle(Context context, String url) {
        for (SchemeAction action : schemeActions){
            if (action == null) continue;
            if(action.isProcess(url)){
                return action.doAction(context, url);
            }
        }
        return false;
    }

    public static class BridgeWebChromeClient extends WebChromeClient {

        /**
         * Injects the script at most once per client, at the first progress report of 60 or more
         * on API 17+. Because the flag is never reset, later pages rely on onPageFinished for
         * injection.
         */
        public boolean jsInjected = false;

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger.debug("console-" + consoleMessage.message() + ", line: " + consoleMessage.lineNumber());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !jsInjected && newProgress >= 60) {
                jsInjected = true;
                BridgeUtil.webViewLoadLocalJs(view);
            }
        }
    }

    @NBSInstrumented
    public static class BridgeWebViewClient extends NBSWebViewClient{

        public WebViewJavascriptBridge bridge;

        public BridgeWebViewClient(WebViewJavascriptBridge bridge) {
            this.bridge = bridge;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            BridgeUtil.webViewLoadLocalJs(view);
            bridge.onPageFinished();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Scheme actions get the first chance at every URL. On API 17 and later, anything they
            // decline goes to default handling undecoded.
            if (JsBridge.getInstance().handle(view.getContext(), url)) {
                return true;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Below API 17, URLs with the bridge prefix carry JavaScript messages; they are
            // extracted and handed to the bridge instead of loaded.
            String decodedUrl = Uri.decode(url);
            Logger.info("shouldOverrideUrlLoading, url = " + decodedUrl);
            if (decodedUrl.startsWith("ytx_yy://")) {// 如果是返回数据
                bridge._handleMessageFromJs(BridgeUtil.getDataFromUrl(decodedUrl));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, decodedUrl);
        }
    }


    public interface SchemeAction {
        boolean doAction(Context context, String url);

        boolean isProcess(String url);
    }

    public interface BridgeHandler {
        void handler(String data, WebViewJavascriptBridge.JavaScriptCallback callback);
    }

    public static class TelSchemeAction implements SchemeAction{

        @Override
        public boolean doAction(Context context, String url) {
            // ACTION_DIAL opens the dialer with the number filled in and needs no call permission;
            // the URL is always reported handled.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            return true;
        }

        @Override
        public boolean isProcess(String url) {
            return url.startsWith("tel:");
        }
    }

    public static class PdfSchemeAction implements SchemeAction{

        /**
         * Case-insensitive suffix test: "a.PDF" matches, but "a.pdf?x=1" does not.
         */
        public boolean isPdf(String url){
            String pdfUrl = url.toLowerCase();
            if (pdfUrl.endsWith(".pdf")) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean doAction(Context context, String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            try {
                if(intent.resolveActivity(context.getPackageManager()) != null){
                    context.startActivity(intent);
                }else{
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            } catch (ActivityNotFoundException ex) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
            // Reports the URL as handled unless no app can open it, so the WebView loads the PDF itself only then.
            return true;
        }

        @Override
        public boolean isProcess(String url) {
            return isPdf(url);
        }
    }
}
