/*
 * Inflates the real-time news layout and wraps its root with the one required icon view. Both
 * inflate overloads end in bind, so a caller gets either a complete binding or an exception.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltetec.newstar.R;

public final class LayoutRealTimeNewsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconView;

    private LayoutRealTimeNewsBinding(ConstraintLayout rootView, ImageView iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutRealTimeNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutRealTimeNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only to resolve layout params. The view is attached afterwards by
        // addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_real_time_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutRealTimeNewsBinding bind(View rootView) {
        int id;
        // A missing view breaks out of this labeled block with id already set. The code after the
        // block turns that id into its resource name for the exception message.
        missingId: {
            id = R.id.iv_icon;
            ImageView iconView = rootView.findViewById(R.id.iv_icon);
            if (iconView == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws.
            return new LayoutRealTimeNewsBinding((ConstraintLayout) rootView, iconView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
