/*
 * Binds the portrait report dialog layout: a LinearLayout root with a commit button text, a
 * RecyclerView and a title text. bind checks commit, recyclerView and tv_title in that order and
 * throws naming the first missing id. The inflate overloads inflate without attaching through the
 * inflater, optionally add the view to the parent, and then call bind.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.liveroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveDialogLiveReportBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final MediumBoldTextView commit;

    public final RecyclerView recyclerView;

    public final AppCompatTextView tvTitle;

    public LiveDialogLiveReportBinding(LinearLayout linearLayout, MediumBoldTextView mediumBoldTextView, RecyclerView recyclerView, AppCompatTextView appCompactTextVie) {
        this.rootView = linearLayout;
        this.commit = mediumBoldTextView;
        this.recyclerView = recyclerView;
        this.tvTitle = appCompactTextVie;
    }

    /**
     * If commit and recyclerView are found but tv_title is not, id already holds tv_title when the
     * chain falls through, so the message names it.
     */
    public static LiveDialogLiveReportBinding bind(View view) {
        int id = R.id.commit;
        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
        if (mediumBoldTextView != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.tv_title;
                AppCompatTextView appCompactTextVie = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompactTextVie != null) {
                    // The root cast happens only after all three children are found.
                    return new LiveDialogLiveReportBinding((LinearLayout) view, mediumBoldTextView, recyclerView, appCompactTextVie);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With no parent, the result has no parent layout parameters and is not attached anywhere.
     */
    public static LiveDialogLiveReportBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. Otherwise the inflater only borrows
     * it for layout parameters.
     */
    public static LiveDialogLiveReportBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.live_dialog_live_report, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
