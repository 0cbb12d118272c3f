/*
 * Logs in a user with phone, nickname, points number and WeChat fields, has the application load
 * its task lists from a local backend, and waits for the newcomer-group request before building
 * the profile page. The profile's nickname row starts the editor, whose intent builds
 * ChangeNickNameActivity while the profile sits paused and stopped; the editor's save posts the
 * nickname and finishes. Restarting and resuming the same profile controller then shows the stored
 * name on the row.
 */
package com.soltetec.newstar.module.me.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.NBApplication;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The profile page opened from the "me" tab's avatar shows the user's masked phone, nickname, points number and bound
 * WeChat; its nickname row opens the nickname editor, whose save sends the new nickname with the newcomer task that the
 * app fetched at login, and back on the profile the server's nickname is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private static final String TASKS = "/rjhy-promotion-gateway/silver/api/business/1/vip/android/groupTask/groupTaskDetail";
    private static final String TASK_INFO = "/rjhy-promotion-gateway/silver/api/business/1/vip/android/task/info";
    private static final String NICKNAME = "/rjhy-promotion-gateway/silver/api/business/1/vip/android/new/modify/nickName";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The task group holds one task, id 31 with typeCode M001, not yet complete
        // (completeStatus 0); this is the newcomer task the nickname save is sent with.
        write(data, "GET" + TASKS + ".json", "{\"code\":1,\"data\":{\"id\":\"g6\",\"groupName\":\"新手任务\","
                + "\"groupDescribe\":\"\",\"vipNewTaskDTO\":[{\"id\":\"31\",\"taskNo\":\"TN-31\",\"typeCode\":\"M001\","
                + "\"taskNature\":\"1\",\"taskName\":\"修改昵称\",\"integral\":20,\"completeStatus\":0}]}}");
        write(data, "GET" + TASK_INFO + ".json", "{\"code\":1,\"data\":{\"id\":\"31\",\"taskNo\":\"TN-31\","
                + "\"typeCode\":\"M001\",\"completeStatus\":0}}");
        // The nickname reply marks the task complete and returns the same nickname the test types,
        // so the stored nickname matches whether the app keeps the typed text or the reply's.
        write(data, "POST" + NICKNAME + ".json", "{\"code\":1,\"data\":{\"id\":\"31\",\"taskNo\":\"TN-31\","
                + "\"taskName\":\"修改昵称\",\"integral\":20,\"completeStatus\":1,\"userInfo\":{\"nickname\":\"晨星_2024\"}}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // Set as the old nickname so both the profile row and the editor's prefilled field can be
        // checked against it.
        user.nickname = "旧昵称";
        user.md5Phone = "13812345678";
        user.jfNumber = "JF880021";
        user.unionid = "union-1";
        // With wechatId set, the profile shows it in the bound WeChat row and hides the unbind
        // view.
        user.wechatId = "wx_reader";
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsTheUserAndANewNicknameIsSentWithTheNicknameTask() throws InterruptedException {
        // the login fetches the task lists (UserSessionManager.loginUser)
        NBApplication.getInstance().loadTaskLists();
        // The recorded request includes its query string, so the wait matches only the request for
        // group 6.
        await(() -> backend.requests().contains("GET " + TASKS + "?groupTaskNo=6"));

        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup();
        UserInfoActivity profile = controller.get();
        assertEquals("138****5678", text(profile, R.id.tv_phone));
        assertEquals("旧昵称", text(profile, R.id.tv_name));
        assertEquals("JF880021", text(profile, R.id.tv_jfh));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rl_binded_we_chat).getVisibility());
        assertEquals("wx_reader", text(profile, R.id.tv_binded_we_chat));
        assertEquals(View.GONE, profile.findViewById(R.id.tv_unbind_we_chat).getVisibility());

        profile.findViewById(R.id.rl_userinfo_nickename).performClick();
        Intent toEditor = shadowOf(profile).getNextStartedActivity();
        assertNotNull(toEditor);
        assertEquals(ChangeNickNameActivity.class.getName(), toEditor.getComponent().getClassName());

        // Pausing and stopping the profile puts it behind the editor, so the later restart and
        // resume runs its return-to-front path and the name is read again.
        controller.pause().stop();
        ChangeNickNameActivity editor = Robolectric.buildActivity(ChangeNickNameActivity.class, toEditor).setup().get();
        EditText field = editor.findViewById(R.id.et_clear_nickname);
        assertEquals("旧昵称", field.getText().toString());
        field.setText("晨星_2024");
        editor.findViewById(R.id.tv_change_nickname).performClick();
        // The editor finishing marks the save reply as handled; the wait ends there rather than
        // after a fixed time.
        await(editor::isFinishing);

        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + NICKNAME));
        assertTrue(editor.isFinishing());
        assertEquals("晨星_2024", UserHelper.getInstance().getUser().nickname);

        // Restarting the same controller keeps the instance held in profile, so its views are read
        // after the resume.
        controller.restart().resume();
        assertEquals("晨星_2024", text(profile, R.id.tv_name));
    }
}
