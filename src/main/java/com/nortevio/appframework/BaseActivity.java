/*
 * Base activity that wires subclass hooks (presenter, status bar, back interception, event bus)
 * into the androidx lifecycle and forwards each lifecycle call to an optional ActivityDelegate
 * created by reflection. onCreate caches the framework flag, builds the delegate, status bar and
 * presenter, and registers a back-stack listener that tells the top BaseFragment whether it
 * reached the top by a pop. Key and touch events are offered to the current fragment first.
 * onResume and onPause register with EventBus and report to an ActivityTracker application, and
 * stackSize survives instance-state saving.
 */
package com.nortevio.appframework;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.presenter.ActivityPresenter;
import events.LoginEvent;
import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.mvp.frameworks.BaseFragment;
import com.nortevio.logutil.Logger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Constructor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import framework.ActivityDelegate;
import framework.ActivityTracker;
import framework.FragmentHelper;
import framework.FrameworkHelper;
import framework.StatusBarHelper;

import back.BackController;

public abstract class BaseActivity<T extends app.presenter.BasePresenter> extends FragmentActivity
        implements BackHandler.Callback {

    /**
     * Filled from createPresenter in onCreate; stays null unless a subclass overrides that hook.
     */
    public T presenter;
    public StatusBarHelper statusBar;
    public TitleBar titleBar;
    /**
     * Built during field initialization with this activity as its callback, before onCreate runs.
     */
    public BackHandler backHelper = new BackHandler(this);
    /**
     * Back-stack entry count last seen by the back-stack listener; comparing it with the new count
     * tells a pop from a push, and it is saved under the key stackSize.
     */
    public int stackSize;//每个界面独有的
    public ActivityDelegate fragmentDelegate;
    /**
     * Last observed framework flag; syncFlag compares against it so the flag hooks fire only when
     * the value changes.
     */
    public boolean cachedFlag;

    public boolean destroyed;

    public T createPresenter() {
        return null;
    }

    public boolean isStatusBarEnabled() {
        return false;
    }

    public boolean isStatusBarImmersive() {
        return false;
    }

    public boolean isBackInterceptEnabled() {
        return false;
    }

    /**
     * When true, onResume registers and onPause unregisters this activity with the default
     * EventBus.
     */
    public boolean isEventBusEnabled() {
        return FrameworkHelper.getInstance().isEventBusEnabled();
    }

    /**
     * Reports the destroyed field, which onDestroy sets only after super.onDestroy returns.
     */
    public final boolean isDestroyed2() {
        return destroyed;
    }

    public void onFlagEnabled() {
    }

    public void onFlagDisabled() {
    }

    /**
     * Key used to look up the delegate class; it defaults to the fully qualified class name, so
     * each subclass is looked up separately unless it overrides this.
     */
    public String getActivityKey() {
        return getClass().getName();
    }

    public final void addFragment(BaseFragment fragment) {
        FragmentHelper.addFragment(getSupportFragmentManager(), fragment, true);
    }

    public final void addFragmentOption(BaseFragment fragment, boolean addToBackStack) {
        FragmentHelper.addFragment(getSupportFragmentManager(), fragment, addToBackStack);
    }

    public final void pushFragment(BaseFragment fragment, String tag) {
        FragmentHelper.pushFragment(getSupportFragmentManager(), fragment, tag, true);
    }

    public final void showFragment(BaseFragment fragment, String tag, boolean useAnimation,
            boolean addToBackStack) {
        FragmentHelper.showFragment(getSupportFragmentManager(), fragment, tag, useAnimation, addToBackStack);
    }

    public void hideSoftKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        BaseFragment fragment = getCurrentFragment();
        // A fragment that returns true consumes the key, so the activity's own dispatch, including
        // the back handling in onKeyDown, is skipped.
        if(fragment!=null && fragment.handleDispatchKeyEvent(event)){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null && fragment.handleDispatchTouchEvent(ev)) {
            // true则表示拦截了，不往下传给Activity了
            return true;
        }
        // Exceptions thrown by normal dispatch are logged and swallowed, and the event is then
        // reported as not handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            Logger.debugWithThrowable("dispatchTouchEvent", e);
        }
        return false;
    }

    public final BaseFragment getCurrentFragment() {
        Fragment fragment = FragmentHelper.getCurrentFragment(getSupportFragmentManager());
        // Returns null when there is no current fragment or it is not a BaseFragment.
        if (fragment instanceof BaseFragment) {
            return (BaseFragment) fragment;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Caching here means the first onResume calls neither flag hook unless the flag changed
        // after creation.
        cachedFlag = FrameworkHelper.getInstance().isFlagEnabled();
        // Must run before the delegate's own onCreate call at the end; if creation failed,
        // fragmentDelegate stays null and every forwarding call is skipped.
        initFragmentDelegate();
        destroyed = false;
        initStatusBar();
        presenter = createPresenter();
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                BaseFragment fragment = getTopFragment(BaseActivity.this);
                // With no BaseFragment on top, nothing is notified and stackSize keeps its old
                // value.
                if (fragment == null) {
                    return;
                }
                int newStackSize = getSupportFragmentManager().getBackStackEntryCount();
                // Passes true when the entry count fell: stored 3 and new 2 gives true (revealed
                // by a pop), while a push from 2 to 3 gives false.
                fragment.onStackTop(newStackSize < getStackSize(BaseActivity.this));
                // Stored after notifying, so the next change is compared against this count.
                setStackSize(BaseActivity.this, newStackSize);
            }
        });
        if (fragmentDelegate != null) {
            fragmentDelegate.onCreate(savedInstanceState);
        }
    }

    public final void initFragmentDelegate() {
        // 获取为当前Activity配置的Delegate类
        Class<?> delegateClass = FrameworkHelper.getInstance().getDelegateClass(getActivityKey());
        if (delegateClass != null) {
            try {
                // 使用反射创建BaseActivity的Delegate
                Constructor constructor = delegateClass.getDeclaredConstructor(BaseActivity.class);
                constructor.setAccessible(true);
                fragmentDelegate = (ActivityDelegate)constructor.newInstance(this);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public final void initTitleBarAction() {
        // Has effect only once findTitleBar found a TitleBar; the left icon then uses the same
        // handleBack as the hardware back key.
        if (titleBar != null) {
            titleBar.setLeftIconAction(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    handleBack();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void initStatusBar() {
        // statusBar stays null unless a subclass enables it, and setStatusBarColor2 then falls
        // back to the window.
        if (isStatusBarEnabled()) {
            statusBar = createStatusBar();
        }
    }

    public StatusBarHelper createStatusBar() {
        StatusBarHelper statusBar = new StatusBarHelper(this, isStatusBarImmersive());
        statusBar.setEnabled(true);
        statusBar.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        return statusBar;
    }

    public final boolean isActivityResumed() {
        return resumed;
    }

    public BackController createBackHelper() {
        return new BackController(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public boolean resumed;

    @Override
    public void onPause() {
        super.onPause();
        // Cleared right after super, so isActivityResumed is false for the rest of the pause.
        resumed = false;
        // The finally block reports the pause to an ActivityTracker application even when the
        // delegate's onPause throws.
        try {
            if (fragmentDelegate != null) {
                fragmentDelegate.onPause();
            }
        } finally {
            Application application = getApplication();
            if (application != null && application instanceof ActivityTracker) {
                ((ActivityTracker)application).onActivityPaused(this);
            }
        }
        if (isEventBusEnabled()) {
            // Pairs with registration in onResume, so subscriber methods receive events only while
            // the activity is resumed.
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onHandleBack() {
        // When interception is on, the press goes to backHelper.interceptBack and true reports it
        // as handled; otherwise false.
        if (isBackInterceptEnabled()) {
            backHelper.interceptBack(this);
            return true;
        }
        return false;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the count written by onSaveInstanceState; getInt yields 0 if the key is absent.
        stackSize = savedInstanceState.getInt("stackSize");

        if (fragmentDelegate != null) {
            fragmentDelegate.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracker is told first here and last in onPause.
        Application application = getApplication();
        if (application != null && application instanceof ActivityTracker) {
            ((ActivityTracker)application).onActivityResumed(this);
        }
        resumed = true;
        if (fragmentDelegate != null) {
            fragmentDelegate.onResume();
        }
        syncFlag();
        // The isRegistered check stops EventBus from throwing on a second registration of the same
        // subscriber.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void syncFlag() {
        // Rereads the flag on each resume; for example, cached false and current true updates the
        // cache and calls onFlagEnabled once.
        if (cachedFlag != FrameworkHelper.getInstance().isFlagEnabled()) {
            cachedFlag = FrameworkHelper.getInstance().isFlagEnabled();//更新缓存
            if (cachedFlag) {
                onFlagEnabled();
            } else {
                onFlagDisabled();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that after recreation the back-stack listener compares against the count from
        // before.
        outState.putInt("stackSize", stackSize);
        if (fragmentDelegate != null) {
            fragmentDelegate.onSaveInstanceState(outState);
        }
    }

    /**
     * Delivered on the main thread, and only between onResume and onPause while the activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        if (isActivityResumed()) {
            throw null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (fragmentDelegate != null) {
            fragmentDelegate.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (fragmentDelegate != null) {
            fragmentDelegate.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so isDestroyed2 still returns false during the superclass
        // teardown.
        this.destroyed = true;
        if (fragmentDelegate != null) {
            fragmentDelegate.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed and routed to handleBack; every other key falls through to
            // default handling.
            case KeyEvent.KEYCODE_BACK:
                handleBack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setStatusBarColor2(@ColorInt int statusBarColor) {
        // Uses the helper only when it exists and is enabled; otherwise it sets the window color
        // directly on API 21 and above and does nothing on older versions.
        if (statusBar != null && statusBar.isEnabled()) {
            statusBar.setStatusBarColor(statusBarColor);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(statusBarColor);
            }
        }
    }

    public void handleBack() {
        backHelper.handleBack();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each content change looks up the title bar again and wires its back icon; titleBar keeps
        // its old value if the new layout has no TitleBar with id title_bar.
        super.setContentView(layoutResID);
        findTitleBar();
        initTitleBarAction();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        findTitleBar();
        initTitleBarAction();
    }

    public void setTitle2(String title) {
        setTitleStyle(title, -1, -1.0f);
    }

    public void findTitleBar() {
        View view = findViewById(R.id.title_bar);
        if (view instanceof TitleBar) {
            titleBar = (TitleBar)view;
        }
    }

    public void setTitleStyle(String title, int titleColor, float textSize) {
        // Does nothing when no TitleBar was found.
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setTitleColor(titleColor);
            titleBar.setTitleTextSize(textSize);
        }
    }

    /**
     * Static accessors used by the back-stack listener created in onCreate.
     */
    public static int getStackSize(BaseActivity activity) {
        return activity.stackSize;
    }

    /**
     * Returns the value it just stored.
     */
    public static int setStackSize(BaseActivity activity, int newStackSize) {
        activity.stackSize = newStackSize;
        return newStackSize;
    }

    public static BaseFragment getTopFragment(BaseActivity activity) {
        return activity.getCurrentFragment();
    }

}
