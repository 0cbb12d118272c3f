/*
 * Binds the center_earn_view layout to typed references. inflate builds the view tree from the
 * layout, and bind looks up the five required child views by id and wraps them with the root in
 * one holder whose fields are final. bind checks the ids in a fixed order and stops at the first
 * one that is absent, so a caller gets either a holder with every field non-null or an exception
 * naming the missing id. The root must be a ConstraintLayout, because bind casts it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class CenterEarnViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MediumBoldTextView commonTask;

    @NonNull
    public final RecyclerView rvDailyTask;

    @NonNull
    public final AppCompatTextView tvChange;

    @NonNull
    public final AppCompatTextView tvLookMore;

    @NonNull
    public final AppCompatTextView tvNoTask;

    public CenterEarnViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull MediumBoldTextView commonTask, @NonNull RecyclerView rvDailyTask,
            @NonNull AppCompatTextView tvChange, @NonNull AppCompatTextView tvLookMore,
            @NonNull AppCompatTextView tvNoTask) {
        this.rootView = rootView;
        this.commonTask = commonTask;
        this.rvDailyTask = rvDailyTask;
        this.tvChange = tvChange;
        this.tvLookMore = tvLookMore;
        this.tvNoTask = tvNoTask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterEarnViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's layout attributes
        // against, and the new view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CenterEarnViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given false even when attaching, because with true LayoutInflater
        // returns the parent instead of the inflated root, and bind needs the layout's own root;
        // the parent still supplies layout params. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.center_earn_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenterEarnViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path below while id
        // still holds the id being looked up; for example, if rv_daily_task is absent, id equals
        // R.id.rv_daily_task when the break happens.
        missingId: {
            id = R.id.common_task;
            MediumBoldTextView commonTask = ViewBindings.findChildViewById(rootView, id);
            if (commonTask == null) {
                break missingId;
            }

            id = R.id.rv_daily_task;
            RecyclerView rvDailyTask = ViewBindings.findChildViewById(rootView, id);
            if (rvDailyTask == null) {
                break missingId;
            }

            id = R.id.tvChange;
            AppCompatTextView tvChange = ViewBindings.findChildViewById(rootView, id);
            if (tvChange == null) {
                break missingId;
            }

            id = R.id.tv_look_more;
            AppCompatTextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
            if (tvLookMore == null) {
                break missingId;
            }

            id = R.id.tvNoTask;
            AppCompatTextView tvNoTask = ViewBindings.findChildViewById(rootView, id);
            if (tvNoTask == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new CenterEarnViewBinding((ConstraintLayout) rootView, commonTask, rvDailyTask,
                    tvChange, tvLookMore, tvNoTask);
        }
        // getResourceName turns the int id into its full package:id/name form, so the message
        // names the view instead of printing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
