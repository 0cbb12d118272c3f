/*
 * Binds the dialog_permission_card layout, a LinearLayout root with a top image, a
 * ConstraintLayout header, a Space, content and subtitle TextViews, left and right
 * MediumBoldTextViews and a title. bind requires eight children, checked in a fixed order that
 * starts at ivImageTop and ends at tvTitle, and throws a NullPointerException naming the first
 * missing id. The root is cast only after the image is found, so a missing ivImageTop is reported
 * before the root type is checked. Every instance comes from bind, either called directly or
 * through inflate.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class DialogPermissionCardBinding implements ViewBinding {
    /**
     * Bound to tvContent.
     */
    public final TextView contentText;
    /**
     * Bound to ivImageTop.
     */
    public final ImageView imageTop;
    /**
     * Bound to tvLeft.
     */
    public final MediumBoldTextView tvLeft;
    public final LinearLayout rootView;
    /**
     * Bound to tvRight.
     */
    public final MediumBoldTextView tvRight;
    /**
     * Bound to space.
     */
    public final Space space;
    /**
     * Bound to tvSubTitle.
     */
    public final TextView tvSubTitle;
    /**
     * Bound to tvTitle.
     */
    public final MediumBoldTextView titleText;

    /**
     * Fields are assigned by parameter position. tvLeft, tvRight and titleText all share the
     * MediumBoldTextView type, so their order must match bind's lookup order.
     */
    public DialogPermissionCardBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, ConstraintLayout constraintLayout, Space space, TextView textView, MediumBoldTextView mediumBoldTextView, MediumBoldTextView mediumBoldTextView2, TextView textView2, MediumBoldTextView mediumBoldTextView3) {
        this.rootView = linearLayout;
        this.imageTop = imageView;
        this.space = space;
        this.contentText = textView;
        this.tvLeft = mediumBoldTextView;
        this.tvRight = mediumBoldTextView2;
        this.tvSubTitle = textView2;
        this.titleText = mediumBoldTextView3;
    }

    /**
     * The given view must be the layout root. Each id is searched in its subtree, and the first
     * miss stops the chain.
     */
    public static DialogPermissionCardBinding bind(View view) {
        int id = R.id.ivImageTop;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivImageTop);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.rl_top_layout;
            // rl_top_layout must exist and must be a ConstraintLayout. A view of another type
            // under that id throws ClassCastException rather than the NullPointerException below.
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
                                id = R.id.tvSubTitle;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubTitle);
                                if (textView2 != null) {
                                    // The tvTitle id is resolved from com.hyphenate.im.R, while
                                    // every other id here comes from com.nortevio.silver.R.
                                    id = com.hyphenate.im.R.id.tvTitle;
                                    MediumBoldTextView mediumBoldTextView3 = (MediumBoldTextView) ViewBindings.findChildViewById(view, com.hyphenate.im.R.id.tvTitle);
                                    if (mediumBoldTextView3 != null) {
                                        return new DialogPermissionCardBinding(linearLayout, imageView, linearLayout, constraintLayout, space, textView, mediumBoldTextView, mediumBoldTextView2, textView2, mediumBoldTextView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with tvContent and tvRight both absent, id still holds tvContent when the chain
        // stops, so that name is the one reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with a null parent and no attach.
     */
    public static DialogPermissionCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogPermissionCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params. viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.dialog_permission_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
