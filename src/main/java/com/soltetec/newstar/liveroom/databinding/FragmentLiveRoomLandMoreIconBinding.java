/*
 * Gives typed access to the landscape more-icon layout: a RelativeLayout root holding a close
 * image and report and share text views. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and hand the root to bind, which must find all
 * three children or throw.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.soltetec.newstar.liveroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLiveRoomLandMoreIconBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final AppCompatImageView ivClose;

    public final TextView tvReport;

    public final TextView tvShare;

    public FragmentLiveRoomLandMoreIconBinding(RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.ivClose = appCompatImageView;
        this.tvReport = textView;
        this.tvShare = textView2;
    }

    /**
     * Lookups run close, then report, then share, and the first null ends the chain with id still
     * set to that view, so the error names it. The root is cast to RelativeLayout only after all
     * three are found.
     */
    public static FragmentLiveRoomLandMoreIconBinding bind(View view) {
        int id = R.id.ivClose;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.tv_report;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tv_share;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new FragmentLiveRoomLandMoreIconBinding((RelativeLayout) view, appCompatImageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentLiveRoomLandMoreIconBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Calling with attachToParent true needs a non-null viewGroup. Passing false to the inflater
     * keeps it from attaching, so the single addView below is the only attach.
     */
    public static FragmentLiveRoomLandMoreIconBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_live_room_land_more_icon, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
