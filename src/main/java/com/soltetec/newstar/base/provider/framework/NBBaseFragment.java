/*
 * Base fragment that reads colors and drawables from the fragment's context, decides when the view
 * is created whether to tint the status bar, and reports a screen-view analytics event each time
 * the fragment starts. The inflater choice and the status bar tint both depend on the host being a
 * CommonBaseActivity, and any other host turns them off. Subclasses change this behavior by
 * overriding buildTrackViewScreen and onStatusBarColor.
 */
package com.soltetec.newstar.base.provider.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.base.arch.BaseRxPresenter;
import app.theme.ThemeProvider;
import app.util.StatusBarUtils;

import com.nortevio.mvp.frameworks.BaseFragment;
import com.soltetec.newstar.base.R;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import rx.Subscription;

/**
 * NewBase
 */
public abstract class NBBaseFragment<T extends BaseRxPresenter> extends BaseFragment<T> implements ThemeProvider {

    /**
     * Hook for subclasses: returning null makes trackViewScreen skip the event, and a builder with
     * extra params sends those params with it.
     */
    public SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        return new SensorsDataHelper.SensorsDataBuilder("$AppViewScreen");
    }

    @Override
    public int getThemeColor(int resId) {
        return getThemeColor(getContext(), resId);
    }

    /**
     * Returns 0, a fully transparent color, when no context is available, such as before attach or
     * after detach.
     */
    public int getThemeColor(Context context, int resId) {
        return context != null ? context.getResources().getColor(resId) : 0;
    }

    @Override
    public Drawable getThemeMipmap(int resId) {
        return getThemeMipmap(getContext(), resId);
    }

    /**
     * Returns null without a context, so callers must handle a missing drawable.
     */
    public Drawable getThemeMipmap(Context context, int resId) {
        return context != null ? context.getResources().getDrawable(resId) : null;
    }

    /**
     * True only when the host is a CommonBaseActivity whose isSwipeBackEnabled returns true; a
     * null host or any other activity gives false.
     */
    public final boolean isSkinThemeEnable() {
        FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof CommonBaseActivity)) {
            return false;
        }
        CommonBaseActivity baseActivity = (CommonBaseActivity) activity;
        return baseActivity.isSwipeBackEnabled();
    }

    public boolean isStatusBarEnable() {
        // 不是子fragment并且正处于加载在activity上并且activity不是基于状态栏本身而存在的
        if (getParentFragment() != null || isDetached()) {
            return false;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        } else if (activity instanceof CommonBaseActivity) {
            CommonBaseActivity baseActivity = (CommonBaseActivity) activity;
            return !baseActivity.isImmersiveEnabled();
        }
        return false;
    }

    /**
     * Null is accepted, and a subscription that is already unsubscribed is left alone.
     */
    public void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // With the flag set, views inflate through the activity's inflater instead of the one the
        // fragment would build.
        if (isSkinThemeEnable()) {
            return getActivity().getLayoutInflater();
        }
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to the fragment reports the screen again.
        trackViewScreen();
    }

    public int onStatusBarColor() {
        return getThemeColor(R.color.ggt_bg_title_bar);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status bar is tinted only when both checks pass, once per view creation, and
        // onStatusBarColor lets subclasses choose the color.
        if (isSkinThemeEnable() && isStatusBarEnable()) {
            int color = onStatusBarColor();
            setStatusBarColor(color);
        }
    }

    public final void setStatusBarTextColor(boolean dark) {
        // On API 23 and above the status bar text color is switched; on older versions the dark
        // flag is not used and the bar gets the gray status bar color instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarTextColor(dark, getActivity());
        } else {
            setStatusBarColor(getResources().getColor(R.color.color_gray_statusbar));
        }
    }

    public final void trackViewScreen() {
        SensorsDataHelper.SensorsDataBuilder builder = buildTrackViewScreen();
        if (builder != null) {
            builder.track();
        }
    }

}
