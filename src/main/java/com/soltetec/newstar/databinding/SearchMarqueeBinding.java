/*
 * Wraps the search_marquee layout, a single TextView root. inflate builds it detached, adds it to
 * the given parent on request, and passes it to bind. bind stores that one view as both rootView
 * and textView.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

import java.util.Objects;

public final class SearchMarqueeBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView textView;

    public SearchMarqueeBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.textView = textView2;
    }

    @NonNull
    public static SearchMarqueeBinding bind(@NonNull View view) {
        Objects.requireNonNull(view, "rootView");
        // A root that is not a TextView fails this cast with ClassCastException. No child search
        // is made, so the root's own ID is irrelevant.
        TextView textView = (TextView) view;
        return new SearchMarqueeBinding(textView, textView);
    }

    @NonNull
    public static SearchMarqueeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchMarqueeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated detached and attached afterwards only when requested, so bind
        // always receives the layout's root rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.search_marquee, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
