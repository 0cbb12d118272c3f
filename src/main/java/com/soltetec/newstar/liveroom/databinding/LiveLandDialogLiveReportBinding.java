/*
 * Binds the landscape report dialog layout, which holds the same views as the portrait one plus a
 * close image. bind searches commit, ivClose, recyclerView and tv_title in that order, keeping id
 * pointed at the current search so the exception names the first missing view. It builds the
 * binding only when all four are present. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and pass it to bind.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.liveroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveLandDialogLiveReportBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final MediumBoldTextView commit;

    public final AppCompatImageView ivClose;

    public final RecyclerView recyclerView;

    public final AppCompatTextView tvTitle;

    public LiveLandDialogLiveReportBinding(LinearLayout linearLayout, MediumBoldTextView mediumBoldTextView, AppCompatImageView appCompatImageView, RecyclerView recyclerView, AppCompatTextView appCompactTextVie) {
        this.rootView = linearLayout;
        this.commit = mediumBoldTextView;
        this.ivClose = appCompatImageView;
        this.recyclerView = recyclerView;
        this.tvTitle = appCompactTextVie;
    }

    public static LiveLandDialogLiveReportBinding bind(View view) {
        int id = R.id.commit;
        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
        if (mediumBoldTextView != null) {
            id = R.id.ivClose;
            // ivClose is checked second, so a layout missing both it and the list reports ivClose.
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.tv_title;
                    AppCompatTextView appCompactTextVie = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompactTextVie != null) {
                        // The root is cast to LinearLayout only once all four children exist.
                        return new LiveLandDialogLiveReportBinding((LinearLayout) view, mediumBoldTextView, appCompatImageView, recyclerView, appCompactTextVie);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the view gets no parent layout parameters and no attachment.
     */
    public static LiveLandDialogLiveReportBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToParent true requires a non-null viewGroup, since addView is called on it. Passing
     * false to the inflater means this addView is the only attach.
     */
    public static LiveLandDialogLiveReportBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.live_land_dialog_live_report, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
