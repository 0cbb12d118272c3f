/*
 * Binds a layout whose whole tree is one TextView. There are no child lookups. bind checks the
 * root for null and casts it. Both fields end up referring to that same view.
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

public final class ItemHomeWatchLivingDanmuLayoutBinding implements ViewBinding {

    /**
     * Same TextView as rootTextView; getRoot returns it typed as TextView.
     */
    public final TextView rootView;

    public final TextView rootTextView;

    public ItemHomeWatchLivingDanmuLayoutBinding(@NonNull TextView rootView,
            @NonNull TextView rootTextView) {
        this.rootView = rootView;
        this.rootTextView = rootTextView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeWatchLivingDanmuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeWatchLivingDanmuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; addView below attaches only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_watch_living_danmu_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeWatchLivingDanmuLayoutBinding bind(@NonNull View rootView) {
        // Explicit null check that throws NullPointerException with the message rootView, since no
        // child lookup would otherwise touch the view first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView. The same reference is then
        // stored in both fields.
        TextView rootTextView = (TextView) rootView;
        return new ItemHomeWatchLivingDanmuLayoutBinding((TextView) rootView, rootTextView);
    }
}
