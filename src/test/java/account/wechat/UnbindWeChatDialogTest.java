/*
 * Runs the profile screen against a local HTTP backend that has one canned reply, for the unbind
 * POST, with a logged-in user who has a unionid. The test drives the dialog, then checks the
 * request, the toast, the stored user and the two profile rows. setUp writes the reply, starts the
 * backend, points the server property at it and logs in. tearDown clears the property and stops
 * the backend, so the next test starts from scratch.
 */
package account.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Unbinding WeChat on the profile page: tapping the bound WeChat row asks for confirmation; confirming posts the unbind
 * to the server, says so, and the profile then offers to bind WeChat instead of showing the bound account.
 */
@RunWith(RobolectricTestRunner.class)
public class UnbindWeChatDialogTest {
    /**
     * Path of the unbind request; it builds both the reply file's location and the request string
     * checked after the confirm tap.
     */
    private static final String UNBIND = "/svc-user/api/1/user/android/reliever/unionId";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The reply file sits under the method and then the path with a .json suffix, the same
        // method and path the request check expects.
        File unbind = new File(data, "POST" + UNBIND + ".json");
        unbind.getParentFile().mkdirs();
        // The reply carries an empty unionid and wechatId and no token, which is what the later
        // checks compare against: the user's unionid ends up empty while the token stays token-1.
        Files.write(unbind.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"username\":\"reader\","
                + "\"nickname\":\"晨星\",\"unionid\":\"\",\"wechatId\":\"\"}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        user.nickname = "晨星";
        user.md5Phone = "13812345678";
        // A non-empty unionid is what the first check relies on, the bound row being visible when
        // the profile opens.
        user.unionid = "union-1";
        user.wechatId = "wx_reader";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls until the condition holds or 100 rounds pass, each sleeping 50 ms and then running
     * main-looper work for up to 100 ms, so at most about 5 s of sleep; on timeout it returns
     * quietly and the assertions that follow report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void confirmingTheUnbindPostsItAndTheProfileOffersToBindAgain() throws InterruptedException {
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup().get();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rl_binded_we_chat).getVisibility());

        profile.findViewById(R.id.rl_binded_we_chat).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // String.valueOf in the message shows which dialog, or null, was found instead.
        assertTrue(String.valueOf(dialog), dialog instanceof UnbindWeChatDialog);
        assertTrue(dialog.isShowing());
        assertEquals(profile.getString(R.string.unbind_we_chat),
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        assertEquals("确认解绑", ((TextView) dialog.findViewById(R.id.right)).getText().toString());
        assertEquals("考虑一下", ((TextView) dialog.findViewById(R.id.left)).getText().toString());

        // Counted before the tap so the wait ends on a new toast, not on one shown earlier.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.right).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);

        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + UNBIND));
        // the app's toast shows its text in its own view
        assertEquals("微信解绑成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals("", UserHelper.getInstance().getUser().unionid);
        assertEquals("token-1", UserHelper.getInstance().getToken());
        assertEquals(View.GONE, profile.findViewById(R.id.rl_binded_we_chat).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_unbind_we_chat).getVisibility());
    }
}
