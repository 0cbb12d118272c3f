/*
 * Binds the report list item, whose layout is a single TextView with no children to look up.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltetec.newstar.liveroom.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class LiveRecyclerItemReportBinding implements ViewBinding {

    public final TextView rootView;

    public final TextView textView;

    public LiveRecyclerItemReportBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.textView = textView2;
    }

    /**
     * A null view fails at once with a NullPointerException whose message is rootView. A non-null
     * view that is not a TextView fails at the cast.
     */
    public static LiveRecyclerItemReportBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        // The same TextView fills both rootView and textView.
        return new LiveRecyclerItemReportBinding(textView, textView);
    }

    public static LiveRecyclerItemReportBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, since addView is then called on it.
     */
    public static LiveRecyclerItemReportBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.live_recycler_item_report, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
