/*
 * Binds dialog_user_sign_success under a LinearLayoutCompat root, resolving five children. The
 * inflate overloads create the tree and pass its root to bind. bind looks up iv_add, tv_day,
 * tv_integral, tv_stock_list and tv_sure in that order and fails on the first that is absent. A
 * binding returned by bind therefore has every field set.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for dialog_user_sign_success. ivAdd comes from iv_add and tvStockList from
 * tv_stock_list. day, integral and tvSure use the same ids as the task-success dialog.
 */
public final class DialogUserSignSuccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final TextView day;

    @NonNull
    public final TextView integral;

    @NonNull
    public final TextView tvStockList;

    @NonNull
    public final TextView tvSure;

    /**
     * Parameters follow bind's lookup order, with the image view first and tvSure last.
     */
    public DialogUserSignSuccessBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView ivAdd, @NonNull TextView day, @NonNull TextView integral,
            @NonNull TextView tvStockList, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.day = day;
        this.integral = integral;
        this.tvStockList = tvStockList;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserSignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserSignSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind needs; addView
        // attaches it afterwards when attachToParent is set.
        View root = inflater.inflate(R.layout.dialog_user_sign_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserSignSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The image view is checked before any text view, so if iv_add and tv_day are both
            // missing, the message names iv_add.
            ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_add);
            if (ivAdd == null) {
                id = R.id.iv_add;
                break missingId;
            }
            TextView day = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_day);
            if (day == null) {
                id = R.id.tv_day;
                break missingId;
            }
            TextView integral = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_integral);
            if (integral == null) {
                id = R.id.tv_integral;
                break missingId;
            }
            TextView tvStockList = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_stock_list);
            if (tvStockList == null) {
                id = R.id.tv_stock_list;
                break missingId;
            }
            // tv_sure resolves through a different R class than the other ids in this method.
            TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, com.hyphenate.im.R.id.tv_sure);
            if (tvSure == null) {
                id = com.hyphenate.im.R.id.tv_sure;
                break missingId;
            }
            // Reached only after all five lookups succeed; the root cast throws ClassCastException
            // if the layout root is not a LinearLayoutCompat.
            return new DialogUserSignSuccessBinding((LinearLayoutCompat) rootView, ivAdd, day,
                    integral, tvStockList, tvSure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
