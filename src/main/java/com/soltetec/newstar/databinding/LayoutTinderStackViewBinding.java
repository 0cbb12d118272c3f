/*
 * Wraps layout_tinder_stack_view: a ConstraintLayout root with like and dislike panels, their
 * icons and labels, a placeholder, a FrameLayout stack container, a finished-state layout and a
 * more label, all required. inflate creates the view from the resource and passes it to bind. bind
 * finds the twelve children in field order and builds the binding only when all of them exist;
 * otherwise it throws NullPointerException naming the first missing id. Callers reach each part
 * through the public final fields and place the layout through getRoot.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutTinderStackViewBinding implements ViewBinding {
    /**
     * This is the view given to bind, cast to ConstraintLayout after all twelve lookups succeed.
     */
    public final ConstraintLayout rootView;
    /**
     * There are four LinearLayoutCompat fields, two for the dislike side and two for the like
     * side. Each is found under the id of the same name.
     */
    public final LinearLayoutCompat dislikeBgLayout;
    public final LinearLayoutCompat dislikeLayout;
    public final ImageView ivDislike;
    public final ImageView ivLike;
    public final LinearLayoutCompat likeBgLayout;
    public final LinearLayoutCompat likeLayout;
    /**
     * Typed as plain View, and bind never casts it, so any view class under placeHolder is
     * accepted.
     */
    public final View placeHolder;
    /**
     * Found under tinder_stack_container, whose underscore form differs from the field name.
     */
    public final FrameLayout tinderStackContainer;
    /**
     * Found under tinder_view_finished.
     */
    public final LinearLayout tinderViewFinished;
    public final MediumBoldTextView tvDislike;
    public final MediumBoldTextView tvLike;
    public final AppCompatTextView tvMore;

    /**
     * Arguments are stored in the order bind passes them, which matches field order. Parameters of
     * the same type, such as the four LinearLayoutCompats or the two ImageViews, would still
     * compile if swapped, so call order must match the fields.
     */
    public LayoutTinderStackViewBinding(ConstraintLayout constraintLayout, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, ImageView imageView, ImageView imageView2, LinearLayoutCompat linearLayoutCompat3, LinearLayoutCompat linearLayoutCompat4, View view, FrameLayout frameLayout, LinearLayout linearLayout, MediumBoldTextView mediumBoldTextView, MediumBoldTextView mediumBoldTextView2, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.dislikeBgLayout = linearLayoutCompat;
        this.dislikeLayout = linearLayoutCompat2;
        this.ivDislike = imageView;
        this.ivLike = imageView2;
        this.likeBgLayout = linearLayoutCompat3;
        this.likeLayout = linearLayoutCompat4;
        this.placeHolder = view;
        this.tinderStackContainer = frameLayout;
        this.tinderViewFinished = linearLayout;
        this.tvDislike = mediumBoldTextView;
        this.tvLike = mediumBoldTextView2;
        this.tvMore = appCompatTextView;
    }

    /**
     * Each lookup is nested inside the previous null check, so the search stops at the first
     * missing child. A child of the wrong class throws ClassCastException from its cast instead of
     * the exception below.
     */
    public static LayoutTinderStackViewBinding bind(View view) {
        // id always names the lookup in progress. Every new lookup must set it first, or a failure
        // would report the previous id.
        int id = R.id.dislikeBgLayout;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
        if (linearLayoutCompat != null) {
            id = R.id.dislikeLayout;
            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.dislikeLayout);
            if (linearLayoutCompat2 != null) {
                id = R.id.ivDislike;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDislike);
                if (imageView != null) {
                    id = R.id.ivLike;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLike);
                    if (imageView2 != null) {
                        id = R.id.likeBgLayout;
                        LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.likeBgLayout);
                        if (linearLayoutCompat3 != null) {
                            id = R.id.likeLayout;
                            LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.likeLayout);
                            if (linearLayoutCompat4 != null) {
                                id = R.id.placeHolder;
                                // No cast here, matching the plain View type of placeHolder.
                                View findViewById = ViewBindings.findChildViewById(view, R.id.placeHolder);
                                if (findViewById != null) {
                                    id = R.id.tinder_stack_container;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.tinder_stack_container);
                                    if (frameLayout != null) {
                                        id = R.id.tinder_view_finished;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tinder_view_finished);
                                        if (linearLayout != null) {
                                            id = R.id.tvDislike;
                                            MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tvDislike);
                                            if (mediumBoldTextView != null) {
                                                id = R.id.tvLike;
                                                MediumBoldTextView mediumBoldTextView2 = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tvLike);
                                                if (mediumBoldTextView2 != null) {
                                                    id = R.id.tvMore;
                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMore);
                                                    if (appCompatTextView != null) {
                                                        // The root cast is last, so a root that is not a
                                                        // ConstraintLayout throws ClassCastException only
                                                        // after all twelve children were found.
                                                        return new LayoutTinderStackViewBinding((ConstraintLayout) view, linearLayoutCompat, linearLayoutCompat2, imageView, imageView2, linearLayoutCompat3, linearLayoutCompat4, findViewById, frameLayout, linearLayout, mediumBoldTextView, mediumBoldTextView2, appCompatTextView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. getResourceName converts id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutTinderStackViewBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with a null parent and no attach, so the view is detached and has no parent
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates against viewGroup for its layout params without attaching, then adds the view only
     * when attachToParent is true. With attachToParent true, viewGroup must not be null, or addView throws
     * NullPointerException.
     */
    public static LayoutTinderStackViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_tinder_stack_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a failed lookup leaves the view attached to viewGroup.
        return bind(inflate);
    }
}
