/*
 * Binds the board_secretary_item_layout layout to five typed text fields for a title, asker,
 * answer, answer name and answer time. inflate builds the tree and bind looks up each id in order.
 * bind builds the binding only when all five are found, and otherwise throws a
 * NullPointerException naming the first missing resource.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class NormeToItemLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView answerNameText;

    @NonNull
    public final TextView answerText;

    @NonNull
    public final TextView answerTimeText;

    @NonNull
    public final TextView askerText;

    @NonNull
    public final TextView titleText;

    /**
     * All five parameters are TextViews, so only their positions map each one to a field. The
     * order here, with tvAnswer before tvAnswerName, must match the call in bind; a swapped call
     * would compile and show text in the wrong view.
     */
    public NormeToItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvAnswer, @NonNull TextView tvAnswerName,
            @NonNull TextView tvAnswerTime, @NonNull TextView tvAsker, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.answerText = tvAnswer;
        this.answerNameText = tvAnswerName;
        this.answerTimeText = tvAnswerTime;
        this.askerText = tvAsker;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NormeToItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NormeToItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, and a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.board_secretary_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NormeToItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id holding the failed id; the return is the only normal
        // exit.
        missingId: {
            id = R.id.tvAnswer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tvAnswerName;
            TextView tvAnswerName = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerName == null) {
                break missingId;
            }

            id = R.id.tvAnswerTime;
            TextView tvAnswerTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerTime == null) {
                break missingId;
            }

            id = R.id.tvAsker;
            TextView tvAsker = ViewBindings.findChildViewById(rootView, id);
            if (tvAsker == null) {
                break missingId;
            }

            // The tvTitle id comes from com.hyphenate.im.R. The int lookup succeeds only if the
            // inflated layout gives the title view that same id.
            id = com.hyphenate.im.R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; any other root type throws ClassCastException.
            return new NormeToItemLayoutBinding((ConstraintLayout) rootView, tvAnswer,
                    tvAnswerName, tvAnswerTime, tvAsker, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
