/*
 * Gives typed access to a date label, a key label and three value labels inside a LinearLayout
 * root. Both inflate methods build the tree from layout_north_history_marker and always pass it
 * through bind. bind looks up each child in order and builds the binding only when all of them are
 * found, so every NonNull field holds a view from that one tree. A failed lookup ends binding with
 * an exception that names the missing id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNorthHistoryMarkerBinding implements ViewBinding {

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView key2;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView value1;

    @NonNull
    public final TextView value2;

    @NonNull
    public final TextView value3;

    /**
     * Stores the references as given, with no checks. bind is the path that guarantees all of them
     * come from one inflated tree.
     */
    public LayoutNorthHistoryMarkerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull LinearLayout llValue2, @NonNull TextView date, @NonNull TextView key2, @NonNull TextView value1, @NonNull TextView value2, @NonNull TextView value3) {
        this.root = rootView;
        this.date = date;
        this.key2 = key2;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutNorthHistoryMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout parameters resolved
        // against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNorthHistoryMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching yields layout parameters that fit that
        // parent. Attaching happens separately below and only when requested.
        View root = inflater.inflate(R.layout.layout_north_history_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNorthHistoryMarkerBinding bind(@NonNull View rootView) {
        LinearLayout layout = (LinearLayout) rootView;
        // ll_value2 is required too: if it is absent, bind throws naming it before any text view
        // is looked up. The id is reassigned before every lookup, so the exception always names
        // the first view that was not found.
        int id = R.id.ll_value2;
        LinearLayout llValue2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_value2);
        if (llValue2 != null) {
            id = R.id.tv_date;
            TextView date = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_date);
            if (date != null) {
                id = R.id.tv_key2;
                TextView key2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_key2);
                if (key2 != null) {
                    id = R.id.tv_value1;
                    TextView value1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value1);
                    if (value1 != null) {
                        id = R.id.tv_value2;
                        TextView value2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value2);
                        if (value2 != null) {
                            id = R.id.tv_value3;
                            TextView value3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value3);
                            if (value3 != null) {
                                // Reached only when all six lookups have succeeded.
                                return new LayoutNorthHistoryMarkerBinding(layout, layout, llValue2, date, key2, value1, value2, value3);
                            }
                        }
                    }
                }
            }
        }
        // Converts the id of the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
