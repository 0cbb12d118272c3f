/*
 * Binds the activity_strategy_history_list layout to typed final fields, so callers reach its
 * title bar, radio group, label view, progress view and list without repeated id lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required id
 * in a fixed order and builds the binding only when every lookup succeeds. If a view is absent, it
 * throws a NullPointerException naming the missing resource, so an incomplete layout fails when
 * bound rather than at first use.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.select.special.historylist.HistoryResultLabelView;

public final class ActivityStrategyHistoryListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup historyListButton;

    @NonNull
    public final HistoryResultLabelView horizontalLabelView;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * The three radio buttons must exist for bind to succeed, but only the group, label view,
     * progress view, list and title bar are stored as fields.
     */
    public ActivityStrategyHistoryListBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton Nearly10Days,
            @NonNull RadioButton Nearly30Days, @NonNull RadioButton Nearly60Days,
            @NonNull RadioGroup historyListButton, @NonNull HistoryResultLabelView horizontalLabelView,
            @NonNull ProgressContent progressContent, @NonNull RecyclerView recyclerView,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.historyListButton = historyListButton;
        this.horizontalLabelView = horizontalLabelView;
        this.progressContent = progressContent;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStrategyHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStrategyHistoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so a given parent only supplies layout params
        // for the root. Attaching happens through the addView below, which adds the root once.
        View root = inflater.inflate(R.layout.activity_strategy_history_list, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStrategyHistoryListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed. The return at the end of the block is the only normal exit, so reaching the code
        // after it always means a view was missing.
        missingId: {
            id = R.id.Nearly_10_days;
            RadioButton Nearly10Days = ViewBindings.findChildViewById(rootView, id);
            if (Nearly10Days == null) {
                break missingId;
            }

            id = R.id.Nearly_30_days;
            RadioButton Nearly30Days = ViewBindings.findChildViewById(rootView, id);
            if (Nearly30Days == null) {
                break missingId;
            }

            id = R.id.Nearly_60_days;
            RadioButton Nearly60Days = ViewBindings.findChildViewById(rootView, id);
            if (Nearly60Days == null) {
                break missingId;
            }

            id = R.id.history_list_button;
            RadioGroup historyListButton = ViewBindings.findChildViewById(rootView, id);
            if (historyListButton == null) {
                break missingId;
            }

            id = R.id.horizontalLabelView;
            HistoryResultLabelView horizontalLabelView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLabelView == null) {
                break missingId;
            }

            // The progress view and list ids come from com.hyphenate.im.R rather than the app's R.
            // The lookup is by int value, so it succeeds only if the inflated layout uses those
            // same ids.
            id = com.hyphenate.im.R.id.progressContent;
            ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
            if (progressContent == null) {
                break missingId;
            }

            id = com.hyphenate.im.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type makes this cast throw
            // ClassCastException after all lookups have passed.
            return new ActivityStrategyHistoryListBinding((ConstraintLayout) rootView, Nearly10Days, Nearly30Days,
                    Nearly60Days, historyListButton, horizontalLabelView, progressContent, recyclerView, titleBar);
        }
        // Lookups run in order, so the message names the first missing view. For example, if
        // Nearly_30_days is absent, id still holds R.id.Nearly_30_days and later views are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
