/*
 * Exposes the question-and-answer list item layout, rooted at a ConstraintLayout, as seven typed
 * child views plus the root. bind checks ids in a fixed order: select row, answer, count, state,
 * question, reply animation, divider. It returns a binding only when all seven are found and
 * otherwise throws naming the first missing one. The inflate overloads inflate this item layout,
 * optionally add it to a parent, and delegate to bind.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetec.newstar.base.support.lottile.NewLottieAnimationView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.support.widget.PatternTextView;
import com.soltetec.newstar.liveroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAskAndAnswerBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final LinearLayout llSelect;

    public final TextView tvAnswer;

    public final TextView tvAskNum;

    public final MediumBoldTextView tvAskState;

    public final PatternTextView tvQuestion;

    public final NewLottieAnimationView tvReplyHit;

    public final View viewDivider;

    public ItemAskAndAnswerBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView, TextView textView2, MediumBoldTextView mediumBoldTextView, PatternTextView patternTextView, NewLottieAnimationView newLottieAnimationView, View view) {
        this.rootView = constraintLayout;
        this.llSelect = linearLayout;
        this.tvAnswer = textView;
        this.tvAskNum = textView2;
        this.tvAskState = mediumBoldTextView;
        this.tvQuestion = patternTextView;
        this.tvReplyHit = newLottieAnimationView;
        this.viewDivider = view;
    }

    /**
     * Because id is reassigned before each search, the value reaching the throw is the id of the
     * lookup that returned null. For example, if tvQuestion is missing, the four earlier views
     * were found and the message names tvQuestion.
     */
    public static ItemAskAndAnswerBinding bind(View view) {
        int id = R.id.llSelect;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.tvAnswer;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tvAskNum;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.tvAskState;
                    MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
                    if (mediumBoldTextView != null) {
                        id = R.id.tvQuestion;
                        PatternTextView patternTextView = (PatternTextView) ViewBindings.findChildViewById(view, id);
                        if (patternTextView != null) {
                            id = R.id.tvReplyHit;
                            // The tvReplyHit id is fetched as an animation view, not a text view,
                            // so the layout must declare it with that type or the cast fails.
                            NewLottieAnimationView newLottieAnimationView = (NewLottieAnimationView) ViewBindings.findChildViewById(view, id);
                            if (newLottieAnimationView != null) {
                                // The divider is only needed as a plain View, so no cast is done.
                                id = R.id.viewDivider;
                                View viewDivider = ViewBindings.findChildViewById(view, id);
                                if (viewDivider != null) {
                                    // The root is cast to ConstraintLayout only here, after all
                                    // seven lookups have passed.
                                    return new ItemAskAndAnswerBinding((ConstraintLayout) view, linearLayout, textView, textView2, mediumBoldTextView, patternTextView, newLottieAnimationView, viewDivider);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemAskAndAnswerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup may be null only while attachToParent is false; otherwise addView is called on it.
     * The inflater is told not to attach, so the view is added at most once.
     */
    public static ItemAskAndAnswerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_ask_and_answer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
