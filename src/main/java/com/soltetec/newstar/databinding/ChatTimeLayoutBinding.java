/*
 * Binds chat_time_layout, a RelativeLayout holding one FontTextView. bind looks up ftTime beneath
 * the root and builds the holder, or throws naming the id when it is absent. inflate builds the
 * view from the layout and feeds it through the same bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

/**
 * Exposes the single time label of chat_time_layout. Its field name, tvStartTime, differs from its
 * layout id, ftTime.
 */
public final class ChatTimeLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FontTextView tvStartTime;

    /**
     * The constructor only stores its arguments and does no lookup, so building the holder
     * directly skips the id check that bind performs.
     */
    public ChatTimeLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull FontTextView timeText) {
        this.rootView = rootView;
        this.tvStartTime = timeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added by hand, so bind sees the layout's own
        // RelativeLayout root; a non-null parent is needed when attachToParent is true.
        View root = inflater.inflate(R.layout.chat_time_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatTimeLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ftTime;
            FontTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new ChatTimeLayoutBinding((RelativeLayout) rootView, timeText);
        }
        // Reached only through the break, so id here is always R.id.ftTime, the one id this
        // binding checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
