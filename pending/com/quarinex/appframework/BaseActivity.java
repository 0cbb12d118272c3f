/*
 * Base screen that finds an optional title bar, builds views and the presenter when content is
 * set, and lets the top BaseFragment of the support fragment stack see key and touch events before
 * the default handling. The back key and the title's left action both go through one
 * BackPressHelper, which pops fragments or finishes the activity. It tracks the back-stack depth
 * across changes and recreation, so the top fragment learns whether a pop revealed it.
 */
package com.quarinex.appframework;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.appframework.widgets.YtxTitle;

import app.presenter.ActivityPresenter;
import util.AppForegroundUtils;
import util.FragmentStackUtils;

public abstract class BaseActivity<T extends ActivityPresenter>
        extends AppCompatActivity
        implements BackPressHelper.BackInterceptor {

    /**
     * Null when the content layout has no view with the ytx_title id.
     */
    public YtxTitle titleBar;
    /**
     * Back-stack entry count at the last change, compared with the new count to tell a pop from a
     * push.
     */
    public int stackSize;

    public BackPressHelper backHelper = new BackPressHelper(this);

    // default is true
    public boolean toastOnBackground = true;

    /**
     * Runs after every setContentView overload, since the title and views can only be looked up
     * once the content exists.
     */
    public final void initPage() {
        setupTitle();
        initViews();
        createPresenter();
    }

    /**
     * Returns null when the stack is empty or the top fragment is another type, so callers fall
     * back to default handling.
     */
    public BaseFragment getCurrentBaseFragment() {
        Fragment fragment = FragmentStackUtils.getTopFragment(getSupportFragmentManager());
        if (fragment instanceof BaseFragment) {
            return (BaseFragment) fragment;
        } else {
            return null;
        }
    }

    public void handleBackPress() {
        backHelper.onBackPressed();
    }

    /**
     * 让fragment先处理给回调有没有被fragment给拦截
     */
    public boolean dispatchKeyEvent(KeyEvent ev) {
        BaseFragment fragment = getCurrentBaseFragment();
        // A fragment returning true consumes the key, so the activity's own handling, onKeyDown
        // included, is skipped.
        if (fragment != null && fragment.handleDispatchKeyEvent(ev))
            return true;
        else
            return super.dispatchKeyEvent(ev);
    }

    /**
     * 让fragment先处理给回调有没有被fragment给拦截
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            BaseFragment fragment = getCurrentBaseFragment();
            if (fragment != null && fragment.handleDispatchTouchEvent(event)) {
                return true;
            } else {
                return super.dispatchTouchEvent(event);
            }
        } catch (Exception e) {

        }
        return false;
    }

    public YtxTitle findTitle() {
        // Resolves the id by name at runtime, so any layout that declares ytx_title is found.
        View v = findViewById(getResources().getIdentifier("ytx_title", "id", getPackageName()));
        return v != null
                && v instanceof YtxTitle ? (YtxTitle) v : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startAppService();

        FragmentManager fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                BaseFragment fragment = getCurrentBaseFragment();

                // This early return leaves stackSize unchanged when the top is not a BaseFragment.
                if (fragment == null) {
                    return;
                }
                int stackSizeNow = getSupportFragmentManager().getBackStackEntryCount();
                // With stackSize 3, a pop to 2 gives reenter true and a push to 4 gives false.
                fragment.onStackTop(stackSizeNow < stackSize);
                stackSize = stackSizeNow;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 让fragment先处理给回调有没有被fragment给拦截
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Consuming the back key keeps the default finish from running, so every back goes
            // through the helper.
            case KeyEvent.KEYCODE_BACK:
                backHelper.onBackPressed();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Without this, the first change after recreation would compare against 0 and never report
        // a re-entry.
        this.stackSize = savedInstanceState.getInt("stackSize");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("stackSize", stackSize);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        boolean onForeground = AppForegroundUtils.isAppOnForeground(getApplicationContext());
        // Toasts only when the whole app, not just this screen, has left the foreground.
        if (!onForeground && toastOnBackground)
            showToast(getString(R.string.app_is_on_background));
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        initPage();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initPage();
    }

    public abstract void initViews();

    public T createPresenter() {
        return null;
    }

    @Override
    public boolean interceptBack() {
        return false;
    }

    public final void showToast(final String toast) {
        Toast toast_ = Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_SHORT);
        toast_.setGravity(Gravity.CENTER, 0, 0);
        toast_.show();
    }

    //-----------------------titleBar-------------------------------//

    public void setupTitle() {
        titleBar = findTitle();
        if (titleBar == null) return;
        titleBar.setOnActionListener(new YtxTitle.OnActionListener() {
            @Override
            public void onLeftClick() {
                handleBackPress();
            }

            @Override
            public void onRightClick() {
                onTitleRightClick();
            }
        });
    }

    public void onTitleRightClick() {

    }

    public void startAppService() {
        try {
            // Exceptions are printed and not rethrown, so onCreate goes on.
            startService(new Intent(this, AppService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
