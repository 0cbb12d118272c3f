/*
 * Tells the user their login has expired, offering a single login button with no left option and
 * no dismissal by an outside touch.
 */
package app.dialog7;

import android.content.Context;

import androidx.annotation.NonNull;

import com.soltetec.newstar.module.UserSessionManager;
import com.soltetec.newstar.provider.framework.NBBaseActivity;

import app.dialog5.MessageDialog;

/**
 * 账户登录过期
 */
public class LoginExpiredDialog extends MessageDialog {

    public LoginExpiredDialog(@NonNull Context context) {
        super(context);

        setTitleText("您的登录已过期，请重新登录");
        setRightText("立即登录");
        setLeftText("");
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismissForRight() {
        super.dismissForRight();

        // Logout and the follow-up message run only when the hosting activity is available; a null
        // activity skips both.
        NBBaseActivity baseActivity = (NBBaseActivity) getActivity();
        if (baseActivity != null) {
            UserSessionManager.logout2(baseActivity);
            baseActivity.showText("other");
        }
    }
}
