package com.syvonix.lib.applet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.webkit.WebView;
import app.webview.ActionInfo;
import com.soltetec.newstar.module.webview.WebViewActionHandler;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.page.AppletPage;
import com.syvonix.lib.applet.utils.StorageUtils;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.Predicate;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

/**
 * Opens the mini-program host the way a web page's "open applet" action (78) does, and makes the start page's API
 * calls through the object its JS calls (FinAppJSCore: invokeHandler / invokeSyncHandler), reading the scripts the
 * host sends back to that page (FinAppJSBridge.invokeCallbackHandler / subscribeHandler). Needs
 * {@link ScriptRecordingWebView} as a shadow.
 */
final class AppletPageDriver {
    static final String APP_ID = "5f3b1c2d9e8a7b6c";

    final ActivityController<FinAppHomeActivity> controller;
    final FinAppHomeActivity host;
    final AppletPage page;
    private final Object jsCore;

    private AppletPageDriver(ActivityController<FinAppHomeActivity> controller) {
        this.controller = controller;
        this.host = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        this.page = host.getCurrentPage();
        this.jsCore = shadowOf((WebView) webView()).getJavascriptInterface("FinAppJSCore");
    }

    /**
     * Unzips the applet's start page and opens the host from the "open applet" action; mainProcessServer answers
     * the host's bind to the main process's applet server (null: the app declares none, the bind finds nothing).
     */
    static AppletPageDriver open(IBinder mainProcessServer) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String action = app.getPackageName() + ".action.APP_AIDL_SERVER";
        if (mainProcessServer == null) {
            shadowOf(app).declareActionUnbindable(action);
        } else {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent().setPackage(app.getPackageName()).setAction(action),
                    new ComponentName(app.getPackageName(), "AppletServer"), mainProcessServer);
        }
        File page = new File(StorageUtils.getMiniAppSourceDir(app, null, null, APP_ID), "pages/index/index.html");
        page.getParentFile().mkdirs();
        try (InputStream in = AppletPageDriver.class.getResourceAsStream("/applet/fund-picker/pages/index/index.html")) {
            Files.copy(in, page.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActionHandler.dispatchAction(ActionInfo.parse(
                "{\"actionType\":78,\"data\":{\"appId\":\"" + APP_ID + "\",\"path\":\"/pages/index/index\"}}"), web, null);
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(FinAppHomeActivity.class.getName(), opened.getComponent().getClassName());
        return new AppletPageDriver(Robolectric.buildActivity(FinAppHomeActivity.class, opened).setup());
    }

    WebView webView() {
        return page.getCurrentPageCore().getPageWebView();
    }

    /** The page's JS calls an API: FinAppJSCore.invokeHandler(event, params, callbackId). */
    void call(String event, String params, String callbackId) throws Exception {
        Method invoke = jsCore.getClass().getDeclaredMethod("invokeHandler", String.class, String.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(jsCore, event, params, callbackId);
    }

    /** The page's JS calls an API synchronously: FinAppJSCore.invokeSyncHandler(event, params), its answer parsed. */
    JSONObject callSync(String event, String params) throws Exception {
        Method invoke = jsCore.getClass().getDeclaredMethod("invokeSyncHandler", String.class, String.class);
        invoke.setAccessible(true);
        Object answer = invoke.invoke(jsCore, event, params);
        if (answer == null) {
            fail(event + " had no synchronous answer");
        }
        return new JSONObject((String) answer);
    }

    /** The answer the page's bridge gets for callbackId (its invokeCallbackHandler's result), waiting up to 10 s. */
    JSONObject answer(String callbackId) throws Exception {
        String head = "FinAppJSBridge.invokeCallbackHandler(" + JSONObject.quote(callbackId) + ", ";
        String script = await(s -> s.contains(head), "an answer to call " + callbackId);
        return params(script, head);
    }

    /** The params of the first event named event sent to the page (subscribeHandler) that test accepts, waiting up to 10 s. */
    JSONObject event(String event, Predicate<JSONObject> test) throws Exception {
        String head = "FinAppJSBridge.subscribeHandler(" + JSONObject.quote(event) + ", ";
        String script = await(s -> s.contains(head) && test.test(params(s, head)), "event " + event);
        return params(script, head);
    }

    private static JSONObject params(String script, String head) {
        try {
            String rest = script.substring(script.indexOf(head) + head.length());
            return new JSONObject((String) new JSONTokener(rest).nextValue());
        } catch (Exception e) {
            throw new AssertionError(script, e);
        }
    }

    private String await(Predicate<String> wanted, String what) throws Exception {
        ScriptRecordingWebView shadow = Shadow.extract(webView());
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String script : shadow.scripts()) {
                if (wanted.test(script)) {
                    return script;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + what + " among " + shadow.scripts());
    }
}
