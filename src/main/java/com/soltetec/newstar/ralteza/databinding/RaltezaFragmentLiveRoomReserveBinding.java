/*
 * Binds the ralteza_fragment_live_room_reserve layout, whose root is a ConstraintLayout. The
 * inflate overloads inflate that layout and hand it to bind. bind walks the ids in a fixed order,
 * then calls the constructor, which stores the views in final fields. getRoot exposes the root.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetec.newstar.ralteza.R;
import com.belromex.view.text.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view holder for ralteza_fragment_live_room_reserve. All ten looked-up views are
 * required, and the first missing one aborts bind.
 */
public final class RaltezaFragmentLiveRoomReserveBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from the id appointmentLL. Likewise, theme comes from tvTheme and time from tvTime, so
     * field names differ from ids.
     */
    @NonNull
    public final LinearLayout appointmentLayout;

    @NonNull
    public final TextView appointmentNum;

    @NonNull
    public final MediumBoldTextView appointmentStatus;

    @NonNull
    public final AppCompatImageView backLeftIcon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView startLiveTime;

    @NonNull
    public final TextView theme;

    @NonNull
    public final TextView time;

    /**
     * theme and time are adjacent TextView parameters, as are several other same-typed pairs.
     * Swapping arguments would compile and silently exchange the views, so the call in bind must
     * keep this order.
     */
    public RaltezaFragmentLiveRoomReserveBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout appointmentLayout, @NonNull TextView appointmentNum,
            @NonNull MediumBoldTextView appointmentStatus, @NonNull AppCompatImageView backLeftIcon,
            @NonNull ImageView image,
            @NonNull TextView startLiveTime, @NonNull LinearLayout timeLayout,
            @NonNull MediumBoldTextView title,
            @NonNull TextView theme, @NonNull TextView time) {
        this.root = rootView;
        this.appointmentLayout = appointmentLayout;
        this.appointmentNum = appointmentNum;
        this.appointmentStatus = appointmentStatus;
        this.backLeftIcon = backLeftIcon;
        this.image = image;
        this.startLiveTime = startLiveTime;
        this.theme = theme;
        this.time = time;
    }

    /**
     * Returns the ConstraintLayout root, which is the value to hand to a fragment or parent
     * container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RaltezaFragmentLiveRoomReserveBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root's layout_* attributes are not
        // resolved against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RaltezaFragmentLiveRoomReserveBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so the inflater can still derive layout params from parent.
        // The explicit addView below is the only attachment.
        View root = inflater
                .inflate(R.layout.ralteza_fragment_live_room_reserve, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in this order: appointmentLL, appointmentNum, appointmentStatus, backLeft,
     * image, startLiveTime, timeLL, title, tvTheme, tvTime. For example, if timeLL is missing, the
     * first six succeed, id is left at timeLL when the block breaks, and title, tvTheme and tvTime
     * are never looked up.
     */
    @NonNull
    public static RaltezaFragmentLiveRoomReserveBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appointmentLL;
            LinearLayout appointmentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (appointmentLayout == null) {
                break missingId;
            }
            id = R.id.appointmentNum;
            TextView appointmentNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appointmentNum == null) {
                break missingId;
            }
            id = R.id.appointmentStatus;
            // The found view is cast to the imported MediumBoldTextView; a view of a different
            // class here throws ClassCastException.
            MediumBoldTextView appointmentStatus = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (appointmentStatus == null) {
                break missingId;
            }
            id = R.id.backLeft;
            AppCompatImageView backLeftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backLeftIcon == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.startLiveTime;
            TextView startLiveTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startLiveTime == null) {
                break missingId;
            }
            // timeLL is required like the others; its view is passed to the constructor as
            // timeLayout.
            id = R.id.timeLL;
            LinearLayout timeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }
            id = R.id.title;
            MediumBoldTextView title = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.tvTheme;
            TextView theme = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (theme == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
    
            // rootView is cast to ConstraintLayout only here, after every lookup has passed. A
            // root of another type therefore throws ClassCastException rather than the
            // missing-view exception.
            return new RaltezaFragmentLiveRoomReserveBinding((ConstraintLayout) rootView, appointmentLayout, appointmentNum, appointmentStatus, backLeftIcon, image, startLiveTime, timeLayout, title, theme, time);
        }
        // Reached only through a break; getResourceName turns the failing id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
