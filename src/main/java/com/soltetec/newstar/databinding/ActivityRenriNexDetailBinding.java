/*
 * Gives typed, non-null access to the views of the activity_stock_pool_detail layout. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. Otherwise it passes every view it found to the constructor. The constructor keeps
 * the root and the exposed views in public final fields, so a binding never changes after it is
 * built, and callers reach views through those fields and getRoot.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.home.renrinex.RenriNexLabelView;

public final class ActivityRenriNexDetailBinding implements ViewBinding {
    /**
     * Outermost view of the inflated layout, cast to FrameLayout in bind; getRoot returns this
     * same object.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackTop;

    @NonNull
    public final RenriNexLabelView labelView;

    @NonNull
    public final LinearLayout labelContainer;

    @NonNull
    public final ProgressContent progressContent;

    /**
     * Found under the id rv_list, not under a name matching this field, so search the layout XML
     * for rv_list when changing it.
     */
    @NonNull
    public final RecyclerView stockList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvDesc;

    /**
     * Found under tv_name; the field name and the id differ, as they also do for stockList and
     * labelContainer.
     */
    @NonNull
    public final TextView nameText;

    @NonNull
    public final MediumBoldTextView nameTopText;

    @NonNull
    public final MediumBoldTextView tvStrategyName;

    /**
     * bind calls this with views it has already checked are non-null. The constructor does no
     * lookups of its own, so a direct caller must supply a tree that is already fully populated
     * and in the same argument order.
     */
    public ActivityRenriNexDetailBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clHeaderLayout,
            @NonNull ConstraintLayout clLayoutTop, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull RoundedImageView coverImage, @NonNull ImageView ivBack,
            @NonNull ImageView ivBackTop, @NonNull RenriNexLabelView labelView,
            @NonNull LinearLayout labelContainer, @NonNull ProgressContent progressContent,
            @NonNull RecyclerView stockList, @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView tvDesc, @NonNull TextView nameText,
            @NonNull MediumBoldTextView nameTopText, @NonNull MediumBoldTextView tvStrategyName,
            @NonNull com.belromex.view.text.MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coverImage = coverImage;
        this.ivBack = ivBack;
        this.ivBackTop = ivBackTop;
        this.labelView = labelView;
        this.labelContainer = labelContainer;
        this.progressContent = progressContent;
        this.stockList = stockList;
        this.toolbar = toolbar;
        this.tvDesc = tvDesc;
        this.nameText = nameText;
        this.nameTopText = nameTopText;
        this.tvStrategyName = tvStrategyName;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's XML layout params are not resolved against any container; this
     * gives the same result as inflate(inflater, null, false).
     */
    @NonNull
    public static ActivityRenriNexDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent so the root gets layout params suited to it, but always inflates with
     * attachToRoot false and adds the view afterwards. That way the returned binding wraps the
     * layout's own root rather than parent. parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static ActivityRenriNexDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_stock_pool_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree already inflated from this layout. Lookups run in the order written below,
     * so if coverImage and toolbar were both absent, the exception would name coverImage, because
     * its lookup runs first.
     */
    @NonNull
    public static ActivityRenriNexDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path below; only a
        // complete set of views reaches the return inside it.
        missingId: {
            id = R.id.appbar_layout;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, not rootView itself, and returns null when none carries the id.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cl_header_layout;
            ConstraintLayout clHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (clHeaderLayout == null) {
                break missingId;
            }

            id = R.id.cl_layout_top;
            ConstraintLayout clLayoutTop = ViewBindings.findChildViewById(rootView, id);
            if (clLayoutTop == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.coverImage;
            RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_back_top;
            ImageView ivBackTop = ViewBindings.findChildViewById(rootView, id);
            if (ivBackTop == null) {
                break missingId;
            }

            id = R.id.labelView;
            RenriNexLabelView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.ll_label_container;
            LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
            if (labelContainer == null) {
                break missingId;
            }

            id = R.id.progress_content;
            ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
            if (progressContent == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView stockList = ViewBindings.findChildViewById(rootView, id);
            if (stockList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This id is read from another package's R class; the lookup succeeds only if a view
            // under rootView carries that exact id, and the view must be an AppCompatTextView or
            // the assignment throws ClassCastException.
            id = com.hyphenate.im.R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_name_top;
            MediumBoldTextView nameTopText = ViewBindings.findChildViewById(rootView, id);
            if (nameTopText == null) {
                break missingId;
            }

            id = R.id.tv_strategy_name;
            MediumBoldTextView tvStrategyName = ViewBindings.findChildViewById(rootView, id);
            if (tvStrategyName == null) {
                break missingId;
            }

            // tv_title must be present for bind to succeed, and it is typed from a different
            // MediumBoldTextView class than nameTopText and tvStrategyName.
            id = R.id.tv_title;
            com.belromex.view.text.MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast runs only after all children are found, and it throws ClassCastException if
            // the tree's root is not a FrameLayout.
            return new ActivityRenriNexDetailBinding((FrameLayout) rootView, appBarLayout,
                    clHeaderLayout, clLayoutTop, coordinatorLayout, coverImage, ivBack, ivBackTop,
                    labelView, labelContainer, progressContent, stockList, toolbar, tvDesc, nameText,
                    nameTopText, tvStrategyName, tvTitle);
        }
        // getResourceName gives the full package:type/entry form of the id, so the message points
        // to the exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means no caller can hold a binding with a
        // missing required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
