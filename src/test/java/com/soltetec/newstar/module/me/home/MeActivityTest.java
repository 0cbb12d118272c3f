/*
 * Opens MeActivity for a logged-in user and checks the profile header against a local backend. The
 * backend answers the sign-in info, VIP info and subscription count requests. The nickname comes
 * from the logged-in User, while the followed count, sign-in state and labels come from those
 * answers. Once the async values arrive, the test clicks the avatar and the collected footprint
 * and checks which activity each one starts.
 */
package com.soltetec.newstar.module.me.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.me.eldavio.HistoricalEldaVioActivity;
import com.soltetec.newstar.module.me.userinfo.UserInfoActivity;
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
 * The "me" page opened from the home bar's avatar (MeActivity hosting MeFragment): for a logged-in user it shows the
 * nickname, the server's followed count, sign-in state and welfare labels; the avatar opens the profile and the
 * "collected" footprint opens the footprints on their collected tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {
    private static final String GATEWAY = "/rjhy-promotion-gateway/silver/api/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // signStatus true is what turns the sign-in label into "已签到".
        write(data, "GET" + GATEWAY + "1/android/user/userSignInfo.json",
                "{\"code\":1,\"data\":{\"integral\":5,\"signStatus\":true,\"userName\":\"reader\"}}");
        // The two labels fill tv_label1 and tv_label2 in list order and make the label layout
        // visible.
        write(data, "GET" + GATEWAY + "business/1/vip/android/user/info.json", "{\"code\":1,\"data\":{\"username\":\"reader\","
                + "\"integral\":320,\"labelList\":[{\"name\":\"新手达人\"},{\"name\":\"签到王\"}]}}");
        // The count 12 becomes the followed count in tv_focus_num. This request is a POST, unlike
        // the two GETs above.
        write(data, "POST" + GATEWAY + "business/1/choiceStack/mysubscribe/new/count.json", "{\"code\":1,\"data\":12}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // The displayed user name comes from this nickname, not from the username.
        user.nickname = "晨星读者";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs up to 100 rounds of 50 ms sleep plus 100 ms of looper time, and returns quietly on
     * timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theMePageShowsTheUserAndOpensTheProfileAndFootprints() throws InterruptedException {
        MeActivity me = Robolectric.buildActivity(MeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeActivity.class)).setup().visible().get();
        TextView focus = me.findViewById(R.id.tv_focus_num);
        TextView label2 = me.findViewById(R.id.tv_label2);
        // Waits for values from two separate answers, the count and the VIP info, so both are
        // applied before the assertions.
        await(() -> "12".contentEquals(focus.getText()) && "签到王".contentEquals(label2.getText()));

        assertEquals("晨星读者", ((TextView) me.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("12", focus.getText().toString());
        assertEquals("已签到", ((TextView) me.findViewById(R.id.tv_sign_in)).getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_label_layout).getVisibility());
        assertEquals("新手达人", ((TextView) me.findViewById(R.id.tv_label1)).getText().toString());
        assertEquals("签到王", label2.getText().toString());

        me.findViewById(R.id.civ_head_portrait).performClick();
        // Runs posted work so the click's activity start is recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent profile = shadowOf(me).getNextStartedActivity();
        assertNotNull(profile);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());

        me.findViewById(R.id.tv_collect).performClick();
        ShadowLooper.idleMainLooper();
        Intent footprints = shadowOf(me).getNextStartedActivity();
        assertNotNull(footprints);
        assertEquals(HistoricalEldaVioActivity.class.getName(), footprints.getComponent().getClassName());
        // The default of -1 keeps a missing extra distinct from the expected 0.
        assertEquals(0, footprints.getIntExtra("index", -1));
    }
}
