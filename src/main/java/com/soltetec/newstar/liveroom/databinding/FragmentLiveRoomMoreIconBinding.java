/*
 * Binds the portrait more-icon layout, a LinearLayout root with report and share text views. It
 * follows an inflate-then-bind path: inflate never attaches through the inflater, and bind throws
 * if either child id is missing.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetec.newstar.liveroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLiveRoomMoreIconBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView tvReport;

    public final TextView tvShare;

    public FragmentLiveRoomMoreIconBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.tvReport = textView;
        this.tvShare = textView2;
    }

    /**
     * Report is looked up before share, so if both are absent the exception names report, the
     * first one checked. The root cast runs only after both are found.
     */
    public static FragmentLiveRoomMoreIconBinding bind(View view) {
        int id = R.id.tv_report;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.tv_share;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                return new FragmentLiveRoomMoreIconBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With no parent, the view is inflated without parent layout parameters and returned
     * unattached.
     */
    public static FragmentLiveRoomMoreIconBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup may be null only while attachToParent is false, because addView is called on it
     * otherwise.
     */
    public static FragmentLiveRoomMoreIconBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_live_room_more_icon, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
