/*
 * Binds individual_dragon_calendar, a ConstraintLayout holding three FontTextViews: tvCalendar,
 * tvCalendarLeft and tvCalendarRight. inflate builds the tree and passes its root to bind. bind
 * looks up the three views in that order and returns the object, or throws a NullPointerException
 * with the resource name of the first one that is absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class IndividualDragonCalendarBinding implements ViewBinding {
    /**
     * This is the root returned by getRoot; the caller places it in the hierarchy.
     */
    public final ConstraintLayout rootView;

    public final FontTextView tvCalendar;

    public final FontTextView tvCalendarLeft;

    public final FontTextView tvCalendarRight;

    /**
     * The constructor stores the three views without checks; bind is the path that ensures they
     * are present.
     */
    public IndividualDragonCalendarBinding(ConstraintLayout rootView,
            FontTextView tvCalendar, FontTextView tvCalendarLeft,
            FontTextView tvCalendarRight) {
        this.rootView = rootView;
        this.tvCalendar = tvCalendar;
        this.tvCalendarLeft = tvCalendarLeft;
        this.tvCalendarRight = tvCalendarRight;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IndividualDragonCalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IndividualDragonCalendarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout root, not parent, is what this returns, because attach is false; the parent
        // only supplies layout params, and addView attaches by hand when requested.
        View root = inflater.inflate(R.layout.individual_dragon_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IndividualDragonCalendarBinding bind(View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // id changes before each of the three lookups. For example, if tvCalendar is found but
        // tvCalendarLeft is absent, the break leaves id at R.id.tvCalendarLeft and tvCalendarRight
        // is never searched.
        missingId: {
            id = R.id.tvCalendar;
            FontTextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendar == null) {
                break missingId;
            }

            id = R.id.tvCalendarLeft;
            FontTextView tvCalendarLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarLeft == null) {
                break missingId;
            }

            id = R.id.tvCalendarRight;
            FontTextView tvCalendarRight = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarRight == null) {
                break missingId;
            }

            // The cast runs only after all three children are found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new IndividualDragonCalendarBinding((ConstraintLayout) rootView, tvCalendar,
                    tvCalendarLeft, tvCalendarRight);
        }
        // The id left by the break is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
