/*
 * Tests a page's WebSocket task against a one-client echo server on a loopback port. The server
 * thread does the HTTP upgrade by hand and then hands the stream to OkHttp's RealWebSocket in
 * server role, which sends each received text straight back. The test opens the applet host and
 * invokes "createSocketTask" for socket s1. It waits for the page's onSocketOpen script, sends
 * "sub 510300" and waits for the onSocketMessage script carrying that text. awaitScript and the
 * echo thread share nothing except the socket.
 */
package com.syvonix.lib.applet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.webview.ActionInfo;
import com.soltetec.newstar.module.webview.WebViewActionHandler;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.page.AppletPage;
import com.syvonix.lib.applet.utils.StorageUtils;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.Random;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketProtocol;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A page's "createSocketTask" opens a WebSocket to the server; the page hears the open and, after its
 * "sendSocketMessage", the server's answer (here an echo) as onSocketMessage events.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketApiTest {
    /**
     * Must match between the copied page's folder and the action's data, or the host finds no
     * start page.
     */
    private static final String APP_ID = "5f3b1c2d9e8a7b6c";

    @Test
    public void aPagesSocketTaskOpensAndReceivesTheServersMessages() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A daemon thread, so an echo loop still blocked on the socket does not keep the JVM
            // running after the test.
            Thread echo = new Thread(() -> serveEcho(server), "ws-echo");
            echo.setDaemon(true);
            echo.start();

            FinAppHomeActivity host = openApplet().get();
            shadowOf(Looper.getMainLooper()).idle();
            AppletPage current = host.getCurrentPage();
            int viewId = current.getCurrentPageCore().getPageWebView().getViewId();

            host.invokeApi("createSocketTask", "{\"url\":\"ws://127.0.0.1:" + server.getLocalPort()
                    + "/quotes\",\"socketId\":\"s1\"}", viewId, "3");
            String js = awaitScript(current, "onSocketOpen");
            assertTrue(js, js.contains("s1"));

            host.invokeApi("sendSocketMessage", "{\"socketId\":\"s1\",\"data\":\"sub 510300\"}", viewId, "4");
            js = awaitScript(current, "onSocketMessage");
            assertTrue(js, js.contains("s1"));
            assertTrue(js, js.contains("sub 510300"));
        }
    }

    /** The script the page last ran, once it holds text (waits up to 5 s). */
    private static String awaitScript(AppletPage page, String text) throws InterruptedException {
        String js = "";
        // Up to 100 rounds of 50 ms, each of which idles the main looper so that scripts posted
        // from network threads are evaluated before the last one is read. On timeout the assertion
        // fails with whatever script was last seen.
        for (int i = 0; i < 100 && !js.contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            js = String.valueOf(shadowOf(page.getCurrentPageCore().getPageWebView()).getLastEvaluatedJavascript());
        }
        assertTrue(js, js.contains(text));
        return js;
    }

    /** Accepts one WebSocket client (the handshake by hand, the frames by OkHttp's own codec) and echoes its texts. */
    private static void serveEcho(ServerSocket server) {
        try (Socket socket = server.accept()) {
            BufferedSource in = Okio.buffer(Okio.source(socket));
            BufferedSink out = Okio.buffer(Okio.sink(socket));
            String key = null;
            // Reads request header lines until the blank line that ends them. The lowercase match
            // makes the header name case-insensitive. key stays null if no such header is sent,
            // and a stream that ends early throws and falls into the catch.
            for (String line = in.readUtf8LineStrict(); !line.isEmpty(); line = in.readUtf8LineStrict()) {
                if (line.toLowerCase(Locale.ROOT).startsWith("sec-websocket-key:")) {
                    key = line.substring("sec-websocket-key:".length()).trim();
                }
            }
            // The Sec-WebSocket-Accept value is derived from the client's key as RFC 6455
            // requires; the client rejects the upgrade without it. The flush sends the handshake
            // before any frame is written.
            out.writeUtf8("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + WebSocketProtocol.acceptHeader(key) + "\r\n\r\n").flush();
            // The listener echoes each text message. The Random supplies mask keys, and the 0 ping
            // interval means no pings are sent.
            RealWebSocket webSocket = new RealWebSocket(new Request.Builder().url("http://127.0.0.1/").build(),
                    new WebSocketListener() {
                        @Override
                        public void onMessage(WebSocket ws, String text) {
                            ws.send(text);
                        }
                    }, new Random(), 0);
            // false selects the server side, which writes unmasked frames and reads the client's
            // masked ones. close() is overridden so that closing the streams also closes the
            // accepted socket.
            webSocket.initReaderAndWriter("ws-echo", new RealWebSocket.Streams(false, in, out) {
                @Override
                public void close() throws IOException {
                    socket.close();
                }
            });
            // Blocks reading frames and dispatching them to the listener until the connection
            // closes or fails.
            webSocket.loopReader();
        } catch (IOException e) {
            // the client went away
        }
    }

    /** Unzips the applet's start page and opens the host the way a web page's "open applet" action (78) does. */
    private static ActivityController<FinAppHomeActivity> openApplet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app declares no main-process applet server, so the host's bind finds no service.
        shadowOf(app).declareActionUnbindable(app.getPackageName() + ".action.APP_AIDL_SERVER");
        File page = new File(StorageUtils.getMiniAppSourceDir(app, null, null, APP_ID), "pages/index/index.html");
        page.getParentFile().mkdirs();
        try (InputStream in = WebSocketApiTest.class.getResourceAsStream("/applet/fund-picker/pages/index/index.html")) {
            Files.copy(in, page.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        // The action is dispatched from a plain activity, and the intent it starts is checked to
        // target the host before the host is built from it.
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActionHandler.dispatchAction(ActionInfo.parse(
                "{\"actionType\":78,\"data\":{\"appId\":\"" + APP_ID + "\",\"path\":\"/pages/index/index\"}}"), web, null);
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(FinAppHomeActivity.class.getName(), opened.getComponent().getClassName());

        return Robolectric.buildActivity(FinAppHomeActivity.class, opened).setup();
    }
}
