/*
 * Drives the points centre against a local backend fed from files. setUp writes JSON replies for
 * the user-info, today's-points and pendant-change requests, starts the backend, points the
 * silver.server property at it and logs a user in. The test builds the centre activity, waits
 * until the user-info request is logged, finds the pendant widget in the view tree and taps it.
 * Success is read only from the backend's request log, so the order matters: the change request
 * must be absent before the tap and present, with the next pendant's id, after it.
 */
package integral;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import app.user.UserHelper;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.integral.IntegralCenterActivity;
import com.soltetec.newstar.module.integral.support.widget.IntegralCenterWidget;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The points centre's pendant (IntegralCenterFragment2 in the centre's fl_widget): once the served balance arrives the
 * pendant is put on the page from the user's pendant list, and tapping it switches the user to the next pendant of
 * that list on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralCenterFragment2Test {
    /**
     * Path prefix of the reply files: the HTTP method followed directly by the request path, so
     * each file name pairs a method with an endpoint.
     */
    private static final String GATEWAY = "GET/rjhy-promotion-gateway/silver/api/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    /**
     * Writes one reply under the data folder, first creating the parent directories that the
     * method-and-path name implies; the JSON is stored as UTF-8.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        write(data, GATEWAY + "business/1/vip/android/user/info.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"username\":\"reader\",\"nickName\":\"Reader\",\"integral\":1200,"
                        + "\"pendantList\":[{\"id\":\"pd-cat\",\"url\":\"\"},{\"id\":\"pd-dog\",\"url\":\"\"}],"
                        + "\"widgetTips\":[\"Sign in for 5 points\"]}}");
        write(data, GATEWAY + "business/1/vip/today/integral.json", "{\"code\":1,\"msg\":\"ok\",\"data\":20}");
        write(data, GATEWAY + "business/1/vip/android/pendant/change.json", "{\"code\":1,\"msg\":\"ok\"}");
        backend = new LocalBackend(data, 0).start();
        // Set only after start, when the backend's URL is known; tearDown clears it so the address
        // does not outlive this test.
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls up to 100 times, each round sleeping 50 ms and advancing the main looper by 100 ms, so
     * it gives up after about 5 s of sleep without failing; the caller's assertions then report
     * the timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Depth-first search of the view tree for the first IntegralCenterWidget; returns null when
     * none is attached.
     */
    private static IntegralCenterWidget find(View view) {
        if (view instanceof IntegralCenterWidget) {
            return (IntegralCenterWidget) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                IntegralCenterWidget found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * True once any logged request contains the pendant-change path.
     */
    private boolean changed() {
        return backend.requests().stream().anyMatch(r -> r.contains("/pendant/change"));
    }

    @Test
    public void tappingThePendantSwitchesToTheNextPendant() throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("source", "me");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralCenterActivity.class);
        intent.putExtras(extras);
        IntegralCenterActivity centre = Robolectric.buildActivity(IntegralCenterActivity.class, intent).setup().get();
        await(() -> backend.requests().stream().anyMatch(r -> r.contains("/vip/android/user/info")));
        // Lets the main thread handle the user-info reply before the view tree is searched.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        IntegralCenterWidget pendant = find(centre.getWindow().getDecorView());
        assertNotNull("no pendant on the centre page", pendant);
        // No change request may exist before the tap, otherwise the later check could not show
        // that the click caused it.
        assertTrue(!changed());

        pendant.performClick();
        await(this::changed);
        // The served list is pd-cat then pd-dog, so the expected id is pd-dog; the whole request
        // log is the failure message.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /rjhy-promotion-gateway/silver/api/business/1/vip/android/pendant/change?pendantId=pd-dog")));
    }
}
