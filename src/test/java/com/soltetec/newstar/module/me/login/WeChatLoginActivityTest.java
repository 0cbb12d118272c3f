/*
 * A Robolectric test, with no backend, walks from the login page to the WeChat login page. It
 * installs a package named com.tencent.mm and stores a user-agreement title in MMKV, then taps the
 * WeChat icon on LoginActivity and builds the activity it started. It checks the three agreement
 * titles, the disabled button and its notice, and that after the box is ticked a tap ends in the
 * failure toast.
 */
package com.soltetec.newstar.module.me.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.TextView;
import app.util.MmkvUtils;
import com.nortevio.silver.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Login → WeChat icon (WeChat installed): the WeChat login page names the stored agreement documents; the WeChat
 * button stays off until the agreement is ticked, and a tap then starts the WeChat authorization, whose failure
 * (no WeChat service here) is reported to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginActivityTest {

    /** ToastUtil shows its text in a TextView of its own. */
    private static String latestToast() {
        // Assumes a toast exists and that its view is a TextView. Otherwise this throws, and the
        // test fails at that point.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void theWeChatButtonNeedsTheAgreementAndThenAsksWeChat() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // With this package installed, the WeChat icon opens WeChatLoginActivity.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // The stored title comes back below wrapped in 《》. The other two titles are not stored
        // here.
        MmkvUtils.putString2("com.nortevio.silve", "user_agreement", "晨星用户服务协议");

        LoginActivity.startActivity(app, "mine");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        // The started activity is read from the login activity's own shadow, not from the
        // application's.
        login.findViewById(R.id.iv_wechat_login).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WeChatLoginActivity.class.getName(), started.getComponent().getClassName());

        WeChatLoginActivity page = Robolectric.buildActivity(WeChatLoginActivity.class, started).setup().get();
        assertEquals("《晨星用户服务协议》", ((TextView) page.findViewById(R.id.tv_user_protocol)).getText().toString());
        assertEquals("《个人信息保护指引》", ((TextView) page.findViewById(R.id.tv_privacy_policy)).getText().toString());
        assertEquals("《免责声明》", ((TextView) page.findViewById(R.id.tv_disclaimer)).getText().toString());
        // performClick runs the click listener even on a disabled view, so the next tap still
        // reaches the page's agreement check.
        assertFalse(page.findViewById(R.id.rl_wechat_login).isEnabled());

        page.findViewById(R.id.rl_wechat_login).performClick();
        assertEquals("请先勾选协议", latestToast());

        ((CheckBox) page.findViewById(R.id.ck_agreement)).setChecked(true);
        assertTrue(page.findViewById(R.id.rl_wechat_login).isEnabled());
        page.findViewById(R.id.rl_wechat_login).performClick();
        // Runs the posted work so that the failed authorization's toast has been shown before it
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals("登录失败,请确认是否打开了微信", latestToast());
    }
}
