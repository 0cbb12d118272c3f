/*
 * Base for the app's activities: onCreate starts the socket manager, applies an optional status
 * bar tint and builds the presenter via createPresenter. The back key and the title bar's back
 * icon both go through handleBack into a FragmentBackHandler. Key and touch events go first to the
 * top BaseFragment. A back stack listener tells that fragment whether the stack shrank, and the
 * last size is saved across recreation. onResume and onPause record the top activity and run
 * session tracking, and returning from background triggers an account refresh.
 */
package com.nortevio.silver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.nortevio.ngt.quotation.socket.SocketManager;
import com.nortevio.silver.analytics.SessionTracker;
import com.nortevio.silver.dialog.CommonDialog;
import app.dialog5.LoadingDialog;
import com.nortevio.silver.dialog.RiskDialog;
import com.nortevio.silver.dialog.UpdateDialog;
import com.nortevio.silver.helper.FragmentBackHandler;
import com.nortevio.silver.helper.FragmentNavigator;
import com.nortevio.silver.me.UserManager;
import com.nortevio.silver.me.login.LoginFragment;
import com.nortevio.silver.support.link.AppLinkHandler;
import com.nortevio.silver.support.widget.StatusBarTint;
import com.nortevio.appframework.widget.TitleBar;
import app.dialog2.TipDialog;
import com.nortevio.support.core.utils.AppUtils;
import com.nortevio.support.core.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qq.e.track.GDTTracker;

import java.lang.ref.WeakReference;
import app.presenter.BasePresenter;

/**
 * Subclasses pick the presenter type T. The presenter stays null unless createPresenter is
 * overridden.
 */
