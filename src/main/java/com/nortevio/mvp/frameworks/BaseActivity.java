/*
 * Base activity that hooks a title bar to back and right-button handling and gives the top
 * fragment the first chance at key and touch events. Both setContentView overloads run initViews
 * once the content is set, so title lookup, initContent and createPresenter all see the inflated
 * views. A back stack listener compares the old and new entry counts in stackSize to tell the top
 * BaseFragment whether it came back through a pop. stackSize is saved and restored with the
 * instance state. The back key and the title's back button both go through BackPressHelper, and
 * onStop warns with a toast when the app has left the foreground.
 */
package com.nortevio.mvp.frameworks;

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

import com.quarinex.appframework.BackPressHelper;
import com.quarinex.appframework.widgets.YtxTitle;

import base.AppStateUtils;
import util.FragmentStackUtils;
import app.presenter.ActivityPresenter;

public abstract class BaseActivity<T extends ActivityPresenter> extends AppCompatActivity implements BackPressHelper.BackInterceptor {
    /**
     * Set by bindTitle; null when the layout has no view with id "ytx_title" or that view is not a
     * YtxTitle.
     */
    public YtxTitle title;
    /**
     * Back stack entry count at the last stack change, used to detect a pop on the next change.
     */
    public int stackSize;
    /**
     * Built with this activity as its BackInterceptor, so interceptBack below is the answer it
     * gets from here.
     */
    public BackPressHelper helper = new BackPressHelper(this);
    /**
     * When true, onStop shows the background toast; subclasses can clear it to suppress the
     * warning.
     */
    public boolean showBackToast = true;

    /**
     * Null when the top fragment is missing or is not a BaseFragment, so callers must check before
     * forwarding.
     */
    public BaseFragment getCurrentFragment() {
        Fragment fragment = FragmentStackUtils.getTopFragment(getSupportFragmentManager());
        if (fragment instanceof BaseFragment) {
            return (BaseFragment) fragment;
        }
        return null;
    }

    /**
     * The order matters: the title is bound first, then initContent builds the content, then
     * createPresenter runs.
     */
    public final void initViews() {
        bindTitle();
        initContent();
        createPresenter();
    }

    /**
     * The title's back arrow takes the same path as the hardware back key in onKeyDown.
     */
    public void onTitleBackClick() {
        helper.onBackPressed();
    }

    public void onTitleRightClick() {
    }

    public void bindTitle() {
        title = findTitle();
        if (title == null) return;
        title.setOnActionListener(new YtxTitle.OnActionListener() {
            @Override
            public void onBackClick() {
                onTitleBackClick();
            }

            @Override
            public void onRightClick() {
                onTitleRightClick();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            // A true result consumes the event, and the activity's normal dispatch never sees it.
            if (currentFragment.handleDispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any exception thrown by the fragment hook or by normal dispatch is swallowed and the
        // touch is reported as unhandled.
        try {
            BaseFragment fragment = getCurrentFragment();
            if (fragment != null) {
                if (fragment.handleDispatchTouchEvent(event)) {
                    return true;
                }
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    public YtxTitle findTitle() {
        // The id is resolved by name at runtime against this app's package, so any layout defining
        // ytx_title qualifies.
        int id = getResources().getIdentifier("ytx_title", "id", getPackageName());
        View viewById = findViewById(id);
        // A missing view and a view of another type both yield null, which bindTitle treats as "no
        // title".
        if (viewById == null || !(viewById instanceof YtxTitle)) {
            return null;
        }
        return (YtxTitle) viewById;
    }

    /**
     * 初始化数据，继承者实现此方法，不用自己创建或获取presenter
     *
     * @return T
     */
    public T createPresenter() {
        // Default makes no presenter; subclasses override it.
        return null;
    }

    public abstract void initContent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                BaseFragment fragment = getCurrentFragment();
                // Example: the count drops from 3 to 2, so the new top fragment gets
                // onStackTop(true); it rises from 2 to 3, so it gets false.
                int currStack = getSupportFragmentManager().getBackStackEntryCount();
                if (fragment == null) {
                    // The count is still recorded so the next comparison starts from the current
                    // depth.
                    stackSize = currStack;
                    return;
                }
                fragment.onStackTop(currStack < stackSize);
                stackSize = currStack;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed here, so the default back handling runs only if the
            // helper triggers it.
            helper.onBackPressed();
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
        // Without this, stackSize would restart at 0 after recreation, and the first pop would be
        // reported as a push; getInt gives 0 when the key is absent.
        stackSize = savedInstanceState.getInt("stackSize");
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
    public boolean interceptBack() {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The toast shows only when showBackToast is set and AppStateUtils reports the app as not
        // in the foreground.
        if (!AppStateUtils.isAppOnForeground(getApplicationContext()) && showBackToast) {
            showToast("温馨提示：App已经切换到后台。");
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }

    public final void showToast(String msg) {
        // The application context is used and the toast is centred on screen.
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
    }
}
