/*
 * Wraps an inflated delegate_new_today_focus layout and exposes its child views as final fields.
 * Callers either use one of the inflate overloads, which both end in bind, or call bind on a view
 * they already hold. bind walks the required ids in a fixed order and either builds the binding or
 * throws, so no partial binding is ever returned. The constructor only stores references, so the
 * fields are set once and stay fixed after bind returns. Two of the ids come from a different R
 * class than the rest.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.home.view.FunctionCardDismissLayout;
import com.soltetec.newstar.support.widget.CommonTitleView;
import com.soltetec.newstar.support.widget.WrapContentViewpager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for delegate_new_today_focus with a ConstraintLayout root. rootView and llNewTodayFocusRoot
 * always refer to the same object.
 */
public final class DelegateNewTodayFocusBinding implements ViewBinding {
    /**
     * getRoot returns this; bind fills it with the view it was given, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FunctionCardDismissLayout funCardDismissLayout;
    /**
     * A ConstraintLayout Group has no children of its own; changing its visibility applies to
     * every view it references in the layout.
     */
    @NonNull
    public final Group gLoading;
    @NonNull
    public final ConstraintLayout llNewTodayFocusRoot;
    @NonNull
    public final RadioGroup rgTabContainer;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final WrapContentViewpager todayFocusViewPager;
    @NonNull
    public final CommonTitleView tvTitleFocus;
    /**
     * Typed as plain View, so callers must cast it before using any subclass methods.
     */
    @NonNull
    public final View tvTitleLoading;
    /**
     * vOne, vTwo and both divider fields are also plain View references and get no typed methods
     * without a cast.
     */
    @NonNull
    public final View vOne;
    @NonNull
    public final View vTwo;
    @NonNull
    public final View viewDuanxianfengkouDivider;
    @NonNull
    public final View viewDuanxianfengkouDivider2;

    public DelegateNewTodayFocusBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FunctionCardDismissLayout functionCardDismissLayout, @NonNull Group group, @NonNull HorizontalScrollView horizontalScrollView, @NonNull ConstraintLayout constraintLayout2, @NonNull RadioGroup radioGroup, @NonNull RelativeLayout relativeLayout, @NonNull Space space, @NonNull WrapContentViewpager wrapContentViewpager, @NonNull CommonTitleView commonTitleView, @NonNull View view, @NonNull View vOne, @NonNull View vTwo, @NonNull View viewDuanxianfengkouDivider, @NonNull View viewDuanxianfengkouDivider2) {
        this.rootView = constraintLayout;
        this.funCardDismissLayout = functionCardDismissLayout;
        this.gLoading = group;
        this.llNewTodayFocusRoot = constraintLayout2;
        this.rgTabContainer = radioGroup;
        this.rlTitle = relativeLayout;
        this.todayFocusViewPager = wrapContentViewpager;
        this.tvTitleFocus = commonTitleView;
        this.tvTitleLoading = view;
        this.vOne = vOne;
        this.vTwo = vTwo;
        this.viewDuanxianfengkouDivider = viewDuanxianfengkouDivider;
        this.viewDuanxianfengkouDivider2 = viewDuanxianfengkouDivider2;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the views below the root,
     * and each lookup is nested inside the null check of the one before. A missing view therefore
     * stops the walk, and later ids are never queried. Example: if gLoading is absent,
     * funCardDismissLayout has passed, id still holds R.id.gLoading, and the thrown message ends
     * in id/gLoading.
     */
    @NonNull
    public static DelegateNewTodayFocusBinding bind(@NonNull View view) {
        // id is reassigned ahead of every lookup so the thrown message names the first id that came
        // back null. Keep each assignment before its lookup.
        int id = R.id.funCardDismissLayout;
        FunctionCardDismissLayout functionCardDismissLayout = (FunctionCardDismissLayout) ViewBindings.findChildViewById(view, R.id.funCardDismissLayout);
        if (functionCardDismissLayout != null) {
            id = R.id.gLoading;
            Group group = (Group) ViewBindings.findChildViewById(view, R.id.gLoading);
            if (group != null) {
                id = R.id.hsCheck;
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.hsCheck);
                if (horizontalScrollView != null) {
                    // The root is cast only after the first three lookups succeed. A root of the
                    // wrong type surfaces here as ClassCastException, but a missing earlier child
                    // raises NullPointerException before this cast is reached.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    id = R.id.rg_tab_container;
                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.rg_tab_container);
                    if (radioGroup != null) {
                        // This id comes from the com.hyphenate.im R class, not com.nortevio.silver.
                        // Renaming or removing it there breaks this lookup.
                        id = com.hyphenate.im.R.id.rl_title;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, com.hyphenate.im.R.id.rl_title);
                        if (relativeLayout != null) {
                            id = R.id.space;
                            Space space = (Space) ViewBindings.findChildViewById(view, R.id.space);
                            if (space != null) {
                                id = R.id.today_focus_view_pager;
                                WrapContentViewpager wrapContentViewpager = (WrapContentViewpager) ViewBindings.findChildViewById(view, R.id.today_focus_view_pager);
                                if (wrapContentViewpager != null) {
                                    id = R.id.tv_title_focus;
                                    CommonTitleView commonTitleView = (CommonTitleView) ViewBindings.findChildViewById(view, R.id.tv_title_focus);
                                    if (commonTitleView != null) {
                                        id = R.id.tv_title_loading;
                                        View titleLoading = ViewBindings.findChildViewById(view, R.id.tv_title_loading);
                                        if (titleLoading != null) {
                                            id = R.id.v_one;
                                            View one = ViewBindings.findChildViewById(view, R.id.v_one);
                                            if (one != null) {
                                                id = R.id.v_two;
                                                View two = ViewBindings.findChildViewById(view, R.id.v_two);
                                                if (two != null) {
                                                    id = R.id.view_duanxianfengkou_divider;
                                                    View divider = ViewBindings.findChildViewById(view, R.id.view_duanxianfengkou_divider);
                                                    if (divider != null) {
                                                        id = R.id.view_duanxianfengkou_divider2;
                                                        View divider2 = ViewBindings.findChildViewById(view, R.id.view_duanxianfengkou_divider2);
                                                        if (divider2 != null) {
                                                            // constraintLayout is passed twice, filling both
                                                            // rootView and llNewTodayFocusRoot.
                                                            return new DelegateNewTodayFocusBinding(constraintLayout, functionCardDismissLayout, group, horizontalScrollView, constraintLayout, radioGroup, relativeLayout, space, wrapContentViewpager, commonTitleView, titleLoading, one, two, divider, divider2);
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
        }
        // Reached only when a lookup returned null. The resource name of id goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With a null parent the inflater has nothing to build layout params from, so the root's own
     * layout attributes do not take effect until the caller adds it to a container.
     */
    @NonNull
    public static DelegateNewTodayFocusBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Satisfies ViewBinding; it returns the same view that the three-argument inflate may have
     * added to a parent.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Both inflate overloads finish in bind, so a layout that lacks any required id fails here as
     * well as in a direct bind call.
     */
    @NonNull
    public static DelegateNewTodayFocusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent for its layout params but left unattached. When attachToParent is true,
        // the view is added to viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.delegate_new_today_focus, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after addView. When attachToParent is true and bind throws, the view is
        // already a child of viewGroup.
        return bind(inflate);
    }
}