public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity implements FragmentBackHandler.BackKeyListener {
    // statusBar
    private StatusBarTint statusBarTint;

    // background
    private boolean showBackgroundToast;
    /**
     * Set in onStop when the whole app has left the foreground, then used and reset in the next
     * onResume, so user info is refreshed once per return.
     */
    private boolean refreshAccountOnResume;

    // backstack 返回键
    private int backStackSize;
    /**
     * Built in the constructor with this activity, which implements its BackKeyListener, so the
     * handler can call back into onBackKeyPressed.
     */
    private FragmentBackHandler backHandler;

    /**
     * False from onCreate, true only after super.onDestroy returns. isActivityDestroyed exposes it
     * to callers that outlive the activity.
     */
    private boolean destroyed;

    // Dialog
    private CommonDialog commonDialog;
    private UpdateDialog updateDialog;
    private RiskDialog riskDialog;
    /**
     * Reused across show calls; hideProgressDialog only hides it, and onDestroy dismisses it.
     */
    private LoadingDialog progressDialog;
    private TipDialog tipDialog;

    protected T presenter;

    public BaseActivity() {
        backHandler = new FragmentBackHandler(this);
    }

    /**
     * Runs after every setContentView. It does nothing unless the layout has a title_bar view that
     * is a TitleBar; its left icon then behaves like the hardware back key.
     */
    private void setupTitleBar() {
        View view = findViewById(R.id.title_bar);
        if (view instanceof TitleBar) {
            ((TitleBar) view).setLeftIconAction(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket handleBack so the trace engine records the
                    // click.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    handleBack();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    private void setupStatusBar() {
        if (isStatusBarEnabled()) {
            statusBarTint = createStatusBarTint();
        }
    }

    /**
     * Returns null when the stack's top fragment is missing or is not a BaseFragment, and every
     * caller checks for that.
     */
    private BaseFragment getCurrentBaseFragment() {
        Fragment fragment = FragmentNavigator.getTopFragment(getSupportFragmentManager());
        return (fragment instanceof BaseFragment ? (BaseFragment) fragment : null);
    }

    protected final View findView(int resId) {
        return findViewById(resId);
    }

    protected final void addFragment(BaseFragment fragment){
        addFragmentToStack(fragment,true);
    }
    protected final void addFragmentWithTag(BaseFragment fragment, String tag){
        FragmentNavigator.addFragment(getSupportFragmentManager(), fragment, tag, true);
    }
    protected final void addFragmentWithTagToStack(BaseFragment fragment,String tag,boolean addtoBackStack){
        FragmentNavigator.addFragment(getSupportFragmentManager(), fragment, tag , true, addtoBackStack);
    }

    /**
     * addFragment is this call with addtoBackStack true.
     */
    protected final void addFragmentToStack(BaseFragment fragment,boolean addtoBackStack){
        FragmentNavigator.addFragment(getSupportFragmentManager(), fragment, addtoBackStack);
    }
    /**
     * One dialog is reused. Title, content and button text are replaced on every call, even while
     * it is showing, and show is skipped if already visible.
     */
    public void showTipDialog(String title, String content, String confirmMessage) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog.setTitleText(title);
        tipDialog.setContent(content);
        tipDialog.setConfirmText(confirmMessage);

        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    public boolean isActivityDestroyed(){
        return destroyed;
    }
    /**
     * Called once in onCreate after setupStatusBar.
     */
    protected T createPresenter() {
        return null;
    }

    protected void onViewReady() {
        // setup events
    }

    /**
     * With the default false, setupStatusBar creates no tint and statusBarTint stays null.
     */
    protected boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * 返回键交给handleBack处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always reported as consumed after handleBack. Every other key falls
        // through to the framework's result.
        boolean consume = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBack();
                break;
            default:
                consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    /**
     * 当前Fragment优先处理按键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        BaseFragment fragment = getCurrentBaseFragment();

        // The top fragment can consume the event. It then never reaches the activity or its views.
        if (fragment != null && fragment.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        BaseFragment fragment = getCurrentBaseFragment();

        if (fragment != null && fragment.handleTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    protected StatusBarTint createStatusBarTint() {
        StatusBarTint tint = new StatusBarTint(this);
        tint.setTintEnabled(true);
        tint.setTintColor(getResources().getColor(R.color.colorPrimaryDark));
        return tint;
    }

    protected void handleBack() {
        backHandler.goBack();
    }

    protected void handlePendingAppLink() {
        // The flag is cleared before handling, so a link pending on the application is handled by
        // only one resumed activity.
        if (NuggetApplication.getInstance().needsAppLinkHandling) {
            NuggetApplication.getInstance().needsAppLinkHandling = false;
            AppLinkHandler.handle(this, "");
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // Only MainActivity handles the back key here. Every other activity returns false.
        if (this instanceof MainActivity) {
            backHandler.handleMainBack((Activity) this);
            return true;
        }
        return false;
    }

    public void showLoginPage() {
        LoginFragment.show(getSupportFragmentManager());
    }

    public void showCommonDialog() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
        }
        commonDialog.show();
    }

    public void showUpdateDialog() {
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(this);
        }
        updateDialog.show();
    }

    public void showRiskDialog() {
        if (riskDialog == null) {
            riskDialog = new RiskDialog(this);
        }
        riskDialog.show();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }

        // Repeated calls while visible do not show it twice.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        // Runs on every onCreate, so each new activity asks the socket manager to start.
        SocketManager.getInstance().start();
        setupStatusBar();
        presenter = createPresenter();

        // Fires on every back stack change and informs only a top fragment that is a BaseFragment.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                BaseFragment fragment = getCurrentBaseFragment();
                if (fragment != null) {
                    int newSize = getSupportFragmentManager().getBackStackEntryCount();
                    // True means the stack shrank, as when it goes from 3 entries to 2. Growing
                    // from 2 to 3 passes false. backStackSize is updated only when the top is a
                    // BaseFragment.
                    fragment.onBackStackChanged(newSize < backStackSize);
                    backStackSize = newSize;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here and set again in onResume as a WeakReference, so it is non-null only while
        // a BaseActivity is resumed.
        NuggetApplication.getInstance().topActivity = null;

        // Any Throwable from the tracker is caught and printed so it cannot break the lifecycle
        // call. onResume wraps the session start the same way.
        try {
            if (AppManager.getInstance().gdtEnabled) {
                GDTTracker.onSessionEnd(BaseActivity.this);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        SessionTracker.getInstance().onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getInt gives 0 when "stackSize" is absent, so the first change after restore
        // compares against 0.
        backStackSize = savedInstanceState.getInt("stackSize");
    }

    @Override
    protected void onResume() {
        super.onResume();
        NuggetApplication.getInstance().topActivity = new WeakReference<BaseActivity>(this);
        if (refreshAccountOnResume) {
            UserManager.refreshUserInfo();
        }
        // Reset even when no refresh ran, so a later resume without going to background does not
        // refresh again.
        refreshAccountOnResume = false;
        handlePendingAppLink();

        try {
            if (AppManager.getInstance().gdtEnabled) {
                GDTTracker.onSessionStart(BaseActivity.this);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        SessionTracker.getInstance().onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so the shrink check in the back stack listener stays correct after the activity is
        // recreated.
        outState.putInt("stackSize", backStackSize);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checks the whole app, not this activity. Switching between the app's own activities does
        // not mark a refresh.
        if (!AppUtils.isAppForeground(this.getApplicationContext())) {
            refreshAccountOnResume = true;

            if (showBackgroundToast) {
                ToastUtils.showToast(this.getApplicationContext(), R.string.app_is_background);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Subclasses set up events in onViewReady before the title bar's back action is attached.
        // Both views must be in place by now.
        onViewReady();
        setupTitleBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewReady();
        setupTitleBar();
    }
}
