/*
 * Binds the delegate_watch_living_view layout, a ConstraintLayout root holding a marquee view, a
 * rounded image, a Lottie animation, an image, a nested ConstraintLayout, a shadow container, a
 * title, a status row, a comment list and two text views. bind casts the root first, then checks
 * eleven child ids in a fixed order and throws naming the first one not found. Only the root and
 * the two text views are exposed as fields. Both inflate overloads inflate the layout and then
 * delegate to bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;
import com.soltetec.newstar.module.home.AutoPollRecyclerView;
import com.soltetec.newstar.module.home.HomeMarqueeView;
import com.soltetec.newstar.support.widget.CommonTitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DelegateWatchLivingViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvLabelText;
    @NonNull
    public final TextView tvLiveCount;

    /**
     * bind passes the root as both constraintLayout and constraintLayout2. The livingPlayView
     * child arrives separately as constraintLayout3, and the last two TextView arguments map by
     * position to tvLabelText and tvLiveCount.
     */
    public DelegateWatchLivingViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull HomeMarqueeView homeMarqueeView, @NonNull RoundedImageView roundedImageView, @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout3, @NonNull ShadowLayout shadowLayout, @NonNull CommonTitleView commonTitleView, @NonNull LinearLayout linearLayout, @NonNull AutoPollRecyclerView autoPollRecyclerView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.tvLabelText = textView;
        this.tvLiveCount = textView2;
    }

    /**
     * Example: a layout with every id except rvComment passes eight checks, leaves id at
     * R.id.rvComment, and throws with a message ending in id/rvComment. tvLabelText and
     * tvLiveCount are never looked up in that case.
     */
    @NonNull
    public static DelegateWatchLivingViewBinding bind(@NonNull View view) {
        // The cast runs before any lookup. A root that is not a ConstraintLayout fails with
        // ClassCastException even when every child exists, and it does so before any
        // NullPointerException could be raised.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id carries the id of the lookup in progress, and the exception below reports it. Set it
        // before each lookup.
        int id = R.id.hvProgram;
        HomeMarqueeView homeMarqueeView = (HomeMarqueeView) ViewBindings.findChildViewById(view, R.id.hvProgram);
        if (homeMarqueeView != null) {
            id = R.id.ivHeadBg;
            RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.ivHeadBg);
            if (roundedImageView != null) {
                id = R.id.ivLabelLive;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.ivLabelLive);
                if (lottieAnimationView != null) {
                    // ivPlay is resolved from the com.hyphenate.im R class rather than
                    // com.nortevio.silver. The layout must define the view under that id.
                    id = com.hyphenate.im.R.id.ivPlay;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, com.hyphenate.im.R.id.ivPlay);
                    if (imageView != null) {
                        id = R.id.livingPlayView;
                        // livingPlayView is a ConstraintLayout nested inside the root, distinct
                        // from the root cast at the top of bind.
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.livingPlayView);
                        if (constraintLayout2 != null) {
                            id = R.id.livingProgramView;
                            ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(view, R.id.livingProgramView);
                            if (shadowLayout != null) {
                                id = R.id.livingTitle;
                                CommonTitleView commonTitleView = (CommonTitleView) ViewBindings.findChildViewById(view, R.id.livingTitle);
                                if (commonTitleView != null) {
                                    id = R.id.llStatus;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llStatus);
                                    if (linearLayout != null) {
                                        id = R.id.rvComment;
                                        AutoPollRecyclerView autoPollRecyclerView = (AutoPollRecyclerView) ViewBindings.findChildViewById(view, R.id.rvComment);
                                        if (autoPollRecyclerView != null) {
                                            id = R.id.tvLabelText;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvLabelText);
                                            if (textView != null) {
                                                id = R.id.tvLiveCount;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvLiveCount);
                                                if (textView2 != null) {
                                                    // constraintLayout appears twice, first for rootView
                                                    // and then for the second constructor parameter; the
                                                    // order of the two TextView arguments decides which
                                                    // field receives which view.
                                                    return new DelegateWatchLivingViewBinding(constraintLayout, constraintLayout, homeMarqueeView, roundedImageView, lottieAnimationView, imageView, constraintLayout2, shadowLayout, commonTitleView, linearLayout, autoPollRecyclerView, textView, textView2);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DelegateWatchLivingViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout attributes stay unapplied until the returned view is
        // added to a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DelegateWatchLivingViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent for layout params but not attached. When attachToParent is true,
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.delegate_watch_living_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Because addView happens first, a bind failure with attachToParent true leaves the view
        // already inside viewGroup.
        return bind(inflate);
    }
}
