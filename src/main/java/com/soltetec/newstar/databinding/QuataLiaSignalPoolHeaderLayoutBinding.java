/*
 * Binds the ai_radar_signal_pool_header_layout layout, which has a LinearLayout root, to typed
 * fields. These cover a bulletin area with a marquee, a looping view pager with its page
 * indicator, an opinion view, a header container and a divider. inflate builds the tree and passes
 * the root to bind, which looks up ten ids in order and builds the binding only when all are
 * found. Otherwise bind throws a NullPointerException naming the first missing resource. Two of
 * the ten views are required but not stored.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.marquee.MarqueeView;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.CirclePageIndicatorCustom;
import com.soltetec.newstar.base.support.widget.ShadowLayout;
import com.soltetec.newstar.module.quote.quatalia.opinion.view.OpinionView;
import com.soltetec.newstar.support.widget.CommonTitleView;
import com.soltetec.newstar.support.widget.SwipeLoopViewPager;

/**
 * Field names differ from the layout ids. bulletinCard is cl_bulletin, columnViewPage is
 * column_view_page, pageIndicator is page_indicator and divider is v.
 */
public final class QuataLiaSignalPoolHeaderLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bulletinLayout;

    @NonNull
    public final ShadowLayout bulletinCard;

    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final SwipeLoopViewPager columnViewPage;

    @NonNull
    public final MarqueeView marqueeView;

    @NonNull
    public final OpinionView opinionView;

    @NonNull
    public final CirclePageIndicatorCustom pageIndicator;

    @NonNull
    public final View divider;

    /**
     * ivLeft and title are required by bind but not assigned to fields, so callers cannot reach
     * them through this binding.
     */
    public QuataLiaSignalPoolHeaderLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout bulletinLayout, @NonNull ShadowLayout clBulletin,
            @NonNull ConstraintLayout clPageContainer, @NonNull SwipeLoopViewPager columnViewPage,
            @NonNull AppCompatImageView ivLeft, @NonNull MarqueeView marqueeView,
            @NonNull OpinionView opinionView, @NonNull CirclePageIndicatorCustom viewPageIndicator,
            @NonNull CommonTitleView title, @NonNull View v) {
        this.rootView = rootView;
        this.bulletinLayout = bulletinLayout;
        this.bulletinCard = clBulletin;
        this.headerContainer = clPageContainer;
        this.columnViewPage = columnViewPage;
        this.marqueeView = marqueeView;
        this.opinionView = opinionView;
        this.pageIndicator = viewPageIndicator;
        this.divider = v;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuataLiaSignalPoolHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuataLiaSignalPoolHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A true attachToParent requires a non-null parent and adds
        // the root once through addView.
        View root = inflater.inflate(R.layout.ai_radar_signal_pool_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuataLiaSignalPoolHeaderLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id holding the id just tried; the return at the end
        // of the block is the only normal exit.
        missingId: {
            id = R.id.bulletinLayout;
            RelativeLayout bulletinLayout = ViewBindings.findChildViewById(rootView, id);
            if (bulletinLayout == null) {
                break missingId;
            }

            id = R.id.cl_bulletin;
            ShadowLayout clBulletin = ViewBindings.findChildViewById(rootView, id);
            if (clBulletin == null) {
                break missingId;
            }

            id = R.id.cl_page_container;
            ConstraintLayout clPageContainer = ViewBindings.findChildViewById(rootView, id);
            if (clPageContainer == null) {
                break missingId;
            }

            id = R.id.column_view_page;
            SwipeLoopViewPager columnViewPage = ViewBindings.findChildViewById(rootView, id);
            if (columnViewPage == null) {
                break missingId;
            }

            id = R.id.iv_left;
            AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.marqueeView;
            MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
            if (marqueeView == null) {
                break missingId;
            }

            id = R.id.opinion_view;
            OpinionView opinionView = ViewBindings.findChildViewById(rootView, id);
            if (opinionView == null) {
                break missingId;
            }

            id = R.id.page_indicator;
            CirclePageIndicatorCustom viewPageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewPageIndicator == null) {
                break missingId;
            }

            // The title id comes from butterknife.R, not the app's R. The int lookup works only if
            // the inflated layout gives its title view that same id. The found view must also be a
            // CommonTitleView, or the assignment throws ClassCastException.
            id = butterknife.R.id.title;
            CommonTitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This view is typed as a plain View, so any view with the id v passes this check.
            id = R.id.v;
            View v = ViewBindings.findChildViewById(rootView, id);
            if (v == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other root type throws ClassCastException here.
            return new QuataLiaSignalPoolHeaderLayoutBinding((LinearLayout) rootView, bulletinLayout,
                    clBulletin, clPageContainer, columnViewPage, ivLeft, marqueeView, opinionView,
                    viewPageIndicator, title, v);
        }
        // Example: if marqueeView is missing, five lookups have already passed and id holds
        // R.id.marqueeView, so the message names it; opinion_view and later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
