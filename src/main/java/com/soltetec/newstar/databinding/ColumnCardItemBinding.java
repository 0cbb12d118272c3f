/*
 * Binds column_card_item, a ConstraintLayout with seven required children resolved in order: a
 * ConstraintLayout Group, a switch image, four text labels and a divider. bind breaks to the error
 * path at the first absent id, so the exception names it; on success the holder keeps the root,
 * the four labels and the divider. inflate builds the view and passes it through the same bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class ColumnCardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView bottomDesc;

    @NonNull
    public final AppCompatTextView columnName;

    @NonNull
    public final AppCompatTextView labelName;

    @NonNull
    public final AppCompatTextView labelState;

    @NonNull
    public final View divider;

    /**
     * The parameter order follows bind's lookup order rather than the field order, so direct
     * callers pass tableTitle and switchButton before the labels; the four AppCompatTextView
     * parameters share one type, so swapping them still compiles.
     */
    public ColumnCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group tableTitle,
            @NonNull AppCompatImageView switchButton, @NonNull AppCompatTextView bottomDesc,
            @NonNull AppCompatTextView columnName, @NonNull AppCompatTextView labelName,
            @NonNull AppCompatTextView labelState, @NonNull View divider) {
        this.rootView = rootView;
        this.bottomDesc = bottomDesc;
        this.columnName = columnName;
        this.labelName = labelName;
        this.labelState = labelState;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColumnCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColumnCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and attached afterwards, so bind receives the layout's
        // ConstraintLayout root and not the parent.
        View root = inflater.inflate(R.layout.column_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColumnCardItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A ConstraintLayout Group is itself a View placed in the layout tree, so
            // findChildViewById finds it like any child; if it is absent, bind throws before any
            // later lookup runs.
            id = R.id.gTableTitle;
            Group tableTitle = ViewBindings.findChildViewById(rootView, id);
            if (tableTitle == null) {
                break missingId;
            }

            id = R.id.switchButton;
            AppCompatImageView switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            // The field names drop the view-type prefix: tvBottomDesc becomes bottomDesc, the next
            // three labels follow the same pattern, and vDivider becomes divider.
            id = R.id.tvBottomDesc;
            AppCompatTextView bottomDesc = ViewBindings.findChildViewById(rootView, id);
            if (bottomDesc == null) {
                break missingId;
            }

            id = R.id.tvColumnName;
            AppCompatTextView columnName = ViewBindings.findChildViewById(rootView, id);
            if (columnName == null) {
                break missingId;
            }

            id = R.id.tvLabelName;
            AppCompatTextView labelName = ViewBindings.findChildViewById(rootView, id);
            if (labelName == null) {
                break missingId;
            }

            id = R.id.tvLabelState;
            AppCompatTextView labelState = ViewBindings.findChildViewById(rootView, id);
            if (labelState == null) {
                break missingId;
            }

            id = R.id.vDivider;
            // divider is typed as plain View, so a view of any kind with this id passes.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root cast runs only after all seven lookups succeed and throws
            // ClassCastException for a root that is not a ConstraintLayout.
            return new ColumnCardItemBinding((ConstraintLayout) rootView, tableTitle, switchButton,
                    bottomDesc, columnName, labelName, labelState, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
