/*
 * Binds activity_strategy_detail, a FrameLayout root whose children include an AppBarLayout header
 * with a cover image, back buttons, name and subscribe views. It also holds two ProgressContent
 * views, two RecyclerViews, a horizontal scroll view and five value text views. bind checks 27
 * required ids in order and throws a NullPointerException naming the first one absent. When all
 * are found, bind hands the views to the constructor, which stores the root and the exposed views
 * as public final fields. Both inflate overloads end in bind, so every binding obtained through
 * them has all of these views present.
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
import com.soltetec.newstar.base.support.ConcernView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class ActivityStrategyDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackError;

    @NonNull
    public final ImageView ivBackTop;

    @NonNull
    public final LinearLayout labelContainer;

    /**
     * Found under main_progress_content; it is a separate view from progressContent, which comes
     * from progress_content, so the two are not interchangeable.
     */
    @NonNull
    public final ProgressContent mainProgressContent;

    @NonNull
    public final ProgressContent progressContent;

    /**
     * Found under rv_history_list, while stockList comes from rv_list; the field names do not
     * match the ids, so look up the id when editing the layout.
     */
    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final RecyclerView stockList;

    @NonNull
    public final NewHorizontalScrollView scrollView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Typed as CommonTitleView even though the field name starts with tv, so the view under
     * tv_board_list must be that class or bind throws ClassCastException.
     */
    @NonNull
    public final CommonTitleView tvBoardList;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final MediumBoldTextView nameTopText;

    @NonNull
    public final MediumBoldTextView strategyNameText;

    /**
     * tvSubscribe and tvSubscribeTop are two distinct ConcernView instances, found under
     * tv_subscribe and tv_subscribe_top.
     */
    @NonNull
    public final ConcernView tvSubscribe;

    @NonNull
    public final ConcernView tvSubscribeTop;

    /**
     * tvValue1 through tvValue5 map one-to-one onto the ids tv_value_1 through tv_value_5.
     */
    @NonNull
    public final TextView tvValue1;

    @NonNull
    public final TextView tvValue2;

    @NonNull
    public final TextView tvValue3;

    @NonNull
    public final TextView tvValue4;

    @NonNull
    public final TextView tvValue5;

    /**
     * The parameter order matches bind's lookup order. Several parameters share a type: five
     * TextViews besides tvName, two ProgressContents, two RecyclerViews and two ConcernViews.
     * Swapping two of them still compiles and silently points fields at the wrong views.
     */
    public ActivityStrategyDetailBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clHeaderLayout,
            @NonNull ConstraintLayout clLayoutTop, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull RoundedImageView coverImage, @NonNull ImageView ivBack,
            @NonNull ImageView ivBackError, @NonNull ImageView ivBackTop,
            @NonNull LinearLayout labelContainer, @NonNull ProgressContent mainProgressContent,
            @NonNull ProgressContent progressContent, @NonNull RecyclerView historyList,
            @NonNull RecyclerView stockList, @NonNull NewHorizontalScrollView scrollView,
            @NonNull Toolbar toolbar, @NonNull CommonTitleView tvBoardList,
            @NonNull AppCompatTextView tvDesc, @NonNull TextView tvName,
            @NonNull MediumBoldTextView nameTopText, @NonNull MediumBoldTextView strategyNameText,
            @NonNull ConcernView tvSubscribe, @NonNull ConcernView tvSubscribeTop,
            @NonNull TextView tvValue1, @NonNull TextView tvValue2, @NonNull TextView tvValue3,
            @NonNull TextView tvValue4, @NonNull TextView tvValue5) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coverImage = coverImage;
        this.ivBack = ivBack;
        this.ivBackError = ivBackError;
        this.ivBackTop = ivBackTop;
        this.labelContainer = labelContainer;
        this.mainProgressContent = mainProgressContent;
        this.progressContent = progressContent;
        this.historyList = historyList;
        this.stockList = stockList;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvBoardList = tvBoardList;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.nameTopText = nameTopText;
        this.strategyNameText = strategyNameText;
        this.tvSubscribe = tvSubscribe;
        this.tvSubscribeTop = tvSubscribeTop;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
        this.tvValue4 = tvValue4;
        this.tvValue5 = tvValue5;
    }

    /**
     * Narrows the return type to FrameLayout, the type bind casts the root to.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false), so the root's XML layout params are not resolved
     * against any container.
     */
    @NonNull
    public static ActivityStrategyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false so the returned root is the layout's own view, then
     * adds it to parent when attachToParent is true; parent must be non-null in that case.
     */
    @NonNull
    public static ActivityStrategyDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_strategy_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Validates an existing tree instead of inflating one. All 27 lookups must succeed before the
     * root is cast and the binding created.
     */
    @NonNull
    public static ActivityStrategyDetailBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it names the view that was not found.
        int id;
        // A failed check anywhere inside jumps straight past the return to the error path.
        missingId: {
            id = R.id.appbar_layout;
            // findChildViewById searches only below rootView, and its generic result is cast to
            // the declared type at each assignment.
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

            id = R.id.iv_back_error;
            ImageView ivBackError = ViewBindings.findChildViewById(rootView, id);
            if (ivBackError == null) {
                break missingId;
            }

            id = R.id.iv_back_top;
            ImageView ivBackTop = ViewBindings.findChildViewById(rootView, id);
            if (ivBackTop == null) {
                break missingId;
            }

            id = R.id.ll_label_container;
            LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
            if (labelContainer == null) {
                break missingId;
            }

            // If main_progress_content and progress_content were swapped in the XML, both lookups
            // would still succeed, because both views are ProgressContent, and the fields would
            // silently exchange views.
            id = R.id.main_progress_content;
            ProgressContent mainProgressContent = ViewBindings.findChildViewById(rootView, id);
            if (mainProgressContent == null) {
                break missingId;
            }

            id = R.id.progress_content;
            ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
            if (progressContent == null) {
                break missingId;
            }

            id = R.id.rv_history_list;
            RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView stockList = ViewBindings.findChildViewById(rootView, id);
            if (stockList == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NewHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_board_list;
            CommonTitleView tvBoardList = ViewBindings.findChildViewById(rootView, id);
            if (tvBoardList == null) {
                break missingId;
            }

            // This id is read from another package's R class, and the view must exist under
            // rootView with that exact id.
            id = com.hyphenate.im.R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name_top;
            MediumBoldTextView nameTopText = ViewBindings.findChildViewById(rootView, id);
            if (nameTopText == null) {
                break missingId;
            }

            id = R.id.tv_strategy_name;
            MediumBoldTextView strategyNameText = ViewBindings.findChildViewById(rootView, id);
            if (strategyNameText == null) {
                break missingId;
            }

            id = R.id.tv_subscribe;
            ConcernView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribe == null) {
                break missingId;
            }

            id = R.id.tv_subscribe_top;
            ConcernView tvSubscribeTop = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribeTop == null) {
                break missingId;
            }

            // A missing tv_value_1 stops bind here, before tv_value_2 through tv_value_5 are
            // checked.
            id = R.id.tv_value_1;
            TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue1 == null) {
                break missingId;
            }

            id = R.id.tv_value_2;
            TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue2 == null) {
                break missingId;
            }

            id = R.id.tv_value_3;
            TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue3 == null) {
                break missingId;
            }

            id = R.id.tv_value_4;
            TextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue4 == null) {
                break missingId;
            }

            id = R.id.tv_value_5;
            TextView tvValue5 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue5 == null) {
                break missingId;
            }

            // The cast to FrameLayout runs last, so a tree with the wrong root type fails with
            // ClassCastException only after all children were found.
            return new ActivityStrategyDetailBinding((FrameLayout) rootView, appBarLayout,
                    clHeaderLayout, clLayoutTop, coordinatorLayout, coverImage, ivBack, ivBackError,
                    ivBackTop, labelContainer, mainProgressContent, progressContent, historyList,
                    stockList, scrollView, toolbar, tvBoardList, tvDesc, tvName, nameTopText,
                    strategyNameText, tvSubscribe, tvSubscribeTop, tvValue1, tvValue2, tvValue3,
                    tvValue4, tvValue5);
        }
        // getResourceName turns the numeric id into its package:type/entry name; for example, a
        // missing tv_value_3 is reported by that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null guarantees that every field of a returned binding
        // refers to a found view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
