/*
 * Binds the dialog_app_no_extend layout, a LinearLayout root with a top ConstraintLayout, a Space,
 * a content TextView and three MediumBoldTextView children. bind casts the root first, then checks
 * six child ids in order and throws naming the first missing one. The binding exposes the root,
 * the content text and the three bold text views. Both inflate overloads produce the view and pass
 * it to bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAppNoExtendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final MediumBoldTextView tvLeft;
    @NonNull
    public final MediumBoldTextView tvRight;
    @NonNull
    public final MediumBoldTextView tvTitle;

    /**
     * The three MediumBoldTextView parameters map by position to tvLeft, tvRight and tvTitle.
     * Swapping two of them in a call compiles without error but silently swaps the views.
     */
    public DialogAppNoExtendBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout constraintLayout, @NonNull Space space, @NonNull TextView textView, @NonNull MediumBoldTextView mediumBoldTextView, @NonNull MediumBoldTextView mediumBoldTextView2, @NonNull MediumBoldTextView mediumBoldTextView3) {
        this.rootView = linearLayout;
        this.tvContent = textView;
        this.tvLeft = mediumBoldTextView;
        this.tvRight = mediumBoldTextView2;
        this.tvTitle = mediumBoldTextView3;
    }

    /**
     * Example: if tvRight is missing, rl_top_layout, space, tvContent and tvLeft have all passed,
     * id holds R.id.tvRight, and the exception message ends in id/tvRight.
     */
    @NonNull
    public static DialogAppNoExtendBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root of another type throws ClassCastException
        // even if every child id exists.
        LinearLayout linearLayout = (LinearLayout) view;
        // id tracks the current lookup so the exception below names the first view that came back
        // null.
        int id = R.id.rl_top_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.rl_top_layout);
        if (constraintLayout != null) {
            id = R.id.space;
            Space space = (Space) ViewBindings.findChildViewById(view, R.id.space);
            if (space != null) {
                id = R.id.tvContent;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvContent);
                if (textView != null) {
                    id = R.id.tvLeft;
                    MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tvLeft);
                    if (mediumBoldTextView != null) {
                        id = R.id.tvRight;
                        MediumBoldTextView mediumBoldTextView2 = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tvRight);
                        if (mediumBoldTextView2 != null) {
                            // tvTitle is resolved from the com.hyphenate.im R class, not
                            // com.nortevio.silver. The layout must use that id.
                            id = com.hyphenate.im.R.id.tvTitle;
                            MediumBoldTextView mediumBoldTextView3 = (MediumBoldTextView) ViewBindings.findChildViewById(view, com.hyphenate.im.R.id.tvTitle);
                            if (mediumBoldTextView3 != null) {
                                // The root is passed twice, as rootView and as the second
                                // LinearLayout parameter.
                                return new DialogAppNoExtendBinding(linearLayout, linearLayout, constraintLayout, space, textView, mediumBoldTextView, mediumBoldTextView2, mediumBoldTextView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogAppNoExtendBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means no layout params are generated for the root, so its layout
        // attributes only apply once the caller adds it to a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogAppNoExtendBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent for layout params but not attached. When attachToParent is true,
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_app_no_extend, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after addView, so with attachToParent true a missing id throws after the view
        // has already been added to viewGroup.
        return bind(inflate);
    }
}
