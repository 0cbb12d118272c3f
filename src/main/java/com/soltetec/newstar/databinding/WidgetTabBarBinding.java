/*
 * Binds widget_tab_bar, a RelativeLayout tab item that pairs a static icon, a Lottie animation
 * view and a text label. bind needs iv_icon, l_home and tv_home, checked in that order, and throws
 * a NullPointerException naming the first one missing. Both inflate overloads end in bind, so an
 * inflated tab bar is always fully resolved or rejected.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.lottile.NewLottieAnimationView;

public final class WidgetTabBarBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final AppCompatImageView ivIcon;

    public final NewLottieAnimationView lottieHome;

    public final TextView tvHome;

    public WidgetTabBarBinding(RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, NewLottieAnimationView newLottieAnimationView, TextView textView) {
        this.rootView = relativeLayout;
        this.ivIcon = appCompatImageView;
        this.lottieHome = newLottieAnimationView;
        this.tvHome = textView;
    }

    /**
     * id tracks the lookup in progress. For example, if l_home is missing, id was just set to
     * R.id.l_home, and the message names it even when tv_home is also absent.
     */
    public static WidgetTabBarBinding bind(View rootView) {
        int id = R.id.iv_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (appCompatImageView != null) {
            id = R.id.l_home;
            NewLottieAnimationView newLottieAnimationView = (NewLottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.l_home);
            if (newLottieAnimationView != null) {
                id = R.id.tv_home;
                // Casting to TextView accepts any TextView subclass placed under tv_home.
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_home);
                if (textView != null) {
                    // The root is cast only after all three children are found, so a
                    // non-RelativeLayout root throws a ClassCastException here.
                    return new WidgetTabBarBinding((RelativeLayout) rootView, appCompatImageView, newLottieAnimationView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static WidgetTabBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passing parent with attach set to false gives the root matching layout params, and addView
     * attaches it only on request. Binding happens after attaching.
     */
    public static WidgetTabBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_tab_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
