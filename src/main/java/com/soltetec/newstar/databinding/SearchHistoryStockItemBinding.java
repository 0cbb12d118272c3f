/*
 * Wraps the search_history_stock_item layout, whose root is itself the only bound view. bind
 * checks the view is non-null, casts it to AppCompatTextView, and stores that same object as both
 * rootView and textView. No child lookup happens, so no missing-view exception can arise.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

import java.util.Objects;

public final class SearchHistoryStockItemBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView textView;

    public SearchHistoryStockItemBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static SearchHistoryStockItemBinding bind(@NonNull View view) {
        // A null root fails here with a NullPointerException whose message is "rootView", before
        // the cast is attempted.
        Objects.requireNonNull(view, "rootView");
        AppCompatTextView textView = (AppCompatTextView) view;
        // rootView and textView are the same instance, so any change made through either field
        // affects the one widget.
        return new SearchHistoryStockItemBinding(textView, textView);
    }

    @NonNull
    public static SearchHistoryStockItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchHistoryStockItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, and the parent only shapes layout
        // params until the explicit addView below.
        View inflate = layoutInflater.inflate(R.layout.search_history_stock_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
