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
 * Binding for dialog_user_sign_success. addIcon comes from iv_add and stockList from
 * tv_stock_list. day, integral and sure use the same ids as the task-success dialog.
 */
public final class DialogUserSignSuccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final TextView day;

    @NonNull
    public final TextView integral;

    @NonNull
    public final TextView stockList;

    @NonNull
    public final TextView sure;

    public DialogUserSignSuccessBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView addIcon, @NonNull TextView day, @NonNull TextView integral,
            @NonNull TextView stockList, @NonNull TextView sure) {
        this.rootView = rootView;
        this.addIcon = addIcon;
        this.day = day;
        this.integral = integral;
        this.stockList = stockList;
        this.sure = sure;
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
        // With attachToRoot false, the parent is used only to build the root's layout params.
        View root = inflater.inflate(R.layout.dialog_user_sign_success, parent, false);
        // attachToParent set to true needs a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserSignSuccessBinding bind(@NonNull View rootView) {
        int id;
        // The five children are required and checked in field order. Only the first missing one is
        // reported, even if several are absent.
        missingId: {
            ImageView addIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_add);
            if (addIcon == null) {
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
            TextView stockList = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_stock_list);
            if (stockList == null) {
                id = R.id.tv_stock_list;
                break missingId;
            }
            TextView sure = (TextView) ViewBindings.findChildViewById(rootView, com.hyphenate.im.R.id.tv_sure);
            if (sure == null) {
                id = com.hyphenate.im.R.id.tv_sure;
                break missingId;
            }
            // The root cast runs after all five lookups succeed. The arguments must match the
            // constructor's parameter order.
            return new DialogUserSignSuccessBinding((LinearLayoutCompat) rootView, addIcon, day,
                    integral, stockList, sure);
        }
        // id always names the missing view here. getResourceName gives its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
