/*
 * Binds fragment_main_inflow, whose root is a ProgressContent stored as both rootView and
 * progressContent. bind looks up the line chart, an included time row and two plain views with the
 * ids v and v1, and stops at the first one missing. The time row's view is handed to
 * ChatTimeLayoutBinding.bind before the later lookups run, so if that call throws, it does so
 * before v or v1 are checked.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.quatalia.opinion.render.DrawOvalLineChart;

public final class FragmentMainInflowBinding implements ViewBinding {
    @NonNull
    public final ProgressContent rootView;

    @NonNull
    public final DrawOvalLineChart opinionLineChart;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final View vFirst;

    @NonNull
    public final View vSecond;

    /**
     * bind passes the same cast root as rootView and progressContent. The included-row binding is
     * received as rlTime but not kept as a field.
     */
    public FragmentMainInflowBinding(@NonNull ProgressContent rootView,
            @NonNull DrawOvalLineChart opinionLineChart,
            @NonNull ProgressContent progressContent,
            @NonNull ChatTimeLayoutBinding rlTime,
            @NonNull View vFirst,
            @NonNull View vSecond) {
        this.rootView = rootView;
        this.opinionLineChart = opinionLineChart;
        this.progressContent = progressContent;
        this.vFirst = vFirst;
        this.vSecond = vSecond;
    }

    @NonNull
    @Override
    public ProgressContent getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainInflowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainInflowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached so that root stays the layout root; the parent, if given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_main_inflow, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainInflowBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id holding the view that was not found, and control skips to the throw
        // after this block.
        missingId: {
            id = R.id.opinion_line_chart;
            DrawOvalLineChart opinionLineChart = ViewBindings.findChildViewById(rootView, id);
            if (opinionLineChart == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because the child lookup does not match the
            // root itself; a root of another type throws ClassCastException.
            ProgressContent progressContent = (ProgressContent) rootView;

            id = R.id.rlTime;
            View rlTime = ViewBindings.findChildViewById(rootView, id);
            if (rlTime == null) {
                break missingId;
            }
            // The included row's root, found by its id, is passed to that row's own binding class
            // to resolve the row's children.
            ChatTimeLayoutBinding binding = ChatTimeLayoutBinding.bind(rlTime);

            // The ids v and v1 are stored as vFirst and vSecond.
            id = R.id.v;
            View vFirst = ViewBindings.findChildViewById(rootView, id);
            if (vFirst == null) {
                break missingId;
            }

            id = R.id.v1;
            View vSecond = ViewBindings.findChildViewById(rootView, id);
            if (vSecond == null) {
                break missingId;
            }

            return new FragmentMainInflowBinding(progressContent, opinionLineChart,
                    progressContent, binding, vFirst, vSecond);
        }
        // The message names the missing id as package:id/entry, for example ending in id/v1 when
        // only the last view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
