/*
 * Binds the dialog_pick_date_with_week layout, a ConstraintLayout root with cancel and confirm
 * TextViews, a head RelativeLayout, a content FrameLayout, a ConstraintLayout at
 * layout_show_select, time and label TextViews, and a title. bind checks nine children in a fixed
 * order and throws a NullPointerException with the resource name of the first id not found. Ids
 * are mixed between com.hyphenate.im.R, imported here as R, and com.nortevio.silver.R, so each
 * reference must keep its qualifier. inflate always creates the view unattached, adds it to the
 * parent on request, then binds it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;

public final class DialogPickDateWithWeekBinding implements ViewBinding {
    /**
     * Holds the view found at tvBeginTime.
     */
    public final TextView tvBeginTime;
    /**
     * Bound to btnCancel.
     */
    public final TextView cancelButton;
    public final ConstraintLayout contentLayout;
    /**
     * Bound to flContent.
     */
    public final FrameLayout contentFrame;
    public final TextView beginTimeText;
    /**
     * Bound to layoutHead.
     */
    public final RelativeLayout headLayout;
    /**
     * Bound to tvLabel1.
     */
    public final TextView labelText;
    public final ConstraintLayout rootView;
    /**
     * Bound to btnConfirm.
     */
    public final TextView confirmButton;
    /**
     * Bound to tvTitle.
     */
    public final TextView titleText;

    /**
     * Arguments must follow bind's lookup order. Several share the TextView or ConstraintLayout
     * type, so a misordered call still compiles but wires fields to the wrong views.
     */
    public DialogPickDateWithWeekBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ConstraintLayout constraintLayout2, FrameLayout frameLayout, RelativeLayout relativeLayout, ConstraintLayout constraintLayout3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.rootView = constraintLayout;
        this.cancelButton = textView;
        this.confirmButton = textView2;
        this.contentLayout = constraintLayout2;
        this.contentFrame = frameLayout;
        this.headLayout = relativeLayout;
        this.tvBeginTime = textView4;
        this.beginTimeText = textView5;
        this.labelText = textView6;
        this.titleText = textView7;
    }

    public static DialogPickDateWithWeekBinding bind(View view) {
        // btnCancel and tvTitle use the unqualified R, while all other lookups use
        // com.nortevio.silver.R.
        int id = R.id.btnCancel;
        // Example: if btnConfirm and tvLabel1 are both missing, the chain stops at btnConfirm and
        // only its name appears in the message.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btnCancel);
        if (textView != null) {
            id = com.nortevio.silver.R.id.btnConfirm;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.nortevio.silver.R.id.btnConfirm);
            if (textView2 != null) {
                // The root is cast only after btnCancel and btnConfirm are found, so a wrong root
                // type shows up as a ClassCastException only when those two exist.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = com.nortevio.silver.R.id.flContent;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, com.nortevio.silver.R.id.flContent);
                if (frameLayout != null) {
                    id = com.nortevio.silver.R.id.layoutHead;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, com.nortevio.silver.R.id.layoutHead);
                    if (relativeLayout != null) {
                        id = com.nortevio.silver.R.id.layout_show_select;
                        // layout_show_select must be present for bind to succeed, and it must be a
                        // ConstraintLayout or the cast throws.
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, com.nortevio.silver.R.id.layout_show_select);
                        if (constraintLayout2 != null) {
                            id = com.nortevio.silver.R.id.tvBeginTime;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, com.nortevio.silver.R.id.tvBeginTime);
                            if (textView3 != null) {
                                id = com.nortevio.silver.R.id.tvEndTime;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, com.nortevio.silver.R.id.tvEndTime);
                                if (textView4 != null) {
                                    id = com.nortevio.silver.R.id.tvLabel1;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, com.nortevio.silver.R.id.tvLabel1);
                                    if (textView5 != null) {
                                        id = R.id.tvTitle;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                        if (textView6 != null) {
                                            return new DialogPickDateWithWeekBinding(constraintLayout, textView, textView2, constraintLayout, frameLayout, relativeLayout, constraintLayout2, textView3, textView4, textView5, textView6);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the id of the failed lookup. It may belong to either R class, and
        // getResourceName resolves both.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with a null parent and attachToParent false.
     */
    public static DialogPickDateWithWeekBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogPickDateWithWeekBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is qualified with com.nortevio.silver.R because the unqualified R here is the
        // other class. A true attachToParent needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(com.nortevio.silver.R.layout.dialog_pick_date_with_week, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
