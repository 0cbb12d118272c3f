/*
 * Checks that a fund-selector result screen deletes the strategy from the latest intent it
 * received, not the one it was first built with. A loopback HTTP server stands in for the backend
 * and records the body of each delete request. The screen is built from a first intent for
 * strategy 11 and is then handed a second intent for strategy 22. The test clicks save, confirms
 * the dialog, polls until a delete arrives, and expects the recorded body to name 22.
 */
package com.soltetec.newstar.module.select.fund.result;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import app.dialog5.MessageDialog;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A saved strategy's result screen, opened again for another strategy, deletes the strategy it now shows. */
@RunWith(RobolectricTestRunner.class)
public class FundSelectorResultActivityTest {
    /**
     * The path compared against each incoming request URI, so only calls to this endpoint are
     * recorded.
     */
    private static final String DELETE = "/capital/api/1/dragons/fund/strategy/delete";

    @Test
    public void deletingAfterANewIntentDeletesTheNewStrategy() throws Exception {
        // in place of the backend, a server that keeps the bodies of delete requests
        List<String> deleted = Collections.synchronizedList(new ArrayList<>());
        // Binding to port 0 on the loopback address lets the system choose a free port, which is
        // read back when the address property is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Requests are handled on pool threads rather than the test thread, which is why the
        // recorded bodies are kept in a synchronized list.
        server.setExecutor(Executors.newCachedThreadPool());
        // The root context matches every path, so calls to endpoints other than delete also arrive
        // here and get the 404 reply below.
        server.createContext("/", exchange -> {
            byte[] request;
            try (InputStream in = exchange.getRequestBody()) {
                // The request body is read in full before any response is sent.
                request = in.readAllBytes();
            }
            // Only the delete path adds a body to the list; the assertions later read that list.
            boolean delete = DELETE.equals(exchange.getRequestURI().getPath());
            if (delete) {
                deleted.add(new String(request, StandardCharsets.UTF_8));
            }
            // A delete is answered with a JSON reply carrying code 1; any other path gets a bare
            // "{}".
            byte[] body = (delete ? "{\"code\":1,\"message\":\"ok\",\"data\":\"ok\"}" : "{}").getBytes(StandardCharsets.UTF_8);
            // The length passed here is the exact byte count of the body, which is never zero
            // because even "{}" has two bytes.
            exchange.sendResponseHeaders(delete ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Points the app at the local server through the system property, before the screen is
        // built.
        System.setProperty("silver.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // The finally block clears the property and stops the server even if an assertion fails,
        // so later tests are not affected.
        try {
            FundLabelItem years = new FundLabelItem(1, 3, "成立年限", null, false);
            years.setInputText("3");
            ArrayList<FundLabelItem> conditions = new ArrayList<>();
            conditions.add(years);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // Each start call records one intent on the host; getNextStartedActivity then returns
            // them in order, so first carries 11 and second carries 22.
            FundSelectorResultActivity.Companion.start(host, conditions, true, 11L, "旧策略");
            Intent first = shadowOf(host).getNextStartedActivity();
            FundSelectorResultActivity.Companion.start(host, conditions, true, 22L, "新策略");
            Intent second = shadowOf(host).getNextStartedActivity();
            ActivityController<FundSelectorResultActivity> screen =
                    Robolectric.buildActivity(FundSelectorResultActivity.class, first).setup().visible();
            // Delivers the second intent to the running screen, the same way reopening it for
            // another strategy would.
            screen.newIntent(second);

            screen.get().findViewById(R.id.saveBtn).performClick();
            ((MessageDialog) ShadowDialog.getLatestDialog()).rightView.performClick();
            // Polls at most 100 times, sleeping 50 ms and then running the main looper each round,
            // so the wait ends after a few seconds even if nothing is deleted.
            for (int i = 0; i < 100 && deleted.isEmpty(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }

            assertFalse("nothing was deleted", deleted.isEmpty());
            // The body must contain "22", the id from the second intent, rather than 11 from the
            // first.
            assertTrue(deleted.toString(), deleted.get(0).contains("22"));
        } finally {
            System.clearProperty("silver.server");
            server.stop(0);
        }
    }
}
