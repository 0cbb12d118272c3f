/*
 * Binds dialog_task_success, a LinearLayoutCompat root with day, integral and sure text views. The
 * inflate overloads produce the tree and bind resolves it. Fields are named day, integral and
 * tvSure, while the ids they come from are tv_day, tv_integral and tv_sure. bind either returns a
 * binding with all three set or throws naming the missing id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and non-null when the binding comes from bind.
 */
public final class DialogTaskSuccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TextView day;

    @NonNull
    public final TextView integral;

    @NonNull
    public final TextView tvSure;

    /**
     * Argument order matches bind's lookups: day, integral, tvSure.
     */
    public DialogTaskSuccessBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView day,
            @NonNull TextView integral, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.day = day;
        this.integral = integral;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTaskSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind sees the layout root; the parent only supplies layout
        // params, and addView attaches it if asked.
        View root = inflater.inflate(R.layout.dialog_task_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTaskSuccessBinding bind(@NonNull View rootView) {
        int id;
        // The first missing child among day, integral and tvSure stops the lookups and is the id
        // reported.
        missingId: {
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
            // tv_sure is looked up through a different R class than the two ids above.
            TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, com.hyphenate.im.R.id.tv_sure);
            if (tvSure == null) {
                id = com.hyphenate.im.R.id.tv_sure;
                break missingId;
            }
            // The root is cast to LinearLayoutCompat only after every child is found.
            return new DialogTaskSuccessBinding((LinearLayoutCompat) rootView, day, integral, tvSure);
        }
        // Builds the message from the full resource name of the missing id, such as the
        // tv_integral entry when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
