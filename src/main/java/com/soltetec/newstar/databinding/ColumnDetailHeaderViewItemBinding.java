/*
 * Binds column_detail__header_view_item, whose root is a ShadowLayout. bind casts the root first,
 * then resolves four text views by id, and builds a holder that keeps the root plus the look,
 * read, time and title labels. The first absent id stops the lookups and is named in the
 * exception. inflate builds the view and passes it through the same bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;

public final class ColumnDetailHeaderViewItemBinding implements ViewBinding {
    @NonNull
    public final ShadowLayout rootView;

    @NonNull
    public final MediumBoldTextView lookText;

    @NonNull
    public final TextView readText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final MediumBoldTextView titleText;

    /**
     * bind passes the same root ShadowLayout as both rootView and cover.
     */
    public ColumnDetailHeaderViewItemBinding(@NonNull ShadowLayout rootView,
            @NonNull ShadowLayout cover, @NonNull MediumBoldTextView lookText,
            @NonNull TextView readText, @NonNull TextView timeText,
            @NonNull MediumBoldTextView titleText) {
        this.rootView = rootView;
        this.lookText = lookText;
        this.readText = readText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColumnDetailHeaderViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColumnDetailHeaderViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Like the other layout names, this one carries a double underscore. The view is inflated
        // detached and added by hand, so bind receives the ShadowLayout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.column_detail__header_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColumnDetailHeaderViewItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ShadowLayout throws
            // ClassCastException even when every child id is present.
            ShadowLayout cover = (ShadowLayout) rootView;

            id = R.id.tv_look;
            MediumBoldTextView lookText = ViewBindings.findChildViewById(rootView, id);
            if (lookText == null) {
                break missingId;
            }

            id = R.id.tv_read;
            TextView readText = ViewBindings.findChildViewById(rootView, id);
            if (readText == null) {
                break missingId;
            }

            // tv_time comes from another package's R class rather than com.nortevio.silver.R; the
            // layout's time view must carry that exact id, or bind stops here and names it.
            id = com.hyphenate.im.R.id.tv_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ColumnDetailHeaderViewItemBinding(cover, cover, lookText, readText,
                    timeText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
