package com.nortevio.jsx5bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.nortevio.jsbridge.BridgeUtil;
import com.nortevio.logutil.Logger;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.concurrent.CopyOnWriteArraySet;

public class BridgeRouter {

    public static BridgeRouter instance;

    /**
     * Iteration follows insertion order, so a URL both actions accept, such as "tel:1.pdf", goes
     * to DialAction.
     */
    public CopyOnWriteArraySet<UrlAction> actions;

    public BridgeRouter() {
        actions = new CopyOnWriteArraySet<>();
        // the actions are created and registered
        actions.add(new DialAction());
        actions.add(new PdfAction());
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a router.
     */
    public static BridgeRouter getInstance() {
        if (instance == null) {
            synchronized (BridgeRouter.class) {
                if (instance == null) {
                    instance = new BridgeRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first matching action runs, and its doAction result is returned as is, so a false
     * from it does not let later actions try; false also means nothing matched.
     */
    public boolean handleUrl(Context context, String url) {
        for (UrlAction action : actions) {
            // The set accepts null elements, so they are skipped here rather than dereferenced.
            if (action == null) {
                continue;
            }
            if (action.isProcess(url)) {
                return action.doAction(context, url);
            }
        }
        return false;
    }

    public interface MessageHandler {
        void handleMessage(String message, JsBridge.JsCallback callback);
    }

    /**
     * doAction is called only after isProcess returned true for the same URL; true from it means
     * the URL was handled natively.
     */
    public interface UrlAction {
        boolean isProcess(String url);

        boolean doAction(Context context, String url);
    }

    public static class DialAction implements UrlAction {
        @Override
        public boolean isProcess(String url) {
            // Case-sensitive: "TEL:123" is not claimed.
            return url.startsWith("tel:");
        }

        @Override
        public boolean doAction(Context context, String url) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            context.startActivity(intent);
            return true;
        }
    }

    public static class PdfAction implements UrlAction {
        public boolean isPdf(String url) {
            // Lowercasing lets "Doc.PDF" match, but a query after the extension, as in
            // "a.pdf?x=1", does not.
            return url.toLowerCase().endsWith(".pdf");
        }

        @Override
        public boolean isProcess(String url) {
            return isPdf(url);
        }

        @Override
        public boolean doAction(Context context, String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            try {
                // resolveActivity is null when no installed app accepts this URL with the PDF
                // type; the fallback then drops the type so the system chooses by URL alone.
                if ((intent.resolveActivity(context.getPackageManager())) != null) {
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            } catch (ActivityNotFoundException e) {
                // Resolving does not guarantee the start succeeds, so this retries untyped. If no
                // app can open it either, the URL is left to the view.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ex) {
                    return false;
                }
                return true;
            }
        }
    }

    public static class BridgeChromeClient extends WebChromeClient {
        /**
         * Nothing in this class resets it, so each client instance calls webViewLoadLocalJs from
         * progress at most once.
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
            // Example: progress 45 does nothing; the first report of 60 or more calls the loader,
            // and later reports skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && newProgress >= 60) {
                if (!jsInjected) {
                    jsInjected = true;
                    BridgeUtil.webViewLoadLocalJs(view);
                }
            }
        }
    }

    public static class BridgeWebViewClient extends WebViewClient {

        public JsBridge bridge;

        public BridgeWebViewClient(JsBridge bridge) {
            this.bridge = bridge;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs on every finished page and on every API level, and only then notifies the
            // bridge.
            BridgeUtil.webViewLoadLocalJs(view);
            bridge.onPageFinished();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Native actions get the first claim on every URL; true keeps the web view from
            // loading it.
            boolean didAction = BridgeRouter.getInstance().handleUrl(view.getContext(), url);
            if (didAction) {
                return true;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    // Decoding first lets an encoded "ytx_yy%3A%2F%2F..." still match the prefix
                    // check below.
                    url = Uri.decode(url);
                    Logger.info("shouldOverrideUrlLoading, url = " + url);
                    if (url.startsWith("ytx_yy://")) {
                        String message = BridgeUtil.getDataFromUrl(url);
                        // Returning true after handing the data to the bridge keeps the web view
                        // from navigating to the message URL.
                        bridge._handleMessageFromJs(message);
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }
        }
    }
}
