/*
 * Binds a chart screen whose root is itself a ProgressContent, holding a line chart, an included
 * time-row layout, a name text and three plain views. inflate passes the inflated root to bind.
 * bind looks up the children in order, wraps the included row in its own ChatTimeLayoutBinding,
 * and builds this binding only when every lookup succeeds. The root is exposed twice, as rootView
 * and as progressContent, and both refer to the same object.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.quatalia.opinion.render.DrawOvalLineChart;

public final class FragmentCapitalInflowBinding implements ViewBinding {
    @NonNull
    public final ProgressContent rootView;

    @NonNull
    public final DrawOvalLineChart opinionLineChart;

    @NonNull
    public final ProgressContent progressContent;

    /**
     * Holds a nested binding rather than the included view itself; code that needs the row's
     * children goes through this binding.
     */
    @NonNull
    public final ChatTimeLayoutBinding rlTime;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final View v;

    @NonNull
    public final View v1;

    @NonNull
    public final View v2;

    /**
     * bind passes the same object for rootView and progressContent, so a change made through
     * either field affects the other.
     */
    public FragmentCapitalInflowBinding(@NonNull ProgressContent rootView,
                                        @NonNull DrawOvalLineChart opinionLineChart,
                                        @NonNull ProgressContent progressContent,
                                        @NonNull ChatTimeLayoutBinding rlTime,
                                        @NonNull AppCompatTextView tvName, @NonNull View v, @NonNull View v1,
                                        @NonNull View v2) {
        this.rootView = rootView;
        this.opinionLineChart = opinionLineChart;
        this.progressContent = progressContent;
        this.rlTime = rlTime;
        this.tvName = tvName;
        this.v = v;
        this.v1 = v1;
        this.v2 = v2;
    }

    @NonNull
    @Override
    public ProgressContent getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCapitalInflowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCapitalInflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // parent only supplies layout params to the inflater; the view is added to it below, and
        // only when attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_capital_inflow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCapitalInflowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.opinion_line_chart;
            DrawOvalLineChart opinionLineChart = ViewBindings.findChildViewById(rootView, id);
            if (opinionLineChart == null) {
                break missingId;
            }

            // No lookup is made here: the root is cast directly. This step can't fail with a
            // missing id, but a root that isn't a ProgressContent throws ClassCastException.
            ProgressContent progressContent = (ProgressContent) rootView;

            id = R.id.rlTime;
            View rlTime = ViewBindings.findChildViewById(rootView, id);
            if (rlTime == null) {
                break missingId;
            }
            // This runs only after rlTime is known to be non-null. Anything
            // ChatTimeLayoutBinding.bind throws for the included layout propagates directly
            // instead of going through the missingId path below.
            ChatTimeLayoutBinding binding_rlTime = ChatTimeLayoutBinding.bind(rlTime);

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // v, v1 and v2 are fetched as plain View, so any widget type in the layout satisfies
            // these lookups; only their presence is checked.
            id = R.id.v;
            View v = ViewBindings.findChildViewById(rootView, id);
            if (v == null) {
                break missingId;
            }

            id = R.id.v1;
            View v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.v2;
            View v2 = ViewBindings.findChildViewById(rootView, id);
            if (v2 == null) {
                break missingId;
            }

            return new FragmentCapitalInflowBinding((ProgressContent) rootView, opinionLineChart, progressContent,
                    binding_rlTime, tvName, v, v1, v2);
        }
        // id still holds the last constant assigned; for example, a missing v1 yields the resource
        // name of R.id.v1, and v2 is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
