/*
 * Binds dt_tab_with_count_view, a ConstraintLayout root holding a left LinearLayoutCompat, its
 * label and count text views, and a right text view. The inflate overloads create the tree and
 * bind resolves it. bind looks up ll_left, tv_left, tv_left_count and tv_right in that order. It
 * passes them to the constructor in the same order, which differs from the field order. A missing
 * view stops the lookups and produces an exception naming it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set only in the constructor; once bind returns, none is null.
 */
public final class DtTabWithCountViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView left;

    @NonNull
    public final AppCompatTextView tvLeftCount;

    @NonNull
    public final LinearLayoutCompat llLeft;

    @NonNull
    public final AppCompatTextView tvRight;

    /**
     * The parameter order (llLeft, left, tvLeftCount, tvRight) differs from the field declaration
     * order. Callers must follow the parameters, not the fields.
     */
    public DtTabWithCountViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat llLeft, @NonNull AppCompatTextView left,
            @NonNull AppCompatTextView tvLeftCount, @NonNull AppCompatTextView tvRight) {
        this.rootView = rootView;
        this.llLeft = llLeft;
        this.left = left;
        this.tvLeftCount = tvLeftCount;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DtTabWithCountViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DtTabWithCountViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dt_tab_with_count_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DtTabWithCountViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ll_left is checked before the text views. So if both ll_left and tv_right are
            // missing, the message names ll_left.
            LinearLayoutCompat llLeft = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_left);
            if (llLeft == null) {
                id = R.id.ll_left;
                break missingId;
            }
            AppCompatTextView left = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_left);
            if (left == null) {
                id = R.id.tv_left;
                break missingId;
            }
            AppCompatTextView tvLeftCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                    R.id.tv_left_count);
            if (tvLeftCount == null) {
                id = R.id.tv_left_count;
                break missingId;
            }
            AppCompatTextView tvRight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_right);
            if (tvRight == null) {
                id = R.id.tv_right;
                break missingId;
            }
            // Argument order here is llLeft, left, tvLeftCount, tvRight, matching the constructor
            // parameters. This is also the order of the lookups above.
            return new DtTabWithCountViewBinding((ConstraintLayout) rootView, llLeft, left,
                    tvLeftCount, tvRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
