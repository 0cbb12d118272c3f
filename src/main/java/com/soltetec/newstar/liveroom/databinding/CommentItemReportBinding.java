/*
 * Binds the comment_item_report layout, whose whole content is a single TextView, so rootView and
 * textView refer to the same object. bind performs no id lookups at all. It only rejects a null
 * root and casts the root to TextView.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetec.newstar.liveroom.R;

public final class CommentItemReportBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView textView;

    /**
     * When built through bind, both fields hold the same TextView instance.
     */
    public CommentItemReportBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentItemReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentItemReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the TextView itself is returned and can be cast in bind.
        // Attaching to parent, when requested, is done by the addView below.
        View root = inflater.inflate(R.layout.comment_item_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentItemReportBinding bind(@NonNull View rootView) {
        // Without this check the casts below would let null through, because casting null never
        // throws, and the binding would end up holding null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a TextView. There is no child to
        // search for.
        TextView textView = (TextView) rootView;

        return new CommentItemReportBinding((TextView) rootView, textView);
    }
}
