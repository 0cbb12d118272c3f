/*
 * Binds the home_header_widget_layout, a ConstraintLayout header made of title views, subtitle and
 * time texts, and a clMoreContainer, tvMore and nextImage group. inflate builds the view tree and
 * passes its root to bind. bind collects the seven children in a fixed order and builds the
 * object, whose public final fields let callers set texts and listeners without more lookups. If
 * any child is absent, binding stops with a NullPointerException that names that child's resource.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class HomeHeaderWidgetLayoutBinding implements ViewBinding {
    /**
     * This is the root returned by getRoot; the caller attaches it or hosts it.
     */
    public final ConstraintLayout rootView;

    /**
     * This ConstraintLayout is a child, separate from rootView. bind looks it up first, so if it
     * is absent it is reported before any other child.
     */
    public final ConstraintLayout clMoreContainer;

    public final AppCompatImageView ivTitle;

    public final ImageView nextImage;

    public final TextView tvMore;

    public final AppCompatTextView tvSubTitle;

    public final AppCompatTextView tvTime;

    public final MediumBoldTextView tvTitle;

    /**
     * The constructor stores the views as given and checks nothing. bind is the path that makes
     * sure none of them is null.
     */
    public HomeHeaderWidgetLayoutBinding(ConstraintLayout rootView,
            ConstraintLayout clMoreContainer, AppCompatImageView ivTitle,
            ImageView nextImage, TextView tvMore,
            AppCompatTextView tvSubTitle, AppCompatTextView tvTime,
            MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.clMoreContainer = clMoreContainer;
        this.ivTitle = ivTitle;
        this.nextImage = nextImage;
        this.tvMore = tvMore;
        this.tvSubTitle = tvSubTitle;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HomeHeaderWidgetLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeHeaderWidgetLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true: attaching through the inflater would
        // make it return parent. The parent here only gives the root its layout params.
        View root = inflater.inflate(R.layout.home_header_widget_layout, parent, false);
        if (attachToParent) {
            // This needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeHeaderWidgetLayoutBinding bind(View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // id is reassigned before each lookup so the message below names the right view. For
        // example, if clMoreContainer, ivTitle and nextImage are found but tvMore is not, the
        // message names tvMore.
        missingId: {
            id = R.id.clMoreContainer;
            ConstraintLayout clMoreContainer = ViewBindings.findChildViewById(rootView, id);
            if (clMoreContainer == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.nextImage;
            ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
            if (nextImage == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTime;
            AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Unlike the other six ids, this one is read from com.hyphenate.im.R.
            // findChildViewById matches only on the int value this field holds.
            id = com.hyphenate.im.R.id.tvTitle;
            MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after every child is found. A root of another type fails here
            // with ClassCastException.
            return new HomeHeaderWidgetLayoutBinding((ConstraintLayout) rootView, clMoreContainer,
                    ivTitle, nextImage, tvMore, tvSubTitle, tvTime, tvTitle);
        }
        // The message uses the resource name of the first id that was not found, in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
