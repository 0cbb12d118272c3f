/*
 * Runs back navigation: it hides the keyboard, then pops the top support-fragment entry or
 * finishes the activity. The top fragment and then the activity can veto this through
 * BackInterceptor. BaseActivity and BaseFragment call the static methods directly.
 */
package com.quarinex.appframework;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import util.FragmentStackUtils;

public class BackPressHelper {

    public interface BackInterceptor {
        boolean interceptBack();
    }

    public Activity activity;

    public BackPressHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * An interceptor that returns true keeps the activity open, and any other activity finishes at
     * once.
     */
    public static void finishActivity(Activity act) {
        if (act instanceof BackInterceptor) {
            BackInterceptor i = (BackInterceptor) act;
            if (!i.interceptBack()) act.finish();
        } else {
            act.finish();
        }
    }

    public static void handleFragmentBack(FragmentActivity act) {
        Fragment fragment = FragmentStackUtils.getTopFragment(act.getSupportFragmentManager());
        if (fragment != null) {
            // A top fragment that returns true from interceptBack consumes the back, and nothing
            // is popped.
            if (fragment instanceof BackInterceptor){
                BackInterceptor interceptor = (BackInterceptor) fragment;
                if (!interceptor.interceptBack())
                    popBackStackOrFinish(act);
            } else {
                popBackStackOrFinish(act);
            }
        } else {
            popBackStackOrFinish(act);
        }
    }

    public static void popBackStackOrFinish(FragmentActivity act) {
        // The last entry is never popped: with one entry the activity finishes instead, so the
        // container is not left empty.
        if (act.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            FragmentStackUtils.popBackStack(act.getSupportFragmentManager());
        } else {
            finishActivity(act);
        }
    }

    public void onBackPressed() {
        // This runs first, so the keyboard closes even when the back is intercepted.
        hideKeyboard();
        Activity act = activity;
        if (act instanceof FragmentActivity) {
            FragmentActivity fragmentAct = (FragmentActivity) act;
            handleFragmentBack(fragmentAct);
        } else {
            finishActivity(act);
        }
    }

    public final void hideKeyboard() {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
