package com.soltetec.newstar.module.contact.quotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The quote client's network watch (QuoteFacade registers a StateNetworkReceiver on the application at start): when
 * the system reports the network lost and then back, the closed quote socket is opened again to the quote server; a
 * broadcast that only repeats the state the app already knows (connected), or reports the loss, opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteSocketNetworkReconnectTest {
    private ServerSocket server;
    private Thread acceptor;
    /** Connections that did not start with an HTTP request: the quote socket's. */
    private final List<Socket> quoteConnections = new CopyOnWriteArrayList<>();

    @Before
    public void startQuoteServer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    new Thread(() -> classify(s)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
        // The quote config (QuoteConfig, set by NBApplication through QuoteFacade.init) takes host and port from here.
        System.setProperty("silver.server", "http://127.0.0.1:" + server.getLocalPort());
    }

    /** HTTP calls of the app that reach this port get a 404; a connection that sends no HTTP request is the quote one. */
    private void classify(Socket s) {
        try {
            s.setSoTimeout(1500);
            InputStream in = s.getInputStream();
            byte[] head = new byte[4];
            int n = 0;
            try {
                while (n < 4) {
                    int r = in.read(head, n, 4 - n);
                    if (r < 0) {
                        break;
                    }
                    n += r;
                }
            } catch (SocketTimeoutException silent) {
                // no request: not an HTTP client
            }
            String start = new String(head, 0, n, StandardCharsets.US_ASCII);
            if (start.startsWith("GET ") || start.startsWith("POST") || start.startsWith("HEAD") || start.startsWith("PUT ")) {
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                out.flush();
                s.close();
            } else {
                quoteConnections.add(s);
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    @After
    public void stop() throws IOException {
        System.clearProperty("silver.server");
        server.close();
        for (Socket s : quoteConnections) {
            s.close();
        }
    }

    private static void setWifi(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(cm);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadow.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        shadow.setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra("networkType", ConnectivityManager.TYPE_WIFI));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to ms for a quote connection, keeping the main looper running. */
    private void waitForQuoteConnection(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (quoteConnections.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void networkBackReopensTheQuoteSocket() throws InterruptedException {
        QuoteFacade facade = QuoteFacade.getInstance();
        assertTrue("the app starts with the network up", 
                ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo().isConnected());

        // A broadcast that repeats the known state (still connected, e.g. a network type switch) is dropped.
        setWifi(true);
        waitForQuoteConnection(2500);
        assertEquals("repeat of the connected state: no reconnect", 0, quoteConnections.size());

        // Losing the network does nothing either.
        setWifi(false);
        waitForQuoteConnection(2500);
        assertEquals("network lost: no reconnect", 0, quoteConnections.size());
        assertTrue(!facade.isConnected());

        // The network comes back: the quote client connects again to the quote server.
        setWifi(true);
        waitForQuoteConnection(20000);
        assertEquals("network back: one quote connection", 1, quoteConnections.size());
        long end = System.currentTimeMillis() + 5000;
        while (!facade.isConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue("the quote client reports the socket open", facade.isConnected());
    }
}
