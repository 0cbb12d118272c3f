/*
 * Banner whose login view forwards clicks to a registered LoginClickListener; the click wiring
 * comes from its generated binding class, and a click with no listener set does nothing.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.nortevio.silver.R;

public class LoginFootBanner extends RelativeLayout {

    protected LoginFootBanner() {
        super(null);
    }

    public LoginFootBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public interface LoginClickListener{
        void onLogin();
    }

    public LoginClickListener listener;

    public void setLoginClick(LoginClickListener l){
        this.listener = l;
    }

    @OnClick(R.id.tv_login)
    public void onLoginClick() {
        if (listener != null){
            listener.onLogin();
        }
    }
}
