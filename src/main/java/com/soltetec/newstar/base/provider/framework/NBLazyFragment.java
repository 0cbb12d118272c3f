/*
 * Lazy-loading base fragment that reads theme colors, color state lists, drawables and strings
 * from the fragment's context. It keeps RxJava subscriptions in one CompositeSubscription that is
 * unsubscribed in onDestroy, pushes child fragments onto its child fragment manager and sends
 * analytics events. Subscriptions added through addSubscription are tied to the fragment's
 * lifetime, and the resource getters return 0 or null while no context is attached.
 * trackViewScreen and trackClickEvent both build events with SensorsDataBuilder and then call
 * track.
 */
package com.soltetec.newstar.base.provider.framework;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.theme.ThemeProvider;
import app.util.StatusBarUtils;

import com.nortevio.mvp.frameworks.BaseFragment;
import com.nortevio.mvp.frameworks.LazyFragment;
import com.nortevio.logutil.Logger;
import com.soltetec.newstar.base.R;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import rx.subscriptions.CompositeSubscription;

import rx.Subscription;

import presenter.BasePresenter2;
import framework.FragmentHelper;

/**
 * NewBase之懒加载
 */
public class NBLazyFragment<T extends BasePresenter2> extends LazyFragment<T> implements ThemeProvider {

    /**
     * Created with the fragment and never replaced; after onDestroy has unsubscribed it, RxJava
     * unsubscribes anything added to it right away.
     */
    public CompositeSubscription compositeSubscription = new CompositeSubscription();

    public SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        return new SensorsDataHelper.SensorsDataBuilder("$AppViewScreen");
    }

    /**
     * Returns null by default; subclasses override it to supply a title.
     */
    public String getPageTitle() { return null; };

    public boolean isThemeResourceEnable() {
        return true;
    }

    @Override
    public int getThemeColor(int themeResId) {
        return getThemeColor(getContext(), themeResId);
    }

    /**
     * Returns 0 without a context.
     */
    public int getThemeColor(Context context, int themeResId) {
        return context != null ? context.getResources().getColor(themeResId) : 0;
    }

    public ColorStateList getThemeColorStateList(int themeResId) {
        return getThemeColorStateList(getContext(), themeResId);
    }

    /**
     * Returns null without a context, so callers must handle a missing list.
     */
    public ColorStateList getThemeColorStateList(Context context, int themeResId) {
        return context != null ? context.getResources().getColorStateList(themeResId) : null;
    }

    public ColorStateList getThemeColorStateList(int themeResId, boolean isReverse) {
        return getThemeColorStateList(getContext(), themeResId, isReverse);
    }

    public ColorStateList getThemeColorStateList(Context context, int themeResId, boolean isReverse) {
        return context != null ? context.getResources().getColorStateList(themeResId) : null;
    }

    public Drawable getThemeDrawable(int themeResId) {
        return getThemeDrawable(getContext(), themeResId);
    }

    public Drawable getThemeDrawable(Context context, int themeResId) {
        return context != null ? context.getResources().getDrawable(themeResId) : null;
    }

    @Override
    public Drawable getThemeMipmap(int res) {
        return getThemeMipmap(getContext(), res);
    }

    public Drawable getThemeMipmap(Context context, int res) {
        return context != null ? context.getResources().getDrawable(res) : null;
    }

    public String getThemeString(int resId, Object... formatArgs) {
        return getThemeString(getContext(), resId, formatArgs);
    }

    /**
     * Resources fills the format arguments into the string, so a text "%d items" with argument 3
     * becomes "3 items"; a null context gives null.
     */
    public String getThemeString(Context context, int resId, Object... formatArgs) {
        return context != null ? context.getResources().getString(resId, formatArgs) : null;
    }

    /**
     * True only when the host is a CommonBaseActivity whose isSwipeBackEnabled returns true.
     */
    public final boolean isSkinThemeEnable() {
        FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof CommonBaseActivity)) {
            return false;
        }
        CommonBaseActivity baseActivity = (CommonBaseActivity) activity;
        return baseActivity.isSwipeBackEnabled();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids a second unsubscribe; after this point, addSubscription unsubscribes
        // each new subscription as soon as it is added.
        if(compositeSubscription != null && !compositeSubscription.isUnsubscribed()){
            compositeSubscription.unsubscribe();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // With the flag set, views inflate through the activity's inflater.
        if (isSkinThemeEnable()) {
            return getActivity().getLayoutInflater();
        }
        return super.onGetLayoutInflater(savedInstanceState);
    }

    public int onStatusBarColor() {
        return getThemeColor(R.color.ggt_bg_title_bar);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void setStatusBarTextColor(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarTextColor(dark, getActivity());
        } else {
            setStatusBarColor(getResources().getColor(R.color.color_gray_statusbar));
        }
    }

    /**
     * push fragment
     */
    public void pushFragment(BaseFragment fragment) {
        // Tags by simple class name, so two fragments of the same class share a tag, and a null
        // fragment throws here.
        pushFragment(fragment, fragment.getClass().getSimpleName());
    }

    /**
     * Null is ignored; a subscription added here is unsubscribed when the fragment is destroyed.
     */
    public void addSubscription(Subscription subscription) {
        if (subscription != null) {
            compositeSubscription.add(subscription);
        }
    }

    /**
     * CompositeSubscription.remove also unsubscribes the removed subscription; it does not only
     * drop it.
     */
    public void removeSubscription(Subscription subscription) {
        if (subscription != null) {
            compositeSubscription.remove(subscription);
        }
    }

    /**
     * Unsubscribes and drops all current subscriptions but, unlike onDestroy, leaves the composite
     * usable for new ones.
     */
    public void removeAllSubscription() {
        compositeSubscription.clear();
    }

    /**
     * Sends a "NativeAppClick" event with eventName as the element content and keyValue read as
     * alternating keys and values.
     */
    public void trackClickEvent(String eventName, String... keyValue) {
        try {
            SensorsDataHelper.SensorsDataBuilder sensorsData = new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent(eventName);
            // keyValue holds key/value pairs
            for (int i = 0; i + 1 < keyValue.length; i += 2) {
                // The loop condition drops an unpaired last key, so ("a", "1", "b") adds only a=1.
                sensorsData.withParam(keyValue[i], keyValue[i + 1]);
            }
            sensorsData.track();
        } catch (Exception e) {
            // Any failure while building or sending, including a null keyValue array, is only
            // logged under the tag "SA." and the event is not sent.
            Logger.errorWithTag("SA.", "trackClickEvent: eventName = " + eventName + " params wrong!!");
        }
    }

    public final void pushFragment(BaseFragment fragment, String tag) {
        // Uses the child fragment manager, so the pushed fragment is held inside this fragment.
        FragmentHelper.pushFragment(getChildFragmentManager(), fragment, tag, true);
    }

    public final void trackViewScreen() {
        // A null builder from buildTrackViewScreen means no event is sent.
        SensorsDataHelper.SensorsDataBuilder builder = buildTrackViewScreen();
        if (builder != null) {
            builder.track();
        }
    }

}
