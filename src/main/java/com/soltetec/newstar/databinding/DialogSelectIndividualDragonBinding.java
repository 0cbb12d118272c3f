/*
 * Binds the dialog_select_individual_dragon layout: a LinearLayout root holding cancel and sure
 * text views, a title and a RecyclerWheelPicker. The inflate overloads create the tree and bind
 * resolves it. Field names differ from the layout ids (tvCancel, tvSure, tv_title, wheelDialog),
 * so bind is where a maintainer maps one to the other. bind throws on the first missing id in that
 * order.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.quote.dragon.home.widget.wheel.RecyclerWheelPicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and non-null once bind returns.
 */
public final class DialogSelectIndividualDragonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView cancel;

    @NonNull
    public final AppCompatTextView sure;

    @NonNull
    public final MediumBoldTextView title;

    @NonNull
    public final RecyclerWheelPicker wheel;

    /**
     * Parameter order matches bind's lookup order: cancel, sure, title, wheel.
     */
    public DialogSelectIndividualDragonBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView sure,
            @NonNull MediumBoldTextView title, @NonNull RecyclerWheelPicker wheel) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.sure = sure;
        this.title = title;
        this.wheel = wheel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectIndividualDragonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectIndividualDragonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached during inflation, so inflate returns the layout root itself.
        // The parent, if given, only supplies layout params, and attaching happens afterwards
        // through addView.
        View root = inflater.inflate(R.layout.dialog_select_individual_dragon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectIndividualDragonBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order tvCancel, tvSure, tv_title, wheelDialog, and the first one that
        // returns null is the id reported in the exception.
        missingId: {
            AppCompatTextView cancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvCancel);
            if (cancel == null) {
                id = R.id.tvCancel;
                break missingId;
            }
            AppCompatTextView sure = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvSure);
            if (sure == null) {
                id = R.id.tvSure;
                break missingId;
            }
            MediumBoldTextView title = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (title == null) {
                id = R.id.tv_title;
                break missingId;
            }
            // The explicit cast throws ClassCastException if a view with this id exists but is not
            // a RecyclerWheelPicker; a null result is handled separately below.
            RecyclerWheelPicker wheel = (RecyclerWheelPicker) ViewBindings.findChildViewById(rootView,
                    R.id.wheelDialog);
            if (wheel == null) {
                id = R.id.wheelDialog;
                break missingId;
            }
            // The root is cast only here, after all four children are found.
            return new DialogSelectIndividualDragonBinding((LinearLayout) rootView, cancel, sure,
                    title, wheel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
