/*
 * Hands out Glide request managers for a context, activity, fragment or view. Each method only
 * forwards to the matching Glide.with overload, so a load stops or pauses with whatever owner it
 * was asked for. Java picks the overload from the argument's declared type, so an activity held in
 * a Context variable goes through the Context version.
 */
package com.soltetec.newstar.module;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide's request manager for a context, activity, fragment or view, so that loads follow the
 * lifecycle of the screen that makes them.
 */
public final class GlideRequestManagers {

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private GlideRequestManagers() {
    }

    public static RequestManager getRequestManager(Context context) {
        return Glide.with(context);
    }

    public static RequestManager getRequestManager(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager getRequestManager(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager getRequestManager(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager getRequestManager(View view) {
        return Glide.with(view);
    }

    /**
     * The same as getRequestManager(Context), under a shorter name.
     */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * The same as getRequestManager(FragmentActivity).
     */
    public static RequestManager getActivityRequestManager(FragmentActivity activity) {
        return Glide.with(activity);
    }
}
